/*
 * Lets the user order their subscribed channels and add more from the server's options, always for
 * one fixed parent code. The intent supplies the current channels. getData fetches all options for
 * that code, puts the chosen channels in myChannels and the rest in displayChannels, and a
 * four-column draggable grid shows both lists. Saving reads the ordered list back from the adapter
 * and stores code and title pairs as JSON through spt's health subscription setter. After that, a
 * logged-in user's list goes to the server under a fixed category code; otherwise a refresh event
 * is posted and the screen closes.
 */
package com.taldedex.zxx.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.adapter.ChannelActivityAdapter;
import com.taldedex.zxx.entity.OpenClassClassificationBean;
import com.taldedex.zxx.eventbus.OpenClassChannelUpdateEvent;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.drag.listener.ItemDragHelperCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成员订阅
 */
public class AddCategoryMemberActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private ImageView collapseIcon;
    private ChannelActivityAdapter channelAdapter;
    /**
     * Holds the channels passed in the intent. initView replaces this empty list with them, and
     * they decide which fetched channels count as already chosen.
     */
    private ArrayList<OpenClassClassificationBean> initialChannels = new ArrayList<>();
    /**
     * Holds all fetched channels, then only those not in initialChannels.
     */
    private ArrayList<OpenClassClassificationBean> fetchedChannels = new ArrayList<>();
    /**
     * myChannels and displayChannels are the list objects given to the adapter, and getData clears
     * and refills them in place.
     */
    private ArrayList<OpenClassClassificationBean> myChannels = new ArrayList<>();
    private ArrayList<OpenClassClassificationBean> displayChannels = new ArrayList<>();
    /**
     * Filled from the adapter on save, then sent whole by submitChannels.
     */
    private ArrayList<OpenClassClassificationBean> currentChannels = new ArrayList<>(); // 当前频道数据
    /**
     * Rebuilt from the coded entries of currentChannels on each save.
     */
    private HashMap[] channelMaps = {};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_category);
        initView();
        initData();
    }

    private void initData() {
        getData();
    }

    /**
     * 初始化页面控件
     */
    private void initView() {
        initTitleBar();

        initialChannels = (ArrayList<OpenClassClassificationBean>) getIntent().getSerializableExtra("mMyChannelItems");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        collapseIcon = (ImageView) findViewById(R.id.icon_collapse);
        collapseIcon.setOnClickListener(this);

        // 四列
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        final ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        // The adapter receives the same fixed parent code that getData requests.
        channelAdapter = new ChannelActivityAdapter(this, "10110010020000000", helper, myChannels, displayChannels);
        // Types 1 and 3 occupy one column each, so four fit on a row, while every other view type
        // spans all four columns.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = channelAdapter.getItemViewType(position);
                if (viewType == 1 || viewType == 3) {
                    return 1;
                }
                return 4;
            }
        });
        recyclerView.setAdapter(channelAdapter);

        // 点击回调
        channelAdapter.setOnMyChannelItemClickListener(new ChannelActivityAdapter.OnMyChannelItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
            }
        });
    }

    private void initTitleBar(){
        showView(main_left_icon,up_info);
        main_title.setText("频道定制");
        up_info.setText("保存");
        main_right_layout.setEnabled(true);
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 获取排好序的最新数据
                currentChannels.clear();
                // The adapter's list is copied as it stands when Save is tapped, so the saved
                // order matches the screen.
                currentChannels.addAll(channelAdapter.getMyChannelData());
                // 组装json
                ArrayList<HashMap> list = new ArrayList<>();
                for (OpenClassClassificationBean bean : currentChannels) {
                    HashMap map = new HashMap();
                    // A bean with an empty code is left out of the stored JSON but is still part
                    // of currentChannels and so of the server request.
                    if (!TextUtils.isEmpty(bean.getCode())) {
                        map.put("code", bean.getCode());
                        map.put("title", bean.getTitle());
                        list.add(map);
                    }
                }
                channelMaps = list.toArray(new HashMap[list.size()]);
                String mapListToJson = new Gson().toJson(channelMaps);

                // The local copy is written whether or not the user is logged in, and before any
                // network call.
                spt.setHealthSubscription(mapListToJson);

                LogUtil.logDebug(TAG, new Gson().toJson(currentChannels));
                // Logged-in users only see the refresh and finish once the server replies "200".
                // Without login the saved local copy takes effect at once.
                if (spt.getIsLogin()) {
                    submitChannels();
                } else {
                    // 通知刷新频道
                    EventBus.getDefault().post(new OpenClassChannelUpdateEvent("refresh"));
                    finish();
                }
            }
        });
    }

    /**
     * As an instance field it is set before onCreate, even though it is declared below its first
     * use.
     */
    private String TAG = "----hrrp-AddCategoryMemberActivity";

    /**
     * 网络请求
     */
    private void getData() {
        // Each callback dismisses this indicator, on success and on error alike.
        showLoading();

        ZxxRequests.fetchCategoryOptions("10110010020000000", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(TAG, response.toString());
                try {
                    JSONObject mObj = new JSONObject(response.toString());
                    // A reply without "result" gives an empty string here and shows "mes", which
                    // may also be empty.
                    if (mObj.optString("result").equals("200")) {
                        JSONArray model = mObj.optJSONArray("model");
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<OpenClassClassificationBean>>() {
                        }.getType();
                        // A missing "model" leaves the list null, which is shown as no data.
                        ArrayList<OpenClassClassificationBean> arrayList = model == null ? null : gson.fromJson(model.toString(), listType);

                        // The lists are cleared before the size check, so an empty reply leaves
                        // them empty.
                        myChannels.clear();
                        fetchedChannels.clear();
                        displayChannels.clear();

                        if (arrayList != null && arrayList.size() > 0) {
                            myChannels.addAll(initialChannels); // 我的频道
                            fetchedChannels.addAll(arrayList); // 获取到的所有数据
                            // Matching relies on the bean's equals. For example, fetched A, B, C
                            // with C already chosen leaves A and B addable.
                            fetchedChannels.removeAll(initialChannels); // 可添加频道
                            displayChannels.addAll(fetchedChannels);
                            channelAdapter.notifyDataSetChanged();
                        } else {
                            showToast("暂无数据");
                        }

                    } else {
                        showToast(mObj.optString("mes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                // Every Volley error shows the no-network text, and the lists keep their previous
                // contents.
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.icon_collapse) {
            AddCategoryMemberActivity.this.finish();
        }
    }


    private void submitChannels() {
        String categoryCode = "3010600301002";
        // The full currentChannels list, coded or not, is sent as JSON with the fixed category
        // code.
        ZxxRequests.subscribeNotification(categoryCode, new Gson().toJson(currentChannels), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString() + "===" + currentChannels.size());
                try {
                    JSONObject mObj = new JSONObject(response.toString());
                    String result = mObj.optString("result");
                    if (result.equals("200")) {
                        // A successful save shows the server's message before the refresh event is
                        // posted and the screen closes.
                        showToast(mObj.optString("mes"));
                        // 通知刷新频道
                        EventBus.getDefault().post(new OpenClassChannelUpdateEvent("refresh"));
                        finish();
                    } else {
                        // On failure the screen stays open with the server's message, so the user
                        // can save again.
                        showToast(mObj.optString("mes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

}
