/*
 * Shows a pull-to-refresh, paged list of conferences, with a banner carousel as the list header
 * when the server returns banners. Several things reset the page counter to 1 and fetch both the
 * banner and the first page: the first post after setup, a pull-down, and a tap on the empty or
 * network image. Load-more only advances the page and fetches the list. Both requests answer
 * through Volley listener callbacks that update the adapter, the banner view and the shared
 * pageIndex and hasMore fields. EventBus registration in onCreate is paired with unregistration in
 * onDestroy.
 */
package com.taldedex.zxx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.adapter.ConferenceServiceAdapter;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.ConferenceListBean;
import com.taldedex.zxx.eventbus.MyCollectRefreshEvent;
import com.taldedex.zxx.html5.KBWebViewActivity;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.bannerView.ImageCycleView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConferenceServiceActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RefreshRecyclerView mRecyclerView;

    @BindView(R.id.empty_iv)
    ImageView empty_iv;

    @BindView(R.id.network_iv)
    ImageView network_iv;

    private ConferenceServiceAdapter adapter;
    /**
     * Page to request next; when it is 1, the response clears the adapter before adding. Load-more
     * raises it, and a failed later page lowers it again, so it stays on the last page that
     * loaded.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Gates load-more: pageIndex advances only while this is true, and list responses set it.
     */
    private boolean hasMore = false;

    private View headerView;
    private ImageCycleView bannerView;
    /**
     * Picture URLs and titles of the current banners, index-aligned with bannerItems; all three
     * are cleared and refilled together on each non-empty banner response.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    ArrayList<String> imageTitles = new ArrayList<>();
    /**
     * One map per banner with htmlUrl, title and imageUrl keys, read when a banner is tapped to
     * build the web view intent.
     */
    private ArrayList<Map<String, String>> bannerItems = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conference_service);
        ButterKnife.bind(this);
        // EventBus finds onEventMainThread by its name and delivers it on the main thread.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads only the list, not the banner, and only for the message "refresh"; other messages
     * are ignored.
     */
    public void onEventMainThread(MyCollectRefreshEvent myEventMsg) {
        if ("refresh".equals(myEventMsg.getMsg())) {
            pageIndex = 1;
            loadConferences();
        }
    }

    private void initData() {
        // Posted to the view's queue so the refresh indicator is shown and the first fetch starts
        // once the view is attached.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                getData();
            }
        });
    }

    private void getData() {
        // The two requests are independent and may finish in any order; only the list response
        // hides the refresh spinner.
        loadBanners();
        loadConferences();
    }

    private void initView() {
        initTitleBar();
        mRecyclerView.setSwipeRefreshColors(-12355515, -1814632, -13652959);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConferenceServiceAdapter(this);
        mRecyclerView.setAdapter(adapter);

        // Inflated once and reused: the banner response attaches it as the adapter header when it
        // has items and removes it when the array is empty or missing.
        headerView = LayoutInflater.from(this).inflate(R.layout.banner_layout, null);
        headerView.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bannerView = (ImageCycleView) headerView.findViewById(R.id.banner_iv);
        bannerView.setCycle_T(ImageCycleView.CYCLE_T.CYCLE_VIEW_NORMAL);
        bannerItems = new ArrayList<>();
        //设置imageCycleView控件的高度
        ViewGroup.LayoutParams params = bannerView.getLayoutParams();
        // Example: a 1920-pixel-tall display gives a 480-pixel banner; the cast drops any
        // fraction.
        params.height = (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.25);
        bannerView.setLayoutParams(params);
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                // Resetting to 1 makes the list response clear the adapter before adding the first
                // page.
                pageIndex = 1;
                getData();
            }
        });
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // When hasMore is false, load-more makes no request.
                if (hasMore) {
                    pageIndex++;
                    loadConferences();
                }
            }
        });
    }

    /**
     * 加载轮播图
     */
    private void loadBanners() {
        ZxxRequests.fetchAdvertisingInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject responseObject) {
                LogUtil.logDebug("----http-ConferenceServiceActivity", responseObject.toString());
                JSONObject response = null;
                JSONArray jsonArray = null;
                try {
                    // The payload is parsed again into a copy before reading; only a result of
                    // "200" changes the header or banner.
                    response = new JSONObject(responseObject.toString());
                    if ("200".equals(response.optString("result"))) {
                        jsonArray = response.optJSONArray("model");
                        if (null != jsonArray && jsonArray.length() > 0) {
                            // The lists are cleared before refilling so banners from an earlier
                            // refresh do not pile up.
                            adapter.setHeader(headerView);
                            imageUrls.clear();
                            imageTitles.clear();
                            bannerItems.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Map<String, String> item = new HashMap<>();
                                // Example: an entry with link, title and picUrl becomes a map of
                                // htmlUrl, title and imageUrl, and its picUrl and title are
                                // appended at the same index in imageUrls and imageTitles.
                                item.put("htmlUrl", jsonArray.getJSONObject(i).optString("link"));
                                item.put("title", jsonArray.getJSONObject(i).optString("title"));
                                item.put("imageUrl", jsonArray.getJSONObject(i).optString("picUrl"));
                                imageUrls.add(jsonArray.getJSONObject(i).optString("picUrl"));
                                imageTitles.add(jsonArray.getJSONObject(i).optString("title"));
                                bannerItems.add(item);
                            }
                            showBanners(imageTitles, imageUrls);
                        } else {
                            adapter.removeHeader();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // A failed banner request only shows the toast; the network image is changed by
                // the list request alone.
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    /**
     * The titles and URLs given here feed the cycle view, while taps look up bannerItems, so both
     * must hold the same banners in the same order.
     */
    public void showBanners(ArrayList<String> imageDescList, ArrayList<String> urlList) {
        ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void onImageClick(int position, View imageView) {
                Intent intent = new Intent();
                intent.setClass(ConferenceServiceActivity.this, KBWebViewActivity.class);
                // The position is taken modulo the banner count, so positions past the end wrap:
                // with 3 banners, position 4 opens the banner at index 1.
                intent.putExtra("title", bannerItems.get(position % imageUrls.size()).get("title"));
                intent.putExtra("titleFlag", "广告");
                intent.putExtra("htmlUrl", bannerItems.get(position % imageUrls.size()).get("htmlUrl"));
                startActivity(intent);
            }

            @Override
            public void displayImage(String imageURL, final ImageView imageView) {
                // Loads each banner image with the application context, showing a placeholder
                // drawable until it arrives.
                ImageLoader.loadImageWithPlaceholder(ZxxApplication.getInstance(), imageURL, imageView, R.drawable.default_2);
            }
        };
        bannerView.setImageResources(imageDescList, urlList, mAdCycleViewListener);
        bannerView.hideBottom(true);
        bannerView.startImageCycle();
        /* 如果只有一个条目则不设置自动循环播放 */
        if (bannerItems.size() == 1)
            bannerView.stopImageTimerTask();
    }

    private void initTitleBar() {
        showView(main_left_icon, main_right_icon);
        main_title.setText("会务服务");
        main_right_layout.setEnabled(false);
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens article search with no extras.
                Intent intent = new Intent(ConferenceServiceActivity.this, SearchArticleActivity.class);
                startActivity(intent);
            }
        });
    }


    private void loadConferences() {
        // The handlers read pageIndex again when the reply arrives, so a reset before then changes
        // how the result is applied.
        ZxxRequests.listConferences(this.pageIndex, this.pageSize, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject responseObject) {
                // The spinner is dismissed and the network image hidden on every response, even
                // one whose result is not 200.
                mRecyclerView.dismissSwipeRefresh();
                LogUtil.logDebug("----http-ConferenceServiceActivity", responseObject.toString());
                network_iv.setVisibility(View.GONE);
                JSONObject response = null;
                JSONArray jsonArray = null;
                try {
                    response = new JSONObject(responseObject.toString());
                    // getString, getJSONObject and getJSONArray throw when result, model or the
                    // result array is missing, which skips every update below.
                    String result = response.getString("result");
                    if (result.equals("200")) {
                        JSONObject model = response.getJSONObject("model");
                        // totalPages defaults to 0 when absent.
                        int total = model.optInt("totalPages");
                        jsonArray = model.getJSONArray("result");

                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<ConferenceListBean>>() {
                        }.getType();
                        // Gson maps each element of model.result onto a ConferenceListBean.
                        ArrayList<ConferenceListBean> arrayList = gson.fromJson(jsonArray.toString(), type);

                        // Clearing on page 1 makes a refresh replace the list. Example: after
                        // pages 1 and 2 have loaded, a pull-down fetches page 1 and clears both
                        // pages before adding it.
                        if (pageIndex == 1) {
                            hasMore = true;
                            adapter.clear();
                        }
                        if (arrayList != null && arrayList.size() > 0) {
                            hasMore = true;
                            adapter.addAll(arrayList);

                            // Example: with totalPages 3, loading page 3 calls UnShowNoMore on the
                            // recycler view.
                            if (pageIndex >= total) {
                                mRecyclerView.UnShowNoMore();
                            }
                        } else {
                            // An empty page calls UnShowNoMore on the adapter instead.
                            adapter.UnShowNoMore();
                        }
                        if (adapter.getDataList().size() > 0) {
                            hasMore = true;
                        }
                    } else {
                        // Steps back a failed later page so the next load-more requests it again.
                        // Example: a load-more from 2 to 3 that fails returns pageIndex to 2, and
                        // the next load-more retries 3. Page 1 is never lowered.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        // Shows the server's mes text as the toast.
                        showToast(response.optString("mes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                mRecyclerView.dismissSwipeRefresh();
                // Same rollback as a non-200 result, for a request that failed outright.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                // The network image becomes visible; tapping it reloads the banner and page 1.
                network_iv.setVisibility(View.VISIBLE);
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 11101 with RESULT_OK reloads the list from page 1.
        if (requestCode == 11101 && resultCode == RESULT_OK) {
            pageIndex = 1;
            // Posted like the first load so the spinner shows before fetching; only the list is
            // reloaded, not the banner.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.showSwipeRefresh();
                    loadConferences();
                }
            });
        }
    }

    /**
     * Both images trigger the same full reload: banner plus page 1 of the list.
     */
    @OnClick({R.id.empty_iv, R.id.network_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_iv:
            case R.id.network_iv:
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.showSwipeRefresh();
                        pageIndex = 1;
                        getData();
                    }
                });
                break;
        }
    }

}
