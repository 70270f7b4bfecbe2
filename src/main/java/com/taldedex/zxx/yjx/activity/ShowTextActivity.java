/*
 * Read-only screen that shows a title and a text, both taken from intent extras.
 */
package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;

public class ShowTextActivity extends BaseActivity {

	@BindView(R.id.show_text_edt)
	TextView mShowText;

	/**
	 * A missing "default" extra shows empty text, never the layout's own text.
	 */
	private void initView() {
		showView(main_left_icon);
		String title = getIntent().getStringExtra("title");
		main_title.setText(title);
		String defaultText = getIntent().getStringExtra(
				"default");
		if (defaultText != null) {
			mShowText.setText(defaultText);
		} else {
			mShowText.setText("");
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_text_layout);
		ButterKnife.bind(this);
		initView();
	}

}
