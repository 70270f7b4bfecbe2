/*
 * Builds a numeric keypad with keys 0 to 9, an "X" key and a delete key. Each one routes to this
 * board's own click handler. onClick turns the tapped view's id into a string and passes it to
 * callBackData from BaseInputBoard. A long press on delete sends "xdelete" instead.
 * findViewsForResource inflates the layout into the inherited view field and wires all the keys.
 */
package com.taldedex.zxx.yjx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.softinput.BaseInputBoard;

public class SoftInputBoard extends BaseInputBoard {

	public SoftInputBoard(Context context) {
		super(context);
	}

	public SoftInputBoard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SoftInputBoard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void findViewsForResource(Context context) {
		// The inflated layout is stored in the inherited view field for BaseInputBoard to use.
		view = LayoutInflater.from(context).inflate(R.layout.view_soft_input,
				null);
		TextView tv0 = (TextView) view.findViewById(R.id.tv0);
		TextView tv1 = (TextView) view.findViewById(R.id.tv1);
		TextView tv2 = (TextView) view.findViewById(R.id.tv2);
		TextView tv3 = (TextView) view.findViewById(R.id.tv3);
		TextView tv4 = (TextView) view.findViewById(R.id.tv4);
		TextView tv5 = (TextView) view.findViewById(R.id.tv5);
		TextView tv6 = (TextView) view.findViewById(R.id.tv6);
		TextView tv7 = (TextView) view.findViewById(R.id.tv7);
		TextView tv8 = (TextView) view.findViewById(R.id.tv8);
		TextView tv9 = (TextView) view.findViewById(R.id.tv9);
		TextView tvx = (TextView) view.findViewById(R.id.tvx);
		RelativeLayout iv_delete = (RelativeLayout) view.findViewById(R.id.iv_delete);
		// The delete key is a RelativeLayout, not a TextView, so it is made clickable explicitly.
		iv_delete.setClickable(true);

		tv0.setOnClickListener(this);
		tv1.setOnClickListener(this);
		tv2.setOnClickListener(this);
		tv3.setOnClickListener(this);

		tv4.setOnClickListener(this);
		tv5.setOnClickListener(this);
		tv6.setOnClickListener(this);

		tv6.setOnClickListener(this);
		tv7.setOnClickListener(this);
		tv8.setOnClickListener(this);
		tv9.setOnClickListener(this);
		tvx.setOnClickListener(this);
		iv_delete.setOnClickListener(this);
		// Only the delete key takes long presses, so onLongClick only ever sees that view.
		iv_delete.setOnLongClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// An id that matches no case leaves the data as an empty string, which is still passed to
		// callBackData.
		String data = "";
		switch (v.getId()) {
		case R.id.tv0:
			data = "0";
			break;
		case R.id.tv1:
			data = "1";
			break;
		case R.id.tv2:
			data = "2";
			break;
		case R.id.tv3:
			data = "3";
			break;
		case R.id.tv4:
			data = "4";
			break;
		case R.id.tv5:
			data = "5";
			break;
		case R.id.tv6:
			data = "6";
			break;
		case R.id.tv7:
			data = "7";
			break;
		case R.id.tv8:
			data = "8";
			break;
		case R.id.tv9:
			data = "9";
			break;
		// A single tap on delete sends the token "delete", not a character.
		case R.id.iv_delete:
			data = "delete";
			break;
		// The "X" key sends an upper-case X.
		case R.id.tvx:
			data = "X";
			break;
		default:
			break;
		}
		callBackData(data);
	}

	@Override
	public boolean onLongClick(View v) {
		// Sends "xdelete" for any long press, without checking the view, which is always the
		// delete key.
		this.callBackData("xdelete");
		// Returning false leaves the long press unconsumed, so releasing the key then also fires
		// an ordinary click, and "delete" follows "xdelete".
		return false;
	}

}
