/*
 * Renders assay result details as a table in a list view. Row 0 is a header, and each later row is
 * one item with its result, reference value and unit. getView reuses rows through a ViewHolder and
 * fills the four text columns; for data rows it also colours the result and shows an up or down
 * arrow based on the abnormal indicator. Tapping a data row opens a numeric or string trend chart
 * for that item, reading the member id from the hosting AssayMergeDetailActivity.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.activity.AssayMergeDetailActivity;
import com.taldedex.zxx.yjx.activity.HealthConclusionNumberAssayItemCurveChartActivity;
import com.taldedex.zxx.yjx.activity.HealthConclusionStringAssayItemCurveChartActivity;
import com.taldedex.zxx.yjx.entity.AssayListDetailItemBean;

import java.util.ArrayList;

public class AssayListExcelAdapter extends BaseAdapter {
	private ArrayList<AssayListDetailItemBean> dataList;
	private Context mContext;
	/**
	 * Points at the holder of the row being bound. getView reassigns it on every call, so it is
	 * meaningful only within that call; the click listener uses the captured bean, not this field.
	 */
	ViewHolder holder = null;

	public AssayListExcelAdapter(Context con, ArrayList<AssayListDetailItemBean> dataList) {
		mContext = con;
		this.dataList = dataList;
	}

	public class ViewHolder {
		TextView textView1, textView2, textView3, textView4;
		ImageView high_low_iv;
		LinearLayout itemLayout;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_assray_list_excel, null);
			holder = new ViewHolder();
			holder.textView1 = convertView.findViewById(R.id.textView1);
			holder.textView2 = convertView.findViewById(R.id.textView2);
			holder.textView3 = convertView.findViewById(R.id.textView3);
			holder.textView4 = convertView.findViewById(R.id.textView4);
			holder.high_low_iv = convertView.findViewById(R.id.high_low_iv);
			holder.itemLayout = convertView.findViewById(R.id.item_merge_assay_detail_item_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		final AssayListDetailItemBean bean = dataList.get(position);
		if (bean != null) {
			// Row 0 is the column header: its fields are set as they are, with no blanking and no
			// unit trimming.
			if (position == 0) {
				holder.textView1.setText(bean.getItemTitle());
				holder.textView2.setText(bean.getAnswer());
				holder.textView3.setText(bean.getConsultValue());
				holder.textView4.setText(bean.getUnits());
			} else {
				if (!TextUtils.isEmpty(bean.getItemTitle())) {
					holder.textView1.setText(bean.getItemTitle());
				}else {
					holder.textView1.setText("");
				}
				if (!TextUtils.isEmpty(bean.getAnswer())) {
					holder.textView2.setText(bean.getAnswer());
				}else {
					holder.textView2.setText("");
				}
				if (!TextUtils.isEmpty(bean.getConsultValue())) {
					// A reference value containing "null" anywhere is blanked, so "null~null" and
					// "3.9~null" both show an empty column.
					if (bean.getConsultValue().contains("null")) {
						holder.textView3.setText("");
					} else {
						holder.textView3.setText(bean.getConsultValue());
					}
				}else {
					holder.textView3.setText("");
				}
				if (!TextUtils.isEmpty(bean.getUnits())) {
					// Only the part before the first "@" is shown, so "mmol/L@x" shows "mmol/L". A
					// unit of "@" alone splits to an empty array and is shown whole.
					if (bean.getUnits().contains("@")) {
						String[] strs = bean.getUnits().split("@");
						if (strs.length >= 1) {
							holder.textView4.setText(strs[0]);
						} else {
							holder.textView4.setText(bean.getUnits());
						}
					} else {
						holder.textView4.setText(bean.getUnits());
					}
				}else {
					holder.textView4.setText("");
				}
			}

		}

		// The header gets larger text, a fixed result colour and no arrow, and no click listener
		// is set for it.
		if (position == 0) {
			holder.high_low_iv.setVisibility(View.INVISIBLE);//标题不显示点击跳转小箭头
			holder.textView1.setTextSize(14);
			holder.textView2.setTextSize(14);
			holder.textView3.setTextSize(14);
			holder.textView4.setTextSize(14);
			holder.textView2.setTextColor(mContext.getResources().getColor(R.color.c3));

		} else {
			holder.textView1.setTextSize(13);
			holder.textView2.setTextSize(13);
			holder.textView3.setTextSize(13);
			holder.textView4.setTextSize(13);
			//用来设置异常数据
			String st = dataList.get(position).getAbnormalIndicator();
			// "L" and "H" each get a colour and a matching arrow. Any other value, including null,
			// resets both, which matters because rows are reused.
			if ("L".equals(st)) {
				holder.textView2.setTextColor(mContext.getResources().getColor(R.color.background_blue));
				holder.high_low_iv.setVisibility(View.VISIBLE);
				holder.high_low_iv.setImageResource(R.drawable.arrow_down_blue5);
			} else if ("H".equals(st)) {
				holder.textView2.setTextColor(mContext.getResources().getColor(R.color.red1));
				holder.high_low_iv.setVisibility(View.VISIBLE);
				holder.high_low_iv.setImageResource(R.drawable.arrow_up_red5);
			} else {
				holder.textView2.setTextColor(mContext.getResources().getColor(R.color.default_text));
				holder.high_low_iv.setVisibility(View.INVISIBLE);
			}

			holder.itemLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String typeFlag = bean.getTypeFlag();
					// Rows without an item code, or with a type flag other than "N" or "S", do
					// nothing when tapped.
					if (!TextUtils.isEmpty(bean.getItemCode())) {
						if ("N".equals(typeFlag)) {
							Intent intent = new Intent(mContext, HealthConclusionNumberAssayItemCurveChartActivity.class);
							intent.putExtra("itemId", bean.getItemCode());
							intent.putExtra("id", bean.getId());
							intent.putExtra("title", bean.getItemTitle());
							// This cast requires the adapter's context to be an
							// AssayMergeDetailActivity; any other context throws
							// ClassCastException on tap.
							intent.putExtra("memberId", ((AssayMergeDetailActivity) mContext).getMemberId());
							mContext.startActivity(intent);
						} else if ("S".equals(typeFlag)) {
							Intent intent = new Intent(mContext, HealthConclusionStringAssayItemCurveChartActivity.class);
							intent.putExtra("itemId", bean.getItemCode());
							intent.putExtra("id", bean.getId());
							intent.putExtra("title", bean.getItemTitle());
							intent.putExtra("memberId", ((AssayMergeDetailActivity) mContext).getMemberId());
							mContext.startActivity(intent);
						}
					}
				}
			});
		}

		return convertView;
	}
}
