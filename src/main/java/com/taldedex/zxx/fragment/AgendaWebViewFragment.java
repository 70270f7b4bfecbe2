/*
 * Shows a conference agenda page inside a web view that sits as the header of a recycler list. The
 * first onCreateView builds the view, reads the conference id from the host activity, builds the
 * page URL and loads it, or restores saved web state instead. Later calls reuse the same view. A
 * JavaScript bridge lets the page close the host activity, downloads are handed to an external
 * viewer, and the web view follows the fragment's pause, resume and state-saving callbacks.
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

/**
 * 会议日程
 *
 */
public class AgendaWebViewFragment extends Fragment {
	private final static String TAG = "-----SummaryWebViewFragment";
	@BindView(R.id.recycler_view)
	NoRefreshRecyclerView mRecyclerView;
	private IntroductionAdapter mAdapter;
	private DefaultH5 mWebView;
	private View mView;

	private String id;

	private String ad_url = "http://shop.example/Wapshop/Topic.aspx?TopicId=18";
	private String title = "百度一下你就知道";

	private boolean titleGoneFlag;

	/**
	 * Must run after ButterKnife.bind, because mRecyclerView stays null until binding fills it.
	 */
	private void initView() {
		mRecyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98, 0xff2fac21);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mAdapter = new IntroductionAdapter(getActivity());
		mRecyclerView.setAdapter(mAdapter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The view survives between onCreateView calls. Before it is returned again, it is taken
		// off its old parent, on the assumption that it is that parent's first child, so it is not
		// attached twice.
		if (null != mView) {
			ViewGroup parent = (ViewGroup) mView.getParent();
			if (null != parent) {
				parent.removeViewAt(0);
			}
		} else {
			mView = inflater.inflate(R.layout.fragment_webview, null);
			ButterKnife.bind(this, mView);
			initView();

			// The cast requires the host to be ConferenceServiceDetailActivity; any other host
			// throws ClassCastException.
			id = ((ConferenceServiceDetailActivity) getActivity())
					.getConferenceId();

			// The id goes straight into the query string, so an id of 42 gives "?id=42&flag=3",
			// and a null id yields the text "null".
			ad_url = "http://h5.example/zxxConferenceDetail/conferenceDetail.html?id="
					+ id + "&flag=3";

			titleGoneFlag = true;
			mWebView = new DefaultH5(getActivity(), getActivity());
			// Download links leave the web view and open in another app through ACTION_VIEW. The
			// new-task flag starts that app in its own task.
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
			// Pages call window.taldedex.goBack(); renaming this string breaks that JavaScript.
			mWebView.addJavascriptInterface(new Js2JavaInterface(),
					"taldedex");

			// Saved state takes precedence over a fresh load, so the page history survives
			// recreation instead of reloading the start URL.
			if (savedInstanceState != null) {
				mWebView.restoreState(savedInstanceState);
			} else if (ad_url != null) {
				mWebView.loadUrl(ad_url);
			} else {
				String htmlBody = getActivity().getIntent().getStringExtra(
						"htmlBody");
				mWebView.loadDataWithBaseURL(null, htmlBody, "text/html",
						"utf-8", null);
			}

			// The web view's layout becomes the adapter header, so the page is shown as the first
			// row of the list.
			mAdapter.setHeader(mWebView.getLayout());

		}
		return mView;
	}

	public class Js2JavaInterface {
		@JavascriptInterface
		public void goBack() {
			// JavaScript bridge methods run on a thread owned by the web view, so finishing the
			// activity is posted back to the UI thread.
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					getActivity().finish();
				}
			});
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// mWebView is created only on the first onCreateView, so this relies on that call having
		// run before the fragment pauses.
		mWebView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mWebView.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// State can be saved before the web view exists, so without this check the call would
		// throw a NullPointerException.
		if (mWebView != null) {
			mWebView.saveState(outState);
		}
	}
}
