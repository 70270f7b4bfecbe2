/*
 * Lists one row per dialysis history record, showing its time and the difference between its two
 * answers. The difference is multiplied by 1000 and shown as a blue span with a 毫升 suffix. The
 * last row gets a rounded shadow background with no divider. Tapping a row opens the questionnaire
 * detail for that record. Numbers are parsed by safeParseNumber, which yields null rather than
 * throwing, so rows with bad answers show empty text.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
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

public class DialysisHistoryDayItemAdapter extends BaseAdapter {
       private Context mContext;
        private List<DialysisHistoryItemBean> mList = new ArrayList<>();
        private String TAG = "DialysisHistoryDayItemAdapter--";
        //初始化布局
        private LayoutInflater inflater;
        public DialysisHistoryDayItemAdapter(Context ctx){
            mContext = ctx;
            inflater = LayoutInflater.from(ctx);
        }

    /**
     * Returns null for empty text, blank text (trimmed to "") and anything that is not a plain
     * decimal. For example "1.5" gives 1.5, ".5" gives 0.5 and "5." gives 5.0, while "+2" or "1e3"
     * give null. The catch returns null if parsing still fails.
     */
    private Double safeParseNumber(String s) {
        if (TextUtils.isEmpty(s)) return null;
        String t = s.trim();
        // 简单的数字正则，允许整数或小数形式
        if (!t.matches("-?((\\d+(\\.\\d*)?)|(\\.\\d+))")) return null;
        try {
            return Double.parseDouble(t);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Wraps the whole text in a span colored #4DA1FF. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended
     * on either side outside the span, so the label and unit stay uncolored.
     */
    private SpannableString setClickableSpan(final String text) {

        SpannableString ss = new SpannableString(text);

        ClickableSpan clickableSpan = new SpannableClickable(Color.parseColor("#4DA1FF")) {

            @Override

            public void onClick(View widget) {

            }

        };

        ss.setSpan(clickableSpan, 0, ss.length(),

                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;

    }


        @Override
        public int getCount() {
            return mList.size();
        }

        /**
         * 返回List
         */
        public List<DialysisHistoryItemBean> getDataList() {
            // Recreates an empty list if none is set; getView uses this size to spot the last row.
            if (mList==null){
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_dialysis_history_day_item, parent, false);
                holder = new ViewHolder();
                holder.time =  convertView.findViewById(R.id.item_dialysis_history_day_time_tv);
                holder.dayNum =  convertView.findViewById(R.id.item_dialysis_history_dialysis_day_num_tv);
                holder.layout =   convertView.findViewById(R.id.item_dialysis_history_day_layout);
                holder.bottomLine =   convertView.findViewById(R.id.item_dialysis_history_dialysis_day_bottom_line);//底部横线
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final DialysisHistoryItemBean itemBean = (DialysisHistoryItemBean) getItem(position);
            if (itemBean!=null){
                // The last row hides its bottom line and takes the rounded shadow background.
                // Other rows show the line and the plain background. Both branches set each value
                // because rows are recycled.
                if (position==getDataList().size()-1){
                    holder.bottomLine.setVisibility(View.GONE);
                    holder.layout.setBackground(mContext.getResources().getDrawable(R.drawable.white_gray_bottom_right_shadow_radius_selector));
                }else {
                    holder.bottomLine.setVisibility(View.VISIBLE);
                    holder.layout.setBackground(mContext.getResources().getDrawable(R.drawable.white_gray_bg_selector));
                }
                holder.time.setText(itemBean.getTime());
                final String answerFrist = itemBean.getAnswerFrist();
                final String answerEnd = itemBean.getAnswerEnd();

                if(!TextUtils.isEmpty(answerEnd)&&!TextUtils.isEmpty(answerFrist)){
                    Double startNum = safeParseNumber(answerFrist);
                    Double  endNum=safeParseNumber(answerEnd);

                    if (startNum != null && endNum != null) {
                        // Difference times 1000; e.g. start "1.2" and end "1.45" give a double
                        // near 250. An end below the start gives a negative value.
                        double diff = (endNum-startNum)*1000;
                        // Building from the double's decimal string makes the rounding work on its
                        // printed digits. Rounding half-up to one place absorbs float noise,
                        // stripTrailingZeros turns 250.0 into 250, and toPlainString prints "250"
                        // rather than "2.5E+2".
                        BigDecimal bd = new BigDecimal(""+diff);
                        BigDecimal rounded = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
                        String s = rounded.stripTrailingZeros().toPlainString();
                        SpannableStringBuilder sb = new SpannableStringBuilder();
                        sb.append("本次进出量差： ");
                        sb.append(setClickableSpan(s));
                        sb.append("毫升");
                        holder.dayNum.setText(sb);
                    }else{
                        // Cleared so a recycled row never keeps a previous record's difference.
                        holder.dayNum.setText("");
                    }
                }else{
                    holder.dayNum.setText("");
                }
                holder.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext,QuestionnaireDetailLookActivity.class);
                        // Passes the record id as "resultId" with the fixed source
                        // "fmtxczb_history".
                        intent.putExtra("resultId",itemBean.getRecordId());
                        intent.putExtra("source", "fmtxczb_history");
                        mContext.startActivity(intent);
                    }
                });
            }
            return convertView;
        }

        public void setDataList(List<DialysisHistoryItemBean> list) {
            // Stores the caller's list by reference and redraws.
            this.mList = list;
            notifyDataSetChanged();
        }

        class ViewHolder {
            public TextView time,dayNum;
            public LinearLayout layout;
            public View bottomLine;
        }
    }
