/*
 * Shows one dialysis history day as a list of records. Each row has a time, a millilitre value
 * worked out from two answer strings and coloured through a clickable span, and a tap handler that
 * opens QuestionnaireDetailLookActivity for that record. When there is no data, one placeholder
 * row takes the place of the list. Its look depends on the constructor's type, and tapping it
 * calls the registered listener's addRecord. setData swaps the list and rebinds every row.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.SpannableClickable;
import com.taldedex.zxx.yjx.activity.QuestionnaireDetailLookActivity;
import com.taldedex.zxx.yjx.entity.DialysisHistoryItemBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FuMuTouXiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * setData replaces this with the caller's list reference and may set it to null. That is why
     * the count and view-type checks test for null as well as empty.
     */
    private List<DialysisHistoryItemBean> dataList = new ArrayList<>();
    private FuMuTouXiListAdapter.onRecyclerViewListener onRecyclerViewListener;
    private Context mContext;
    /**
     * Final and fixed at construction. Only "look" makes the empty row read-only.
     */
    private final String mType;

    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;

    public FuMuTouXiListAdapter(Context mContext, String type) {
        this.mContext = mContext;
        mType = type;
    }

    private DialysisHistoryItemBean getItem(int position) {
        return dataList.get(position);
    }

    /**
     * Wraps the whole text in a SpannableClickable that colours it #1D90F6. Flag value 33 is
     * Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the span does not take
     * on the span. The onClick body is empty.
     */
    private SpannableString setClickableSpan(final String names) {
        SpannableString str = new SpannableString(names);
        str.setSpan(new SpannableClickable(Color.parseColor("#1D90F6")) {
            @Override
            public void onClick(View widget) {

            }

        }, 0, str.length(), 33);
        return str;
    }

    public List<DialysisHistoryItemBean> getData() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        // Returns 1 for a null or empty list so the placeholder row is shown. getItem is only
        // reached for ITEM rows, so the empty case never indexes into the list.
        if (dataList != null && dataList.size() != 0) {
            return dataList.size();
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The same type is returned for every position: ITEM whenever data exists, EMPTY for the
        // one placeholder row.
        if (dataList != null && dataList.size() != 0) {
            return VIEW_TYPE_ITEM;
        } else {
            return VIEW_TYPE_EMPTY;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewPicHolder) {
            final DialysisHistoryItemBean item = getItem(position);
            if (item != null) {
                ViewPicHolder mViewPicHolder = (ViewPicHolder) holder;
                mViewPicHolder.time.setText(item.getTime());

                String first = item.getAnswerFrist();
                String end = item.getAnswerEnd();
                // If either answer is missing, the text is cleared, so a recycled row does not
                // keep a previous value. A non-numeric answer makes Double.valueOf throw
                // NumberFormatException.
                if (!TextUtils.isEmpty(end) && !TextUtils.isEmpty(first)) {
                    double data = Double.valueOf(first);
                    double data1 = Double.valueOf(end);
                    // Scales the difference by 1000. For example, answers "1.2" and "1.5" give
                    // 300.00000000000006.
                    double shi = (data1 - data) * 1000;
                    // Built from the double itself, so its exact binary value is rounded.
                    // 300.0000000000000568… becomes 300.0 at scale 1, and stripTrailingZeros plus
                    // toPlainString print "300".
                    BigDecimal databig = new BigDecimal(shi);
                    String setNum = databig.setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
                    SpannableStringBuilder str = new SpannableStringBuilder();

                    // Only the number carries the coloured span. The "ml" suffix is appended as
                    // plain text after it.
                    str.append(setClickableSpan(setNum));
                    str.append("ml");
                    mViewPicHolder.dayNum.setText(str);
                } else {
                    mViewPicHolder.dayNum.setText("");
                }

                // The listener captures the final item, so each tap opens the detail screen for
                // the record bound at that moment. "resultId" and "source" are the extras passed
                // to QuestionnaireDetailLookActivity.
                mViewPicHolder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent(mContext, QuestionnaireDetailLookActivity.class);
                        mIntent.putExtra("resultId", item.getRecordId());
                        mIntent.putExtra("source", "fmtxczb_history");
                        // Starting an activity from a non-activity Context needs
                        // FLAG_ACTIVITY_NEW_TASK, so the constructor's context is expected to be
                        // an Activity.
                        mContext.startActivity(mIntent);
                    }
                });
            }
        } else if (holder instanceof ViewEmptyHolder) {
            ViewEmptyHolder mEmptyHolder = (ViewEmptyHolder) holder;

            // In "look" mode the layout is disabled, and Android skips click listeners on disabled
            // views. In any other mode the record button is shown and the row is tappable.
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

            // The listener field is used without a null check, so setOnRecyclerViewListener must
            // run before a tappable empty row can be shown.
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
            return new FuMuTouXiListAdapter.ViewPicHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_dialysis_history_day_item, parent, false));
        }

    }

    /**
     * Keeps the caller's list by reference and rebinds all rows. Null or empty switches to the
     * single placeholder row.
     */
    public void setData(List<DialysisHistoryItemBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public interface onRecyclerViewListener {
        void addRecord();
    }

    public void setOnRecyclerViewListener(FuMuTouXiListAdapter.onRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public class ViewPicHolder extends RecyclerView.ViewHolder {
        TextView time, dayNum;
        LinearLayout layout;

        public ViewPicHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.item_dialysis_history_day_time_tv);
            dayNum = itemView.findViewById(R.id.item_dialysis_history_dialysis_day_num_tv);
            layout = itemView.findViewById(R.id.item_dialysis_history_day_layout);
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
