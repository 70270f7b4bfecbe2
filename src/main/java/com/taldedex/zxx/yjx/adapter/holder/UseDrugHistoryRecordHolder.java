/*
 * Binds one medication history row. It shows the start and end dates, days of use computed from
 * the start, end and stop dates, the medicine name, frequency, dose, usage, regularity (in a
 * colour) and stop time. A mType of "look" makes the row read-only, with swipe-delete hidden and
 * its click ignored. Confirming a delete calls deleteUseDrugRecord, which calls the delete API and
 * then finds and removes the row by id. It posts RefreshHealthConclusionHomeHistoryDataEvent, and
 * also HistoryUseDrugRecordListRefreshEvent once the list is empty. The context must be a
 * UseDrugRecordNewActivity, because the delete path casts it for loading and toasts.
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

import cn.lemon.view.adapter.BaseViewHolder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.view.swipelayout.SwipeLayout;
import com.taldedex.zxx.view.swipelayout.SwipeLayoutManager;
import com.taldedex.zxx.yjx.activity.DrugInstructionInfoActivity;
import com.taldedex.zxx.yjx.activity.UseDrugRecordNewActivity;
import com.taldedex.zxx.yjx.adapter.UseDrugHistoryRecordAdapter;
import com.taldedex.zxx.yjx.entity.UseDrugRecordBean;
import com.taldedex.zxx.yjx.eventbus.HistoryUseDrugRecordListRefreshEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshHealthConclusionHomeHistoryDataEvent;

import de.greenrobot.event.EventBus;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class UseDrugHistoryRecordHolder extends BaseViewHolder<UseDrugRecordBean> {

    private TextView startTimeTv;
    private TextView days;
    private TextView endTimeTv;
    private TextView medicineName;
    private TextView medication;//用药规律 规律 不规律
    private TextView frequency;
    private TextView dose;
    private TextView usage;
    private TextView stopTimeTv;
    private TextView swipeDel;

    private SwipeLayout swipelayout;
    private LinearLayout itemLayout;
    private TextView drugInstructionTv;

    private UseDrugHistoryRecordAdapter useDrugRecordAdapter;
    /**
     * "look" means read-only. The value is fixed for the holder's lifetime by the constructor.
     */
    private String mType;
    private Context mContext;

    public UseDrugHistoryRecordHolder(ViewGroup parent, Context context, UseDrugHistoryRecordAdapter adapter, String type) {
        super(parent, R.layout.item_use_drug_list_layout);
        this.mContext = context;
        useDrugRecordAdapter = adapter;
        mType = type;
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        startTimeTv = (TextView) findViewById(R.id.use_drug_start_time_tv);
        days = (TextView) findViewById(R.id.use_drug_days_tv);
        endTimeTv = (TextView) findViewById(R.id.use_drug_end_time_tv);
        medication = (TextView) findViewById(R.id.use_drug_medication_tv);
        medicineName = (TextView) findViewById(R.id.use_drug_medicine_name_tv);
        frequency = (TextView) findViewById(R.id.use_drug_frequency_tv);
        dose = (TextView) findViewById(R.id.use_drug_frequency_dose_tv);
        usage = (TextView) findViewById(R.id.use_drug_usage_tv);
        stopTimeTv = (TextView) findViewById(R.id.use_drug_stop_time_tv);
        swipeDel = itemView.findViewById(R.id.swipe_delete);
        swipelayout = itemView.findViewById(R.id.swipelayout);
        itemLayout = itemView.findViewById(R.id.use_drug_record_item);
        drugInstructionTv = (TextView) findViewById(R.id.drug_instructions_tv);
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
        if (bean != null) {

            // The outer catch takes NumberFormatException and the inner one takes ParseException
            // from the date helpers. In both cases the days text is left unchanged and the error
            // is only logged.
            try {
                if (!TextUtils.isEmpty(bean.getStartTime())) {
                    String startTime = bean.getStartTime();
                    startTimeTv.setText("开始时间：" + startTime);

                    try {
                        int numDays;
                        if (!TextUtils.isEmpty(bean.getEndTime())) {
                            String endTime = bean.getEndTime();
                            endTimeTv.setText("结束时间：" + endTime);

                            //如果结束日期和现在的时间对比   结束日期小于当前日期 => 结束时间 减去开始时间  => 用药时长
                            if (!TextUtils.isEmpty(bean.getStopTime())) {
                                endTime = bean.getStopTime();
                            }
                            // The sign of daysBetween(endTime, today) picks the count. If it is 0
                            // or more, days are counted from the start to today; if it is
                            // negative, days run from the start to the end or stop date.
                            long day = DateUtils.daysBetween(endTime, DateUtils.getTodayString());
                            if (day >= 0) {
                                numDays = DateUtils.daysSinceDate(startTime);
                            } else {
                                numDays = DateUtils.daysBetween(endTime, startTime);
                            }
                            // The view is made visible again because a recycled holder may have
                            // hidden it for a row with no end time.
                            endTimeTv.setVisibility(View.VISIBLE);
                        } else {
                            //如果结束日期为空
                            endTimeTv.setText("");
                            endTimeTv.setVisibility(View.GONE);
                            //开始日期和服药当前日期计算天数  now-startTime
                            numDays = DateUtils.daysSinceDate(startTime);
                            // With no end time but a stop time, the count runs from the start to
                            // the stop date instead of to today.
                            if (!TextUtils.isEmpty(bean.getStopTime())) {
                                numDays = DateUtils.daysBetween(bean.getStopTime(), startTime);
                            }
                        }
                        // The start day is counted inclusively. A difference of 0 shows "已用药：1天",
                        // and a difference of 6 shows 7 days.
                        numDays += 1;
                        days.setText("已用药：" + numDays + "天");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            medicineName.setText(bean.getMedicineName());
            // Only the exact value "不规律" is coloured c7. Any other value, including null, gets c1.
            if ("不规律".equals(bean.getMedication())) {
                medication.setTextColor(mContext.getResources().getColor(R.color.c7));
            } else {
                medication.setTextColor(mContext.getResources().getColor(R.color.c1));
            }
            frequency.setText(bean.getFrequency());
            // The dose and unit are joined with no separator, so "2" and "mg" give "一次2mg". A null
            // part prints as "null".
            dose.setText("一次"+bean.getSingleDose()+bean.getUnit());
            usage.setText(bean.getUseMethod());
            medication.setText(bean.getMedication());
            stopTimeTv.setText(bean.getStopTime());
        }

        // The "look" check inside the click handler is a second guard alongside hiding the button
        // below, so a read-only row can never start a delete.
        swipeDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("look".equals(mType)) {
                    return;
                }
                final SimpleSelectDialog dialog = new SimpleSelectDialog(mContext, "确认删除吗?", "确定", "取消");
                dialog.show();
                dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                    @Override
                    public void doCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void doConfirm() {
                        // The request is sent before the dialog closes, and the swiped row is then
                        // closed so the list does not leave it half-open.
                        deleteUseDrugRecord(bean.getId());
                        dialog.dismiss();
                        SwipeLayoutManager.getInstance().closeOpenInstance();
                    }
                });
            }
        });
        // Because mType never changes for this holder, the button stays hidden once hidden, and no
        // branch needs to show it again.
        if ("look".equals(mType)) {
            swipeDel.setVisibility(View.GONE);
        }

        // The text is wrapped in <u> so the link to the instructions renders underlined.
        drugInstructionTv.setText(Html.fromHtml("<u>说明书></u>"));
        drugInstructionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DrugInstructionInfoActivity.class);
                // Only the medicine id is passed, and the instructions screen uses it to find the
                // medicine.
                intent.putExtra("medicineId", bean.getMedicineId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Only the id is passed in, not a position, because the row is found again by id when the
     * response arrives. Loading is shown here and dismissed first in both callbacks.
     */
    private void deleteUseDrugRecord(final String id) {
        ((UseDrugRecordNewActivity) mContext).showLoading();
        ApiRequests.deleteMedicineRecordById(id, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("UseDrugHistoryRecordHolder---", response.toString());
                ((UseDrugRecordNewActivity) mContext).dismissLoading();
                try {
                    JSONObject object = new JSONObject(response.toString());
                    // optString returns an empty string for a missing key instead of throwing. A
                    // reply without "status" therefore takes the else branch and toasts whatever
                    // "msg" holds, possibly an empty string.
                    if (object.optString("status").equals("200")) {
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
                        // The list is refreshed even when the id was not found, for example if the
                        // row was already removed.
                        useDrugRecordAdapter.notifyDataSetChanged();
                        // The extra event is posted only when the last row has gone, so a
                        // subscriber can react to the list becoming empty.
                        if (useDrugRecordAdapter.getDataList().size() == 0) {
                            EventBus.getDefault().post(new HistoryUseDrugRecordListRefreshEvent("refresh"));
                        }
                        ((UseDrugRecordNewActivity) mContext).showToast("删除成功");
                    } else {
                        String msg = object.optString("msg");
                        ((UseDrugRecordNewActivity) mContext).showToast(msg);
                    }
                } catch (JSONException e) {
                    // This catch can only be reached from re-parsing the response string. Loading
                    // was already dismissed above, so the second call just repeats it.
                    e.printStackTrace();
                    ((UseDrugRecordNewActivity) mContext).dismissLoading();
                }
            }
        }, new Response.ErrorListener() {
            // A failed request only dismisses loading. No toast is shown and the list is left
            // unchanged.
            @Override
            public void onErrorResponse(VolleyError error) {
                ((UseDrugRecordNewActivity) mContext).dismissLoading();
            }
        });
    }
}
