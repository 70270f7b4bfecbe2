/*
 * Shows one video's detail screen: it fetches the detail by the id passed in the intent, fills the
 * description, sets up the player and replaces the related-items list. Each detail response,
 * success or error, is followed by a browse record, and the player's prepared callback reports a
 * play event and a view count. Pull-to-refresh, load-more and the empty/network images all go
 * through getData, which reads the logged-in user from spt when there is one. The order in
 * onCreate matters: bind views, then initView creates the adapter, then initData starts the first
 * load that uses it.
 */
package com.taldedex.zxx.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.adapter.VideoDetailAdapter;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.EventTracker;
import com.taldedex.zxx.entity.VideoDetailBean;
import com.taldedex.zxx.eventbus.ScreenOrientationClickEvent;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.ScreenUtils;
import com.taldedex.zxx.video.CustomCoverVideo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoDetailActivity extends BaseVideoAcitivty<StandardGSYVideoPlayer> {
    @BindView(R.id.video_rel)
    RelativeLayout video_rel;

    @BindView(R.id.video_player)
    CustomCoverVideo detailPlayer;

    @BindView(R.id.introduce_content_tv)
    TextView introduce_content_tv;

    @BindView(R.id.network_iv)
    ImageView network_iv;

    @BindView(R.id.unlike_liked_tv)
    TextView unlike_liked_tv;

    @BindView(R.id.questions_answers_bottom_layout)
    LinearLayout bottomLayout;

    @BindView(R.id.empty_iv)
    ImageView empty_iv;

    /**
     * Read from the intent extra "relanventFlag", with false when the extra is absent.
     */
    private boolean relevantFlag;

    // pull refresh
    @BindView(R.id.video_detail_recycler_view)
    RefreshRecyclerView mRecyclerView;

    private VideoDetailAdapter adapter;

    /**
     * Set back to 1 on refresh or retry and increased by one on each load-more, before getData
     * runs.
     */
    private int pageIndex = 1;

    private int pageSize = 10;

    /**
     * Taken from the bean's id on each successful detail response.
     */
    private String detailId;

    /**
     * Filled from the detail bean; getGSYVideoOptionBuilder builds the player options from these
     * three values.
     */
    private String coverUrl, videoUrl, videoTitle;

    private String videoId;

    private ImageView likeIcon;

    /**
     * Both come from intent extras; isCollect only picks the like icon and label in initView.
     */
    private String isCollect, collectId;

    /**
     * Requests the detail for videoId, with an empty user id when not logged in, and always
     * dismisses the refresh spinner in both callbacks.
     */
    private void getData() {
        String useId = "";
        if (spt.getIsLogin()) {
            useId = spt.getUserId();
        }

        ZxxRequests.fetchSearchDetail(videoId, useId, 100 + "", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("-----VideoDetailActivity", response.toString());
                mRecyclerView.dismissSwipeRefresh();
                try {
                    // Re-parses the response text into a fresh object, so a JSONException here is
                    // caught below and collectionRecord still runs.
                    JSONObject resultObj = new JSONObject(response.toString());
                    String msg = resultObj.optString("mes");
                    String result = resultObj.optString("result");
                    // Only the result "200" fills the screen; any other result shows the server's
                    // "mes" text as a toast.
                    if ("200".equals(result)) {
                        JSONObject model = resultObj.optJSONObject("model");
                        VideoDetailBean bean = JsonUtil.fromJson(model.toString(), VideoDetailBean.class);
                        if (bean != null) {
                            videoTitle = bean.getName();
                            coverUrl = bean.getCoverPictureUrl();
                            videoUrl = bean.getArticleUrl();
                            introduce_content_tv.setText(bean.getContent());
                            detailId = bean.getId();
                            // The player is only set up when the bean has a non-empty video URL,
                            // after title and cover are stored so the option builder can read
                            // them.
                            if (!TextUtils.isEmpty(videoUrl)) {
                                initVideoBuilderMode();
                            }
                            if (bean.getRelevants() != null && bean.getRelevants().size() > 0) {
                                // Relevant items replace the current list, so each refresh shows
                                // the returned list once.
                                adapter.clear();
                                adapter.addAll(bean.getRelevants());
                                mRecyclerView.UnShowNoMore();
                            } else {
                                // With no related items the old list is left in place.
                                adapter.UnShowNoMore();
                            }
                        }
                    } else {
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after both success and failure, so every detail response sends one browse
                // record.
                collectionRecord();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(getResources().getString(R.string.no_network));
                mRecyclerView.dismissSwipeRefresh();
                // On a network error the list is cleared and the empty image hidden, leaving
                // network_iv as the retry target.
                empty_iv.setVisibility(View.GONE);
                adapter.clear();
                collectionRecord();
            }
        });
    }


    /**
     * back_iv closes the screen; the other two images retry the first page.
     */
    @OnClick({R.id.back_iv, R.id.empty_iv, R.id.network_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.empty_iv:
            case R.id.network_iv:
                // Posted to the view's queue so the spinner and request start on the UI thread
                // after the current click handling.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.showSwipeRefresh();
                        pageIndex = 1;
                        getData();
                    }
                });
                break;
        }
    }

    /**
     * Posted so the first load starts after onCreate has returned and the recycler is attached.
     */
    private void initData() {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                getData();
            }
        });
    }


    private void initView() {
        videoId = getIntent().getStringExtra("id");
        isCollect = getIntent().getStringExtra("isCollect");
        collectId = getIntent().getStringExtra("collectId");
        // Note the extra key is spelled "relanventFlag"; a caller must use that exact spelling.
        relevantFlag = getIntent().getBooleanExtra("relanventFlag", false);

        // The base class's top bar is hidden because the player supplies its own back button.
        hideGone(top_main_layout);

        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.VISIBLE);
        detailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        getStatusBarHeight(this);
        ViewGroup.LayoutParams lp = video_rel.getLayoutParams();
        // Keeps the video area at 16:9 of the screen width; a 1080-pixel-wide screen gives 1080 *
        // 9 / 16 = 607 after integer division.
        lp.height = (ScreenUtils.getScreenWidth(this) * 9) / 16;
        video_rel.setLayoutParams(lp);

        //recycler view
        mRecyclerView.setSwipeRefreshColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoDetailAdapter(this);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                pageIndex = 1;
                getData();
            }
        });

        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                pageIndex++;
                getData();
            }
        });

        RelativeLayout likeRel = (RelativeLayout) findViewById(R.id.like_rel);
        likeIcon = (ImageView) findViewById(R.id.like_iv);
        // 0 未收藏    1收藏
        if ("0".equals(isCollect)) {
            likeIcon.setImageResource(R.drawable.collection_ok);
        } else if ("1".equals(isCollect)) {
            unlike_liked_tv.setText("已收藏");
            likeIcon.setImageResource(R.drawable.my_collection_icon);
        }
        likeRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * 用户收藏记录
     */
    private void collectionRecord() {
        String useId = "";
        String nickName = "";
        String useRole = "";

        if (spt.getIsLogin()) {
            useId = spt.getUserId();
            nickName = spt.getNickName();
            useRole = spt.getRoleType();
        }

        ZxxRequests.saveBrowseRecord(videoId, videoTitle, 100001 + "", useId, nickName,
                useRole, "0", new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtil.logDebug("-----VideoDetailActivity", response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // A "result" of "200" is logged as success; anything else, including a
                            // missing field, is logged as failure.
                            if (jsonObject.optString("result").equals("200")) {
                                LogUtil.logDebug("------收集成功", jsonObject.optString("mes"));
                            } else {
                                LogUtil.logDebug("------收集失败", jsonObject.optString("mes"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
    }

    /**
     * 加载封面
     */
    private void loadCover(ImageView into, String coverImg) {
        //加载封面
        Glide.with(getApplicationContext())
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(3000000L)
                                .centerCrop()
                                .error(R.drawable.video_default_17_10_bg)
                                .placeholder(R.drawable.video_default_17_10_bg))
                .load(coverImg)
                .into(into);
    }

    /**
     * Builds player options from the current coverUrl, videoUrl and videoTitle, so calling it
     * before a detail arrives gives null values.
     */
    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // The thumbnail starts with the default background and is replaced once the cover load
        // finishes.
        ImageView thumbView = new ImageView(this);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbView.setImageResource(R.drawable.video_default_17_10_bg);
        loadCover(thumbView, coverUrl);

        // Caching while playing is on, and full screen is locked to landscape with no animation.
        return new GSYVideoOptionBuilder()
                .setThumbImageView(thumbView)
                .setEnlargeImageRes(R.drawable.jz_enlarge)
                .setShrinkImageRes(R.drawable.jz_shrink)
                .setUrl(videoUrl)
                .setCacheWithPlay(true)
                .setVideoTitle(videoTitle)
                .setIsTouchWiget(true)
                .setAutoFullWithSize(true)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setSeekRatio(1);
    }

    @Override
    public void clickForFullScreen() {

    }

    /**
     * @return true for show rotate view when rotated by sensor, false for hidden
     */
    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }

    /**
     * EventBus registration comes before binding so orientation events can reach this activity;
     * ButterKnife must bind before initView, which reads the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void handleStatusBar(Boolean isNeed) {
        super.handleStatusBar(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.BLACK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
// requestCode 标示请求的标示   resultCode 表示有数据
        if (requestCode == 3 && resultCode == RESULT_OK) {
            getData();
        }
    }

    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return detailPlayer;
    }

    /**
     * Called by EventBus on the main thread; only the message "onClick" toggles screen direction
     * through the base class's orientationUtils.
     */
    public void onEventMainThread(ScreenOrientationClickEvent event) {
        if ("onClick".equals(event.getMsg())) {
            orientationUtils.switchScreenDirectionClick();
        }
    }

    /**
     * Fires when the player is prepared, so each prepare counts as one play.
     */
    @Override
    public void onPrepared(String url, Object... objects) {
        EventTracker.getInstance().trackEvent("videoPlay");
        LogUtil.logDebug("-----VideoDetailActivity", "onClickStartIcon--");
        recordPlay();
    }

    /**
     * 获取视频播放记录接口
     */
    public void recordPlay() {
        ApiRequests.increaseVideoViews(videoId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("-----VideoDetailActivity", response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
}
