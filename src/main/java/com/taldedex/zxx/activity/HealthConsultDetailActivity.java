/*
 * Shows one article in an embedded web view, placed as the header of a paged comment list, and
 * lets the user like, collect, share, comment on and reply to it. onCreate reads the intent extras
 * through initView and loads the page. When loading finishes, it reveals the bottom bar and
 * fetches comments. It also records a read; that request's response triggers
 * loadArticleDetailAndNotify, which fills the header and posts updated counts on the event bus.
 * Like, collect, uncollect, comment and reply each send a request, and on a result of "200"
 * refresh the header through loadArticleDetail. Event bus messages reopen the comment input for
 * replies or ask for a header refresh, so the activity registers in onCreate and unregisters in
 * onDestroy.
 */
package com.taldedex.zxx.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.adapter.HealthConsultArticleDetailCommentAdapter;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.EventTracker;
import com.taldedex.zxx.entity.CommentBean;
import com.taldedex.zxx.entity.CommentChildBean;
import com.taldedex.zxx.entity.HealthSubscribeItemBean;
import com.taldedex.zxx.eventbus.MyCollectRefreshEvent;
import com.taldedex.zxx.eventbus.RefreshArticalCommentEvent;
import com.taldedex.zxx.eventbus.RefreshHealthConsultDetailEvent;
import com.taldedex.zxx.eventbus.UpdateItemCountEvent;
import com.taldedex.zxx.html5.DefaultH5;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.comment.CommentConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 文章详情页
 */
public class HealthConsultDetailActivity extends BaseActivity {
    /**
     * Comment list whose header is headView, which holds the web view; pull-to-refresh and
     * load-more both end in getData.
     */
    @BindView(R.id.recycler_view)
    RefreshRecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    HealthConsultArticleDetailCommentAdapter commentAdapter;
    /**
     * This initial value is overwritten in initView by the "htmlUrl" intent extra, so the
     * url-or-body branch in onCreate is decided by the intent alone.
     */
    private String htmlUrl = "http://www.store.example/Wapshop/Topic.aspx?TopicId=18";
    private String articleId;
    /**
     * Replaced first by the "title" extra and later by the server title; it is sent with browse,
     * comment and reply requests and used as the share title.
     */
    private String title = "百度一下你就知道";
    private DefaultH5 articleWebView;
    private String shareUrl;
    /**
     * Time in milliseconds of the last send that passed the repeat-click gate in onClick.
     */
    private long lastSubmitTime;
    /**
     * Static, so it is shared by every instance of this activity for the life of the process; each
     * created reply bean takes the current value as its id and then increments it.
     */
    private static int commentIdSeed;
    /**
     * One-based comment page. Refresh and a successful comment reset it to 1, load-more increments
     * it, and a failed fetch steps it back.
     */
    private int page = 1;
    private int pageSize = 15;
    private int replyFlag;  //0代表评论  1、2代表回复
    /**
     * Parsed from the server's comment count string; a value that is not a number leaves the
     * previous count in place.
     */
    private int commentCount;
    @BindView(R.id.comment_ll)
    RelativeLayout comment_ll;
    @BindView(R.id.content_et)
    EditText content_et;
    @BindView(R.id.send_tv)
    TextView send_tv;
    private ShareAction shareAction;
    private UMShareListener shareListener;
    private ArrayList<CommentBean> commentList = new ArrayList<>();
    private View headView;
    private TextView titleTv, timeTv, readCountTv, voteCountTv, commentCountTv;
    private ImageView praiseImg;
    /**
     * "1" means already liked and "0" means not; it stays null until the first detail response
     * arrives, so taps on the praise icon do nothing before then.
     */
    private String voteFlag;
    /**
     * "1" collected, "0" not; null until a detail response, so the collect button ignores taps
     * until then.
     */
    private String collectFlag;
    @BindView(R.id.collection_iv)
    ImageView collection_iv;
    /**
     * Collection id from the detail response; cancelCollection sends it to remove the collection.
     */
    private String collectId;
    private String thumbUrl;
    /**
     * Toggles the comment_rel button between scrolling down to the comments and jumping back to
     * the top.
     */
    private boolean needScrollToTop = false;
    /**
     * Reply target delivered by RefreshArticalCommentEvent; it supplies the target user, comment
     * id, type and list position for replies.
     */
    private CommentConfig commentConfig;
    private RelativeLayout emptyLayout;
    /**
     * Load-more only advances the page while this is true; a successful fetch sets it true.
     */
    private boolean hasMore = false;
    /**
     * Index of the article in the list that opened this screen, -1 when no extra was given; echoed
     * back with code in UpdateItemCountEvent.
     */
    private int position;
    private String code;
    /**
     * Hidden until the web page reports loading finished.
     */
    private LinearLayout webViewBottomLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and view binding must happen before initView, which uses the bound views and
        // title bar.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_article_detail);

         // Registered early so reply and refresh events posted while this screen is open reach the
         // onEventMainThread handlers.
         EventBus.getDefault().register(this);
         ButterKnife.bind(this);

        // Must run before the page load and before setHeader: it sets htmlUrl from the intent and
        // creates commentAdapter, which the header is attached to below.
        initView();
        articleWebView = new DefaultH5(this, this);
        // Downloads are not handled in the app; the URL is handed to any activity that can view
        // it, and the new-task flag lets that activity start outside this task.
        articleWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {

                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // With no "htmlUrl" extra, the "htmlBody" extra is rendered as HTML with a null base URL
        // instead.
        if (htmlUrl != null) {
            articleWebView.loadUrl(htmlUrl);
        } else {
            String htmlBody = getIntent().getStringExtra("htmlBody");
            articleWebView.loadDataWithBaseURL(null, htmlBody, "text/html", "utf-8",
                    null);
        }
        // Comments are fetched only after the page reports loading finished, so the list below the
        // article fills once the article is shown; each time this fires, getData loads the current
        // page.
        articleWebView.setWebViewLoadingListener(new DefaultH5.WebViewLoadingListener() {

            @Override
            public void loadingFinishListener() {
                webViewBottomLayout.setVisibility(View.VISIBLE);
                getData();
            }

            @Override
            public void loadingProgressChangedListener(int progress) {
            }
        });

        // Inflated without a parent, so layout params are set by hand below before it is used as
        // the adapter header.
        headView = LayoutInflater.from(this).inflate(R.layout.health_consult_detail_head_view_layout, null);
        titleTv = (TextView) headView.findViewById(R.id.health_consult_details_headview_title_tv);
        timeTv = (TextView) headView.findViewById(R.id.health_consult_details_headview_time_tv);
        praiseImg = (ImageView) headView.findViewById(R.id.health_consult_details_headview_praise_img);
        readCountTv = (TextView) headView.findViewById(R.id.health_consult_details_headview_read_num_tv);
        voteCountTv = (TextView) headView.findViewById(R.id.health_consult_details_headview_vote_num_tv);
        commentCountTv = (TextView) headView.findViewById(R.id.health_consult_details_headview_comment_num_Tv);
        emptyLayout = (RelativeLayout) headView.findViewById(R.id.health_consult_details_headview_empty_layout);
        // Liking requires a known "0" state and a logged-in user; a "1" state only shows a toast.
        praiseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(voteFlag)) {//已经点赞完毕.
                    showToast("已点赞完毕");
                } else if ("0".equals(voteFlag) && ensureLoggedIn()) {
                    likeArticle();
                }
            }
        });
        LinearLayout webViewLayout = (LinearLayout) headView.findViewById(R.id.health_consult_details_headview_webview_layout);
        webViewBottomLayout = (LinearLayout) headView.findViewById(R.id.health_consult_details_headview_webview_bottom_layout);
        // The web view's container frame is moved into the header layout at full width and content
        // height.
        FrameLayout webViewContainer = articleWebView.getLayout();
        LinearLayout.LayoutParams webViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        webViewLayoutParams.setMargins(0, 0, 0, 0);
        webViewContainer.setLayoutParams(webViewLayoutParams);
        webViewLayout.addView(webViewContainer);
        LinearLayout.LayoutParams headViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headViewLayoutParams.setMargins(0, 0, 0, 0);
        headView.setLayoutParams(headViewLayoutParams);
        // The adapter created in initView now shows the article and counts above the comments.
        commentAdapter.setHeader(headView);
        //记录阅读次数
        recordArticleAction("0");
        // 统计阅读事件
        EventTracker.getInstance().trackEvent("articleRead");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK for this activity and stops event delivery; without
        // unregistering, the bus would keep calling this destroyed activity.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the share board with four platforms. On a platform tap it creates a web-link share
     * from shareUrl, the current title, a fixed description and a thumbnail, then shares it with a
     * new ShareAction bound to shareListener.
     */
    private void initShare() {
        shareListener = new ShareResultListener(this);
        shareAction = new ShareAction(HealthConsultDetailActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE).setShareboardclickCallback(
                new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // shareUrl is set only by loadArticleDetailAndNotify, so until that
                        // response arrives every tap shows the retry toast.
                        String shareUrlPath = shareUrl;
                        if (TextUtils.isEmpty(shareUrlPath)) {
                            showToast("分享地址失效,请重试");
                        } else {
                            UMWeb web = new UMWeb(shareUrlPath);
                            web.setTitle(title);//标题
                            web.setDescription("健康云课堂:做健康相关培训的最好平台"); //描述
                            // Uses the first article picture when one is known, otherwise the app
                            // launcher icon.
                            if (!TextUtils.isEmpty(thumbUrl)) {
                                web.setThumb(new UMImage(HealthConsultDetailActivity.this, thumbUrl));
                            } else {
                                web.setThumb(new UMImage(HealthConsultDetailActivity.this, R.drawable.ic_launcher));
                            }
                            new ShareAction(HealthConsultDetailActivity.this).withMedia(web).setPlatform(share_media).setCallback(shareListener).share();
                        }
                    }
                });
    }

    /**
     * Reads the article id, title, URL, list position and code from the intent, sets up sharing
     * and the title bar, and wires the list's refresh and load-more actions and the send button
     * color.
     */
    private void initView() {
        articleId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        htmlUrl = getIntent().getStringExtra("htmlUrl");
        position = getIntent().getIntExtra("position", -1);
        code = getIntent().getStringExtra("code");
        initShare();
        showView(main_left_icon, main_right_icon);
        main_title.setText("文章详情");
        main_right_icon.setImageDrawable(getResources().getDrawable(R.drawable.share_icon2));
        main_right_layout.setEnabled(true);
        // The share button opens the board built in initShare, with no background shape behind the
        // items.
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareBoardConfig config = new ShareBoardConfig();
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                shareAction.open(config);
            }
        });

        comment_ll.setOnClickListener(null);
        mRecyclerView.setSwipeRefreshColors(-12355515, -1814632, -13652959);
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Created here rather than in onCreate because setHeader in onCreate depends on it
        // existing.
        commentAdapter = new HealthConsultArticleDetailCommentAdapter(this);
        mRecyclerView.setAdapter(commentAdapter);

        // Pull-to-refresh restarts from page 1; getData then clears the adapter before adding the
        // new page.
        mRecyclerView.setRefreshAction(new Action() {

            @Override
            public void onAction() {
                page = 1;
                getData();
            }
        });
        // When hasMore is false, the action does nothing and the page stays put.
        mRecyclerView.setLoadMoreAction(new Action() {

            @Override
            public void onAction() {
                if (hasMore) {
                    page++;
                    getData();
                }
            }
        });
        content_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    send_tv.setTextColor(getResources().getColor(R.color.c3));
                } else {
                    send_tv.setTextColor(getResources().getColor(R.color.c4));
                }
            }
        });
    }

    /**
     * Opens the input for a comment or a reply requested from a list item. Only the "refresh"
     * message is acted on; flags other than 0, 1 and 2 open the input but keep the previous hint.
     */
    public void onEventMainThread(RefreshArticalCommentEvent event) {
        if ("refresh".equals(event.getMsg())) {
            replyFlag = event.getReplayOrCommentFlag();
            commentConfig = event.getConfig();
            showCommentInput();
            if (replyFlag == 0) {//评论

                content_et.setHint("请输入评论...");
            } else if (replyFlag == 1 || replyFlag == 2) {// 回复
                // Replies show the target user's name from the config in the hint.
                content_et.setHint("回复：" + commentConfig.toUserName);
            }
        }
    }

    @OnClick({R.id.cancel_tv, R.id.send_tv, R.id.comment_content_tv_layout, R.id.comment_rel, R.id.collection_rel})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.cancel_tv://隐藏评论
                hideCommentInput();
                break;
            // Collecting and uncollecting both need a login; a collect state that is neither "0"
            // nor "1" ignores the tap.
            case R.id.collection_rel://收藏
                if("0".equals(collectFlag)) {
                    if(ensureLoggedIn()) {
                        collection();
                    }
                }else if("1".equals(collectFlag)) {
                    if(ensureLoggedIn()) {
                        showCancelCollectionDialog();
                    }
                }
                break;
            case R.id.comment_content_tv_layout://打开评论输入栏
                if (ensureLoggedIn()) {
                    // A fresh comment on the article always resets replyFlag to 0, so a pending
                    // reply target from an earlier event is dropped.
                    replyFlag = 0;
                    content_et.setHint("请输入评论...");
                    showCommentInput();
                }
                break;
            case R.id.comment_rel://滚动评论列表
                // The first tap scrolls down by the bottom edge of the first visible child, which
                // is the header when the list is at the top, bringing the comments into view; the
                // next tap returns to position 0.
                if (needScrollToTop) {
                    mRecyclerView.getRecyclerView().scrollToPosition(0);
                    needScrollToTop = false;
                } else {
                    int count = mRecyclerView.getRecyclerView().getChildCount();
                    LogUtil.logDebug("HealthConDetailAct--", " mRecyclerView.getChildCount();" + count);
                    mRecyclerView.getRecyclerView().scrollBy(0, mRecyclerView.getRecyclerView().getChildAt(0).getBottom());
                    needScrollToTop = true;
                }
                break;
            case R.id.send_tv://发送
                String comment = content_et.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    Toast.makeText(HealthConsultDetailActivity.this, "评论内容不能为空...", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sends are gated to one per 800 ms: a send at 1000 ms after an accepted one at
                // 500 ms gives 500 ≤ 800 and only shows a toast, while one at 1400 ms passes.
                if(System.currentTimeMillis()-lastSubmitTime<=800) {
                    showToast("请勿重复点击");
                    return;
                }
                // Stamped before sending, so a failed request still blocks another send for 800
                // ms.
                lastSubmitTime = System.currentTimeMillis();
                // replyFlag 0 posts a new comment; any other value builds a reply from
                // commentConfig and sends it for the list item at circlePosition.
                if (replyFlag == 0) {//评论文章
                    sendComment(comment);
                } else {//回复评论，或回复回复
                    CommentChildBean newItemBean = null;
                    CommentConfig.Type commentType = commentConfig.commentType;
                    if (commentType == CommentConfig.Type.PUBLIC) {// 评论
                        newItemBean = createPublicComment(comment);
                    } else if (commentType == CommentConfig.Type.REPLY) {// 回复
                        newItemBean = createReplyComment(comment);
                    }
                    sendReply(commentConfig.circlePosition, newItemBean);
                }
                break;
        }
    }

    /**
     * Receives results of shares started from the board. Toasts use a weakly held activity as
     * context; every outcome ends by dismissing the loading indicator that onStart showed.
     */
    private class ShareResultListener implements UMShareListener {
        private WeakReference<HealthConsultDetailActivity> activityRef;

        private ShareResultListener(HealthConsultDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onCancel(SHARE_MEDIA arg0) {
            Toast.makeText(activityRef.get(), " 分享取消", Toast.LENGTH_SHORT).show();
            dismissLoading();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            // Errors show a failure toast only for platforms outside this list; for listed ones
            // the error is silent apart from closing the loading indicator.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(activityRef.get(), "分享失败", Toast.LENGTH_SHORT).show();
                if (t != null) {
                    SLog.TI("throw", "throw:" + t.getMessage());
                }
            }
            dismissLoading();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {


            // The favorite target is matched by enum name and reported as a collect, and it is not
            // recorded as a share.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(activityRef.get(), "收藏成功", Toast.LENGTH_SHORT).show();
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(activityRef.get(), "分享成功", Toast.LENGTH_SHORT).show();
                    // A completed share on an unlisted platform is recorded with share flag "1",
                    // which also reloads the header and notifies the list.
                    recordArticleAction("1");
                }
            }
            dismissLoading();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Paired with dismissLoading in each of the other three callbacks.
            showLoading();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result of OK for request 10010 reloads the current comment page.
        if (requestCode == 10010 && resultCode == Activity.RESULT_OK) {
            getData();
        }
        // The result is set to OK on every return here, whatever request came back.
        setResult(Activity.RESULT_OK);
        // The share SDK needs the activity result forwarded so it can finish share flows that went
        // to another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //收藏调用.
    private void collection() {
        // Saves a collection for the logged-in user and role; on a result of "200", it shows the
        // server message and reloads the header so collectFlag, collectId and the icon reflect the
        // new state.
        ZxxRequests.saveCollect("3010900101002", articleId, spt.getRoleType(),
                spt.getUserId(), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtil.logDebug("HealthConDetailAct--", response.toString());
                        try {
                            JSONObject js = new JSONObject(response.toString());
                            String msg = js.optString("mes");
                            if (js.optString("result").equals("200")) {
                                showToast(msg);
                                loadArticleDetail();
                            } else {
                                showToast(js.optString("mes"));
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
     * Fetches one page of comments at the current page and pageSize. Page 1 replaces the adapter
     * contents, later pages append, and on any failure a page above 1 is stepped back so the next
     * load-more asks for the same page again.
     */
    private void getData() {
        ZxxRequests.listResourceComments("111001", articleId,
                page, pageSize, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Called on both success and failure so the refresh spinner never stays
                        // up.
                        mRecyclerView.dismissSwipeRefresh();
                        LogUtil.logDebug("HealthConDetailAct--", response.toString());
                        try {
                            JSONObject js = new JSONObject(response.toString());
                            if (js.getString("result").equals("200")) {
                                JSONObject model = js.getJSONObject("model");
                                int totalPage = model.optInt("pageCount");

                                JSONArray jsonArr = model.getJSONArray("result");

                                Gson gson = new Gson();
                                Type type = new TypeToken<ArrayList<CommentBean>>() {
                                }.getType();
                                // commentList holds only the page just received, not all loaded
                                // comments.
                                commentList = gson.fromJson(jsonArr.toString(), type);
                                // Clearing only on page 1 makes a refresh replace the list while
                                // load-more appends.
                                if (page == 1) {//下拉刷新
                                    hasMore = true;
                                    commentAdapter.clear();
                                }
                                // The empty notice appears only when the first page is empty; an
                                // empty later page leaves it unchanged.
                                if (page == 1 && commentList != null && commentList.size() == 0) {
                                    emptyLayout.setVisibility(View.VISIBLE);
                                }
                                if (commentList != null && commentList.size() > 0) {
                                    emptyLayout.setVisibility(View.GONE);
                                    hasMore = true;
                                    commentAdapter.addHeaderAll(commentList);
                                    // Reaching the last page, for example page 3 of pageCount 3,
                                    // triggers the list's UnShowNoMore call.
                                    if (page >= totalPage) {
                                        mRecyclerView.UnShowNoMore();
                                    }
                                } else {
                                    commentAdapter.UnShowNoMore();
                                }
                            } else {
                                // A server refusal on page 3 sets page back to 2, so the next
                                // load-more increments it to 3 and retries that page.
                                if (page > 1) {
                                    page--;
                                }
                                showToast(js.optString("mes"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mRecyclerView.dismissSwipeRefresh();
                        if (page > 1) {
                            page--;
                        }
                        showToast(getResources().getString(R.string.no_network));
                    }
                });
    }

    private void hideCommentInput() {
        // Clearing the text also turns the send button back to its empty color through the text
        // watcher.
        comment_ll.setVisibility(View.GONE);
        content_et.setText("");
        hideSoftInput(HealthConsultDetailActivity.this, content_et);
    }

    private void showCommentInput() {
        comment_ll.setVisibility(View.VISIBLE);
        content_et.requestFocus();
        showSoftInput(HealthConsultDetailActivity.this, content_et);
    }

    /**
     * Records a browse with the given flag: "0" when the screen opens and "1" after a share
     * succeeds. Logged-out users send empty user id, name and role.
     */
    private void recordArticleAction(String shareFlag) {
        String userId = "";
        String userName = "";
        String roleType = "";
        if (spt.getIsLogin()) {
            userId = spt.getUserId();
            userName = spt.getNickName();
            roleType = spt.getRoleType();
        }

        ZxxRequests.saveBrowseRecord(articleId, title, "111001", userId, userName, roleType,
                shareFlag, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtil.logDebug("HealthConDetailAct--", response.toString());
                        // Runs before the response is parsed and also in the error callback, so
                        // the header is requested after every record attempt, whatever its
                        // outcome.
                        loadArticleDetailAndNotify();
                        try {
                            JSONObject js = new JSONObject(response.toString());
                            String msg = js.optString("mes");
                            if (js.optString("result").equals("200")) {
                                LogUtil.logDebug("------收集成功", msg);
                            } else {
                                LogUtil.logDebug("------收集失败", msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadArticleDetailAndNotify();
                    }
                });
    }

    /**
     * Refreshes header text, counts and the like and collect states after an action. Unlike
     * loadArticleDetailAndNotify, it leaves shareUrl and thumbUrl untouched and posts no event.
     */
    private void loadArticleDetail() {
        ZxxRequests.fetchArticleInfo(articleId, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("HealthConDetailAct--", response.toString());
                try {
                    JSONObject js = new JSONObject(response.toString());
                    if (js.getString("result").equals("200")) {
                        JSONObject model = js.getJSONObject("model");
                        HealthSubscribeItemBean item = JsonUtil.fromJson(model.toString(), HealthSubscribeItemBean.class);

                        collectId = item.getCollectId();
                        title = item.getTitle();
                        titleTv.setText(title);
                        // An empty release time keeps whatever the time view already shows.
                        if (!TextUtils.isEmpty(item.getReleaseTime())) {
                            timeTv.setText(item.getReleaseTime());
                        }
                        String commentNum = item.getCommentNum();
                        commentCountTv.setText("全部评论 " + commentNum);
                        if (!TextUtils.isEmpty(commentNum)) {
                            // A count like "12" becomes 12; a non-numeric string is logged and the
                            // old count stays.
                            try {
                                commentCount = Integer.valueOf(commentNum);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        voteFlag = item.getIsVote();
                        // Values other than "1" and "0" leave the praise icon as it was.
                        if ("1".equals(voteFlag)) {
                            praiseImg.setImageResource(R.drawable.big_praise_icon2);
                        } else if ("0".equals(voteFlag)) {
                            praiseImg.setImageResource(R.drawable.big_praise_icon);
                        }

                        collectFlag = item.getIsCollect();
                        // Same rule for the collect icon: any other value keeps the current image.
                        if("1".equals(collectFlag)){
                            collection_iv.setImageResource(R.drawable.collect_icon2);
                        }else if("0".equals(collectFlag)) {
                            collection_iv.setImageResource(R.drawable.collect_icon);
                        }

                        String readNum = item.getViewNum();
                        readCountTv.setText("阅读 " + readNum);
                        String voteNum = item.getVoteNum();
                        voteCountTv.setText("赞 " + voteNum);
                    } else {
                        showToast(js.optString("mes"));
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

    //加载详情并通知列表项更新数量.
    private void loadArticleDetailAndNotify() {
        ZxxRequests.fetchArticleInfo(articleId, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("HealthConDetailAct--", response.toString());
                try {
                    JSONObject js = new JSONObject(response.toString());
                    if (js.getString("result").equals("200")) {
                        JSONObject model = js.getJSONObject("model");
                        HealthSubscribeItemBean item = JsonUtil.fromJson(model.toString(), HealthSubscribeItemBean.class);
                        collectId = item.getCollectId();
                        title = item.getTitle();
                        shareUrl = item.getShareUrl();
                        ArrayList<String> thumbs = item.getPicUrls();
                        // With no pictures, the previous thumbUrl stays, which is null on first
                        // load, so sharing falls back to the launcher icon.
                        if (thumbs != null && thumbs.size() > 0) {
                            thumbUrl = thumbs.get(0);
                        }
                        titleTv.setText(title);
                        if (!TextUtils.isEmpty(item.getReleaseTime())) {
                            timeTv.setText(item.getReleaseTime());
                        }

                        String commentNum = item.getCommentNum();
                        commentCountTv.setText("全部评论 " + commentNum);
                        if (!TextUtils.isEmpty(commentNum)) {
                            try {
                                commentCount = Integer.valueOf(commentNum);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        voteFlag = item.getIsVote();
                        if ("1".equals(voteFlag)) {
                            praiseImg.setImageResource(R.drawable.big_praise_icon2);
                        } else if ("0".equals(voteFlag)) {
                            praiseImg.setImageResource(R.drawable.big_praise_icon);
                        }
                        //收藏
                        collectFlag = item.getIsCollect();
                        if("1".equals(collectFlag)){
                            collection_iv.setImageResource(R.drawable.collect_icon2);
                        }else if("0".equals(collectFlag)) {
                            collection_iv.setImageResource(R.drawable.collect_icon);
                        }

                        String readNum = item.getViewNum();
                        readCountTv.setText("阅读 " + readNum);
                        String voteNum = item.getVoteNum();
                        voteCountTv.setText("赞 " + voteNum);
                        //更新列表项
                        EventBus.getDefault()
                                .post(new UpdateItemCountEvent(code, position, voteNum,
                                        readNum, commentNum));
                    } else {
                        showToast(js.optString("mes"));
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
     * Removes the collection identified by collectId. The dialog is dismissed only on success, so
     * a refused or failed request leaves it open for another try.
     */
    private void cancelCollection(final DialogInterface dialog) {
        showLoading();
        ZxxRequests.cancelCollect(collectId, spt.getUserId(), new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("HealthConDetailAct--", response.toString());
                dismissLoading();
                try {
                    JSONObject js = new JSONObject(response.toString());
                    String msg = js.optString("mes");
                    if (js.optString("result").equals("200")) {
                        //通知“我的收藏”刷新数据
                        EventBus.getDefault().post(new MyCollectRefreshEvent("refresh"));

                        dialog.dismiss();
                        showToast(msg);
                        loadArticleDetail();
                    } else {
                        showToast(js.optString("mes"));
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

    private void showCancelCollectionDialog() {
        // Confirmation before uncollecting; only the positive button sends the request.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认取消收藏吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                cancelCollection(dialog);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Builds a local reply bean addressed to the target in commentConfig. Its id comes from the
     * shared seed, for example 5 for this bean and 6 for the next, and is never sent to the
     * server.
     */
    public CommentChildBean createPublicComment(String commentText) {
        String userId = spt.getUserId();
        String userName = spt.getNickName();

        CommentChildBean bean = new CommentChildBean();
        bean.setId(commentIdSeed + "");
        bean.setUserId(userId);
        bean.setUserName(userName);
        bean.setContent(commentText);
        bean.setToUserId(commentConfig.toUserId);
        bean.setToUserName(commentConfig.toUserName);
        bean.setToUserType(commentConfig.toUserType);
        bean.setCommentsId(commentConfig.commentsId);
        commentIdSeed++;
        return bean;
    }

    /**
     * Fills the same fields from commentConfig as createPublicComment; only the order of the
     * setter calls differs.
     */
    public CommentChildBean createReplyComment(String replyText) {
        String userId = spt.getUserId();
        String userName = spt.getNickName();

        CommentChildBean bean = new CommentChildBean();
        bean.setId(commentIdSeed + "");
        bean.setContent(replyText);
        bean.setUserId(userId);
        bean.setUserName(userName);
        bean.setToUserId(commentConfig.toUserId);
        bean.setToUserName(commentConfig.toUserName);
        bean.setToUserType(commentConfig.toUserType);
        bean.setCommentsId(commentConfig.commentsId);
        commentIdSeed++;
        return bean;
    }

    //  发送评论
    public void sendComment(final String content) {
        // Posts a new top-level comment on the article; on success it reloads page 1 of comments
        // and the header, closes the input, and scrolls to the first comment.
        showLoading();
        ZxxRequests.saveComment("111001",
                "1", articleId, title, content, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtil.logDebug("HealthConDetailAct--", response.toString());
                        dismissLoading();
                        JSONObject js = null;
                        try {
                            js = new JSONObject(response.toString());
                            if (js.getString("result").equals("200")) {
                                // Resetting to page 1 makes getData clear and reload the list, so
                                // the new comment appears without duplicating older ones.
                                page = 1;
                                getData();
                                loadArticleDetail();
                                hideCommentInput();
                                // Position 1 is the first item after the header.
                                mRecyclerView.getRecyclerView().smoothScrollToPosition(1);
                                // Makes the next comment_rel tap return to the top, since the list
                                // is now scrolled to the comments.
                                needScrollToTop = true;
                            } else {
                                showToast(js.optString("mes"));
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

    //点赞
    public void likeArticle() {
        // Sends a like for the article; on success it reloads the header so voteFlag and the
        // praise icon follow the server state.
        ZxxRequests.saveVote("111001",
                "1", articleId, "", new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtil.logDebug("HealthConDetailAct--", response.toString());
                        JSONObject js = null;
                        try {
                            js = new JSONObject(response.toString());
                            if (js.getString("result").equals("200")) {
                                loadArticleDetail();
                            } else {
                                showToast(js.optString("mes"));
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

    //发送回复
    public void sendReply(final int circlePosition, final CommentChildBean reply) {
        // Sends a reply using the target comment id, user and type from the bean. On success the
        // bean is appended to the child replies of the list item at circlePosition and the list is
        // redrawn, rather than refetching comments.
        showLoading();
        ZxxRequests.replyToComment("111001", "0",
                articleId, title, reply.getCommentsId(), reply.getToUserId(),
                reply.getToUserType(), reply.getContent(), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtil.logDebug("HealthConDetailAct--", response.toString());
                        dismissLoading();
                        JSONObject js = null;
                        try {
                            js = new JSONObject(response.toString());
                            if (js.getString("result").equals("200")) {
                                if (reply != null) {
                                    // circlePosition indexes the adapter's data list, which
                                    // getData fills with the loaded comments.
                                    commentAdapter.getDataList().get(circlePosition)
                                            .getChildReply().add(reply);
                                    commentAdapter.notifyDataSetChanged();
                                }
                                hideCommentInput();
                                loadArticleDetail();
                                // Makes the next comment_rel tap return to the top.
                                needScrollToTop = true;
                            } else {
                                showToast(js.optString("mes"));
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


    @Override
    public void onPause() {
        super.onPause();
        // Pausing and resuming the web view along with the activity lets page activity stop while
        // the screen is hidden.
        articleWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        articleWebView.onResume();
    }

    //收藏数据变化通知更新.
    public void onEventMainThread(RefreshHealthConsultDetailEvent event) {
        // Only the "refresh" message reloads the header, for example when collect state changes
        // elsewhere.
        if ("refresh".equals(event.getMsg())) {
            loadArticleDetail();
        }
    }

}
