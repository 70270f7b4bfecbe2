/*
 * Binds one assay history record to the shared check and assay row layout, and opens
 * AssayMergeDetailActivity with its test number and user id when tapped. setData shows the title
 * and the source system title, and picks the badge background from the source system code. It
 * turns the apply-assay timestamp into a date line plus an hour:minute line, and that time line is
 * hidden for two specific source codes.
 */
package com.taldedex.zxx.yjx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.activity.AssayMergeDetailActivity;
import com.taldedex.zxx.yjx.entity.AssayListItemBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description: 历史化验列表
 */
public class HistoryAssayMergeListHolder extends BaseViewHolder<AssayListItemBean> {

	private Context mContext;
	private TextView date;
	private TextView time;
	private TextView name;
	private TextView source;

	private String mTypeFlag;

	public HistoryAssayMergeListHolder(ViewGroup viewGroup, Context context) {
		super(viewGroup, R.layout.item_check_assary_list);
		mContext = context;
	}

	@Override
	public void onInitializeView() {
		super.onInitializeView();
		name = findViewById(R.id.check_assary_list_name_tv);
		source = findViewById(R.id.item_history_check_assay_source_tv);
		date = findViewById(R.id.check_assary_list_date_tv);
		time = findViewById(R.id.check_assary_list_time_tv);
	}

	@Override
	public void onItemViewClick(AssayListItemBean data) {
		super.onItemViewClick(data);
		Intent intent = new Intent(mContext, AssayMergeDetailActivity.class);
		intent.putExtra("testNo", data.getTestNo());
		intent.putExtra("memberId", data.getUserId());
		mContext.startActivity(intent);
	}

	@Override
	public void setData(AssayListItemBean data) {
		super.setData(data);

		name.setText(data.getTitle());

		source.setText(data.getSourceSysTitle());
		String sourceSysCode = data.getSourceSysCode();
		// An empty source code clears the background. The two listed codes get the blue badge
		// shape, and any other non-empty code gets the red one.
		if (!TextUtils.isEmpty(sourceSysCode)) {
			if ("10410011000000003".equals(sourceSysCode) || "10410011000000004".equals(sourceSysCode)) {
				source.setBackground(mContext.getResources().getDrawable(R.drawable.shape_blue_5radius_bg));
			} else {
				source.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red_radius_bg));
			}
		} else {
			source.setBackground(null);
		}

		String applyAssayTime = data.getApplyAssayTime();

		if (TextUtils.isEmpty(applyAssayTime)) {
			applyAssayTime = data.getApplyAssayTime();
		}
		// With no timestamp, the date is blanked and the time view is hidden.
		if (applyAssayTime == null || TextUtils.isEmpty(applyAssayTime)) {
			date.setText("");
			time.setVisibility(View.GONE);
		} else {

			// The timestamp must be epoch milliseconds written in decimal digits; Long.parseLong
			// throws NumberFormatException for anything else, and the catch below covers only
			// ParseException. The value is formatted in the default time zone and parsed back into
			// a Date.
			String str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Long(Long.parseLong(applyAssayTime)));
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date d = null;
			try {
				d = sdf.parse(str);
				// %tF yields yyyy-MM-dd, and %n appends the platform line separator after it.
				date.setText(String.format("%tF%n", d));

				// 这两个来源系统不显示时间
				if (!"10410011000000003".equals(data.getSourceSysCode()) && !"10410011000000004".equals(data.getSourceSysCode())) {
					time.setVisibility(View.VISIBLE);
					// %tH and %tM are zero-padded, so 9 hours and 5 minutes shows as 09:05.
					time.setText(String.format("%tH", d) + ":" + String.format("%tM", d));
				} else {
					time.setVisibility(View.GONE);
				}

			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

}
