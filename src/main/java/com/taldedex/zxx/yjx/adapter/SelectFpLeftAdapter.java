/*
 * Renders the left-hand list of SelectFpTypeDataBean types as single text rows. The selected entry
 * gets the background_color text color and fake bold, and the others get C5 and normal weight.
 * setDataList replaces the list, and getDataList returns the same instance so a caller can flip
 * isSelect values and refresh. Rows are inflated once and reused through the ViewHolder tag.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.entity.SelectFpTypeDataBean;

import java.util.ArrayList;
import java.util.List;

public class SelectFpLeftAdapter extends BaseAdapter {
	private Context con;

	public SelectFpLeftAdapter(Context con) {
		this.con = con;
	}

	/**
	 * Although declared after the constructor, this initializer runs before the constructor body,
	 * so the list is empty, not null, until setDataList is called.
	 */
	private List<SelectFpTypeDataBean> dataList = new ArrayList<>();

	public int getCount() {
		return dataList.size();
	}

	public List<SelectFpTypeDataBean> getDataList() {
		return dataList;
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
		TextView fpType;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) con
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.item_select_fp_left_layout, null);
			holder = new ViewHolder();
			holder.fpType = (TextView) view.findViewById(R.id.left_fp_type_tv);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		SelectFpTypeDataBean item = dataList.get(position);
		if (null != item) {

			// Color and bold are reset in both branches because rows are recycled; a row that was
			// once selected would otherwise stay bold.
			if (item.isSelect()) {
				holder.fpType.setTextColor(con.getResources().getColor(
						R.color.background_color));
				holder.fpType.getPaint().setFakeBoldText(true);
			} else {
				holder.fpType.setTextColor(con.getResources().getColor(
						R.color.C5));
				holder.fpType.getPaint().setFakeBoldText(false);
			}
			holder.fpType.setText(item.getName());
		}
		return view;
	}

	public void setDataList(List<SelectFpTypeDataBean> tempList) {
		dataList = tempList;
		notifyDataSetChanged();
	}

}
