/*
 * Shows one study video's detail screen: a player, title, lecturer, a like button, and two tabs
 * (introduction and comments) keyed by the video id taken from the launching intent. onCreate
 * binds the views and registers with EventBus, then initView reads the id and builds the pager.
 * Only after that does getData fetch the play info, which fills the fields that
 * getGSYVideoOptionBuilder reads and calls initVideo. Likes, comments and view counts go to
 * ApiRequests with the same videoId. A study record made from the time of initView and the time of
 * onDestroy is saved and posted when the screen is destroyed.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.activity.BaseVideoAcitivty;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.app.EventTracker;
import com.taldedex.zxx.media.fullscreen.FullScreenHelper;
import com.taldedex.zxx.eventbus.ScreenOrientationClickEvent;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.ScreenUtils;
import com.taldedex.zxx.video.CustomCoverVideo;
import com.taldedex.zxx.view.sliding.FragmentAdapter;
import com.taldedex.zxx.yjx.entity.CommentBean2;
import com.taldedex.zxx.yjx.entity.HealthClassroomDetailBean2;
import com.taldedex.zxx.yjx.eventbus.RefreshCommentZanCountEvent;
import com.taldedex.zxx.yjx.eventbus.SubmitVideoStudyRecordEvent;
import com.taldedex.zxx.yjx.fragment.IntroductionTextFragment2;
import com.taldedex.zxx.yjx.fragment.OpenClassCommentFragment2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyVideoDetailActivity extends BaseVideoAcitivty<StandardGSYVideoPlayer> {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.video_rel)
    RelativeLayout video_rel;
    @BindView(R.id.footer_comment_ll)
    RelativeLayout footer_comment_ll;//评论
    @BindView(R.id.comment_ll2)
    RelativeLayout comment_ll;//评论输入框
    @BindView(R.id.video_player)
    CustomCoverVideo detailPlayer;
    /**
     * Holds the introduction page first and the comment page second, matching the tab titles added
     * in initView.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * coverUrl, videoUrl and title stay empty until the play-info response sets them, and
     * getGSYVideoOptionBuilder reads all three.
     */
    String coverUrl = "";
    private String videoUrl = "";
    private String title = "";
    @BindView(R.id.item_video_zan_img)
    TextView thumbs_up_iv;
    @BindView(R.id.send_tv2)
    TextView send_tv;
    @BindView(R.id.video_title)
    TextView mTitle;
    @BindView(R.id.video_lecturer_name)
    TextView mLecturerName;
    /**
     * "1" selects the orange like icon, and any other value selects the white icon. Both getData
     * and toggleVote overwrite this field.
     */
    private String voteStatus;
    @BindView(R.id.content_et2)
    EditText content_et;
    /**
     * videoId comes from the intent extra "id" in initView. voteNum is the like count as text,
     * which toggleVote changes locally by one on each successful toggle.
     */
    private String videoId, voteNum;
    private OpenClassCommentFragment2 commentFragment;
    private IntroductionTextFragment2 introductionFragment;
    /**
     * startTime is set when initView runs and endTime when onDestroy runs, so the pair spans the
     * whole life of the screen.
     */
    private String startTime;
    private String endTime;

    /**
     * 获取视频播放信息
     */
    private void getData() {
        // Runs from onCreate after initView, so videoId is already set. Only a "status" of "200"
        // updates the screen, and any other status shows the server's "msg".
        ApiRequests.getVideoPlayInfo(videoId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("StudyVideoDetailActivity--", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getString("status").equals("200")) {
                        // JsonUtil maps the "data" object into the bean. A missing "data" or
                        // "status" key throws JSONException, which is only printed, so the screen
                        // stays unfilled.
                        HealthClassroomDetailBean2 healthClassroomDetailBean = JsonUtil.fromJson(jsonObject.getJSONObject("data").toString(), HealthClassroomDetailBean2.class);
                        videoUrl = healthClassroomDetailBean.getVideoUrl();
                        title = healthClassroomDetailBean.getTitle();
                        mTitle.setText(title);
                        coverUrl = healthClassroomDetailBean.getCoverUrl();

                        // videoUrl, title and coverUrl are assigned before this call because
                        // getGSYVideoOptionBuilder reads those fields.
                        initVideo(videoUrl);
                        String lecturerName = healthClassroomDetailBean.getLecturerName();
                        mLecturerName.setText("主讲人: " + lecturerName);
                        voteStatus = healthClassroomDetailBean.getVoteStatus();
                        if ("1".equals(voteStatus)) {
                            Drawable drawable = getResources().getDrawable(R.drawable.zan_oriange_icon);
                            // setCompoundDrawables draws a drawable only within its bounds, so the
                            // bounds are first set to the drawable's minimum size. Without this
                            // the icon would not show.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            thumbs_up_iv.setCompoundDrawables(drawable, null, null, null);
                        } else {
                            Drawable drawable = getResources().getDrawable(R.drawable.zan_white_icon);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            thumbs_up_iv.setCompoundDrawables(drawable, null, null, null);
                        }

                        voteNum = healthClassroomDetailBean.getVoteNum();
                        // A null, empty or "0" count shows the word label instead of a number. For
                        // example, "0" shows "赞" and "12" shows "12".
                        if (!TextUtils.isEmpty(voteNum)) {
                            if ("0".equals(voteNum)) {
                                thumbs_up_iv.setText("赞");
                            } else {
                                thumbs_up_iv.setText(voteNum);
                            }
                        } else {
                            thumbs_up_iv.setText("赞");
                        }
                    } else {
                        showToast(jsonObject.optString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error, including timeouts and server errors, shows the same
                // no-network message.
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    private void initView() {
        // 记录开始学习时间
        startTime = DateUtils.getNowDate();
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.VISIBLE);

        detailPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        // onCreate calls getData after this method, so this assignment must stay ahead of the
        // request.
        videoId = intent.getStringExtra("id");

        hideGone(top_main_layout);//隐藏top_main_layout

        getStatusBarHeight(this);

        //视频Width和Height
        ViewGroup.LayoutParams params = video_rel.getLayoutParams();
        // Gives the video area a 16:9 box from the screen width using integer division. For
        // example, 1080 px wide gives 1080 * 9 / 16 = 607 px high.
        params.height = ScreenUtils.getScreenWidth(this) * 9 / 16;
        video_rel.setLayoutParams(params);

        ArrayList<String> titles = new ArrayList<>();
        titles.add("简介");
        titles.add("评论");
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(1)));

        //简介
        introductionFragment = new IntroductionTextFragment2();
        // Both fragments get the same video id under the key "id".
        Bundle bundle2 = new Bundle();
        bundle2.putString("id", videoId);
        introductionFragment.setArguments(bundle2);

        //评论
        commentFragment = new OpenClassCommentFragment2();

        Bundle bundle = new Bundle();
        bundle.putString("id", videoId);
        commentFragment.setArguments(bundle);

        fragments.add(introductionFragment);
        fragments.add(commentFragment);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);

        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Switching to either tab closes the comment box, drops any draft and hides the keyboard,
        // the same steps as hideCommentBox.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                comment_ll.setVisibility(View.GONE);
                content_et.setText("");
                BaseActivity.hideSoftInput(StudyVideoDetailActivity.this, content_et);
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
                // Turns the send label to c1 only when the text has non-whitespace characters, and
                // to c3 otherwise. This matches the trimmed-empty check in the send click.
                if (s.toString().trim().length() > 0) {
                    send_tv.setTextColor(getResources().getColor(R.color.c1));
                } else {
                    send_tv.setTextColor(getResources().getColor(R.color.c3));
                }
            }
        });

    }

    private void loadCover(ImageView imageView, String url) {

        // For a video URL, Glide's frame option takes microseconds, so 3000000 picks the frame at
        // 3 seconds. The default background is used both while loading and when loading fails.
        Glide.with(getApplicationContext()).setDefaultRequestOptions(
                new RequestOptions()
                        .frame(3000000)
                        .centerCrop()
                        .error(R.drawable.video_default_17_10_bg)
                        .placeholder(R.drawable.video_default_17_10_bg))
                .load(url)
                .into(imageView);
    }

    /**
     * builder 模式
     *
     * @param url
     */
    private void initVideo(String url) {
        // Player debug logging is turned off first. An empty URL skips player setup entirely and
        // leaves the player unconfigured.
        Debuger.disable();
        if (!TextUtils.isEmpty(url)) {
            initVideoBuilderMode();
        }
    }

    /**
     * Called by the cancel click, after a successful send, and on back while in full screen.
     * Clearing the text also resets the send label colour through the text watcher.
     */
    private void hideCommentBox() {
        //隐藏评论框
        comment_ll.setVisibility(View.GONE);
        content_et.setText("");
        BaseActivity.hideSoftInput(StudyVideoDetailActivity.this, content_et);
    }

    private void showCommentBox() {
        comment_ll.setVisibility(View.VISIBLE);
        // Focus is requested before showing the keyboard so the keyboard attaches to this field.
        content_et.requestFocus();//让EditText获得焦点
        BaseActivity.showSoftInput(this, content_et);
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // Builds a new cover view on every call: the default background shows at once, and the
        // loaded cover replaces it when Glide finishes.
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.video_default_17_10_bg);

        loadCover(imageView, coverUrl);
        // The cover, URL and title come from the play-info response fields. The player auto-enters
        // full screen by video size, locks landscape in full screen, and maps swipe distance to
        // seek at ratio 1.
        return new GSYVideoOptionBuilder()
                .setEnlargeImageRes(R.drawable.jz_enlarge)//放大按键
                .setShrinkImageRes(R.drawable.jz_shrink)//缩小按键
                .setThumbImageView(imageView)
                .setUrl(videoUrl)
                .setCacheWithPlay(true)
                .setVideoTitle(title)
                .setAutoFullWithSize(true)//自动全屏
                .setIsTouchWiget(true)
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
     * 是否启动旋转横竖屏
     *
     * @return true, 否则为false
     */
    @Override
    public boolean getDetailOrientationRotateAuto() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before binding, and binding must happen before initView because
        // initView uses the bound views. The EventBus registration here is undone in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_video_details);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initView();
        getData();
    }

    public void recordPlay() {
        // Called from onPrepared, so each time the player prepares a stream the server view count
        // goes up once. The reply is only logged, and failures are ignored.
        ApiRequests.increaseVideoViews(videoId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("StudyVideoDetailActivity--", response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    public void toggleVote() {
        // Always sends "1". The server answers with the new like status in "data", and the count
        // is then adjusted locally rather than refetched.
        ApiRequests.submitVote(videoId, "1", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("StudyVideoDetailActivity--", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getString("status").equals("200")) {
                        voteStatus = jsonObject.getString("data");
                        if ("1".equals(voteStatus)) {
                            Drawable drawable = getResources().getDrawable(R.drawable.zan_oriange_icon);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            thumbs_up_iv.setCompoundDrawables(drawable, null, null, null);
                        } else {
                            Drawable drawable = getResources().getDrawable(R.drawable.zan_white_icon);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            thumbs_up_iv.setCompoundDrawables(drawable, null, null, null);
                        }
                        try {
                            if (!TextUtils.isEmpty(voteNum)) {
                                if ("1".equals(voteStatus)) {
                                    // For example, voteNum "5" becomes "6" when the new status is
                                    // "1", and "4" otherwise. Going from "1" down to 0 shows the
                                    // word label while voteNum becomes "0".
                                    Integer zan = Integer.valueOf(voteNum);
                                    zan++;
                                    voteNum = zan + "";
                                    thumbs_up_iv.setText(voteNum);
                                } else {
                                    Integer zan = Integer.valueOf(voteNum);
                                    zan--;
                                    voteNum = zan + "";
                                    if (zan <= 0) {
                                        thumbs_up_iv.setText("赞");
                                    } else {
                                        thumbs_up_iv.setText(voteNum);
                                    }
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                    } else {
                        showToast(jsonObject.optString("mes"));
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
    public void onBackPressed() {
        //先返回正常状态
        if (FullScreenHelper.isFullScreen(this)) {
            FullScreenHelper.exitFullScreen(this);
            //隐藏评论框
            hideCommentBox();
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // 记录结束学习时间
        endTime = DateUtils.getNowDate();
        // Gson turns the map into a JSON object string with the keys id, startTime and endTime.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", videoId);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        // The record is stored through spt and is also posted as an event. startTime and endTime
        // both come from DateUtils.getNowDate().
        spt.setVideoStudyRecord(json);

        // 发送视频学习记录
        EventBus.getDefault().post(new SubmitVideoStudyRecordEvent(videoId, startTime, endTime));
    }

    /**
     * Acts only on the message "refresh". It scans the comment fragment's current list for a
     * comment whose id equals the event id; if several match, the last one wins.
     */
    public void onEventMainThread(RefreshCommentZanCountEvent event) {
        if ("refresh".equals(event.getMsg())) {
            String id = event.getId();
            String voteStatus = event.getVoteStatus();
            String commentZanCount = event.getCommentZanCount();
            List<CommentBean2> datas = commentFragment.getDatas();
            int i = -1;
            if (!TextUtils.isEmpty(id)) {
                for (int i1 = 0; i1 < datas.size(); i1++) {
                    CommentBean2 bean = datas.get(i1);
                    if (bean != null) {
                        String id1 = bean.getId();
                        if (!TextUtils.isEmpty(id1)) {
                            if (id1.equals(id)) {
                                i = i1;
                            }

                        }
                    }
                }
            }

            // No match, or an empty event id, leaves the list untouched. Empty count or status
            // values in the event keep the bean's old values.
            if (i > -1) {
                CommentBean2 bean = datas.get(i);

                if (!TextUtils.isEmpty(commentZanCount)) {
                    bean.setVoteNum(commentZanCount);
                }
                if (!TextUtils.isEmpty(voteStatus)) {
                    bean.setVoteStatus(voteStatus);
                }
                // The list index is used as the adapter position, so only that one row is redrawn.
                commentFragment.getCommentAdapter().notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onPrepared(String url, Object... objects) {
        // Runs each time the player is prepared: it logs the tracking event "videoPlay" and raises
        // the server view count through recordPlay.
        LogUtil.logDebug("StudyVideoDetailActivity--", "onClickStartIcon--");
        EventTracker.getInstance().trackEvent("videoPlay");
        recordPlay();
    }

    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return detailPlayer;
    }

    @Override
    protected void handleStatusBar(Boolean isNeed) {
        // Ignores the argument and always passes false to the base method. On API 21 and above it
        // makes the status bar opaque black; setStatusBarColor only takes effect with the
        // bar-background flag set and the translucent flag cleared.
        super.handleStatusBar(false);
        if (Build.VERSION.SDK_INT >= 21) {

            Window window = getWindow();
            //清除透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.BLACK);

        }
    }

    @OnClick({R.id.item_video_zan_img,

            R.id.send_tv2,

            R.id.footer_comment_content,

            R.id.cancel_tv2
    })
    public void onClick(View view) {
        // The four ids here match the click bindings set up in the view binder.
        switch (view.getId()) {
            case R.id.item_video_zan_img:
                //点赞
                toggleVote();
                break;
            case R.id.footer_comment_content:
                // The hint is set each time the box opens.
                content_et.setHint("请输入评论...");
                //显示评论框
                showCommentBox();
                break;
            case R.id.send_tv2:
                // Whitespace-only input counts as empty, so it shows a toast and sends nothing.
                String comment = content_et.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    Toast.makeText(this, "评论内容不能为空...", Toast.LENGTH_SHORT).show();
                } else {
                    //提交评论
                    sendComment(comment);
                }
                break;
            case R.id.cancel_tv2:
                //隐藏评论框
                hideCommentBox();
                break;
        }
    }

    public void sendComment(String comment) {
        // On status "200" the comment fragment reloads its list and the box closes. On a failure
        // the box stays open with the draft kept.
        ApiRequests.addComment(videoId, "1", comment, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("StudyVideoDetailActivity--", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getString("status").equals("200")) {
                        commentFragment.reloadComments();
                        //隐藏评论框
                        hideCommentBox();
                    } else {
                        showToast(jsonObject.optString("msg"));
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
     * 订阅事件
     *
     * @param event
     */
    public void onEventMainThread(ScreenOrientationClickEvent event) {
        // Only the message "onClick" switches the screen direction, through the base class's
        // orientationUtils.
        if ("onClick".equals(event.getMsg())) {
            orientationUtils.switchScreenDirectionClick();
        }
    }
}
