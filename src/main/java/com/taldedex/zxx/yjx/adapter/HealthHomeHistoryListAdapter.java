/*
 * Lists family-history groups. Each row shows a group title and a flow layout of disease tags, one
 * TextView per item in the group's list. When the list is null or empty, a single placeholder row
 * is shown. Its button depends on the constructor's type, and its description text depends on the
 * status passed with the last setData call. Tapping the placeholder calls the registered
 * listener's addRecord.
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
import com.taldedex.zxx.view.flowtaglayout.FlowLayout;
import com.taldedex.zxx.yjx.entity.HealthHomeHistoryDataBean;
import com.taldedex.zxx.yjx.entity.HealthHomeHistoryItemBean;

import java.util.ArrayList;
import java.util.List;

public class HealthHomeHistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<HealthHomeHistoryDataBean> dataList = new ArrayList<>();
    private onRecyclerViewListener onRecyclerViewListener;
    private Context mContext;
    /**
     * mType is fixed at construction, and "look" makes the empty row read-only. status is only set
     * by setData and only read when the empty row is bound.
     */
    private String mType, status;

    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    public HealthHomeHistoryListAdapter(Context mContext, String type) {
        this.mContext = mContext;
        mType = type;
    }

    private HealthHomeHistoryDataBean getItem(int position) {
        return dataList.get(position);
    }

    public List<HealthHomeHistoryDataBean> getData() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        // Returns 1 when the list is null or empty, which makes room for the placeholder row.
        if (dataList != null && dataList.size() != 0) {
            return dataList.size();
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The same type is returned for every position, chosen only by whether data exists.
        if (dataList != null && dataList.size() != 0) {
            return VIEW_TYPE_ITEM;
        } else {
            return VIEW_TYPE_EMPTY;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewPicHolder) {
            final HealthHomeHistoryDataBean item = getItem(position);
            if (item != null) {
                ViewPicHolder mViewPicHolder = (ViewPicHolder) holder;
                String nexusTitle = item.getNexusTitle();
                mViewPicHolder.title.setText(nexusTitle);

                List<HealthHomeHistoryItemBean> list = item.getDisPvList();
                // The holder is reused across rows, so old tags have to be cleared first. Without
                // this, tags from earlier bindings would pile up after the current ones.
                mViewPicHolder.contentLayout.removeAllViews();
                if (list != null && list.size() > 0) {
                    for (HealthHomeHistoryItemBean itemBean : list) {
                        // Each tag is inflated with the flow layout as parent but attachToRoot
                        // false. That gives it the parent's layout params, and it is then added
                        // explicitly.
                        TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.home_disease_history_tag_text, mViewPicHolder.contentLayout, false);
                        view.setText(itemBean.getDiseaseTitle());
                        mViewPicHolder.contentLayout.addView(view);
                    }
                }

            }
        } else if (holder instanceof ViewEmptyHolder) {
            ViewEmptyHolder mEmptyHolder = (ViewEmptyHolder) holder;
            // In "look" mode the layout is disabled and the button hidden. Android does not run
            // click listeners on disabled views, so addRecord is only reachable in other modes.
            if ("look".equals(mType)) {
                mEmptyHolder.emptyLayout.setEnabled(false);
                mEmptyHolder.emptyBtnTv.setVisibility(View.GONE);
            } else {
                mEmptyHolder.emptyLayout.setEnabled(true);
                mEmptyHolder.emptyBtnTv.setVisibility(View.VISIBLE);
                mEmptyHolder.emptyBtnTv.setText("记录家族史");
            }
            // "0" gives the not-collected text, and "1" and "2" both give the same no-history
            // text. Any other status, including null, leaves the description as it was in the
            // layout or from an earlier bind.
            if ("0".equals(status)) {
                mEmptyHolder.emptyDesTv.setText("当前未收集");
            } else if ("1".equals(status)) {
                mEmptyHolder.emptyDesTv.setText("无家族史");
            } else if ("2".equals(status)) {
                mEmptyHolder.emptyDesTv.setText("无家族史");
            }

            // The stored listener is called without a null check, so it must be registered before
            // an enabled empty row can be tapped.
            mEmptyHolder.emptyLayout.setOnClickListener(new View.OnClickListener() {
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
        } else {
            return new ViewPicHolder(LayoutInflater.from(mContext).inflate(R.layout.item_health_home_history_layout, parent, false));
        }

    }

    /**
     * The list and status are stored together and all rows rebound. Status has no effect unless
     * the list is null or empty.
     */
    public void setData(List<HealthHomeHistoryDataBean> dataList, String status) {
        this.dataList = dataList;
        this.status = status;
        notifyDataSetChanged();
    }

    public interface onRecyclerViewListener {
        void addRecord();
    }

    public void setOnRecyclerViewListener(HealthHomeHistoryListAdapter.onRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }


    public class ViewPicHolder extends RecyclerView.ViewHolder {
        TextView title;
        FlowLayout contentLayout;

        public ViewPicHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_health_home_history_title);
            contentLayout = itemView.findViewById(R.id.item_health_home_history_flow_layout);
        }
    }

    public class ViewEmptyHolder extends RecyclerView.ViewHolder {
        TextView emptyBtnTv, emptyDesTv;
        LinearLayout emptyLayout;

        public ViewEmptyHolder(View itemView) {
            super(itemView);
            emptyBtnTv = itemView.findViewById(R.id.item_health_conclusion_empty_title);
            emptyDesTv = itemView.findViewById(R.id.item_health_conclusion_empty_des_title);
            emptyLayout = itemView.findViewById(R.id.item_health_conclusion_empty_layout);
        }
    }
}
