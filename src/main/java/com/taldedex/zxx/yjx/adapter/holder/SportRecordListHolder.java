/*
 * Binds one sport record row. It shows a type label, start and end times with a morning or
 * afternoon prefix, the duration when both times parse, and the calories as HTML. Swipe-edit and a
 * tap on the row both open AddUpdatePatientSportRecordActivity in "modify" mode with the bean.
 * Swipe-delete asks for confirmation and then calls deleteSportRecord. That method calls the
 * delete API, removes the row from the adapter and posts RefreshSportRecordDayNumEvent. The
 * context must be a LifeRecordActivity, because the delete path casts it to show loading and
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

import cn.lemon.view.adapter.BaseViewHolder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.DateUtils2;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.view.swipelayout.SwipeLayoutManager;
import com.taldedex.zxx.yjx.activity.AddUpdatePatientSportRecordActivity;
import com.taldedex.zxx.yjx.activity.LifeRecordActivity;
import com.taldedex.zxx.yjx.adapter.SportRecordListAdapter;
import com.taldedex.zxx.yjx.entity.SportRecordItemBean;
import com.taldedex.zxx.yjx.eventbus.RefreshSportRecordDayNumEvent;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SportRecordListHolder extends BaseViewHolder<SportRecordItemBean> {
    private String TAG = "SportRecordListHolder===";
    private Context mContext;
    private SportRecordListAdapter mAdapter;
    private TextView startTimeTv;
    private TextView endTimeTv;
    private TextView kalTv;
    private TextView label;
    private TextView intervalTimeTv;
    private LinearLayout itemLayout;
    private TextView swipeEdit;
    private TextView swipeDelete;

    public SportRecordListHolder(ViewGroup parent, Context context, SportRecordListAdapter mAdapter) {
        super(parent, R.layout.item_health_sport_record_layout);
        this.mContext = context;
        this.mAdapter = mAdapter;
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        startTimeTv = (TextView) findViewById(R.id.item_health_sport_start_time_tv);
        endTimeTv = (TextView) findViewById(R.id.item_health_sport_end_time_tv);
        kalTv = (TextView) findViewById(R.id.item_health_sport_record_cal_tv);
        label = (TextView) findViewById(R.id.item_health_sport_record_label_tv);
        intervalTimeTv = (TextView) findViewById(R.id.item_health_sport_record_interval_time_tv);
        itemLayout = (LinearLayout) findViewById(R.id.item_health_sport_record_layout);
        swipeEdit = (TextView) findViewById(R.id.swipe_edit);
        swipeDelete = (TextView) findViewById(R.id.swipe_delete);
    }

    @Override
    public void onItemViewClick(SportRecordItemBean object) {
        super.onItemViewClick(object);
    }

    @Override
    public void setData(final SportRecordItemBean itemBean) {
        super.setData(itemBean);
        if (itemBean != null) {
            // The label's background, colour and text are set again on every bind, so a recycled
            // holder never keeps styling from an earlier row.
            label.setBackground(mContext.getResources().getDrawable(R.drawable.shape_blue2_5radius_bg));
            label.setTextColor(mContext.getResources().getColor(R.color.white));
            label.setText(itemBean.getTypeTitle());

            String startTime = itemBean.getStartTimeString();
            String endTime = itemBean.getEndTimeString();

            // sf parses the stored "yyyy-MM-dd HH:mm" strings, and sdf reformats the parsed Date
            // to hours and minutes only.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

            // date1 stays null when the start time is empty or fails to parse, and that null later
            // suppresses the duration.
            Date date1 = null;
            // The text is cleared first, so a missing or unparseable start time shows blank rather
            // than the previous row's value.
            startTimeTv.setText("");
            if (!TextUtils.isEmpty(startTime)) {
                try {
                    date1 = sf.parse(startTime);

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date1);

                    // HOUR_OF_DAY runs from 0 to 23. For example, 09:30 gives hour 9 and shows
                    // "上午: 09:30", while 12:00 gives hour 12 and shows "下午: 12:00".
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);

                    String time1 = sdf.format(date1);
                    if (hour < 12) {
                        startTimeTv.setText("上午: " + time1);
                    } else {
                        startTimeTv.setText("下午: " + time1);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            Date date2 = null;
            // An empty end time or a parse failure hides the view.
            if (!TextUtils.isEmpty(endTime)) {
                // The view is made visible explicitly because a recycled holder may have hidden it
                // for an earlier row.
                endTimeTv.setVisibility(View.VISIBLE);
                try {
                    date2 = sf.parse(endTime);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date2);

                    int hour = calendar.get(Calendar.HOUR_OF_DAY);

                    String time2 = sdf.format(date2);
                    if (hour < 12) {
                        endTimeTv.setText("上午: " + time2);
                    } else {
                        endTimeTv.setText("下午: " + time2);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    endTimeTv.setVisibility(View.GONE);
                }
            } else {
                endTimeTv.setVisibility(View.GONE);
            }

            // Duration is only shown when both times parsed; otherwise the interval view is
            // cleared.
            if (date1 != null && date2 != null) {
                // durationHtml returns markup, which Html.fromHtml renders into styled text for
                // the view.
                String htmlString = DateUtils2.durationHtml(date1, date2);
                intervalTimeTv.setText(Html.fromHtml(htmlString));
            } else {
                intervalTimeTv.setText("");
            }

            // Only the value is coloured blue. A kal of 120 renders as "消耗：120kcal", with 120 in
            // #0099ff.
            String calString = "消耗：" + "<font color=\"#0099ff\">" + itemBean.getKal() + "</font>kcal";
            kalTv.setText(Html.fromHtml(calString));

            swipeEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any swiped-open row is closed before the editor screen is opened.
                    SwipeLayoutManager.getInstance().closeOpenInstance();
                    Intent intent = new Intent(mContext, AddUpdatePatientSportRecordActivity.class);
                    // The whole bean travels as an extra so the editor can prefill it, and
                    // "modify" tells the editor it is editing rather than adding.
                    intent.putExtra("bean", itemBean);
                    intent.putExtra("type", "modify");
                    mContext.startActivity(intent);
                }
            });
            swipeDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletion runs only from doConfirm, and cancelling just dismisses the dialog.
                    final SimpleSelectDialog dialog = new SimpleSelectDialog(mContext, "是否确认删除?", "是", "否");
                    dialog.show();
                    dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                        @Override
                        public void doCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void doConfirm() {
                            SwipeLayoutManager.getInstance().closeOpenInstance();
                            dialog.dismiss();
                            // getAdapterPosition is read when confirm is tapped, not at bind time,
                            // so it gives the row's position at that moment. That index is what
                            // deleteSportRecord later removes.
                            deleteSportRecord(itemBean, getAdapterPosition());
                        }
                    });
                }
            });
            // A tap on the row opens the same editor as the swipe-edit button.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SwipeLayoutManager.getInstance().closeOpenInstance();
                    Intent intent = new Intent(mContext, AddUpdatePatientSportRecordActivity.class);
                    intent.putExtra("bean", itemBean);
                    intent.putExtra("type", "modify");
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * The loading indicator is shown before the request and dismissed first in both callbacks, so
     * it never stays up after a reply or an error.
     */
    private void deleteSportRecord(final SportRecordItemBean item, final int position) {
        ((LifeRecordActivity) mContext).showLoading();
        String id = item.getId();
        ApiRequests.deleteSportRecord(id, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                ((LifeRecordActivity) mContext).dismissLoading();
                try {
                    // The response is parsed again from its string. getString throws JSONException
                    // when "status" or "msg" is missing; the exception is caught and only logged,
                    // and no toast is shown.
                    JSONObject object = new JSONObject(response.toString());
                    if (object.getString("status").equals("200")) {
                        // On status "200", the item at the given index is removed and the whole
                        // list is refreshed. The event then lets subscribers recount the day
                        // totals.
                        mAdapter.remove(position);
                        mAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new RefreshSportRecordDayNumEvent("refresh"));
                    } else {
                        String msg = object.getString("msg");
                        if (msg != null) {
                            ((LifeRecordActivity) mContext).showToast(msg);
                        } else {
                            ((LifeRecordActivity) mContext).showToast("删除失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // A network or server error dismisses loading and shows the "删除失败" toast, and the list
            // is left unchanged.
            @Override
            public void onErrorResponse(VolleyError error) {
                ((LifeRecordActivity) mContext).dismissLoading();
                ((LifeRecordActivity) mContext).showToast("删除失败");
            }
        });
    }
}
