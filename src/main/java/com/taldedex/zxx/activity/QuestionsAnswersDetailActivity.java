/*
 * Shows the detail of one question-and-answer item. It reads the item id, type, title and
 * collection state from the launching Intent, fetches the detail from the server, renders the
 * first answer's HTML in a WebView after a small stylesheet, and lists related items that reopen
 * this same screen. When the detail request finishes, whether with a response or an error, a
 * browse record with flag "0" is posted; a completed share posts the same record with flag "1".
 * Collecting and cancelling a collection keep isCollect and collectId in step with the server,
 * update the bottom icon and label, set RESULT_OK, and post a refresh event when the screen was
 * opened from a related item.
 */
package com.taldedex.zxx.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.adapter.QuestionAnswerDetailAdapter;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.QuestionAnswerBean;
import com.taldedex.zxx.entity.RelevantsQuestionAnswerBean;
import com.taldedex.zxx.eventbus.MyCollectRefreshEvent;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.MyListView;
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

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionsAnswersDetailActivity extends BaseActivity {

    /**
     * Prepended to every HTML body given to the WebView: all elements get 14px text with 20px line
     * height, and paragraphs are grey.
     */
    public static final String CSS_STYLE = "<style>* {font-size:14px;line-height:20px;}p {color:#989898;}</style>";
    private static final String TAG = "-----QuestionsAnswersDetailActivity";

    @BindView(R.id.common_webview)
    WebView mWebView;
    @BindView(R.id.question_content_tv)
    TextView question_content_tv;

    private WebSettings settings;
    private ShareAction mShareAction;
    private UMShareListener mShareListener;

    private String title;
    /**
     * Link given to the UMWeb built in the share-board callback; it starts empty.
     */
    String url = "";

    private QuestionAnswerDetailAdapter mAdapter;
    @BindView(R.id.question_answer_lv)
    MyListView question_answer_lv;

    @BindView(R.id.answer_content_tv)
    TextView answer_content_tv;

    /**
     * Backing list for the related-items adapter; item clicks index into it by position, so it
     * must hold the same items the adapter shows.
     */
    private ArrayList<RelevantsQuestionAnswerBean> mData = new ArrayList<RelevantsQuestionAnswerBean>();
    private String id;
    private String type;

    /**
     * "0" means not collected and "1" means collected; initView sets the icon and label only for
     * these two values, so any other value, including null, leaves the layout defaults.
     */
    private String isCollect;
    /**
     * Server id of this item's collection entry, passed to cancelCollect; it comes from the Intent
     * and is replaced by the response's "model" field after a successful collection().
     */
    private String collectId;
    /**
     * True only when this screen was started by clicking a related item here; then collection
     * changes also post a MyCollectRefreshEvent.
     */
    private boolean relanventFlag;
    /**
     * Content of the first answer, set by getData from the response; onCreate loads it before any
     * response arrives, and getData loads it again once set.
     */
    private String htmlBody;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, because initView reads the bound views such
        // as question_answer_lv and unlike_liked_tv.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions_answers_detail);
        ButterKnife.bind(this);
        initView();

        // Downloads started inside the page are not handled by the WebView; the URL is handed to
        // whatever app handles ACTION_VIEW, in a new task.
        mWebView.setDownloadListener(new DownloadListener() {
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
        // Page scripts can call taldedex.goBack(), which closes this screen. JavaScript bridge
        // methods run off the UI thread, so goBack posts finish() back to the UI thread.
        mWebView.addJavascriptInterface(new Js2JavaInterface(), "taldedex");
        // After recreation the WebView restores its saved state from the bundle; on a first start
        // it loads the stylesheet plus the current htmlBody.
        if (savedInstanceState != null) {
            mWebView.restoreState(savedInstanceState);
        }else{
            mWebView.loadDataWithBaseURL(null, CSS_STYLE + htmlBody, "text/html", "utf-8", null);
        }
        // getData runs on every create, including after recreation, so a successful response
        // reloads the answer over any restored WebView state.
        initData();
    }

    private void initData() {
        getData();
    }


    private void initTitleBar() {
        showView(main_left_icon);
        main_title.setText("问答详情");
    }

    /**
     * Extras missing from the Intent leave the string fields null and relanventFlag false.
     */
    private void initView() {
        initTitleBar();
        initShare();
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        isCollect = getIntent().getStringExtra("isCollect");
        title = getIntent().getStringExtra("title");
        collectId = getIntent().getStringExtra("collectId");
        relanventFlag = getIntent().getBooleanExtra("relanventFlag",false);
        mAdapter = new QuestionAnswerDetailAdapter(this);

        question_answer_lv.setAdapter(mAdapter);
        // A click opens a new instance of this screen for the clicked related item, with
        // relanventFlag set, and finishes this one, so moving through related items does not pile
        // detail screens on the back stack.
        question_answer_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(QuestionsAnswersDetailActivity.this,QuestionsAnswersDetailActivity.class);
                intent.putExtra("id",mData.get(position).getId());
                intent.putExtra("type",mData.get(position).getType());
                intent.putExtra("isCollect",mData.get(position).getIsCollect());
                intent.putExtra("collectId",mData.get(position).getCollectId());
                intent.putExtra("relanventFlag",true);
                startActivity(intent);
                finish();

            }
        });

        // like_iv is not a bound field, so it is looked up here by id.
        like_iv = findViewById(R.id.like_iv);
        if ("0".equals(isCollect)) {
            like_iv.setImageResource(R.drawable.collection_ok);
            unlike_liked_tv.setText("收藏");
        } else if ("1".equals(isCollect)) {
            unlike_liked_tv.setText("已收藏");
            like_iv.setImageResource(R.drawable.my_collection_icon);
        }

        // Both the share button and the bottom bar start hidden, so their click handlers cannot be
        // reached until something shows them again.
        share_rel.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * The board lists four platforms. Picking one builds a fresh ShareAction carrying a UMWeb with
     * url, title, a fixed description and the launcher icon as thumbnail, and sends the outcome to
     * mShareListener.
     */
    private void initShare() {
        mShareListener = new ShareListener(this);
        mShareAction = new ShareAction(this).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        UMWeb web = new UMWeb(url);
                        web.setTitle(title);
                        web.setDescription("来自示例应用的分享");
                        web.setThumb(new UMImage(QuestionsAnswersDetailActivity.this, R.drawable.ic_launcher));
                        new ShareAction(QuestionsAnswersDetailActivity.this).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(mShareListener)
                                .share();
                    }
                });
    }

    /**
     * Bound to both share_rel and like_rel, but only share_rel has a case here; it opens the board
     * with item background shapes turned off.
     */
    @OnClick({R.id.share_rel, R.id.like_rel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_rel:
                ShareBoardConfig config = new ShareBoardConfig();
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                mShareAction.open(config);
                break;
        }

    }

    private ImageView like_iv;

    @BindView(R.id.share_rel)
    RelativeLayout share_rel;

    @BindView(R.id.questions_answers_bottom_layout)
    LinearLayout bottomLayout;



    @BindView(R.id.unlike_liked_tv)
    TextView unlike_liked_tv;

    /**
     * Toasts use the weakly referenced activity as their context, while showLoading and
     * dismissLoading run on the enclosing activity.
     */
    private class ShareListener implements UMShareListener {
        private WeakReference<QuestionsAnswersDetailActivity> activityRef;

        private ShareListener(QuestionsAnswersDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoading();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // A WeChat favorite counts as a collect, not a share: it shows the collect toast and
            // records nothing.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(activityRef.get(), "收藏成功", Toast.LENGTH_SHORT).show();
            } else {
                // For the platforms in this list the result is silent and nothing is recorded; any
                // other platform shows the share toast and posts the share record.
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
                    Toast.makeText(activityRef.get(), "分享成功", Toast.LENGTH_SHORT).show();
                    recordShareCollection();
                }

            }
            // The loading indicator is dismissed on every outcome, whichever branch ran.
            dismissLoading();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The same platform list as onResult; failures on those platforms show no toast.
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
                // The failure message is logged only when a throwable is supplied.
                if (t != null) {
                    SLog.TI("throw", "throw:" + t.getMessage());
                }
            }
            dismissLoading();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activityRef.get(), " 分享取消", Toast.LENGTH_SHORT).show();
            dismissLoading();
        }

        /**
         * Logged-out users send empty user id, name and role. The request matches collectionRecord
         * except for the final flag, "1" here against "0" there.
         */
        private void recordShareCollection() {
            String userId = "";
            String userName = "";
            String roleType = "";
            if (ZxxApplication.getInstance().getSpUtil().getIsLogin()) {
                userId = ZxxApplication.getInstance().getSpUtil().getUserId();
                userName = ZxxApplication.getInstance().getSpUtil().getNickName();
                roleType = ZxxApplication.getInstance().getSpUtil().getRoleType();
            }

            ZxxRequests.saveBrowseRecord(id, title, "100001", userId, userName, roleType, "1", new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            LogUtil.logDebug(TAG, jsonObject.toString());
                            try {
                                JSONObject obj = new JSONObject(jsonObject.toString());
                                String result = obj.optString("result");
                                if (result.equals("200")) {
                                    LogUtil.logDebug("------收集成功", obj.optString("mes"));
                                } else {
                                    LogUtil.logDebug("------收集失败", obj.optString("mes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        // Network errors are ignored and the record is not retried.
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                        }
                    }
            );
        }
    }

    /**
     * The positive button passes the dialog to cancelCollection, so the dialog stays open until
     * the server confirms; the negative button only dismisses it.
     */
    private void showCancelCollectionDialog() {
        new androidx.appcompat.app.AlertDialog.Builder(QuestionsAnswersDetailActivity.this)
                .setTitle("确认取消收藏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelCollection(dialog);
                    }

                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Only a "200" result dismisses the dialog, resets isCollect to "0", swaps the icon and label,
     * and sets RESULT_OK. Other results and network errors show a toast and leave the dialog open.
     */
    private void cancelCollection(final DialogInterface dialog) {
        showLoading();
        // The stored user id is sent without checking the login state, unlike getData and
        // collection.
        ZxxRequests.cancelCollect(collectId, ZxxApplication.getInstance().getSpUtil().getUserId(), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        LogUtil.logDebug(TAG, jsonObject.toString());
                        dismissLoading();
                        try {
                            JSONObject obj = new JSONObject(jsonObject.toString());
                            String mes = obj.optString("mes");
                            String result = obj.optString("result");
                            if (result.equals("200")) {
                                dialog.dismiss();
                                isCollect = "0";
                                like_iv.setImageResource(R.drawable.collection_ok);
                                unlike_liked_tv.setText("收藏");
                                showToast(mes);
                                setResult(RESULT_OK);
                                if(relanventFlag){
                                    EventBus.getDefault().post(new MyCollectRefreshEvent("refresh"));
                                }
                            } else {
                                showToast(obj.optString("mes"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        dismissLoading();
                        showToast(getResources().getString(R.string.no_network));

                    }
                }
        );
    }

    /**
     * The result is forwarded to UMShareAPI so the share SDK can deliver platform results to its
     * listeners. A return with request code 2 and RESULT_OK reloads the detail.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2 && resultCode == RESULT_OK) {
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity.
        UMShareAPI.get(this).release();
    }

    /**
     * Logged-out users send an empty user id. The loading indicator is dismissed first in both
     * listeners, before any parsing.
     */
    private void getData() {
        showLoading();
        String userId = "";
        if (spt.getIsLogin()) {
            userId = spt.getUserId();
        }
        ZxxRequests.fetchSearchDetail(id, userId, type, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        dismissLoading();
                        LogUtil.logDebug(TAG, jsonObject.toString());
                        try {
                            JSONObject obj = new JSONObject(jsonObject.toString());
                            String mes = obj.optString("mes");
                            String result = obj.optString("result");
                            // Only a "200" result is parsed. The question text is replaced only
                            // when the name is non-empty, and only the first child's content is
                            // shown.
                            if ("200".equals(result)) {
                                QuestionAnswerBean bean = JsonUtil.fromJson(obj.toString(), QuestionAnswerBean.class);
                                if (!TextUtils.isEmpty(bean.getModel().getName())) {
                                    question_content_tv.setText(bean.getModel().getName());
                                }

                                if(bean.getModel().getChildren().size()>0){
                                    htmlBody = bean.getModel().getChildren().get(0).getContent();
                                    mWebView.loadDataWithBaseURL(null, CSS_STYLE + htmlBody, "text/html", "utf-8", null);
                                }

                                // An empty related list leaves mData and the adapter unchanged.
                                // Example: three related items clear mData, add all three in
                                // order, and hand the same list instance to the adapter.
                                if(bean.getModel().getRelevants().size()>0){
                                    mData.clear();
                                    for (int i = 0; i < bean.getModel().getRelevants().size(); i++) {
                                        mData.add(bean.getModel().getRelevants().get(i));
                                    }
                                    mAdapter.setDataList(mData);
                                }
                            } else {
                                showToast(mes);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after a response whatever its result, and the error listener calls
                        // it too, so each finished detail request posts one browse record.
                        collectionRecord();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        showToast(getResources().getString(R.string.no_network));
                        dismissLoading();
                        collectionRecord();

                    }
                }
        );
    }

    /**
     * Sends a fixed category code with the item id. On "200" it stores the returned "model" as
     * collectId, which cancelCollection later uses, and sets isCollect to "1".
     */
    private void collection() {
        showLoading();
        String userId = "";
        if (spt.getIsLogin()) {
            userId = spt.getUserId();
        }

        ZxxRequests.saveCollect("3010900101008", id, spt.getRoleType(), userId, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        LogUtil.logDebug(TAG, jsonObject.toString());
                        dismissLoading();
                        try {
                            JSONObject obj = new JSONObject(jsonObject.toString());
                            String mes = obj.optString("mes");
                            String result = obj.optString("result");
                            if (result.equals("200")) {
                                isCollect ="1";
                                collectId = obj.optString("model");
                                like_iv.setImageResource(R.drawable.collection_ok);
                                unlike_liked_tv.setText("已收藏");
                                showToast(mes);
                                setResult(RESULT_OK);
                                if(relanventFlag){
                                    EventBus.getDefault().post(new MyCollectRefreshEvent("refresh"));
                                }

                            } else {
                                showToast(obj.optString("mes"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        dismissLoading();
                        showToast(getResources().getString(R.string.no_network));

                    }
                }
        );
    }

    /**
     * Posts a viewing record with flag "0", with empty user fields when logged out; the response
     * is only logged, and errors are ignored.
     */
    private void collectionRecord() {
        String userId = "";
        String userName = "";
        String roleType = "";
        if (spt.getIsLogin()) {
            userId = spt.getUserId();
            userName = spt.getNickName();
            roleType = spt.getRoleType();
        }

        ZxxRequests.saveBrowseRecord(id, title, "100001", userId, userName, roleType, "0", new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        LogUtil.logDebug(TAG, jsonObject.toString());
                        try {
                            JSONObject obj = new JSONObject(jsonObject.toString());
                            String result = obj.optString("result");
                            if (result.equals("200")) {
                                LogUtil.logDebug("------收集成功", obj.optString("mes"));
                            } else {
                                LogUtil.logDebug("------收集失败", obj.optString("mes"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                }
        );
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides a showing indicator when the screen leaves the foreground; a response that arrives
        // later still calls dismissLoading.
        if (isShowing()) {
            dismissLoading();
        }
    }

    public class Js2JavaInterface {
        @JavascriptInterface
        public void goBack() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

}
