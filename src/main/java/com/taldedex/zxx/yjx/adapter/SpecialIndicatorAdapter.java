/*
 * Shows indicator records in a RecyclerView, each as a card with a title, a record time and one
 * inflated row per indicator holding its name, answer and unit. When the list is null or empty,
 * the item count and view type both switch to a single placeholder row. Tapping that placeholder
 * calls addRecord on the listener registered through setOnRecyclerViewListener. setData swaps in
 * the caller's list and redraws everything.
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
import com.taldedex.zxx.yjx.entity.SpecialIndicatorBean;
import com.taldedex.zxx.yjx.entity.SpecialIndicatorDataBean;

import java.util.ArrayList;
import java.util.List;

public class SpecialIndicatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<SpecialIndicatorDataBean> dataList = new ArrayList<>();
    private String mType ;

    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    public SpecialIndicatorAdapter(Context context,String type) {
        this.mContext = context;
        this.mType = type;
    }

    private SpecialIndicatorDataBean getItem(int position) {
        return dataList.get(position);
    }


    public List<SpecialIndicatorDataBean> getData() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        // Null or empty data still yields one row for the placeholder: 0 records give a count of 1
        // with type EMPTY, while 3 records give 3 rows of type ITEM.
        if(dataList == null || dataList.size() == 0){
            return 1;
        }
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Depends only on whether the list is empty, not on the position, and must stay in step
        // with getItemCount so the lone placeholder is the only EMPTY row.
        if(dataList == null || dataList.size() == 0){
            return VIEW_TYPE_EMPTY;
        }else{
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        // A ViewPicHolder exists only when the list is non-empty, so the adapter position indexes
        // dataList directly.
        if(viewHolder instanceof ViewPicHolder){
            SpecialIndicatorDataBean bean = getItem(i);
            if (bean != null) {
                ViewPicHolder vp = (ViewPicHolder) viewHolder;
                String title = bean.getTitle();
                String time = bean.getRecordTime();
                vp.title.setText(title);
                vp.time.setText(time);
                vp.topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                List<SpecialIndicatorBean> result = bean.getList();
                // Holders are recycled, so old indicator rows are cleared first; without this,
                // rows from an earlier record would pile up under the new one.
                vp.contentLayout.removeAllViews();
                if(result!=null&&result.size()>0){
                    for (SpecialIndicatorBean resultBean:
                         result) {
                        // Inflated with the content layout as parent but not attached, so the row
                        // gets that layout's parameters before addView adds it.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_special_indicator_item_layout, vp.contentLayout, false);
                        TextView title1 = (TextView) view.findViewById(R.id.special_indicator_item_name);
                        TextView answer = (TextView) view.findViewById(R.id.special_indicator_item_answer);
                        TextView units = (TextView) view.findViewById(R.id.special_indicator_item_unit);
                        title1.setText(resultBean.getTitle());
                        answer.setText(resultBean.getAnswer());
                        String units1 = "";
                        // A null or empty unit shows as an empty string.
                        if (!TextUtils.isEmpty(resultBean.getUnits())) {
                            units1 = resultBean.getUnits();
                            units.setText(units1);
                        } else {
                            units.setText(units1);
                        }
                        vp.contentLayout.addView(view);
                    }
                }
            }
        }else if(viewHolder instanceof ViewEmptyHolder){
            ViewEmptyHolder ve = (ViewEmptyHolder) viewHolder;
            ve.emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the placeholder is tapped; if none was registered,
                    // this call throws NullPointerException.
                    onRecyclerViewListener.addRecord();
                }
            });
        }



    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_health_conclusion_special_indicator_empty_layout,
                    viewGroup, false);
            return new ViewEmptyHolder(view);
        } else {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_special_indicator_layout, viewGroup, false);
            return new ViewPicHolder(itemView);
        }
    }

    /**
     * Keeps the caller's list; a null or empty list falls back to the single placeholder row.
     */
    public void setData(List<SpecialIndicatorDataBean> data) {
        dataList = data;
        notifyDataSetChanged();
    }

    /**
     * Card holder for one record; its contentLayout is emptied and refilled on every bind.
     */
    public class ViewPicHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        LinearLayout topLayout;
        LinearLayout contentLayout;

        public ViewPicHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_special_indicator_title);
            time = itemView.findViewById(R.id.item_special_indicator_time);
            topLayout = itemView.findViewById(R.id.item_special_indicator_top_ayout);
            contentLayout =  itemView.findViewById(R.id.item_special_indicator_content_layout);
        }
    }

    public class ViewEmptyHolder extends RecyclerView.ViewHolder {

        TextView emptyTv;
        LinearLayout emptyLayout;
        public ViewEmptyHolder(@NonNull View itemView) {
            super(itemView);
            emptyTv = itemView.findViewById(R.id.item_health_conclusion_empty_title);
            emptyLayout = itemView.findViewById(R.id.item_health_conclusion_empty_layout);
        }
    }

    /**
     * Receives addRecord taps from the placeholder row; it stays null until
     * setOnRecyclerViewListener is called.
     */
    private onRecyclerViewListener onRecyclerViewListener;

    public interface onRecyclerViewListener {
        /**
         * 添加一条记录
         */
        void addRecord();
    }

    public void setOnRecyclerViewListener(onRecyclerViewListener onRecyclerViewListener){
        this.onRecyclerViewListener = onRecyclerViewListener;
    }
}
