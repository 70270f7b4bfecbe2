/*
 * Shows a member's fishbone-diagram entries in a pull-to-refresh list, under a header that
 * displays a CCI score and opens a CCI detail screen when tapped. onCreate reads memberId and type
 * from the intent, binds views, registers with EventBus and then calls initView, which builds the
 * adapter, header and list actions and posts the first refresh. Every refresh goes through
 * reloadData, which after 100 ms clears the adapter and requests both the score and the full list.
 * An OK result from the add screen triggers another full refresh, and a RefreshCCIValueEvent
 * reloads only the score. initView also fetches two option lists once and stores them as JSON
 * through spt.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.eventbus.RefreshCCIValueEvent;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.adapter.FishBoneDiagramAdapter;
import com.taldedex.zxx.yjx.entity.FishBoneDiagramBean;
import com.taldedex.zxx.yjx.entity.TreatMethodBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFishboneDiagramActivity extends BaseActivity {
    public static String TAG = "MyFishboneDiagramActivity==";
    private RefreshRecyclerView recyclerView;

    /**
     * Gets the header in initView, is cleared by reloadData(true) and filled by loadFishBoneList,
     * so it must exist before the first posted refresh runs.
     */
    private FishBoneDiagramAdapter adapter;
    /**
     * Created in initView on the main thread, and reloadData posts to it, so reloadData must not
     * run before initView.
     */
    private Handler handler;
    private ImageView emptyView;
    /**
     * Reset to 1 on every refresh. It is incremented on each load-more, but
     * loadFishBoneList never sends it, since it always returns the full list.
     */
    private int page = 1;

    private LinearLayout headerLayout;
    private LinearLayout cciLayout;
    private TextView cciValueTv;
    /**
     * onCreate overwrites this with the intent extra, which is null if the extra was not sent; it
     * goes into every request and to each screen opened from here.
     */
    private String memberId = "";
    private boolean canLoadMore = true;

    @BindView(R.id.contact_no_network)
    ImageView mNoNetWorkView;

    /**
     * Read from the intent; "look" hides and disables the add button, and the value is also handed
     * to the adapter.
     */
    private String type;

    /**
     * Must run after ButterKnife.bind, since it sets a listener on mNoNetWorkView, and after
     * memberId and type have been read.
     */
    private void initView(){
        main_title.setText("既往病史");
        main_left_icon.setVisibility(View.VISIBLE);
        up_info.setVisibility(View.VISIBLE);
        up_info.setText("新增");
        main_right_layout.setEnabled(true);
        // Opens the add screen in "add" mode for this member with request code 101, which
        // onActivityResult checks before refreshing.
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyFishboneDiagramActivity.this, AddFishBoneDiagramNewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type","add");
                bundle.putString("memberId",memberId);
                intent.putExtras(bundle);
                startActivityForResult(intent,101);
            }
        });
        // The listener above is already attached, so "look" mode relies on the disabled state to
        // stop clicks.
        if("look".equals(type)){
            hideInVisiable(main_right_layout);
            main_right_layout.setEnabled(false);
        }

        adapter = new FishBoneDiagramAdapter(MyFishboneDiagramActivity.this,type);
        handler = new Handler();
        // Inflated without a parent, so the explicit MATCH_PARENT/WRAP_CONTENT params set below
        // are what size the header.
        headerLayout = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.item_head_myfishbone_list_layout,null);
        cciValueTv = (TextView)headerLayout.findViewById(R.id.my_fishbone_list_cci_tv);
        cciLayout = (LinearLayout)headerLayout.findViewById(R.id.my_fishbone_top_cci_layout);
        cciLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyFishboneDiagramActivity.this,HealthConclusionDiseaseCCIListActivity.class);
                intent.putExtra("memberId",memberId);
                // Sends the score text currently shown, which is whatever loadCciValue last set or
                // the layout's default text.
                intent.putExtra("cciValue",cciValueTv.getText().toString());
                startActivity(intent);
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,0,0,0);
        headerLayout.setLayoutParams(params);
        adapter.setHeader(headerLayout);
        adapter.notifyDataSetChanged();
        recyclerView = (RefreshRecyclerView)findViewById(R.id.fish_bone_recycler_view);
        emptyView = (ImageView)findViewById(R.id.fish_bone_empty);
        recyclerView.setSwipeRefreshColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                //加载数据
                reloadData(true);
            }
        });

        recyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                // loadFishBoneList always returns the full list, so there is nothing more to load.
                recyclerView.UnShowNoMore();
                page++;
            }
        });

        // Posting to the view defers the first refresh until the view is attached; reloadData then
        // waits a further 100 ms before requesting.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.showSwipeRefresh();
                reloadData(true);
            }
        });

        // Retries a full refresh; any response that reaches the success listener hides this image
        // again.
        mNoNetWorkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.showSwipeRefresh();
                reloadData(true);
            }
        });

        //获取用药方法,治疗效果
        loadTreatMethods();
    }

    /**
     * Fetches the full history list and appends it to the adapter. Only a refresh clears the
     * adapter first.
     */
    private void loadFishBoneList(){
        // Only memberId is sent, so each call returns the whole list regardless of page.
        ApiRequests.listFishboneDiagrams(memberId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The spinner and no-network image are cleared for every response, before the
                // status is even checked.
                recyclerView.dismissSwipeRefresh();
                mNoNetWorkView.setVisibility(View.GONE);
                LogUtil.logDebug(TAG,response.toString());
                try {
                    // A missing status or data key throws JSONException, which is only logged, so
                    // the adapter keeps whatever it held.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.getString("status");
                    if(status.equals("200")){
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<FishBoneDiagramBean>>() {}.getType();
                        ArrayList<FishBoneDiagramBean> fishBoneDiagramBeans = gson.fromJson(jsonArray.toString(),type);
                        // The empty image is shown for an empty array and hidden for a non-empty
                        // one; for example data [] gives size 0, so the image shows and addAll
                        // adds nothing.
                        if(fishBoneDiagramBeans != null && fishBoneDiagramBeans.size() > 0){
                            emptyView.setVisibility(View.GONE);

                        }
                        if(fishBoneDiagramBeans != null && fishBoneDiagramBeans.size() == 0){
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        if(fishBoneDiagramBeans != null){
                            // Appends to the existing rows; reloadData(true) is what empties the
                            // adapter before this call.
                            adapter.addAll(fishBoneDiagramBeans);
                            // Ends load-more, since the whole list comes in this one response.
                            recyclerView.UnShowNoMore();
                        }else {
                            showToast("暂无数据");
                        }
                    }else{
                        // A status other than "200" only shows a toast, leaving the list and the
                        // empty image unchanged.
                        showToast("暂无数据");
                    }

                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                recyclerView.dismissSwipeRefresh();
                showToast("数据获取失败,请重试");
                // On a network error the no-network image takes the empty image's place and the
                // list is emptied, so a retry starts from nothing.
                emptyView.setVisibility(View.GONE);
                mNoNetWorkView.setVisibility(View.VISIBLE);
                adapter.clear();
            }
        });
    }

    /**
     * Requests two option lists by key in one call and stores each through spt as a JSON string of
     * id/title/code maps; it is called once from initView and does not touch the list.
     */
    private void loadTreatMethods(){
        List<String> codeList = new ArrayList<>();
        codeList.add("10050010010000000");
        codeList.add("10050010020000000");
        String[] codes = codeList.toArray(new String[codeList.size()]);

        ApiRequests.getOptionsByKeys(codes, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.getString("status");
                    if(status.equals("200")){
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        // If this key is missing, getJSONArray throws before anything is stored;
                        // if only the second key is missing, the method list is already saved when
                        // the throw happens.
                        JSONArray methodArray = dataObject.getJSONArray("10050010010000000");
                        Gson gson = new Gson();
                        Type type1 = new TypeToken<ArrayList<TreatMethodBean>>() {
                        }.getType();
                        ArrayList<TreatMethodBean> methodBeans = gson.fromJson(methodArray.toString(), type1);
                        List<HashMap<String, String>> dataList = new ArrayList<>();
                        // An entry is kept only when its code is non-empty, and id and title are
                        // added only when non-empty; for example {id:"", title:"A", code:"c"}
                        // becomes a map holding just title and code, while an entry with an empty
                        // code is dropped even if it has a title.
                        for(TreatMethodBean treatMethodBean : methodBeans){
                            HashMap<String,String> stringHashMap = new HashMap<>();
                            if(!TextUtils.isEmpty(treatMethodBean.getId())){
                                stringHashMap.put("id",treatMethodBean.getId());
                            }
                            if(!TextUtils.isEmpty(treatMethodBean.getTitle())){
                                stringHashMap.put("title",treatMethodBean.getTitle());
                            }
                            if(!TextUtils.isEmpty(treatMethodBean.getCode())){
                                stringHashMap.put("code",treatMethodBean.getCode());
                                dataList.add(stringHashMap);
                            }

                        }

                        // Serialized as a JSON array with one object per kept map; if no entry is
                        // kept the result is "[]".
                        String methodList = gson.toJson(dataList.toArray(new HashMap[dataList.size()]));
                        spt.setMethodList(methodList);

                        JSONArray treatArray = dataObject.getJSONArray("10050010020000000");
                        Gson gson1 = new Gson();
                        Type type2 = new TypeToken<ArrayList<TreatMethodBean>>() {
                        }.getType();
                        ArrayList<TreatMethodBean> treatMethodBeans = gson1.fromJson(treatArray.toString(), type2);
                        List<HashMap<String, String>> treatDataList = new ArrayList<>();
                        // Same filtering as the method list: the code decides whether an entry is
                        // kept.
                        for(TreatMethodBean treatMethodBean : treatMethodBeans){
                            HashMap<String,String> stringHashMap = new HashMap<>();
                            if(!TextUtils.isEmpty(treatMethodBean.getId())){
                                stringHashMap.put("id",treatMethodBean.getId());
                            }
                            if(!TextUtils.isEmpty(treatMethodBean.getTitle())){
                                stringHashMap.put("title",treatMethodBean.getTitle());
                            }
                            if(!TextUtils.isEmpty(treatMethodBean.getCode())){
                                stringHashMap.put("code",treatMethodBean.getCode());
                                treatDataList.add(stringHashMap);
                            }

                        }

                        String treatList = gson1.toJson(treatDataList.toArray(new HashMap[treatDataList.size()]));
                        spt.setTreatList(treatList);

                    }else{
                        showToast("暂无数据");
                    }

                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                showToast("加载失败，请重试");
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from request 101 refreshes; posting defers the reload until after this
        // callback returns.
        if(requestCode == 101){
            if(resultCode == RESULT_OK){
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.showSwipeRefresh();
                        reloadData(true);
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fish_bone_diagram_layout);
        // Either extra may be absent and leave the field null; "look".equals(type) still works
        // when type is null.
        memberId = getIntent().getStringExtra("memberId");
        type = getIntent().getStringExtra("type");
        // Must come before initView, which sets a listener on the bound mNoNetWorkView.
        ButterKnife.bind(MyFishboneDiagramActivity.this);
        // Paired with the unregister in onDestroy, so events are delivered only between creation
        // and destruction.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread because of its method name; only the message
     * "refresh" reloads the score, and the list is left as it is.
     */
    public void onEventMainThread(RefreshCCIValueEvent event){
        if("refresh".equals(event.getMsg())){
            loadCciValue();
        }
    }

    /**
     * Puts the data value into the header as text and toasts the server msg for other statuses.
     * The error listener is empty, so after a network failure the previous score stays on screen.
     */
    public void loadCciValue(){
        ApiRequests.getCciScore(memberId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG,response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.getString("status");
                    if(status.equals("200")){
                        String data = jsonObject.getString("data");
                        cciValueTv.setText(data);
                    }else{
                        String msgValue = jsonObject.optString("msg");
                        if(msgValue!=null){
                            showToast(msgValue);
                        }else{
                            showToast("信息获取失败");
                        }
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Waits 100 ms on the main handler before loading. With refresh true it resets page, clears
     * the adapter and requests both the score and the list; with false it only requests the list,
     * which appends to the existing rows. Every caller in this class passes true.
     */
    public void reloadData(final boolean refresh){
        handler.postDelayed(new Runnable(){

            @Override
            public void run() {
                if(refresh){
                    page = 1;
                    adapter.clear();
                    //加载数据
                    loadCciValue();
                    loadFishBoneList();
                }else{
                    loadFishBoneList();
                }
            }
        }, 100);
    }

    public String getMemberId() {
        return memberId;
    }
}
