/*
 * Shows one blood-pressure record as a swipeable row that reads systolic/diastolic in mmHg, each
 * rounded to a whole number, plus its record time. Tapping the content opens the update screen
 * with the whole bean and the member id. The swipe delete icon asks for confirmation; deleteBlood
 * then deletes both readings in one request and, on success, removes the row from the adapter and
 * posts EventBus refresh events. The context is cast to BloodPressureRecordListActivity for the
 * member id, loading indicator and toasts, so the holder only works inside that activity.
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
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.view.swipelayout.SwipeLayout;
import com.taldedex.zxx.view.swipelayout.SwipeLayoutManager;
import com.taldedex.zxx.yjx.activity.BloodPressureRecordListActivity;
import com.taldedex.zxx.yjx.activity.UpdateBaseBodyInfoBloodPressureActivity;
import com.taldedex.zxx.yjx.adapter.BloodPressureHistoryRecordListAdapter;
import com.taldedex.zxx.yjx.entity.BloodHistoryRecordItemBean;
import com.taldedex.zxx.yjx.entity.RefreshBasePhysiologicalInfoEvent;
import com.taldedex.zxx.yjx.entity.RefreshBloodRecordListEvent;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BloodPressureHistoryRecordListHolder extends BaseViewHolder<BloodHistoryRecordItemBean> {
    private TextView title;
    private TextView time;
    private SwipeLayout swipelayout;
    private ImageView swipeDel;
    private Context mContext;
    private BloodPressureHistoryRecordListAdapter mAdapter;
    private static final String TAG = "BloodPressureHistoryRecordListHolder==";
    private LinearLayout contentLayout;

    /**
     * The context must be a BloodPressureRecordListActivity. The adapter is the one deleteBlood
     * removes rows from.
     */
    public BloodPressureHistoryRecordListHolder(ViewGroup parent, Context context, BloodPressureHistoryRecordListAdapter adapter) {
        super(parent, R.layout.item_blood_record_layout);
        mContext = context;
        mAdapter = adapter;
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        title = (TextView) findViewById(R.id.item_blood_record_title_tv);
        time = (TextView) findViewById(R.id.item_blood_record_time_tv);
        swipeDel = (ImageView) findViewById(R.id.swipe_delete);
        swipelayout = (SwipeLayout) findViewById(R.id.swipelayout);
        contentLayout = (LinearLayout) findViewById(R.id.item_blood_record_layout);

    }

    @Override
    public void onItemViewClick(final BloodHistoryRecordItemBean object) {
        super.onItemViewClick(object);

    }

    /**
     * Both click listeners are rebuilt on each bind so that they capture the current bean. A null
     * bean leaves the previous bind's views and listeners in place.
     */
    @Override
    public void setData(final BloodHistoryRecordItemBean bean) {
        super.setData(bean);

        if (bean != null){

            // getAnswer690 is the systolic and getAnswer691 the diastolic reading.
            String systolic = bean.getAnswer690();
            String diastolic = bean.getAnswer691();
            // Each non-empty reading is parsed as a double and rounded half up, so "120.5" and
            // "79.4" give "121/79 mmHg". An empty reading is shown as it came. A non-numeric
            // reading makes Double.valueOf throw NumberFormatException out of setData.
            String systolicText = systolic;
            if(!TextUtils.isEmpty(systolic)){
                systolicText = getInt(Double.valueOf(systolic)) + "";
            }
            String diastolicText = diastolic;
            if(!TextUtils.isEmpty(diastolic)){
                diastolicText = getInt(Double.valueOf(diastolic)) + "";
            }
            title.setText(systolicText + "/" + diastolicText+" mmHg");
            time.setText(bean.getRecordTime());
            swipeDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.logDebug(TAG,mAdapter.getDataList().size()+"start");
                    SwipeLayoutManager.getInstance().closeOpenInstance();
                    // The ids of the two readings, 690 first and then 691, are passed together so
                    // that one request removes both.
                    List<String> list = new ArrayList<String>();
                    list.add(bean.getId690());
                    list.add(bean.getId691());
                    final String[] idarr = list.toArray(new String[list.size()]);
                    final SimpleSelectDialog dialog = new SimpleSelectDialog(mContext, "确认删除吗?", "确定", "取消");
                    dialog.show();
                    dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            // The position is read when the user confirms, not when the row was
                            // bound.
                            deleteBlood(bean,idarr,getAdapterPosition());
                            dialog.dismiss();
                        }

                        @Override
                        public void doCancel() {
                            dialog.dismiss();
                        }
                    });

                }
            });
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SwipeLayoutManager.getInstance().closeOpenInstance();
                    Intent updateBloodBeintent =  new Intent(mContext, UpdateBaseBodyInfoBloodPressureActivity.class);
                    updateBloodBeintent.putExtra("bean",bean);
                    updateBloodBeintent.putExtra("flag","update");
                    // The member id comes from the hosting BloodPressureRecordListActivity and is
                    // sent alongside the bean and the flag "update".
                    updateBloodBeintent.putExtra("memberId",((BloodPressureRecordListActivity)mContext).getMemberId());
                    mContext.startActivity(updateBloodBeintent);
                }
            });
        }
    }
    /**
     * Shows the loading indicator, then sends both ids with the bean's test number; each callback
     * dismisses the indicator first.
     */
    private void deleteBlood(BloodHistoryRecordItemBean bean, String[] idarr,final int pos) {
        ((BloodPressureRecordListActivity)mContext).showLoading();
        ApiRequests.deleteMeasurementRecords(idarr,bean.getTestNo(),new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ((BloodPressureRecordListActivity)mContext).dismissLoading();
                LogUtil.logDebug(TAG,response.toString());
                try {
                    JSONObject obj =  new JSONObject(response.toString());
                    // optString gives an empty string for a missing status, so such a response
                    // takes the else branch and toasts the "msg" field.
                    if (obj.optString("status").equals("200")){
                        mAdapter.remove(pos);
                        mAdapter.notifyDataSetChanged();
                        //删除基础体征指标中对应指标中的值
                        if (pos ==1 ) {
                            // Only a deletion at position 1 posts refresh events. For example,
                            // deleting position 1 from three rows leaves two, which posts the
                            // physiological refresh and then "first". If the removal leaves the
                            // data list empty, it posts the refresh and then "empty".
                            EventBus.getDefault().post(new RefreshBasePhysiologicalInfoEvent("refresh"));
                        }
                        if (mAdapter.getDataList().size()==0){//判断该列表的个数，来对历史列表进行刷新或者隐藏
                            EventBus.getDefault().post(new RefreshBloodRecordListEvent("empty"));
                        }else{//刷新头部
                            if (pos == 1){
                                EventBus.getDefault().post(new RefreshBloodRecordListEvent("first"));
                            }
                        }
                    }else{
                        ((BloodPressureRecordListActivity)mContext).showToast(obj.optString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },new Response.ErrorListener() {
            // A network or server error only dismisses the indicator and shows the no_network
            // string; the row stays in the list.
            @Override
            public void onErrorResponse(VolleyError error) {
                ((BloodPressureRecordListActivity)mContext).dismissLoading();
                ((BloodPressureRecordListActivity)mContext).showToast(((BloodPressureRecordListActivity)mContext).getResources().getString(R.string.no_network));
            }
        });
    }

    /**
     * Used by setData for both readings. Rounds to the nearest whole number with ties away from
     * zero, for example 79.5 to 80 and -79.5 to -80. Scale 0 leaves no decimal point in the
     * string, so parseInt accepts it; a value outside the int range throws NumberFormatException.
     */
    public int getInt(double d) {
        //若要自己指定保留几位小数。
        BigDecimal bd = new BigDecimal(d);
        // 第一个表示保留的小数点位数，第二个表示处理的模式（ROUND_HALF_UP是四舍五入的模式）
        bd = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
        String str = bd.toString();
        return Integer.parseInt(str);
    }
}
