/*
 * Shows health records in a RecyclerView, or one placeholder row when the list is null or empty.
 * getItemCount and getItemViewType test the same empty condition, so an empty list gives one row
 * of type VIEW_TYPE_EMPTY, which onCreateViewHolder turns into a ViewEmptyHolder. Otherwise each
 * record becomes a ViewPicHolder. onBindViewHolder fills a record's title and time and builds one
 * child row per sub-item inside the holder's content layout. Tapping the placeholder text calls
 * the listener given to setOnRecyclerViewListener, so that listener has to be registered before an
 * empty list is shown and tapped.
 */
package com.taldedex.zxx.adapter;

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
import com.taldedex.zxx.entity.HealthRecordDataBean;
import com.taldedex.zxx.entity.HealthRecordItemBean;

import java.util.ArrayList;
import java.util.List;

public class HealthRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty so the counts work before setData is called. setData stores the caller's list
     * reference instead of a copy.
     */
    private List<HealthRecordDataBean> dataList = new ArrayList<>();
    private Context mContext;
    private String mType;
    private onRecyclerViewListener onRecyclerViewListener;

    public HealthRecordAdapter(Context context, String type){
        this.mContext = context;
        this.mType = type;
    }

    /**
     * Called only for record rows, which exist only when the list has at least one element, so the
     * position is within range.
     */
    private HealthRecordDataBean getItem(int position) {
        return dataList.get(position);
    }

    public List<HealthRecordDataBean> getData() {
        return dataList;
    }

    /**
     * Replaces the whole list and redraws every row. Passing null or an empty list switches the
     * adapter to the single placeholder row.
     */
    public void setData(List<HealthRecordDataBean> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns 1 instead of 0 for a null or empty list so the placeholder row still appears.
        // For example, 0 records give 1 row and 3 records give 3 rows.
        if (dataList==null||dataList.size()==0){
            return 1;
        }else {
            return dataList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount: every position is the empty type when there are no
        // records, and a record row otherwise.
        if (dataList==null||dataList.size()==0){
            return VIEW_TYPE_EMPTY;
        }else {
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The holder's class decides the branch, matching the type that getItemViewType reported
        // for this position.
        if (holder instanceof ViewPicHolder) {
            HealthRecordDataBean item = getItem(position);
            if (null != item) {
                String title = item.getTitle();
                String time = item.getRecordTime();

                ViewPicHolder pPicHolder = (ViewPicHolder) holder;
                pPicHolder.title.setText(title);
                pPicHolder.time.setText(time);
                pPicHolder.topLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                List<HealthRecordItemBean> list = item.getList();
                // Holders are recycled, so children added for an earlier record are removed first.
                // Without this, a reused row would show the old sub-items followed by the new
                // ones.
                pPicHolder.contentLayout.removeAllViews();
                if (list != null && list.size() > 0) {
                    for (HealthRecordItemBean bean : list) {
                        // Inflated against the content layout with attachToRoot false, so it gets
                        // that parent's layout params and is then added explicitly below.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_health_record_item_layout,pPicHolder.contentLayout,false);
                        TextView nameTv = (TextView) view.findViewById(R.id.special_indicator_item_name);
                        TextView answerTv = (TextView) view.findViewById(R.id.special_indicator_item_answer);
                        TextView unitTv = (TextView) view.findViewById(R.id.special_indicator_item_unit);
                        nameTv.setText(bean.getTitle());
                        answerTv.setText(bean.getAnswer());

                        String unit = bean.getUnits();
                        // A null or empty unit is shown as empty text.
                        if (!TextUtils.isEmpty(unit)) {
                            unitTv.setText(unit);
                        }else {
                            unitTv.setText("");
                        }

                        pPicHolder.contentLayout.addView(view);
                    }
                }
            }
        } else if (holder instanceof ViewEmptyHolder) { //无数据处理
            ViewEmptyHolder viewHolder = (ViewEmptyHolder) holder;
            // A fresh listener is set on every bind. It forwards taps to the registered listener's
            // showDescription.
            viewHolder.emptyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerViewListener.showDescription();
                }
            });
        }
    }

    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder.
     */
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than VIEW_TYPE_EMPTY falls through to a record row. Both layouts are
        // inflated with the parent and false, so they get the RecyclerView's layout params without
        // being attached yet.
        if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_conclusion_health_record_empty_layout, parent, false);
            return new ViewEmptyHolder(view);
        }
        return new ViewPicHolder(LayoutInflater.from(mContext).inflate(R.layout.item_healht_record_layout, parent, false));
    }

    /**
     * Holds one record row's views: title, time, header layout and the container that
     * onBindViewHolder fills with sub-item rows.
     */
    public class ViewPicHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        LinearLayout topLayout,contentLayout;

        public ViewPicHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_special_indicator_title);
            time = (TextView) itemView.findViewById(R.id.item_special_indicator_time);
            topLayout = (LinearLayout) itemView.findViewById(R.id.item_special_indicator_top_ayout);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.item_special_indicator_content_layout);
        }
    }

    /**
     * Holds the placeholder row's text, whose click handler is set in onBindViewHolder.
     */
    public class ViewEmptyHolder extends RecyclerView.ViewHolder {
        TextView emptyTv;
        LinearLayout emptyLayout;

        public ViewEmptyHolder(View itemView) {
            super(itemView);
            emptyTv = (TextView) itemView.findViewById(R.id.item_health_conclusion_empty_title);
            emptyLayout = (LinearLayout) itemView.findViewById(R.id.item_health_conclusion_empty_layout);
        }
    }

    /**
     * Registers the callback used when the placeholder text is tapped, replacing any earlier one.
     */
    public void setOnRecyclerViewListener(onRecyclerViewListener listener){
        this.onRecyclerViewListener = listener;
    }

    /**
     * Callback for taps on the empty-list placeholder.
     */
    public interface onRecyclerViewListener{
        void showDescription();
    }
}
