/*
 * Shows a paged list of channel content for one category, with pull-to-refresh, load-more, and
 * empty and retry views. A refresh resets pageIndex to 1, bumps requestGeneration and clears the
 * adapter before requesting, while load-more asks for the next pageIndex. Every request goes
 * through a 100 ms delayed post, and a reply is dropped unless its captured generation still
 * matches. EventBus update events for the same category patch one row's view count in place; the
 * activity registers in onCreate and unregisters in onDestroy.
 */
package com.taldedex.zxx.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.adapter.DiseaseManageContentAdapter;
import com.taldedex.zxx.entity.HealthConsultBean;
import com.taldedex.zxx.entity.HealthConsultDataBean;
import com.taldedex.zxx.eventbus.UpdateItemCountEvent;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DiseaseProjectItemListActivity extends BaseActivity {

  public static String LOG_TAG = "DiseaseProjectItemListAct==";
  @BindView(R.id.default_recycleView)
  RefreshRecyclerView mRecyclerView;
  @BindView(R.id.empty)
  ImageView mEmptyView;

  @BindView(R.id.network)
  ImageView mNoNetWorkView;

  private String title;
  private String categoryCode;
  private String channelId;

  private DiseaseManageContentAdapter adapter;
  /**
   * One-based number of the page last requested; it is stepped back when a later page fails, so
   * the next load-more retries that page.
   */
  private int pageIndex = 1;
  /**
   * Advanced by every refresh; answers to requests sent before the latest refresh are dropped.
   */
  private int requestGeneration = 0;
  /**
   * Number of items asked for per page; sent unchanged on every request.
   */
  private int pageSize = 10;
  private Handler handler;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.default_recycleview_layout);
    // Paired with the unregister in onDestroy; onEventMainThread below is the method that receives
    // the events.
    EventBus.getDefault().register(this);
    ButterKnife.bind(this);
    initView();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  private void initView() {
    title = getIntent().getStringExtra("title");
    channelId = getIntent().getStringExtra("channelId");
    categoryCode = getIntent().getStringExtra("categoryCode");
    main_title.setText(title);
    main_left_icon.setVisibility(View.VISIBLE);

    adapter = new DiseaseManageContentAdapter(this, categoryCode);
    handler = new Handler();
    // Looked up again here, after the ButterKnife binding done in onCreate.
    mRecyclerView = findViewById(R.id.default_recycleView);
    // Three ARGB colours cycled by the refresh spinner.
    mRecyclerView.setSwipeRefreshColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(adapter);

    mRecyclerView.setRefreshAction(new Action() {
      @Override
      public void onAction() {
        refreshData(true);
      }
    });

    mRecyclerView.setLoadMoreAction(new Action() {
      @Override
      public void onAction() {
        // refreshData posts the request 100 ms later, so the increment on the next line runs first
        // and the request sees the new page: after page 1, this asks for page 2.
        refreshData(false);
        pageIndex++;
      }
    });

    // Posted so the first load starts after the view is attached; it shows the spinner and loads
    // page 1.
    mRecyclerView.post(new Runnable() {
      @Override
      public void run() {
        mRecyclerView.showSwipeRefresh();
        refreshData(true);
      }
    });
    // Replaces the listener that ButterKnife set on this view for the @OnClick method below; both
    // start a full reload.
    mNoNetWorkView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        mRecyclerView.showSwipeRefresh();
        refreshData(true);
      }
    });
  }

  private void requestData() {
    // Captured now so the callbacks can tell whether a refresh has happened since this request was
    // sent.
    final int generation = requestGeneration;
    ZxxRequests.listChannelContent(this.channelId, this.categoryCode, this.pageIndex,
        this.pageSize, new Response.Listener<JSONObject>() {
          @Override
          public void onResponse(JSONObject response) {
            if (generation != requestGeneration) {
              return;
            }
            mRecyclerView.dismissSwipeRefresh();
            mNoNetWorkView.setVisibility(View.GONE);
            LogUtil.logDebug(LOG_TAG, response.toString());
            try {
              JSONObject json = new JSONObject(response.toString());
              String result = json.getString("result");
              if (result.equals("200")) {

                HealthConsultDataBean dataBean = JsonUtil.fromJson(
                    json.getJSONObject("model").toString(), HealthConsultDataBean.class);

                if (dataBean != null) {

                  int pageCount = dataBean.getPageCount();
                  List<HealthConsultBean> list = dataBean.getResult();
                  // The empty and non-empty states are judged only on page 1; an empty later page
                  // leaves the empty view as it is.
                  if (pageIndex == 1 && list != null && list.size() > 0) {
                    mEmptyView.setVisibility(View.GONE);
                  }

                  if (pageIndex == 1 && list != null && list.size() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                  }

                  if (list != null && list.size() > 0) {
                    adapter.addAll(list);
                    // With a pageCount of 3, the reply to page 3 or any higher page calls
                    // UnShowNoMore on the list.
                    if (pageIndex >= pageCount) {
                      mRecyclerView.UnShowNoMore();
                    }
                  }

                } else {
                  // A "model" object that cannot be parsed into a bean adds nothing to the list
                  // and only shows this message.
                  showToast("数据获取失败,请重试");
                }
              } else {
                // Same rollback as for network errors: a failure with pageIndex 3 sets it to 2,
                // and the next load-more asks for page 3 again.
                if (pageIndex > 1) {
                  pageIndex--;
                }
                String msg = json.getString("msg");
                if (msg != null) {
                  showToast(msg);
                } else {
                  showToast("暂无数据");
                }
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        }, new Response.ErrorListener() {

          @Override
          public void onErrorResponse(VolleyError error) {
            if (generation != requestGeneration) {
              return;
            }
            // A network failure on page 1 clears the list and shows the retry view; tapping it
            // reloads from page 1.
            mRecyclerView.dismissSwipeRefresh();
            showToast(getResources().getString(R.string.no_network));
            // A failed later page keeps what is shown and steps pageIndex back.
            if (pageIndex > 1) {
              pageIndex--;
              return;
            }
            mNoNetWorkView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            adapter.clear();
          }
        });
  }

  public void refreshData(final boolean isRefresh) {
    // Every load goes through this delay, which is what lets the load-more action's pageIndex++
    // land before requestData reads it.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (isRefresh) {
          pageIndex = 1;
          // Bumping the generation before clearing makes any reply still in flight for the old
          // list be ignored, so it cannot append to the new one.
          requestGeneration++;
          adapter.clear();
          requestData();
        } else {
          // Load-more leaves the generation alone, so its reply is still accepted unless a refresh
          // comes first.
          requestData();
        }
      }
    }, 100);
  }


  /**
   * 空布局与重新连接监听事件
   *
   */
  @OnClick({R.id.empty, R.id.network})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.empty:
      case R.id.network:
        // Both views start a full reload from page 1, with the spinner showing.
        mRecyclerView.showSwipeRefresh();
        refreshData(true);
        break;
    }
  }
  /**
   * 接收点赞、评论数量改变通知
   *
   */
  public void onEventMainThread(UpdateItemCountEvent event) {
    LogUtil.logDebug(LOG_TAG,
        "UpdateItemCountEvent==" + event.getType() + "vote=" + event.getPraise() + "reading==" + event
            .getReading() + "comment==" + event.getComment());
    // Only events for this screen's category are applied.
    if (categoryCode.equals(event.getType())) {
      //说明有数据更新
      int position = event.getPosition();
      // A position of -1 means there is no row to update; any other value indexes the adapter's
      // current data list directly.
      if (position != -1) {
        HealthConsultBean model = adapter.getDataList().get(position);

        // Only the reading count is applied; an empty value leaves the row's count unchanged, and
        // the row is redrawn either way.
        if (!TextUtils.isEmpty(event.getReading())) {
          model.setViewNum(event.getReading());
        }
        adapter.notifyItemChanged(position);
      }
    }
  }

}
