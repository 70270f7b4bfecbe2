/*
 * Shows one medicine name in a single-choice search list. A tap returns the chosen bean to the
 * AddSingleSearchUseDrugActivity as an activity result and closes it. The row marks drugs already
 * in use when the flag is "1".
 */
package com.taldedex.zxx.yjx.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.activity.AddSingleSearchUseDrugActivity;
import com.taldedex.zxx.yjx.entity.UseDrugRecordMedicineNameBean;

public class UseDrugRecordMedicineNameSearchHolder extends BaseViewHolder<UseDrugRecordMedicineNameBean> {
    private Context mContext;
    TextView medicineMame;
    private CheckBox checkBox;
    TextView isUsingDrugTv;
    public UseDrugRecordMedicineNameSearchHolder(ViewGroup viewGroup, Context mContext) {
        super(viewGroup, R.layout.use_drug_record_medicine_name_search_list_item);
        this.mContext=mContext;
    }
    @Override
    public void onInitializeView() {
        super.onInitializeView();
        medicineMame=(TextView)findViewById(R.id.item_use_drug_record_medicine_name);
        checkBox=(CheckBox)findViewById(R.id.item_use_drug_choose_check);
        isUsingDrugTv=(TextView)findViewById(R.id.item_use_drug_record_medicine_using_drug);
    }
    @Override
    public void onItemViewClick( UseDrugRecordMedicineNameBean object) {
        super.onItemViewClick(object);
        // The result is returned only when the holder lives in AddSingleSearchUseDrugActivity. In
        // any other context a tap does nothing.
        if(mContext instanceof AddSingleSearchUseDrugActivity){
            Intent intent = new Intent();
            // The bean travels as the "drugBean" extra. The caller reads it back under the same
            // key with RESULT_OK.
            intent.putExtra("drugBean",object);
            ((AddSingleSearchUseDrugActivity)mContext).setResult(Activity.RESULT_OK,intent);
            ((AddSingleSearchUseDrugActivity)mContext).finish();
        }
    }

    @Override
    public void setData(UseDrugRecordMedicineNameBean object) {
        super.setData(object);
        if(object!=null){
            medicineMame.setText(object.getName());
            // The marker is shown only for the exact flag "1". With any other value it is hidden,
            // so a recycled row does not keep it.
            if("1".equals(object.getIsUsingDrugFlag())){
                isUsingDrugTv.setVisibility(View.VISIBLE);
            }else{
                isUsingDrugTv.setVisibility(View.GONE);
            }
        }
    }
}
