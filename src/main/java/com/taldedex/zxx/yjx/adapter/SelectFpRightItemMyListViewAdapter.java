/*
 * Lists the follow-up plans it is given and shows one title per row, in list order. The list is
 * held as given and is never copied or replaced.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.entity.SelectFollowUpPlanBean;

import java.util.List;

/**
 * The follow-up plans of one type, nested in a row of SelectFpRightAdapter: one title per plan;
 * getItem gives the plan that a tap opens.
 */
public class SelectFpRightItemMyListViewAdapter extends BaseAdapter {
	private Context con;
	private List<SelectFollowUpPlanBean> dataList;

	public SelectFpRightItemMyListViewAdapter(Context con, List<SelectFollowUpPlanBean> dataList) {
		this.con = con;
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		// The constructor does not check for null, so a null list throws here.
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the plan object itself, so a tap handler can read the whole plan for a row and
		// not just its title.
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Passing the parent with false applies the row layout's size settings without
			// attaching the row; the list attaches it.
			convertView = LayoutInflater.from(con).inflate(R.layout.item_select_fp_right_item_layout, parent, false);
		}
		TextView title = (TextView) convertView.findViewById(R.id.item_select_fp_right_item_title);
		title.setText(dataList.get(position).getTitle());
		return convertView;
	}
}
