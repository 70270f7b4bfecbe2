/*
 * Shows one row of a step ranking (avatar, name, rank, steps and like count) and lets the user
 * like the row once. setData fills the views and attaches parise to the like area. parise posts a
 * vote through ZxxRequests. On a "200" reply it updates the bean in place, asks the hosting
 * HomeHealthStepActivity to refresh its header, and has the shared adapter rebind this position.
 * The adapter is passed in so the holder can trigger that rebind itself.
 */
package com.taldedex.zxx.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.lemon.view.adapter.BaseViewHolder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.HomeHealthStepActivity;
import com.taldedex.zxx.adapter.HomeHealthStepRecyclerAdapter;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.HomeHealthStepBean;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.LogUtil;

import org.json.JSONObject;

//步数排行
public class HomeHealthStepHodler extends BaseViewHolder<HomeHealthStepBean> {
    private Context mContext;
    private static final String TAG = "HomeHealthStepHodler---";
    private ImageView image_photoview;
    private ImageView image_praise;
    private TextView text_name;
    private TextView text_praise;
    private TextView text_rank;
    private TextView text_step;
    private View linPriase;

    /**
     * The adapter that owns this row; it is used only to redraw the row after a successful like.
     */
    private HomeHealthStepRecyclerAdapter homeHealthStepRecyclerAdapter;

    public HomeHealthStepHodler(ViewGroup parent, Context mContext, HomeHealthStepRecyclerAdapter homeHealthStepRecyclerAdapter) {
        super(parent, R.layout.home_health_step_item);
        this.homeHealthStepRecyclerAdapter = homeHealthStepRecyclerAdapter;
        this.mContext = mContext;
    }


    @Override
    public void onInitializeView() {
        super.onInitializeView();
        image_photoview = (ImageView) findViewById(R.id.image_photoview);
        image_praise = (ImageView) findViewById(R.id.image_praise);
        text_name = (TextView) findViewById(R.id.text_name);
        text_rank = (TextView) findViewById(R.id.text_rank);
        text_praise = (TextView) findViewById(R.id.text_praise);
        text_step = (TextView) findViewById(R.id.text_step);
        linPriase = findViewById(R.id.line1);

    }

    /**
     * Sends a like for the given member id, passing the fixed codes through unchanged. The
     * position and bean come from the bind that installed the click listener, so the update
     * targets the row as it was when bound.
     */
    public void parise(String innerRelsMemberId, final int position, final HomeHealthStepBean object) {
        ZxxRequests.saveVote("106004", "1", innerRelsMemberId, "",
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtil.logDebug(TAG, response.toString());
                        try {
                            JSONObject jb = new JSONObject(response.toString());
                            // optString returns an empty string when "result" is absent, so a
                            // missing field is treated like any non-200 reply and nothing changes.
                            if (jb.optString("result").equals("200")) {
                                // The bean is marked as voted before the redraw, so the rebind
                                // shows the voted icon and later clicks are ignored. The header
                                // update below needs mContext to be a HomeHealthStepActivity.
                                object.setIsVoted("1");
                                String voteNum = object.getVoteNum();
                                // An empty or null count counts as zero: null becomes "1", and "5"
                                // becomes "6".
                                int i = Integer.parseInt(TextUtils.isEmpty(voteNum) ? "0" : voteNum);
                                object.setVoteNum("" + (i + 1));

                                //更新头部
                                ((HomeHealthStepActivity) mContext).updateVoteInHeader(object.getId());

                                // Only this row is rebound, so setData runs again and shows the
                                // new count and icon.
                                homeHealthStepRecyclerAdapter.notifyItemChanged(position);
                            }
                        } catch (Exception e) {
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
    }

    @Override
    public void onItemViewClick(final HomeHealthStepBean object) {
        super.onItemViewClick(object);

    }


    @Override
    public void setData(final HomeHealthStepBean object) {
        super.setData(object);
        text_name.setText(object.getUserName());

        text_praise.setText(object.getVoteNum());

        text_rank.setText(object.getRank());
        text_step.setText(object.getStepNum());
        // Read at bind time and kept by the click listener, so a later click reports the position
        // the row had when it was bound.
        final int position = getAdapterPosition();
        // Counts of 10000 or more get the first colour: "12000" shows in color_FD6F78 and "9999"
        // in color_1C95F7.
        if (Integer.parseInt(object.getStepNum()) >= 10000) {
            text_step.setTextColor(mContext.getResources().getColor(R.color.color_FD6F78));
        } else {
            text_step.setTextColor(mContext.getResources().getColor(R.color.color_1C95F7));
        }
        if ("1".equals(object.getIsVoted())) {
            image_praise.setBackgroundResource(R.drawable.my_collection_icon);
        } else {
            image_praise.setBackgroundResource(R.drawable.my_collection_icon2);
        }
        //头像
        ImageLoader.loadUserAvatar(ZxxApplication.getInstance(), object.getHeadPic(), image_photoview);
        // A like starts only when isVoted is "0"; "1", null or any other value ignores the click.
        linPriase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//0 没有点赞 1 点赞过
                //点赞
                if ("0".equals(object.getIsVoted())) {
                    parise(object.getId(), position, object);
                }
            }
        });
    }

}
