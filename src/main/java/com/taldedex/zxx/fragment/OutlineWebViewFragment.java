/*
 * Shows a conference detail page in a web view that sits as the header of a non-refreshing list.
 * On first creation it binds the list and attaches an adapter. It then builds the page address
 * from the conference id supplied by the host activity. Next it creates the web view with a
 * download handler and a JavaScript bridge, and finally restores saved state or loads the page.
 * Later calls return the same view.
 */
package com.taldedex.zxx.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lemon.view.NoRefreshRecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.ConferenceServiceDetailActivity;
import com.taldedex.zxx.adapter.IntroductionAdapter;
import com.taldedex.zxx.html5.DefaultH5;

public class OutlineWebViewFragment extends Fragment{

    private static final String TAG = "-----SummaryWebViewFragment";
    private View mView;
    private DefaultH5 mWebView;
    private String ad_url = "http://shop.example/Wapshop/Topic.aspx?TopicId=18", id;
    private String title = "百度一下你就知道";
    private boolean titleGoneFlag;
    @BindView(R.id.recycler_view)
    NoRefreshRecyclerView mRecyclerView;
    private IntroductionAdapter mAdapter;

    private void initView() {
        mRecyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98,
                0xff2fac21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new IntroductionAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A view built on an earlier call is returned as is, skipping binding and page loading.
        if (mView != null) {
            // Reuse the already built view, detaching it from its old parent
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null)
                parent.removeViewAt(0);
            return mView;
        }

        mView = inflater.inflate(R.layout.fragment_webview, null);
        ButterKnife.bind(this, mView);
        initView();
        // The host must be a ConferenceServiceDetailActivity; any other activity makes this cast
        // throw ClassCastException.
        id=((ConferenceServiceDetailActivity)getActivity()).getConferenceId();
        // The id is appended to the query string as is, followed by flag 1; for example, id 42
        // produces id=42&flag=1.
        ad_url = "http://h5.conference.example/zxxConferenceDetail/conferenceDetail.html?id="+id+"&flag="+1;

        titleGoneFlag = true;

        mWebView = new DefaultH5(getActivity(), getActivity());
        // Downloads are not handled inside the web view. The link goes to an ACTION_VIEW intent so
        // another app opens it, and NEW_TASK starts that app in its own task.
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
        // Page scripts reach the bridge under the name taldedex, e.g. taldedex.goBack().
        mWebView.addJavascriptInterface(new Js2JavaInterface(), "taldedex");

        // restoreState returns null when the bundle holds no usable web view state, and the page
        // is then loaded fresh.
        if (savedInstanceState != null && mWebView.restoreState(savedInstanceState) != null) {
            // Web view state restored from the saved bundle
        } else {
            if (ad_url!=null){
                mWebView.loadUrl(ad_url);
            }else {
                String htmlBody=getActivity().getIntent().getStringExtra("htmlBody");
                mWebView.loadDataWithBaseURL(null,htmlBody, "text/html", "utf-8", null);
            }
        }

        // The web view's layout becomes the list header, so the page scrolls as the list's first
        // row.
        mAdapter.setHeader(mWebView.getLayout());

        return mView;
    }
    /**
     * Object exposed to page scripts; only its methods annotated with JavascriptInterface can be
     * called from JavaScript.
     */
    public class Js2JavaInterface {
        @JavascriptInterface
        public void goBack() {
            // Bridge calls arrive on a WebView background thread, so finishing the activity is
            // posted to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getActivity().finish();
                }
            });

        }
    }
}
