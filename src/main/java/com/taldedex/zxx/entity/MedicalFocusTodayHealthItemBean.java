/*
 * Declares an empty Serializable type with no fields or methods.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class MedicalFocusTodayHealthItemBean implements Serializable {
}
