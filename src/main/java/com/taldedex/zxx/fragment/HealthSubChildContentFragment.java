/*
 * Shows one channel's articles as a paged, pull-to-refresh list and keeps item counters current
 * when events arrive. onCreate reads the channel from the arguments and registers for EventBus
 * events. onCreateView binds the views, and initView wires the adapter and the refresh and
 * load-more actions; initData then starts the first load. Every load goes through getData and the
 * shared pageNum: refresh paths set it to 1, load-more raises it, and failure paths lower it
 * again. Page 1 replaces the adapter's contents, while later pages append to them.
 */
package com.taldedex.zxx.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.HealthSubscriptionActivity;
import com.taldedex.zxx.adapter.HealthSubChildContentAdapter;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.HealthSubscribeBean;
import com.taldedex.zxx.entity.HealthSubscribeItemBean;
import com.taldedex.zxx.entity.OpenClassClassificationBean;
import com.taldedex.zxx.eventbus.HomeIndexRefreshEvent;
import com.taldedex.zxx.eventbus.UpdateItemCountEvent;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthSubChildContentFragment extends Fragment {

    private static final String TAG = "HealSubChdContentFrag--";

    @BindView(R.id.home_recycler_view)
    RefreshRecyclerView mRecyclerView;
    @BindView(R.id.empty_iv)
    ImageView empty_iv;
    @BindView(R.id.network_iv)
    ImageView network_iv;

    private HealthSubChildContentAdapter mAdapter;

    private View view;
    /**
     * 1-based page index shared by every load path; callers set or raise it before getData, and
     * the response handlers lower it when a later page fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Channel passed under "ChannelItemBean"; it stays null when no arguments were set. Its code
     * picks the article category and is matched against UpdateItemCountEvent types.
     */
    private OpenClassClassificationBean bean;

    /**
     * Requests page pageNum of pageSize items for this channel and the stored role type; all
     * results are handled in the two callbacks below.
     */
    private void getData() {
        String code = bean.getCode();
        // The channel titled "推荐" sends an empty code instead of its own.
        if ("推荐".equals(bean.getTitle())) {
            code = "";
        }
        ZxxRequests.listArticles(code, ZxxApplication.getInstance().getSpUtil().getRoleType(), pageNum, pageSize, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                mRecyclerView.dismissSwipeRefresh();
                network_iv.setVisibility(View.GONE);
                try {
                    // The response text is parsed again into a new object, and "mes" is kept so it
                    // can be shown if the result is not a success.
                    JSONObject detailObj = new JSONObject(response.toString());
                    String message = detailObj.optString("mes");
                    // Only the string "200" in "result" counts as success; any other value goes to
                    // the failure branch below.
                    if ("200".equals(detailObj.optString("result"))) {
                        HealthSubscribeBean beanItem = JsonUtil.fromJson(detailObj.optJSONObject("model").toString(), HealthSubscribeBean.class);
                        String pageCount = beanItem.getPageCount();
                        // Clearing before adding makes a refresh replace the list, while load-more
                        // pages append to it.
                        if (pageNum == 1) {
                            mAdapter.clear();
                        }
                        if (beanItem.getResult().size() > 0) {
                            mAdapter.addAll(beanItem.getResult());
                            // pageCount is trimmed before parsing; for example " 3 " with pageNum
                            // 3 reaches the last page and calls UnShowNoMore on the list.
                            if (pageNum >= Integer.parseInt(pageCount.trim())) {
                                mRecyclerView.UnShowNoMore();
                            }
                        } else {
                            // An empty page calls UnShowNoMore on the adapter instead.
                            mAdapter.UnShowNoMore();
                        }
                        // The empty image follows the adapter's total size, so an empty later page
                        // leaves it hidden while earlier items remain.
                        if (mAdapter.getDataList().size() > 0) {
                            empty_iv.setVisibility(View.GONE);
                        } else {
                            empty_iv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Stepping a later page back makes the next load-more request the same
                        // page again; page 1 is never lowered. The toast only appears while the
                        // fragment is attached to a HealthSubscriptionActivity.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        if (getActivity() != null) {
                            ((HealthSubscriptionActivity) getActivity()).showToast(message);
                        }
                    }

                } catch (JSONException e) {
                    // Parse errors are only printed; the refresh indicator was already dismissed
                    // above.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure on page 1 drops all loaded items and shows the network image;
                // tapping it retries from page 1.
                if (getActivity() != null) {
                    ((HealthSubscriptionActivity) getActivity()).showToast(getResources().
                            getString(R.string.no_network));
                }
                // The indicator is dismissed on both success and failure.
                mRecyclerView.dismissSwipeRefresh();
                // A failed later page keeps what is shown and steps pageNum back.
                if (pageNum > 1) {
                    pageNum--;
                    return;
                }
                network_iv.setVisibility(View.VISIBLE);
                empty_iv.setVisibility(View.GONE);
                mAdapter.clear();
            }
        });
    }

    private void initData() {
        // Posting to the view's queue runs the indicator and first request on the UI thread after
        // the current layout pass.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                getData();
            }
        });
    }

    private void initView() {
        mRecyclerView.setSwipeRefreshColors(-12355515, -1814632, -13652959);
        if (getActivity() != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        if (getActivity() != null) {
            // The adapter also receives the channel code, not only the activity.
            mAdapter = new HealthSubChildContentAdapter(getActivity(), bean.getCode());
        }
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh resets to page 1; load-more raises pageNum before requesting and relies
        // on the failure paths to lower it again.
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                pageNum = 1;
                getData();
            }
        });
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                pageNum++;
                getData();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps events arriving for the fragment's
        // whole lifetime, across view re-creation.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // This key matches the one HealthSubscriptionFragment uses when it creates each child.
            bean = (OpenClassClassificationBean) getArguments().getSerializable("ChannelItemBean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // bean must be non-null here, so the fragment needs its arguments before its view is
        // created.
        LogUtil.logDebug("-----bean", bean.getTitle());
        // The view is cached and reused, but binding, setup and the initial load run again on
        // every call.
        if (view == null) {
            view = inflater.inflate(R.layout.home_content_fragment, container, false);
        }
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    /**
     * greenrobot EventBus calls this on the main thread; only the message "refresh" reloads page
     * 1, and no indicator is shown.
     */
    public void onEventMainThread(HomeIndexRefreshEvent event) {
        if ("refresh".equals(event.getMsg())) {
            pageNum = 1;
            getData();
        }
    }

    //当前页更改对应条目的状态
    public void onEventMainThread(UpdateItemCountEvent event) {
        LogUtil.logDebug(TAG, "UpdateItemCountEvent==" + event.getType() + "vote="
                + event.getPraise() + "reading==" + event.getReading() + "comment==" + event.getComment());
        // An event applies only when its type equals this channel's code, so a channel with an
        // empty code ignores all updates.
        String mCategoryId = bean.getCode();
        if (TextUtils.isEmpty(mCategoryId)) {
            return;
        }
        if (mCategoryId.equals(event.getType())) {
            int position = event.getPosition();
            // -1 means there is no row to update; any other position indexes the adapter's list
            // directly.
            if (position == -1) {
                return;
            } else {
                HealthSubscribeItemBean dataObject = mAdapter.getDataList().get(position);
                // Only non-empty counts overwrite: praise "12" with reading "" sets the vote count
                // to 12 and keeps the view count.
                if (!TextUtils.isEmpty(event.getPraise())) {
                    dataObject.setVoteNum(event.getPraise());
                }
                if (!TextUtils.isEmpty(event.getReading())) {
                    dataObject.setViewNum(event.getReading());
                }
                if (!TextUtils.isEmpty(event.getComment())) {
                    dataObject.setCommentNum(event.getComment());
                }
                mAdapter.notifyItemChanged(position);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both images share one handler: show the indicator, reset to page 1 and reload, all posted to
     * the view's queue.
     */
    @OnClick({R.id.empty_iv, R.id.network_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.empty_iv:
            case R.id.network_iv:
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
}
