/*
 * Shows an equipment test report as a list in which each row is a titled section with inner rows
 * built by hand. When there is no data it shows a single tappable placeholder row instead. setData
 * replaces the list and redraws everything. getItemCount and getItemViewType use the same
 * null-or-empty test, so the count of one and the empty view type always agree. A tap on the
 * placeholder goes to the listener registered through setOnRecyclerViewListener.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.entity.EquipmentReportItemDataBean;
import com.taldedex.zxx.yjx.entity.EquipmentTestReportItemBean;

import java.util.ArrayList;
import java.util.List;

public class EquipmentTestReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * After setData this holds the caller's own list, and getData hands that same list back;
     * setData may also leave it null.
     */
    private List<EquipmentReportItemDataBean> dataList = new ArrayList();
    private onRecyclerViewListener onRecyclerViewListener;

    public EquipmentTestReportAdapter(Context mContext) {
        this.mContext = mContext;
    }
    public static final int VIEW_TYPE_EMPTY = 0;//空
    public static final int VIEW_TYPE_ITEM = 1;//列表
    /**
     * Only reached for section holders, so the placeholder's position 0 never indexes an empty or
     * null list.
     */
    private EquipmentReportItemDataBean getItem(int position) {
        return dataList.get(position);
    }

    public List<EquipmentReportItemDataBean> getData(){
        return dataList;
    }

    @Override
    public int getItemCount() {
        // Reports one row for a null or empty list so the placeholder can appear; otherwise there
        // is one row per section.
        return dataList==null||dataList.size()==0?1:dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same test as getItemCount, so a position gets the empty type only when the list
        // is null or empty.
        return dataList==null||dataList.size()==0?VIEW_TYPE_EMPTY:VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewPicHolder){
            EquipmentReportItemDataBean itemBean = getItem(position);
            if ((itemBean != null)){
                ViewPicHolder m = (ViewPicHolder)holder;
                String title = itemBean.getTitle();
                m.title.setText(title);
                List<EquipmentTestReportItemBean> list = itemBean.getList();
                // A recycled holder keeps the inner rows from its earlier bind, so they are
                // cleared first to stop them piling up.
                m.contentLayout.removeAllViews();
                if ((list != null && list.size() > 0)){
                    for (EquipmentTestReportItemBean lBean : list) {
                        // Inflates against contentLayout without attaching, so the layout params
                        // come from that parent; the view is added at the end of the loop.
                        View childView = LayoutInflater.from(mContext).inflate(R.layout.item_equipment_test_report_item_layout, m.contentLayout, false);
                        TextView childItemName = childView.findViewById(R.id.item_equipment_test_report_item_name);
                        TextView childItemAnswer = childView.findViewById(R.id.item_equipment_test_report_item_answer);
                        childItemName.setText(lBean.getItemTitle());
                        String answer = lBean.getAnswer();
                        String units = lBean.getUnit();
                        // For answer "5.6" and unit "mmol/L" this shows "5.6 (mmol/L)"; with no
                        // unit it shows "5.6". An empty answer clears the text even when a unit
                        // exists.
                        if (!TextUtils.isEmpty(answer)){
                            if(!TextUtils.isEmpty(units)){
                                childItemAnswer.setText(answer+" ("+units+")");
                            }else {
                                childItemAnswer.setText(answer);
                            }
                        }else {
                            childItemAnswer.setText("");
                        }
                        m.contentLayout.addView(childView);
                    }
                }

            }
        }else if (holder instanceof ViewEmptyHolder){
            ViewEmptyHolder m = (ViewEmptyHolder)holder;
            // The listener field is read when the tap happens, so it can be registered after
            // binding but must be set before the placeholder is tapped.
            m.emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerViewListener.addRecord();
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // VIEW_TYPE_EMPTY gets the placeholder layout, and any other type gets the section layout.
        if (viewType==VIEW_TYPE_EMPTY){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_equipment_test_report_empty_layout, parent, false);
            return new ViewEmptyHolder(view);
        }else {
            return new ViewPicHolder(LayoutInflater.from(mContext).inflate(R.layout.item_report_item_top_layout, parent, false));
        }

    }

    public class ViewEmptyHolder extends RecyclerView.ViewHolder {
        LinearLayout emptyLayout;
        public ViewEmptyHolder(View itemView) {
            super(itemView);
            emptyLayout = itemView.findViewById(R.id.item_equipment_test_report_empty_layout);
        }
    }

    public class ViewPicHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout contentLayout;
        public ViewPicHolder(View itemView) {
            super(itemView);
            title=itemView.findViewById(R.id.item_report_item_title);
            contentLayout=itemView.findViewById(R.id.item_report_item_content_layout);
        }
    }

    /**
     * Stores the given list by reference, not as a copy, and redraws all rows; a null or empty
     * list brings back the placeholder.
     */
    public void setData(List<com.taldedex.zxx.yjx.entity.EquipmentReportItemDataBean> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }


    /**
     * 设置空布局点击的监听
     *
     * @param onRecyclerViewListener param
     */
    public void setOnRecyclerViewListener(onRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public interface onRecyclerViewListener {
        void addRecord();
    }
}
