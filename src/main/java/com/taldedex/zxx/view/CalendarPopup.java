/*
 * Empty PopupWindow subclass with no behaviour of its own.
 */
package com.taldedex.zxx.view;

import android.widget.PopupWindow;

public class CalendarPopup extends PopupWindow {
}
