/*
 * Shows recommended drugs grouped by disease as a horizontal row of cards, each holding a
 * vertical, non-scrolling list of checkable drugs, and lets the user build a multi-drug selection.
 * The starting selection arrives as the "selectList" intent extra and is kept in selectedList.
 * Tapping a drug flips its bean's selectFlag and posts an AddDelUseDrugEvent, which this activity
 * also receives. It then updates selectedList and the confirm count, and asks every card's adapter
 * to re-derive its flags from that list. Confirming posts the list in a
 * SelectMultiRecommendDrugEvent and closes the screen. A dots animation on the title runs from
 * start until the recommendation request answers or fails.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.taldedex.zxx.view.MyDecoration;
import com.taldedex.zxx.yjx.entity.AddDelUseDrugEvent;
import com.taldedex.zxx.yjx.entity.FinishMultiUseDrugEvent;
import com.taldedex.zxx.yjx.entity.RecommendDrugParentBean;
import com.taldedex.zxx.yjx.entity.RecommendUseDrugCategory;
import com.taldedex.zxx.yjx.entity.UseDrugRecordMedicineNameBean;
import com.taldedex.zxx.yjx.eventbus.SelectMultiRecommendDrugEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMultiUseDrugRecommendActivity extends BaseActivity {
    /**
     * Tag passed to LogUtil when the raw recommendation response is logged.
     */
    public static String TAG = "AddMultiUseDrugRecommendActivity==";
    /**
     * Disease groups parsed from the response; the adapters wrap these same bean lists, so
     * selectFlag changes made anywhere show up in every view of them.
     */
    private List<RecommendDrugParentBean> diseaseList;

    /**
     * Empty-state layout: hidden while results are parsed and shown again whenever there is
     * nothing to recommend or the request fails.
     */
    @BindView(R.id.add_recommend_use_drug_empty_layout1)
    LinearLayout recommendUseDrugNoticeDesTitleTv;

    @BindView(R.id.recommend_use_drug_content_layout)
    LinearLayout recommendUseDrugContentLayout;

    @BindView(R.id.recommend_use_drug_title)
    TextView recommendUseDrugTitleTv;

    @BindView(R.id.empty)
    ImageView mEmptyView;
    @BindView(R.id.no_network)
    ImageView mNoNetWorkView;

    private int initialFlag = 1;

    /**
     * Current number of dots, cycling 0, 1, 2, 3.
     */
    private int dotCount = 0;
    private final Handler handler = new Handler();
    private final Runnable dotsRunnable = new Runnable() {
        @Override
        public void run() {
            // Wraps with modulo 4, e.g. 3 becomes (3+1)%4 = 0, so the title cycles "", ".", "..",
            // "...".
            dotCount = (dotCount + 1) % 4;
            // A new char array is zero-filled, so replacing '\0' with '.' yields exactly dotCount
            // dots, e.g. 2 gives "..".
            String dots = new String(new char[dotCount]).replace('\0', '.');
            recommendUseDrugTitleTv.setText("推荐用药: " + dots);
            // Reschedules itself every 500 ms; only stopDotsAnimation ends the loop.
            handler.postDelayed(this, 500);
        }
    };

    private String memberId;
    private String type;
    /**
     * Shared selection state; initView replaces it with the intent extra, which can be null, so
     * every user re-checks for null.
     */
    private ArrayList<UseDrugRecordMedicineNameBean> selectedList = new ArrayList<>();
    private CategoryAdapter categoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_multi_use_drug_recomment_layout);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // 获取已选药品列表
        selectedList = (ArrayList<UseDrugRecordMedicineNameBean>) getIntent().getSerializableExtra("selectList");
        memberId = getIntent().getStringExtra("memberId");
        type = getIntent().getStringExtra("type");
        showView(main_left_icon, up_info);
        setTopTitle("添加药物");
        if (selectedList != null && selectedList.size() > 0) {
            // The confirm label carries the selection size, e.g. three drugs give "确定(3)".
            up_info.setText("确定"+"("+selectedList.size()+")");
        }else {
            up_info.setText("确定");
        }
        main_right_layout.setEnabled(true);
        // Sends the list object itself to subscribers, then closes this screen.
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SelectMultiRecommendDrugEvent("selectList",selectedList));
                finish();
            }
        });
        // The adapter must exist before loadRecommendDrugs, because the response callback calls
        // setCategories on it.
        categoryAdapter = new CategoryAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.recommend_use_drug_record_horizontalRecyclerView);
        recyclerView.setAdapter(categoryAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new MyDecoration(this,
                LinearLayoutManager.HORIZONTAL, 8, R.color.bg_color));
        recyclerView.setNestedScrollingEnabled(false);
        loadRecommendDrugs();
        // The request callback calls stopDotsAnimation, which clears the pending runnable
        // whichever order the two end up running in.
        startDotsAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending runnable so it stops rescheduling itself and writing to the title
        // after the activity is gone.
        stopDotsAnimation();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Lets another screen close this one by posting a "finish" event.
     */
    public void onEventMainThread(FinishMultiUseDrugEvent event){
        if("finish".equals(event.getMsg())){
            finish();
        }
    }

    /**
     * Receives toggles from the drug cards; "add" adds the bean unless the list already contains
     * it (by equals), and "del" removes by id.
     */
    public void onEventMainThread(AddDelUseDrugEvent event) {
        UseDrugRecordMedicineNameBean data = event.getBean();
        if ("add".equals(event.getState())) {
            if (selectedList == null) {
                selectedList = new ArrayList<>();
            }
            if (!selectedList.contains(data)) {
                selectedList.add(data);
            }
            up_info.setText("确定" + "(" + selectedList.size() + ")");
        } else if ("del".equals(event.getState())) {
            removeSelectedDrug(data);
        }

        // 同步所有RecyclerView的选中状态
        if (categoryAdapter != null) {
            // Re-derives every card's flags from selectedList, so a drug listed under two diseases
            // shows the same state in both cards.
            categoryAdapter.applySelectionToAll(selectedList);
        }
    }

    /**
     * Removes every entry whose id equals data's id, not just the first; data's id must be
     * non-null.
     */
    private void removeSelectedDrug(UseDrugRecordMedicineNameBean data) {
        if (selectedList == null) {
            selectedList = new ArrayList<>();
        }
        // 使用迭代器安全删除，按id判断是否为同一药品
        for (Iterator<UseDrugRecordMedicineNameBean> it = selectedList.iterator(); it.hasNext(); ) {
            UseDrugRecordMedicineNameBean iteratorData = it.next();
            if (data.getId().equals(iteratorData.getId())) {
                it.remove();// 安全删除
            }
        }
        up_info.setText("确定" + "(" + selectedList.size() + ")");
    }

    private void loadRecommendDrugs() {
        // 调用 API 获取推荐用药列表   getMedicineRef
        ApiRequests.getMedicineRef(memberId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG,response.toString());
                // 处理 API 响应，解析 JSON 数据并更新 UI
                recommendUseDrugTitleTv.setText("推荐用药: ");
                recommendUseDrugNoticeDesTitleTv.setVisibility(View.GONE);
                stopDotsAnimation();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // getString throws when "status" is missing, which jumps to the catch and
                    // leaves no content or empty state shown.
                    String status = jsonObject.getString("status");
                    if (status.equals("200")){
                        //成功
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null){
                            RecommendUseDrugCategory parse = JsonUtil.fromJson(data.toString(), RecommendUseDrugCategory.class);
                            if (parse != null){
                                diseaseList = parse.getDiseasesRefList();
                                if (diseaseList !=null && diseaseList.size() > 0){
                                    recommendUseDrugContentLayout.setVisibility(View.VISIBLE);
                                    // 核心逻辑，回显数据
                                    if (selectedList != null && selectedList.size() > 0) {
                                        for (RecommendDrugParentBean parent : diseaseList) {
                                            List<UseDrugRecordMedicineNameBean> refList = parent.getRefList();
                                            if (refList!= null){
                                                for (UseDrugRecordMedicineNameBean data1 : refList) {
                                                    // 如果这个药品已被选中，设置其 selectFlag 为 true
                                                    for (UseDrugRecordMedicineNameBean selectedData : selectedList) {
                                                        if (selectedData.getId().equals(data1.getId())) {
                                                            data1.setSelectFlag(true);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The adapter keeps a reference to diseaseList, not a copy.
                                    categoryAdapter.setCategories(diseaseList); // 设置推荐用药数据
                                }else {
                                    // Successful response with an empty or missing disease list
                                    // shows "无" and the empty layout.
                                    recommendUseDrugTitleTv.setText("推荐用药: "+"无");
                                    recommendUseDrugNoticeDesTitleTv.setVisibility(View.VISIBLE);
                                }
                            }else {
                                showToast("暂无推荐用药数据");
                                recommendUseDrugTitleTv.setText("推荐用药: "+"无");
                                recommendUseDrugNoticeDesTitleTv.setVisibility(View.VISIBLE);
                            }
                        }
                    }else {
                        // Shows the server's "msg" (empty if absent), then the generic no-data
                        // toast.
                        showToast(jsonObject.optString("msg"));
                        showToast("暂无推荐用药数据");
                        recommendUseDrugTitleTv.setText("推荐用药: "+"无");
                        recommendUseDrugNoticeDesTitleTv.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    // Parse errors are only printed; the title keeps its reset text and neither
                    // content nor empty layout becomes visible.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors end in the same empty state as a response with no data.
                stopDotsAnimation();
                showToast("暂无推荐用药数据");
                recommendUseDrugTitleTv.setText("推荐用药: "+"无");
                recommendUseDrugNoticeDesTitleTv.setVisibility(View.VISIBLE);
            }
        });
    }

    private void startDotsAnimation() {
        // Runs the first frame on the next message-loop turn; the runnable schedules the rest.
        handler.post(dotsRunnable);
    }

    private void stopDotsAnimation() {
        handler.removeCallbacks(dotsRunnable);
    }

    @OnClick({R.id.no_network, R.id.empty})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.no_network:

                break;
            case R.id.empty:

                break;
            default:
                break;
        }
    }

    // 自定义 LayoutManager，禁止滚动
    public class NonScrollableLinearLayoutManager extends LinearLayoutManager {
        public NonScrollableLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            return false; // 禁止垂直滚动
        }
    }

    // 调用方式： new CategoryAdapter(this);
    // 推荐用药 最外层的盒子
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
        private List<RecommendDrugParentBean> categories;
        private Context context;
        // 保存所有内部RecyclerView的Adapter引用
        private final SparseArray<DrugItemAdapter> drugAdapters = new SparseArray<>();

        public CategoryAdapter(Context context) {
            this.context = context;
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.activity_recommend_use_drug_category_card_item, parent, false);
            // 动态计算卡片宽度
            if (getItemCount() > 1) {
                // 多分类时每个占80%
                int cardWidth = parent.getResources().getDisplayMetrics().widthPixels * 4 / 5;
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = cardWidth;
                view.setLayoutParams(params);
            }
            return new CategoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, int position) {
            RecommendDrugParentBean category = categories.get(position);
            if (category != null) {
                if (!TextUtils.isEmpty(category.getDiseaseTitle())) {
                    holder.titleTv.setText(category.getDiseaseTitle());
                }else {
                    holder.titleTv.setText("");
                }
                // The more button is shown only when isNextPage is exactly "1".
                if ("1".equals(category.getIsNextPage())){
                    // 显示右侧的更多按钮
                    holder.moreBtn.setVisibility(View.VISIBLE);
                }else {
                    holder.moreBtn.setVisibility(View.GONE);
                }
                if (category.getRefList() != null) {
                    // 设置子RecyclerView
                    DrugItemAdapter drugAdapter = new DrugItemAdapter(category.getRefList());
                    holder.drugRecyclerView.setAdapter(drugAdapter);
                    // 保存引用
                    drugAdapters.put(position, drugAdapter);
                    holder.drugRecyclerView.setLayoutManager(new NonScrollableLinearLayoutManager(holder.itemView.getContext()));
                    // 延迟获取子项高度
                    holder.drugRecyclerView.post(() -> {
                        int childHeight = 0;
                        for (int i = 0; i < holder.drugRecyclerView.getAdapter().getItemCount(); i++) {
                            View childView = holder.drugRecyclerView.getLayoutManager().findViewByPosition(i);
                            if (childView != null) {
                                childHeight += childView.getHeight();
                            }
                        }
                        // 动态设置内部RecyclerView高度
                        ViewGroup.LayoutParams params = holder.drugRecyclerView.getLayoutParams();
                        params.height = childHeight;
                        holder.drugRecyclerView.setLayoutParams(params);
                    });
                }
                // Replaced on every bind; the click reads selectedList at click time, not at bind
                // time.
                holder.moreBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AddMultiUseDrugRecommendActivity.this, AddUseDrugRecommendMoreDrugListActivity.class);
                        intent.putExtra("memberId", memberId);
                        // 已经选中的列表传递到下一页
                        intent.putExtra("selectedList", selectedList);
                        intent.putExtra("diseaseTitle", category.getDiseaseTitle());// 传入前面页面的title
                        startActivity(intent);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Lazily replaces null with an empty list, so the count is 0 until setCategories runs.
            if (categories == null) {
                categories = new ArrayList<>();
            }
            return categories.size();
        }

        public void setCategories(List<RecommendDrugParentBean> categories) {
            this.categories = categories;
            // Full refresh; entries left in drugAdapters for old positions stay until those
            // positions are rebound.
            notifyDataSetChanged();
        }

        // 公开方法供外部调用
        public void applySelectionToAll(List<UseDrugRecordMedicineNameBean> selectedList) {
            for (int i = 0; i < drugAdapters.size(); i++) {
                DrugItemAdapter adapter = drugAdapters.valueAt(i);
                adapter.applySelection(selectedList); // 传入selectedList
            }
        }

        class CategoryViewHolder extends RecyclerView.ViewHolder {
            TextView titleTv;
            TextView moreBtn;
            RecyclerView drugRecyclerView;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                titleTv = itemView.findViewById(R.id.categoryTitle);
                moreBtn = itemView.findViewById(R.id.category_more_btn);
                drugRecyclerView = itemView.findViewById(R.id.category_RecyclerView);
            }
        }
    }

    // 推荐用药 第二层的盒子
    public class DrugItemAdapter extends RecyclerView.Adapter<DrugItemAdapter.DrugItemViewHolder> {
        private List<UseDrugRecordMedicineNameBean> drugList;

        public DrugItemAdapter(List<UseDrugRecordMedicineNameBean> drugList) {
            this.drugList = drugList;
        }

        @Override
        public DrugItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_recommend_use_drug_card_child_item, parent, false);
            return new DrugItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DrugItemViewHolder holder, int position) {
            UseDrugRecordMedicineNameBean drug = drugList.get(position);
            if (drug != null) {
                holder.nameTv.setText(drug.getName());
                holder.checkBox.setVisibility(View.VISIBLE);
                // Checkbox state comes only from the bean flag; toggling goes through the row's
                // content layout.
                if (drug.getSelectFlag()) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
                // 是否显示<使用中>
                if ("1".equals(drug.getIsUsingDrugFlag())) {
                    holder.usingTag.setVisibility(View.VISIBLE);
                } else {
                    holder.usingTag.setVisibility(View.GONE);
                }
            }
            // item 点击
            holder.contentLayout.setOnClickListener(v -> {
                if (drug.getSelectFlag()) {
                    // 取消选择
                    drug.setSelectFlag(false);
                    AddDelUseDrugEvent event = new AddDelUseDrugEvent("del", drug);
                    EventBus.getDefault().post(event);
                } else {
                    // 选择
                    drug.setSelectFlag(true);
                    AddDelUseDrugEvent event = new AddDelUseDrugEvent("add", drug);
                    EventBus.getDefault().post(event);
                }
                // 更新UI
                notifyItemChanged(holder.getAdapterPosition());
            });
        }

        @Override
        public int getItemCount() {
            // Null list is replaced by an empty one, so the count is 0.
            if (drugList == null) {
                drugList = new ArrayList<>();
            }
            return drugList.size();
        }

        // 核心方法：统一数据源更新选中状态
        public void applySelection(List<UseDrugRecordMedicineNameBean> selectedList) {
            // 遍历当前适配器的所有药品对象，更新选中状态
            for (UseDrugRecordMedicineNameBean drug : drugList) {
                if (selectedList.contains(drug)) {
                    drug.setSelectFlag(true);
                } else {
                    drug.setSelectFlag(false);
                }
            }
            // 刷新列表
            notifyDataSetChanged();
        }

        class DrugItemViewHolder extends RecyclerView.ViewHolder {
            TextView usingTag;
            CheckBox checkBox;
            TextView nameTv;
            LinearLayout contentLayout;

            public DrugItemViewHolder(View itemView) {
                super(itemView);
                nameTv = itemView.findViewById(R.id.recommend_use_drug_name);
                usingTag = itemView.findViewById(R.id.item_recommend_use_drug_using_drug);
                checkBox = itemView.findViewById(R.id.item_recommend_use_drug_choose_check);
                contentLayout = itemView.findViewById(R.id.recommend_use_drug_content_item_layout);
            }
        }
    }

}
