/*
 * Shows a grid of selectable SelectItemBean options, each as a radio-style icon beside its name,
 * with the blue filled icon when the item's select flag is set. The list starts null and is
 * supplied by setList. getList hands back that same list, so a caller can change flags and then
 * call setList or notifyDataSetChanged to redraw. Cells reuse cached views through the ViewHolder
 * tag.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.entity.SelectItemBean;

import java.util.List;

public class SelectBlueCircleGridViewAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private Context mContext;
	private List<SelectItemBean> list;

	public SelectBlueCircleGridViewAdapter(Context context) {
		this.mContext = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Until setList is called the list is null, and the grid then shows no cells.
		return null==list?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<SelectItemBean> getList() {
		return list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View view;
		if (null == convertView) {
			view = inflater.inflate(R.layout.item_archive_select_reason_gridview, parent, false);
			holder = new ViewHolder();
			holder.textView = (TextView) view.findViewById(R.id.archive_reason_tag);
			holder.textViewImg = (ImageView) view.findViewById(R.id.archive_reason_tag_img);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		SelectItemBean item = list.get(position);
		if (null != item) {
			// Both branches set the drawable, so a recycled cell never keeps the icon of the item
			// it showed before.
			if(item.getSelectFlag()){
				holder.textViewImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.radio_yes_blue_icon));
			}else{
				holder.textViewImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.radio_no_icon));
			}
			holder.textView.setText(item.getName());
		}

		return view;
	}

	/**
	 * Keeps the given list itself, not a copy, and notifies so every visible cell is rebound with
	 * the current flags.
	 */
	public void setList(List<SelectItemBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

    class ViewHolder {
		public TextView textView;
		public ImageView textViewImg;
    }
}
