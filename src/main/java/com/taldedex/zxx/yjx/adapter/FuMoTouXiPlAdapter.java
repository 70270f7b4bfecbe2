/*
 * Shows a vertical list of dialysis history groups, one row per group, with a placeholder row when
 * there is no data. Each group row shows its time label, an ultrafiltration total in millilitres
 * worked out from two numeric strings, and a nested grid that DialysisHistoryDayItemGridAdapter
 * fills from the group's item list. setData swaps in the list and refreshes every row. The empty
 * row's look depends on the type passed to the constructor. Tapping the empty row calls the
 * registered listener's addRecord.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.entity.DialysisHistoryItemBean;
import com.taldedex.zxx.yjx.entity.DialysisHistorySumItemBean;
import com.taldedex.zxx.view.MyGridView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FuMoTouXiPlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list. setData replaces it with the caller's own list reference, and null
     * is accepted, so getItemCount and getItemViewType check for both null and empty.
     */
    private List<DialysisHistorySumItemBean> dataList = new ArrayList<>();
    private FuMoTouXiPlAdapter.onRecyclerViewListener onRecyclerViewListener;
    private Context mContext;
    /**
     * Only the value "look" changes anything: it gives a read-only empty row with the record
     * button hidden.
     */
    private String mType;

    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    /**
     * A new grid adapter is created on every bind of a row whose list is non-null, so this field
     * only ever points at the grid of the most recently bound row.
     */
    private DialysisHistoryDayItemGridAdapter fpRemindAdapter;

    public FuMoTouXiPlAdapter(Context mContext, String type) {
        this.mContext = mContext;
        mType = type;
    }

    private DialysisHistorySumItemBean getItem(int position) {
        return dataList.get(position);
    }

    public List<DialysisHistorySumItemBean> getData() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        // With no data the count is 1, not 0, so that the single empty-state row can be shown in
        // place of the list.
        if (dataList != null && dataList.size() != 0) {
            return dataList.size();
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type does not depend on position. It is ITEM for every row when data exists, and
        // EMPTY for the lone placeholder row otherwise.
        if (dataList != null && dataList.size() != 0) {
            return VIEW_TYPE_ITEM;
        } else {
            return VIEW_TYPE_EMPTY;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewPicHolder) {
            final DialysisHistorySumItemBean item = getItem(position);
            if (item != null) {
                ViewPicHolder mViewPicHolder = (ViewPicHolder) holder;
                String first = item.getSumFrist();
                String end = item.getSumEnd();
                // Both values must be present. Each must parse as a number, or Double.valueOf
                // throws NumberFormatException. If either is missing, the total text is cleared.
                if (!TextUtils.isEmpty(end) && !TextUtils.isEmpty(first)) {
                    double data = Double.valueOf(first);
                    double data1 = Double.valueOf(end);
                    // The end reading minus the first is scaled by 1000 into ml. For example,
                    // first "1.2" and end "1.5" give 300.00000000000006. That rounds to 300.0 at
                    // one decimal, then stripTrailingZeros and toPlainString print "300". An end
                    // below the first gives a negative total.
                    double shi = (data1 - data) * 1000;
                    // The double goes through its string form before BigDecimal, so rounding
                    // starts from the shortest decimal text of the double and not from its exact
                    // binary value.
                    String sh = shi + "";
                    BigDecimal databig = new BigDecimal(sh);
                    String setNum = databig.setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
                    SpannableStringBuilder str = new SpannableStringBuilder();
                    str.append("超滤总量: ");
                    str.append(setNum);
                    str.append("ml");
                    mViewPicHolder.totalNum.setText(str);
                } else {
                    mViewPicHolder.totalNum.setText("");
                }

                mViewPicHolder.time.setText(item.getGroupTime());

                List<DialysisHistoryItemBean> listInfo = item.getListInfo();
                // If the list is null, the grid is left alone, so a recycled holder can keep the
                // adapter from an earlier bind.
                if (listInfo != null) {
                    fpRemindAdapter = new DialysisHistoryDayItemGridAdapter(mContext);
                    mViewPicHolder.listView.setAdapter(fpRemindAdapter);
                    fpRemindAdapter.setDataList(listInfo);
                }


            }
        } else if (holder instanceof ViewEmptyHolder) {
            ViewEmptyHolder mEmptyHolder = (ViewEmptyHolder) holder;

            // The layout is disabled in "look" mode. Android does not run click listeners on
            // disabled views, so the listener attached below only fires in the other mode.
            if ("look".equals(mType)) {
                mEmptyHolder.emptyLayout.setEnabled(false);
                mEmptyHolder.emptyBtnTv.setVisibility(View.GONE);
                mEmptyHolder.emptyDesTv.setText("当前未收集");
            } else {
                mEmptyHolder.emptyBtnTv.setText("去记录");
                mEmptyHolder.emptyDesTv.setText("当前未收集");
                mEmptyHolder.emptyLayout.setEnabled(true);
                mEmptyHolder.emptyBtnTv.setVisibility(View.VISIBLE);
            }

            // setOnRecyclerViewListener has to be called before an enabled empty row can be
            // tapped, because the stored listener is called with no null check.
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
            // The empty layout is inflated with the parent's context, while data rows use the
            // constructor's context.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_health_conclusion_empty_layout, parent, false);
            return new ViewEmptyHolder(view);
        } else {
            return new ViewPicHolder(LayoutInflater.from(mContext).inflate(R.layout.item_health_conluson_dialysisi_history_list_layout, parent, false));
        }

    }

    /**
     * The list is kept by reference, not copied, and notifyDataSetChanged rebinds every row.
     * Passing null or an empty list switches the adapter to the single empty row.
     */
    public void setData(List<DialysisHistorySumItemBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public interface onRecyclerViewListener {
        void addRecord();
    }

    public void setOnRecyclerViewListener(FuMoTouXiPlAdapter.onRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public class ViewPicHolder extends RecyclerView.ViewHolder {
        TextView time, totalNum;
        MyGridView listView;

        public ViewPicHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.item_dialysis_history_time_tv);
            totalNum = itemView.findViewById(R.id.item_dialysis_history_dialysis_total_num_tv);
            listView = itemView.findViewById(R.id.item_dialysis_history_gridview);
        }
    }

    public class ViewEmptyHolder extends RecyclerView.ViewHolder {
        TextView emptyDesTv, emptyBtnTv;
        LinearLayout emptyLayout;

        public ViewEmptyHolder(View itemView) {
            super(itemView);
            emptyDesTv = itemView.findViewById(R.id.item_health_conclusion_empty_des_title);
            emptyBtnTv = itemView.findViewById(R.id.item_health_conclusion_empty_title);
            emptyLayout = itemView.findViewById(R.id.item_health_conclusion_empty_layout);
        }
    }
}
