/*
 * Fills a three-column table row by row from PhysiologyInfoDetailItemBean entries, putting title,
 * answer and unit in the three text views. Row 0 is styled as the header, at 14sp with the
 * default_text color on its second and third columns. Every later row uses 13sp and blanks any
 * empty field. Rows are inflated once and reused through a ViewHolder kept as the view's tag.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.entity.PhysiologyInfoDetailItemBean;

import java.util.ArrayList;

public class PhysiologyInfoListExcelAdapter extends BaseAdapter{
	private Context mContext;
	private ArrayList<PhysiologyInfoDetailItemBean> dataList;

	/**
	 * Keeps the given list by reference; there is no setter, so later changes reach the table only
	 * through that same list and a notifyDataSetChanged call.
	 */
	public PhysiologyInfoListExcelAdapter(Context con,ArrayList<PhysiologyInfoDetailItemBean> itemlist) {
		this.mContext = con;
		this.dataList = itemlist;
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

	public class ViewHolder {
		TextView textView1;
		TextView textView2;
		TextView textView3;
		LinearLayout itemLayout;
	}

	/**
	 * Shared by all getView calls, but each call assigns it before reading it, so it only ever
	 * refers to the holder of the row being bound.
	 */
	ViewHolder holder = null;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		if (convertView==null){
			LayoutInflater inflater =  (LayoutInflater) mContext  
		            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.item_physiology_list_excel, null);
			holder = new ViewHolder();
			holder.textView1 = (TextView) view.findViewById(R.id.textView1);
			holder.textView2 = (TextView) view.findViewById(R.id.textView2);
			holder.textView3 = (TextView) view.findViewById(R.id.textView3);
			holder.itemLayout = (LinearLayout) view.findViewById(R.id.item_physiology_detail_item_layout);
			view.setTag(holder);
		}else{
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		final PhysiologyInfoDetailItemBean item = dataList.get(position);
		if (item != null) {
			if (position == 0) {
				holder.textView1.setText(item.getItemTitle());
				holder.textView2.setText(item.getAnswer());
				holder.textView3.setText(item.getUnit());
			} else {
				// From row 1 on, a null or empty value is written as "", so a reused row never
				// keeps text from its earlier position. For instance, a row with title "Weight"
				// and no answer or unit shows the title and two blank cells.
				if (!TextUtils.isEmpty(item.getItemTitle())) {
					holder.textView1.setText(item.getItemTitle());
				} else {
					holder.textView1.setText("");
				}
				
				if (!TextUtils.isEmpty(item.getAnswer())) {
					holder.textView2.setText(item.getAnswer());
				} else {
					holder.textView2.setText("");
				}
				
				if (!TextUtils.isEmpty(item.getUnit())) {
					holder.textView3.setText(item.getUnit());
				} else {
					holder.textView3.setText("");
				}
				
			}
			
			if (position == 0) {
				// setTextSize with a plain number is in sp, so the header reads 14sp against 13sp
				// for data rows.
				holder.textView1.setTextSize(14);
				holder.textView2.setTextSize(14);
				holder.textView3.setTextSize(14);
				holder.textView2.setTextColor(mContext.getResources().getColor(R.color.default_text));
				holder.textView3.setTextColor(mContext.getResources().getColor(R.color.default_text));
			} else {
				holder.textView1.setTextSize(13);
				holder.textView2.setTextSize(13);
				holder.textView3.setTextSize(13);
			}
		}

		return view;
	}

}
