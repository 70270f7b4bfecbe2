/*
 * Shows a pull-to-refresh list of sub-categories for a parent code and returns the tapped row to
 * the caller at once, with no save request. initView reads the extras, wires the adapter and the
 * refresh triggers, and schedules the first getData after layout. getData pre-ticks rows whose
 * title matches the "default" extra. A row tap in BackItemAdapter sets selectedTitle and
 * selectedCode, puts them in the "select" and "code" extras with RESULT_OK and finishes the
 * activity.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.taldedex.zxx.entity.MemberInfoItemBean;
import com.taldedex.zxx.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectMemberInfoItemBackActivity extends BaseActivity {

    @BindView(R.id.item_recyclerView)
    RecyclerView myRecycleView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.network)
    ImageView mNoNetWorkView;
    @BindView(R.id.empty)
    ImageView mEmptyView;
    private BackItemAdapter adapter;
    private String logTag = "SelectMemberInfoItemActivity===";
    private String parentCode;
    /**
     * Title of the preselected or tapped row, seeded from the default extra.
     */
    private String selectedTitle;
    /**
     * Code of the ticked row, set by a matching load or by a tap.
     */
    private String selectedCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycleview_swiptrefresh_layout);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Loads the sub-categories of parentCode. The refresh spinner is stopped first in both
     * callbacks, so it ends even when parsing fails.
     */
    private void getData(){
        ApiRequests.listSubCategories(parentCode, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mSwipeLayout.setRefreshing(false);
                mNoNetWorkView.setVisibility(View.GONE);
                LogUtil.logDebug(logTag,response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String message = jsonObject.optString("msg");
                    // Only status "200" fills the list; other statuses show msg and leave the list
                    // unchanged.
                    if ("200".equals(jsonObject.optString("status"))) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        Gson gson = new Gson();
                        // The TypeToken subclass carries the generic element type so Gson produces
                        // MemberInfoItemBean objects.
                        Type collectionType = new TypeToken<ArrayList<MemberInfoItemBean>>() {
                        }.getType();
                        List<MemberInfoItemBean> memberInfoItemBeanList = gson.fromJson(jsonArray.toString(), collectionType);
                        if (memberInfoItemBeanList != null){
                            if (memberInfoItemBeanList.size() > 0){
                                // Ticks every bean whose title equals the default. With duplicate
                                // titles all are ticked and the last one's code is kept.
                                for (MemberInfoItemBean bean:memberInfoItemBeanList){
                                    if (bean.getTitle().equals(selectedTitle)){
                                        selectedCode = bean.getCode();
                                        bean.setSelectFlag(true);
                                    }
                                }
                                // The adapter takes this list by reference, so flags set here are
                                // what the rows show.
                                adapter.setData(memberInfoItemBeanList);
                                mEmptyView.setVisibility(View.GONE);
                            }else {
                                // Rebinding an empty result removes rows from an earlier load, and
                                // the empty image then offers a reload by tap.
                                memberInfoItemBeanList.clear();
                                adapter.setData(memberInfoItemBeanList);
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                        }else {
                            memberInfoItemBeanList.clear();
                            adapter.setData(memberInfoItemBeanList);
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (message != null) {
                            showToast(message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The no-network image takes the place of the empty image; tapping either one
                // retries through onClick.
                mEmptyView.setVisibility(View.GONE);
                mNoNetWorkView.setVisibility(View.VISIBLE);
                mSwipeLayout.setRefreshing(false);
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    /**
     * Reads parentCode, title and default from the intent and sets up the views; it must run after
     * ButterKnife.bind because it uses bound views. Only the back icon is shown in the header,
     * because a row tap returns the choice directly.
     */
    private void initView(){
        parentCode = getIntent().getStringExtra("parentCode");
        final String title = getIntent().getStringExtra("title");
        // This local shadows the field; a missing or empty default leaves the field null, so
        // nothing is pre-ticked.
        String selectedTitle = getIntent().getStringExtra("default");
        if (!TextUtils.isEmpty(selectedTitle)){
            this.selectedTitle = selectedTitle;
        }
        main_title.setText("选择"+title);
        showView(main_left_icon);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        myRecycleView.setLayoutManager(linearLayoutManager);
        myRecycleView.setNestedScrollingEnabled(false);
        adapter = new BackItemAdapter(this);
        myRecycleView.setAdapter(adapter);

        mSwipeLayout.setColorSchemeColors(-12355515, -1814632, -13652959);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeLayout.setRefreshing(true);
                getData();
            }
        });

        // Runs the first load once after the refresh layout is laid out, so the spinner is
        // visible, then removes itself so later layouts do not reload.
        mSwipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //remove listener
                mSwipeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mSwipeLayout.setRefreshing(true);
                getData();
            }
        });
    }

    /**
     * Single-choice adapter whose check image follows each bean's select flag; a tap both updates
     * the flags and ends the activity with the result.
     */
    public class BackItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        /**
         * Empty until the first setData, so the list shows no rows before the load completes.
         */
        private List<MemberInfoItemBean> items = new ArrayList<>();

        public BackItemAdapter(Context context) {
            this.context = context;
        }

        private MemberInfoItemBean getItem(int position) {
            return items.get(position);
        }

        public List<MemberInfoItemBean> getData() {
            return items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final MemberInfoItemBean item = getItem(position);
            if (item != null) {
                if (holder instanceof BackItemViewHolder) {
                    final BackItemViewHolder viewHolder = (BackItemViewHolder) holder;
                    if (item.getSelectFlag()){
                        viewHolder.rightImage.setVisibility(View.VISIBLE);
                    }else {
                        viewHolder.rightImage.setVisibility(View.GONE);
                    }
                    viewHolder.title.setText(item.getTitle());
                    // Clears all flags, ticks only the tapped bean and records its title and code.
                    // It then returns them in the "select" and "code" extras with RESULT_OK and
                    // finishes.
                    viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            for (MemberInfoItemBean bean:getData()){
                                bean.setSelectFlag(false);
                            }
                            item.setSelectFlag(true);
                            selectedTitle = item.getTitle();
                            selectedCode = item.getCode();
                            notifyDataSetChanged();

                            Intent intent = new Intent();
                            intent.putExtra("select",selectedTitle);
                            intent.putExtra("code",selectedCode);
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                    });
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            // All rows share one layout, and the view type argument is not used.
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_select_item, parent, false);
            return new BackItemViewHolder(view);
        }

        /**
         * Takes the caller's list by reference and redraws every row.
         */
        public void setData(List<MemberInfoItemBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public class BackItemViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            ImageView rightImage;
            LinearLayout layout;

            public BackItemViewHolder(View view){
                super(view);
                title = (TextView) view.findViewById(R.id.select_item);
                rightImage = (ImageView) view.findViewById(R.id.select_item_right_img);
                layout = (LinearLayout) view.findViewById(R.id.select_item_layout);
            }
        }
    }

    /**
     * Both the no-network and the empty image reload the list; the reload is posted to the
     * recycler view's queue instead of running inside the click callback.
     */
    @OnClick({R.id.network, R.id.empty})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.network:
            case R.id.empty:
                myRecycleView.post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeLayout.setRefreshing(true);
                        getData();
                    }
                });
                break;
        }
    }
}
