/*
 * Binds one check history record to the same row layout the assay list uses, and opens
 * CheckMergeDetailActivity with its test number and user id when tapped. setData follows the assay
 * holder's steps with two differences. The badge for the two listed source codes uses a different
 * blue drawable. The date and time come from the result time instead of the apply time.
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
import com.taldedex.zxx.yjx.activity.CheckMergeDetailActivity;
import com.taldedex.zxx.yjx.entity.CheckListItemBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description: 历史检查列表
 */
public class HistoryCheckMergeListHolder extends BaseViewHolder<CheckListItemBean> {

	private Context mContext;
	private TextView date;
	private TextView time;
	private TextView name;
	private TextView source;

	public HistoryCheckMergeListHolder(ViewGroup viewGroup, Context context) {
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
	public void onItemViewClick(CheckListItemBean data) {
		super.onItemViewClick(data);
		Intent intent = new Intent(mContext, CheckMergeDetailActivity.class);
		intent.putExtra("testNo", data.getTestNo());
		intent.putExtra("memberId", data.getUserId());
		mContext.startActivity(intent);
	}

	@Override
	public void setData(CheckListItemBean data) {
		super.setData(data);

		name.setText(data.getTitle());
		source.setText(data.getSourceSysTitle());
		String sourceSysCode = data.getSourceSysCode();
		// No source code clears the background. The two listed codes get the blue2 shape, and
		// every other non-empty code gets the red one.
		if (!TextUtils.isEmpty(sourceSysCode)) {
			if ("10410011000000003".equals(sourceSysCode) || "10410011000000004".equals(sourceSysCode)) {
				source.setBackground(mContext.getResources().getDrawable(R.drawable.shape_blue2_5radius_bg));
			} else {
				source.setBackground(mContext.getResources().getDrawable(R.drawable.shape_red_radius_bg));
			}
		} else {
			source.setBackground(null);
		}

		String resultTime = data.getResultTime();

		// A missing result time blanks the date and hides the time view.
		if (resultTime == null || TextUtils.isEmpty(resultTime)) {
			date.setText("");
			time.setVisibility(View.GONE);
		} else {

			// The result time is read again from the bean and must be a millisecond count in
			// decimal digits. It is formatted to yyyy-MM-dd HH:mm:ss and parsed back into a Date
			// for the format calls below.
			String str = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Long(Long.parseLong(data.getResultTime())));
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date d = null;
			try {
				d = sdf.parse(str);
				// The date line is yyyy-MM-dd followed by the platform line separator that %n
				// adds.
				date.setText(String.format("%tF%n", d));

				// 这两个来源系统不显示时间
				if (!"10410011000000003".equals(data.getSourceSysCode()) && !"10410011000000004".equals(data.getSourceSysCode())) {
					time.setVisibility(View.VISIBLE);
					// Both fields are zero-padded, so 14 hours and 7 minutes shows as 14:07.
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
