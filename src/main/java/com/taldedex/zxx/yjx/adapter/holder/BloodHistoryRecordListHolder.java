/*
 * Renders one blood-pressure history entry as a swipeable list row and handles its two actions:
 * tapping the row opens an edit screen, and the swipe delete button asks for confirmation before
 * deleting the reading on the server. onInitializeView binds the views that setData later fills,
 * and setData also attaches both click listeners for the bound item. After a successful delete,
 * deleteBlood removes the row from the shared adapter and posts EventBus refresh events. Every
 * callback casts the stored Context to BaseBodyInfoBloodPressureRecordListActivity, so the holder
 * works only inside that activity.
 */
package com.taldedex.zxx.yjx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.http.YjxHttpRequestUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.view.swipelayout.SwipeLayout;
import com.taldedex.zxx.view.swipelayout.SwipeLayoutManager;
import com.taldedex.zxx.yjx.activity.BaseBodyInfoBloodPressureRecordListActivity;
import com.taldedex.zxx.yjx.activity.UpdateBaseBodyInfoBloodPressureActivity;
import com.taldedex.zxx.yjx.adapter.BloodHistoryRecordListAdapter;
import com.taldedex.zxx.yjx.entity.BloodHistoryRecordItemBean;
import com.taldedex.zxx.yjx.entity.RefreshBasePhysiologicalInfoEvent;
import com.taldedex.zxx.yjx.entity.RefreshBloodRecordListEvent;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BloodHistoryRecordListHolder extends BaseViewHolder<BloodHistoryRecordItemBean> {

    private TextView title;
    private TextView time;
    private ImageView swipeDel;
    private SwipeLayout swipelayout;
    private LinearLayout contentLayout;
    private static final String TAG = "BloodHistoryRecordListHolder==";
    private Context mContext;
    /**
     * Adapter that owns this row's list; it is read for the list size and used to remove the row
     * after a delete.
     */
    private BloodHistoryRecordListAdapter mAdapter;

    public BloodHistoryRecordListHolder(ViewGroup parent, Context context ,BloodHistoryRecordListAdapter adapter) {
        super(parent, R.layout.item_blood_record_layout);
        mContext = context;
        mAdapter = adapter;
    }

    @Override
    public void setData(final BloodHistoryRecordItemBean data) {
        super.setData(data);
        if (data != null) {

        String systolic = data.getAnswer690();//收缩压
        String diastolic = data.getAnswer691();//舒张压
        // Stored readings are decimal strings, and each non-empty one is rounded to a whole
        // number, so "120.6" becomes "121". An empty value stays empty and shows as, for example,
        // "/80mmHg". A non-numeric value makes Double.valueOf throw NumberFormatException, which
        // is not caught here.
        if (!TextUtils.isEmpty(systolic)) {
            double ext = Double.valueOf(systolic);
            systolic = "" + getInt(ext);
        }
        if (!TextUtils.isEmpty(diastolic)) {
            double ext = Double.valueOf(diastolic);
            diastolic = "" + getInt(ext);
        }
        title.setText( (systolic + "/" + diastolic + "mmHg"));
        time.setText(data.getRecordTime());
        swipeDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.logDebug(TAG,mAdapter.getDataList().size() + "start");
                        // Any row left swiped open is closed before the dialog appears.
                        SwipeLayoutManager.getInstance().closeOpenInstance();
                        // The delete sends this entry's systolic and diastolic ids together as one
                        // array, in that order.
                        List<String> idList = new ArrayList<>();
                        idList.add(data.getId690());
                        idList.add(data.getId691());
                        final String[] ids = idList.toArray(new String[idList.size()]);
                final SimpleSelectDialog dialog = new SimpleSelectDialog(mContext, "确认删除吗?", "确定", "取消");
                dialog.show();
                dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm() {
                        // getAdapterPosition is read when the user confirms, not when the listener
                        // was set, so it gives the row's index at that moment.
                        deleteBlood(data,ids,getAdapterPosition());
                                dialog.dismiss();
                            }

                            @Override
                            public void doCancel() {
                                dialog.dismiss();
                            }
                        });
                    }
                });
        // Tapping the row body opens the edit screen with the whole bean, the flag "update" and
        // the member id taken from the host activity.
        contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                SwipeLayoutManager.getInstance().closeOpenInstance();
                Intent in = new Intent(mContext, UpdateBaseBodyInfoBloodPressureActivity.class);
                in.putExtra("bean", data);
                in.putExtra("flag", "update");
                in.putExtra("memberId", ((BaseBodyInfoBloodPressureRecordListActivity)mContext).getMemberId());
                        mContext.startActivity(in);

                    }
                });
            }
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        // Views are looked up once here; setData dereferences these fields, so they must be bound
        // before it runs.
        title = findViewById(R.id.item_blood_record_title_tv);
        time = findViewById(R.id.item_blood_record_time_tv);
        swipeDel = findViewById(R.id.swipe_delete);
        swipelayout = findViewById(R.id.swipelayout);
        contentLayout = findViewById(R.id.item_blood_record_layout);
    }


    @Override
    public void onItemViewClick(BloodHistoryRecordItemBean data) {
        super.onItemViewClick(data);
    }

    /**
     * Sends the delete for the given ids and test number while a loading indicator is shown, and
     * both the success and error callbacks hide it again. position is the index captured at
     * confirmation and is used unchanged for removal.
     */
    private void deleteBlood(final BloodHistoryRecordItemBean data, String[] ids, final int position) {
        ((BaseBodyInfoBloodPressureRecordListActivity) mContext).showLoading();
        YjxHttpRequestUtil.DeleteBaseBodyBloodInfo( ids, data.getTestNo(),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        ((BaseBodyInfoBloodPressureRecordListActivity) mContext).dismissLoading();
                        LogUtil.logDebug(TAG,response.toString());
                        try {
                            // The reply is parsed again from its string form. A JSONException is
                            // only printed, which leaves the list unchanged and shows no toast.
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // Only the string status "200" counts as success; any other status
                            // shows the server's msg field as a toast.
                            if (jsonObject.optString("status").equals("200")) {
                                mAdapter.remove(position);
                                mAdapter.notifyDataSetChanged();
                                // Deleting the row at index 1 also posts a refresh of the basic
                                // physiological info.
                                if(position == 1){
                                    EventBus.getDefault()
                                            .post(new RefreshBasePhysiologicalInfoEvent(
                                                    "refresh"));
                                }

                                // The size is read after removal. An emptied list posts "empty";
                                // otherwise a deletion at index 1 posts "first", and deletions at
                                // other positions post no list event.
                                if (mAdapter.getDataList().size() == 0) {
                                    EventBus.getDefault()
                                            .post(new RefreshBloodRecordListEvent( "empty"));
                                } else {
                                    if(position == 1){
                                        EventBus.getDefault()
                                                .post(new RefreshBloodRecordListEvent( "first"));
                                    }

                                }

                            } else {
                                ((BaseBodyInfoBloodPressureRecordListActivity)mContext).showToast(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    // Any Volley network or server error only hides the loading indicator and
                    // shows the no-network string.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ((BaseBodyInfoBloodPressureRecordListActivity) mContext).dismissLoading();
                        ((BaseBodyInfoBloodPressureRecordListActivity) mContext).showToast(((BaseBodyInfoBloodPressureRecordListActivity) mContext).getResources().getString(R.string.no_network));
                    }
                });
    }
    /**
     * 四舍五入转整型
     */
    public int getInt(double ext) {
        // Rounds half up to the nearest integer, so 119.5 gives 120 and 119.4 gives 119. new
        // BigDecimal(double) takes the double's exact binary value, and setScale(0) yields a plain
        // integer string for parseInt.
        BigDecimal bigDecimal = new BigDecimal(ext);
        BigDecimal bigDecimal1 = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
        return Integer.parseInt(bigDecimal1.toString());
    }

}
