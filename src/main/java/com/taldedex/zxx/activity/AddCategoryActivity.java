/*
 * Lets the user order their channels for the parent category named in the intent and add more from
 * the server's list. The intent supplies parentCode and the current channels. getData fetches
 * every option for that code, puts the current channels in myChannels and the rest in
 * displayChannels, and a four-column draggable grid shows both lists. Saving reads the ordered
 * list back from the adapter and stores code and title pairs as JSON in spt, under a key chosen by
 * parentCode. After that, a logged-in user's list goes to the server; otherwise a refresh event is
 * posted and the screen closes.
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

public class AddCategoryActivity extends BaseActivity implements View.OnClickListener{

    private RecyclerView recyclerView;
    private ImageView collapseIcon;
    private ChannelActivityAdapter channelAdapter;
    /**
     * Holds the channels passed in the intent. initView replaces this empty list with them, and
     * they are removed from the fetched list to leave only the addable ones.
     */
    private ArrayList<OpenClassClassificationBean> initialChannels = new ArrayList<>();
    /**
     * Holds every channel the server returned, narrowed in getData to those not already chosen.
     */
    private ArrayList<OpenClassClassificationBean> fetchedChannels = new ArrayList<>();
    /**
     * myChannels and displayChannels are the list objects handed to the adapter's constructor, and
     * getData refills those same objects in place.
     */
    private ArrayList<OpenClassClassificationBean> myChannels = new ArrayList<>();
    private ArrayList<OpenClassClassificationBean> displayChannels = new ArrayList<>();
    /**
     * Filled from the adapter only when saving, then read again by submitChannels for the request
     * body and the log.
     */
    private ArrayList<OpenClassClassificationBean> currentChannels = new ArrayList<>(); // 当前频道数据
    private String parentCode;
    /**
     * Rebuilt on each save from the entries that have a code.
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
        // Read before the adapter is built further down, which receives it. The save handler reads
        // it again at click time.
        parentCode = getIntent().getStringExtra("parentCode");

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
        channelAdapter = new ChannelActivityAdapter(this, parentCode, helper, myChannels, displayChannels);
        // View types 1 and 3 take one of the four columns, so four such cells share a row. Every
        // other type fills a whole row on its own.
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
                // The adapter's list, in its current order, is copied so the save uses the
                // arrangement shown at the moment of the tap.
                currentChannels.addAll(channelAdapter.getMyChannelData());
                // 组装json
                ArrayList<HashMap> list = new ArrayList<>();
                for (OpenClassClassificationBean bean : currentChannels) {
                    HashMap map = new HashMap();
                    // Entries with an empty code are skipped. For three channels where one has no
                    // code, two maps are stored, while submitChannels still sends all three beans.
                    if (!TextUtils.isEmpty(bean.getCode())) {
                        map.put("code", bean.getCode());
                        map.put("title", bean.getTitle());
                        list.add(map);
                    }
                }
                channelMaps = list.toArray(new HashMap[list.size()]);
                String mapListToJson = new Gson().toJson(channelMaps);
                // Each of the two known parent codes has its own stored column list. For any other
                // code nothing is written locally.
                if ("10110010020000000".equals(parentCode)) {
                    spt.setDiseaseColumns(mapListToJson);
                } else if ("10110010010000000".equals(parentCode)) {
                    spt.setProfessionColumns(mapListToJson);
                }


                LogUtil.logDebug(TAG, new Gson().toJson(currentChannels));
                // For a logged-in user, the refresh event and finish happen only after the server
                // answers "200". Otherwise the local copy is the only one and the screen closes at
                // once.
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
     * Declared below its first use, but as an instance field it is set before onCreate runs.
     */
    private String TAG = "----http-AddCategoryActivity";

    /**
     * 网络请求
     */
    private void getData() {
        // Both callbacks dismiss this indicator, so it does not stay up after success or failure.
        showLoading();

        ZxxRequests.fetchCategoryOptions(parentCode, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(TAG, response.toString());
                try {
                    JSONObject mObj = new JSONObject(response.toString());
                    // optString yields an empty string when "result" is missing, so a malformed
                    // reply takes the message branch instead of throwing.
                    if (mObj.optString("result").equals("200")) {
                        JSONArray model = mObj.optJSONArray("model");
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<OpenClassClassificationBean>>() {
                        }.getType();
                        // optJSONArray returns null when "model" is absent; that case is handled
                        // like an empty list.
                        ArrayList<OpenClassClassificationBean> arrayList = model == null ? null : gson.<ArrayList<OpenClassClassificationBean>>fromJson(model.toString(), listType);

                        // The three lists are emptied before the size check, so a reply with no
                        // channels leaves them empty.
                        myChannels.clear();
                        fetchedChannels.clear();
                        displayChannels.clear();

                        if (arrayList != null && arrayList.size() > 0) {
                            myChannels.addAll(initialChannels); // 我的频道
                            fetchedChannels.addAll(arrayList); // 获取到的所有数据
                            // removeAll matches with the bean's equals. For example, fetched A, B,
                            // C with B already chosen leaves A and C as addable.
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
                // Any Volley failure shows the same no-network text, and the lists keep whatever
                // they held.
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.icon_collapse) {
            AddCategoryActivity.this.finish();
        }
    }


    private void submitChannels() {
        // Picks the category code sent with the subscription from the same two parent codes used
        // for local storage.
        String categoryCode = "";
        if ("10110010020000000".equals(parentCode)) {
            categoryCode = "3010600301004";
        } else if ("10110010010000000".equals(parentCode)) {
            categoryCode = "3010600301003";
        }

        // The whole currentChannels list is serialized as JSON, including beans that have no code.
        ZxxRequests.subscribeNotification(categoryCode, new Gson().toJson(currentChannels), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString() + "===" + currentChannels.size());
                try {
                    JSONObject mObj = new JSONObject(response.toString());
                    String result = mObj.optString("result");
                    // Only "200" closes the screen. On any other result it stays open with the
                    // server's message, so the user can save again.
                    if (result.equals("200")) {
                        // 通知刷新频道
                        EventBus.getDefault().post(new OpenClassChannelUpdateEvent("refresh"));
                        finish();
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
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

}
