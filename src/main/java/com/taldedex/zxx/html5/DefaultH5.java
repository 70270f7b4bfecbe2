/*
 * Hosts a JavaScript-enabled WebView inside an inflated screen that has a title bar, a back
 * button, a progress overlay and a container for full-screen video. init() inflates that screen,
 * puts this view into its main content area, installs the page and chrome clients, and registers
 * Js2JavaInterface under the name "zxx". Page scripts call that interface from a background
 * thread, and it posts the work to the shared handler so layout changes and activity launches
 * happen on the UI thread. The page client and chrome client drive the progress overlay, the title
 * text and the fullscreen custom view. Both clients and the JavaScript interface report completion
 * through WebViewLoadingListener.
 */
package com.taldedex.zxx.html5;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.provider.Browser;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.activity.PhotoBrowserActivity;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.WebImageBean;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

public class DefaultH5 extends WebView {

    private Context mContext;
    private MyWebChromeClient mWebChromeClient;

    private TextView wv_tv_title;
    private LinearLayout wv_imgbtn_back;
    private FrameLayout mBrowserFrameLayout;
    /**
     * Parent that this WebView is added to in init(); sendContentHeight depends on that parent
     * giving it FrameLayout params.
     */
    private FrameLayout mContentView;
    private RelativeLayout title_layout;
    private FrameLayout frame_progress;
    /**
     * Outermost wrapper around the inflated screen; for the non-XML constructors the caller
     * attaches it via getLayout() rather than this view itself.
     */
    private FrameLayout mLayout;
    private WebViewLoadingListener webViewLoadingListener;
    private TextView webview_tv_progress;
    private ProgressBar mProgressBar;

    private Runnable runnable;
    private boolean isRefresh = false;

    private String TAG = "DefaultH5";

    private Activity mActivity;
    private String mTitle;
    /**
     * Read inside init(), so it only takes effect when assigned before init() runs, as in the
     * four-argument constructor; the other constructors leave it false and the title bar stays
     * visible.
     */
    private boolean titleGoneFlag;


    public DefaultH5(Context context) {
        super(context);
    }

    /**
     * This constructor and the next one take mActivity as given; the XML constructors take their
     * context when it is an Activity. closeAdWebPage() and the back button need it.
     */
    public DefaultH5(Context context, Activity activity) {
        super(context);
        this.mActivity = activity;
        init(context);
    }

    public DefaultH5(Context context, Activity activity, String title, boolean titleGone) {
        super(context);
        this.mActivity = activity;
        this.mTitle = title;
        this.titleGoneFlag = titleGone;
        init(context);
    }

    /**
     * Used when the view is declared in an XML layout; mActivity is null unless the inflating
     * context is an Activity, and closeAdWebPage() needs it.
     */
    public DefaultH5(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mActivity = context instanceof Activity ? (Activity) context : null;
        init(context);
        // init() made mContentView the parent of this view, and a View can have only one parent,
        // so it is detached here to let the inflating layout add it.
        mContentView.removeView(this);
    }

    public DefaultH5(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mActivity = context instanceof Activity ? (Activity) context : null;
        init(context);
        mContentView.removeView(this);
    }

    private void init(Context context) {
        this.mContext = context;
        mLayout = new FrameLayout(context);
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflated with no parent; it only enters a hierarchy through mLayout.addView below.
        mBrowserFrameLayout = (FrameLayout) mInflater.inflate(R.layout.common_custom_screen, null);
        wv_imgbtn_back = mBrowserFrameLayout.findViewById(R.id.top_bar_linear_back);
        wv_tv_title = mBrowserFrameLayout.findViewById(R.id.top_bar_title);
        mContentView = (FrameLayout) mBrowserFrameLayout.findViewById(R.id.main_content);
        mCustomViewContainer = (FrameLayout) mBrowserFrameLayout.findViewById(R.id.fullscreen_custom_content);
        title_layout = mBrowserFrameLayout.findViewById(R.id.top_bar_layout);
        frame_progress = mBrowserFrameLayout.findViewById(R.id.frame_progress);
        webview_tv_progress = frame_progress.findViewById(R.id.webview_tv_progress);
        mProgressBar = frame_progress.findViewById(R.id.web_view_progressBar);
        FrameLayout.LayoutParams gParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        mLayout.addView(mBrowserFrameLayout, gParams);
        // The clients must be set before any URL loads, or the progress overlay, title and link
        // routing callbacks would not fire for the first page.
        mWebChromeClient = new MyWebChromeClient();
        setWebChromeClient(mWebChromeClient);
        MyWebViewClient webViewClient = new MyWebViewClient();
        setWebViewClient(webViewClient);
        WebSettings settings = this.getSettings();
        //设置支持JavaScript
        settings.setJavaScriptEnabled(true); //打开JS开关
        settings.setDomStorageEnabled(true);
        setHorizontalScrollBarEnabled(false);//隐藏横向滚动条
        setVerticalScrollBarEnabled(false);//隐藏纵向滚动条
        settings.setDefaultTextEncodingName("utf-8");
        // 设置可以访问文件
        settings.setAllowFileAccess(true);
        // 设置支持缩放 并列
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        //设置WebView在加载页面时的渲染优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 设置显示图片 无图
        settings.setBlockNetworkImage(false);
        //较宽的屏幕中使用单行显示
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 设置缓存
        settings.setAppCacheEnabled(true);
        //设置为默认的缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 设置H5调用原生方法
        addJavascriptInterface(new Js2JavaInterface(), "zxx");
        // 根据网络类型选择缓存模式
        if (StrUtils.getAPNType(mContext) == 1) {
            // When StrUtils.getAPNType returns 1 the normal cache policy is kept; for any other
            // value cached copies are served even when stale, and the network is used only on a
            // cache miss.
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//优先使用缓存，没有缓存时从网络上取数据。
        }
        // Decides the title bar's starting visibility; setTitleLayoutGone and
        // setTitleLayoutVisible can change it later.
        if (titleGoneFlag) {
            title_layout.setVisibility(GONE);
        } else {
            title_layout.setVisibility(VISIBLE);
        }
        // The WebView sits in the content slot, under the title bar and beside the progress
        // overlay and the fullscreen container.
        mContentView.addView(this);
        wv_imgbtn_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAdWebPage();
            }
        });
    }

    /**
     * Returns the view tree to place on screen when this view was built in code rather than from
     * XML.
     */
    public FrameLayout getLayout() {
        return mLayout;
    }

    public void setTitleLayoutGone() {
        title_layout.setVisibility(GONE);
    }

    public void setTitleLayoutVisible() {
        title_layout.setVisibility(VISIBLE);
    }

    private FrameLayout mCustomViewContainer;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private View mCustomView;


    /**
     * True only between onShowCustomView accepting a view and onHideCustomView removing it.
     */
    public boolean inCustomView() {
        return (mCustomView != null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Latches to true the first time a draw sees content with a height above zero and is never
        // reset afterwards, so later reloads do not clear it.
        if (!isRendered) {
            isRendered = getContentHeight() > 0;
            Log.d("ArticleWebView", "getContentHeight():" + getContentHeight() + "isRendered:" + isRendered);
        }
    }

    /**
     * Leaves fullscreen first, which restores the WebView's visibility, and then halts any page
     * load in progress.
     */
    public void releaseCustomview() {
        if (mWebChromeClient != null) {
            mWebChromeClient.onHideCustomView();
        }
        stopLoading();
    }

    public void setWebViewLoadingListener(WebViewLoadingListener webViewLoadingListener) {
        this.webViewLoadingListener = webViewLoadingListener;
    }

    /**
     * 关闭当前页面
     */
    public void closeAdWebPage() {
        // Stops loading and frees memory before finishing the host Activity, which must not be
        // null here; the exit animation is applied right after finish().
        this.stopLoading();
        freeMemory();
        mActivity.finish();
        mActivity.overridePendingTransition(R.anim.move_pop_in, R.anim.move_pop_out);
    }

    // 返回键优先在网页内后退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the page history first; only when there is no history left does the
        // key fall through to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Registered in init() as window.zxx. The WebView calls these methods on its own bridge thread
     * rather than the UI thread, which is why the methods that touch views post Runnables to
     * handler.
     */
    public class Js2JavaInterface {

        @JavascriptInterface
        public void showJs(final String flag) {
            Log.d(TAG, "flag==" + flag);
        }

        @JavascriptInterface
        public void goBack() {
            runnable = new Runnable() {
                @Override
                public void run() {
                }
            };
        }

        // 这里根据h5传来的高度确定网页高度
        @JavascriptInterface
        public void sendContentHeight(final int height) {
            //这里是获取h5页面的高度
            runnable = new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "height==" + height);
                    //改变webview的显示高度
                    if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
                        // The page reports CSS pixels, which are converted to device pixels; for
                        // example, 500 at density 2.0 gives a height of 1000 px.
                        int contentHeight = (int) (height * getResources().getDisplayMetrics().density);
                        params.height = contentHeight;
                        setLayoutParams(params);
                        Log.d(TAG, "Runnable==" + height);
                    }
                    // The listener may hear about one load twice, here and in onPageFinished.
                    if (null != webViewLoadingListener) {
                        webViewLoadingListener.loadingFinishListener();
                    }
                }
            };
            // handler was created with the constructing thread's Looper, so the Runnable runs on
            // that thread.
            if (null != handler) {
                handler.post(runnable);
            }

        }

        //打开大图
        @JavascriptInterface
        public void openImage(final String jsonStrImg) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "str==" + jsonStrImg);
                    WebImageBean webImageBean;
                    try {
                        // A parse failure or any exception thrown later in the Runnable is caught
                        // and only printed, so a malformed payload opens nothing.
                        webImageBean = JsonUtil.fromJson(jsonStrImg, WebImageBean.class);
                        if (null != webImageBean) {
                            Intent intent = new Intent(mContext, PhotoBrowserActivity.class);
                            intent.putExtra("index", webImageBean.getIndex());
                            intent.putExtra("imgList", webImageBean.getImgs());
                            Log.d(TAG, "index==" + webImageBean.getIndex() + "--imgList==" + webImageBean.getImgs());
                            // The photo browser starts only when there is at least one image URL;
                            // a null or empty list is just logged.
                            if (null != webImageBean.getImgs() && webImageBean.getImgs().length > 0) {
                                mContext.startActivity(intent);
                                ((BaseActivity) mContext).overridePendingTransition(R.anim.fade, R.anim.hold);
                            } else {
                                Log.d(TAG, "imaglist" + webImageBean.getImgs());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            if (null != handler) {
                handler.post(runnable);
            }

        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links with this scheme are consumed and neither loaded nor forwarded.
            if (url.startsWith("zttmall://")) {
                return true;
            }
            Uri uri = Uri.parse(url);
            // 如果是http或https协议，不处理
            List<String> CACHABLE_SCHEMES = new ArrayList<>();
            CACHABLE_SCHEMES.add("http");
            CACHABLE_SCHEMES.add("https");
            CACHABLE_SCHEMES.add("about");
            CACHABLE_SCHEMES.add("javascript");
            // These schemes stay inside the WebView because returning false lets it load them
            // itself; for example, "tel:123" is not listed and is handed to another app instead.
            if (CACHABLE_SCHEMES.contains(uri.getScheme())) {
                return false;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // NEW_TASK is needed because the launch goes through the application context,
                // which has no task of its own.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Tags the intent with this package name so a receiving browser can reuse one
                // window for links coming from this app.
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, ZxxApplication.getInstance().getApplicationContext().getPackageName());
                // 其他协议交给外部应用处理
                ZxxApplication.getInstance().startActivity(intent);
            } catch (ActivityNotFoundException exception) {
                // When no app handles the scheme, the WebView is left to try loading the URL
                // itself.
                return false;
            }
            return true;
        }

        // 当web有资源文件加载出来的时候会回调这个方法。
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e("SAAd", "+++++++++++++++++++++");
            // Clears the refresh flag once any page finishes.
            if (isRefresh) {
                isRefresh = false;
            }
            // Hides the progress overlay and shows the content area, which the next onPageStarted
            // reverses.
            frame_progress.setVisibility(GONE);
            mContentView.setVisibility(View.VISIBLE);
            if (null != webViewLoadingListener) {
                webViewLoadingListener.loadingFinishListener();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d(TAG, "onPageStarted:-----------" + url);
            super.onPageStarted(view, url, favicon);
            // The overlay and its bar are shown again on every navigation, including redirects
            // that start a new page.
            frame_progress.setVisibility(VISIBLE);
            mProgressBar.setVisibility(VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
        }

        //证书校验失败时取消加载
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every certificate error cancels the load, and the handler is given no option to
            // continue.
            handler.cancel();
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        private Bitmap mDefaultVideoPoster;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // The WebView is hidden before the duplicate check, so a rejected second request still
            // leaves it hidden while the first custom view remains on screen.
            setVisibility(View.GONE);
            // if a view already exists then immediately terminate the new one
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // The view, its callback and the container's visibility are stored together, so
            // onHideCustomView can undo all three.
            mCustomViewContainer.addView(view);
            mCustomView = view;
            mCustomViewCallback = callback;
            mCustomViewContainer.setVisibility(View.VISIBLE);
        }

        //隐藏全屏
        @Override
        public void onHideCustomView() {
            // hide the custom view...
            if (mCustomView == null) {
                return;
            }
            // The view is removed and mCustomView is cleared before the callback runs, so
            // inCustomView() already reports false if the callback re-enters; the WebView is shown
            // again only at the end.
            mCustomView.setVisibility(View.GONE);
            mCustomViewContainer.removeView(mCustomView);
            mCustomView = null;
            mCustomViewContainer.setVisibility(View.GONE);
            mCustomViewCallback.onCustomViewHidden();
            setVisibility(View.VISIBLE);
            super.onHideCustomView();
        }

        // 设置标题
        @Override
        public void onReceivedTitle(WebView view, String title) {
            Log.d(TAG, "\u5f53\u524d\u7f51\u9875\u6807\u9898\u4e3a:" + title);
            // Empty page titles are ignored; a non-empty mTitle always takes precedence, so with
            // mTitle "Help" and page title "Doc" the bar shows "Help".
            if (!TextUtils.isEmpty(title)) {
                if (!TextUtils.isEmpty(mTitle)) {
                    wv_tv_title.setText(mTitle);
                } else {
                    wv_tv_title.setText(title);
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.d("zttjiangqq", "\u8fdb\u5ea6\u4e3a:" + newProgress);
            // The bar disappears at 100 and otherwise shows the latest value, so it reappears if a
            // new load reports lower progress.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
                mProgressBar.postInvalidate();
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    }

    /**
     * Notified on the UI thread, either from onPageFinished or from the height Runnable.
     */
    public interface WebViewLoadingListener {
        void loadingFinishListener();

        void loadingProgressChangedListener(int progress);
    }//end interface

    /**
     * Set by onDraw once the page has drawn content with a nonzero height.
     */
    private boolean isRendered = false;
    /**
     * Created in a field initializer, so it binds to the Looper of the thread that builds the
     * view.
     */
    private Handler handler = new Handler();

    /**
     * Runs a script that measures the body's offsetHeight, adds 16, and passes the total to
     * window.zxx.sendContentHeight, which then resizes this view to fit the content.
     */
    private void requestContentHeight() {
        //界定标记从外面获取height,更加自适应界面
        loadUrl("javascript:(function(){"
                + "window.zxx.sendContentHeight(document.getElementsByTagName('body')[0].offsetHeight+16);"
                + "})()");
    }
}
