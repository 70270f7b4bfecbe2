/*
 * Shows one day's meal plan for the date passed in the arguments, one row per meal category, each
 * with a nested list of its recipes. Data comes from ZxxRequests.listHealthRecipesByDate and goes
 * into the inner AddDayFoodListAdapter. getData (flag "0") runs on first layout, on
 * pull-to-refresh and on taps on the empty or no-network images. getRefreshData (flag "1") runs
 * when an UpdateFoodPlanFragEvent "refresh" event carries this fragment's pos. A "201" reply to
 * getData can prompt once, across pages, through the host FoodPlanActivity's autoSelect flag, to
 * fill in personal information. The host must be a FoodPlanActivity.
 */
package com.taldedex.zxx.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.FoodPlanActivity;
import com.taldedex.zxx.activity.PersonalInfoDietitianActivity;
import com.taldedex.zxx.adapter.ItemFoodPlanListViewAdapter;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.entity.HealthFoodDataBean;
import com.taldedex.zxx.entity.HealthFoodParentDataBean;
import com.taldedex.zxx.eventbus.UpdateFoodPlanFragEvent;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.MyListView;
import com.taldedex.zxx.view.SimpleSelectDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FoodPlanFragment extends Fragment {

    /**
     * Read from the "time" argument and sent unchanged as the request date; stays null if no
     * arguments were given.
     */
    private String date;
    /**
     * Read from the "pos" argument (0 if absent); an update event refreshes this page only when
     * its pos equals this value.
     */
    private int pos;

    private static final String TAG = "FoodPlanFragment--";

    RecyclerView myRecycleView;
    private View view;
    private AddDayFoodListAdapter myAdapter;
    ImageView mEmptyView;//显示空数据
    ImageView mNoNetWorkView;//显示无网络
    SwipeRefreshLayout mSwipeLayout;//下拉刷新控件
    /**
     * Host activity cast once on first inflation; used for toasts, the info dialog, finishing the
     * host and the shared autoSelect flag.
     */
    private FoodPlanActivity context;


    /**
     * Sends flag "0" where getRefreshData sends "1"; unlike it, this one handles "201" with a
     * dialog and shows no toast for an empty list.
     */
    private void getData() {
        ZxxRequests.listHealthRecipesByDate(date, "0", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Stopping the spinner first means it stops on every outcome, including a
                // JSONException below.
                mSwipeLayout.setRefreshing(false);
                LogUtil.logDebug(TAG, response.toString());
                JSONObject Jobject;
                try {
                    // A missing "model" object makes getJSONObject throw; the catch below leaves
                    // the current rows and image visibility unchanged.
                    Jobject = new JSONObject(response.toString());
                    String result = Jobject.optString("result");
                    // optString returns "" when "result" is absent; the getString in the next
                    // branch then throws, so such a reply shows nothing at all.
                    if (result.equals("200")) {
                        HealthFoodParentDataBean foodParentDataBean = JsonUtil.fromJson(Jobject.getJSONObject("model").toString(), HealthFoodParentDataBean.class);
                        List<HealthFoodDataBean> categoryVoList = foodParentDataBean.getCategoryVoList();
                        mNoNetWorkView.setVisibility(View.GONE);
                        // For a null or empty list only the empty image is shown; the adapter
                        // keeps whatever rows it had before.
                        if (categoryVoList != null && categoryVoList.size() > 0) {
                            mEmptyView.setVisibility(View.GONE);
                            myAdapter.setData(categoryVoList);
                        } else {
                            mEmptyView.setVisibility(View.VISIBLE);
                        }

                    } else if (Jobject.getString("result").equals("201")) {
                        // The flag is cleared before the dialog opens, so later "201" replies from
                        // this or other pages of the same host show nothing.
                        if (context.autoSelect) {
                            context.autoSelect = false;
                            final SimpleSelectDialog dialog = new SimpleSelectDialog(context, Jobject.optString("mes") != null ? Jobject.optString("mes") : "个人信息未填写", "去填写", "取消");
                            // Not cancelable, so the user must choose; both buttons dismiss the
                            // dialog and finish the host activity.
                            dialog.setCancelable(false);
                            dialog.show();
                            dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                                @Override
                                public void doCancel() {
                                    dialog.dismiss();
                                    context.finish();
                                }

                                @Override
                                public void doConfirm() {
                                    // The host is finished after starting the info screen, so
                                    // leaving that screen does not return to this plan.
                                    Intent intent = new Intent(context, PersonalInfoDietitianActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                    context.finish();
                                }
                            });
                        }

                    } else {
                        if (context != null) {
                            context.showToast(Jobject.optString("mes"));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a request failure the no-network image replaces the empty image, and tapping
                // it retries through getData.
                mEmptyView.setVisibility(View.GONE);
                mNoNetWorkView.setVisibility(View.VISIBLE);
                mSwipeLayout.setRefreshing(false);
                if (context != null) {
                    // Resources come from the activity, so a detached fragment does not matter.
                    context.showToast(context.getResources().getString(R.string.no_network));
                }
            }
        });

    }

    /**
     * Sent with flag "1"; an empty list here also shows a "暂无数据" toast, and a "201" reply just
     * falls into the message toast.
     */
    private void getRefreshData() {
        ZxxRequests.listHealthRecipesByDate(date, "1", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mSwipeLayout.setRefreshing(false);
                LogUtil.logDebug(TAG, response.toString());
                JSONObject Jobject;
                try {
                    Jobject = new JSONObject(response.toString());
                    String result = Jobject.optString("result");
                    if (result.equals("200")) {
                        HealthFoodParentDataBean foodParentDataBean = JsonUtil.fromJson(Jobject.getJSONObject("model").toString(), HealthFoodParentDataBean.class);
                        List<HealthFoodDataBean> categoryVoList = foodParentDataBean.getCategoryVoList();
                        mNoNetWorkView.setVisibility(View.GONE);
                        if (categoryVoList != null && categoryVoList.size() > 0) {
                            mEmptyView.setVisibility(View.GONE);
                            myAdapter.setData(categoryVoList);
                        } else {
                            mEmptyView.setVisibility(View.VISIBLE);
                            if (context != null) {
                                context.showToast("暂无数据");
                            }
                        }

                    } else {
                        if (context != null) {
                            context.showToast(Jobject.optString("mes"));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mEmptyView.setVisibility(View.GONE);
                mNoNetWorkView.setVisibility(View.VISIBLE);
                mSwipeLayout.setRefreshing(false);
                if (context != null) {
                    context.showToast(context.getResources().getString(R.string.no_network));
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the keys "time" and "pos"; without arguments date is null and pos stays 0.
        if (getArguments() != null) {
            date = getArguments().getString("time");
            pos = getArguments().getInt("pos");
            LogUtil.logDebug(TAG, "date==" + date + "pos==" + pos);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once per instance and reused, and context is set only then.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_food_plan, container, false);
            context = (FoodPlanActivity) getActivity();
        }
        // Registers once per fragment instance and unregisters in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs on every onCreateView, even for a reused view, so each run creates a new adapter
        // and schedules another getData on the next layout.
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView(View view) {
        // this.view and the parameter are the same object, the cached root view.
        myRecycleView = (RecyclerView) this.view.findViewById(R.id.recycler_view);
        myRecycleView = (RecyclerView) this.view.findViewById(R.id.recycler_view);
        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        mEmptyView = (ImageView) view.findViewById(R.id.empty);
        mNoNetWorkView = (ImageView) view.findViewById(R.id.network);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        myRecycleView.setLayoutManager(manager);
        myRecycleView.setNestedScrollingEnabled(false);
        myAdapter = new AddDayFoodListAdapter(getActivity());
        myRecycleView.setAdapter(myAdapter);

// 设置下拉刷新进度条的颜色
        mSwipeLayout.setColorSchemeColors(0xff437845, 0xffe44f98, 0xff2fac21);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeLayout.setRefreshing(true);
                getData();

            }
        });


// 自动请求
        mSwipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so each registration loads data once, after
                // the first layout, when the spinner can be shown.
                mSwipeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mSwipeLayout.setRefreshing(true);
                getData();

            }
        });
        mNoNetWorkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting defers the reload to the next pass of the UI message queue; the
                // empty-image handler below does the same.
                myRecycleView.post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeLayout.setRefreshing(true);
                        getData();

                    }
                });
            }
        });
        mEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myRecycleView.post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeLayout.setRefreshing(true);
                        getData();

                    }
                });
            }
        });
    }

    public class AddDayFoodListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context mContext;
        /**
         * Starts empty, so no rows show before the first reply; setData replaces the reference
         * instead of copying into it.
         */
        private List<HealthFoodDataBean> dataList = new ArrayList<>();

        public AddDayFoodListAdapter(Context context) {
            mContext = context;
        }

        private HealthFoodDataBean getItem(int position) {
            return dataList.get(position);
        }

        public List<HealthFoodDataBean> getData() {
            return dataList;
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            HealthFoodDataBean clinicDetailBeanDietitian = getItem(position);
            if (clinicDetailBeanDietitian == null) {
                return;
            }
            if (holder instanceof ViewOneHolder) {
                ViewOneHolder viewholder = (ViewOneHolder) holder;
                // A new nested adapter is made on every bind, so a category's recipe list is
                // rebuilt whenever its row is rebound.
                ItemFoodPlanListViewAdapter adapter = new ItemFoodPlanListViewAdapter(getActivity());
                viewholder.listView.setAdapter(adapter);
                adapter.setDataList(clinicDetailBeanDietitian.getRecipesVos());


                viewholder.name.setText(clinicDetailBeanDietitian.getTypeTitle());
                // Appends the kilocalorie unit to the meal energy, e.g. 350 becomes "350千卡".
                viewholder.text_cal.setText(clinicDetailBeanDietitian.getMealEnergy() + "千卡");


                // Keeps the bound category on the row view, where it can be read back with getTag.
                holder.itemView.setTag(clinicDetailBeanDietitian);
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only one view type is ever created, so the instanceof check in onBindViewHolder
            // always holds.
            return new ViewOneHolder(LayoutInflater.from(mContext).inflate(R.layout.item_food_plan_list_recycleview, parent, false));
        }


        public class ViewOneHolder extends RecyclerView.ViewHolder {
            private MyListView listView;
            private TextView name;
            private TextView text_cal;

            public ViewOneHolder(View itemView) {
                super(itemView);

                name = (TextView) itemView.findViewById(R.id.item_food_plan_name);
                listView = (MyListView) itemView.findViewById(R.id.item_food_plan_listview);
                text_cal = (TextView) itemView.findViewById(R.id.text_cal);

            }
        }

        /**
         * Both callers pass only non-null, non-empty lists, since empty replies show the empty
         * image instead.
         */
        public void setData(List<HealthFoodDataBean> list) {
            dataList = list;
            notifyDataSetChanged();
        }
    }

    /**
     * 监听食谱更新事件
     */
    public void onEventMainThread(final UpdateFoodPlanFragEvent event) {
        if ("refresh".equals(event.getMsg())) {
            int pos = event.getPos();
            if (this.pos == pos) {
                // 刷新食谱列表
                myRecycleView.post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeLayout.setRefreshing(true);
                        getRefreshData();
                    }
                });
            }
        }
    }
}
