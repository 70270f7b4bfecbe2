/*
 * Binds one current medication record to a list row and wires the row's actions. Tapping the row
 * or its edit text opens the record editor. The instruction link opens the drug's leaflet, and the
 * stop text opens a date picker. A valid stop date is sent to the server through stopReminder; on
 * success the row is removed from the shared adapter by id, and events are posted so the home,
 * history and current lists refresh. An mType of "look" makes the row read-only. The holder's
 * context must be a UseDrugRecordNewActivity, because the stop flow casts it to show loading and
 * toasts.
 */
package com.taldedex.zxx.yjx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.lemon.view.adapter.BaseViewHolder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.DateSelectDialog;
import com.taldedex.zxx.view.swipelayout.SwipeLayoutManager;
import com.taldedex.zxx.yjx.activity.DrugInstructionInfoActivity;
import com.taldedex.zxx.yjx.activity.ModifyUseDrugRecordActivity;
import com.taldedex.zxx.yjx.activity.UseDrugRecordNewActivity;
import com.taldedex.zxx.yjx.adapter.UseDrugNowRecordAdapter;
import com.taldedex.zxx.yjx.entity.UseDrugRecordBean;
import com.taldedex.zxx.yjx.eventbus.HistoryUseDrugRecordListRefreshEvent;
import com.taldedex.zxx.yjx.eventbus.NowUseDrugRecordListRefreshEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshHealthConclusionHomeHistoryDataEvent;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class UseDrugNowRecordHolder   extends BaseViewHolder<UseDrugRecordBean> {
    private Context mContext;
    private TextView stopTv,editTv,startTimeTv,medication,
            days,endTimeTv,medicineName,frequency,dose,usage,drugInstructionTv;
    private LinearLayout editLayout,itemLayout;
    private UseDrugNowRecordAdapter useDrugRecordAdapter;
    private String mType;
    /**
     * type is fixed for the holder's life and only compared with "look". The adapter passed in is
     * the one whose data list is edited after a successful stop.
     */
    public UseDrugNowRecordHolder(ViewGroup viewGroup, Context mContext,UseDrugNowRecordAdapter useDrugRecordAdapter,String type) {
        super(viewGroup, R.layout.item_use_drug_now_record);
        this.mContext=mContext;
        this.useDrugRecordAdapter=useDrugRecordAdapter;
        mType=type;
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        // The views are looked up once here, so onInitializeView must run before setData touches
        // any of these fields.
        stopTv=(TextView)findViewById(R.id.use_drug_now_record_stop_tv);
        editTv=(TextView)findViewById(R.id.use_drug_now_record_edit_tv);
        startTimeTv=(TextView)findViewById(R.id.use_drug_start_time_tv);
        days=(TextView)findViewById(R.id.use_drug_days_tv);
        endTimeTv=(TextView)findViewById(R.id.use_drug_end_time_tv);
        medication=(TextView)findViewById(R.id.use_drug_medication_tv);
        medicineName=(TextView)findViewById(R.id.use_drug_medicine_name_tv);
        frequency=(TextView)findViewById(R.id.use_drug_frequency_tv);
        dose=(TextView)findViewById(R.id.use_drug_frequency_dose_tv);
        usage=(TextView)findViewById(R.id.use_drug_usage_tv);
        itemLayout=(LinearLayout)findViewById(R.id.use_drug_record_item);
        editLayout=(LinearLayout)findViewById(R.id.use_drug_now_record_editor_rel);
        drugInstructionTv=(TextView)findViewById(R.id.drug_instructions_tv);
    }
    @Override
    public void onItemViewClick(UseDrugRecordBean object) {
        super.onItemViewClick(object);

    }

    @Override
    public void onItemViewLongClick(UseDrugRecordBean object) {
        super.onItemViewClick(object);

    }

    @Override
    public void setData(final UseDrugRecordBean bean) {
        super.setData(bean);
        if(bean!=null){
            try {
                if(!TextUtils.isEmpty(bean.getStartTime())){
                    // i ends up as the number of days the drug has been taken. It is only shown
                    // when a start time exists.
                    int i = 0;
                    String startTime = bean.getStartTime();
                    startTimeTv.setText("开始时间："+startTime);
                    try {
                        if(!TextUtils.isEmpty(bean.getEndTime())){
                            String endTime = bean.getEndTime();
                            endTimeTv.setText("结束时间："+endTime);
                            // If daysBetween(endTime, today) is zero or more, the count runs from
                            // the start date by daysSinceDate. Otherwise it runs from start to
                            // end.
                            if(DateUtils.daysBetween(endTime, DateUtils.getTodayString())>=0){
                                i = DateUtils.daysSinceDate(startTime);
                            }else{
                                i = DateUtils.daysBetween(endTime,startTime);
                            }
                            endTimeTv.setVisibility(View.VISIBLE);
                        }else{
                            endTimeTv.setText("");
                            endTimeTv.setVisibility(View.GONE);
                            i = DateUtils.daysSinceDate(startTime);
                        }
                        // The count is made inclusive: if the helper returns 2, the label reads
                        // "已用药：3天".
                        i++;
                        days.setText("已用药："+i+"天");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            medicineName.setText(bean.getMedicineName());
            // Only the exact status "不规律" gets colour c7. Every other value, including null, gets
            // c1.
            if("不规律".equals(bean.getMedication())){
                medication.setTextColor(mContext.getResources().getColor(R.color.c7));
            }else{
                medication.setTextColor(mContext.getResources().getColor(R.color.c1));
            }
            frequency.setText(bean.getFrequency());//使用频次
            dose.setText("一次"+bean.getSingleDose()+bean.getUnit());
            usage.setText(bean.getUseMethod());//使用方法
            medication.setText(bean.getMedication());//用药状态
        }
        // The listeners are set again on each bind, so each one captures the bean currently shown
        // rather than an earlier one in a recycled row.
        stopTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final DateSelectDialog dialog = new DateSelectDialog(mContext, "", false);
                dialog.setTitle("选择停用时间");
                dialog.show();
                dialog.setClickListener(new DateSelectDialog.ClickListenerInterface() {
                    public void doConfirm(String seltime) {
                        // The chosen date, the start time and today are all parsed with the same
                        // yyyy-MM-dd pattern. Comparing their millisecond values therefore
                        // compares whole days.
                        SimpleDateFormat simp = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            long time = (simp.parse(seltime)).getTime();
                            String startTime = bean.getStartTime();
                            if(!TextUtils.isEmpty(startTime)){
                                // A stop date equal to the start date passes, because only a
                                // strictly earlier one is rejected.
                                if(time<(simp.parse(startTime)).getTime()){
                                    Toast.makeText(mContext, "选择的日期应大于等于开始日期!", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            // Today itself is allowed. A future date keeps the dialog open with a
                            // toast.
                            if(time>simp.parse(DateUtils.getTodayString()).getTime()){
                                Toast.makeText(mContext, "选择的日期应小于等于当前日期！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The dialog closes only after both checks pass, so the user can pick
                            // again after a rejection.
                            dialog.dismiss();
                            stopUseDrugRecord(bean.getId(),seltime);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
       itemLayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // In "look" mode the row tap does nothing. The edit text shares this check because
               // it delegates here.
               if("look".equals(mType)){
                   return;
               }
               Intent intent = new Intent(mContext, ModifyUseDrugRecordActivity.class);
               intent.putExtra("type", "modify");
               intent.putExtra("id", bean.getId());
               mContext.startActivity(intent);
               SwipeLayoutManager.getInstance().closeOpenInstance();
           }
       });
        editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // performClick runs the row's listener, so edit and row tap follow one path.
                itemLayout.performClick();
            }
        });
        drugInstructionTv.setText(Html.fromHtml("<u>说明书></u>"));
        drugInstructionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DrugInstructionInfoActivity.class);
                intent.putExtra("medicineId",bean.getMedicineId());
                mContext.startActivity(intent);

            }
        });
        // Only hiding is done here. The layout is shown by default from the item layout.
        if("look".equals(mType)){
            editLayout.setVisibility(View.GONE);
        }
    }
    /**
     * id is final because the response callback uses it to find the row again.
     */
    private void stopUseDrugRecord(final String id,String endTime){
        ((UseDrugRecordNewActivity)mContext).showLoading();
        ApiRequests.stopReminder(id, endTime,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("UseDrugNowRecordHolder---",response.toString());
                ((UseDrugRecordNewActivity)mContext).dismissLoading();
                try {
                    JSONObject object = new JSONObject(response.toString());
                    String status = object.optString("status");
                    // optString yields an empty string when status is missing, so this comparison
                    // cannot throw on a missing key.
                    if (status.equals("200")) {
                        //当前健康数据的首页展示数据时实时刷新的
                        EventBus.getDefault().post(new RefreshHealthConclusionHomeHistoryDataEvent("refresh"));
                        // The row is looked up by id when the response arrives, because its
                        // position may have changed since it was tapped.
                        int position = -1;
                        for (int i = 0; i < useDrugRecordAdapter.getDataList().size(); i++) {
                            if (TextUtils.equals(id, useDrugRecordAdapter.getDataList().get(i).getId())) {
                                position = i;
                                break;
                            }
                        }
                        if (position >= 0) {
                            useDrugRecordAdapter.remove(position);
                        }
                        // The notify call runs even when no row matched, so the list is redrawn
                        // either way.
                        useDrugRecordAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new HistoryUseDrugRecordListRefreshEvent("refresh"));
                        // When the last current record is stopped, the current list is asked to
                        // refresh as well.
                        if(useDrugRecordAdapter.getDataList().size()==0){
                            EventBus.getDefault().post(new NowUseDrugRecordListRefreshEvent("refresh"));
                        }
                        ((UseDrugRecordNewActivity)mContext).showToast("停用成功");
                    } else {
                        // On a non-200 status the server's msg is toasted, and the list is left
                        // untouched.
                        String msg = object.optString("msg");
                        ((UseDrugRecordNewActivity)mContext).showToast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ((UseDrugRecordNewActivity)mContext).dismissLoading();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ((UseDrugRecordNewActivity)mContext).dismissLoading();
            }
        });
    }
}
