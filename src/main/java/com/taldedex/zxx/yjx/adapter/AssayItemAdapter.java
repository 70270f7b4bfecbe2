/*
 * Binds a list of assay results into rows, one row per AssayItemBean, showing the name, value,
 * unit and reference range. setList stores the list and refreshes the view. getView then inflates
 * or reuses a row, caches its views in a ViewHolder and styles the value by the bean's type flag.
 * Numeric values are coloured against the reference bounds, with min and max as a fallback; string
 * values are coloured by keyword; text values fall back to the reference text. The holder keeps
 * the row's original text colours, so each rebind can restore them before colouring.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.entity.AssayItemBean;

import java.util.List;

public class AssayItemAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context mContext;
    /**
     * The list is held by reference, not copied. setList stores the caller's list and getDataList
     * returns that same object, so changes made through either show up at the next refresh.
     */
    private List<AssayItemBean> list;

    public AssayItemAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty, so no rows appear before setList is called.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public List<AssayItemBean> getDataList() {
        return list;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = (LinearLayout) inflater.inflate(R.layout.item_assay_detail_gridview, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.assayNameTxt = (TextView) convertView.findViewById(R.id.assay_name_txt);
            viewHolder.referenceValueTxt = (TextView) convertView.findViewById(R.id.reference_value_txt);
            viewHolder.unitTxt = (TextView) convertView.findViewById(R.id.unit_txt);
            viewHolder.assayValueTxt = (TextView) convertView.findViewById(R.id.assay_value_edt);
            // The colours are captured once, when a row is first created and before any colour is
            // applied. Reused rows can then return to the layout's own colour; reading it on a
            // reused row would pick up the previous item's colour.
            viewHolder.defaultValueColor = viewHolder.assayValueTxt.getTextColors();
            viewHolder.assayDetailItemLayout = (LinearLayout) convertView.findViewById(R.id.assay_detail_item_layout);
            viewHolder.assayBottomItem = (LinearLayout) convertView.findViewById(R.id.assay_bottom_item);
            convertView.setTag(viewHolder);//设置TAG标签

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Views are reused, so every field set for one item must be set for all; text colour,
        // unit and reference text are reset first so nothing carries over from a previous row.
        AssayItemBean assayItemBean = list.get(position);
        if (assayItemBean != null) {
            // The name is followed by the English name in parentheses, so "Glucose" and "GLU" show
            // as "Glucose(GLU)".
            viewHolder.assayNameTxt.setText(assayItemBean.getName() + "(" + assayItemBean.getEnglishName() + ")");
            viewHolder.assayValueTxt.setTextColor(viewHolder.defaultValueColor);
            viewHolder.unitTxt.setText("");
            viewHolder.referenceValueTxt.setText("");
            // A null answer clears the field rather than leaving a recycled row's previous value.
            if (assayItemBean.getAnswer() == null) {
                viewHolder.assayValueTxt.setText("");
            } else {
                viewHolder.assayValueTxt.setText("" + assayItemBean.getAnswer());
            }

            // Type flag "N" means numeric; the answer and the bounds must parse as floats,
            // otherwise the value keeps the default colour.
            if ("N".equals(assayItemBean.getTypeFlag())) { //如果是数值型数据

                if (assayItemBean.getAnswer() != null) {

                    // An empty answer gets no parse attempt and no colour, so it keeps the default
                    // colour restored above.
                    if (!assayItemBean.getAnswer().isEmpty()) { //设置assay值颜色
                        try {
                        // Reference bounds are checked first. With low "3.9", high "6.1" and
                        // answer "7.0", the low test fails and the high test passes, giving the
                        // high colour; an answer of "5.0" passes neither and gets the in-range
                        // colour.
                        if (!TextUtils.isEmpty(assayItemBean.getRefLowValue())
                                && Float.parseFloat(assayItemBean.getAnswer()) < Float.parseFloat(assayItemBean.getRefLowValue())) {
                            viewHolder.assayValueTxt.setTextColor(Color.parseColor("#FF8352"));
                        } else if (!TextUtils.isEmpty(assayItemBean.getRefHighValue())
                                && Float.parseFloat(assayItemBean.getAnswer()) > Float.parseFloat(assayItemBean.getRefHighValue())) {
                            viewHolder.assayValueTxt.setTextColor(Color.parseColor("#fe7bad"));
                        } else {
                            viewHolder.assayValueTxt.setTextColor(Color.parseColor("#64d773"));

                            // Min and max are consulted only for a side that has no reference
                            // bound, and only after the in-range colour is set, so they can
                            // override it. For example, with no low bound, min "2" and answer
                            // "1.5", the result is the low colour; with both bounds present these
                            // checks never apply.
                            if (TextUtils.isEmpty(assayItemBean.getRefLowValue())
                                    && !TextUtils.isEmpty(assayItemBean.getMinValue())
                                    && Float.parseFloat(assayItemBean.getAnswer()) < Float.parseFloat(assayItemBean.getMinValue())) {
                                viewHolder.assayValueTxt.setTextColor(Color.parseColor("#FF8352"));
                            } else if (TextUtils.isEmpty(assayItemBean.getRefHighValue())
                                    && !TextUtils.isEmpty(assayItemBean.getMaxValue())
                                    && Float.parseFloat(assayItemBean.getAnswer()) > Float.parseFloat(assayItemBean.getMaxValue())) {
                                viewHolder.assayValueTxt.setTextColor(Color.parseColor("#fe7bad"));
                            }

                        }
                        } catch (NumberFormatException e) {
                            // Any bound or answer that fails to parse lands here, which also
                            // undoes a colour already set earlier in the try block, such as the
                            // in-range colour set before min or max is parsed.
                            viewHolder.assayValueTxt.setTextColor(viewHolder.defaultValueColor);
                        }
                    }
                }

                // Only the part before the first "@" is shown, so "mmol/L@x" displays "mmol/L"; a
                // unit with no "@" is shown whole.
                if (!TextUtils.isEmpty(assayItemBean.getUnit()) && assayItemBean.getUnit().contains("@")) {
                    String[] strs = assayItemBean.getUnit().split("@");
                    // split drops trailing empty strings, so a unit of just "@" yields an empty
                    // array and the whole unit is shown, while "@x" yields an empty first part and
                    // shows nothing.
                    if (strs.length >= 1) {
                        viewHolder.unitTxt.setText(strs[0]);
                    } else {
                        viewHolder.unitTxt.setText(assayItemBean.getUnit());
                    }
                } else {
                    viewHolder.unitTxt.setText(assayItemBean.getUnit());
                }

                // The range text appears only when both bounds exist; with one or none only the
                // label is shown, even if min or max are set.
                if (!TextUtils.isEmpty(assayItemBean.getRefLowValue())
                        && !TextUtils.isEmpty(assayItemBean.getRefHighValue())) {
                    viewHolder.referenceValueTxt.setText("参考范围: " + assayItemBean.getRefLowValue() + "~" + assayItemBean.getRefHighValue());
                } else {
                    viewHolder.referenceValueTxt.setText("参考范围: ");
                }

            } else if ("T".equals(assayItemBean.getTypeFlag())) {
                // Text-type items show the answer when present and otherwise the reference text,
                // with no colouring.
                if (assayItemBean.getAnswer() != null) {
                    viewHolder.assayValueTxt.setText("" + assayItemBean.getAnswer());
                } else {
                    viewHolder.assayValueTxt.setText("" + assayItemBean.getRefText());
                }
            } else if ("S".equals(assayItemBean.getTypeFlag())) {
                if (assayItemBean.getAnswer() != null) {

                    if (!assayItemBean.getAnswer().isEmpty()) {
                        // String results are coloured by keyword; a result matching neither keeps
                        // the default colour.
                        if (assayItemBean.getAnswer().contains("阳性")) {
                            viewHolder.assayValueTxt.setTextColor(Color.parseColor("#fe7bad"));
                        } else if (assayItemBean.getAnswer().contains("阴性")) {
                            viewHolder.assayValueTxt.setTextColor(Color.parseColor("#64da74"));
                        }
                    }
                }
            }

        }
        return convertView;
    }

    public void setList(List<AssayItemBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView assayNameTxt, referenceValueTxt, unitTxt, assayValueTxt;
        ColorStateList defaultValueColor;
        public LinearLayout assayBottomItem;
        LinearLayout assayDetailItemLayout;
    }
}
