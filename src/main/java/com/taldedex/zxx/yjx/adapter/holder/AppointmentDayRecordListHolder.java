/*
 * Shows one booked appointment as a list row and lets the user cancel it. setData writes the type
 * title and a booking time line. It then attaches a listener to the cancel button that asks for
 * confirmation in a dialog. On confirmation, deleteLifeRecord asks the server to mark the record
 * deleted; on success it removes the row from the adapter and posts a refresh event on the
 * EventBus. The context is cast to AddNewAppointmentActivity for the loading indicator and toasts,
 * so the holder works only inside that activity.
 */
package com.taldedex.zxx.yjx.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.yjx.activity.AddNewAppointmentActivity;
import com.taldedex.zxx.yjx.adapter.AppointmentDayRecordListAdapter;
import com.taldedex.zxx.yjx.entity.BespeakPatientBean;
import com.taldedex.zxx.yjx.eventbus.RefreshLifeRecordDayNumEvent;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentDayRecordListHolder extends BaseViewHolder<BespeakPatientBean> {
    private String TAG = "AppointmentDayRecordListHolder===";

    private TextView type;
    private TextView appointmentTimeTv;
    private TextView timeNumber;
    private TextView cancelAppointment;

    private Context mContext;
    private AppointmentDayRecordListAdapter mAdapter;

    public AppointmentDayRecordListHolder(ViewGroup parent, Context context, AppointmentDayRecordListAdapter adapter) {
        super(parent, R.layout.item_add_appointment_record_layout);
        this.mContext = context;
        this.mAdapter = adapter;
    }

    /**
     * pos is the adapter position read when the user confirmed; the callbacks capture it and use
     * it unchanged when the response arrives. The loading indicator is shown before the request
     * and dismissed in both the success and the error callback.
     */
    private void deleteLifeRecord(final BespeakPatientBean itemBean, final int pos) {
        ((AddNewAppointmentActivity) mContext).showLoading();
        ApiRequests.markRecordDeleted(itemBean.getId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                ((AddNewAppointmentActivity) mContext).dismissLoading();
                try {
                    // Success means only a status of "200" as a string; any other status shows the
                    // server's msg as a toast. A missing status or msg field raises JSONException,
                    // which is only printed, so no toast appears.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getString("status").equals("200")) {
                        // The row is removed before notifyDataSetChanged so the redraw uses the
                        // shorter list, and only then does a RefreshLifeRecordDayNumEvent carrying
                        // "refresh" go to subscribers.
                        mAdapter.remove(pos);
                        mAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new RefreshLifeRecordDayNumEvent("refresh"));
                    } else {
                        String msg = jsonObject.getString("msg");
                        if (msg != null)
                            ((AddNewAppointmentActivity) mContext).showToast(msg);
                        else
                            ((AddNewAppointmentActivity) mContext).showToast("删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Any network or server error just closes the loading indicator and shows the
            // delete-failed toast; the row stays in the list.
            @Override
            public void onErrorResponse(VolleyError error) {
                ((AddNewAppointmentActivity) mContext).dismissLoading();
                ((AddNewAppointmentActivity) mContext).showToast("删除失败");
            }
        });
    }


    @Override
    public void onInitializeView() {
        super.onInitializeView();
        type = (TextView) findViewById(R.id.add_appointment_type);
        appointmentTimeTv = (TextView) findViewById(R.id.add_appointment_appointment_time);
        timeNumber = (TextView) findViewById(R.id.add_appointment_time_contact_number);
        cancelAppointment = (TextView) findViewById(R.id.add_appointment_cancel_appointment_btn);
    }

    @Override
    public void onItemViewClick(BespeakPatientBean object) {
        super.onItemViewClick(object);
    }

    @Override
    public void setData(final BespeakPatientBean itemBean) {
        super.setData(itemBean);
        if (itemBean != null) {
            type.setText(itemBean.getTypeTitle());
            String appTime = itemBean.getBookTime();
            SimpleDateFormat sf0 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sf3 = new SimpleDateFormat("HH:mm");
            // The booking time must be in "yyyy-MM-dd HH:mm" form. If it is empty or fails to
            // parse, the timeNumber text is left empty.
            timeNumber.setText("");
            if (!TextUtils.isEmpty(appTime)) {
                try {
                    // The parsed time is split into a date text from DateUtils.formatDate and an
                    // HH:mm clock text. These are joined after the "预约时间:" (appointment time)
                    // label and followed by the fixed " 2号" suffix.
                    Date destTime = sf0.parse(appTime);
                    String dateStr = DateUtils.formatDate(destTime);
                    DateUtils.getDayOfWeek(destTime);
                    int hour;
                    Calendar c = Calendar.getInstance();
                    c.setTime(destTime);
                    hour = c.get(Calendar.HOUR_OF_DAY);
                    String timeHHmm = sf3.format(destTime);
                    if (hour < 12)
                        timeNumber.setText("预约时间:" + dateStr+" "+timeHHmm + " 2号");
                    else
                        timeNumber.setText("预约时间:" + dateStr+" "+timeHHmm + " 2号");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // The listener is replaced on every bind, so it always refers to the item now bound to
            // this row.
            cancelAppointment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final SimpleSelectDialog dialog = new SimpleSelectDialog(mContext, "是否确认取消预约?", "是", "否");
                    dialog.show();
                    dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                        @Override
                        public void doCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void doConfirm() {
                            dialog.dismiss();
                            // getAdapterPosition is read only at confirm time, so a row that moved
                            // after earlier deletions is removed at its current position.
                            deleteLifeRecord(itemBean, getAdapterPosition());
                        }
                    });
                }
            });
        }
    }
}
