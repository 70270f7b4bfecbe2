/*
 * Wraps a WebView in an inflated screen that has a top bar, a progress overlay, a load-error
 * layout, a full-screen video container and favourite and share controls, and hands that screen
 * out through getLayout for the host to display. The main constructor copies its arguments into
 * fields and then runs init. init wires the views, installs the two client classes, sets the
 * WebSettings and places this view inside the content frame. MyWebViewClient and MyWebChromeClient
 * share the loadError flag: a page start clears it, a main-frame error or an error-like title sets
 * it, and page finish reads it to decide whether the error layout shows. Adding and removing a
 * favourite go through Volley requests that report back through the hosting KBWebViewActivity.
 */
package com.taldedex.zxx.html5;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is both the browser and the owner of the chrome around it; the views inflated in
 * init are kept as fields so the clients and network callbacks can update them later.
 */
public class KBWebView extends WebView {
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Parent for an element the page puts into full screen; it is visible only while mCustomView
     * is set.
     */
    private FrameLayout mCustomViewContainer;
    /**
     * Non-null from onShowCustomView until onHideCustomView; inCustomView and onHideCustomView
     * both test it.
     */
    private View mCustomView;
    private Activity mActivity;
    private MyWebChromeClient mWebChromeClient = null;
    /**
     * mLayout is the outermost frame returned by getLayout, and mContentView is the frame this
     * WebView sits in.
     */
    private FrameLayout mBrowserFrameLayout, mLayout, mContentView, frame_progress;
    private ProgressBar mProgressBar;
    private TextView topTransparentBarTitle,wv_tv_title,webview_tv_progress, unlike_liked_tv;
    private LinearLayout wv_imgbtn_back;
    private Context mContext;
    private RelativeLayout top_bar_layout,loadErrorLayout,reloadLayout;
    private ImageView like_iv;

    private String mTitle;
    private String mUrl;
    private String resId;
    private String type;
    private String collectId;

    private boolean titleGoneFlag;

    /**
     * "1" marks the resource as already a favourite and "0" as not; the collect and cancel
     * callbacks overwrite it.
     */
    private String isCollect;
    private String titleFlag;

    private static final String TAG="-----KBWebView";
    String code="";
    /**
     * Reads the platform status_bar_height dimension in pixels. If the id lookup returns 0, it
     * falls back to 24dp converted with the display density, for example 24 × 3.0 = 72 px on a
     * density-3 screen.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }else{
            result= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,context.getResources().getDisplayMetrics());
        }
        return result;
    }
    /**
     * Every argument is stored before init because init reads titleGoneFlag, titleFlag, isCollect
     * and mTitle to set up the bar. The shorter constructors leave these at their defaults, so the
     * top bar shows, no title is set and no favourite icon is chosen.
     */
    public KBWebView(Context context, Activity activity, String resId, String title,String url,boolean titleGoneFlag,
                     String isCollect,String flag,String type,String collectId) {
        super(context);
        mActivity = activity;
        this.resId=resId;
        mTitle = title;
        mUrl = url;
        this.titleGoneFlag=titleGoneFlag;
        this.isCollect=isCollect;
        this.titleFlag=flag;
        this.type=type;
        this.collectId=collectId;
        init(context);
    }
    public KBWebView(Context context, Activity activity) {
        super(context);
        mActivity = activity;
        init(context);
    }

    public KBWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mActivity = context instanceof Activity ? (Activity) context : null;
        init(context);
        // init adds this view to mContentView, but a view inflated from XML is also added to its
        // XML parent, and a view may have only one parent, so it is taken out of mContentView
        // again here.
        mContentView.removeView(this);
    }

    public KBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mActivity = context instanceof Activity ? (Activity) context : null;
        init(context);
        mContentView.removeView(this);
    }

    /**
     * Only calls the superclass: init is not run, so the wrapper views, clients and settings stay
     * unset and getLayout returns null.
     */
    public KBWebView(Context context) {
        super(context);
    }
    /**
     * Once set by onReceivedError or onReceivedTitle, this stays true until the reload button or
     * the next onPageStarted clears it. Until then onPageFinished shows the error layout.
     */
    private boolean loadError = false; //是否真的出错了
    /**
     * Inflates the wrapper screen, looks up its views, applies the flags stored by the
     * constructor, installs the clients and settings, and finally adds this view to the content
     * frame.
     */
    private void init(Context context) {
        mContext = context;
        mLayout = new FrameLayout(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        mBrowserFrameLayout = (FrameLayout) layoutInflater.inflate(R.layout.common_custom_screen, null);
        wv_imgbtn_back = (LinearLayout) mBrowserFrameLayout.findViewById(R.id.top_bar_linear_back);
        wv_tv_title=(TextView)mBrowserFrameLayout.findViewById(R.id.top_bar_title);
        mContentView = (FrameLayout) mBrowserFrameLayout.findViewById(R.id.main_content); // 主要内容（包含进度条、网页内容等）
        mCustomViewContainer = (FrameLayout) mBrowserFrameLayout.findViewById(R.id.fullscreen_custom_content); // 全屏时视频控件父控件
        top_bar_layout = (RelativeLayout) mBrowserFrameLayout.findViewById(R.id.top_bar_layout);
        loadErrorLayout = (RelativeLayout) mBrowserFrameLayout.findViewById(R.id.load_error_layout);
        reloadLayout=(RelativeLayout)mBrowserFrameLayout.findViewById(R.id.reload_tv_layout);

        frame_progress = (FrameLayout) mBrowserFrameLayout.findViewById(R.id.frame_progress);
        webview_tv_progress = (TextView) frame_progress.findViewById(R.id.webview_tv_progress);
        mProgressBar = (ProgressBar) frame_progress.findViewById(R.id.web_view_progressBar);
        topTransparentBarTitle = (TextView) mBrowserFrameLayout.findViewById(R.id.top_transparent_bar_title);

        RelativeLayout share_like_layout = mBrowserFrameLayout.findViewById(R.id.share_like_layout);
        RelativeLayout share_layout = mBrowserFrameLayout.findViewById(R.id.share_rel);
        RelativeLayout like_layout = mBrowserFrameLayout.findViewById(R.id.like_rel);
        like_iv = mBrowserFrameLayout.findViewById(R.id.like_iv);
        unlike_liked_tv = mBrowserFrameLayout.findViewById(R.id.unlike_liked_tv);

        // titleGoneFlag is read here, so it must be set before init runs; when the bar is shown it
        // is padded down below the status bar.
        if(titleGoneFlag){
            top_bar_layout.setVisibility(View.GONE);
        }else{
            top_bar_layout.setVisibility(View.VISIBLE);
            addStatusHeightDynamically(top_bar_layout);
        }

        //广告隐藏收藏分享
        if("广告".equals(titleFlag)){
            share_like_layout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mTitle)) {
                wv_tv_title.setText(mTitle);
            }
        }else{
            share_like_layout.setVisibility(View.GONE);
            like_layout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mTitle)) {
                wv_tv_title.setText(mTitle);
            }
        }
        //是否收藏判断
        if("0".equals(isCollect)){
            like_iv.setImageResource(R.drawable.collection_ok);
            unlike_liked_tv.setText("收藏");
        }else if("1".equals(isCollect)){
            like_iv.setImageResource(R.drawable.my_collection_icon);
            unlike_liked_tv.setText("已收藏");
        }

        share_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the listener stored by setShareClickListener, which must be set before the
                // share item is tapped.
                mOnShareListener.onShareClick();
            }
        });

        FrameLayout.LayoutParams mBrowserFrameLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,Gravity.CENTER);

        // The inflated screen fills mLayout, so callers show mLayout rather than this view
        // directly.
        mLayout.addView(mBrowserFrameLayout, mBrowserFrameLayoutParams); // 此句是控制全屏时显示内容

        mWebChromeClient = new MyWebChromeClient();

        // 设置setWebChromeClient对象
        setWebChromeClient(mWebChromeClient);
        // 设置setWebViewClient对象
        setWebViewClient(new MyWebViewClient());

        // Each instance starts with no cached files and no back history, so canGoBack in onKeyDown
        // only sees pages loaded in this view.
        clearCache(true);
        clearHistory();

        WebSettings webSetting = this.getSettings();

        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setAllowFileAccess(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Network images are blocked during the load so text renders first; onPageFinished lifts
        // the block.
        webSetting.setBlockNetworkImage(true);

        webSetting.setAppCacheEnabled(false);

        // Compatibility mode lets an HTTPS page load some HTTP subresources, such as images.
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Puts this WebView into the content frame of the inflated screen; the XML constructors
        // undo this right after init.
        mContentView.addView(this);
        //标题的返回键监听
        wv_imgbtn_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAdWebPage();
            }
        });

        reloadLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the flag before reloading mUrl; the error layout stays visible until
                // onPageFinished for the reload hides it.
                if (mUrl != null) {
                    loadError = false;
                    loadUrl(mUrl);
                }
            }
        });
    }

    /**
     * Adds top padding equal to the status bar height and grows the view's height by the same
     * amount so its content keeps its space. For example, a 150 px bar under a 72 px status bar
     * becomes 222 px tall with 72 px of padding. The height changes only when the view has a
     * ViewGroup parent and layout params; each branch casts to the params class that matches the
     * parent type.
     */
    public void addStatusHeightDynamically(View headView)
    {
        int statusHeight = getStatusBarHeight(mContext);
        headView.setPadding(0, statusHeight, 0, 0);
        //添加paddingTop之后，有可能会破坏原来的layout
        ViewParent parent = headView.getParent();
        if(parent instanceof ViewGroup)
        {
            ViewGroup.LayoutParams lp = headView.getLayoutParams();
            if (lp != null) {
                if (parent instanceof LinearLayout) {
                    LinearLayout.LayoutParams linearParams =
                            (LinearLayout.LayoutParams) lp;
                    linearParams.height += statusHeight;
                    headView.setLayoutParams(linearParams);
                } else if (parent instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams relativeParams =
                            (RelativeLayout.LayoutParams) lp;
                    relativeParams.height += statusHeight;
                    headView.setLayoutParams(relativeParams);
                } else if (parent instanceof FrameLayout) {
                    FrameLayout.LayoutParams frameParams =
                            (FrameLayout.LayoutParams) lp;
                    frameParams.height += statusHeight;
                    headView.setLayoutParams(frameParams);
                } else {
                    //默认最基础的情况
                    lp.height += statusHeight;
                    headView.setLayoutParams(lp);
                }
            }
        }
    }

    /**
     * 关闭广告推广页面时清理占用的内存
     */
    public void closeAdWebPage() {
        // Stops the current load and frees memory before finishing the host activity. mActivity
        // must be non-null, which the XML constructors give only when their context is an
        // Activity.
        stopLoading();
        freeMemory();
        mActivity.finish();
    }

    private void showErrorpage() {
        loadErrorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Tracks each page load: it shows progress when a load starts, records main-frame failures,
     * and at the finish unblocks images and decides whether the error layout shows.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtil.logDebug("webtrace","onPageStarted:-----------"+url);
            super.onPageStarted(view, url, favicon);
            frame_progress.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(0);
            // Each new load starts with the flag cleared, so an error from the previous page does
            // not carry over.
            loadError = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtil.logDebug("webtrace","-------->onPageFinished url:"+url);
            // Lifts the image block set in init, so images start loading once the document has
            // finished.
            view.getSettings().setBlockNetworkImage(false);
            // The error layout is hidden first and then shown again only if an error was flagged
            // during this load.
            loadErrorLayout.setVisibility(View.GONE);
            if (loadError) {
                showErrorpage();
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            LogUtil.logDebug("webtrace","-------->onLoadResource url:"+url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtil.logDebug("-----KBWebView","onReceivedError: ");
            // Only sets the flag for the main page. The error layout appears at the next onPageFinished.
            if (request.isForMainFrame()) {
                loadError = true;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // 证书有误时一律不继续加载
            handler.cancel();
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale,
                                   float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            requestFocus();
            requestFocusFromTouch();
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Every navigation is loaded into this same view and true is returned, so links are
            // never handed to another app.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.loadUrl(request.getUrl().toString());
            } else {
                view.loadUrl(request.toString());
            }
            return true;
        }
    }

    /**
     * Drives the progress overlay, flags error-like page titles, and moves full-screen content in
     * and out of mCustomViewContainer.
     */
    private class MyWebChromeClient extends WebChromeClient {
        private Bitmap mDefaultVideoPoster;
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Mirrors the progress into the bar and the text; for example, 40 shows
            // "正在加载,已完成40%...". At 100 both the bar and its frame are hidden, and onPageStarted
            // shows the frame again for the next load.
            mProgressBar.setProgress(newProgress);
            webview_tv_progress.setText("正在加载,已完成"+ newProgress+"%...");
            LogUtil.logDebug("webtrace","进度为:"+ newProgress);
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
                frame_progress.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtil.logDebug("webtrace","当前网页标题为:"+title);
            // Treats the page as failed when its title contains "error" in any letter case, "404"
            // or "500". A title of "404 Not Found" sets loadError, which onPageFinished then turns
            // into the error layout. The test is a plain substring match, so a title like "Order
            // 5001" also matches.
            if ((!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) || title.contains("404") || title.contains("500")) {
                loadError = true;
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // The WebView is hidden first. If a full-screen view is already shown, the new one is
            // refused at once through its callback and the existing one stays.
            super.onShowCustomView(view, callback);
            KBWebView.this.setVisibility(View.GONE);
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // Stores the view and its callback so onHideCustomView can remove the one and notify
            // the other.
            mCustomViewContainer.addView(view);
            mCustomView = view;
            mCustomViewCallback = callback;
            mCustomViewContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            // Returns early unless onShowCustomView stored a view, so releaseCustomview can call
            // this whether or not full screen is active.
            if (mCustomView == null) {
                return;
            }
            mCustomView.setVisibility(View.GONE);
            mCustomViewContainer.removeView(mCustomView);
            mCustomView = null;
            mCustomViewContainer.setVisibility(View.GONE);
            // The callback is told only after the view is detached, and the WebView is shown again
            // last.
            mCustomViewCallback.onCustomViewHidden();
            KBWebView.this.setVisibility(View.VISIBLE);
            super.onHideCustomView();
        }
    }

    public boolean inCustomView() {
        return (mCustomView != null);
    }

    /**
     * Leaves full screen through the chrome client's own hide path, then stops loading; the layout
     * is left alone when nothing is in full screen.
     */
    public void releaseCustomview() {
        if (mWebChromeClient != null) {
            mWebChromeClient.onHideCustomView();
        }
        stopLoading();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through this view's history first, and the key goes to default handling only
        // when there is no earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && canGoBack()) {
            goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    public RelativeLayout getTopLayout() {
        return top_bar_layout;
    }
    public FrameLayout getLayout() {
        return mLayout;
    }

    public void setTitleLayoutGone() {
        top_bar_layout.setVisibility(GONE);
    }
    public void setTitleLayoutVisible() {
        top_bar_layout.setVisibility(VISIBLE);
    }

    /**
     * Public and null until setShareClickListener is called; the share item's click calls it
     * directly.
     */
    public OnShareListener mOnShareListener;
    public void setShareClickListener(OnShareListener listener){
        this.mOnShareListener=listener;
    }

    public interface OnShareListener{
        void onShareClick();
    }

    /**
     * Adds the current resource to favourites for the stored user and role. mContext must be a
     * KBWebViewActivity, because every loading, toast and result call casts to it.
     */
    private void collection(String type) {
        ((KBWebViewActivity)mContext).showLoading();
        ZxxRequests.saveCollect(type, resId, ZxxApplication.getInstance().getSpUtil().getRoleType(), ZxxApplication.getInstance().getSpUtil().getUserId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG,response.toString());
                ((KBWebViewActivity)mContext).dismissLoading();
                JSONObject dataObject=null ;
                try {
                    dataObject=new JSONObject(response.toString());
                    String mes=dataObject.optString("mes");
                    // Success is the string "200" in result. The model field is then kept as
                    // collectId, which cancelCollection later sends, and the activity result is
                    // set to OK so its caller can tell the favourite changed.
                    if(dataObject.optString("result").equals("200")){
                        isCollect="1";
                        collectId=dataObject.optString("model");
                        ((KBWebViewActivity)mContext).showToast(mes);
                        like_iv.setImageResource(R.drawable.collection_ok);
                        unlike_liked_tv.setText("已收藏");
                        ((KBWebViewActivity)mContext).setResult(Activity.RESULT_OK);
                    }else {
                        ((KBWebViewActivity)mContext).showToast(dataObject.optString("mes"));
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed; the loading indicator has already been
                    // dismissed above.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Any Volley failure, whatever its cause, is reported with the no-network string.
            @Override
            public void onErrorResponse(VolleyError error) {
                ((KBWebViewActivity)mContext).dismissLoading();
                ((KBWebViewActivity)mContext).showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    /**
     * Removes the favourite identified by collectId for the stored user. The dialog is passed in
     * so it is dismissed only on success; after a server refusal or a network error it stays open.
     */
    private void cancelCollection(DialogInterface dialog) {
        ((KBWebViewActivity)mContext).showLoading();
        ZxxRequests.cancelCollect(collectId, ZxxApplication.getInstance().getSpUtil().getUserId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG,response.toString());
                ((KBWebViewActivity)mContext).dismissLoading();
                JSONObject dataObject=null ;
                try {
                    dataObject=new JSONObject(response.toString());
                    String mes=dataObject.optString("mes");
                    // On "200" the state goes back to not-favourite and the result is set to OK,
                    // the same as after adding.
                    if(dataObject.optString("result").equals("200")){
                        dialog.dismiss();
                        isCollect="0";
                        ((KBWebViewActivity)mContext).showToast(mes);
                        like_iv.setImageResource(R.drawable.collection_ok);
                        unlike_liked_tv.setText("收藏");
                        ((KBWebViewActivity)mContext).setResult(Activity.RESULT_OK);
                    }else {
                        ((KBWebViewActivity)mContext).showToast(dataObject.optString("mes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((KBWebViewActivity)mContext).dismissLoading();
                ((KBWebViewActivity)mContext).showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    //确认取消收藏对话框
    private void showCancelCollectionDialog() {
        // The confirm button hands the dialog to cancelCollection, which closes it only when the
        // server reports success; the cancel button just closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("确认取消收藏吗？");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelCollection(dialog);
                    }

                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }
}
