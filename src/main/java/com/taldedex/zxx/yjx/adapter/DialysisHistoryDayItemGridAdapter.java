/*
 * Backs a grid of one day's dialysis history entries, one cell per DialysisHistoryItemBean,
 * showing its time and the difference between its two recorded answers converted to millilitres.
 * getView reuses cells through a ViewHolder kept in each view's tag. It computes the displayed
 * value from the bean's two answer strings and makes the cell open QuestionnaireDetailLookActivity
 * for that record. setDataList swaps the backing list and refreshes the grid.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.SpannableClickable;
import com.taldedex.zxx.yjx.activity.QuestionnaireDetailLookActivity;
import com.taldedex.zxx.yjx.entity.DialysisHistoryItemBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DialysisHistoryDayItemGridAdapter extends BaseAdapter {

    private Context mContext;
    private List<DialysisHistoryItemBean> mList = new ArrayList<>();
    private LayoutInflater inflater;
    private String TAG = "DialysisHistoryDayItemAdapter--";

    public DialysisHistoryDayItemGridAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public List<DialysisHistoryItemBean> getDataList() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        return mList;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a new cell is inflated and has its child views looked up; a recycled cell takes its
        // holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_dialysis_history_day_girdview_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.time = (TextView) convertView.findViewById(R.id.item_dialysis_history_day_time_tv);
            viewHolder.dayNum = (TextView) convertView.findViewById(R.id.item_dialysis_history_dialysis_day_num_tv);
            viewHolder.layout = (LinearLayout) convertView.findViewById(R.id.item_dialysis_history_day_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final DialysisHistoryItemBean itemBean = (DialysisHistoryItemBean) getItem(position);
        if (itemBean != null) {
            viewHolder.time.setText(itemBean.getTime());
            String answerFrist = itemBean.getAnswerFrist();
            String answerEnd = itemBean.getAnswerEnd();
            // Both answers must be present; otherwise the text is cleared so a recycled cell shows
            // no stale value.
            if (!TextUtils.isEmpty(answerEnd) && !TextUtils.isEmpty(answerFrist)) {
                // A non-numeric answer makes Double.valueOf throw NumberFormatException. Example:
                // end "2.5" and first "1.2" give 1300.0000000000002 after the double subtraction
                // and ×1000. Half-up rounding to one decimal gives 1300.0, stripping zeros gives
                // 1.3E+3, and toPlainString prints "1300". An end below the first gives a negative
                // number.
                Double answerEndD = Double.valueOf(answerEnd);
                Double answerFristD = Double.valueOf(answerFrist);
                // 单位L转换成ml，并且保留一位小数
                String endFristStr = new BigDecimal((answerEndD - answerFristD) * 1000).setScale(1, BigDecimal.ROUND_HALF_UP)
                        .stripTrailingZeros().toPlainString();
                // Only the number carries the coloured span; the "ml" unit is appended as plain
                // text.
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(setClickableSpan(endFristStr));
                builder.append("ml");
                viewHolder.dayNum.setText(builder);

            } else {
                viewHolder.dayNum.setText("");
            }
            // The listener is set again on every bind so a recycled cell opens the record of its
            // current bean.
            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, QuestionnaireDetailLookActivity.class);
                    // The detail screen receives the record id under the "resultId" key and a
                    // fixed source tag.
                    intent.putExtra("resultId", itemBean.getRecordId());//记录Id
                    intent.putExtra("source", "fmtxczb_history");
                    mContext.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        public TextView time, dayNum;
        public LinearLayout layout;

    }

    /**
     * Stores the given list as it is, without copying; the grid shows it after the notify.
     */
    public void setDataList(List<DialysisHistoryItemBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Wraps the whole text in one SpannableClickable span, used here for its colour; its onClick
     * is empty.
     */
    private SpannableString setClickableSpan(String textStr) {

        SpannableString spanStr = new SpannableString(textStr);
        SpannableClickable clickableSpan = new SpannableClickable(Color.parseColor("#1d90f6")) { // 设置文字的颜色
            @Override
            public void onClick(View widget) {
            }
        };
        spanStr.setSpan(clickableSpan, 0, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

}
