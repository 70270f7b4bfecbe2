/*
 * Binds one check or assay prescription history record to a list row, and opens its detail screen
 * when the row is tapped. onInitializeView looks up the row's text views. setData fills them with
 * labelled strings built from the bean. onItemViewClick passes the whole bean to
 * CheckAssayPrescriptionHistoryDetailActivity under the extra key "checkAssay", so the bean has to
 * be a type that Intent.putExtra accepts.
 */
package com.taldedex.zxx.yjx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.activity.CheckAssayPrescriptionHistoryDetailActivity;
import com.taldedex.zxx.yjx.entity.CheckAssayBean;

/**
 * @Description: 医技项目开方历史
 */
public class CheckAssayHistoryHolder extends BaseViewHolder<CheckAssayBean> {

	/**
	 * Context supplied by the adapter; it is used only to build and start the detail intent.
	 */
	private Context mContext;
	private TextView item_check_assay_frag_name;
	private TextView item_check_assay_frag_medicalInsurance;
	private TextView item_check_assay_frag_execDept;
	private TextView item_check_assay_frag_specimen;
	private TextView item_check_assay_frag_single_price;
	private TextView item_check_assay_frag_comment;
	private TextView item_check_assay_frag_amount;

	/**
	 * The base holder inflates the layout into the parent, and the context is kept for the click
	 * handler.
	 */
	public CheckAssayHistoryHolder(ViewGroup viewGroup, Context context) {
		super(viewGroup, R.layout.item_check_assay_history_list_recycleview);
		mContext = context;
	}

	@Override
	public void onInitializeView() {
		super.onInitializeView();
		item_check_assay_frag_name = findViewById(R.id.item_check_assay_frag_name);
		item_check_assay_frag_medicalInsurance = findViewById(R.id.item_check_assay_frag_medicalInsurance);
		item_check_assay_frag_execDept = findViewById(R.id.item_check_assay_frag_execDept);
		item_check_assay_frag_specimen = findViewById(R.id.item_check_assay_frag_specimen);
		item_check_assay_frag_single_price = findViewById(R.id.item_check_assay_frag_single_price);
		item_check_assay_frag_comment = findViewById(R.id.item_check_assay_frag_comment);
		item_check_assay_frag_amount = findViewById(R.id.item_check_assay_frag_amount);
	}

	@Override
	public void onItemViewClick(CheckAssayBean data) {
		super.onItemViewClick(data);
		Intent intent = new Intent(mContext, CheckAssayPrescriptionHistoryDetailActivity.class);
		intent.putExtra("checkAssay", data);
		mContext.startActivity(intent);
	}

	@Override
	public void setData(CheckAssayBean data) {
		super.setData(data);
		// A null bean leaves every view untouched, so the row keeps whatever the previous bind
		// wrote.
		if (data != null) {
			item_check_assay_frag_name.setText(data.getName());
			item_check_assay_frag_execDept.setText("执行科室：" + data.getExecDeptName());
			// Specimen and comment are set only when non-empty and cleared otherwise, so a recycled
			// row does not keep text from the previous item.
			if (!TextUtils.isEmpty(data.getSpecimen())) {
				item_check_assay_frag_specimen.setText("标本：" + data.getSpecimen());
			} else {
				item_check_assay_frag_specimen.setText("");
			}
			item_check_assay_frag_single_price.setText("单价：" + data.getPrice() + "元");
			// Only the count sits inside the font tag, so Html.fromHtml colours just the number;
			// an amount of 3 shows the prefix, a coloured 3, then the unit character.
			String amountStr = "数量：<font color= \"#eb6877\" >" + data.getAmount() + "</font>次";
			item_check_assay_frag_amount.setText(Html.fromHtml(amountStr));
			if (!TextUtils.isEmpty(data.getComment())) {
				item_check_assay_frag_comment.setText("备注：" + data.getComment());
			} else {
				item_check_assay_frag_comment.setText("");
			}
			// Only the exact string "Y" shows the insurance badge. Null or any other value hides
			// it with GONE, so the badge takes no space.
			if ("Y".equals(data.getMedicalInsurance())) {
				item_check_assay_frag_medicalInsurance.setVisibility(View.VISIBLE);
			} else {
				item_check_assay_frag_medicalInsurance.setVisibility(View.GONE);
			}
		}
	}

}
