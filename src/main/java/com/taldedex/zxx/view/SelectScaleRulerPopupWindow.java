/*
 * Shows a popup where an amount is picked on a ruler. The chosen amount is echoed in a read-only
 * text field, and the energy, carbohydrate, protein and fat values are recomputed for that amount.
 * The constructor copies the incoming food bean and parses its expand JSON into expandBean. It
 * then sets the ruler's range and decimal precision from the interval, and seeds the value from
 * the given current value or from the midpoint of the reference range. Ruler moves write the new
 * amount into the text field and into the copy's content, then setData rescales the per-100
 * nutrient figures. Confirm checks the text against the range and hands the copy to the listener.
 */
package com.taldedex.zxx.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.DietitianFoodBean;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.view.scaleruler.SimpleRulerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class SelectScaleRulerPopupWindow extends PopupWindow {
    private final TextView selectBottomAssayTitle;
    private final TextView selectBottomAssayRemark;
    private final EditText selectScaleValue;
    private final TextView selectScaleValueUnit;
    private final TextView curve_popu_confirm;
    private final TextView curve_popu_cancel;
    private final TextView text_cal;
    /**
     * Receives Delete callbacks. Confirm calls the constructor's selectListener instead, so
     * replacing this field through setOnSelectListener only changes who gets Delete.
     */
    public OnRulerSelectListener onSelectListener;
    private TextView text_carbohydrate;
    private TextView text_protein;
    private TextView text_fat;
    private ImageView image;
    private String scaleRulerValue;
    private final SimpleRulerView mWeightRulerView;
    private final View mMenuView;
    private View delete_button;
    /**
     * Working copy filled in the constructor. Only this copy has its content and energy changed,
     * and it is the bean both callbacks receive.
     */
    private DietitianFoodBean dietitianFoodBean = new DietitianFoodBean();

    public void setOnSelectListener(OnRulerSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;

    }

    /**
     * intervalValue picks the precision: 0.1, 0.01 and 0.001 give 1, 2 and 3 decimals, and any
     * other step gives whole numbers. A currentValue of "X" starts at the midpoint of refLowValue
     * and refHightValue; any other value must parse as a float. The ruler's upper bound is
     * refMaxValue, or refHightValue when refMaxValue is 0.
     */
    public SelectScaleRulerPopupWindow(final DietitianFoodBean dietitian, final Context context, String title, String unit, String currentValue, final float refLowValue, final float refHightValue, final float refMinValue, final float refMaxValue, final float intervalValue, final OnRulerSelectListener selectListener) {
        super(context);
        // Only these eight fields are copied; anything else on the incoming bean stays at the new
        // bean's defaults.
        dietitianFoodBean.setContent(dietitian.getContent());
        dietitianFoodBean.setEnergy(dietitian.getEnergy());
        dietitianFoodBean.setExpand(dietitian.getExpand());
        dietitianFoodBean.setCategoryCode(dietitian.getCategoryCode());
        dietitianFoodBean.setCategoryTitle(dietitian.getCategoryTitle());
        dietitianFoodBean.setCoverUrl(dietitian.getCoverUrl());
        dietitianFoodBean.setId(dietitian.getId());
        dietitianFoodBean.setTitle(dietitian.getTitle());

        Gson gson = new Gson();
        Type type = new TypeToken<expandBean>() {
        }.getType();
        // Parsed once here; the ruler listener captures this object and reuses it on every later
        // setData call.
        expandBean expandBean = gson.fromJson(dietitianFoodBean.getExpand(), type);


        this.onSelectListener = selectListener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.select_scale_ruler_popu_layout, null);


        image = (ImageView) mMenuView.findViewById(R.id.image);
        ImageLoader.loadImageWithPlaceholder(ZxxApplication.getInstance(), dietitianFoodBean.getCoverUrl(), image, R.drawable.default_120_120);
        text_cal = (TextView) mMenuView.findViewById(R.id.text_cal);
        text_carbohydrate = (TextView) mMenuView.findViewById(R.id.text_carbohydrate);
        text_protein = (TextView) mMenuView.findViewById(R.id.text_protein);
        text_fat = (TextView) mMenuView.findViewById(R.id.text_fat);


        // An empty amount is treated as 100, which matches setData's division by 100, so the
        // stored figures below are shown unscaled.
        if (TextUtils.isEmpty(dietitianFoodBean.getContent())) {
            dietitianFoodBean.setContent("100");
        }

        //设置默认克数
        if (!"100".equals(dietitianFoodBean.getContent())) {
            // Any other amount is rescaled; for example, content "50" halves each nutrient figure.
            setData(dietitianFoodBean, expandBean);
        } else {
            text_cal.setText(dietitianFoodBean.getEnergy());
            text_carbohydrate.setText(expandBean.getCn());
            text_protein.setText(expandBean.getPn());
            text_fat.setText(expandBean.getFn());
        }


        curve_popu_confirm = (TextView) mMenuView.findViewById(R.id.select_bottom_popu_confirm);
        curve_popu_cancel = (TextView) mMenuView.findViewById(R.id.select_bottom_popu_cancel);
        //标准名称
        selectBottomAssayTitle = (TextView) mMenuView.findViewById(R.id.select_bottom_assay_title);
        delete_button = mMenuView.findViewById(R.id.delete_button);

        //标准参考范围
        selectBottomAssayRemark = (TextView) mMenuView.findViewById(R.id.select_bottom_assay_remark);
        //标准数值
        selectScaleValue = (EditText) mMenuView.findViewById(R.id.select_scale_value);
        // Disabled, so its text only changes through the setText calls in this class, mostly from
        // the ruler listener.
        selectScaleValue.setEnabled(false);

        // 1000 × interval identifies the step: 0.1 gives 100, 0.01 gives 10 and 0.001 gives 1.
        // These three steps allow a decimal point; every other step allows digits only.
        if (1000.0f * intervalValue == 100) {
            selectScaleValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (1000.0f * intervalValue == 10) {
            selectScaleValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else if (1000.0f * intervalValue == 1) {
            selectScaleValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        } else {
            selectScaleValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectListener != null) {
                    onSelectListener.Delete(dietitianFoodBean);
                }
            }
        });
        //动态根据不同单位来控制小数点后几位数：
        selectScaleValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Empty text returns early, so parseFloat below never receives "".
                if (TextUtils.isEmpty(charSequence)) {
                    return;
                } else {
                    // Same step mapping as above, used to cap the number of decimals at 1, 2 or 3.
                    if (1000.0f * intervalValue == 100) {
                        limitDigit(charSequence, 1);
                    } else if (1000.0f * intervalValue == 10) {
                        limitDigit(charSequence, 2);
                    } else if (1000.0f * intervalValue == 1) {
                        limitDigit(charSequence, 3);
                    }

                    // a lone "." becomes "0."
                    if (charSequence.toString().trim().equals(".")) {
                        charSequence = "0" + charSequence;
                        selectScaleValue.setText(charSequence);
                        // Puts the cursor after the two characters of "0.".
                        selectScaleValue.setSelection(2);
                    }
                    // Only values strictly inside the ruler range move the ruler; a value on or
                    // beyond either bound leaves it where it was.
                    if (Float.parseFloat(String.valueOf(charSequence)) < (refMaxValue == 0 ? refHightValue : refMaxValue) && Float.parseFloat(String.valueOf(charSequence)) > refMinValue) {
                        mWeightRulerView.setSelectedValue(Float.parseFloat(String.valueOf(charSequence)));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //标准数值单位
        selectScaleValueUnit = (TextView) mMenuView.findViewById(R.id.select_scale_value_unit);

        //标尺
        mWeightRulerView = (SimpleRulerView) mMenuView.findViewById(R.id.ruler_weight);
        //设置标尺尺寸
        //标准参考最大值
        mWeightRulerView.setMaxValue(refMaxValue == 0 ? refHightValue : refMaxValue);
        //标准参考最小值
        mWeightRulerView.setMinValue(refMinValue);
        //最小单位值
        mWeightRulerView.setIntervalValue(intervalValue);


        // Pattern for whole-number steps; it is replaced below for the three decimal steps.
        String dfStr = "#0";

        if (1000.0f * intervalValue == 100) {
            mWeightRulerView.setRetainLength(1);
            dfStr = "#.0";
        } else if (1000.0f * intervalValue == 10) {
            mWeightRulerView.setRetainLength(2);
            dfStr = "#.00";
        } else if (1000.0f * intervalValue == 1) {
            mWeightRulerView.setRetainLength(3);
            dfStr = "#.000";
        }

        if (currentValue.equals("X")) {
            // US symbols keep the decimal separator as '.', which Float.parseFloat needs.
            DecimalFormat df = new DecimalFormat(dfStr, DecimalFormatSymbols.getInstance(Locale.US));
            // Worked example: low 3.9, high 6.1 and interval 0.1 give a midpoint of 5.0, formatted
            // as "5.0". With whole steps, low 50 and high 150 give "100".
            String str = df.format((refLowValue + refHightValue) / 2);
            float num = Float.parseFloat(str);

            if (1000.0f * intervalValue == 100) {
                // For decimal steps the text is rebuilt from the float, so "#.0" output such as
                // ".5" is shown as "0.5".
                selectScaleValue.setText(String.valueOf(num));
                selectScaleValue.setSelection(selectScaleValue.getText().toString().trim().length());
                scaleRulerValue = String.valueOf(num);
            } else if (1000.0f * intervalValue == 10) {
                selectScaleValue.setText(String.valueOf(num));
                selectScaleValue.setSelection(selectScaleValue.getText().toString().trim().length());
                scaleRulerValue = String.valueOf(num);
            } else if (1000.0f * intervalValue == 1) {
                selectScaleValue.setText(String.valueOf(num));
                selectScaleValue.setSelection(selectScaleValue.getText().toString().trim().length());
                scaleRulerValue = String.valueOf(num);
            } else {
                // Whole-number steps show the formatted string unchanged.
                selectScaleValue.setText(str);
                selectScaleValue.setSelection(selectScaleValue.getText().toString().trim().length());
                scaleRulerValue = str;
            }
            mWeightRulerView.setSelectedValue(num);

        } else{
            selectScaleValue.setText(currentValue);
            // A non-numeric currentValue makes parseFloat throw here.
            mWeightRulerView.setSelectedValue(Float.parseFloat(currentValue));
            scaleRulerValue = currentValue;
        }


        //标尺监听事件
        mWeightRulerView.setOnValueChangeListener(new SimpleRulerView.OnValueChangeListener() {
            @Override
            public void onChange(SimpleRulerView ruler, int value, float per) {
                // A zero reading is forced to 1 on both the ruler and the value, so the amount
                // never reads 0.
                if (per == 0) {
                    per = 1;
                    mWeightRulerView.setSelectedValue(1);
                }
                if (1000.0f * intervalValue == 100) {
                    mWeightRulerView.setRetainLength(1);
                    // Decimal steps show the float's own text; for example, 2.5 becomes "2.5".
                    selectScaleValue.setText("" + per);
                    selectScaleValue.setSelection(selectScaleValue.getText().toString().trim().length());
                    scaleRulerValue = "" + per;
                } else if (1000.0f * intervalValue == 10) {
                    mWeightRulerView.setRetainLength(2);
                    selectScaleValue.setText("" + per);
                    selectScaleValue.setSelection(selectScaleValue.getText().toString().trim().length());
                    scaleRulerValue = "" + per;
                } else if (1000.0f * intervalValue == 1) {
                    mWeightRulerView.setRetainLength(3);
                    selectScaleValue.setText("" + per);
                    selectScaleValue.setSelection(selectScaleValue.getText().toString().trim().length());
                    scaleRulerValue = "" + per;
                } else {
                    // Uses the default locale and DecimalFormat's half-even rounding: 12.5 becomes
                    // "12" and 13.5 becomes "14".
                    DecimalFormat df = new DecimalFormat("#0");

                    selectScaleValue.setText(df.format(per));
                    selectScaleValue.setSelection(selectScaleValue.getText().toString().trim().length());
                    scaleRulerValue = df.format(per);
                }

                // The displayed text becomes the copy's content, so setData scales from exactly
                // what is shown.
                dietitianFoodBean.setContent(selectScaleValue.getText().toString());
                setData(dietitianFoodBean, expandBean);

            }
        });

        //设置标准数值单位
        selectScaleValueUnit.setText(unit);


        //设置标准名称
        selectBottomAssayTitle.setText(dietitianFoodBean.getTitle());
        //设置标准参考范围
        selectBottomAssayRemark.setText("参考范围: " + refLowValue + "" + "~" + refHightValue);

        //点击确定按钮
        curve_popu_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text skips the range check and goes straight to the listener.
                String value = selectScaleValue.getText().toString().trim();
                // These bounds are inclusive, unlike the strict check in the text watcher, so a
                // value equal to the minimum or maximum is accepted.
                if (!TextUtils.isEmpty(value) && (Float.parseFloat(value) > (refMaxValue == 0 ? refHightValue : refMaxValue) || Float.parseFloat(value) < refMinValue)) {
                    Toast.makeText(context, "不合法的数据！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Passes the working copy with its updated content and energy.
                selectListener.OnSelectItem(dietitianFoodBean);
                dismiss();
            }
        });


        curve_popu_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }
        });
        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setTouchable(true);

    }

    public interface OnRulerSelectListener {
        public void OnSelectItem(DietitianFoodBean refRange);

        public void Delete(DietitianFoodBean refRange);
    }


    /**
     * Cuts the text to at most decimalsLenght digits after the point. Example: "12.345" with 2 has
     * its dot at index 2, and 6 − 1 − 2 = 3 is more than 2, so subSequence(0, 5) keeps "12.34".
     * The setText call re-enters the text watcher, which now sees two decimals and changes
     * nothing.
     */
    public void limitDigit(CharSequence editable, final int decimalsLenght) {
        //验证数字小数点位数
        if (editable.toString().contains(".")) {
            int index = editable.length() - 1 - editable.toString().indexOf(".");
            if (index > decimalsLenght) {
                editable = editable.toString().subSequence(0, editable.toString().indexOf(".") + decimalsLenght + 1);
                selectScaleValue.setText(editable);
                selectScaleValue.setSelection(editable.length());
            }
        }
    }


    /**
     * Scales the per-100 figures by content / 100 and writes the energy back into the bean.
     * Example: content 150 with cn 20, pn 10 and fn 5 gives a factor of 1.5. That yields 30.00,
     * 15.00 and 7.50, and an energy of 120 + 60 + 67.5 = 247.5, truncated to 247.
     */
    public void setData(DietitianFoodBean dietitianFoodBean, expandBean expandBean) {
        double x = Double.parseDouble(dietitianFoodBean.getContent());
        DecimalFormat df = new DecimalFormat("0.00");
        double calc = x / 100;
        double carbohydrate = calc * Double.parseDouble(expandBean.getCn());
        double protein = calc * Double.parseDouble(expandBean.getPn());
        double fat = calc * Double.parseDouble(expandBean.getFn());
        // Weights cn, pn and fn by 4, 4 and 9; the int cast drops any fraction.
        int value = (int) (carbohydrate * 4 + protein * 4 + fat * 9);
        dietitianFoodBean.setEnergy(value + "");
        text_cal.setText(dietitianFoodBean.getEnergy());
        text_carbohydrate.setText(df.format(carbohydrate));
        text_protein.setText(df.format(protein));
        text_fat.setText(df.format(fat));


    }


    /**
     * Gson target for the expand JSON. setData parses cn, pn and fn as numbers, so they must be
     * numeric strings; the other fields are not read in this class.
     */
    public class expandBean {
        private String cn;
        private String fn;
        private String gi;
        private String gi_status;
        private String pn;
        private String purine;
        private String purine_status;

        public String getCn() {
            return cn;
        }

        public String getFn() {
            return fn;
        }

        public String getGi() {
            return gi;
        }

        public String getGi_status() {
            return gi_status;
        }

        public String getPn() {
            return pn;
        }

        public String getPurine() {
            return purine;
        }

        public String getPurine_status() {
            return purine_status;
        }

        public void setCn(String cn) {
            this.cn = cn;
        }

        public void setFn(String fn) {
            this.fn = fn;
        }

        public void setGi(String gi) {
            this.gi = gi;
        }

        public void setGi_status(String gi_status) {
            this.gi_status = gi_status;
        }

        public void setPn(String pn) {
            this.pn = pn;
        }

        public void setPurine(String purine) {
            this.purine = purine;
        }

        public void setPurine_status(String purine_status) {
            this.purine_status = purine_status;
        }
    }
}
