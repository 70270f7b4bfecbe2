/*
 * Shows one conference, whose id comes from the launching intent, as a header with the cover
 * image, title and enrolment counts. Below it sit four pager tabs and two buttons, one to sign up
 * and one to evaluate. onCreate binds views and builds the tabs and share board, then getData
 * fetches the conference and stores status, isEnter and isEvaluate, which set the button texts and
 * styles and gate what onClick does. Signing up, returning from evaluation, confirming a dialog
 * and a refresh event all call getData again. A successful share on most platforms is reported
 * back through recordShare.
 */
package com.taldedex.zxx.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.taldedex.zxx.eventbus.RefreshEvaluateListEvent;
import com.taldedex.zxx.fragment.AgendaWebViewFragment;
import com.taldedex.zxx.fragment.ConferenceServiceCommentFragment;
import com.taldedex.zxx.fragment.OutlineWebViewFragment;
import com.taldedex.zxx.fragment.SummaryWebViewFragment;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.view.sliding.FragmentAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.SLog;
import com.umeng.socialize.utils.ShareBoardlistener;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会务服务详情
 */
public class ConferenceServiceDetailActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.num_tv)
    TextView num_tv;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Kept in the same order as the tab titles, so index 3 is the comment fragment that the tab
     * listener and the footer depend on.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.video_rel)
    RelativeLayout video_rel;
    @BindView(R.id.go_comment_tv)
    TextView go_comment_tv;
    @BindView(R.id.footer_comment_ll)
    RelativeLayout footer_comment_ll;
    private OutlineWebViewFragment outlineFragment;
    private SummaryWebViewFragment summaryFragment;
    private AgendaWebViewFragment agendaFragment;
    private ConferenceServiceCommentFragment commentFragment;
    @BindView(R.id.sign_up_tv)
    TextView sign_up_tv;
    /**
     * Server status code string, compared as an exact string in getData and onClick; it stays null
     * until the first successful fetch, so button clicks before then do nothing.
     */
    private String status;
    /**
     * Holds "0" or "1" from the server; any other value leaves the buttons as they were, because
     * every branch tests these two strings only.
     */
    private String isEnter;
    private String isEvaluate;
    private String satisfaction;
    // 提示信息
    private String message;
    /**
     * Read once from the intent extra "id" in initView; every request and the share URL use it.
     */
    private String conferenceId;
    /**
     * Replaced by the fetched title on each successful getData, so sign-up, evaluation and sharing
     * use the server's current title.
     */
    private String conferenceTitle;
    private String evaluateScore;
    //评价列表需要刷新
    private boolean needRefresh = false;
    private ShareAction shareAction;
    private UMShareListener shareListener;

    /**
     * Share callback that keeps the activity only through a weak reference, for use as the Toast
     * context; the loading indicator starts in onStart and each end callback dismisses it.
     */
    private class ShareResultListener implements UMShareListener {

        private WeakReference<ConferenceServiceDetailActivity> activityRef;

        private ShareResultListener(ConferenceServiceDetailActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoading();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // The favourites target is matched by enum name and gets its own toast without a share
            // record; the excluded platforms below get neither toast nor record, and every other
            // platform gets a success toast and recordShare("1").
            if(platform.name().equals("WEIXIN_FAVORITE")){
                Toast.makeText(activityRef.get(), "收藏成功", Toast.LENGTH_SHORT).show();
            }else if(platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE){
                Toast.makeText(activityRef.get(), "分享成功", Toast.LENGTH_SHORT).show();
                recordShare("1");
            }
            dismissLoading();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Same exclusion list as onResult: only the listed platforms fail silently, and the
            // throwable is logged only when it is non-null.
            if(platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE){
                Toast.makeText(activityRef.get(), "分享失败",
                        Toast.LENGTH_SHORT).show();
                if (t != null) {
                    SLog.TI("throw", "throw:" + t.getMessage());
                }
            }
            dismissLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Shown for every platform, with no exclusion list, before the loading indicator is
            // dismissed.
            Toast.makeText(activityRef.get(), " 分享取消", Toast.LENGTH_SHORT).show();
            dismissLoading();
        }
    }

    //立即报名
    private void signUpConference() {
        // Sends the id and current title. On result "200" a dialog is shown whose confirm reloads
        // the page, so the button reflects the new enrolment; otherwise the server's "mes" is
        // toasted. A missing "result" key makes getString throw, and the exception is only
        // printed, with no message shown.
        ZxxRequests.saveConferenceEnter(conferenceId, conferenceTitle, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("---http--ConferenceServiceDetailActivity",
                        response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getString("result").equals("200")) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                message = "您已经报名成功，请等待审核通过";
                                showDialog(message);
                            }
                        });
                    } else {
                        showToast(jsonObject.optString("mes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    // 去报名按钮 不可报名状态
    private void styleSignUpDisabled() {
        // Changes only colour and background; callers set the text, and onClick decides by status
        // rather than by this style.
        sign_up_tv.setTextColor(getResources().getColor(R.color.c4));
        sign_up_tv.setBackgroundResource(R.drawable.shape_translate_bg_gray_line_semicirecle_radius);
    }

    //去报名按钮 可报名状态
    private void styleSignUpEnabled() {
        sign_up_tv.setTextColor(getResources().getColor(R.color.white));
        sign_up_tv.setBackgroundResource(R.drawable.shape_translate_bg_white_line_semicirecle_radius);
    }

    //去评价按钮  可评价状态
    private void styleCommentEnabled() {
        // Called only from the meeting-ended branch of getData when the user joined and has not
        // yet evaluated, so that is the single case where the button looks active.
        go_comment_tv.setText("去评价");
        go_comment_tv.setTextColor(getResources().getColor(R.color.white));
        go_comment_tv.setBackgroundResource(R.drawable.blue_button_bg_selector);
    }

    /**
     * 去评价按钮
     * 不可评价状态
     */
    private void styleCommentDisabled() {
        go_comment_tv.setTextColor(getResources().getColor(R.color.c3));
        go_comment_tv.setBackgroundResource(R.color.c4);
    }


    /**
     * Reports a share for this conference with the given flag. User id, nickname and role stay
     * empty strings when not logged in. The outcome is only logged, and network errors are
     * ignored.
     */
    private void recordShare(final String flag) {
        String userName = "";
        String resId = "";
        String roleType = "";
        if (spt.getIsLogin()) {
            resId = spt.getUserId();
            userName = spt.getNickName();
            roleType = spt.getRoleType();
        }
        ZxxRequests.saveBrowseRecord(conferenceId, conferenceTitle, "100001", resId, userName, roleType, flag,
                new Response.Listener<org.json.JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtil.logDebug("---http--ConferenceServiceDetailActivity",
                                response.toString());
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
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
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });

    }

    /**
     * Loads the conference info and maps status plus the user's enrolment and evaluation flags
     * onto both buttons. For example, status ...006 with isEnter "1" and isEvaluate "0" gives an
     * active "去评价"; the same status with isEvaluate "1" shows "已评价" disabled.
     */
    private void getData() {
        ZxxRequests.fetchConferenceInfo(conferenceId, "0", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                LogUtil.logDebug("---http--ConferenceServiceDetailActivity",
                        response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getString("result").equals("200")) {
                        // getJSONObject throws if "model" is absent, which skips all view updates
                        // below and falls through to the catch.
                        JSONObject model = jsonObject.getJSONObject("model");
                        String coverUrl = model.optString("coverUrl");

                        // Loads the cover asynchronously; setBackground needs API 16, so on older
                        // versions the header keeps its layout background.
                        Glide.with(ConferenceServiceDetailActivity.this).load(coverUrl).into(new SimpleTarget<Drawable>() {  //将封面图片作为顶部背景
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                    video_rel.setBackground(resource);
                                }
                            }
                        });

                        evaluateScore = model.optString("evaluateTotalScore");
                        satisfaction = model.optString("satisfaction");
                        conferenceTitle = model.optString("title");
                        title_tv.setText(model.optString("title"));
                        // optString yields "" for missing keys, so limitNum 50 and enterNum 12
                        // read "总计50人，已报12人", while missing values leave the numbers blank.
                        num_tv.setText("总计" + model.optString("limitNum") + "人，已报" + model.optString("enterNum") + "人");
                        isEnter = model.optString("isEnter");
                        isEvaluate = model.optString("isEvaluate");
                        status = model.optString("status");

                        // The branches are mutually exclusive exact-string matches; an
                        // unrecognised status changes neither button.
                        if ("10110020010000001".equals(status)) {   //报名未开始

                            sign_up_tv.setText("报名未开始");
                            styleSignUpDisabled(); //不可报名状态

                            go_comment_tv.setText("去评价");
                            styleCommentDisabled(); //不可评价状态
                        } else if ("10110020010000002".equals(status)) {     //报名中

                            go_comment_tv.setText("去评价");
                            styleCommentDisabled(); //不可评价状态
                            if ("0".equals(isEnter)) { //isEnter为0  未报名
                                sign_up_tv.setText("报名");
                                styleSignUpEnabled();
                            } else if ("1".equals(isEnter)) {  //isEnter为1  已报名
                                sign_up_tv.setText("已报名");
                                styleSignUpDisabled(); // 已报名
                            }
                        } else if ("10110020010000003".equals(status)) {   //报名已结束

                            sign_up_tv.setText("报名已结束");
                            styleSignUpDisabled(); // 不可报名

                            //不可评价状态
                            go_comment_tv.setText("去评价");
                            styleCommentDisabled();
                        } else if ("10110020010000004".equals(status)) {     //会议未开始

                            sign_up_tv.setText("会议未开始");
                            styleSignUpDisabled(); // 不可报名

                            go_comment_tv.setText("去评价");
                            styleCommentDisabled(); // 不可评价状态
                        } else if ("10110020010000005".equals(status)) {    //会议进行中

                            sign_up_tv.setText("会议进行中");
                            styleSignUpDisabled(); // 不可报名

                            // 去评价
                            if ("0".equals(isEnter)) {  //未参加 去评价
                                go_comment_tv.setText("去评价");
                                styleCommentDisabled(); // 不可评价状态
                            } else if ("1".equals(isEnter)) {  //已参加 去评价
                                if ("0".equals(isEvaluate)) {   //isEvaluate为0  未评价
                                    go_comment_tv.setText("去评价");
                                    styleCommentDisabled(); // 不可评价状态
                                } else if ("1".equals(isEvaluate)) {  //isEvaluate为1  已评价
                                    go_comment_tv.setText("已评价");
                                    styleCommentDisabled(); // 不可评价状态
                                }
                            }
                        } else if ("10110020010000006".equals(status)) {   //会议已结束

                            sign_up_tv.setText("会议已结束");
                            styleSignUpDisabled(); // 不可报名
                            // 去评价
                            if ("0".equals(isEnter)) { // 未参加 去评价
                                styleCommentDisabled();   //不可评价
                                go_comment_tv.setText("去评价");
                            } else if ("1".equals(isEnter)) { // 已参加 去评价
                                if ("0".equals(isEvaluate)) {      //isEvaluate为0  未评价
                                    go_comment_tv.setText("去评价");
                                    styleCommentEnabled(); //可评价
                                } else if ("1".equals(isEvaluate)) {  //isEvaluate为1  已评价
                                    go_comment_tv.setText("已评价");
                                    styleCommentDisabled(); // 不可评价
                                }
                            }
                        }
                    } else {
                        showToast(jsonObject.optString("mes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //列表需要刷新
                if (needRefresh) {
                    commentFragment.refreshData();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Any Volley failure shows the same no-network string, whatever the cause.
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    private void initData() {
        getData();
    }

    /**
     * The board lists four platforms. Each click builds a fresh web share for the chosen platform,
     * with a link carrying conferenceId, the title, a fixed description and the launcher icon as
     * thumbnail. conferenceTitle is read at click time, so it reflects the latest fetch.
     */
    private void initShare() {
        shareListener = new ShareResultListener(this);
        //设置友盟分享平台
        shareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

                        // conferenceId is appended without encoding, so the link is only well
                        // formed for ids that contain no URL-special characters.
                        String url = "http://h5.conference.example/conferenceDetail/conferenceDetail.html?id=" + conferenceId + "&flag=1";
                        UMWeb web = new UMWeb(url);
                        web.setTitle(conferenceTitle);//标题
                        web.setDescription("来自示例应用的分享");//描述
                        web.setThumb(new UMImage(ConferenceServiceDetailActivity.this, R.drawable.ic_launcher));
                        new ShareAction(ConferenceServiceDetailActivity.this).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(shareListener)
                                .share();
                    }
                });
    }

    /**
     * The right icon opens the share board. It relies on shareAction, which initShare creates
     * later in initView; that works because the click listener runs only after initView has
     * finished.
     */
    private void initTitleBar() {
        showView(main_left_icon, main_right_icon);
        main_title.setText("会务服务");
        main_right_icon.setImageResource(R.drawable.forward_icon);
        main_right_layout.setEnabled(true);
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareBoardConfig config = new ShareBoardConfig();
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                shareAction.open(config);
            }
        });

    }

    private void initView() {
        // Read before anything else, because getData and the share link both build on this id.
        conferenceId = getIntent().getStringExtra("id");
        initTitleBar();

        initShare();

        ViewGroup.LayoutParams layoutParams = video_rel.getLayoutParams();
        // Fixes the header at 35% of the display height, for example 0.35 × 1920 = 672 px,
        // truncated by the int cast.
        layoutParams.height = (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.35);
        video_rel.setLayoutParams(layoutParams);

        ArrayList<String> titles = new ArrayList<>();
        titles.add("概要");
        titles.add("简介");
        titles.add("议程");
        titles.add("评价");

        //添加tab选项卡
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(1)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(2)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(3)));

        //给fragments添加数据
        outlineFragment = new OutlineWebViewFragment();
        summaryFragment = new SummaryWebViewFragment();
        agendaFragment = new AgendaWebViewFragment();
        commentFragment = new ConferenceServiceCommentFragment();

        fragments.add(outlineFragment);
        fragments.add(summaryFragment);
        fragments.add(agendaFragment);
        fragments.add(commentFragment);

        // Fragments and titles go into the adapter as parallel lists, so they must stay the same
        // length and order.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        //设置适配器
        mTabLayout.setTabsFromPagerAdapter(adapter);

        //设置tab的监听
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) { // 概要
                    footer_comment_ll.setVisibility(View.GONE);
                } else if (tab.getPosition() == 1) {  // 简介
                    footer_comment_ll.setVisibility(View.GONE);
                } else if (tab.getPosition() == 2) { // 议程
                    footer_comment_ll.setVisibility(View.GONE);
                } else if (tab.getPosition() == 3) { // 评价
                    footer_comment_ll.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * One-button dialog whose listener is attached right after show(). Confirm reloads the page
     * before dismissing, so the sign-up state updates; cancel only dismisses.
     */
    private void showDialog(String msg) {
        final SimpleSelectDialog dialog = new SimpleSelectDialog(this, msg, "确定");
        dialog.show();
        dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
            @Override
            public void doCancel() {
                dialog.dismiss();
            }

            @Override
            public void doConfirm() {
                getData();
                dialog.dismiss();
            }
        });
    }

    /**
     * This getter and the five below return the fields as stored by the last successful getData,
     * and return null before it.
     */
    public String getConferenceId() {
        return conferenceId;
    }

    public String getEvaluateScore() {
        return evaluateScore;
    }

    public String getIsEnter() {
        return isEnter;
    }

    public String getIsEvaluate() {
        return isEvaluate;
    }

    public String getSatisfaction() {
        return satisfaction;
    }

    public String getStatus() {
        return status;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 is the evaluation screen started from onClick; a successful return reloads
        // so the button can switch to "已评价". Any other result goes to the share SDK and marks this
        // activity's own result as OK.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            getData();
        } else {
            setResult(Activity.RESULT_OK);
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Mirrors the button styling: evaluation acts only after the meeting has ended, and sign-up
     * only while registration is open and the user has not enrolled. For example, an ended meeting
     * with isEnter "1" and isEvaluate "1" makes the comment tap a no-op.
     */
    @OnClick({R.id.go_comment_tv, R.id.sign_up_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.go_comment_tv: { // 评价
                if ("10110020010000006".equals(status)) { // 会议状态为  已结束
                    // A user who never enrolled gets an explanation dialog rather than the
                    // evaluation screen; its confirm also reloads the data.
                    if ("0".equals(isEnter)) {  //isEnter 未参加
                        message = "您未报名参加会议，无法评价";
                        showDialog(message);
                    } else if ("0".equals(isEvaluate)) { // 未评价    去评价
                        Intent intent = new Intent(this, EvaluateConferenceServiceActivity.class);
                        intent.putExtra("confId", conferenceId);
                        intent.putExtra("confTitle", conferenceTitle);
                        // Request code 101 is the value onActivityResult checks before reloading.
                        startActivityForResult(intent, 101);
                    }
                }
            }
            break;
            case R.id.sign_up_tv: { // 报名
                if ("10110020010000002".equals(status)) {  //会议状态为  报名中
                    // Taps while already enrolled, or in any other status, do nothing; the
                    // disabled style is only visual.
                    if ("0".equals(isEnter)) {  //isEnter 未报名
                        signUpConference();
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and binding must come before initView,
        // which uses every bound view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conference_service_detail);

        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        initView();
        // Runs last so the views the response writes to already exist.
        initData();
    }

    @Override
    public void onDestroy() {
        // Releases the share SDK and stops event delivery, so refresh events no longer reach this
        // destroyed activity.
        super.onDestroy();
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
    }

    // 接收到分发到事件
    public void onEventMainThread(final RefreshEvaluateListEvent event) {
        // EventBus calls this on the main thread because of its method name. Only the "refresh"
        // message sets needRefresh and refetches, so the comment list reloads once the response
        // arrives.
        if ("refresh".equals(event.getMsg())) {
            needRefresh = true;
            getData();
        }
    }
}
