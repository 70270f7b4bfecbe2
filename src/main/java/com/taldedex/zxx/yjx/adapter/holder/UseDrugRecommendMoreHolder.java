/*
 * Shows one medicine name in a multi-select recommendation list. A tap flips the bean's
 * selectFlag, announces the change on the EventBus as an AddDelUseDrugEvent, and redraws the
 * adapter so the checkbox follows the flag.
 */
package com.taldedex.zxx.yjx.adapter.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.adapter.UseDrugRecommendMoreListAdapter;
import com.taldedex.zxx.yjx.entity.AddDelUseDrugEvent;
import com.taldedex.zxx.yjx.entity.UseDrugRecordMedicineNameBean;

import de.greenrobot.event.EventBus;

public class UseDrugRecommendMoreHolder extends BaseViewHolder<UseDrugRecordMedicineNameBean> {
    private Context mContext;
    private UseDrugRecommendMoreListAdapter mAdapter;
    /**
     * medicineMame is used as named. It shows the bean's name.
     */
    TextView medicineMame;
    private CheckBox checkBox;
    TextView isUsingDrugTv;
    public UseDrugRecommendMoreHolder(ViewGroup viewGroup, Context mContext,UseDrugRecommendMoreListAdapter mAdapter) {
        super(viewGroup, R.layout.use_drug_record_medicine_name_search_list_item);
        this.mContext=mContext;
        this.mAdapter=mAdapter;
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
        // The event type follows the flag's new state: clearing it posts "del", setting it posts
        // "add".
        if(object.getSelectFlag()){
            object.setSelectFlag(false);
            EventBus.getDefault().post(new AddDelUseDrugEvent("del",object));
        }else{
            object.setSelectFlag(true);
            EventBus.getDefault().post(new AddDelUseDrugEvent("add",object));
        }
        // The whole list is redrawn so setData syncs every checkbox with its bean's flag.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setData(UseDrugRecordMedicineNameBean object) {
        super.setData(object);
        if(object!=null){
            medicineMame.setText(object.getName());
            // The checkbox is always shown in this list, and its state comes only from selectFlag.
            checkBox.setVisibility(View.VISIBLE);
            if(object.getSelectFlag()){
                checkBox.setChecked(true);
            }else{
                checkBox.setChecked(false);
            }
            // The "using" marker shows only for the exact string "1". Any other value, including
            // null, hides it.
            if("1".equals(object.getIsUsingDrugFlag())){
                isUsingDrugTv.setVisibility(View.VISIBLE);
            }else{
                isUsingDrugTv.setVisibility(View.GONE);
            }

        }
    }
}
