/*
 * Lets the user search foods in one category, pick some, and send the picked ids back to the
 * server. initView reads the category code and other intent extras, wires the search box, and sets
 * up the refreshable list. loadData delays each request by 100 ms and calls loadFoods, which
 * fetches one page into ChooseFoodAdapter. AddDelDayFoodEvent messages from EventBus add to or
 * remove from chosenFoods, and refreshBottomBar redraws the thumbnail strip and the done count.
 * The done button copies the ids into resIds and calls submitFoods, which posts
 * RefreshAddFoodListEvent and closes the screen on success.
 */
package com.taldedex.zxx.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.adapter.ChooseFoodAdapter;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.AddDayFoodDataBean;
import com.taldedex.zxx.entity.FoodItemBean;
import com.taldedex.zxx.eventbus.AddDelDayFoodEvent;
import com.taldedex.zxx.eventbus.RefreshAddFoodListEvent;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.InputEmotionFilter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddDayFoodActivity extends BaseActivity {
    private String TAG = "AddDayFoodActivity==";
    /**
     * Screen density, read in initView and used only to turn 60 dp into scrollHeight pixels.
     */
    private float density;
    private String code;//当前饮食分类传过来的code
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.empty)
    ImageView mEmptyView;
    @BindView(R.id.network)
    ImageView mNoNetWorkView;
    /**
     * Not bound by ButterKnife; initView assigns it with findViewById, so every posted loadData
     * path depends on initView having run.
     */
    RefreshRecyclerView recyclerView;

    private ChooseFoodAdapter adapter;
    /**
     * Handler created in initView on the main thread; loadData uses it to run every load 100 ms
     * later.
     */
    private Handler refreshHandler;
    @BindView(R.id.clear_iv)
    ImageView clear_iv;
    private Handler handler;//主线程Handler，用于滚动已选食物列表
    @BindView(R.id.add_food_scroll)
    HorizontalScrollView hsv;
    @BindView(R.id.add_day_food_scroll_ll)
    LinearLayout scrollLayout;
    /**
     * Target height of the strip when expanded: 60 dp in pixels, e.g. density 3 gives 180.
     */
    private int scrollHeight;
    private int pageIndex = 1; // 查询页码
    private int pageSize = 20;// 每页数据数
    /**
     * Page count from the latest successful response, compared with pageIndex to detect the last
     * page.
     */
    private int pageCount;// 总页数
    /**
     * Intent extra "pos" (default -1), passed back unchanged in RefreshAddFoodListEvent.
     */
    private int pos;
    /**
     * Turns true once a page has been shown or found empty; load-more does nothing until then, so
     * the first load is never followed straight away by a page-2 request.
     */
    private boolean loaded = false;
    //刷新批次，刷新前发出的请求结果将被丢弃
    private int requestGeneration = 0;
    /**
     * Replaced in initView by the intent's "selectedFoodList"; search results with a matching
     * resId are shown selected and disabled. These are kept apart from chosenFoods.
     */
    ArrayList<FoodItemBean> selectedFoods = new ArrayList<FoodItemBean>();
    ArrayList<String> foodIds = new ArrayList<String>();//选中食物的id
    /**
     * Snapshot of chosenFoods ids taken when done is tapped, sent by submitFoods.
     */
    private String[] resIds={};
    private SharedPreferenceUtil spUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_day_food_layout);
        ButterKnife.bind(this);
        spUtil = ZxxApplication.getInstance().getSpUtil();
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.empty, R.id.network, R.id.add_day_food_clear_iv_rel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_day_food_clear_iv_rel:
                search_et.setText("");
                hideSoftKeyboard();
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.showSwipeRefresh();
                        loadData(true);
                    }
                });
                break;
            case R.id.network:
            case R.id.empty:
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.showSwipeRefresh();
                        loadData(true);
                    }
                });
                break;
        }
    }

    /**
     * Foods picked on this screen: shown as thumbnails, counted on the done button, and submitted.
     */
    private ArrayList<FoodItemBean> chosenFoods = new ArrayList<FoodItemBean>(); // 选中的食物

    /**
     * EventBus calls this on the main thread. "add" appends only when contains() finds no equal
     * bean, "del" removes every entry with the same resId, and any state ends with the bottom bar
     * being redrawn.
     */
    public void onEventMainThread(AddDelDayFoodEvent event) {
        FoodItemBean bean = event.getBean();
        if ("add".equals(event.getState())) {
            if (!chosenFoods.contains(bean)) {
                chosenFoods.add(bean);
            }
        } else if ("del".equals(event.getState())) {
            removeFood(bean);
        }
        refreshBottomBar();
    }


    // 展开滚动视图
    private void expandScrollView() {
        // Made visible before the animation starts, so the height visibly grows from 0 to
        // scrollHeight.
        hsv.setVisibility(View.VISIBLE);
        ValueAnimator animator = createHeightAnimator(0, scrollHeight);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        animator.start();
    }

    // 折叠滚动视图
    private void collapseScrollView() {
        // Starts from the current height rather than scrollHeight; visibility is set to GONE only
        // when the animation ends, so the shrink can be seen.
        ValueAnimator animator = createHeightAnimator(hsv.getHeight(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hsv.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * Each frame writes the animated int into the strip's layout-params height and reapplies it,
     * e.g. 0, 45, 90 … up to 180 px.
     */
    private ValueAnimator createHeightAnimator(int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(
                new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(
                            ValueAnimator valueAnimator) {
                        int value = (Integer) valueAnimator.getAnimatedValue();
                        ViewGroup.LayoutParams layoutParams = hsv
                                .getLayoutParams();
                        layoutParams.height = value;
                        hsv.setLayoutParams(layoutParams);
                    }
                });
        return animator;
    }

    public void removeFood(FoodItemBean bean) {
        // Uses the iterator's remove so entries can be deleted during the loop; every entry
        // sharing the resId goes, not only the same object.
        Iterator<FoodItemBean> iterator = chosenFoods.iterator();
        while (iterator.hasNext()) {
            FoodItemBean foodItemBean = iterator.next();
            //按id判断是否是同一个食物
            if (bean.getResId().equals(foodItemBean.getResId())) {
                iterator.remove();
            }
        }
    }

    /**
     * With one or more foods, the strip is expanded if it is not shown, the label becomes "完成(n)"
     * in white, and the thumbnails are rebuilt. With none, the strip collapses and the label is
     * dimmed to white_60.
     */
    private void refreshBottomBar() {
        int num = chosenFoods.size();
        if (num > 0) {
            scrollLayout.setVisibility(View.VISIBLE);
            if (!hsv.isShown()) {
                expandScrollView();
            }
            up_info.setText("完成" + "(" + num + ")");
            up_info.setTextColor(getResources().getColor(R.color.white));
            refreshSelectedViews();
        } else {
            scrollLayout.setVisibility(View.GONE);
            if (hsv.isShown()) {
                collapseScrollView();
            }
            up_info.setText("完成");
            up_info.setTextColor(getResources().getColor(R.color.white_60));
        }
    }

    private void initView() {
        // Reads the intent extras and builds the list; the order matters, because recyclerView is
        // assigned here before the first posted load.
        density = getResources().getDisplayMetrics().density;
        scrollHeight = (int) (density * 60);
        handler = new Handler();
        Intent intent = getIntent();
        code = intent.getStringExtra("code");
        String title = intent.getStringExtra("title");
        pos = getIntent().getIntExtra("pos", -1);
        selectedFoods = (ArrayList<FoodItemBean>) getIntent().getSerializableExtra("selectedFoodList");
        main_left_icon.setVisibility(View.VISIBLE);
        main_title.setText(title);
        showView(up_info);
        up_info.setText("完成");
        up_info.setTextColor(getResources().getColor(R.color.white_60));
        // chosenFoods is still empty here, so this takes the collapsed branch and never touches
        // the adapter, which is created further down.
        refreshBottomBar();
        main_right_layout.setEnabled(true);
        //点击完成按钮，提交选中的食物
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing picked, tapping done does nothing.
                if (chosenFoods.size() == 0) {
                    return;
                }
                ArrayList<String> ids = new ArrayList<>();
                for (FoodItemBean item : chosenFoods
                ) {
                    ids.add(item.getResId());
                }
                resIds = ids.toArray(new String[ids.size()]);
                submitFoods();
            }
        });
// 输入框文字改变监听
        InputFilter[] filters = {InputEmotionFilter.emojiFilter};
        search_et.setFilters(filters);
        search_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the box holds text.
                if (TextUtils.isEmpty(s)) {
                    clear_iv.setVisibility(View.GONE);
                } else {
                    clear_iv.setVisibility(View.VISIBLE);
                }
            }
        });
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
                // Only the IME search action reacts. A query that is blank after trimming is
                // refused with a toast; returning false in every case leaves the default editor
                // handling in place.
                if (arg1 == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(search_et.getText().toString().trim())) {
                        showToast("搜索内容不能为空！");
                        return false;
                    }
                    hideSoftKeyboard();
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.showSwipeRefresh();
                            loadData(true);
                        }
                    });
                }
                return false;
            }
        });
        refreshHandler = new Handler();
        recyclerView = (RefreshRecyclerView) findViewById(R.id.add_food_recycleView);
        recyclerView.setSwipeRefreshColors(0xff437845,0xffe44f98,0xff2fac21);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChooseFoodAdapter(this);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh reloads from page 1 under a new request generation.
        recyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                loadData(true);
            }
        });
        // The first load is posted so the refresh spinner can show once the list is laid out.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.showSwipeRefresh();
                loadData(true);
            }
        });
        recyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                if (loaded)//刚进页面不会加载更多
                {
                    // pageIndex is raised before the request; the failure paths in loadFoods lower
                    // it again, so the next load-more asks for the same page.
                    pageIndex++;
                    loadData(false);
                }
            }
        });

    }

    /**
     * 提交选中的食物
     */
    private void submitFoods() {
        showLoading();
        // The done button stays disabled until a response or error arrives, which stops a second
        // submit while one is in flight.
        main_right_layout.setEnabled(false);
        ZxxRequests.saveRecipesToCategory(code, resIds, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                main_right_layout.setEnabled(true);
                LogUtil.logDebug(TAG, response.toString());
                dismissLoading();
                try {

                    JSONObject jsonObject = new JSONObject(response.toString());
                    String result = jsonObject.getString("result");
                    // Only result "200" passes chosenFoods and pos back and closes the screen; any
                    // other result re-enables the button and keeps the screen open with no
                    // message.
                    if (result.equals("200")) {
                        //传递被选中的食物数据
                        EventBus.getDefault().post(new RefreshAddFoodListEvent(chosenFoods, pos, "ADD"));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                main_right_layout.setEnabled(true);
                dismissLoading();
                // On a network failure the button is re-enabled so the user can submit again.
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }
    /**
     * 搜素食物网络请求数据
     */
    private void loadFoods() {
        // Each call sends the current pageIndex. Callers set it beforehand: loadData(true) resets
        // it to 1, and load-more increments it. Answers to requests sent before the latest refresh
        // are dropped.
        final int generation = requestGeneration;
        // Sends the trimmed query, the category code, pageIndex and pageSize (20).
        ZxxRequests.searchContentByTitle(search_et.getText().toString().trim(), code, pageIndex, pageSize,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        // Any answer for the current generation ends the spinner and hides the
                        // no-network image, even if the result itself is an error.
                        recyclerView.dismissSwipeRefresh();
                        mNoNetWorkView.setVisibility(View.GONE);
                        LogUtil.logDebug(TAG, response.toString());
                        try {
                            JSONObject object = new JSONObject(response.toString());
                            String result = object.getString("result");
                            if (result.equals("200")) {
                                // A missing "model" gives a null dataBean, which falls through to
                                // showing the response's "msg".
                                JSONObject model = object.optJSONObject("model");
                                AddDayFoodDataBean dataBean = model == null ? null : JsonUtil.fromJson(model.
                                        toString(),AddDayFoodDataBean.class);
                                if (dataBean != null) {
                                    pageCount = dataBean.getPageCount();
                                    List<FoodItemBean> itemBeans = dataBean.getResult();
                                    if (itemBeans != null) {
                                        // Page 1 decides the empty image: hidden when items came
                                        // back, shown when the list came back empty.
                                        if (pageIndex == 1 && itemBeans.size() > 0) {
                                            loaded = true;
                                            mEmptyView.setVisibility(View.INVISIBLE);
                                        }
                                        if (pageIndex == 1 && itemBeans.size() == 0) {
                                            loaded = true;
                                            mEmptyView.setVisibility(View.VISIBLE);
                                        }
                                        if (itemBeans.size() > 0) {
                                            loaded = true;
                                            // Nested match on resId: items already in
                                            // selectedFoods come back checked and cannot be
                                            // toggled.
                                            for(FoodItemBean b:selectedFoods){
                                                for(FoodItemBean b2:itemBeans){
                                                    if(b.getResId().equals(b2.getResId())){
                                                        b2.setSelectedFlag(true);
                                                        b2.setEnableFlag(false);
                                                    }
                                                }
                                            }
                                            adapter.addAll(itemBeans);
                                            // Reaching the last page, e.g. pageIndex 3 with
                                            // pageCount 3, calls UnShowNoMore on the list.
                                            if (pageIndex >= pageCount) {
                                                recyclerView.UnShowNoMore();
                                            }
                                        } else {
                                            // An empty later page also shows the empty image, even
                                            // though earlier rows remain in the adapter.
                                            mEmptyView.setVisibility(View.VISIBLE);

                                        }
                                    } else {
                                        showToast("数据获取失败,请重试");
                                        mEmptyView.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    String msg = object.getString("msg");
                                    if (msg!=null) {
                                        showToast(msg);
                                    }
                                }

                            } else {
                                // A non-200 result on a load-more page steps pageIndex back, so
                                // the next load-more retries that page.
                                if (pageIndex > 1) {
                                    pageIndex--;
                                }
                                String msg = object.getString("msg");
                                if (msg!=null) {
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
                        if (generation != requestGeneration) {
                            return;
                        }
                        showToast("数据获取失败,请重试");
                        // A failed later page keeps what is shown and steps pageIndex back.
                        if (pageIndex > 1) {
                            pageIndex--;
                            return;
                        }
                        // On a network error on page 1 the no-network image replaces the empty
                        // image, and the list is cleared so stale results are not shown.
                        mEmptyView.setVisibility(View.GONE);
                        mNoNetWorkView.setVisibility(View.VISIBLE);
                        adapter.clear();
                    }
                });
    }

    /**
     * 加载数据
     */
    public void loadData(final boolean refresh) {
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refresh) {
                    pageIndex = 1;
                    requestGeneration++;
                    adapter.clear();
                    loadFoods();
                } else {
                    loadFoods();
                }
            }
        }, 100L);
    }

    /**
     * 加载选中食物图片
     */
    private void refreshSelectedViews() {
        // Rebuilds every thumbnail from chosenFoods on each call; each view's tag holds its bean
        // for the click handler.
        scrollLayout.removeAllViews();
        for (FoodItemBean bean : chosenFoods) {
            View convertView = LayoutInflater.from(this).inflate(
                    R.layout.item_mass_msg_selected, hsv, false);
            ImageView avatar = (ImageView) convertView
                    .findViewById(R.id.item_food_iv);
            convertView.setTag(bean);
            ImageLoader.loadCircleAvatar(ZxxApplication.getInstance(),bean.getCoverUrl(),avatar);
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clears selectedFlag on adapter rows with the same resId, removes the food,
                    // and rebuilds the strip; the count and collapse are handled below.
                    FoodItemBean item = (FoodItemBean) v.getTag();
                    for (FoodItemBean b : adapter.getDataList()) {
                        if (b.getResId().equals(item.getResId())) {
                            b.setSelectedFlag(false);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    removeFood(item);
                    refreshSelectedViews();
                }
            });
            scrollLayout.addView(convertView);
        }

        // Repeats refreshBottomBar's strip and label update, because a thumbnail click reaches
        // here without going through refreshBottomBar.
        int num = chosenFoods.size();
        if (num > 0) {
            scrollLayout.setVisibility(View.VISIBLE);
            if (!hsv.isShown()) {
                expandScrollView();
            }
            up_info.setText("完成" + "(" + num + ")");
            up_info.setTextColor(getResources().getColor(R.color.white));
        } else {
            scrollLayout.setVisibility(View.GONE);
            if (hsv.isShown()) {
                collapseScrollView();
            }
            up_info.setText("完成");
            up_info.setTextColor(getResources().getColor(R.color.white_60));
        }
        // The scroll is handed to the main handler instead of running now, so it executes after
        // this method returns; fullScroll(FOCUS_RIGHT) then reveals the newest thumbnail.
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hsv.fullScroll(View.FOCUS_RIGHT);
                    }
                });
            }
        }).start();
    }
}
