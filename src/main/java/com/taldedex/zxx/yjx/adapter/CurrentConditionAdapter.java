/*
 * Recycler adapter for a list of current-condition items, each showing a title and a level. With
 * no data it shows exactly one placeholder row. The placeholder's text and clickability depend on
 * the type passed to the constructor and the status passed with setData. Outside "look" mode, an
 * uncollected status leaves the placeholder enabled with a record button. Tapping it calls
 * addRecord on the listener registered through setOnRecyclerViewListener.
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
import com.taldedex.zxx.yjx.entity.CurrentConditionItemBean;

import java.util.ArrayList;
import java.util.List;

public class CurrentConditionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CurrentConditionItemBean> dataList = new ArrayList<>();
    private Context mContext;
    private String mType;
    /**
     * Collection status, where "1" means collected. It starts at "0", so the placeholder shows the
     * not-collected text before setData.
     */
    private String mStaus = "0";

    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    public CurrentConditionAdapter(Context context, String type) {
        mContext = context;
        this.mType = type;
    }

    private CurrentConditionItemBean getItem(int pos) {
        return dataList.get(pos);
    }

    public List<CurrentConditionItemBean> getData() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        // Null or empty data still yields one row, the placeholder.
        if (dataList != null && dataList.size() != 0) {
            return dataList.size();
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount: the empty type appears only as that single placeholder
        // row.
        if (dataList != null && dataList.size() != 0) {
            return VIEW_TYPE_ITEM;
        }
        return VIEW_TYPE_EMPTY;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewPicHolder) {
            // Holders of this type are created only for non-empty data, which is when getItem is
            // reached.
            CurrentConditionItemBean bean = getItem(position);
            if (bean != null) {
                ViewPicHolder viewPicHolder = (ViewPicHolder) holder;
                viewPicHolder.name.setText(bean.getTitle());
                viewPicHolder.content.setText(bean.getLevel());
            }
        } else if (holder instanceof ViewEmptyHolder) {
            //空白view处理
            ViewEmptyHolder viewEmptyHolder = (ViewEmptyHolder) holder;
            // "look" is a read-only mode: the placeholder is disabled and its button hidden
            // whatever the status. Only the message changes.
            if ("look".equals(mType)) {
                viewEmptyHolder.emptyLayout.setEnabled(false);
                viewEmptyHolder.emptyBtnTv.setVisibility(View.GONE);
                if ("1".equals(mStaus)) {
                    viewEmptyHolder.emptyDesTv.setText("信息已收集，处理中...");
                } else {
                    viewEmptyHolder.emptyDesTv.setText("当前未收集");
                }
            } else {
                viewEmptyHolder.emptyBtnTv.setText("记录目前状况");
                // Outside look mode, a collected status also disables the placeholder and hides
                // the button. Only a status other than "1" enables it and shows the button.
                if ("1".equals(mStaus)) {
                    viewEmptyHolder.emptyDesTv.setText("信息已收集，处理中...");
                    viewEmptyHolder.emptyLayout.setEnabled(false);
                    viewEmptyHolder.emptyBtnTv.setVisibility(View.GONE);

                } else {
                    viewEmptyHolder.emptyDesTv.setText("当前未收集");
                    viewEmptyHolder.emptyLayout.setEnabled(true);
                    viewEmptyHolder.emptyBtnTv.setVisibility(View.VISIBLE);
                }

            }
            // The listener is set in every mode, but a disabled view does not deliver clicks, so
            // addRecord fires only in the enabled case. The listener must be registered before
            // then.
            viewEmptyHolder.emptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRecyclerViewListener.addRecord();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_conclusion_empty_layout, parent, false);
            return new ViewEmptyHolder(view);
        }
        // The placeholder inflates with the parent's context, and item rows with the constructor's
        // context.
        return new ViewPicHolder(LayoutInflater.from(mContext).inflate(R.layout.item_health_conclusion_current_condition_listview, parent, false));
    }

    /**
     * @param data
     * @param status 0 未收集 1  已收集
     */
    public void setData(List<CurrentConditionItemBean> data, String status) {
        // Keeps the caller's list itself. Passing null or an empty list switches to the
        // placeholder row.
        this.dataList = data;
        this.mStaus = status;
        notifyDataSetChanged();
    }

    public class ViewPicHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView content;

        public ViewPicHolder(View view) {
            super(view);
            name = view.findViewById(R.id.item_health_conclusion_current_condition_name);
            content = view.findViewById(R.id.item_health_conclusion_current_condition_content_tv);

        }
    }

    public class ViewEmptyHolder extends RecyclerView.ViewHolder {
        TextView emptyDesTv;
        TextView emptyBtnTv;
        LinearLayout emptyLayout;

        public ViewEmptyHolder(View view) {
            super(view);
            emptyDesTv = view.findViewById(R.id.item_health_conclusion_empty_des_title);
            emptyBtnTv = view.findViewById(R.id.item_health_conclusion_empty_title);
            emptyLayout = view.findViewById(R.id.item_health_conclusion_empty_layout);
        }
    }

    /**
     * Receives the placeholder's tap and is set through setOnRecyclerViewListener.
     */
    private onRecyclerViewListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(CurrentConditionAdapter.onRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    /**
     * Callback for the placeholder's request to add a record.
     */
    public interface onRecyclerViewListener {
        void addRecord();

    }


}
