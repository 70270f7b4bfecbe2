/*
 * Binds a channel entry into a list row with a title, a banner scaled to the screen width and a
 * follow toggle, and opens a channel screen when the row is tapped. Tapping the toggle checks the
 * stored login flag, then sends a save or cancel request through ZxxRequests. A successful reply
 * updates the bean, asks the owning AllChannelListAdapter to redraw this row and posts an
 * UpdateChannelEvent. The loading and toast calls cast mContext to AllChannelListActivity, so the
 * holder must be created with that activity as its context.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.AllChannelListActivity;
import com.taldedex.zxx.activity.DiseaseProjectDetailActivity;
import com.taldedex.zxx.activity.TrainingVideoListActivity;
import com.taldedex.zxx.adapter.AllChannelListAdapter;
import com.taldedex.zxx.api.LoginRouter;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.ChannelDynamicItemBean;
import com.taldedex.zxx.eventbus.UpdateChannelEvent;
import com.taldedex.zxx.utils.ScreenUtils;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.DensityUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class AllChannelHolder extends BaseViewHolder<ChannelDynamicItemBean> {
    private String TAG = "AllChannelHolder==";
    private Context mContext;
    /**
     * Banner width in pixels: the screen width minus 12dp of margin on each side, computed once
     * per holder in the constructor.
     */
    private final int width;
    private AllChannelListAdapter mAdapter;

    public AllChannelHolder(ViewGroup parent, Context context, AllChannelListAdapter adapter) {
        super(parent, R.layout.item_all_channel_adapter_layout);
        this.mContext = context;
        this.mAdapter = adapter;
        width = ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 12) * 2;
    }

    ImageView img;
    TextView foucusTv;
    TextView title;

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        img = (ImageView) findViewById(R.id.item_all_channel_adapter_img);
        foucusTv = (TextView) findViewById(R.id.item_all_channel_adapter_focus_tv);
        title = (TextView) findViewById(R.id.item_all_channel_adapter_title_tv);
    }

    @Override
    public void onItemViewClick(ChannelDynamicItemBean chip) {
        super.onItemViewClick(chip);
        // Channel id "27" routes to TrainingVideoListActivity and every other id goes to
        // DiseaseProjectDetailActivity; both receive the id as the "channelId" extra.
        if ("27".equals(chip.getId())) {
            Intent intent = new Intent(mContext, TrainingVideoListActivity.class);
            intent.putExtra("channelId", chip.getId());
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, DiseaseProjectDetailActivity.class);
            intent.putExtra("channelId", chip.getId());
            mContext.startActivity(intent);
        }
    }

    @Override
    public void setData(final ChannelDynamicItemBean bean) {
        super.setData(bean);
        // The follow state is captured at bind time, so the click listener acts on the state that
        // was drawn, not on later changes to the bean.
        final int isCare = bean.getIsCare();
        String mtitle = bean.getTitle();
        // An empty title leaves whatever text the view already held.
        if (!TextUtils.isEmpty(mtitle)) {
            title.setText(mtitle);
        }
        String bannerUrl = bean.getBannerUrl();
        if (bannerUrl != null) {
            ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
            // Keeps a 35:10 aspect ratio using integer division; for example, a 1050 px width
            // gives 1050 * 10 / 35 = 300 px of height.
            layoutParams.height = width * 10 / 35;
            layoutParams.width = width;
            img.setLayoutParams(layoutParams);
            ImageLoader.loadImageWithPlaceholder(mContext, bannerUrl, img, R.drawable.default_350_100);
        }

        // An isCare of 1 draws the outlined "已关注" (followed) style; any other value draws the
        // filled "+ 关注" (follow) button.
        if (isCare == 1) {
            foucusTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_white_semicirecle_radius_blue_line_bg));
            foucusTv.setTextColor(mContext.getResources().getColor(R.color.blue));
            foucusTv.setText("已关注");
        } else {
            foucusTv.setBackground(mContext.getResources().getDrawable(R.drawable.shape_blue_semicirecle_radius_selector));
            foucusTv.setTextColor(mContext.getResources().getColor(R.color.white));
            foucusTv.setText("+ 关注");
        }

        foucusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login, the tap is handed to LoginRouter and no request is sent.
                boolean login = ZxxApplication.getInstance().getSpUtil().getIsLogin();
                if (login) {
                    // Cancelling sends the careId saved by an earlier successful follow, while
                    // following sends the channel id.
                    if (isCare == 1) {
                        cancelFocus(bean, bean.getCareId());
                    } else {
                        addFocus(bean, bean.getId());
                    }
                } else {
                    LoginRouter.getInstance().checkLoginAndRoute(mContext);
                }
            }
        });
    }

    //加关注
    private void addFocus(final ChannelDynamicItemBean bean, String id) {
        ((AllChannelListActivity) mContext).showLoading();
        // The loading indicator is shown before the request and dismissed first in both the
        // success and the error callbacks.
        ZxxRequests.saveCareChannel(id, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                ((AllChannelListActivity) mContext).dismissLoading();
                try {
                    JSONObject json = new JSONObject(response.toString());
                    json.optString("mes");
                    String result = json.optString("result");
                    // Only a "result" of "200" changes state; optString yields "" when the key is
                    // missing, so such replies fall through to the toast branch.
                    if (result.equals("200")) {
                        // The reply's "model" field becomes the careId that a later cancel request
                        // will send.
                        String model = json.optString("model");
                        bean.setCareId(model);
                        bean.setIsCare(1);
                        // Redrawing this row reruns setData, which captures isCare again so that
                        // the next tap sends the opposite request.
                        mAdapter.notifyItemChanged(getAdapterPosition());
                        // Notifies other EventBus subscribers that channel data should be
                        // refreshed.
                        EventBus.getDefault().post(new UpdateChannelEvent("refresh"));
                        ((AllChannelListActivity) mContext).showToast(json.optString("mes"));
                    } else {
                        ((AllChannelListActivity) mContext).showToast(json.optString("mes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((AllChannelListActivity) mContext).dismissLoading();
                ((AllChannelListActivity) mContext).showToast(mContext.getResources().getString(R.string.no_network));
            }
        });
    }

    //取消关注
    private void cancelFocus(final ChannelDynamicItemBean bean, String id) {
        ((AllChannelListActivity) mContext).showLoading();
        ZxxRequests.cancelCareChannel(id, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                ((AllChannelListActivity) mContext).dismissLoading();
                try {
                    JSONObject json = new JSONObject(response.toString());
                    json.optString("mes");
                    String result = json.optString("result");
                    // On success the careId is cleared and isCare is reset to 0, mirroring
                    // addFocus, so the next tap follows again.
                    if (result.equals("200")) {
                        bean.setCareId("");
                        bean.setIsCare(0);
                        mAdapter.notifyItemChanged(getAdapterPosition());
                        EventBus.getDefault().post(new UpdateChannelEvent("refresh"));
                        ((AllChannelListActivity) mContext).showToast(json.optString("mes"));
                    } else {
                        ((AllChannelListActivity) mContext).showToast(json.optString("mes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // A network error only dismisses loading and shows the no_network string; the bean is
            // left unchanged.
            @Override
            public void onErrorResponse(VolleyError error) {
                ((AllChannelListActivity) mContext).dismissLoading();
                ((AllChannelListActivity) mContext).showToast(mContext.getResources().getString(R.string.no_network));
            }
        });
    }
}
