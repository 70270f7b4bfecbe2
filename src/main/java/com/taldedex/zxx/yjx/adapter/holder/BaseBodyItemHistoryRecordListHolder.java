/*
 * Shows one recorded value of a body measurement item as a swipeable list row. setData writes the
 * answer with the unit and the record time, then wires two listeners. The revealed delete icon
 * confirms in a dialog and calls deleteItem. A tap on the content opens
 * UpdateBaseBodyInfoItemActivity filled with the entry's values. deleteItem asks the server to
 * delete the entry; on success it removes the row and posts EventBus events that depend on where
 * the row sat and whether the list is now empty. The unit and item id come from the constructor
 * and stay fixed for the holder's lifetime.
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
import com.taldedex.zxx.yjx.activity.BaseBodyInfoItemRecordListActivity;
import com.taldedex.zxx.yjx.activity.UpdateBaseBodyInfoItemActivity;
import com.taldedex.zxx.yjx.adapter.BaseBodyItemHistoryRecordListAdapter;
import com.taldedex.zxx.yjx.entity.BaseBodyItemHistoryRecordItemBean;
import com.taldedex.zxx.yjx.entity.RefreshBasePhysiologicalInfoEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshBaseBodyItemRecordListEvent;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseBodyItemHistoryRecordListHolder extends BaseViewHolder<BaseBodyItemHistoryRecordItemBean> {
    private static final String TAG = "BloodHistoryRecordListHolder==";
    private TextView time;
    private TextView title;
    private ImageView swipeDel;
    private SwipeLayout swipelayout;
    private LinearLayout contentLayout;
    private String mUnit;
    private String mItemId;

    private Context mContext;
    private BaseBodyItemHistoryRecordListAdapter mAdapter;

    public BaseBodyItemHistoryRecordListHolder(ViewGroup parent, Context context, String unit, String itemId, BaseBodyItemHistoryRecordListAdapter adapter) {
        super(parent, R.layout.item_blood_record_layout);
        this.mContext = context;
        this.mAdapter = adapter;
        this.mUnit = unit;
        this.mItemId = itemId;
    }

    /**
     * The context must be a BaseBodyInfoItemRecordListActivity, since it is cast for the loading
     * indicator, the toasts and resources.
     */
    private void deleteItem(final String id, final int pos) {
        ((BaseBodyInfoItemRecordListActivity) mContext).showLoading();
        ApiRequests.deletePhysiologicalHistory(id, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ((BaseBodyInfoItemRecordListActivity) mContext).dismissLoading();
                LogUtil.logDebug(TAG, response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // optString does not throw, so a missing status reads as empty and takes the
                    // failure branch. That branch toasts msg, or an empty text when msg is absent.
                    if (jsonObject.optString("status").equals("200")) {
                        mAdapter.remove(pos);
                        mAdapter.notifyDataSetChanged();
                        // Position 1 also posts RefreshBasePhysiologicalInfoEvent. After that, an
                        // empty list posts "empty", while a non-empty list posts "first" only for
                        // position 1. Deleting at position 3 of a longer list posts nothing.
                        if(pos==1)
                            EventBus.getDefault().post(new RefreshBasePhysiologicalInfoEvent("refresh"));
                        if(mAdapter.getDataList().size()==0){
                            EventBus.getDefault().post(new RefreshBaseBodyItemRecordListEvent("empty"));
                        }else if(pos==1)
                            EventBus.getDefault().post(new RefreshBaseBodyItemRecordListEvent("first"));
                    } else {
                        ((BaseBodyInfoItemRecordListActivity) mContext).showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // A failed request only shows the no_network string; the row stays in the list.
            @Override
            public void onErrorResponse(VolleyError error) {
                ((BaseBodyInfoItemRecordListActivity) mContext).dismissLoading();
                ((BaseBodyInfoItemRecordListActivity) mContext).showToast(((BaseBodyInfoItemRecordListActivity) mContext).getResources().getString(R.string.no_network));
            }
        });
    }

    /**
     * Rounds to the nearest whole number with halves going away from zero, so 2.5 gives 3, 2.4
     * gives 2 and -2.5 gives -3. After setScale(0) the value prints as plain digits, and a value
     * outside the int range makes parseInt throw NumberFormatException.
     */
    public int getInt(double num) {
        BigDecimal decimal = new BigDecimal(num);
        BigDecimal result = decimal.setScale(0, BigDecimal.ROUND_HALF_UP);
        return Integer.parseInt(result.toString());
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
    public void onItemViewClick(BaseBodyItemHistoryRecordItemBean object) {
        super.onItemViewClick(object);
    }

    @Override
    public void setData(final BaseBodyItemHistoryRecordItemBean bean) {
        super.setData(bean);
        if (bean != null) {
            String answer = bean.getAnswer();

            // The unit is appended directly with no space between; without a unit the answer is
            // shown alone.
            if (!TextUtils.isEmpty(mUnit)) {
                title.setText(answer + mUnit);
            } else
                title.setText(answer + "");
            time.setText(bean.getRecordTime());
            swipeDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
                            // The position is read when the user confirms, and the request is sent
                            // before the dialog is dismissed.
                            deleteItem(bean.getId(), getAdapterPosition());
                            dialog.dismiss();
                        }
                    });
                }
            });
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SwipeLayoutManager.getInstance().closeOpenInstance();
                    // The editor gets "update" as its flag, plus the entry id, the item id, the
                    // unit, the current answer as "default" and the record time.
                    Intent intent = new Intent(mContext, UpdateBaseBodyInfoItemActivity.class);
                    intent.putExtra("flag", "update");
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("itemId", mItemId);
                    intent.putExtra("unit", mUnit);
                    intent.putExtra("default", bean.getAnswer());
                    intent.putExtra("recordTime", bean.getRecordTime());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
