/*
 * A RecyclerView view holder that shows one assay check item (name, English alias, answer, unit,
 * and a high or low arrow) and edits it in one of three dialogs chosen by the item's type flag:
 * numeric with selectable units, single choice from comma-separated options, or free text. setData
 * binds the row and wires the delete and modify clicks, and the modify click dispatches on "T",
 * "S" or "N". Each dialog writes the edited answer back into the same bean, and the numeric dialog
 * also writes the unit and reference range. The dialog then calls notifyItemChanged on the shared
 * adapter so setData runs again with the new values. The numeric dialog keeps its working state in
 * instance fields that are reset on every open and are shared by the unit click listeners, the
 * text watcher and the confirm button.
 */
package com.taldedex.zxx.yjx.adapter.holder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.yjx.adapter.AssayItemSelectAdapter;
import com.taldedex.zxx.yjx.adapter.LuAssayFpCheckItemListAdapter;
import com.taldedex.zxx.yjx.entity.AssayItemBean;
import com.taldedex.zxx.yjx.entity.AssayItemUnitBean;
import com.taldedex.zxx.yjx.entity.SelectItemBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Row views are looked up in onInitializeView, and setData dereferences them without null checks,
 * so they must be found before the first bind.
 */
public class LuAssayFpCheckItemHolderNew extends BaseViewHolder<AssayItemBean> {

    public ImageView itemDel;
    public TextView itemName;
    public ImageView itemModify;
    public TextView itemAliasName;
    public ImageView itemValueImg;
    public TextView itemValue;
    public TextView itemValueUnit;
    public View itemBottomLayout;
    public View itemModifyLayout;
    private Context mContext;
    private AssayItemSelectAdapter selectItemAdapter;
    /**
     * Reset to true before every edit by the numeric dialog's text watcher, then set false when
     * the typed value has more decimals than unitPrecision or exceeds the maximum; a false value
     * makes confirm ask before saving.
     */
    private boolean isCheckPrecision = true;//判断结果精度是否正确
    /**
     * Set false only when the typed value exceeds maxValue, or refHighValue when maxValue is
     * empty; only the GLU branch of confirm refuses to save on it, and other items treat it like a
     * precision failure.
     */
    private boolean isCheckValue = true;//判断结果值是否在正确
    /**
     * Pending answer of the select dialog: seeded from the bean, replaced by an item click,
     * emptied by the clear button, and written to the bean only on confirm.
     */
    private String selectItemStr = "";
    /**
     * The same adapter supplies the data list size for the bottom layout, removes rows on delete
     * and is notified after every saved edit.
     */
    private final LuAssayFpCheckItemListAdapter mAdapter;
    InputMethodManager imm;
    private String TAG = "LuAssayFpCheckItemHolderNew--";
    /**
     * Label of the currently highlighted unit, kept so the next unit click can grey it out before
     * highlighting its own label.
     */
    TextView unitDefaultTv = null;
    /**
     * Row view of the current unit; its integer tag is the index of the unit the typed value is
     * currently expressed in, which setUnitValue needs as oldPos; null means no unit is selected
     * yet, so the first click does not convert.
     */
    View itemDefaultView = null;
    /**
     * Working values of the selected unit, copied from its AssayItemUnitBean on open or on a unit
     * click and copied into the bean on confirm; the range values stay strings and are parsed with
     * Float.parseFloat when compared.
     */
    String refHighValue = "";
    String refLowValue = "";
    String minValue = "";
    String maxValue = "";
    String unitStr = "";
    int unitPrecision = 0;//单位精度，最多保留小数点后几位

    /**
     * The context must be a BaseActivity because setDialogWindowSize casts it to get the window
     * manager; any other context makes opening a dialog throw ClassCastException.
     */
    public LuAssayFpCheckItemHolderNew(ViewGroup parent, Context context, LuAssayFpCheckItemListAdapter mAdapter) {
        super(parent, R.layout.item_history_double_eight_listview);
        mContext = context;
        this.mAdapter = mAdapter;
         // Cached once and used by every dialog to show the soft keyboard when it opens and hide
         // it when it closes.
         imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Builds the option list for the select dialog: each comma-separated piece becomes one
     * unselected item, and an item is selected when its text equals the answer exactly. For
     * example, options "A,B,C" with answer "B" gives A off, B on, C off. split drops trailing
     * empty pieces, so "A,B," gives two items, while an empty options string gives one item with
     * an empty name.
     */
    private List<SelectItemBean> getSelectItemList(String options, String answer) {
        List<SelectItemBean> mList = new ArrayList<SelectItemBean>();
        String Items[] = options.split(",");
        if (Items != null && Items.length > 0) {
            for (String content : Items) {
                SelectItemBean Bean = new SelectItemBean();
                Bean.setName(content);
                Bean.setSelectFlag(false);
                // equals returns false for a null answer, so an unanswered item starts with
                // nothing selected; duplicate options equal to the answer are all selected.
                if (content.equals(answer)) {
                    Bean.setSelectFlag(true);
                }
                mList.add(Bean);
            }
        }
        return mList;
    }

    /**
     * 设置dialog宽度
     */
    private void setDialogWindowSize(AlertDialog dialog) {

        // Sets the dialog to 60% of the default display width, truncated to int; on a 1080 px wide
        // display that is 648 px. Each caller invokes this right after show().
        Window dialogWindow = dialog.getWindow();
        Display d = ((BaseActivity) mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.getWidth() * 0.6);
        dialogWindow.setAttributes(p);
    }


    /**
     * 根据单位设置值
     **/
    private void setUnitValue(EditText editText, String editStr, int currentPos, int oldPos, List<AssayItemUnitBean> itemUnits) {
        // Index 0 is the base unit and its factor is never read; a value in unit i equals the base
        // value times unit i's factor. Going from base to another unit multiplies, for example
        // "5.5" with factor 18 gives 99.00000000, which is stripped to "99". Going back divides,
        // so "99" / 18 gives "5.5".
        if (oldPos==0&&currentPos>0) {
            AssayItemUnitBean currentItemUnitsBean = itemUnits.get(currentPos);
            double currentFactor = currentItemUnitsBean.getFactor();
            int currentPrecision = currentItemUnitsBean.getPricision();
            BigDecimal currentBd = new BigDecimal(editStr);
            BigDecimal currentReBd = currentBd.multiply(new BigDecimal(Double.toString(currentFactor))).setScale(8, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
            editText.setText(currentReBd.toPlainString());
        }
        // Results are rounded half-up to 8 decimals and stripped of trailing zeros, and
        // toPlainString keeps them out of exponent form; Double.toString passes the factor's
        // shortest decimal text, so 0.1 is used as exactly 0.1.
        if (currentPos==0&&oldPos>0) {
            AssayItemUnitBean oldItemUnitsBean = itemUnits.get(oldPos);
            AssayItemUnitBean currentItemUnitsBean = itemUnits.get(currentPos);
            double oldFactor = oldItemUnitsBean.getFactor();
            int currentPrecision = currentItemUnitsBean.getPricision();
            BigDecimal currentBd = new BigDecimal(editStr);
            BigDecimal currentReBd = currentBd.divide(new BigDecimal(Double.toString(oldFactor)), 8, RoundingMode.HALF_UP).stripTrailingZeros();
            editText.setText(currentReBd.toPlainString());
        }

        // Between two non-base units the value goes through the base unit: with old factor 2, new
        // factor 3 and text "10", it becomes 10 / 2 = 5 and then 5 * 3 = 15. When both indices are
        // equal, or both are 0, no branch runs and the text is unchanged.
        if (oldPos>0&&currentPos>0) {
            double oldFactor = itemUnits.get(oldPos).getFactor();
            BigDecimal currentBdDivide = new BigDecimal(editStr).divide(new BigDecimal(Double.toString(oldFactor)), 8, RoundingMode.HALF_UP);

            AssayItemUnitBean currentItemUnitsBean = itemUnits.get(currentPos);
            double currentFactor = currentItemUnitsBean.getFactor();
            int currentPrecision = currentItemUnitsBean.getPricision();
            BigDecimal currentBd = new BigDecimal(currentBdDivide.stripTrailingZeros().toPlainString());
            BigDecimal currentReBd = currentBd.multiply(new BigDecimal(Double.toString(currentFactor))).setScale(8, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
            editText.setText(currentReBd.toPlainString());
        }
        // Every setText above also runs the dialog's text watcher, which re-checks the converted
        // value against the fields of the newly chosen unit.
        editText.setSelection(editText.getText().toString().length());//将光标移至文字末尾
    }



    //验证输入的数值小数位数是否在限制内（true为未超过，false为超过）
    public boolean isWithinDecimalLimit(CharSequence editStr, int limit) {
        if (editStr.toString().contains(".")) {
            if ((editStr.length() - 1 - editStr.toString().indexOf(".")) > limit) {
                return false;
            }
        }
        return true;
    }


    //限制输入的位数
    public void limitDigit(EditText editText, CharSequence editStr, int limit) {
        if (editStr.toString().contains(".")) {
            if ((editStr.length() - 1 - editStr.toString().indexOf(".")) > limit) {
                CharSequence newCharSequence = editStr.toString().subSequence(0, editStr.toString().indexOf(".") + limit + 1);
                editText.setText(newCharSequence);
                editText.setSelection(newCharSequence.length());
            }
        }
    }


    @Override
    public void onInitializeView() {
        super.onInitializeView();
        itemDel = (ImageView) findViewById(R.id.assay_double_eight_del);
        itemName = (TextView) findViewById(R.id.assay_double_eight_item_name);
        itemModify = (ImageView) findViewById(R.id.assay_double_eight_modify);
        itemValueImg = (ImageView) findViewById(R.id.assay_double_eight_item_value_img);
        itemAliasName = (TextView) findViewById(R.id.assay_double_eight_alias);
        itemValue = (TextView) findViewById(R.id.assay_double_eight_item_value);
        itemValueUnit = (TextView) findViewById(R.id.assay_double_eight_unit);
        itemBottomLayout = findViewById(R.id.assay_double_eight_bottom_layout);
        itemModifyLayout = findViewById(R.id.assay_double_eight_modify_layout);
    }

    /**
     * 修改数值弹窗
     */
    public void showModifyNumberDialog(final AssayItemBean bean, final int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.assay_value_custom_unit_dialog_layout, null); // 先得到构造器inflater
        final AlertDialog alertDialog = new AlertDialog.Builder(mContext, R.style.dialog).setView(v).create();
        LinearLayout itemUnitLayout = (LinearLayout) v.findViewById(R.id.dialog_assay_item_unit_layout);
        TextView cancelTv = (TextView) v.findViewById(R.id.assay_number_dialog_cancel_tv);
        TextView confirmTv = (TextView) v.findViewById(R.id.assay_number_dialog_confirm_tv);
        EditText editText = (EditText) v.findViewById(R.id.assay_number_dialog_edit);
        TextView assayName = (TextView) v.findViewById(R.id.assay_number_dialog_name);
        TextView assayUnit = (TextView) v.findViewById(R.id.assay_number_dialog_edit_unit);
        TextView assayReferenceValue = (TextView) v.findViewById(R.id.assay_number_dialog_edit_reference_value);
        assayName.setText(bean.getName());
        List<AssayItemUnitBean> itemUnitsList = new ArrayList<>();
        // The fields are reset first because they outlive a single dialog; without the reset, a
        // unit, range or precision from an earlier open of this holder would apply to an item with
        // no matching unit.
        unitDefaultTv = null;
        itemDefaultView = null;
        refHighValue = "";
        refLowValue = "";
        minValue = "";
        maxValue = "";
        unitStr = "";
        unitPrecision = 0;
        // A missing unit list is treated as empty. No rows are added, and unitStr and the ranges
        // stay empty.
        if (bean.getItemUnits() == null) {
            itemUnitsList = new ArrayList<>();
        } else {
            itemUnitsList = bean.getItemUnits();
        }

        // Each unit row gets its index as its tag for conversion, and its label gets the unit bean
        // as its tag so the click listener can read that unit's ranges.
        for (int i = 0; i < itemUnitsList.size(); i++) {
            AssayItemUnitBean itemUnitBean = itemUnitsList.get(i);
            View unitItemView = LayoutInflater.from(mContext).inflate(R.layout.item_assay_item_unit_text_layout, itemUnitLayout, false);
            TextView itemUnitTv = (TextView) unitItemView.findViewById(R.id.item_assay_unit_name_tv);
            unitItemView.setTag(i);
            itemUnitTv.setTag(itemUnitBean);

            // A unit click greys the previous label, loads this unit's ranges, unit and precision
            // into the fields, highlights this label, and then converts the typed value from the
            // previous unit. The fields are set before the conversion so the watcher that
            // setUnitValue triggers validates against the new unit.
            unitItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != unitDefaultTv) {
                        unitDefaultTv.setTextColor(mContext.getResources().getColor(R.color.C5));
                    }
                    AssayItemUnitBean assayItemUnitBean = (AssayItemUnitBean) itemUnitTv.getTag();
                    refLowValue = assayItemUnitBean.getRefLowValue();
                    refHighValue = assayItemUnitBean.getRefHighValue();
                    minValue = assayItemUnitBean.getMinValue();
                    maxValue = assayItemUnitBean.getMaxValue();
                    unitStr = assayItemUnitBean.getUnit();
                    unitPrecision = assayItemUnitBean.getPricision();
                    unitDefaultTv = itemUnitTv;
                    // Only one bound has to be non-empty; the missing side is printed empty, as in
                    // "low~".
                    if (!TextUtils.isEmpty(refLowValue) || !TextUtils.isEmpty(refHighValue))
                        assayReferenceValue.setText("参考值：" + refLowValue + "~" + refHighValue);
                    assayUnit.setText(assayItemUnitBean.getUnit());
                    itemUnitTv.setTextColor(mContext.getResources().getColor(R.color.c1));
                    // Conversion needs a previously selected unit, more than one unit and some
                    // typed text; the first click on an item with no starting unit only selects
                    // that unit.
                    if (itemDefaultView != null && bean.getItemUnits() != null && bean.getItemUnits().size() > 1 && !TextUtils.isEmpty(editText.getText().toString())) {
                        String editStr = editText.getText().toString();
                        int currentPos = (int) unitItemView.getTag();
                        int oldPos = (int) itemDefaultView.getTag();
                        LogUtil.logDebug("onclick", "currentPos==" + currentPos + "oldPos==" + oldPos);
                        // Text that is not a number, such as a lone "-", makes BigDecimal throw,
                        // and a zero factor makes divide throw; either way the field is cleared
                        // instead of the app crashing.
                        try {
                           setUnitValue(editText,editStr,currentPos,oldPos, bean.getItemUnits());
                        } catch (Exception e) {
                            e.printStackTrace();
                            editText.setText("");
                        }
                    }

                    // Recorded after the conversion so that this unit becomes oldPos for the next
                    // click.
                    itemDefaultView = unitItemView;
                }
            });
            //判断选中的是第几个单位
            if (!TextUtils.isEmpty(bean.getAnswer())) {
                if (!TextUtils.isEmpty(itemUnitBean.getUnit())) {
                    if (itemUnitBean.getUnit().equals(bean.getUnit())) {
                        itemUnitTv.setText(itemUnitBean.getUnit());
                        itemUnitTv.setTextColor(mContext.getResources().getColor(R.color.c1));//字体蓝色
                        unitDefaultTv = itemUnitTv;
                        itemDefaultView = unitItemView;
                        refLowValue = itemUnitBean.getRefLowValue();
                        refHighValue = itemUnitBean.getRefHighValue();
                        minValue = itemUnitBean.getMinValue();
                        maxValue = itemUnitBean.getMaxValue();
                        unitStr = itemUnitBean.getUnit();
                        unitPrecision = itemUnitBean.getPricision();

                    } else {
                        itemUnitTv.setText(itemUnitBean.getUnit());
                        itemUnitTv.setTextColor(mContext.getResources().getColor(R.color.C5));//灰色
                    }
                } else {
                    // A unit with no name still becomes the default, but its label is shown empty
                    // and uses a different highlight colour.
                    itemUnitTv.setText("");
                    itemUnitTv.setTextColor(mContext.getResources().getColor(R.color.background_blue));//字体蓝色
                    unitDefaultTv = itemUnitTv;
                    itemDefaultView = unitItemView;
                    refLowValue = itemUnitBean.getRefLowValue();
                    refHighValue = itemUnitBean.getRefHighValue();
                    minValue = itemUnitBean.getMinValue();
                    maxValue = itemUnitBean.getMaxValue();
                    unitStr = itemUnitBean.getUnit();
                    unitPrecision = itemUnitBean.getPricision();
                }
            } else {//没填值的情况
                if ("1".equals(itemUnitBean.getIsSi())) {
                    itemUnitTv.setText(itemUnitBean.getUnit());
                    itemUnitTv.setTextColor(mContext.getResources().getColor(R.color.c1));//字体蓝色
                    unitDefaultTv = itemUnitTv;
                    itemDefaultView = unitItemView;
                    refLowValue = itemUnitBean.getRefLowValue();
                    refHighValue = itemUnitBean.getRefHighValue();
                    minValue = itemUnitBean.getMinValue();
                    maxValue = itemUnitBean.getMaxValue();
                    unitStr = itemUnitBean.getUnit();
                    unitPrecision = itemUnitBean.getPricision();
                } else {
                    itemUnitTv.setText(itemUnitBean.getUnit());
                    itemUnitTv.setTextColor(mContext.getResources().getColor(R.color.C5));//灰色
                }
            }

            // Rows are added in list order, so a view's child index matches the index stored in
            // its tag.
            itemUnitLayout.addView(unitItemView);
        }

        // The text is set before the watcher is attached at the end of this method, so this
        // prefill does not run the checks and both flags stay true until the user edits. Colour
        // follows the range: with low 3.9 and high 6.1, "3" gets the low colour, "7" the high
        // colour and "5" the in-range colour.
        if (!TextUtils.isEmpty(bean.getAnswer())) {
            editText.setText(bean.getAnswer());
            editText.setSelection(bean.getAnswer().length());//将光标移至文字末尾
            if (bean.getAnswer() != null && !bean.getAnswer().isEmpty()) {
                if (!TextUtils.isEmpty(refLowValue) && Float.parseFloat(bean.getAnswer()) < Float.parseFloat(refLowValue)) {
                    editText.setTextColor(Color.parseColor("#FF8352"));
                } else if (!TextUtils.isEmpty(refHighValue) && Float.parseFloat(bean.getAnswer()) > (Float.parseFloat(refHighValue))) {
                    editText.setTextColor(Color.parseColor("#fe7bad"));
                } else {
                    editText.setTextColor(Color.parseColor("#64d773"));
                }
            }
        } else {
            editText.setHint("输入检查项数值");
            editText.setHintTextColor(mContext.getResources().getColor(R.color.C5));//灰色
        }

        //设置显示参考值
        if (!TextUtils.isEmpty(refLowValue) || !TextUtils.isEmpty(refHighValue))
            assayReferenceValue.setText("参考值：" + refLowValue + "~" + refHighValue);
        // Empty when no starting unit was chosen.
        assayUnit.setText(unitStr);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Both flags return to true before every change, so each edit is judged only on
                // the text that results from it.
                isCheckPrecision = true;
                isCheckValue = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field skips all checks and leaves both flags true, so confirming an
                // empty value saves it without a prompt.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    return;
                }
                String editTxt = s.toString().trim();
                // Precisions from 0 to 8 are checked with the same decimal limit; any other value,
                // including a negative one, skips the decimal check. For example, precision 1 with
                // "5.25" sets isCheckPrecision to false.
                if (unitPrecision == 0) {
                    isCheckPrecision = isWithinDecimalLimit(editTxt, 0);
                } else if (unitPrecision == 1) {
                    isCheckPrecision = isWithinDecimalLimit(editTxt, 1);
                } else if (unitPrecision == 2) {
                    isCheckPrecision = isWithinDecimalLimit(editTxt, 2);
                } else if (unitPrecision == 3) {
                    isCheckPrecision = isWithinDecimalLimit(editTxt, 3);
                } else if (unitPrecision == 4) {
                    isCheckPrecision = isWithinDecimalLimit(editTxt, 4);
                } else if (unitPrecision == 5) {
                    isCheckPrecision = isWithinDecimalLimit(editTxt, 5);
                } else if (unitPrecision == 6) {
                    isCheckPrecision = isWithinDecimalLimit(editTxt, 6);
                } else if (unitPrecision == 7) {
                    isCheckPrecision = isWithinDecimalLimit(editTxt, 7);
                } else if (unitPrecision == 8) {
                    isCheckPrecision = isWithinDecimalLimit(editTxt, 8);
                } else {
                    isCheckPrecision = true;
                }


                // A lone "." becomes "0."; the setText re-enters this watcher with "0.", which
                // does not match again, and selection 2 puts the cursor after the dot.
                if (editTxt.equals(".")) {
                    editTxt = "0" + editTxt;
                    editText.setText(editTxt);
                    editText.setSelection(2);
                }
                // Partial input that Float.parseFloat rejects, such as "1e", is caught, leaving
                // the precision result from above and the previous colour.
                try {
                    // A lone sign is a number still being typed, so it is left unchecked and
                    // uncoloured.
                    if (editTxt.equals("-") || editTxt.equals("+"))
                        return;
                    //限制输入值不能超过maxvalue
                    if (!(TextUtils.isEmpty(maxValue) && TextUtils.isEmpty(refHighValue)) && Float.parseFloat(editTxt) > Float.parseFloat(TextUtils.isEmpty(maxValue) ? refHighValue : maxValue)) {
                        isCheckPrecision = false;
                        isCheckValue = false;
                    }
                    // Colouring uses the reference range: an empty low bound counts as 0, so
                    // negative values get the low colour. An empty high bound falls back to
                    // maxValue, and when both are empty parseFloat("") throws and the catch keeps
                    // the previous colour.
                    if (refLowValue != null && Float.parseFloat(editTxt) < Float.parseFloat(TextUtils.isEmpty(refLowValue) ? "0" : refLowValue)) {
                        editText.setTextColor(Color.parseColor("#FF8352"));
                    } else {
                        if (refHighValue != null && maxValue != null && Float.parseFloat(editTxt) > Float.parseFloat(TextUtils.isEmpty(refHighValue) ? maxValue : refHighValue)) {
                            editText.setTextColor(Color.parseColor("#fe7bad"));
                        } else {
                            editText.setTextColor(Color.parseColor("#64d773"));
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
        //取消按钮
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling discards the typed value and any unit change, because both live only
                // in the view and the fields.
                imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);//隐藏软键盘
                alertDialog.dismiss();
            }
        });

        //确认按钮
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //是血糖的进行弹窗提示
                if ("GLU".equals(bean.getEnglishName())) {
                    String editTxt = editText.getText().toString().trim();
                    //进行删除特殊符号
                    if (!TextUtils.isEmpty(editTxt)) {
                        // A lone sign clears the field; that setText runs the watcher, which
                        // resets both flags to true and stops at the empty check, so the flags
                        // read below then pass. The stripped text is what gets saved, because the
                        // bean reads the field again.
                        if (editTxt.equals("-") || editTxt.equals("+")) {
                            editText.setText("");
                        }
                        if (editTxt.contains("+")) {
                            editText.setText(editTxt.replace("+", ""));
                        }
                    }
                    if (!isCheckValue) {
                        final SimpleSelectDialog dialog = new SimpleSelectDialog(mContext, "血糖值不能大于" + maxValue, "确认");
                        dialog.show();
                        dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                            @Override
                            public void doCancel() {
                                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                                dialog.dismiss();
                            }

                            @Override
                            public void doConfirm() {
                                imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);//隐藏软键盘
                                dialog.dismiss();
                            }
                        });
                    } else if (!isCheckPrecision) {
                        final SimpleSelectDialog dialog = new SimpleSelectDialog(mContext, "请仔细检查所输入的结果是否正确？", "确认", "取消");
                        dialog.show();
                        dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                            @Override
                            public void doCancel() {
                                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                                dialog.dismiss();
                            }

                            @Override
                            public void doConfirm() {
                                imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);//隐藏软键盘
                                dialog.dismiss();
                                alertDialog.dismiss();
                                // The unit and range are saved with the answer so that setData can
                                // later find the matching unit and colour the row;
                                // notifyItemChanged uses the position captured when the row was
                                // bound.
                                bean.setUnit(unitStr);
                                bean.setRefLowValue(refLowValue);
                                bean.setRefHighValue(refHighValue);
                                bean.setAnswer(editText.getText().toString().trim());
                                mAdapter.notifyItemChanged(position);
                            }
                        });
                    } else {
                        // All checks passed, so the value is saved directly with the same writes
                        // as the prompted path.
                        imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);//隐藏软键盘
                        alertDialog.dismiss();
                        bean.setUnit(unitStr);
                        bean.setRefLowValue(refLowValue);
                        bean.setRefHighValue(refHighValue);
                        bean.setAnswer(editText.getText().toString().trim());
                        mAdapter.notifyItemChanged(position);
                    }
                } else {
                    String editTxt = editText.getText().toString().trim();
                    //进行删除特殊符号
                    if (!TextUtils.isEmpty(editTxt)) {
                        if (editTxt.equals("-") || editTxt.equals("+")) {
                            editText.setText("");
                        }
                        if (editTxt.contains("+")) {
                            editText.setText(editTxt.replace("+", ""));
                        }
                    }

                    // Here isCheckValue is not consulted, but a value over the limit has already
                    // cleared isCheckPrecision, so it reaches this prompt and can still be saved.
                    if (!isCheckPrecision) {
                        final SimpleSelectDialog dialog = new SimpleSelectDialog(mContext, "请仔细检查所输入的结果是否正确？", "确认", "取消");
                        dialog.show();
                        dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                            @Override
                            public void doCancel() {
                                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                                dialog.dismiss();
                            }

                            @Override
                            public void doConfirm() {
                                imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);//隐藏软键盘
                                dialog.dismiss();
                                alertDialog.dismiss();
                                bean.setUnit(unitStr);
                                bean.setRefLowValue(refLowValue);
                                bean.setRefHighValue(refHighValue);
                                bean.setAnswer(editText.getText().toString().trim());
                                mAdapter.notifyItemChanged(position);
                            }
                        });
                    } else {
                        imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);//隐藏软键盘
                        alertDialog.dismiss();
                        bean.setUnit(unitStr);
                        bean.setRefLowValue(refLowValue);
                        bean.setRefHighValue(refHighValue);
                        bean.setAnswer(editText.getText().toString().trim());
                        mAdapter.notifyItemChanged(position);
                    }
                }

            }
        });

        // The keyboard is requested once the dialog is showing, so that the edit field is attached
        // to a window.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });


        // Only outside taps are ignored; the back key still cancels the dialog without saving.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // Called after show() so the width applies to the window that is now displayed.
        setDialogWindowSize(alertDialog);
    }

    /**
     * 修改选择弹窗
     */
    public void showModifySelectDialog(final AssayItemBean bean, final int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.assay_double_eight_select_dialog_layout, null); // 先得到构造器inflater
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.dialog).setView(v).create();
        TextView cancelTv = (TextView) v.findViewById(R.id.assay_select_dialog_cancel_tv);
        TextView confirmTv = (TextView) v.findViewById(R.id.assay_select_dialog_confirm_tv);
        TextView clearBtn = (TextView) v.findViewById(R.id.assay_select_item_clear_btn);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.assay_select_recyclerView);

        TextView assayName = (TextView) v.findViewById(R.id.assay_select_dialog_name);
        assayName.setText(bean.getName());
        // Seeding from the saved answer means that confirming without a click keeps the current
        // answer.
        selectItemStr = bean.getAnswer();
        selectItemAdapter = new AssayItemSelectAdapter(mContext);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        selectItemAdapter.setOnRecyclerViewListener(new AssayItemSelectAdapter.onRecyclerViewListener() {
            @Override
            public void OnEmptyClick() {
                // Rebuilds the list from the bean's saved answer rather than from the pending
                // choice.
                selectItemAdapter.setData(getSelectItemList(bean.getOptions(), bean.getAnswer()));
            }

            @Override
            public void OnItemClick(SelectItemBean SelectBean) {
                // Deselecting everything before selecting the tapped item keeps at most one item
                // selected.
                for (SelectItemBean Bean : selectItemAdapter.getData()) {
                    Bean.setSelectFlag(false);
                }
                SelectBean.setSelectFlag(true);
                selectItemAdapter.notifyDataSetChanged();
                selectItemStr = SelectBean.getName();
            }
        });
        recyclerView.setAdapter(selectItemAdapter);
        selectItemAdapter.setData(getSelectItemList(bean.getOptions(), bean.getAnswer()));


        //清空按钮
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (SelectItemBean Bean : selectItemAdapter.getData()) {
                    Bean.setSelectFlag(false);
                }
                selectItemAdapter.notifyDataSetChanged();
                // An empty pending answer is saved as-is on confirm, so clear followed by confirm
                // removes the answer.
                selectItemStr = "";
            }
        });
        //取消按钮
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //确认按钮
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Written after dismiss, then the row is rebound through the adapter at the
                // position captured in setData.
                bean.setAnswer(selectItemStr);
                mAdapter.notifyItemChanged(position);
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        setDialogWindowSize(dialog);
    }

    /**
     * 修改文字弹窗
     */
    public void showModifyTextDialog(final AssayItemBean bean, final int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.assay_double_eight_text_dialog_layout, null); // 先得到构造器inflater
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.dialog).setView(v).create();
        TextView cancelTv = (TextView) v.findViewById(R.id.assay_text_dialog_cancel_tv);
        TextView confirmTv = (TextView) v.findViewById(R.id.assay_text_dialog_confirm_tv);
        EditText editText = (EditText) v.findViewById(R.id.assay_text_dialog_edit);
        TextView assayName = (TextView) v.findViewById(R.id.assay_text_dialog_name);

        assayName.setText(bean.getName());
        if (!TextUtils.isEmpty(bean.getAnswer())) {
            editText.setText(bean.getAnswer());
            editText.setSelection(bean.getAnswer().length());//将光标移至文字末尾
        } else {
            editText.setHint(bean.getRefText());
            editText.setHintTextColor(mContext.getResources().getColor(R.color.C5));//灰色
        }


        //取消按钮
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);//隐藏软键盘
                dialog.dismiss();
            }
        });

        //确认按钮
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), 0);//隐藏软键盘
                dialog.dismiss();
                bean.setAnswer(editText.getText().toString().trim());
                mAdapter.notifyItemChanged(position);
            }
        });

        //键盘打开
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        dialog.setCanceledOnTouchOutside(false);//点击空白区域不消失
        dialog.show();
        setDialogWindowSize(dialog);
    }

    @Override
    public void onItemViewClick(AssayItemBean data) {
        super.onItemViewClick(data);
    }

    @Override
    public void setData(final AssayItemBean bean) {
        super.setData(bean);
        // The position is captured at bind time and reused by delete and by the dialogs'
        // notifyItemChanged; the rebind after each change refreshes it.
        final int position = getAdapterPosition();
        // The bottom layout shows only when the adapter position equals the data list size, for
        // example position 5 in a list of 5 items, and it is hidden for every other row.
        if (position == mAdapter.getDataList().size()) {
            itemBottomLayout.setVisibility(View.VISIBLE);
        } else {
            itemBottomLayout.setVisibility(View.GONE);
        }

        if (null != bean) {
            itemName.setText(bean.getName());
            itemAliasName.setText("(" + bean.getEnglishName() + ")");
            //显示单位以及高低箭头
            final String assayType = bean.getTypeFlag();
            String referenceHigerUnit = "";//参考最高值
            String referenceLowUnit = "";//参考最低值
            //N:数值 T:文字 S:选择
            if ("N".equals(assayType)) {
                itemValueUnit.setVisibility(View.GONE);
                itemValueImg.setVisibility(View.GONE);
                if (bean.getAnswer() != null && !bean.getAnswer().isEmpty()) {
                    List<AssayItemUnitBean> itemUnitsList = bean.getItemUnits();
                    if (null != itemUnitsList) {
                        if (!TextUtils.isEmpty(bean.getUnit())) {
                            itemValueUnit.setText("(" + bean.getUnit() + ")");
                            for (AssayItemUnitBean Bean : itemUnitsList) {
                                if (bean.getUnit().equals(Bean.getUnit())) {
                                    referenceLowUnit = bean.getRefLowValue();
                                    referenceHigerUnit = bean.getRefHighValue();
                                }
                            }
                        } else {
                            itemValueUnit.setText("");
                            referenceLowUnit = "";
                        }
                    } else {
                        itemValueUnit.setText("");
                        referenceLowUnit = "";
                    }
                } else {
                    itemValueUnit.setText("");
                    referenceLowUnit = "";
                }

                //根据参考值显示
                if (!TextUtils.isEmpty(referenceLowUnit) && Float.parseFloat(bean.getAnswer()) < (Float.parseFloat(referenceLowUnit))) {
                    itemValue.setTextColor(Color.parseColor("#FF8352"));
                    itemValueUnit.setTextColor(Color.parseColor("#FF8352"));
                    itemValueImg.setVisibility(View.VISIBLE);
                    itemValueImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.red_down_arrow));

                } else if (!TextUtils.isEmpty(referenceHigerUnit) && Float.parseFloat(bean.getAnswer()) > (Float.parseFloat(referenceHigerUnit))) {
                    itemValue.setTextColor(Color.parseColor("#fe7bad"));
                    itemValueUnit.setTextColor(Color.parseColor("#fe7bad"));
                    itemValueImg.setVisibility(View.VISIBLE);
                    itemValueImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.red_up_arrow));

                } else {
                    itemValueImg.setVisibility(View.GONE);
                    itemValue.setTextColor(Color.parseColor("#64d773"));
                    itemValueUnit.setTextColor(Color.parseColor("#64d773"));
                }
                // The unit view is shown at the end of this branch even when its text was set
                // empty.
                itemValueUnit.setVisibility(View.VISIBLE);
            } else if ("T".equals(assayType)) {
                itemValueUnit.setVisibility(View.GONE);
                itemValueImg.setVisibility(View.GONE);
            } else if ("S".equals(assayType)) {
                itemValueImg.setVisibility(View.GONE);
                itemValueUnit.setVisibility(View.GONE);
                // An answered choice uses the in-range colour; without an answer the colour is
                // left unchanged.
                if (bean.getAnswer() != null && !bean.getAnswer().isEmpty()) {
                    itemValue.setTextColor(Color.parseColor("#64d773"));
                }
            }
            if (!TextUtils.isEmpty(bean.getAnswer())) {
                itemValue.setText(bean.getAnswer());
            } else {
                itemValue.setText("");
            }

            itemDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deleting needs a second confirmation; cancel only closes the prompt.
                    final SimpleSelectDialog dialog = new SimpleSelectDialog(mContext, "确认删除吗?", "确定", "取消");
                    dialog.show();
                    dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                        @Override
                        public void doCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void doConfirm() {
                            mAdapter.remove(position);
                            // A full refresh rebinds every row, so the positions captured by the
                            // other rows shift along with the removal.
                            mAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    });
                }
            });

            itemModify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dispatches to the dialog that matches the type flag; any other flag makes
                    // modify do nothing.
                    if ("T".equals(assayType)) {
                        showModifyTextDialog(bean, position);
                    } else if ("S".equals(assayType)) {
                        showModifySelectDialog(bean, position);
                    } else if ("N".equals(assayType)) {
                        showModifyNumberDialog(bean, position);
                    }
                }
            });

            itemModifyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps anywhere on the modify area go through itemModify's listener, so both
                    // use the same dispatch.
                    itemModify.performClick();
                }
            });


        }

    }
}
