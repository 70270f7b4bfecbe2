/*
 * Shows one day of dialysis history: the group time, the day's fluid in/out difference in
 * millilitres, and a nested list of that day's entries. The difference is end minus first, both
 * parsed as litres, then converted to mL and rounded to one decimal place. It is shown highlighted
 * in a fixed color inside a sentence.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.adapter.DialysisHistoryDayItemAdapter;
import com.taldedex.zxx.view.SpannableClickable;
import com.taldedex.zxx.yjx.entity.DialysisHistoryItemBean;
import com.taldedex.zxx.yjx.entity.DialysisHistorySumItemBean;
import com.taldedex.zxx.view.MyListView;

import java.math.BigDecimal;
import java.util.List;

//透析历史每日list数据
public class DialysisHistoryListHolder extends BaseViewHolder<DialysisHistorySumItemBean> {

    private String TAG = "DialysisHistoryListHolder===";
    private Context mContext;
    TextView time;
    TextView totalNum;
    private MyListView listView;

    private DialysisHistoryDayItemAdapter dayItemAdapter;

    public DialysisHistoryListHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.item_dialysisi_history_list_layout);
        this.mContext = context;
        // One day-item adapter per holder, reattached to the nested list on each bind.
        dayItemAdapter = new DialysisHistoryDayItemAdapter(mContext);
    }


    /**
     * 解析数字字符串，失败返回 null
     */
    private Double safeParseNumber(String s) {
        if (TextUtils.isEmpty(s)) return null;
        // After trimming, the input must match an optional minus sign and then digits with an
        // optional fraction ("2", "2.", "2.5") or a leading-dot fraction (".5"). Forms like "+2",
        // "1e3" or "1,5" return null rather than a number.
        s = s.trim();
        // 使用正则确保是合法的数字格式（可包含小数点和负号）
        if (!s.matches("-?((\\d+(\\.\\d*)?)|(\\.\\d+))")) return null;
        try {
            // The regex already limits the input to parseable forms; the catch still turns any
            // parse failure into null.
            return Double.parseDouble(s);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 给文本设置可点击样式（不跳转，仅展示）
     */
    private SpannableString setClickableSpan(final String text) {
        // The span covers the whole text and only applies the color; its click handler does
        // nothing.
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new SpannableClickable(Color.parseColor("#4DA1FF")) {
            @Override
            public void onClick(View widget) {
                // 这里根据需要处理点击事件（暂不做跳转）
            }
        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    @Override
    public void onInitializeView() {
        super.onInitializeView();
        time = (TextView) findViewById(R.id.item_dialysis_history_time_tv);
        totalNum = (TextView) findViewById(R.id.item_dialysis_history_dialysis_total_num_tv);
        listView = (MyListView) findViewById(R.id.item_dialysis_history_listview);
    }

    @Override
    public void onItemViewClick(DialysisHistorySumItemBean data) {
        super.onItemViewClick(data);
    }

    @Override
    public void setData(DialysisHistorySumItemBean data) {
        super.setData(data);
        if (data != null) {
            String first = data.getSumFrist();
            String end = data.getSumEnd();
            String value = "0";
            // The total line is rebuilt only when both strings are non-empty. Otherwise totalNum
            // keeps the text from the row's previous bind.
            if (!TextUtils.isEmpty(end) && !TextUtils.isEmpty(first)) {
                Double f = safeParseNumber(first);
                Double e = safeParseNumber(end);
                // If either value fails to parse, value stays "0" and the line still shows 0 mL.
                if (f != null && e != null) {
                    double raw = e - f;                 // 单位：L，例如 2.7 - 1.2 = 1.5
                    double ml = raw * 1000.0;           // 转成 mL -> 1500.0

                    // 先用 BigDecimal 保留一位小数并四舍五入，然后去掉尾随 0，得到短字符串
                    BigDecimal bd = new BigDecimal(String.valueOf(ml));
                    // Doubles carry error: 2.7 − 1.2 gives 1.5000000000000002, so ml is
                    // 1500.0000000000002. Rounding to one place gives 1500.0, and stripping zeros
                    // gives 1.5E+3.
                    bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
                    // toPlainString avoids scientific notation, turning 1.5E+3 back into "1500". A
                    // value like 1234.56 becomes "1234.6", and end < first gives a negative value.
                    value = bd.toPlainString();
                }
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("今日累计透析液进出量差: ");
                builder.append((setClickableSpan(value)));
                builder.append("毫升");
                totalNum.setText(builder);
            }
            time.setText(data.getGroupTime());

            List<DialysisHistoryItemBean> mData = data.getListInfo();
            if (mData != null) {
                // The adapter is attached and filled only when the day's list is non-null. A null
                // list leaves the nested list as it was.
                listView.setAdapter(dayItemAdapter);
                dayItemAdapter.setDataList(mData);//集合
            }
        }
    }
}
