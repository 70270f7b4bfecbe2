/*
 * Plain holder pairing a tag's TextView with its idx, text and edit flag.
 */
package com.taldedex.zxx.view.flowtaglayout;

import android.widget.TextView;

public class TagItem {
	public TextView mView;
	public int idx;
	public String tagText;
	public boolean tagCustomEdit;
}
