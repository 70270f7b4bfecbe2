/*
 * Shows the about screen by setting its layout and putting "关于" in the title bar inherited from
 * BaseActivity.
 */
package com.taldedex.zxx.activity;

import android.os.Bundle;

import com.taldedex.zxx.R;

public class AboutActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		main_title.setText("关于");
	}
	
}
