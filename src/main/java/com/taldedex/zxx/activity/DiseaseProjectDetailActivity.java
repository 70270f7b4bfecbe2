/*
 * Shows the detail page for one disease channel. initView wires up the views, listeners and
 * title-bar fading. After the first layout pass, getData fetches the channel and fills in the
 * cover, follow button, expert card, article ticker, three lists and an optional banner carousel.
 * The follow button calls followProject or unfollowProject, and both re-run getData so careState
 * and careId are reloaded from the server. List taps open detail screens with the row position and
 * a type code. onEventMainThread matches incoming UpdateItemCountEvent objects on that same code
 * and position to refresh view counts.
 */
package com.taldedex.zxx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.adapter.DiseaseProjectConsultAdapter;
import com.taldedex.zxx.adapter.HealthClassroomVideoAdapter;
import com.taldedex.zxx.api.LoginRouter;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.DiseaseProjectBannerBean;
import com.taldedex.zxx.entity.DiseaseProjectDataBean;
import com.taldedex.zxx.entity.DiseaseProjectExpertNewBean;
import com.taldedex.zxx.entity.HealthClassroomBean;
import com.taldedex.zxx.entity.HealthConsultBean;
import com.taldedex.zxx.eventbus.UpdateChannelEvent;
import com.taldedex.zxx.eventbus.UpdateItemCountEvent;
import com.taldedex.zxx.html5.FullScreenWebViewActivity;
import com.taldedex.zxx.utils.DateUtils2;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.ScreenUtils;
import com.taldedex.zxx.view.MyDecoration;
import com.taldedex.zxx.view.bannerView.ImageCycleView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//私人订制 疾病主题下的-详情页面
public class DiseaseProjectDetailActivity extends BaseActivity {
    @BindView(R.id.disease_project_scrollview)
    NestedScrollView NestedScrollView;
    @BindView(R.id.disease_project_details_top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.disease_project_details_top_left_layout)
    LinearLayout topBackLayout;
    @BindView(R.id.disease_project_details_top_title)
    TextView topTitle;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.disease_project_top_banner_img)
    ImageView bannerImg;
    @BindView(R.id.disease_project_top_focus_tv)
    TextView foucusTv;
    /**
     * Set only from the server response in getData. onClick reads it to choose between
     * unfollowProject and followProject. Neither follow call changes it directly; they rely on the
     * reload they trigger.
     */
    private int careState;//1已关注，0未关注
    @BindView(R.id.disease_experts_introduce_parent_layout)
    RelativeLayout expertsIntroduceParentLayout;//专家介绍父布局
    @BindView(R.id.disease_experts_introduce_layout)
    LinearLayout mIntroduceLayout;
    @BindView(R.id.disease_experts_head_pic_img)
    ImageView expertHeadImg;
    @BindView(R.id.disease_experts_lable_tv)
    TextView lableTxt;
    @BindView(R.id.disease_experts_name_tv)
    TextView expertName;
    @BindView(R.id.disease_experts_title_tv)
    TextView expertTitle;
    @BindView(R.id.disease_experts_introduce_tv)
    TextView expertIntroduce;
    @BindView(R.id.health_classroom_top_layout)
    RelativeLayout healthClassroomTopLayout;
    @BindView(R.id.health_classroom_recyclerView)
    RecyclerView healthClassroomRecycleView;
    @BindView(R.id.common_myth_top_layout)
    RelativeLayout mythTopLayout;
    @BindView(R.id.common_myth_recyclerView)
    RecyclerView mythRecycleView;
    @BindView(R.id.common_question_answer_top_layout)
    RelativeLayout questionAnswerTopLayout;
    @BindView(R.id.common_question_answer_recyclerView)
    RecyclerView questionAnswerRecycleView;
    /**
     * Both consult adapters are created in initView before any data arrives and are filled by
     * getData. Their item listeners and onEventMainThread index into getData() by the tapped or
     * reported position.
     */
    private DiseaseProjectConsultAdapter mythAdapter;
    private DiseaseProjectConsultAdapter questionAnswerAdapter;
    /**
     * Created in initView. getData supplies its course list, and onEventMainThread updates single
     * rows of it by position.
     */
    private HealthClassroomVideoAdapter classroomAdapter;
    @BindView(R.id.filpper)
    ViewFlipper viewFlipper;
    /**
     * Read from the launching intent's "channelId" extra in initView. It is used for the fetch and
     * for following, and it is passed on to every list screen opened from onClick. It is null when
     * the launcher omits the extra.
     */
    private String channelId;
    /**
     * Refreshed on every successful getData response, so after a follow succeeds, the reload
     * supplies the id that a later unfollow sends.
     */
    private String careId;//关注的id，用来取消关注
    /**
     * Empty until data arrives; the expert card's click handler does nothing while it is empty.
     */
    private String expertUrl;//专家介绍的url
    /**
     * Replaced with the parsed model on each response whose result is "200". Any other result
     * leaves the previous value in place.
     */
    private DiseaseProjectDataBean detailData;
    @BindView(R.id.banner_iv_layout)//轮播图父布局
            LinearLayout bannerLayout;
    @BindView(R.id.banner_iv)//轮播图
            ImageCycleView imageCycleView;
    /**
     * bannerImageUrls, bannerTitles and the map list below are parallel lists rebuilt together in
     * loadBanners, so index i in each refers to the same banner. Each map holds "htmlUrl", "title"
     * and "imageUrl", but only "htmlUrl" is read back, when a banner is tapped.
     */
    ArrayList<String> bannerImageUrls = new ArrayList<>();
    ArrayList<String> bannerTitles = new ArrayList<>();
    //资讯轮播
    private ArrayList<Map<String, String>> bannerDataList = new ArrayList<Map<String, String>>();
    /**
     * Sizes the carousel to one seventh of the display width; for example, a 1080 px wide display
     * gives a height of 154 px. It then rebuilds the three banner lists from the server beans in
     * their given order and hands the titles and URLs to setBannerImages.
     */
    private void loadBanners(List<DiseaseProjectBannerBean> result) {
        //设置动画效果
        imageCycleView.setCycle_T(ImageCycleView.CYCLE_T.CYCLE_VIEW_NORMAL);
        ViewGroup.LayoutParams lp = imageCycleView.getLayoutParams();
        int height = getWindowManager().getDefaultDisplay().getWidth() / 7;
        lp.height = height;
        imageCycleView.setLayoutParams(lp);

        // Cleared first so that a pull-to-refresh, or a reload after following, replaces the
        // banners instead of appending a second copy.
        bannerImageUrls.clear();
        bannerTitles.clear();
        bannerDataList.clear();
        for (DiseaseProjectBannerBean bannerBean : result) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("htmlUrl", bannerBean.getLinkUrl());
            map.put("title", bannerBean.getTitle());
            map.put("imageUrl", bannerBean.getCoverUrl());
            bannerImageUrls.add(bannerBean.getCoverUrl());
            bannerTitles.add(bannerBean.getTitle());
            bannerDataList.add(map);
        }
        // Passes the field lists themselves, so setBannerImages and its click handler see exactly
        // what bannerDataList holds.
        setBannerImages(bannerTitles, bannerImageUrls);

    }
    /**
     * Requests the channel by channelId and, when the result is "200", copies each part of the
     * model into the views. Sections whose list is null or empty are hidden, except the article
     * ticker, which is only rebuilt when it has items. Both callbacks stop the refresh spinner
     * first, so it ends whether the request succeeds, fails or cannot be parsed.
     */
    private void getData() {
        ZxxRequests.fetchChannelInfo(channelId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mSwipeLayout.setRefreshing(false);
                LogUtil.logDebug("DiseProDetailAct--", response.toString());
                DiseaseProjectDataBean bean;
                try {
                    // getString throws JSONException when "result" is missing. That skips every
                    // update and lands in the catch below, with the spinner already stopped.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String result = jsonObject.getString("result");
                    if (result.equals("200")) {
                        JSONObject model = jsonObject.getJSONObject("model");
                        bean = JsonUtil.fromJson(model.toString(),DiseaseProjectDataBean.class);
                        detailData = bean;
                        // When parsing gives no model, nothing below runs and the page keeps
                        // whatever it showed before.
                        if (detailData != null){
                            String coverUrl = detailData.getCoverUrl();
                            if (!TextUtils.isEmpty(coverUrl)) {
                                ImageLoader.loadImageWithPlaceholder(ZxxApplication.getInstance(), coverUrl, bannerImg, R.drawable.default_375_170);
                            }
                            String expertHeadPic = detailData.getExpertHeadPic();
                            if (!TextUtils.isEmpty(expertHeadPic)) {
                                ImageLoader.loadUserAvatar(ZxxApplication.getInstance(),expertHeadPic,expertHeadImg);
                            }

                            // Stored so the follow button knows which request to send. The button
                            // style mirrors the state: a blue outline with "已关注" when followed,
                            // filled blue with "+ 关注" otherwise.
                            careState = detailData.getIsCare();//1已关注，0未关注
                            careId = detailData.getCareId();
                            if (careState == 1) {
                                foucusTv.setBackground(getResources().getDrawable(R.drawable.shape_white_semicirecle_radius_blue_line_bg));
                                foucusTv.setTextColor(getResources().getColor(R.color.blue));
                                foucusTv.setText("已关注");
                            } else {
                                foucusTv.setBackground(getResources().getDrawable(R.drawable.shape_blue_semicirecle_radius_selector));
                                foucusTv.setTextColor(getResources().getColor(R.color.white));
                                foucusTv.setText("+ 关注");
                            }
                            //专家介绍
                            expertsIntroduceParentLayout.setVisibility(View.VISIBLE);
                            // The expert card is made visible on every successful load. Name, job
                            // title and introduction are set without empty checks; only the label
                            // line is hidden when the abstracts text is empty.
                            expertName.setText(detailData.getExpertName());
                            expertTitle.setText(detailData.getExpertJob());
                            if (!TextUtils.isEmpty(detailData.getAbstracts())) {
                                lableTxt.setVisibility(View.VISIBLE);
                                lableTxt.setText(detailData.getAbstracts());
                            } else {
                                lableTxt.setVisibility(View.GONE);
                            }
                            expertIntroduce.setText(detailData.getExpertAbstracts());
                            expertUrl = detailData.getExpertUrl();
                            topTitle.setText(detailData.getTitle());
                            //添加健康资讯
                            List<DiseaseProjectExpertNewBean> dataList = detailData.getDiseaseList();
                            // Only a non-empty list replaces the ticker contents; the ticker
                            // itself is never hidden here.
                            if (dataList != null && dataList.size() > 0) {
                                addExpertArticles(dataList);
                            }
                            //常见误区
                            List<HealthConsultBean> mythBeanList = detailData.getMisunderList();
                            if (mythBeanList != null && mythBeanList.size() > 0) {
                                mythTopLayout.setVisibility(View.VISIBLE);
                                mythAdapter.setData(mythBeanList);
                            } else {
                                mythTopLayout.setVisibility(View.GONE);
                            }
                            //常见问答
                            List<HealthConsultBean> questionAnswerBeanList = detailData.getQaList();
                            if (questionAnswerBeanList != null && questionAnswerBeanList.size() > 0) {
                                questionAnswerTopLayout.setVisibility(View.VISIBLE);
                                questionAnswerAdapter.setData(questionAnswerBeanList);
                            } else {
                                questionAnswerTopLayout.setVisibility(View.GONE);
                            }
                            //健康课堂
                            List<HealthClassroomBean> healthClassroomBeanList = detailData.getCoursesList();
                            if (healthClassroomBeanList != null && healthClassroomBeanList.size() > 0) {
                                healthClassroomTopLayout.setVisibility(View.VISIBLE);
                                classroomAdapter.setData(healthClassroomBeanList);
                            } else {
                                healthClassroomTopLayout.setVisibility(View.GONE);
                            }
                            //轮播图
                            List<DiseaseProjectBannerBean> advertPositionList = detailData.getAdvertPositionList();
                            // A non-empty ad list shows the carousel and rebuilds it, which also
                            // guarantees setBannerImages never sees an empty list. Otherwise the
                            // whole banner block is hidden.
                            if (advertPositionList != null && advertPositionList.size() > 0) {
                                bannerLayout.setVisibility(View.VISIBLE);
                                loadBanners(advertPositionList);
                            } else {
                                bannerLayout.setVisibility(View.GONE);
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Stops the spinner so the user can pull again after the toast.
                mSwipeLayout.setRefreshing(false);
                showToast("数据获取失败,请重试");
            }
        });
    }
/**
 * Reads the channel id and sets up the back button, the transparent title bar, refresh handling,
 * the three lists with their tap targets, the expert card link and the cover size. It then ties
 * the title bar's opacity to the scroll position. No data is fetched here directly; the first
 * fetch waits for the first layout pass.
 */
private void initView() {
    hideGone(top_main_layout);
    addStatusHeightDynamically(topLayout);
    addStatusHeightDynamically(topBackLayout);
    channelId = getIntent().getStringExtra("channelId");
    //左侧返回按钮
    topBackLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    });
    //默认title是透明的
    topLayout.setAlpha(0);
    topTitle.setAlpha(0);
    //下拉刷新
    mSwipeLayout.setColorSchemeColors(0xff437845, 0xffe44f98, 0xff2fac21);
    mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // getData clears the spinner in both its success and error callbacks, so nothing else
            // needs to reset it.
            mSwipeLayout.setRefreshing(true);
            getData();
        }
    });
    // Runs once after the first layout. The listener removes itself before fetching; otherwise
    // every later layout pass would start another request.
    mSwipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            mSwipeLayout.getViewTreeObserver()
                    .removeGlobalOnLayoutListener(this);
            mSwipeLayout.setRefreshing(true);
            getData();

        }
    });
    //常见误区
    LinearLayoutManager mythLayoutManager = new LinearLayoutManager(this);
    mythRecycleView.setLayoutManager(mythLayoutManager);
    // Nested scrolling is turned off on each list so the outer NestedScrollView does all the
    // scrolling and the lists lay out at full height.
    mythRecycleView.setNestedScrollingEnabled(false);
    mythAdapter = new DiseaseProjectConsultAdapter(this);
    mythAdapter.setItemClickListener(new DiseaseProjectConsultAdapter.ItemClickListener() {
        @Override
        public void onItemClicked(View view, int position) {
            HealthConsultBean bean = mythAdapter.getData().get(position);
            Intent intent = new Intent(DiseaseProjectDetailActivity.this,HealthConsultDetailActivity.class);
            intent.putExtra("id", bean.getId());
            intent.putExtra("title", bean.getTitle());
            intent.putExtra("htmlUrl", bean.getArticleUrl());
            // The row position and the code "10110010030000008" are the same values
            // onEventMainThread checks when an UpdateItemCountEvent arrives, so this row's view
            // count can be updated in place.
            intent.putExtra("position",position);
            intent.putExtra("code","10110010030000008");
            startActivity(intent);
        }
    });
    mythRecycleView.setAdapter(mythAdapter);
    mythRecycleView.addItemDecoration(new MyDecoration(this, 1, R.drawable.divider));
    //常见问题
    LinearLayoutManager questionLayoutManager = new LinearLayoutManager(this);
    questionAnswerRecycleView.setLayoutManager(questionLayoutManager);
    questionAnswerRecycleView.setNestedScrollingEnabled(false);
    questionAnswerAdapter = new DiseaseProjectConsultAdapter(this);
    questionAnswerAdapter.setItemClickListener(new DiseaseProjectConsultAdapter.ItemClickListener() {
        @Override
        public void onItemClicked(View view, int position) {
            HealthConsultBean bean = questionAnswerAdapter.getData().get(position);
            Intent intent = new Intent(DiseaseProjectDetailActivity.this,HealthConsultDetailActivity.class);
            intent.putExtra("id", bean.getId());
            intent.putExtra("title", bean.getTitle());
            intent.putExtra("htmlUrl", bean.getArticleUrl());
            intent.putExtra("position",position);
            // Uses code "10110010030000009", the type onEventMainThread maps back to
            // questionAnswerAdapter.
            intent.putExtra("code","10110010030000009");
            startActivity(intent);
        }
    });
    questionAnswerRecycleView.setAdapter(questionAnswerAdapter);
    questionAnswerRecycleView.addItemDecoration(new MyDecoration(this, 1, R.drawable.divider));
    //健康课堂
    LinearLayoutManager classroomLayoutManager = new LinearLayoutManager(this);
    healthClassroomRecycleView.setLayoutManager(classroomLayoutManager);
    healthClassroomRecycleView.setNestedScrollingEnabled(false);
    classroomAdapter = new HealthClassroomVideoAdapter(this);
    classroomAdapter.setItemClickListener(new HealthClassroomVideoAdapter.ItemClickListener() {
        @Override
        public void onItemClicked(View view, int position) {
            HealthClassroomBean bean = classroomAdapter.getData().get(position);
            Intent intent = new Intent(DiseaseProjectDetailActivity.this,HealthClassroomDetailActivity.class);
            intent.putExtra("id", bean.getId());
            intent.putExtra("position",position);
            // "ChannelHealthClassroom" is the type onEventMainThread routes to classroomAdapter.
            // Only the id is sent here, with no title or URL.
            intent.putExtra("code","ChannelHealthClassroom");
            startActivity(intent);
        }
    });
    healthClassroomRecycleView.setAdapter(classroomAdapter);
    healthClassroomRecycleView.addItemDecoration(new MyDecoration(this, 1, R.drawable.divider));
    //点击专家介绍的布局
    expertsIntroduceParentLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // expertUrl stays empty until getData sets it, or when the server sent none, so taps
            // before then are ignored.
            if (TextUtils.isEmpty(expertUrl)) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(DiseaseProjectDetailActivity.this, FullScreenWebViewActivity.class);
            intent.putExtra("title", "专家介绍");
            intent.putExtra("titleFlag", "全屏");
            intent.putExtra("htmlUrl", expertUrl);
            startActivity(intent);
        }
    });
    //轮播图高度
    int statusHeight = getStatusBarHeight(this);
    ViewGroup.LayoutParams param = bannerImg.getLayoutParams();
    // The cover keeps a 375:210 ratio of the screen width, plus the status bar height because the
    // transparent title bar sits over it. For a 1080 px screen with a 72 px status bar, the height
    // is 1080*210/375 = 604 (integer division) plus 72, giving 676 px.
    param.height = ScreenUtils.getScreenWidth(this) * 210 / 375;
    param.width = ScreenUtils.getScreenWidth(this);
    param.height = param.height + statusHeight;
    bannerImg.setLayoutParams(param);
    bannerImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

    //滚动距离
    final int scrollRange = bannerImg.getLayoutParams().height - topLayout.getLayoutParams().height;

    // scrollRange, computed once above, is the cover height minus the title bar's layout height.
    // This is the distance over which the bar fades in, and a later size change to either view is
    // not picked up.
    NestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            LogUtil.logDebug("DiseProDetailAct--","scrollX==="+scrollX+"---scrollY=="+scrollY
                    +"---oldScrollX=="+oldScrollX+"----oldScrollY=="+oldScrollY);
            // Opacity is scrollY/scrollRange while inside the range and moving in either
            // direction; with a range of 500, scrollY 250 gives 0.5. Past the range, or when
            // neither condition holds, the bar stays fully opaque at 1.
            float alphaValue = 1;
            if (scrollY <= scrollRange && scrollY > oldScrollY) {
                alphaValue = scrollY/(float)scrollRange;
            }
            if (scrollY < scrollRange && scrollY < oldScrollY) {
                alphaValue = scrollY/(float)scrollRange;
            }
            LogUtil.logDebug("DiseProDetailAct--","alphaValue="+alphaValue);
            topLayout.setAlpha(alphaValue);
            topTitle.setAlpha(alphaValue);
        }
    });

}
    //添加健康资论 ,做跑马灯效果
    private void addExpertArticles(List<DiseaseProjectExpertNewBean> dataList) {
        // Rebuilds the ViewFlipper with one inflated row per article, showing category, title and
        // a relative release time. Old rows are removed first so repeated loads don't stack
        // duplicates. Each row keeps its bean as the view tag, so the click code reads the article
        // from the tapped view rather than from the loop variable.
        viewFlipper.removeAllViews();
        for (final DiseaseProjectExpertNewBean bean : dataList) {
            View view = getLayoutInflater().inflate(R.layout.item_experts_rolling_new_consult_layout, null);
            LinearLayout linearLayout = (LinearLayout)  view.findViewById(R.id.disease_experts_latest_article_item_layout);
            TextView categoryTv = (TextView) linearLayout.findViewById(R.id.disease_experts_latest_article_tv);
            TextView articleTv = (TextView) linearLayout.findViewById(R.id.disease_experts_latest_article_content_tv);
            TextView timeTv = (TextView) linearLayout.findViewById(R.id.disease_experts_latest_article_time_tv);
            categoryTv.setText(bean.getCategoryTitle());
            articleTv.setText(bean.getTitle());
            String releaseTime = bean.getReleaseTime();
            // Rows with no release time keep whatever time text the inflated layout has.
            if (!TextUtils.isEmpty(releaseTime)) {
                String time = formatTime(releaseTime);
                timeTv.setText(time);
            }
            linearLayout.setTag(bean);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiseaseProjectExpertNewBean bean = (DiseaseProjectExpertNewBean) view.getTag();
                    Intent intent = new Intent(DiseaseProjectDetailActivity.this,HealthConsultDetailActivity.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("title", bean.getTitle());
                    // Unlike the list rows, no position or type code is sent for ticker articles.
                    intent.putExtra("htmlUrl", bean.getArticleUrl());
                    startActivity(intent);
                }
            });
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            // 添加到viewFlipper
            viewFlipper.addView(view);
        }
    }
    //关注疾病专题
    private void followProject(String channelId) {
        // Shows a loading indicator and asks the server to follow the channel. On result "200" it
        // switches the button to the followed style, posts UpdateChannelEvent("refresh") and
        // reloads the page. Any other result only shows the server's "mes" text, and a network
        // error shows the no_network string. The loading indicator is dismissed in every path.
        showLoading();
        ZxxRequests.saveCareChannel(channelId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("DiseProDetailAct--", response.toString());
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String mes = jsonObject.optString("mes");
                    String result = jsonObject.optString("result");
                    if (result.equals("200")) {
                        showToast(jsonObject.optString("mes"));
                        foucusTv.setBackground(getResources().getDrawable(R.drawable.shape_white_semicirecle_radius_blue_line_bg));
                        foucusTv.setTextColor(getResources().getColor(R.color.blue));
                        foucusTv.setText("已关注");
                        //关注成功之后，重新更新我关注的列表
                        UpdateChannelEvent updateChannelEvent = new UpdateChannelEvent("refresh");
                        EventBus.getDefault().post(updateChannelEvent);
                        // Needed because careState is not changed here. Without the reload, the
                        // next tap would send another follow request instead of an unfollow.
                        getData();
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
                dismissLoading();
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }
    //取消关注疾病专题
    private void unfollowProject(String careId) {
        // The unfollow counterpart of followProject. It sends careId rather than channelId,
        // restores the unfollowed button style on "200", and posts the same refresh event before
        // reloading.
        showLoading();
        ZxxRequests.cancelCareChannel(careId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("DiseProDetailAct--", response.toString());
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String mes = jsonObject.optString("mes");
                    String result = jsonObject.optString("result");
                    if (result.equals("200")) {
                        showToast(jsonObject.optString("mes"));
                        foucusTv.setBackground(getResources().getDrawable(R.drawable.shape_blue_semicirecle_radius_selector));
                        foucusTv.setTextColor(getResources().getColor(R.color.white));
                        foucusTv.setText("+ 关注");
                        //取消关注成功之后，重新更新我关注的列表
                        UpdateChannelEvent updateChannelEvent = new UpdateChannelEvent("refresh");
                        EventBus.getDefault().post(updateChannelEvent);
                        // The reload resets careState from the server, so the next tap follows
                        // again.
                        getData();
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
                dismissLoading();
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }
    //轮播图显示及点击事件
    public void setBannerImages(ArrayList<String> bannerTitles, ArrayList<String> bannerImageUrls) {
        // Gives the carousel its titles and image URLs, with a listener that loads each image over
        // a placeholder and opens the tapped banner's link full screen. The bottom dots are
        // hidden. When bannerDataList holds exactly one banner, the auto-cycle timer is stopped
        // and swiping is disabled; two or more start cycling with swiping enabled.
        ImageCycleView.ImageCycleViewListener imageCycleViewListener =
                new ImageCycleView.ImageCycleViewListener() {
                    //显示图片
                    @Override
                    public void displayImage(String imageURL, ImageView imageView) {
                        ImageLoader.loadImageWithPlaceholder(ZxxApplication.getInstance(),imageURL, imageView, R.drawable.default_350_50);
                    }
                    @Override
                    public void onImageClick(int position, View imageView) {
                        Intent intent = new Intent();
                        intent.setClass(DiseaseProjectDetailActivity.this, FullScreenWebViewActivity.class);
                        intent.putExtra("title", "资讯");
                        intent.putExtra("titleFlag", "广告");
                        // The reported position is wrapped by the image count, so with 3 banners a
                        // position of 4 opens index 1 of bannerDataList.
                        intent.putExtra("htmlUrl", bannerDataList.get(position % DiseaseProjectDetailActivity.this.bannerImageUrls.size()).get("htmlUrl"));
                        startActivity(intent);
                    }
        };
        this.imageCycleView.setImageResources(bannerTitles, bannerImageUrls, imageCycleViewListener);
        imageCycleView.hideBottom(true);//隐藏轮播小点
        //如果轮播图只有一张图的时候，停止轮播并禁止滑动
        if (bannerDataList.size() == 1) {
            imageCycleView.stopImageTimerTask();//喊停轮播开关
            imageCycleView.setPagingEnabled(false);
        }else {
            imageCycleView.startImageCycle();
            imageCycleView.setPagingEnabled(true);
        }
    }

    /**
     * Handles the follow button and the category and "more" entries. The follow button needs a
     * logged-in user and picks unfollow or follow from careState. Every other entry builds an
     * intent for a list screen carrying channelId, and most also carry a title and a category
     * code.
     */
    @OnClick({R.id.disease_project_top_focus_tv,R.id.diet_nutrition_img_layout,R.id.sport_treatment_img_layout,R.id.disease_manage_img_layout,R.id.rehabilitation_return_img_layout,R.id.home_life_img_layout,R.id.heart_social_img_layout,R.id.common_myth_more_tv,R.id.common_question_answer_more_tv,R.id.health_classroom_more_tv})
    public void onClick(View view) {
        // Stays null for the follow button, so the check at the end starts nothing for it.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.disease_project_top_focus_tv:
                // Without a login, no follow request is sent and LoginRouter handles the tap
                // instead.
                if (spt.getIsLogin()) {
                    if (careState == 1) {
                        unfollowProject(careId);
                    } else {
                        followProject(channelId);
                    }
                }else {
                    LoginRouter.getInstance().checkLoginAndRoute(this);
                }
                break;
            case R.id.diet_nutrition_img_layout:
                intent = new Intent(DiseaseProjectDetailActivity.this, DiseaseProjectItemListActivity.class);
                intent.putExtra("title", "饮食营养");
                intent.putExtra("channelId", channelId);
                intent.putExtra("categoryCode", "10110010030000004");
                break;
            case R.id.sport_treatment_img_layout:
                intent = new Intent(DiseaseProjectDetailActivity.this, DiseaseProjectItemListActivity.class);
                intent.putExtra("title", "运动理疗");
                intent.putExtra("channelId", channelId);
                intent.putExtra("categoryCode", "10110010030000005");
                break;
            case R.id.disease_manage_img_layout:
                // Disease management opens DiseaseMangeListActivity rather than the shared item
                // list screen.
                intent = new Intent(DiseaseProjectDetailActivity.this, DiseaseMangeListActivity.class);
                intent.putExtra("title", "疾病管理");
                intent.putExtra("channelId", channelId);
                intent.putExtra("categoryCode", "10110010030000002");
                break;
            case R.id.rehabilitation_return_img_layout:
                intent = new Intent(DiseaseProjectDetailActivity.this, DiseaseProjectItemListActivity.class);
                intent.putExtra("title", "康复回归");
                intent.putExtra("channelId", channelId);
                intent.putExtra("categoryCode", "10110010030000006");
                break;
            case R.id.home_life_img_layout:
                intent = new Intent(DiseaseProjectDetailActivity.this, DiseaseProjectItemListActivity.class);
                intent.putExtra("title", "家庭生活");
                intent.putExtra("channelId", channelId);
                intent.putExtra("categoryCode", "10110010030000007");
                break;
            case R.id.heart_social_img_layout:
                intent = new Intent(DiseaseProjectDetailActivity.this, DiseaseProjectItemListActivity.class);
                intent.putExtra("title", "心理社交");
                intent.putExtra("channelId", channelId);
                intent.putExtra("categoryCode", "10110010030000003");
                break;
            // The "more" entries for myths and Q&A reuse the same category codes that their list
            // rows send to the detail screen.
            case R.id.common_myth_more_tv:
                intent = new Intent(DiseaseProjectDetailActivity.this, DiseaseProjectItemListActivity.class);
                intent.putExtra("title", "常见误区");
                intent.putExtra("channelId", channelId);
                intent.putExtra("categoryCode", "10110010030000008");
                break;
            case R.id.common_question_answer_more_tv:
                intent = new Intent(DiseaseProjectDetailActivity.this, DiseaseProjectItemListActivity.class);
                intent.putExtra("title", "常见问答");
                intent.putExtra("channelId", channelId);
                intent.putExtra("categoryCode", "10110010030000009");
                break;
            // The course list screen receives only channelId, with no title or category code.
            case R.id.health_classroom_more_tv:
                intent = new Intent(DiseaseProjectDetailActivity.this, HealthClassroomListActivity.class);
                intent.putExtra("channelId", channelId);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and ButterKnife bound before initView, because initView uses the
        // bound views.
        setContentView(R.layout.acitivty_disease_project_detail_layout);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEventMainThread only receives events
        // while the activity is alive.
        EventBus.getDefault().register(this);
        initView();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    //阅读数量修改 //10110010030000008--常见误区//--10110010030000009--常见问答//--ChannelHealthClassroom--健康课堂
    public void onEventMainThread(UpdateItemCountEvent event) {
        // EventBus delivers UpdateItemCountEvent here on the main thread. The event type picks the
        // adapter using the same codes the list taps send, and the position picks the row; -1
        // means no row and is ignored. The view count is replaced only when the reading text is
        // non-empty, but the row is redrawn either way.
        LogUtil.logDebug("DiseProDetailAct--", "UpdateItemCountEvent==" + event.getType() + "vote=" + event.getPraise() + "reading==" + event.getReading() + "comment==" + event.getComment());
        if ("10110010030000009".equals(event.getType())) {//10110010030000009--常见问答
            int position = event.getPosition();
            if (position != -1) {
                // The position is used directly as an index, so it must refer to the list this
                // adapter currently holds.
                HealthConsultBean healthConsultBean = questionAnswerAdapter.getData().get(position);
                if (!TextUtils.isEmpty(event.getReading()))
                    healthConsultBean.setViewNum(event.getReading());
                questionAnswerAdapter.notifyItemChanged(position);
            }
        }else if ("10110010030000008".equals(event.getType())){//10110010030000008--常见误区
            int position = event.getPosition();
            if (position != -1) {
                HealthConsultBean healthConsultBean = mythAdapter.getData().get(position);
                if (!TextUtils.isEmpty(event.getReading()))
                    healthConsultBean.setViewNum(event.getReading());
                mythAdapter.notifyItemChanged(position);
            }
        }else if ("ChannelHealthClassroom".equals(event.getType())){//健康课堂
            int position = event.getPosition();
            if (position != -1) {
                HealthClassroomBean healthClassroomBean = classroomAdapter.getData().get(position);
                if (!TextUtils.isEmpty(event.getReading()))
                    healthClassroomBean.setViewNum(event.getReading());
                classroomAdapter.notifyItemChanged(position);
            }
        }
    }
    //转换时间
    public String formatTime(String time){
        // Turns a release-time string into relative text through DateUtils2. It returns an empty
        // string for empty input or when conversion throws, so callers can set the result without
        // checks.
        try {
            if(!TextUtils.isEmpty(time)){
                return DateUtils2.formatRelativeTime(DateUtils2.toTimestamp(time));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
