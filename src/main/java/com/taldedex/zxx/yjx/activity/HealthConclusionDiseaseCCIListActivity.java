/*
 * Shows a member's Charlson comorbidity list, lets the user toggle scored items and saves the
 * change. initView sets up the toolbar, swipe refresh and adapter. getData then loads the list
 * through ApiRequests.listCciScoreInfo, records the editable hit codes in fetchedCodes and hands
 * the beans to the adapter. Each item tap flips that bean's hit flag and moves cciTotal by its
 * score, so the count view follows the selection without a reload. Saving first rebuilds
 * selectedCodes from the adapter, then sends both code arrays to ApiRequests.updateCciHitScore; on
 * success it posts RefreshCCIValueEvent and closes.
 */
package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.eventbus.RefreshCCIValueEvent;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.MyDecoration;
import com.taldedex.zxx.yjx.adapter.DiseaseCCIListAdapter;
import com.taldedex.zxx.yjx.entity.DiseaseCCIBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *       类名        ：com.taldedex.zxx.yjx.activity.HealthConclusionDiseaseCCIListActivity
 *       类描述       ：  诊断分析   Charlson合并症指数   页面
 */
public class HealthConclusionDiseaseCCIListActivity extends BaseActivity{
    /**
     * Tag prefix passed to LogUtil.logDebug for both response logs.
     */
    private String logTag="HealthConclusionDiseaseCCIListActivity=";
    @BindView(R.id.disease_charlson_recyclerView)
    RecyclerView mRecycleView;
    @BindView(R.id.disease_charlson_num_txt)
    TextView mCharlsonNumTv;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    private DiseaseCCIListAdapter adapter;
    /**
     * Running Charlson total shown in the count view. Set from the "cciValue" extra when it is
     * non-empty; otherwise it starts at 0.
     */
    private Integer cciTotal = 0;
    /**
     * Read from the "memberId" extra in initView and sent with both the list request and the save
     * request.
     */
    private String memberId;
    /**
     * Codes of beans that are both editable and hit at the moment Save is tapped; it stays empty
     * until collectSelectedCodes runs.
     */
    private  String[] selectedCodes=new String[]{};
    /**
     * Uses the same filter as selectedCodes but on the list as last loaded, so the save call gets
     * the state both before and after the user's taps; each successful refresh overwrites it.
     */
    private  String[] fetchedCodes=new String[]{};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.helath_conclusion_disease_charlson_list_layout);
        // Binding must happen before initView, which uses mCharlsonNumTv, mSwipeLayout and
        // mRecycleView straight away.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Any response stops the spinner. Only status "200" with a JSON array in "data" updates
        // the list; any other status falls through with no message.
        ApiRequests.listCciScoreInfo(memberId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                mSwipeLayout.setRefreshing(false);
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.optString("status");
                    String msg = jsonObject.optString("msg");
                    if (status.equals("200")) {
                        String data = jsonObject.getString("data");
                        // Android's org.json returns the text "null" from getString for a JSON
                        // null, so this guard keeps the current list. A missing "data" key throws
                        // instead and is caught below.
                        if (data == null || "null".equals(data)) {
                            return;
                        }
                        // Throws JSONException if "data" is not an array, which lands in the catch
                        // with the list unchanged.
                        JSONArray array = jsonObject.getJSONArray("data");
                        Gson gson = new Gson();
                        Type listType = new TypeToken<ArrayList<DiseaseCCIBean>>() {
                        }.getType();
                        List<DiseaseCCIBean> listresult =
                                gson.fromJson(array.toString(), listType);
                        if (listresult != null) {
                            // fetchedCodes is taken from the fresh beans before the adapter gets
                            // them, so it reflects what the server returned, not earlier taps.
                            collectFetchedCodes(listresult);
                            adapter.setData(listresult);
                        } else {
                            if (msg != null) {
                                showToast(msg);
                            }else {
                                showToast("暂无数据");
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mSwipeLayout.setRefreshing(false);
                showToast("获取统计数据失败,请重试");
            }
        });
    }
   /**
    * Walks the adapter's current beans rather than the last response, so it sees the hit flags
    * changed by taps since loading.
    */
   private void collectSelectedCodes(){
        List<String > selectedCodesList=new ArrayList<>();
        List<DiseaseCCIBean> list= adapter.getData();
       for (DiseaseCCIBean bean:list  ){
           if(bean.getEditFlag() && bean.getScoreHit()){
               selectedCodesList.add(bean.getDiseaseCategoryCode());
           }
       }
       String [] selectedCodesArr= selectedCodesList.toArray(new String[selectedCodesList.size()]);
        selectedCodes=selectedCodesArr;

   }


    private void initView() {
        showView(main_left_icon,up_info);
        up_info.setText("保存");
        main_right_layout.setEnabled(true);
        // collectSelectedCodes must run first because saveResult reads selectedCodes as a field
        // when it builds the request.
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collectSelectedCodes();
                saveResult();
            }
        });
        setTopTitle("Charlson合并症指数");
        memberId = getIntent().getStringExtra("memberId");
        String cciValue=getIntent().getStringExtra("cciValue");
        // A non-empty cciValue must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException. An absent or empty extra leaves the count view with its layout
        // text.
        if(!TextUtils.isEmpty(cciValue)){
            mCharlsonNumTv.setText(cciValue);
            cciTotal=Integer.valueOf(cciValue);
        }
        mSwipeLayout.setColorSchemeColors(-12355515, -1814632, -13652959);
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.divider));
        adapter=new DiseaseCCIListAdapter(this);
        adapter.setOnRecyclerViewListener(new DiseaseCCIListAdapter.onRecyclerViewListener() {
            @Override
            public void OnEmptyClick() {
                // The spinner is offset 24dp before each programmatic setRefreshing(true) so the
                // indicator can be seen while getData runs.
                mSwipeLayout.setProgressViewOffset(false, 0, DensityUtils.dip2px(HealthConclusionDiseaseCCIListActivity.this, 24.0F));
                mSwipeLayout.setRefreshing(true);
                getData();
            }

            @Override
            public void OnItemOnClick(DiseaseCCIBean bean,int position) {
                // hitFlag keeps the state from before the toggle: a hit item has its score
                // subtracted, otherwise the score is added. Example: with a total of 3, tapping a
                // hit item with score "2" unhits it and shows 1, and tapping it again shows 3.
                Boolean hitFlag=  bean.getScoreHit();
               if( hitFlag){
                   bean.setScoreHit(false);
               }else {
                   bean.setScoreHit(true);
               }
                 adapter.notifyItemChanged(position);
               String str_score= bean.getScore();
                // A bean with an empty score still flips its hit flag but leaves the total
                // unchanged; a non-numeric score throws NumberFormatException.
                if(!TextUtils.isEmpty(str_score)) {
                    int score = Integer.valueOf(str_score);
                    if (hitFlag) {
                        cciTotal -= score;
                    } else {
                        cciTotal += score;
                    }
                    mCharlsonNumTv.setText("" + String.valueOf(cciTotal));
                }
            }
        });
        mRecycleView.setAdapter(adapter);
        // The first load shows the spinner and fetches at once; the swipe gesture and the
        // empty-view click reuse getData.
        mSwipeLayout.setProgressViewOffset(false, 0, DensityUtils.dip2px(HealthConclusionDiseaseCCIListActivity.this, 24.0F));
        mSwipeLayout.setRefreshing(true);
        getData();

    }

    private void collectFetchedCodes(List<DiseaseCCIBean> listresult) {
        List<String > fetchedCodesList=new ArrayList<>();
        for (DiseaseCCIBean bean:listresult) {
            if(bean.getEditFlag() && bean.getScoreHit()){
                fetchedCodesList.add(bean.getDiseaseCategoryCode());
            }
        }
        String [] fetchedCodesArr= fetchedCodesList.toArray(new String[fetchedCodesList.size()]);
        fetchedCodes=fetchedCodesArr;
    }

    /**
     * 保存用户自己选择
     */
    public void saveResult() {
        // The loading dialog is dismissed in both callbacks. A JSONException after a response is
        // only printed, and the screen stays open.
        showLoading();
        ApiRequests.updateCciHitScore(memberId,fetchedCodes, selectedCodes, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // getString throws if "status" is missing, which skips both branches and
                    // leaves only the stack trace.
                    String status = jsonObject.getString("status");
                    if (status.equals("200")) {
                        // Subscribers to RefreshCCIValueEvent are told before this screen closes.
                        EventBus.getDefault().post(new RefreshCCIValueEvent("refresh"));
                        finish();
                    } else {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(getResources().getString(R.string.no_network));
                dismissLoading();
            }
        });
    }

}
