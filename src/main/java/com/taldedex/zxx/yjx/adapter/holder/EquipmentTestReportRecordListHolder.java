/*
 * Binds an equipment test report record's title and time to a list row. Tapping the row opens
 * EquipmentTestReportInfoActivity with the record's id and title as the extras "id" and "title".
 */
package com.taldedex.zxx.yjx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.activity.EquipmentTestReportInfoActivity;
import com.taldedex.zxx.yjx.entity.EquipmentTestReportRecordBean;

/**
 * @Description: 设备检测报告记录列表
 */
public class EquipmentTestReportRecordListHolder extends BaseViewHolder<EquipmentTestReportRecordBean> {

	private Context mContext;
	private TextView title;
	private TextView date;

	public EquipmentTestReportRecordListHolder(ViewGroup viewGroup, Context context) {
		super(viewGroup, R.layout.item_equipment_test_report_record_layout);
		mContext = context;
	}

	@Override
	public void onInitializeView() {
		super.onInitializeView();
		title = findViewById(R.id.item_equipment_test_report_title_tv);
		date = findViewById(R.id.item_equipment_test_report_record_date_tv);
	}

	@Override
	public void onItemViewClick(EquipmentTestReportRecordBean data) {
		super.onItemViewClick(data);
		Intent intent = new Intent(mContext, EquipmentTestReportInfoActivity.class);
		// Only the id and the title are passed, not the bean itself.
		intent.putExtra("id", data.getId());
		intent.putExtra("title", data.getTitle());
		mContext.startActivity(intent);
	}

	@Override
	public void setData(EquipmentTestReportRecordBean data) {
		super.setData(data);
		// A null bean leaves the previous text in both views.
		if (data != null) {
			title.setText(data.getTitle());
			date.setText(data.getTime());
		}
	}

}
