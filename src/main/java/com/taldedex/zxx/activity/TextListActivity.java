/*
 * Shows one category's items as a paged list, fetched ten rows at a time from
 * ZxxRequests.searchCategoryItems. The field pageNum is shared by every path that loads data.
 * Pull-to-refresh, the empty and network images and a returning child screen reset it to 1, and
 * load-more raises it before fetching. getData's callbacks then read it to decide whether to
 * replace or append rows, and step it back when a later page fails. The rows come from
 * createAdapter and the reload trigger from refreshRequestCode, so a subclass can change both and
 * keep the loading logic.
 */
package com.taldedex.zxx.activity;

import android.content.Intent;
import com.taldedex.zxx.api.ZxxRequests;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.adapter.TextListAdapter;
import com.taldedex.zxx.entity.MsgItemBean;
import com.taldedex.zxx.entity.MsgListBean;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paged list for one category; rows come from ZxxRequests.searchCategoryItems (the manual list)
 * for catId, ten per page, with pull-to-refresh and load-more.
 */
public class TextListActivity extends BaseActivity {
    /**
     * Tag for the debug log of each raw response.
     */
    private static final String TAG = "-----TextListActivity";
    //列表
    @BindView(R.id.menu_list_recycler_view)
    RefreshRecyclerView mRecyclerView;
    @BindView(R.id.empty_iv)
    ImageView empty_iv;
    @BindView(R.id.network_iv)
    ImageView network_iv;
    //Data
    private RecyclerAdapter<MsgItemBean> mAdapter;
    private String title;
    /**
     * MAIN_TITLE extra; it is read nowhere in this class except getTitleFlagRefresh.
     */
    private String titleFlagRefresh;
    /**
     * One-based page to request next; it starts at 1, so the first load from onCreate fetches page
     * one.
     */
    private int pageNum = 1;
    private int pageSize=10;
    private String type;
    private String catId;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // Queued on the view so the spinner and the first request run after onCreate returns, once
        // the view is attached.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                getData();
            }
        });
    }

    private void getData() {
        // Anonymous users send an empty userId; the stored id is sent only while the login flag is
        // set.
        String userId = "";
        if(spt.getIsLogin()) {
            userId = spt.getUserId();
        }
        // pageNum is read when the request is built, so each caller sets it before calling
        // getData.
        ZxxRequests.searchCategoryItems(catId,userId,"",pageNum,pageSize,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG,response.toString());
                // The spinner stops and the network image hides on every HTTP success, even when
                // the server's result is not 200.
                mRecyclerView.dismissSwipeRefresh();
                network_iv.setVisibility(View.GONE);
                try {
                    // A JSONException can only come from this re-parse, which runs before any
                    // adapter change, so on a parse error the rows stay as they were.
                    JSONObject obj = new JSONObject(response.toString());
                    String mes = obj.optString("mes");
                    String msgState = obj.optString("result");
                    if ("200".equals(msgState)) {
                        // The model object maps to MsgListBean, which carries this page's rows and
                        // the total page count as a string.
                        MsgListBean bean = JsonUtil.fromJson(obj.optJSONObject("model").toString(),MsgListBean.class);
                        if (bean != null) {
                            String pageCount = bean.getPageCount();
                            // Page 1 replaces the list and later pages append; refreshing after
                            // reaching page 3 drops all thirty rows before adding the new ten.
                            if (pageNum == 1) {
                                mAdapter.clear();
                            }
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                mAdapter.addAll(bean.getData());
                                // With pageCount " 3" the trimmed value is 3, so receiving page 3
                                // (or later) calls UnShowNoMore on the recycler view.
                                if (pageNum >= Integer.parseInt(pageCount.trim())) {
                                    mRecyclerView.UnShowNoMore();
                                }
                            } else {//没有更多数据了
                                mAdapter.UnShowNoMore();
                            }
                        }
                        // Depends on the adapter's total rows, not this page's, so an empty later
                        // page keeps the image hidden.
                        if (mAdapter.getDataList().size() > 0) {
                            empty_iv.setVisibility(View.GONE);
                        } else {
                            empty_iv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Undoes a rejected later page so the next load-more asks for it again:
                        // load-more from 2 to 3, rejected, leaves pageNum at 2.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        showToast(mes);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(getResources().getString(R.string.no_network));
                mRecyclerView.dismissSwipeRefresh();
                // A failed later page keeps what is shown and steps pageNum back.
                if (pageNum > 1) {
                    pageNum--;
                    return;
                }
                // A failed first page clears the rows and shows the network image, which onClick
                // treats as a retry button.
                network_iv.setVisibility(View.VISIBLE);
                empty_iv.setVisibility(View.GONE);
                mAdapter.clear();
            }
        });
    }

    /**
     * Returns the MAIN_TITLE extra, or null when the starting intent did not carry it.
     */
    public String getTitleFlagRefresh() {
        return this.titleFlagRefresh;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with RESULT_OK reloads; any other code or result leaves the list
        // untouched.
        if (requestCode == refreshRequestCode()) {//需要刷新
            if (resultCode == RESULT_OK) {
                // Reset here because initData itself does not reset pageNum.
                pageNum = 1;
                initData();
            }
        }
    }

    private void initView() {
        // Extras are read before initTitleBar, which puts title into the bar.
        this.title = getIntent().getStringExtra("TITLE");
        this.type = getIntent().getStringExtra("type");
        this.catId = getIntent().getStringExtra("catId");
        this.titleFlagRefresh = getIntent().getStringExtra("MAIN_TITLE");
        initTitleBar();
        // Spinner colours as signed ARGB ints.
        mRecyclerView.setSwipeRefreshColors(
                -12355515,
                -1814632,
                -13652959
        );
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = createAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                // Pull-to-refresh always restarts at page 1.
                pageNum = 1;
                getData();
            }
        });
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // Raised before the fetch; getData's callbacks lower it again if this page fails.
                pageNum++;
                getData();
            }
        });
    }

    private void initTitleBar() {
        showView(main_left_icon);
        main_title.setText(title);
    }

    @OnClick({R.id.empty_iv, R.id.network_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.empty_iv://空
            case R.id.network_iv://加载失败
                // Either image retries from page 1, posted like initData so the spinner is showing
                // when the request goes out.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.showSwipeRefresh();
                        pageNum = 1;
                        getData();
                    }
                });

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is used in onPause so the analytics SDK can pair the start and end.
        MobclickAgent.onPageStart("文献文本列表");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("文献文本列表");
        MobclickAgent.onPause(this);
    }

    /** The rows of this list; VoiceListActivity and HealthDietListActivity show other rows. */
    protected RecyclerAdapter<MsgItemBean> createAdapter() {
        return new TextListAdapter(this);
    }

    /** The request code the rows open their screen with (TextListHolder: 10020). */
    protected int refreshRequestCode() {
        return 10020;
    }
}
