/*
 * Lists visit records to choose from, marking the chosen ones with a check icon and a blue name. A
 * row counts as chosen by its TreatBean's own select flag; a name set through setSelectedName also
 * sets that flag on the matching bean while it is bound. getDataList returns the same list, so the
 * caller can read those flags afterwards.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.entity.TreatBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 选择就诊信息
 */
public class SelectTreatAdapter extends BaseAdapter {

    private Boolean isSelectedFlag = false;
    private List<TreatBean> mList = new ArrayList<TreatBean>();
    private Context mContext;
    private String mselectName = "";

    public SelectTreatAdapter(Context ctx) {
        this.mContext = ctx;
    }

    public int getCount() {
        return mList.size();
    }//该方法是必写的，原因就是在列表中得要知道数据量的多少

    public Object getItem(int position) {
        return mList.get(position);

    }

    public long getItemId(int position) {
        return position;
    }//该方法是系统方法，必写。

    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.adapter_select_treat_item, null);

            holder = new ViewHolder();

            holder.mSelectTv = (TextView) convertView.findViewById(R.id.select_item_text);
            holder.mSelectedImg = (ImageView) convertView.findViewById(R.id.select_item_img);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TreatBean cmdData = (TreatBean) getItem(position);
        // This only sets the flag, never clears it, and it changes the bean itself. For example,
        // after selecting B and then A, both beans stay flagged once each has been drawn.
        if (cmdData.getName() != null && cmdData.getName().equals(mselectName)) {
            cmdData.setSelectFlag(true);
        }
        if (cmdData.getSelectFlag()) {
            holder.mSelectedImg.setVisibility(View.VISIBLE);
            holder.mSelectTv.setTextColor(Color.parseColor("#33a7cb"));
        } else {
            holder.mSelectedImg.setVisibility(View.GONE);
            holder.mSelectTv.setTextColor(Color.BLACK);
        }
        holder.mSelectTv.setText(cmdData.getName());
        return convertView;
    }

    public void setDataList(List<TreatBean> list) {
        mList = list;

        notifyDataSetChanged();

    }

    /**
     * Does not redraw, so the new name takes effect only on the next bind, for instance after
     * setDataList or notifyDataSetChanged.
     */
    public void setSelectedName(String name) {
        this.mselectName = name;
    }

    public void setSelectedPatietFlag(Boolean flag) {
        this.isSelectedFlag = flag;
    }

    public List<TreatBean> getDataList() {
        return mList;
    }

    private static class ViewHolder {
        TextView mSelectTv;
        ImageView mSelectedImg;
    }
}
