/*
 * Shows a pull-to-refresh list of sub-categories for a parent code and lets the user tick one row.
 * It then posts the chosen title and code to the server before returning the title to the caller.
 * initView reads the intent extras, wires the save button, the adapter and the refresh triggers,
 * and schedules the first getData after layout. getData fills the adapter and pre-ticks any row
 * whose title matches the preselected one. The fields selectedTitle and selectedCode are shared by
 * getData, the row click handler in ItemAdapter and the save button, so whichever of them ran last
 * decides what is saved. saveSelection needs selectionJson to be built first, which the save
 * button does right before calling it.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectMemberInfoItemActivity extends BaseActivity {

    @BindView(R.id.item_recyclerView)
    RecyclerView myRecycleView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.network)
    ImageView mNoNetWorkView;
    @BindView(R.id.empty)
    ImageView mEmptyView;
    private ItemAdapter adapter;
    private String logTag = "SelectMemberInfoItemActivity===";
    /**
     * Intent extras are read once in initView; memberId and type are only forwarded to
     * updateMemberParam, and parentCode only to listSubCategories.
     */
    private String memberId;
    private String type;
    private String parentCode;
    /**
     * Title of the ticked row, seeded from the "default" extra and overwritten by each row tap.
     */
    private String selectedTitle;
    /**
     * Code of the ticked row; it stays null until a load finds the preselected title or the user
     * taps a row, and the save button refuses to proceed while it is empty.
     */
    private String selectedCode;
    /**
     * JSON object with title and code keys, rebuilt on each save press and sent as the parameter
     * value.
     */
    private String selectionJson = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycleview_swiptrefresh_layout);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Loads the sub-categories of parentCode and rebinds the list. Both callbacks stop the refresh
     * spinner first, so the spinner ends even if parsing later throws.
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
                    // Only status "200" is treated as success; any other status just shows the msg
                    // text and leaves the list as it was.
                    if ("200".equals(jsonObject.optString("status"))) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the ArrayList<MemberInfoItemBean>
                        // element type, so Gson builds beans rather than generic maps.
                        Type collectionType = new TypeToken<ArrayList<MemberInfoItemBean>>() {
                        }.getType();
                        List<MemberInfoItemBean> memberInfoItemBeanList = gson.fromJson(jsonArray.toString(), collectionType);
                        if (memberInfoItemBeanList != null){
                            if (memberInfoItemBeanList.size() > 0){
                                // Marks every bean whose title equals the preselected title. With
                                // duplicate titles all of them are ticked and selectedCode ends up
                                // with the last one's code; a null selectedTitle matches nothing.
                                for (MemberInfoItemBean bean:memberInfoItemBeanList){
                                    if (bean.getTitle().equals(selectedTitle)){
                                        selectedCode = bean.getCode();
                                        bean.setSelectFlag(true);
                                    }
                                }
                                // Replaces the adapter's list with this new one, so flags set on
                                // the old beans by earlier taps are dropped.
                                adapter.setData(memberInfoItemBeanList);
                                mEmptyView.setVisibility(View.GONE);
                            }else {
                                // An empty result still goes through setData so rows from an
                                // earlier load are removed; the empty image is shown, and tapping
                                // it reloads.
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
                // On a network error the no-network image replaces the empty image; both images
                // route taps to onClick, which retries the load.
                mEmptyView.setVisibility(View.GONE);
                mNoNetWorkView.setVisibility(View.VISIBLE);
                mSwipeLayout.setRefreshing(false);
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    /**
     * Must run after ButterKnife.bind because it uses the bound views, and before any load because
     * getData needs adapter and parentCode.
     */
    private void initView(){
        memberId = getIntent().getStringExtra("memberId");
        type = getIntent().getStringExtra("type");
        parentCode = getIntent().getStringExtra("parentCode");
        final String title = getIntent().getStringExtra("title");
        // This local shadows the field. An empty or missing default leaves the field null, so no
        // row is pre-ticked.
        String selectedTitle = getIntent().getStringExtra("default");
        if (!TextUtils.isEmpty(selectedTitle)){
            this.selectedTitle = selectedTitle;
        }
        // Header views come from BaseActivity: the title is the title extra with a fixed prefix,
        // and up_info, shown with the back icon, becomes the save label.
        main_title.setText("选择"+title);
        showView(main_left_icon,up_info);
        up_info.setText("保存");
        main_right_layout.setEnabled(true);
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks saving until a row has been tapped or the preselected title has matched a
                // loaded row.
                if (TextUtils.isEmpty(selectedCode)){
                    showToast("请选择"+title);
                    return;
                }

                Map<String,String> map = new HashMap<>();
                // Qualified with the outer class because the plain name here would refer to the
                // initView local holding the original default, not the title of the row tapped
                // since.
                map.put("title",SelectMemberInfoItemActivity.this.selectedTitle);
                map.put("code",selectedCode);
                Gson gson = new Gson();
                // Example: ticking a row titled A with code 01 stores an object whose title is A
                // and code is 01, which saveSelection then sends.
                selectionJson = gson.toJson(map);
                saveSelection(type);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        myRecycleView.setLayoutManager(linearLayoutManager);
        myRecycleView.setNestedScrollingEnabled(false);
        adapter = new ItemAdapter(this);
        myRecycleView.setAdapter(adapter);

        mSwipeLayout.setColorSchemeColors(-12355515, -1814632, -13652959);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeLayout.setRefreshing(true);
                getData();
            }
        });

        // Starts the first load once the refresh layout has been laid out, so the spinner set here
        // is drawn. The listener removes itself so later layout passes do not reload.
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
     * Sends selectionJson for this member and type. On status 200 it returns the selected title in
     * the "select" extra with RESULT_OK and closes; otherwise it shows the server message and
     * stays open. The loading dialog is dismissed first on both success and error.
     */
    private void saveSelection(String type){
        showLoading();
        ApiRequests.updateMemberParam(memberId, type, selectionJson, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(logTag,response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.optString("status");
                    if (status.equals("200")){
                        Intent intent = new Intent();
                        intent.putExtra("select",selectedTitle);
                        setResult(RESULT_OK,intent);
                        finish();
                    }else {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    /**
     * Single-choice adapter over MemberInfoItemBean. Each row's check image follows the bean's
     * select flag, and taps update the activity's selectedTitle and selectedCode.
     */
    public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        /**
         * Starts empty so getItemCount is 0 before the first load; setData swaps in the caller's
         * list by reference.
         */
        private List<MemberInfoItemBean> items = new ArrayList<>();

        public ItemAdapter(Context context) {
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
                if (holder instanceof ItemViewHolder) {
                    final ItemViewHolder viewHolder = (ItemViewHolder) holder;
                    if (item.getSelectFlag()){
                        viewHolder.rightImage.setVisibility(View.VISIBLE);
                    }else {
                        viewHolder.rightImage.setVisibility(View.GONE);
                    }
                    viewHolder.title.setText(item.getTitle());
                    // Clears every flag before setting the tapped one, so only the tapped bean is
                    // ticked, then redraws all rows. The choice is only sent when the save button
                    // is pressed.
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
                        }
                    });
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            // Every row uses the same layout, and the view type is ignored.
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_select_item, parent, false);
            return new ItemViewHolder(view);
        }

        public void setData(List<MemberInfoItemBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            ImageView rightImage;
            LinearLayout layout;

            public ItemViewHolder(View view){
                super(view);
                title = (TextView) view.findViewById(R.id.select_item);
                rightImage = (ImageView) view.findViewById(R.id.select_item_right_img);
                layout = (LinearLayout) view.findViewById(R.id.select_item_layout);
            }
        }
    }

    /**
     * Tapping the no-network or empty image reloads. Posting to the recycler view's queue runs the
     * reload as a separate message rather than inside the click callback.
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
