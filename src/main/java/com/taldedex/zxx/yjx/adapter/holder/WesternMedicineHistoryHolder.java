/*
 * Renders one Western medicine line from a prescription history: name, spec, minimum pack, price,
 * frequency, dose, usage, quantity, comment, insurance mark and maker. A tap opens the history
 * detail screen with the bean as the "westernMedicine" extra. The single dose and the days of
 * treatment are computed from the bean's numeric string fields, and a frequency named "立即" forces
 * one day.
 */
package com.taldedex.zxx.yjx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.activity.WesternMedicinePrescriptionHistoryDetailActivity;
import com.taldedex.zxx.yjx.entity.WesternMedicineBean;

public class WesternMedicineHistoryHolder extends BaseViewHolder<WesternMedicineBean>  {
    private Context mContext;
    private TextView item_western_medicine_name, item_western_medicine_medicalInsurance,
            item_western_medicine_guige, item_western_medicine_mindose, item_western_medicine_single_price,
            item_western_medicine_frequency,item_western_medicine_dose, item_western_medicine_take_day,
            item_western_medicine_usage,item_western_medicine_amount,item_western_medicine_comment,item_western_producers_name;
    /**
     * TAG only labels the debug logs of the days calculation.
     */
    private String TAG="WesternMedicineHistoryHolder==";
    public WesternMedicineHistoryHolder(ViewGroup viewGroup, Context mContext) {
        super(viewGroup, R.layout.item_western_medicine_history_list_recycleview);
        this.mContext=mContext;
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        item_western_medicine_name=(TextView)findViewById(R.id.item_western_medicine_name);
        item_western_medicine_medicalInsurance=(TextView)findViewById(R.id.item_western_medicine_medicalInsurance);
        item_western_medicine_guige=(TextView)findViewById(R.id.item_western_medicine_guige);
        item_western_medicine_mindose=(TextView)findViewById(R.id.item_western_medicine_mindose);
        item_western_medicine_single_price=(TextView)findViewById(R.id.item_western_medicine_single_price);
        item_western_medicine_frequency=(TextView)findViewById(R.id.item_western_medicine_frequency);
        item_western_medicine_dose=(TextView)findViewById(R.id.item_western_medicine_dose);
        item_western_medicine_take_day=(TextView)findViewById(R.id.item_western_medicine_take_day);
        item_western_medicine_usage=(TextView)findViewById(R.id.item_western_medicine_usage);
        item_western_medicine_amount=(TextView)findViewById(R.id.item_western_medicine_amount);
        item_western_medicine_comment=(TextView)findViewById(R.id.item_western_medicine_comment);
        item_western_producers_name=(TextView)findViewById(R.id.item_western_medicine_producers_name);

    }
    @Override
    public void onItemViewClick(WesternMedicineBean object) {
        super.onItemViewClick(object);
        // The bean is passed whole in the intent, so the detail screen gets every field this row
        // had.
        Intent intent = new Intent(mContext, WesternMedicinePrescriptionHistoryDetailActivity.class);
        intent.putExtra("westernMedicine",object);
        mContext.startActivity(intent);
    }

    @Override
    public void setData(final WesternMedicineBean object) {
        super.setData(object);
        if (object != null) {
            item_western_medicine_name.setText(object.getMedicineName());//西药名称
            item_western_medicine_guige.setText("规格：" + object.getNorm());//规格
            //最小包装信息的数量
            item_western_medicine_mindose.setText("最小剂量：" + object.getMinPackQuantity()+object.getMinPackUnit());//西药最小包装单位
            item_western_medicine_single_price.setText("单价：" + object.getUnitPrice() + "元");
            String frequencyName = object.getFrequencyName();
            // A null frequency name shows an empty value instead of the word "null".
            if(frequencyName==null){
                frequencyName = "";
            }else{
                frequencyName  = object.getFrequencyName();
            }
            item_western_medicine_frequency.setText("频次：" + frequencyName);//使用频次
            try {
                // The single dose is dose times minPackQuantity. For example, dose "0.5" and
                // quantity "10" give 5.0, shown as "5.00" with the pack unit.
                float tempValue = (Float.valueOf(object.getDose())*Float.valueOf(object.getMinPackQuantity()));
                item_western_medicine_dose.setText("单次用量：" + String.format("%.2f",tempValue) +object.getMinPackUnit());//单次用量
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }

            String usageName = "";
            if(object.getUsageName()!=null){
                usageName = object.getUsageName();
            }
            item_western_medicine_usage.setText("用法：" + usageName);//使用方法
            // Only the amount number is coloured through the HTML font tag. The unit follows it in
            // plain text.
            String amount = "数量：<font color= \"#eb6877\" >" + object.getAmount() + "</font>" + object.getUnit();
            item_western_medicine_amount.setText(Html.fromHtml(amount));//数量
            // With no comment the TextView is cleared, so a recycled row does not show another
            // item's comment.
            if(!TextUtils.isEmpty(object.getComment())){
                item_western_medicine_comment.setText("备注：" + object.getComment());//备注
            }else{
                item_western_medicine_comment.setText("");
            }

            // The insurance mark shows only for the exact value "Y".
            if("Y".equals(object.getMedicalInsurance())){//是否是医保药目：Y是
                item_western_medicine_medicalInsurance.setVisibility(View.VISIBLE);
            }else{
                item_western_medicine_medicalInsurance.setVisibility(View.GONE);
            }
            // Days are computed only when all four inputs are non-empty. Otherwise the label is
            // cleared.
            if(!TextUtils.isEmpty(object.getAmount())&&!TextUtils.isEmpty(object.getMinPackConversionRate())&&
                    !TextUtils.isEmpty(object.getFrequency())&&!TextUtils.isEmpty(object.getDose())){
                // a is the total in minimum units: amount times the conversion rate.
                Float a = Float.valueOf(object.getAmount())*Float.valueOf(object.getMinPackConversionRate());
                LogUtil.logDebug(TAG,"a=="+a);
                // b is the daily use: frequency times dose.
                Float b = Float.valueOf(object.getFrequency())*Float.valueOf(object.getDose());
                LogUtil.logDebug(TAG,"b=="+b);
                Float c = a/b;
                LogUtil.logDebug(TAG,"c=="+c);
                // The days are rounded up and printed as a double. For example, amount 2, rate 10,
                // frequency 3 and dose 2 give 20 / 6 ≈ 3.33, shown as "4.0天".
                String takeDay = String.valueOf(Math.ceil(c));
                item_western_medicine_take_day.setText("用药天数：" + takeDay+"天");//用药天数
            }else{
                item_western_medicine_take_day.setText("");
            }
            // This check runs after the calculation, so "立即" replaces any computed value with one
            // day.
            if("立即".equals(object.getFrequencyName())){
                item_western_medicine_take_day.setText("用药天数：" + 1+"天");
            }
            if(!TextUtils.isEmpty(object.getManufacturer())){
                item_western_producers_name.setText("厂商："+object.getManufacturer());
            }
        }
    }

}
