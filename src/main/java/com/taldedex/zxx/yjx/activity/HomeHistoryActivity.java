/*
 * Lists a member's family disease records, fetched with ApiRequests.listFamilyDiseases; each load
 * replaces the whole list. initView reads memberId and type from the Intent, builds the adapter
 * and starts the first load once the swipe layout has been laid out. A pull-to-refresh, a tap on
 * the empty image or the network image, or a RefreshHomeHistoryDataEvent with msg "refresh" each
 * run getData again. The data status in the reply picks either the list or one of two empty
 * states, and type "look" hides the editing buttons. Confirming the "no family history" dialog
 * sends the status change and posts a RefreshHealthConclusionHomeHistoryDataEvent.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.yjx.adapter.HomeMemberItemListViewAdapter;
import com.taldedex.zxx.yjx.entity.HomeHistoryDataBean;
import com.taldedex.zxx.yjx.entity.HomeHistoryItemBean;
import com.taldedex.zxx.yjx.eventbus.RefreshHealthConclusionHomeHistoryDataEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshHomeHistoryDataEvent;
import com.taldedex.zxx.view.MyListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家族史页面
 */
public class HomeHistoryActivity extends BaseActivity {
    private String logTag = "HomeHistoryActivity===";

    /**
     * Member whose records are listed and updated. It is read from the "memberId" extra in
     * initView and sent with both requests, so it is null if that extra is absent.
     */
    private String memberId;
    @BindView(R.id.home_history_recyclerView)
    RecyclerView myRecycleView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.network)
    ImageView mNoNetWorkView;
    @BindView(R.id.home_history_list_empty_layout)
    LinearLayout mEmptyView;
    @BindView(R.id.home_history_list_empty_img)
    ImageView mEmptyImg;
    @BindView(R.id.home_history_list_empty_tv)
    TextView mEmptyTv;
    /**
     * Opens the dialog that marks the member as having no family history. It is shown only for
     * data status "0", is hidden again after a successful update, and stays hidden in "look" mode.
     */
    @BindView(R.id.home_history_list_no_use_tv)
    TextView mNoHomeHistoryBtn;
    @BindView(R.id.home_history_list_add_record_tv)
    TextView mAddHomeHistoryBtn;


    /**
     * Created once in initView before any load can start. getData depends on it existing, so
     * initView must run before the first getData call.
     */
    private HomeHistoryAdapter adapter;
    /**
     * Value of the "type" extra. Only "look" is checked: it hides and disables the header's right
     * layout, hides both empty-state buttons after every load, and makes item taps return early.
     */
    private String openType;

    /**
     * On a reply, the spinner always stops and the network image is hidden before anything is
     * parsed. A Volley error instead shows the network image and hides the empty layout. A non-200
     * status leaves the previous list on screen and only toasts msg, which optString makes "" when
     * absent. Any exception while parsing, including a missing "data" object, is caught and
     * printed, and the list is left as it was.
     */
    private void getData() {
        ApiRequests.listFamilyDiseases(memberId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                mSwipeLayout.setRefreshing(false);
                mNoNetWorkView.setVisibility(View.GONE);
                LogUtil.logDebug(logTag, response.toString());
                try {
                    // Parses the response text into a separate JSONObject instead of reading the
                    // response object directly.
                    final JSONObject object = new JSONObject(response.toString());
                    String msg = object.optString("msg");
                    String status = object.optString("status");
                    // optString turns a numeric 200 into "200" as well, so the check passes
                    // whether the server sends a number or a string.
                    if ("200".equals(status)) {
                        JSONObject obj = object.optJSONObject("data");
                        HomeHistoryDataBean bean = JsonUtil.fromJson(obj.toString(), HomeHistoryDataBean.class);
                        // If fromJson yields null, only the spinner and the network image change,
                        // and the old list stays.
                        if (bean != null) {
                            String status1 = bean.getStatus();
                            final List<HomeHistoryItemBean> historyList = bean.getList();
                            // Status "0" is the only branch that shows the "no family history"
                            // button. Both empty branches hand the adapter a fresh empty list, so
                            // a null list from the server is handled too.
                            if ("0".equals(status1)) {
                                mEmptyImg.setImageDrawable(getResources().getDrawable(R.drawable.empty_hezi_icon));
                                mEmptyView.setVisibility(View.VISIBLE);
                                mEmptyTv.setText("还没有记录任何家族史资料");
                                mNoHomeHistoryBtn.setVisibility(View.VISIBLE);
                                mAddHomeHistoryBtn.setVisibility(View.VISIBLE);
                                adapter.setData(new ArrayList<HomeHistoryItemBean>());
                            } else if ("1".equals(status1)) {
                                mEmptyImg.setImageDrawable(getResources().getDrawable(R.drawable.empty_hezi_icon1));
                                mEmptyTv.setText("没有家族史");
                                mNoHomeHistoryBtn.setVisibility(View.GONE);
                                mAddHomeHistoryBtn.setVisibility(View.VISIBLE);
                                mEmptyView.setVisibility(View.VISIBLE);
                                adapter.setData(new ArrayList<HomeHistoryItemBean>());
                            } else {
                                // Any data status other than "0" or "1" falls here, and the list
                                // decides what is shown. For example, status "2" with three items
                                // shows three rows and hides the empty layout. An empty or null
                                // list gives the same empty state as status "1".
                                if (historyList != null) {
                                    if (historyList.size() > 0) {
                                        adapter.setData(historyList);
                                        mEmptyView.setVisibility(View.GONE);
                                    } else {
                                        historyList.clear();
                                        adapter.setData(historyList);
                                        mEmptyImg.setImageDrawable(getResources().getDrawable(R.drawable.empty_hezi_icon1));
                                        mEmptyTv.setText("没有家族史");
                                        mNoHomeHistoryBtn.setVisibility(View.GONE);
                                        mAddHomeHistoryBtn.setVisibility(View.VISIBLE);
                                        mEmptyView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    adapter.setData(new ArrayList<HomeHistoryItemBean>());
                                    mEmptyImg.setImageDrawable(getResources().getDrawable(R.drawable.empty_hezi_icon1));
                                    mEmptyTv.setText("没有家族史");
                                    mNoHomeHistoryBtn.setVisibility(View.GONE);
                                    mAddHomeHistoryBtn.setVisibility(View.VISIBLE);
                                    mEmptyView.setVisibility(View.VISIBLE);
                                }
                            }
                            // Runs after every branch so that "look" mode overrides whatever
                            // visibility the branch gave the two buttons.
                            if ("look".equals(openType)) {
                                mNoHomeHistoryBtn.setVisibility(View.GONE);
                                mAddHomeHistoryBtn.setVisibility(View.GONE);
                            }

                        }

                    } else {
                        if (msg != null) {
                            showToast(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mEmptyView.setVisibility(View.GONE);
                mNoNetWorkView.setVisibility(View.VISIBLE);
                mSwipeLayout.setRefreshing(false);
                showToast(getResources().getString(R.string.no_network));
            }
        });


    }

    /**
     * Must run after ButterKnife.bind because it uses the bound views. It wires pull-to-refresh
     * and starts the first load.
     */
    private void initView() {
        Intent intent = getIntent();
        memberId = intent.getStringExtra("memberId");
        openType = intent.getStringExtra("type");
        main_title.setText("家族史");
        showView(main_left_icon);
        if ("look".equals(openType)) {
            hideInVisiable(main_right_layout);
            main_right_layout.setEnabled(false);
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        myRecycleView.setLayoutManager(manager);
        myRecycleView.setNestedScrollingEnabled(false);
        adapter = new HomeHistoryAdapter(HomeHistoryActivity.this);
        myRecycleView.setAdapter(adapter);
        mSwipeLayout.setColorSchemeColors(-12355515, -1814632, -13652959);
        // The listener turns the spinner on itself and reloads. Replies and errors both turn the
        // spinner off again in getData.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeLayout.setRefreshing(true);
                getData();
            }
        });

        // The listener removes itself before loading, so the automatic load runs only on the first
        // layout pass and not on every later relayout.
        mSwipeLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mSwipeLayout.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                        mSwipeLayout.setRefreshing(true);
                        getData();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_hsitory_layout);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for every posted RefreshHomeHistoryDataEvent, but
     * only msg "refresh" reloads. The reload is posted to the RecyclerView's queue, so it runs on
     * a later loop pass rather than inside the event dispatch.
     */
    public void onEventMainThread(RefreshHomeHistoryDataEvent event) {
        if ("refresh".equals(event.getMsg())) {
            myRecycleView.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeLayout.setRefreshing(true);
                    getData();
                }
            });

        }

    }


    /**
     * Shows one row per HomeHistoryItemBean, with a title and a nested list of disease entries. It
     * holds the list that setData last received and starts with an empty list, so getItemCount is
     * 0 before the first load.
     */
    public class HomeHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<HomeHistoryItemBean> items = new ArrayList<>();
        private Context context;


        public HomeHistoryAdapter(Context context) {
            this.context = context;
        }

        private HomeHistoryItemBean getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            HomeHistoryItemBean bean = getItem(position);
            if (bean == null) {
                return;
            }
            if (holder instanceof HistoryViewHolder) {
                HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
                HomeMemberItemListViewAdapter adapter = new HomeMemberItemListViewAdapter(context);
                historyViewHolder.itemListView.setAdapter(adapter);
                historyViewHolder.itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if ("look".equals(openType)) {
                            return;
                        }
                    }
                });
                adapter.setDataList(bean.getDisPvList());
                historyViewHolder.nameTv.setText(bean.getNexusTitle());
                holder.itemView.setTag(bean);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same layout and viewType is ignored, so the instanceof check in
            // onBindViewHolder always passes.
            return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_history_list_recycleview, parent, false));
        }

        /**
         * Keeps the given list itself, so a later change to it shows on the next redraw. A null
         * list would make getItemCount throw. notifyDataSetChanged rebinds every row.
         */
        public void setData(List<HomeHistoryItemBean> list) {
            this.items = list;
            notifyDataSetChanged();
        }

        public class HistoryViewHolder extends RecyclerView.ViewHolder {


            private TextView nameTv;
            private MyListView itemListView;


            public HistoryViewHolder(View itemView) {
                super(itemView);
                nameTv = itemView.findViewById(R.id.item_home_history_item_name);
                itemListView = itemView.findViewById(R.id.item_home_hisitory_listview);

            }
        }


    }

    @OnClick({R.id.home_history_list_no_use_tv, R.id.home_history_list_add_record_tv, R.id.home_history_list_empty_img, R.id.network})
    public void onClick(View view) {
        switch (view.getId()) {
            // 无家族史
            case R.id.home_history_list_no_use_tv:
                // Confirm calls deleteHomeHistory before the dialog is dismissed, and cancel only
                // dismisses it.
                final SimpleSelectDialog dialog = new SimpleSelectDialog(HomeHistoryActivity.this, "确定没有家族史吗？", "确定", "取消");
                dialog.show();
                dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                    @Override
                    public void doCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void doConfirm() {
                        deleteHomeHistory();
                        dialog.dismiss();
                    }
                });
                break;

            // 刷新
            case R.id.home_history_list_empty_img:
            case R.id.network:
                myRecycleView.post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeLayout.setRefreshing(true);
                        getData();
                    }
                });
                break;

            default:
                break;
        }

    }

    /**
     * Sends memberId and spt.getUserId() to updateFamilyDiseaseStatus while a loading indicator
     * shows. On status 200 the empty state switches to the "no family history" image and text
     * without a reload, and the confirm button is hidden. Other statuses toast msg, and a network
     * error toasts a fixed message.
     */
    private void deleteHomeHistory() {
        showLoading();
        ApiRequests.updateFamilyDiseaseStatus(memberId, spt.getUserId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                dismissLoading();
                mNoNetWorkView.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.optString("status");
                    // optString returns "" rather than null for a missing status, so this equals
                    // call cannot throw.
                    if (status.equals("200")) {
                        mEmptyImg.setImageDrawable(getResources().getDrawable(R.drawable.empty_hezi_icon1));
                        mEmptyTv.setText("没有家族史");
                        mNoHomeHistoryBtn.setVisibility(View.GONE);

                        // 通知健康结论页面刷新家族史数据
                        RefreshHealthConclusionHomeHistoryDataEvent refreshMessage = new RefreshHealthConclusionHomeHistoryDataEvent("refresh");
                        EventBus.getDefault().post(refreshMessage);

                    } else {
                        dismissLoading();
                        // getString throws JSONException when "msg" is absent; the catch below
                        // prints it and no toast is shown.
                        String msg = jsonObject.getString("msg");
                        if (msg != null) {
                            showToast(msg);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                showToast("网络异常");
            }
        });
    }
}
