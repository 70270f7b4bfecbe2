/*
 * A WebView subclass that builds its own screen around itself. init inflates a layout with top
 * bars, a progress frame, an error layout and a full-screen container, and puts this view into the
 * main content frame; callers show getLayout(). The title and flag strings passed at construction
 * decide which bar and which share or collect controls are shown. The collect control calls
 * ZxxRequests to save or cancel a collection, then updates isCollect and collectId and either
 * posts an EventBus refresh or sets the activity result. loadError is cleared when a page starts,
 * set by main-frame errors or error-like titles, and read in onPageFinished to show the error
 * layout.
 */
package com.taldedex.zxx.html5;

import android.annotation.SuppressLint;
import com.taldedex.zxx.api.ZxxRequests;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.activity.LoginActivity;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.eventbus.CollegeIndexRefreshEvent;
import com.taldedex.zxx.eventbus.HomeIndexRefreshEvent;
import com.taldedex.zxx.utils.LogUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class HTML5WebView extends WebView {

    private static final String TAG = "-----HTML5WebView";

    /**
     * The context given at construction. Several paths cast it to BaseActivity, WebViewActivity or
     * Activity, so it must be one of those whenever those paths run.
     */
    private Context mContext;
    private String mTitle;
    private String mUrl;

    /**
     * Called when the share control is tapped; it must be set, here or through
     * setShareClickListener, before the user taps share.
     */
    public OnShareListener mOnShareListener;

    /**
     * Fields for a full-screen custom view such as HTML5 video. mCustomView is non-null exactly
     * while one is shown, and the callback must be told when it is hidden.
     */
    private MyWebChromeClient mWebChromeClient;
    private View mCustomView;
    private FrameLayout mContentView;
    private FrameLayout mCustomViewContainer;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    /**
     * mLayout is the root returned by getLayout and holds the inflated screen; this WebView lives
     * inside that screen's main_content frame.
     */
    private FrameLayout mLayout;
    private FrameLayout mBrowserFrameLayout;

    private LinearLayout           wv_imgbtn_back;
    private RelativeLayout         wv_imgbtn_back2;
    private TextView               wv_tv_title;

    private RelativeLayout         top_bar_layout;
    private RelativeLayout loadErrorLayout;
    private RelativeLayout reloadLayout;
    private RelativeLayout         top_transparent_bar_layout;
    private RelativeLayout         top_transparent_bar_content_layout;
    private boolean isRefresh     = false;
    private TextView               webview_tv_progress;
    private TextView               topTransparentBarTitle;
    private FrameLayout frame_progress;
    private ImageView               like_iv;
    private TextView               unlike_liked_tv;

    /**
     * init reads these values, so they must be set before init runs. Only the long constructor
     * sets them; the other constructors leave them null or false.
     */
    private boolean titleGoneFlag;
    private String resId;
    /**
     * "0" means not collected and "1" means collected. Any other value leaves the icon unchanged,
     * and tapping collect then does nothing after the login check.
     */
    private String isCollect;
    private String titleFlag;
    /**
     * The request code sent by collection(). It is chosen from type when collect is tapped; if
     * type matches none of the listed values, it keeps the last value it held.
     */
    String code = "";
    private String type;
    /**
     * Starts as the constructor argument and is replaced by the "model" field of a successful save
     * response, so a later cancel sends the id the server just returned.
     */
    private String collectId;
    private Activity mActivity;
    private boolean loadError = false;
    /**
     * Scroll distance in pixels over which the transparent top bar fades in; taken from the bar's
     * declared layout height.
     */
    private int topTransparentHeight;
    /**
     * Set from the scroll position in onScrollChanged, scaled from 0 to 255.
     */
    int alpha  = 0;
    int count  = 0;
    float scale = 0;


    /**
     * Constructor for XML inflation. After init, this view is removed from main_content again,
     * because the inflater adds it to its XML parent afterwards, and Android rejects adding a view
     * that already has a parent.
     */
    public HTML5WebView(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.mActivity = context instanceof Activity ? (Activity) context : null;
        init(context);
        mContentView.removeView(this);

    }

    /**
     * Skips init, so no layout is built, the view fields stay null and getLayout returns null.
     */
    public HTML5WebView(Context context) {
        super(context);
    }

    /**
     * Builds the full screen, but title, flags and isCollect are unset, so init takes its default
     * branches.
     */
    public HTML5WebView(Context context, Activity mActivity) {
        super(context);
        this.mActivity = mActivity;
        init(context);
    }

    /**
     * Fields are assigned before init(context) because init reads titleGoneFlag, mTitle, titleFlag
     * and isCollect to pick what is visible.
     */
    public HTML5WebView(Context context, Activity mActivity, String resId, String mTitle, String mUrl,boolean titleGoneFlag, String isCollect, String titleFlag,
                        String type, String collectId) {
        super(context);
        this.mActivity = mActivity;
        this.resId = resId;
        this.mTitle = mTitle;
        this.mUrl = mUrl;
        this.titleGoneFlag = titleGoneFlag;
        this.isCollect = isCollect;
        this.titleFlag = titleFlag;
        this.type = type;
        this.collectId = collectId;
        init(context);
    }

    public HTML5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mActivity = context instanceof Activity ? (Activity) context : null;
        init(context);
        mContentView.removeView(this);

    }

    /**
     * Inflates the screen, finds its views, picks what to show from the flags, wires click
     * handlers, configures the web settings, and finally adds this view to main_content.
     */
    @SuppressWarnings("deprecation")
    private void init(Context context) {
        mContext = context;
        mLayout = new FrameLayout(context);
        // Inflated with no parent; it is attached to mLayout further down.
        mBrowserFrameLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.common_custom_screen, null);
        wv_imgbtn_back = (LinearLayout) mBrowserFrameLayout.findViewById(R.id.top_bar_linear_back);
        wv_imgbtn_back2 = (RelativeLayout) mBrowserFrameLayout.findViewById(R.id.top_transparent_bar_back_layout);
        wv_tv_title = (TextView) mBrowserFrameLayout.findViewById(R.id.top_bar_title);
        mContentView = (FrameLayout) mBrowserFrameLayout.findViewById(R.id.main_content);
        mCustomViewContainer = (FrameLayout) mBrowserFrameLayout.findViewById(R.id.fullscreen_custom_content);
        top_bar_layout = (RelativeLayout) mBrowserFrameLayout.findViewById(R.id.top_bar_layout);
        loadErrorLayout=(RelativeLayout) mBrowserFrameLayout.findViewById(R.id.load_error_layout);
        reloadLayout=(RelativeLayout) mBrowserFrameLayout.findViewById(R.id.reload_tv_layout);
        top_transparent_bar_layout = (RelativeLayout) mBrowserFrameLayout.findViewById(R.id.top_transparent_bar_layout);
        top_transparent_bar_content_layout = (RelativeLayout) mBrowserFrameLayout.findViewById(R.id.top_transparent_bar_top_content_layout);
        frame_progress = (FrameLayout) mBrowserFrameLayout.findViewById(R.id.frame_progress);
        webview_tv_progress = (TextView) frame_progress.findViewById(R.id.webview_tv_progress);
        topTransparentBarTitle = (TextView) mBrowserFrameLayout.findViewById(R.id.top_transparent_bar_title);
        //WebView内容滑动变化时候处理的上导航栏变化
        topTransparentHeight = top_transparent_bar_layout.getLayoutParams().height;
        RelativeLayout share_like_layout = (RelativeLayout) mBrowserFrameLayout.findViewById(R.id.share_like_layout);
        RelativeLayout share_rel = (RelativeLayout) mBrowserFrameLayout.findViewById(R.id.share_rel);
        RelativeLayout like_rel = (RelativeLayout) mBrowserFrameLayout.findViewById(R.id.like_rel);
        like_iv = (ImageView) mBrowserFrameLayout.findViewById(R.id.like_iv);
        unlike_liked_tv = (TextView) mBrowserFrameLayout.findViewById(R.id.unlike_liked_tv);
        if (titleGoneFlag) {
            top_bar_layout.setVisibility(View.GONE);
        } else {
            top_bar_layout.setVisibility(View.VISIBLE);
        }
        // Only one branch applies, checked in order: the fixed title hides share and collect; "广告"
        // also hides them and shows the title; "全屏" swaps in the transparent bar at alpha 0;
        // anything else, including null flags, hides the share layout and shows the collect
        // control.
        if ("关于知信行".equals(mTitle)) {
            share_like_layout.setVisibility(View.GONE);
        } else if ("广告".equals(titleFlag)) {
            share_like_layout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mTitle)) {
                wv_tv_title.setText(mTitle);
            }
        } else if ("全屏".equals(titleFlag)) {
          top_transparent_bar_layout.setVisibility(View.VISIBLE);
          top_transparent_bar_content_layout.setAlpha(0F);
          top_bar_layout.setVisibility(View.GONE);
          topTransparentBarTitle.setText(mTitle);
        } else {
            share_like_layout.setVisibility(View.GONE);
            like_rel.setVisibility(View.VISIBLE);
        }

        // The icon and label follow isCollect. The same pairs are set again after a save or a
        // cancel succeeds.
        if ("0".equals(isCollect)) {
            like_iv.setImageResource(R.drawable.my_collection_icon);
            unlike_liked_tv.setText("收藏");
        } else if ("1".equals(isCollect)) {
            like_iv.setImageResource(R.drawable.collection_ok);
            unlike_liked_tv.setText("已收藏");
        }

        like_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A user who is not logged in is sent to LoginActivity and the collection state is
                // left as it is.
                if (ZxxApplication.getInstance().getSpUtil().getIsLogin()) {
                    if ("0".equals(isCollect)) {

                            // Maps the content type to a request code. "1" and "2" share a code,
                            // and so do "90" and "95".
                            if ("0".equals(type)) {
                                code = "3010900101005";
                            } else if ("1".equals(type) || "2".equals(type)) {
                                code = "3010900101006";
                            } else if ("4".equals(type)) {
                                code = "3010900101007";
                            } else if ("5".equals(type)) {
                                code = "3010900101008";
                            } else if ("90".equals(type)) {
                                code = "3010900101002";
                            } else if ("91".equals(type)) {
                                code = "3010900101003";
                            } else if ("95".equals(type)) {
                                code = "3010900101002";
                            } else if ("100".equals(type)) {
                                code = "3010900101004";
                            }

                        collection(code);

                    } else if ("1".equals(isCollect)) {
                        showCancelCollectionDialog();
                    }

                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        share_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to the listener; this view does no sharing itself.
                mOnShareListener.onShareClick();
            }
        });


        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        mLayout.addView(mBrowserFrameLayout, params);
        mWebChromeClient = new MyWebChromeClient();
        setWebChromeClient(mWebChromeClient);
        setWebViewClient(new MyWebViewClient());
        // Cache and history are cleared at construction, so each instance starts with no back
        // history.
        clearCache(true);
        clearHistory();
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        //设置WebView内存自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Network images stay blocked until onPageFinished unblocks them, so page text can appear
        // before images load.
        webSettings.setBlockNetworkImage(true);
        webSettings.setAppCacheEnabled(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Inserted into main_content; the XML constructors take it back out straight after init.
        mContentView.addView(this);
        // Both back buttons close the whole page through closeAdWebPage and do not step back
        // through web history.
        wv_imgbtn_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
              closeAdWebPage();
            }
        });

        wv_imgbtn_back2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAdWebPage();
            }
        });

        // Reloads the last url given at construction. It does nothing when mUrl is null, which is
        // the case for every constructor except the long one.
        reloadLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mUrl != null) {
                    loadError = false;
                    loadUrl(mUrl);
                }
            }
        });
    }

    /**
     * Fades the transparent bar in proportion to vertical scroll. Example: with a height of 200
     * and t = 50, scale is 0.25, alpha is 63 and the bar alpha is 0.25. Any t past 200 pins it at
     * 1.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (t <= topTransparentHeight) {
            scale = (float)t /(float)topTransparentHeight;
            alpha = (int) (255 * scale);
            top_transparent_bar_content_layout.setAlpha(scale);
        } else {
            top_transparent_bar_content_layout.setAlpha(1F);
        }
    }


    /**
     * Confirmation before cancelling. The positive button passes its dialog to cancelCollection;
     * the negative one only dismisses.
     */
    private void showCancelCollectionDialog() {
        new AlertDialog.Builder(mContext).setTitle("确认取消收藏吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int whichButton) {
                        cancelCollection(dialog);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Shows loading, then asks the server to cancel collectId for the current user. Both callbacks
     * dismiss loading first. On result "200" the state goes back to not collected, the icon resets
     * and the change is announced: an EventBus refresh for the two news flags, otherwise RESULT_OK
     * on the WebViewActivity. Any other result only shows the server's "mes".
     */
    private void cancelCollection(final DialogInterface dialog) {
        ((BaseActivity) mContext).showLoading();
        ZxxRequests.cancelCollect(collectId, ZxxApplication.getInstance().getSpUtil().getUserId(),
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject json) {
                        LogUtil.logDebug(TAG, json.toString());
                        ((BaseActivity) mContext).dismissLoading();
                        try {
                            // The response is parsed again from its string form. A JSONException
                            // is only printed, and the loading indicator has already been
                            // dismissed by then.
                            JSONObject response = new JSONObject(json.toString());
                            String mes = response.optString("mes");
                            if (response.optString("result").equals("200")) {
                                dialog.dismiss();
                                isCollect = "0";
                                ((BaseActivity) mContext).showToast(mes);
                                like_iv.setImageResource(R.drawable.my_collection_icon);
                                unlike_liked_tv.setText("收藏");
                                if ("学院资讯".equals(titleFlag)) {
                                    EventBus.getDefault().post(new CollegeIndexRefreshEvent("refresh"));
                                } else if ("首页资讯".equals(titleFlag)) {
                                    EventBus.getDefault().post(new HomeIndexRefreshEvent("refresh"));
                                } else {
                                    ((WebViewActivity) mContext).setResult(Activity.RESULT_OK);
                                }
                            } else {
                                ((BaseActivity) mContext).showToast(response.optString("mes"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ((BaseActivity) mContext).dismissLoading();
                        ((BaseActivity) mContext).showToast(getResources().getString(R.string.no_network));
                    }
                });

    }

    /**
     * Mirror of cancelCollection. It sends the chosen code, resId, role and user id. On "200" it
     * marks the item collected and stores the returned "model" as collectId, so cancelling later
     * needs no reload.
     */
    private void collection(String code) {
        ((BaseActivity) mContext).showLoading();
        ZxxRequests.saveCollect(code, resId, ZxxApplication.getInstance().getSpUtil().getRoleType(), ZxxApplication
                        .getInstance().getSpUtil().getUserId(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {
                        LogUtil.logDebug(TAG, json.toString());
                        ((BaseActivity) mContext).dismissLoading();
                        try {
                            JSONObject response = new JSONObject(json.toString());
                            String mes = response.optString("mes");
                            if (response.optString("result").equals("200")) {
                                isCollect = "1";  //已收藏
                                collectId = response.optString("model");
                                ((BaseActivity) mContext).showToast(mes);

                                like_iv.setImageResource(R.drawable.collection_ok);
                                unlike_liked_tv.setText("已收藏");
                                if ("学院资讯".equals(titleFlag)) {
                                    EventBus.getDefault().post(new CollegeIndexRefreshEvent("refresh"));
                                } else if ("首页资讯".equals(titleFlag)) {
                                    EventBus.getDefault().post(new HomeIndexRefreshEvent("refresh"));
                                } else {
                                    ((WebViewActivity) mContext).setResult(Activity.RESULT_OK);
                                }
                            } else {
                                ((BaseActivity) mContext).showToast(response.optString("mes"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ((BaseActivity) mContext).dismissLoading();
                        ((BaseActivity) mContext).showToast(getResources().getString(R.string.no_network));
                    }
                });
    }

    /**
     * The view to add to a window; the WebView is nested inside it.
     */
    public FrameLayout getLayout() {
        return mLayout;
    }

    public void setTitleLayoutGone() {
        top_bar_layout.setVisibility(View.GONE);
    }

    public void setTitleLayoutVisible() {
        top_bar_layout.setVisibility(View.VISIBLE);
    }

    /**
     * True only between onShowCustomView and onHideCustomView.
     */
    public boolean inCustomView() {
        return (mCustomView != null);
    }

    /**
     * Hides any full-screen custom view through the chrome client, which returns early when none
     * is shown, then stops loading.
     */
    public void releaseCustomview() {
        if (mWebChromeClient != null) {
            mWebChromeClient.onHideCustomView();
        }
        stopLoading();
    }

    /**
     * Stops loading, releases memory and finishes the hosting activity.
     */
    public void closeAdWebPage() {
        stopLoading();
        freeMemory();
        // mActivity is given to the constructors that take an Activity; the XML constructors take
        // their context when it is one.
        mActivity.finish();
    }

    /**
     * The back key walks web history first; only when there is no history does it fall through to
     * the default handling, which lets the activity act.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (canGoBack()) {
                goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private class MyWebChromeClient extends WebChromeClient {
        private Bitmap mDefaultVideoPoster;

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            setVisibility(View.GONE);
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomViewContainer.addView(view);
            mCustomView = view;
            mCustomViewCallback = callback;
            mCustomViewContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            mCustomViewContainer.removeView(mCustomView);
            mCustomView = null;
            mCustomViewContainer.setVisibility(View.GONE);
            mCustomViewCallback.onCustomViewHidden();
            setVisibility(View.VISIBLE);
            super.onHideCustomView();
        }

        //当WebView进度改变时更新窗口进度
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            ((Activity) mContext).getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);
            webview_tv_progress.setText("正在加载,已完成" + newProgress + "%...");
            webview_tv_progress.postInvalidate();
            Log.d("webviewtrace", "进度为:" + newProgress);
        }

        //获取当前加载网页的标题，标题表明出错时标记加载失败
        @Override
        public void onReceivedTitle(WebView view, String title) {
            Log.d("webviewtrace", "当前网页标题为:" + title);
            // "error" is matched case-insensitively and "404" or "500" anywhere in the title. The
            // flag is only acted on in onPageFinished.
            if (!TextUtils.isEmpty(title)) {
                if (title.toLowerCase().contains("error") || title.contains("404") || title.contains("500")) {
                    loadError = true;
                }
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }


    }

    private class MyWebViewClient extends WebViewClient{


        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.loadUrl(request.getUrl().toString());
            } else {
                view.loadUrl(request.toString());
            }
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            Log.i("webviewtrace", "-------->onLoadResource url:" + url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书有误时拒绝加载
            super.onReceivedSslError(view, handler, error);
        }

        // 页面加载完成时调用
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.i("webviewtrace", "-------->onPageFinished url:" + url);
            if (isRefresh) {
                isRefresh = false;
            }
            frame_progress.setVisibility(View.GONE);
            mContentView.setVisibility(View.VISIBLE);
            view.getSettings().setBlockNetworkImage(false);
            loadErrorLayout.setVisibility(View.GONE);

            if(loadError){
                // In full-screen mode the transparent bar is made fully opaque, so the title and
                // back button stay visible over the error page.
                if("全屏".equals(titleFlag)) {
                    top_transparent_bar_content_layout.setAlpha(1F);
                }
                    showErrorpage();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // 页面开始载入时调用
            Log.d("webviewtrace","onPageStarted:-----------"+url);
            super.onPageStarted(view, url, favicon);
            loadError = false;
            frame_progress.setVisibility(View.VISIBLE);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @SuppressLint("NewApi")
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            Log.i(TAG, "onReceivedError: ");
            // This sets the flag for main-frame errors and nothing else. The error page is shown
            // once onPageFinished runs.
            if (request.isForMainFrame()) {
                loadError=true;
            }
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            requestFocus();
            requestFocusFromTouch();
        }
    }

    /**
     * Shows the error layout over the content; its reload control retries mUrl.
     */
    private void showErrorpage(){
                    loadErrorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The only callback this view raises, for taps on share.
     */
    public interface OnShareListener {
        void onShareClick();
    }

    /**
     * Replaces any earlier listener; the public field can also be set directly.
     */
    public void setShareClickListener(OnShareListener listener) {
        mOnShareListener = listener;
    }

}
