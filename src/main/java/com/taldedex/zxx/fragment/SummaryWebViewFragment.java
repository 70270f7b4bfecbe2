/*
 * Shows a conference summary page inside a list header, with the page held by a DefaultH5 object.
 * onCreateView builds the list, reads the conference id from the hosting activity, loads the page
 * built from it and sets the DefaultH5 layout as the adapter's header. Later calls return the
 * cached root view. onSaveInstanceState writes the DefaultH5 state into the bundle that a later
 * onCreateView passes to restoreState. JavaScript in the page can close the activity through the
 * Js2JavaInterface bridge.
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

public class SummaryWebViewFragment extends Fragment {


    @BindView(R.id.recycler_view)
    NoRefreshRecyclerView mRecyclerView;

    private IntroductionAdapter mAdapter;
    private  String id;
    private boolean titleGoneFlag;
    private String ad_url ="";
    private String title = "百度一下你就知道";
    private DefaultH5 mWebView;
    private static final String TAG = "-----SummaryWebViewFragment";
    private View mView;

    private void initView() {
        // Colours are ARGB ints with a full 0xFF alpha byte.
        mRecyclerView.setSwipeRefreshColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21);//设置主题颜色
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new IntroductionAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // reuse the view inflated earlier
        if(mView != null){
            ViewGroup mViewGoup = (ViewGroup) mView.getParent();
            if(mViewGoup!=null){
                // This removes the parent's first child so the cached view can be attached again,
                // because Android refuses to add a view that still has a parent.
                mViewGoup.removeViewAt(0);
            }
            return mView;
        }
        mView = inflater.inflate(R.layout.fragment_webview,null);
        ButterKnife.bind(this, mView);
        initView();
        // The hosting activity must be a ConferenceServiceDetailActivity, or this cast throws
        // ClassCastException.
        ConferenceServiceDetailActivity conferenceServiceDetailActivity=(ConferenceServiceDetailActivity)getActivity();
        id=conferenceServiceDetailActivity.getConferenceId();
        // With id "42" the query part becomes id=42&flag=2.
        ad_url = "http://h5.conference.example/conferenceDetail/conferenceDetail.html?id=" + id + "&flag=2";
        titleGoneFlag = true;
        mWebView = new DefaultH5(getActivity(), getActivity());
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not handled here: the URL goes out in an ACTION_VIEW intent for
                // another app to open.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // Page scripts reach goBack through the object name "taldedex".
        mWebView.addJavascriptInterface(new SummaryWebViewFragment.Js2JavaInterface(), "taldedex");
        // When the bundle restores a non-null state, nothing is loaded, so the restored page stays
        // in place.
        if (savedInstanceState != null && mWebView.restoreState(savedInstanceState) != null) {
            // Web view state restored from the saved bundle
        } else {
            if (ad_url != null)
                mWebView.loadUrl(ad_url);
            else {
                String htmlBody = getActivity().getIntent().getStringExtra("htmlBody");
                mWebView.loadDataWithBaseURL(null, htmlBody, "text/html", "utf-8", null);
            }
        }
        // The whole page sits in the adapter header.
        mAdapter.setHeader(mWebView.getLayout());
        return mView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mWebView is null until onCreateView has run.
        if (mWebView != null) {
            mWebView.saveState(outState);
        }
    }

    public class Js2JavaInterface {
        @JavascriptInterface
        public void goBack() {
            // Bridge calls arrive off the main thread, so finish is posted to the UI thread.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    getActivity().finish();
                }
            });
        }


    }
}
