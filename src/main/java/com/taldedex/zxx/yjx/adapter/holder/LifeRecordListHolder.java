/*
 * Binds one life-record entry to a swipeable list row and handles the row's edit and delete
 * actions. setData fills in the type label, the start and end times (marked 上午 before noon and 下午
 * from noon on) and the place. It then attaches click listeners that capture the bound item.
 * Editing, from the swipe button or a row tap, opens AddUpdateLifeRecordActivity in "modify" mode.
 * Deleting asks for confirmation; deleteLifeRecord then calls the server, and on a "200" status it
 * removes the row from the shared adapter and posts a RefreshLifeRecordDayNumEvent. The Context is
 * cast to LifeRecordActivity for loading and toast calls, so it must be that activity.
 */
package com.taldedex.zxx.yjx.adapter.holder;

import android.content.Context;
import android.content.Intent;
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
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.view.swipelayout.SwipeLayoutManager;
import com.taldedex.zxx.yjx.activity.AddUpdateLifeRecordActivity;
import com.taldedex.zxx.yjx.activity.LifeRecordActivity;
import com.taldedex.zxx.yjx.adapter.LifeRecordListAdapter;
import com.taldedex.zxx.yjx.entity.LifeRecordItemBean;
import com.taldedex.zxx.yjx.eventbus.RefreshLifeRecordDayNumEvent;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class LifeRecordListHolder extends BaseViewHolder<LifeRecordItemBean> {
    private String TAG="SportRecordListHolder===";
    /**
     * Used for resources, for starting activities and for the LifeRecordActivity casts in the
     * delete callbacks, so it must be a LifeRecordActivity.
     */
    private Context mContext;

    private TextView startTimeTv;
    private TextView endTimeTv;
    private TextView label;
    private TextView placeTv;
    private TextView swipeEdit;
    private TextView swipeDelete;
    private LinearLayout itemLayout;


    /**
     * Adapter that owns the row list; after a successful delete, deleteLifeRecord removes the
     * entry from it by position.
     */
    private LifeRecordListAdapter mAdapter;



    /**
     * The base class inflates item_life_record_layout; the context and adapter are kept for
     * setData and the delete callbacks.
     */
    public LifeRecordListHolder(ViewGroup parent, Context context, LifeRecordListAdapter adapter) {
        super(parent, R.layout.item_life_record_layout);
        this.mContext = context;
        this.mAdapter = adapter;

    }

    /**
     * Shows the loading indicator, then asks the server to mark the record deleted by its id. The
     * position is captured when the user confirms, so the removal targets the row index as it was
     * at that moment. A network error hides the loader and shows a generic failure toast.
     */
    private void deleteLifeRecord(final LifeRecordItemBean itemBean, final int mAdapterPosition) {
        ((LifeRecordActivity) mContext).showLoading();
        ApiRequests.markRecordDeleted(itemBean.getId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The loader is hidden before any parsing, so it clears even when a later step
                // throws.
                LogUtil.logDebug(TAG, response.toString());
                ((LifeRecordActivity) mContext).dismissLoading();
                JSONObject json = null;
                try {
                    // Re-parses the response text into a fresh object. A JSONException here, or
                    // from a missing "status" key, is only printed, so the list stays unchanged
                    // and no toast appears.
                    json = new JSONObject(response.toString());
                    String status = json.getString("status");
                    // Only the status "200" counts as success; any other value shows the server's
                    // msg as a toast.
                    if (status.equals("200")) {
                        mAdapter.remove(mAdapterPosition);
                        mAdapter.notifyDataSetChanged();

                        // Posted on the default EventBus after a successful delete so that
                        // RefreshLifeRecordDayNumEvent subscribers can update; the "refresh"
                        // payload is fixed.
                        EventBus.getDefault().post(new RefreshLifeRecordDayNumEvent("refresh"));
                    } else {

                        String msg = json.getString("msg");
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
            @Override
            public void onErrorResponse(VolleyError error) {
                ((LifeRecordActivity) mContext).dismissLoading();
                ((LifeRecordActivity) mContext).showToast("删除失败");
            }
        });
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        startTimeTv = (TextView) findViewById(R.id.item_health_sport_start_time_tv);
        endTimeTv = (TextView) findViewById(R.id.item_health_sport_end_time_tv);

        label= (TextView) findViewById(R.id.item_health_sport_record_label_tv);
        placeTv= (TextView) findViewById(R.id.item_health_sport_record_placetv);
        itemLayout= (LinearLayout) findViewById(R.id.item_health_sport_record_layout);

        swipeEdit= (TextView) findViewById(R.id.swipe_edit);
        swipeDelete= (TextView) findViewById(R.id.swipe_delete);
    }

    @Override
    public void onItemViewClick(LifeRecordItemBean object) {
        // Row taps are handled by itemLayout's listener in setData, so this only defers to the
        // base class.
        super.onItemViewClick(object);
    }

    @Override
    public void setData(final LifeRecordItemBean itemBean) {
        // Rebinds every field and listener on each call because holders are reused across rows; a
        // null item leaves the previous contents in place.
        super.setData(itemBean);

        if(itemBean!=null){
            // The label style is reapplied on every bind: a blue rounded background with white
            // text.
            label.setBackground(mContext.getResources().getDrawable(R.drawable.shape_blue2_5radius_bg));
            label.setTextColor(mContext.getResources().getColor(R.color.white));
            label.setText(itemBean.getTypeTitle());

            String startTime=itemBean.getStartTimeString();
            String endTime=itemBean.getEndTimeString();

            // Start and end strings must match yyyy-MM-dd HH:mm; the HH:mm formatter then drops
            // the date part. For example, a value whose time part is 09:15 parses to hour 9 and
            // shows "上午: 09:15".
            SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("HH:mm");
            // When the start time is empty or fails to parse, startTimeTv is left blank rather than
            // keeping text from a previously bound row.
            startTimeTv.setText("");
            if(!TextUtils.isEmpty(startTime)){
                Date date= null;
                try {
                    date = format.parse(startTime);
                    Calendar calendar=Calendar.getInstance();
                    calendar.setTime(date);
                    int hour=calendar.get(Calendar.HOUR_OF_DAY);
                    String da=simpleDateFormat.format(date);
                    // Hours 0 to 11 count as morning; 12 onward, including 12:00 exactly, count as
                    // afternoon.
                    if(hour<12){
                        startTimeTv.setText("上午: "+da);
                    }else {
                        startTimeTv.setText("下午: "+da);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            endTimeTv.setText("");
            if(!TextUtils.isEmpty(endTime)){
                // Visibility is reset to VISIBLE because a reused row may have been set GONE by an
                // earlier parse failure.
                endTimeTv.setVisibility(View.VISIBLE);
                Date date= null;
                try {
                    date = format.parse(endTime);
                    Calendar calendar=Calendar.getInstance();
                    calendar.setTime(date);
                    int hour=calendar.get(Calendar.HOUR_OF_DAY);
                    String da=simpleDateFormat.format(date);
                    if(hour<12){
                        endTimeTv.setText("上午: "+da);
                    }else {
                        endTimeTv.setText("下午: "+da);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    // Unlike the start time, an unparseable end time hides its view entirely.
                    endTimeTv.setVisibility(View.GONE);
                }

            }

            String startSite=itemBean.getStartSite();
            String endSite=itemBean.getSite();
            // Without a start site the place shows only the site; otherwise both are joined, so
            // start A and site B give "A~B".
            placeTv.setText(endSite);
            if(!TextUtils.isEmpty(startSite)){
                placeTv.setText(startSite+"~"+endSite);
            }

            // Closes any open swipe menu, then opens the editor with the bound item as the "bean"
            // extra and "modify" as the type.
            swipeEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SwipeLayoutManager.getInstance().closeOpenInstance();
                    Intent intent= new Intent(mContext,AddUpdateLifeRecordActivity.class);
                    intent.putExtra("bean",itemBean);
                    intent.putExtra("type","modify");
                    mContext.startActivity(intent);
                }
            });

            // Deletion asks for confirmation first.
            swipeDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SimpleSelectDialog dialog = new SimpleSelectDialog(mContext, "是否确认删除?", "是", "否");
                    dialog.show();
                    dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            SwipeLayoutManager.getInstance().closeOpenInstance();
                            dialog.dismiss();
                            // getAdapterPosition() is read at confirm time, not at bind time, so
                            // earlier removals above this row don't shift the target.
                            deleteLifeRecord(itemBean,getAdapterPosition());

                        }
                        @Override
                        public void doCancel() {
                            dialog.dismiss();
                        }
                    });


                }
            });

            // Tapping the row body does the same as the swipe edit button.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SwipeLayoutManager.getInstance().closeOpenInstance();
                    Intent intent= new Intent(mContext,AddUpdateLifeRecordActivity.class);
                    intent.putExtra("bean",itemBean);
                    intent.putExtra("type","modify");
                    mContext.startActivity(intent);
                }
            });

        }
    }

}
