/*
 * Shows one select-type body-info history record as a swipeable row with its option title and
 * record time, and handles the two actions on it. Tapping the content opens the update screen with
 * the record's ids. Tapping the swipe delete icon asks for confirmation; deleteItem then sends the
 * delete request and, on success, removes the row from the adapter and posts EventBus refresh
 * events. The context is cast to BaseBodyInfoItemSelectTypeRecordListActivity for the loading
 * indicator and toasts, so the holder only works inside that activity.
 */
package com.taldedex.zxx.yjx.adapter.holder;

import android.content.Context;
import android.content.Intent;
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
import com.taldedex.zxx.yjx.activity.BaseBodyInfoItemSelectTypeRecordListActivity;
import com.taldedex.zxx.yjx.activity.UpdateBaseBodyInfoSelectTypeItemActivity;
import com.taldedex.zxx.yjx.adapter.BaseBodyItemSelectTypeHistoryRecordListAdapter;
import com.taldedex.zxx.yjx.entity.BaseBodyItemHistoryRecordItemBean;
import com.taldedex.zxx.yjx.entity.RefreshBasePhysiologicalInfoEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshBaseBodyItemRecordListEvent;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseBodyItemSelectTypeHistoryRecordListHolder extends BaseViewHolder<BaseBodyItemHistoryRecordItemBean> {
    private TextView title;
    private TextView time;
    private SwipeLayout swipelayout;
    private ImageView swipeDel;
    private Context mContext;
    private BaseBodyItemSelectTypeHistoryRecordListAdapter mAdapter;
    private static final String TAG = "BaseBodyItemSelectTypeHistoryRecordListHolder==";
    /**
     * Item id given by the adapter; it is only forwarded to the update screen as the "itemId"
     * extra.
     */
    private String mItemId;
    private LinearLayout contentLayout;

    /**
     * The context must be a BaseBodyInfoItemSelectTypeRecordListActivity because deleteItem casts
     * it. The adapter is the one whose list deleteItem removes rows from.
     */
    public BaseBodyItemSelectTypeHistoryRecordListHolder(ViewGroup parent, Context context, String itemId, BaseBodyItemSelectTypeHistoryRecordListAdapter adapter) {
        super(parent, R.layout.item_blood_record_layout);
        mContext = context;
        mAdapter = adapter;
        mItemId = itemId;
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
    public void onItemViewClick(final BaseBodyItemHistoryRecordItemBean object) {
        super.onItemViewClick(object);

    }

    /**
     * Both click listeners are rebuilt on each bind so that they capture the current bean. A null
     * bean leaves the views and listeners from the previous bind in place.
     */
    @Override
    public void setData(final BaseBodyItemHistoryRecordItemBean bean) {
        super.setData(bean);
        if (bean != null){
            String answer = bean.getOptionTitle();
            title.setText(answer);
            time.setText(bean.getRecordTime());
            swipeDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the SwipeLayoutManager's open instance before showing the dialog; the
                    // same call comes before opening the update screen.
                    SwipeLayoutManager.getInstance().closeOpenInstance();
                    final SimpleSelectDialog dialog = new SimpleSelectDialog(mContext, "确认删除吗?", "确定", "取消");
                    dialog.show();
                    dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                        @Override
                        public void doCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void doConfirm() {
                            // The position is read when the user confirms, not when the row was
                            // bound, so it reflects the row's place at that moment.
                            deleteItem(bean.getId(),getAdapterPosition());
                            dialog.dismiss();
                        }
                    });

                }
            });
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SwipeLayoutManager.getInstance().closeOpenInstance();
                    Intent updateBloodBeintent =  new Intent(mContext, UpdateBaseBodyInfoSelectTypeItemActivity.class);
                    updateBloodBeintent.putExtra("flag","update");
                    updateBloodBeintent.putExtra("id",bean.getId());
                    // The record's answer goes out as "selectId", next to its own "id", the
                    // holder's item id and the flag "update".
                    updateBloodBeintent.putExtra("selectId",bean.getAnswer());
                    updateBloodBeintent.putExtra("itemId",mItemId);
                    mContext.startActivity(updateBloodBeintent);
                }
            });
        }
    }
    /**
     * Shows the loading indicator, then sends the delete request; the success and the error
     * callback both dismiss it before doing anything else.
     */
    private void deleteItem(String id, final int pos) {
        ((BaseBodyInfoItemSelectTypeRecordListActivity) mContext).showLoading();
        ApiRequests.deletePhysiologicalHistory(id, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ((BaseBodyInfoItemSelectTypeRecordListActivity) mContext).dismissLoading();
                LogUtil.logDebug(TAG, response.toString());
                try {
                    JSONObject obj = new JSONObject(response.toString());
                    // optString returns an empty string for a missing status, so such a response
                    // takes the else branch and toasts the "msg" field.
                    if (obj.optString("status").equals("200")) {
                        mAdapter.remove(pos);
                        mAdapter.notifyDataSetChanged();
                        //删除基础体征指标中对应指标中的值
                        if (pos == 1) {
                            // Only a deletion at position 1 posts refresh events. For example,
                            // deleting position 1 from three rows leaves two, so it posts the
                            // physiological refresh and then "first". If the removal leaves the
                            // data list empty, it posts the refresh and then "empty".
                            EventBus.getDefault().post(new RefreshBasePhysiologicalInfoEvent("refresh"));
                        }
                        if (mAdapter.getDataList().size() == 0) {//判断该列表的个数，来对历史列表进行刷新或者隐藏
                            EventBus.getDefault().post(new RefreshBaseBodyItemRecordListEvent("empty"));
                        } else {//刷新头部
                            if (pos == 1) {
                                EventBus.getDefault().post(new RefreshBaseBodyItemRecordListEvent("first"));
                            }
                        }
                    } else {
                        ((BaseBodyInfoItemSelectTypeRecordListActivity) mContext).showToast(obj.optString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // A network or server error only dismisses the loading indicator and shows the
            // no_network string; the row stays in the list.
            @Override
            public void onErrorResponse(VolleyError error) {
                ((BaseBodyInfoItemSelectTypeRecordListActivity) mContext).dismissLoading();
                ((BaseBodyInfoItemSelectTypeRecordListActivity) mContext).showToast(((BaseBodyInfoItemSelectTypeRecordListActivity) mContext).getResources().getString(R.string.no_network));
            }
        });
    }

    /**
     * Rounds to the nearest whole number with ties away from zero, for example 72.5 to 73 and
     * -72.5 to -73. With scale 0 the BigDecimal string has no decimal point, so parseInt accepts
     * it. A result outside the int range makes parseInt throw NumberFormatException.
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
