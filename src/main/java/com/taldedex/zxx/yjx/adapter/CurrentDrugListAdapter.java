/*
 * Feeds a RecyclerView with current medication entries, one row per entry with name, dose-per-time
 * text and frequency, or a single placeholder row when the list is null or empty. getItemCount and
 * getItemViewType use the same emptiness test, so an empty list yields exactly one VIEW_TYPE_EMPTY
 * row, which onCreateViewHolder inflates as the empty layout. The mode string from the constructor
 * decides whether the placeholder offers an add button, and the status passed with setData picks
 * its description text. Taps on the placeholder go to the listener registered through
 * setOnRecyclerViewListener.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.entity.CurrentUseDrugItemBean;

import java.util.ArrayList;
import java.util.List;

public class CurrentDrugListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CurrentUseDrugItemBean> dataList = new ArrayList<CurrentUseDrugItemBean>();
    private Context mContext;
    /**
     * "look" hides the placeholder button and disables the placeholder; any other value, including
     * null, shows the button.
     */
    private String mType;
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    /**
     * Set only through setData; until then it is null, and onBindViewHolder leaves the placeholder
     * description as the layout defines it.
     */
    private String status;

    public CurrentDrugListAdapter(Context mContext,String type) {
        this.mContext = mContext;
        this.mType = type;
    }


    private CurrentUseDrugItemBean getItem(int pos) {
        return dataList.get(pos);
    }

    public List<CurrentUseDrugItemBean> getData(){
        return dataList;
    }

    /**
     * A null or empty list still reports one row so the placeholder can be drawn: 0 entries give
     * 1, and 3 entries give 3.
     */
    @Override
    public int getItemCount() {
        return dataList == null || dataList.size() == 0 ? 1 : dataList.size();
    }


    /**
     * Every position gets the same type, because the list is either empty, giving one placeholder,
     * or holds only real entries.
     */
    @Override
    public int getItemViewType(int position) {
        return dataList == null || dataList.size() == 0 ? VIEW_TYPE_EMPTY : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
       if(holder instanceof ViewPicHolder){
            // The item type exists only for a non-empty list, so position is always inside
            // dataList here.
            final CurrentUseDrugItemBean bean = getItem(position);
            if(bean!=null){
                ViewPicHolder viewPicHolder = (ViewPicHolder)holder;
                viewPicHolder.name.setText(bean.getMedicineName());
                // Joins dose, unit and a fixed suffix; for example, dose "2" and unit "mg" give
                // "2mg" followed by the suffix.
                viewPicHolder.content.setText(bean.getSingleDose()+bean.getUnit()+"/每次");
                viewPicHolder.freq.setText(bean.getFrequency());
            }
        }else if(holder instanceof ViewEmptyHolder){
            ViewEmptyHolder viewEmptyHolder =(ViewEmptyHolder)holder;
            // Each branch sets both the enabled state and the visibility because holders are
            // recycled and may still carry the other mode's settings.
            if("look".equals(mType)){// 查看
               viewEmptyHolder.emptyLayout.setEnabled(false);
               viewEmptyHolder.emptyBtnTv.setVisibility(View.GONE);
            }else{
                viewEmptyHolder.emptyLayout.setEnabled(true);
                viewEmptyHolder.emptyBtnTv.setVisibility(View.VISIBLE);
                viewEmptyHolder.emptyBtnTv.setText("记录用药信息");
            }
            // Statuses "1" and "2" share one text; any other value, null included, leaves whatever
            // text the recycled view already shows.
            if("0".equals(status)){
                viewEmptyHolder.emptyDesTv.setText("当前未收集");
            }else if("1".equals(status)){
                viewEmptyHolder.emptyDesTv.setText("当前无用药");
            }else if("2".equals(status)){
                viewEmptyHolder.emptyDesTv.setText("当前无用药");
            }

            // The listener is attached in both modes, but a disabled layout gets no taps, so
            // addRecord fires only outside "look" mode.
            viewEmptyHolder.emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRecyclerViewListener.addRecord();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // 通过i的不同来创建不同的View
        if (i == VIEW_TYPE_EMPTY) {
            // 加载item页面，然后创建一个viewholder
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_health_conclusion_empty_layout, viewGroup, false);
            return new ViewEmptyHolder(view);
        }
        return new ViewPicHolder(LayoutInflater.from(mContext).inflate(R.layout.item_health_conclusion_use_drug_listview, viewGroup, false));
    }

    /**
     * Keeps the caller's list reference rather than a copy; a null list is absorbed by the null
     * checks in getItemCount and getItemViewType.
     */
    public void setData(List<CurrentUseDrugItemBean> dataList,String status){
        this.dataList = dataList;
        this.status = status;
        notifyDataSetChanged();
    }

    private CurrentDrugListAdapter.onRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(CurrentDrugListAdapter.onRecyclerViewListener listener) {
        onRecyclerViewListener = listener;
    }


    public interface onRecyclerViewListener {
        public void addRecord();

    }


    /**
     * Row views for one medication: content receives the dose text and freq the frequency.
     */
    public class ViewPicHolder extends RecyclerView.ViewHolder {
        TextView name,content,freq;
        public ViewPicHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_health_conclusion_use_drug_name);
            content = (TextView) itemView.findViewById(R.id.item_health_conclusion_use_drug_frequency);
            freq = (TextView) itemView.findViewById(R.id.item_health_conclusion_use_drug_frequency_count);

        }
    }

    public class ViewEmptyHolder extends RecyclerView.ViewHolder{
        TextView emptyBtnTv,emptyDesTv;
        LinearLayout emptyLayout;
        public ViewEmptyHolder(View itemView) {
            super(itemView);
            emptyBtnTv = (TextView) itemView.findViewById(R.id.item_health_conclusion_empty_title);
            emptyDesTv = (TextView) itemView.findViewById(R.id.item_health_conclusion_empty_des_title);
            emptyLayout = (LinearLayout) itemView.findViewById(R.id.item_health_conclusion_empty_layout);

        }
    }


}
