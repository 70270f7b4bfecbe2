/*
 * Runs the detail page for one health-classroom video: a 16:9 player on top, an introduction tab
 * and a comment tab in a ViewPager, and a footer bar for liking, collecting and commenting.
 * onCreate binds views and reads the intent extras, then saves a browse record. Whether that
 * record call succeeds or fails, it leads to a course-detail load, which stores the title, video
 * and cover urls, configures the player and sets the like and collect icons from their "1"/"0"
 * flags. Footer clicks toggle collection and likes or open the input row, and send posts either a
 * top-level comment or a reply, chosen by replyFlag and commentConfig. The comment fragment
 * supplies replyFlag and commentConfig through RefreshCommentEvent, and EventBus is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.taldedex.zxx.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.EventTracker;
import com.taldedex.zxx.entity.CommentChildBean;
import com.taldedex.zxx.entity.HealthClassroomDetailBean;
import com.taldedex.zxx.eventbus.MyCollectRefreshEvent;
import com.taldedex.zxx.eventbus.RefreshCommentEvent;
import com.taldedex.zxx.eventbus.RefreshCommentFragPraiseEvent;
import com.taldedex.zxx.eventbus.RefreshHealthClassroomDetailEvent;
import com.taldedex.zxx.eventbus.ScreenOrientationClickEvent;
import com.taldedex.zxx.eventbus.UpdateItemCountEvent;
import com.taldedex.zxx.fragment.openclass.IntroductionTextFragment;
import com.taldedex.zxx.fragment.openclass.OpenClassCommentFragment;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.ScreenUtils;
import com.taldedex.zxx.video.CustomCoverVideo;
import com.taldedex.zxx.view.comment.CommentConfig;
import com.taldedex.zxx.view.sliding.FragmentAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type argument ties the base video activity to StandardGSYVideoPlayer, and getGSYVideoPlayer
 * hands it detailPlayer as that player.
 */
public class HealthClassroomDetailActivity extends BaseVideoAcitivty<StandardGSYVideoPlayer>{

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.video_rel)
    RelativeLayout video_rel;
    @BindView(R.id.video_player)
    CustomCoverVideo detailPlayer;
    @BindView(R.id.thumbs_up_iv)
    ImageView thumbs_up_iv;
    @BindView(R.id.collection_iv)
    ImageView collection_iv;

    /**
     * content_et lives inside comment_ll; showCommentInput and hideCommentInput keep exactly one
     * of comment_ll and footer_comment_ll visible.
     */
    @BindView(R.id.content_et)
    EditText content_et;
    @BindView(R.id.comment_ll)
    RelativeLayout comment_ll;
    @BindView(R.id.footer_comment_ll)
    RelativeLayout footer_comment_ll;
    @BindView(R.id.send_tv)
    TextView send_tv;

    /**
     * Read from the "id" extra in initView. It is sent with every request and handed to both
     * fragments as their "id" argument.
     */
    private String classroomId;
    private String videoUrl;
    private String classTitle;
    private List<Fragment> fragments = new ArrayList<>();
    private IntroductionTextFragment introFragment;
    private OpenClassCommentFragment commentFragment;
    /**
     * Static, so the counter is shared by every instance of this activity in the process and keeps
     * rising across them. Both build methods post-increment it, so the first local reply id is
     * "0", the next "1", and so on.
     */
    private static int nextCommentId;
    /**
     * Defaults to -1 when the "position" extra is absent. It is only forwarded, with classCode, in
     * UpdateItemCountEvent.
     */
    private int listPosition;
    private String classCode;
    /**
     * Stays null until the first RefreshCommentEvent arrives; the reply branch of the send click
     * reads it.
     */
    private CommentConfig commentConfig;
    /**
     * Overwritten by every detail load before prepareVideo runs, so the thumbnail built in
     * getGSYVideoOptionBuilder uses the loaded cover.
     */
    String coverUrl ="";
    /**
     * 0 sends a top-level comment; 1 and 2 come only from RefreshCommentEvent and route send
     * through postReply.
     */
    private int replyFlag;// 评论和回复的flag
    /**
     * Null until a detail load finishes. The like click acts only on "1" or "0", so taps before
     * the load do nothing.
     */
    private String voteFlag;// 是否点赞flag
    private String collectFlag;// 是否收藏flag
    private String collectId;

    /**
     * Loads the course detail like getData does, and additionally posts UpdateItemCountEvent with
     * the vote, view and comment counts, so a listener can update the row at listPosition under
     * classCode. Only the success path of recordClassroomView calls it.
     */
    private void reloadDetail() {
        ZxxRequests.fetchCourseInfo(classroomId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtil.logDebug("HealthClassroomDetailAct--", jsonObject.toString());
                try {
                    // The response is re-parsed through its string form. A missing "result" or
                    // "model" throws JSONException, which is only printed, so the page keeps its
                    // previous state.
                    JSONObject jsonO = new JSONObject(jsonObject.toString());
                    if (jsonO.getString("result").equals("200")) {
                        HealthClassroomDetailBean bean = JsonUtil.fromJson(jsonO.getJSONObject("model").toString(), HealthClassroomDetailBean.class);
                        collectId = bean.getCollectId();
                        classTitle  = bean.getTitle();
                        videoUrl  = bean.getVideoUrl();
                        coverUrl  = bean.getCoverUrl();
                        // Runs after videoUrl, classTitle and coverUrl are set, because
                        // getGSYVideoOptionBuilder reads those fields when the player is
                        // configured.
                        prepareVideo(videoUrl);
                        String commentNum  = bean.getCommentNum();
                        // The comment fragment's praise count is refreshed only when the server
                        // sent a non-empty vote number.
                        if (!TextUtils.isEmpty(bean.getVoteNum())){
                            EventBus.getDefault().post(new RefreshCommentFragPraiseEvent("refresh", bean.getVoteNum()));
                        }
                        voteFlag = bean.getIsVote();
                        // Any flag other than "1" or "0", including null, leaves the icon
                        // unchanged.
                        if ("1".equals(voteFlag)) {
                            thumbs_up_iv.setImageResource(R.drawable.praise_icon2);
                        } else if ("0".equals(voteFlag)) {
                            thumbs_up_iv.setImageResource(R.drawable.praise_icon);
                        }
                        collectFlag  = bean.getIsCollect();
                        if ("1".equals(collectFlag)) {
                            collection_iv.setImageResource(R.drawable.collect_icon2);
                        } else if ("0".equals(collectFlag)) {
                            collection_iv.setImageResource(R.drawable.collect_icon);
                        }
                        String viewNum = bean.getViewNum();
                        String voteNum = bean.getVoteNum();
                        // The counts are passed on as the strings the server sent, even when some
                        // of them are empty or null.
                        EventBus.getDefault().post(new UpdateItemCountEvent(classCode,listPosition,voteNum,viewNum,commentNum));
                    } else {
                        showToast(jsonO.optString("mes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }
    /**
     * Uses the application context, so the request is tied to the app rather than to this
     * activity. frame(3000000) is in microseconds: when the url is a video, the frame about three
     * seconds in is used as the cover. The placeholder and the error image are the same default
     * drawable.
     */
    private void loadCoverImage(ImageView imageView,String url){
        Glide.with(getApplicationContext())
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(3000000)
                                .centerCrop()
                                .error(R.drawable.default_340_200)
                                .placeholder(R.drawable.default_340_200))
                .load(url).into(imageView);
    }
    /**
     * Only a non-empty url triggers player setup. Because both detail loads call this method, a
     * later refresh runs setup again with the newly stored fields.
     */
    private void prepareVideo(String videoUrl){
        if(!TextUtils.isEmpty(videoUrl)){
            initVideoBuilderMode();
        }
    }
    /**
     * Clearing the text fires the TextWatcher in initView, which greys the send button again.
     */
    private void hideCommentInput(){
        footer_comment_ll.setVisibility(View.VISIBLE);
        comment_ll.setVisibility(View.GONE);
        content_et.setText("");
        hideSoftInput(HealthClassroomDetailActivity.this,content_et);
    }
    /**
     * Focus is requested before the soft keyboard is shown so that the keyboard targets
     * content_et.
     */
    private void showCommentInput(){
        footer_comment_ll.setVisibility(View.GONE);
        comment_ll.setVisibility(View.VISIBLE);
        content_et.requestFocus();
        showSoftInput(HealthClassroomDetailActivity.this,content_et);
    }
    /**
     * Called from onCreate with "0". When nobody is logged in, the user id, nickname and role are
     * sent as empty strings. Any response calls reloadDetail, and a network error falls back to
     * getData, so the page is populated either way; only the success path also posts the updated
     * counts.
     */
    private void recordClassroomView(String sharType){
        String userId = "";
        String nickName = "";
        String roleType = "";
        if (spt.getIsLogin()) {
            userId = spt.getUserId();
            nickName = spt.getNickName();
            roleType = spt.getRoleType();
        }
        ZxxRequests.saveBrowseRecord(classroomId, classTitle, "110001", userId, nickName, roleType, sharType, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtil.logDebug("HealthClassroomDetailAct--", jsonObject.toString());
                // Runs before the result is checked, so the detail still loads when the server
                // rejects the browse record.
                reloadDetail();
                try {
                    JSONObject jsonO = new JSONObject(jsonObject.toString());
                    if (jsonO.optString("result").equals("200")) {
                        LogUtil.logDebug("------收集成功",jsonO.optString("mes"));
                    } else {
                        LogUtil.logDebug("------收集失败",jsonO.optString("mes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                getData();
            }
        });
    }
    /**
     * Reached only from the collect click, when collectFlag is "0" and the user is logged in. On
     * success it marks the course collected and keeps the returned id for cancelCollection.
     */
    private void collection() {//收藏
        ZxxRequests.saveCollect("3010900101003", classroomId, spt.getRoleType(), spt.getUserId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtil.logDebug("HealthClassroomDetailAct--", jsonObject.toString());
                try {
                    JSONObject jo = new JSONObject(jsonObject.toString());
                    String message = jo.optString("mes");
                    if (jo.optString("result").equals("200")) {
                        if (jo.has("model")) {
                            // When the response has no "model", collectId keeps the value from the
                            // last detail load.
                            collectId = jo.getString("model");
                        }
                        showToast(message);
                        collectFlag = "1";
                        collection_iv.setImageResource(R.drawable.collect_icon2);
                    } else {
                        showToast(jo.optString("mes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    /**
     * Same detail load as reloadDetail, but it posts no UpdateItemCountEvent. It is used by the
     * browse-record error path and by RefreshHealthClassroomDetailEvent.
     */
    private void getData() {
        ZxxRequests.fetchCourseInfo(classroomId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtil.logDebug("HealthClassroomDetailAct--", jsonObject.toString());
                try {
                    JSONObject jsonO = new JSONObject(jsonObject.toString());
                    if (jsonO.getString("result").equals("200")) {
                        HealthClassroomDetailBean bean = JsonUtil.fromJson(jsonO.getJSONObject("model").toString(), HealthClassroomDetailBean.class);
                        collectId = bean.getCollectId();
                        classTitle  = bean.getTitle();
                        videoUrl  = bean.getVideoUrl();
                        coverUrl  = bean.getCoverUrl();
                        prepareVideo(videoUrl);
                        if (!TextUtils.isEmpty(bean.getVoteNum())){
                            EventBus.getDefault().post(new RefreshCommentFragPraiseEvent("refresh", bean.getVoteNum()));
                        }
                        voteFlag = bean.getIsVote();
                        if ("1".equals(voteFlag)) {
                            thumbs_up_iv.setImageResource(R.drawable.praise_icon2);
                        } else if ("0".equals(voteFlag)) {
                            thumbs_up_iv.setImageResource(R.drawable.praise_icon);
                        }
                        collectFlag  = bean.getIsCollect();
                        if ("1".equals(collectFlag)) {
                            collection_iv.setImageResource(R.drawable.collect_icon2);
                        } else if ("0".equals(collectFlag)) {
                            collection_iv.setImageResource(R.drawable.collect_icon);
                        }
                    } else {
                        showToast(jsonO.optString("mes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    /**
     * Must run before recordClassroomView, because that call reads classroomId, which is read from
     * the intent here.
     */
    private void initView() {
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.VISIBLE);
        detailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        classroomId = getIntent().getStringExtra("id");
        listPosition = getIntent().getIntExtra("position",-1);
        classCode = getIntent().getStringExtra("code");
        hideGone(top_main_layout);
        getStatusBarHeight(HealthClassroomDetailActivity.this);
        ViewGroup.LayoutParams layoutParam = video_rel.getLayoutParams();
        // Keeps the player area at 16:9 using integer math. For example, a 1080-pixel-wide screen
        // gives 1080*9/16 = 607.
        layoutParam.height = ScreenUtils.getScreenWidth(HealthClassroomDetailActivity.this)*9/16;
        video_rel.setLayoutParams(layoutParam);

        // Index 0 is the introduction page and index 1 the comment page; postComment relies on
        // that order when it selects tab 1.
        ArrayList<String> list = new ArrayList<>();
        list.add("简介");
        list.add("评论");
        mTabLayout.addTab(mTabLayout.newTab().setText(list.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(list.get(1)));
        // Both fragments receive the same classroom id under the "id" key.
        introFragment = new IntroductionTextFragment();
        Bundle info_bundle = new Bundle();
        info_bundle.putString("id",classroomId);
        introFragment.setArguments(info_bundle);

        commentFragment = new OpenClassCommentFragment();
        Bundle comment_bundle = new Bundle();
        comment_bundle.putString("id",classroomId);
        commentFragment.setArguments(comment_bundle);

        fragments.add(introFragment);
        fragments.add(commentFragment);

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, list);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager links tab selection and paging and fills the tabs from the adapter,
        // which was built with the same title list.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
        // Switching to any tab collapses the input row and throws away the draft, repeating the
        // steps of hideCommentInput.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                footer_comment_ll.setVisibility(View.VISIBLE);
                comment_ll.setVisibility(View.GONE);
                content_et.setText("");
                hideSoftInput(HealthClassroomDetailActivity.this,content_et);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so whitespace-only input keeps the grey c4 color; the send
                // click trims the same way and rejects empty text.
                String contentStr  = s.toString().trim();
                if (contentStr.length()>0){
                    send_tv.setTextColor(getResources().getColor(R.color.c3));
                }else{
                    send_tv.setTextColor(getResources().getColor(R.color.c4));
                }
            }
        });

    }
    /**
     * The loading indicator is dismissed first in both listeners, so it never stays up after a
     * response or an error. The request sends the collectId stored by the last detail load or
     * collection.
     */
    private void cancelCollection() {
        showLoading();
        ZxxRequests.cancelCollect(collectId, spt.getUserId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtil.logDebug("HealthClassroomDetailAct--", jsonObject.toString());
                dismissLoading();
                try {
                    JSONObject jsonObj = new JSONObject(jsonObject.toString());
                    String message = jsonObj.optString("mes");
                    if (jsonObj.optString("result").equals("200")) {
                        // Notifies collection lists that this item was removed.
                        EventBus.getDefault().post(new MyCollectRefreshEvent("refresh"));
                        showToast(message);
                        collectFlag = "0";
                        collection_iv.setImageResource(R.drawable.collect_icon);
                    } else {
                        showToast(jsonObj.optString("mes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }
    /**
     * Ignores isNeed and always passes false to the base class. On API 21 and above it then draws
     * an opaque black status bar above the black-backed video area.
     */
    @Override
    protected void handleStatusBar(Boolean isNeed) {
        super.handleStatusBar(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.BLACK);

        }
    }

    /**
     * Tells the base player activity to turn on automatic rotation for the detail view.
     */
    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }
    /**
     * The thumbnail shows the default drawable at once, and Glide replaces it with the cover when
     * loading finishes. The url, title and cover come from the fields set by the last detail load,
     * so the builder is only meaningful after one.
     */
    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        ImageView imageView=new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.default_340_200);
        loadCoverImage(imageView,coverUrl);
        return new GSYVideoOptionBuilder()
                .setEnlargeImageRes(R.drawable.jz_enlarge)//全屏按键的图片，竖屏时用的
                .setShrinkImageRes(R.drawable.jz_shrink)//回复窗口按键的图片，横屏时用的
                .setThumbImageView(imageView)
                .setUrl(videoUrl)
                .setCacheWithPlay(true)//是否边播边缓
                .setVideoTitle(classTitle)
                .setAutoFullWithSize(true)//是否自动根据大小判断横竖屏
                .setIsTouchWiget(true)//是否可以滑动界面改变进度，声音等
                .setRotateViewAuto(false)//是否自动旋转，是否通过传感器自动旋转全屏支持四个方向
                .setLockLand(true)//一全屏就锁屏横屏（小窗口的纵屏不受影响，退出全屏纵向也不受影响。）
                .setShowFullAnimation(false)
                .setNeedLockFull(true)//是否需要全屏锁定屏幕功能, 如果单独使用请设置setRotateViewAuto为true
                .setSeekRatio(1);//模拟拖动

    }

    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return detailPlayer;
    }

    /**
     * Left empty; full-screen switching here goes through ScreenOrientationClickEvent instead.
     */
    @Override
    public void clickForFullScreen() {

    }
    /**
     * Posts a top-level comment. On success it switches to the comment tab, reloads the list,
     * collapses the input and scrolls the list to the top. On failure the input stays open with
     * its draft.
     */
    public void postComment(final String content) {
        ZxxRequests.saveComment("110001", "1", classroomId, classTitle, content, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtil.logDebug("HealthClassroomDetailAct--", jsonObject.toString());
                try {
                    JSONObject jsonObj = new JSONObject(jsonObject.toString());
                    if (jsonObj.getString("result").equals("200")) {
                        // getTabAt returns null for an index out of range, hence the check before
                        // selecting.
                        TabLayout.Tab commentTab = mTabLayout.getTabAt(1);
                        if (commentTab != null){
                            commentTab.select();
                        }
                        // The reload happens before the scroll to position 0, so the scroll
                        // applies to the reloaded list.
                        commentFragment.reloadComments();

                        hideCommentInput();
                        commentFragment.setTopScrollToPosition(0);
                    } else {
                        showToast(jsonObj.optString("mes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    // 对课程点赞
    public  void praiseClassroom() {
        // Called only when voteFlag is "0" and the user is logged in. Success sets the flag to
        // "1", so later taps just show the already-liked toast; the count shown elsewhere is
        // refreshed only by the next detail load.
        ZxxRequests.saveVote("110001", "1", classroomId, classTitle, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtil.logDebug("HealthClassroomDetailAct--", jsonObject.toString());
                try {
                    JSONObject jsonO = new JSONObject(jsonObject.toString());
                    if (jsonO.getString("result").equals("200")) {
                        voteFlag = "1";
                        thumbs_up_iv.setImageResource(R.drawable.praise_icon2);
                    } else {
                        showToast(jsonO.optString("mes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    /**
     * position comes from commentConfig.circlePosition and indexes commentFragment.getDatas(). The
     * target comment id, target user and content come from the bean built in the send click.
     */
    public void postReply(final int position,final CommentChildBean bean) {
        ZxxRequests.replyToComment("110001", "0", classroomId, classTitle, bean.getCommentsId(), bean.getToUserId(), bean.getToUserType(), bean.getContent(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtil.logDebug("HealthClassroomDetailAct--", jsonObject.toString());
                try {
                    JSONObject jsonO = new JSONObject(jsonObject.toString());
                    if (jsonO.getString("result").equals("200")) {
                        if (bean != null) {
                            // After the server accepts the reply, it is appended to the parent's
                            // child list in memory and the adapter is notified, instead of
                            // reloading all comments.
                            commentFragment.getDatas().get(position).getChildReply().add(bean);
                            commentFragment.getCommentAdapter().notifyDataSetChanged();
                        }
                        hideCommentInput();
                    } else {
                        showToast(jsonO.optString("mes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning result marks this activity's own result as OK, whatever the request or
        // result codes were. The result is then forwarded to UMShareAPI so share callbacks
        // complete.
        setResult(RESULT_OK);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    /**
     * setContentView must precede ButterKnife.bind so the bound views exist. initView must precede
     * recordClassroomView so classroomId is set before the request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_classroom_details);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        recordClassroomView("0");
        EventTracker.getInstance().trackEvent("articleRead");
    }

    /**
     * The collect and like branches check login only after confirming that their flag holds a
     * known value.
     */
    @OnClick({R.id.collection_rel,R.id.comment_content_tv,R.id.thumbs_up_rel,R.id.send_tv,R.id.cancel_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.collection_rel://点击收藏
                // A null collectFlag, before any detail load, makes this click do nothing.
                if ("0".equals(collectFlag)) {
                    if (ensureLoggedIn()) {
                        collection();
                    }
                } else if ("1".equals(collectFlag)) {
                    if (ensureLoggedIn()) {
                        cancelCollection();
                    }
                }
                break;
            case R.id.comment_content_tv://点击评论输入框
                if (ensureLoggedIn()){
                    replyFlag = 0;
                    content_et.setHint("请输入评论...");
                    showCommentInput();
                }

                break;
            case R.id.thumbs_up_rel://点击点赞
                // An already-liked course shows a toast without any login check.
                if ("1".equals(voteFlag)) {
                    showToast("已点赞完毕");
                } else if ("0".equals(voteFlag)) {
                    if (ensureLoggedIn()) {
                        praiseClassroom();
                    }
                }
                break;
            case R.id.cancel_tv:
                hideCommentInput();
                break;
            case R.id.send_tv:
                String commentContent =  content_et.getText().toString().trim();
                if (TextUtils.isEmpty(commentContent)) {
                    Toast.makeText(HealthClassroomDetailActivity.this, "评论内容不能为空...", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A nonzero replyFlag is only ever set by RefreshCommentEvent, which also sets
                // commentConfig, so the else branch reads a config supplied by the comment
                // fragment.
                if (replyFlag == 0) {
                    postComment(commentContent);
                } else {
                    CommentChildBean bean = null;
                    // The two builders fill the same fields, so PUBLIC and REPLY produce
                    // equivalent beans, each with its own local id.
                    if (commentConfig.commentType == CommentConfig.Type.PUBLIC) {
                        bean = buildPublicComment(commentContent);
                    } else if (commentConfig.commentType == CommentConfig.Type.REPLY) {
                        bean = buildReplyComment(commentContent);
                    }
                    postReply(commentConfig.circlePosition,bean);
                }
                break;
        }
    }

    /**
     * Releases the share API and unregisters from EventBus, matching the registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
    }
    /**
     * The event sets replyFlag and commentConfig for the next send. Flags 1 and 2 show a hint
     * naming the user being replied to, and 0 shows the plain comment hint.
     */
    public void onEventMainThread(RefreshCommentEvent event) {//评论回调
        if ("refresh".equals(event.getMsg())) {
            replyFlag = event.getReplayOrCommentFlag();
            commentConfig = event.getConfig();
            // 0 评论  1评论回复  2子回复
            showCommentInput();
            if (replyFlag == 0) {
                content_et.setHint("请输入评论...");
            } else if (replyFlag == 1 || replyFlag == 2) {
                content_et.setHint("回复：" + commentConfig.toUserName);
            }
        }
    }

    /**
     * Builds a local reply bean from the logged-in user and commentConfig's target. Its id comes
     * from the static counter, so calls produce "0", "1", "2" and so on within one process.
     */
    public CommentChildBean buildPublicComment(String commentContent) {
        String userId = spt.getUserId();
        String name = spt.getNickName();
        CommentChildBean mMomentComment = new CommentChildBean();
        mMomentComment.setId(String.valueOf(nextCommentId++));
        mMomentComment.setUserId(userId);
        mMomentComment.setUserName(name);
        mMomentComment.setContent(commentContent);
        mMomentComment.setToUserId(commentConfig.toUserId);
        mMomentComment.setToUserName(commentConfig.toUserName);
        mMomentComment.setToUserType(commentConfig.toUserType);
        mMomentComment.setCommentsId(commentConfig.commentsId);
        return mMomentComment;
    }


    /**
     * Same field set as buildPublicComment, assigned in a different order, and it also consumes
     * the next id from the shared counter.
     */
    public CommentChildBean buildReplyComment(String commentContent) {
        String userId = spt.getUserId();
        String name = spt.getNickName();
        CommentChildBean mReplyComment = new CommentChildBean();
        mReplyComment.setId(String.valueOf(nextCommentId++));
        mReplyComment.setContent(commentContent);
        mReplyComment.setUserId(userId);
        mReplyComment.setUserName(name);
        mReplyComment.setToUserId(commentConfig.toUserId);
        mReplyComment.setToUserName(commentConfig.toUserName);
        mReplyComment.setToUserType(commentConfig.toUserType);
        mReplyComment.setCommentsId(commentConfig.commentsId);
        return mReplyComment;
    }
    /**
     * Refreshes the page with getData, so this path does not post updated list counts.
     */
    public void onEventMainThread(RefreshHealthClassroomDetailEvent event){//刷新页面

        if ("refresh".equals(event.getMsg())){
            getData();
        }
    }
    /**
     * Only the "onClick" message toggles the screen direction through the base class's
     * orientationUtils.
     */
    public void onEventMainThread(ScreenOrientationClickEvent event){
        if ("onClick".equals(event.getMsg())){
            orientationUtils.switchScreenDirectionClick();
        }
    }
}
