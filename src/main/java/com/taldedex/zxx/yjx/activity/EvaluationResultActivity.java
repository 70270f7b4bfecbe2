/*
 * Gets the user's evaluable services with ApiRequests.getUserEvaluations and gives them to
 * EvaluationResultListAdapter. The request runs once in onCreate and again whenever a
 * RefreshWaitingEvaluationListEvent arrives, which keeps the list current after another
 * evaluation. EventBus registration lasts from onCreate to onDestroy. While it lasts, a
 * CloseEvaluationResultActEvent finishes the page. The back text also just finishes.
 */
package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.adapter.EvaluationResultListAdapter;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.entity.EvaluationServiceBean;
import com.taldedex.zxx.yjx.eventbus.CloseEvaluationResultActEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshWaitingEvaluationListEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 服务评价结果: opened by AddEvaluationActivity after an evaluation was sent. It lists the
 * services of the user that can still be evaluated; a row opens AddEvaluationActivity again.
 * A new submission closes this page (CloseEvaluationResultActEvent) before it opens a new one.
 */
public class EvaluationResultActivity extends BaseActivity {

    private static final String TAG = "EvaluationResultActivity";

    RecyclerView FpServiceEvaluationRecyclerView;
    TextView backTv;

    private EvaluationResultListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_result_layout);
        ButterKnife.bind(this);
        // Must be registered before loadList so that a refresh or close event sent during loading
        // is not missed.
        EventBus.getDefault().register(this);
        main_left_icon.setVisibility(View.VISIBLE);
        main_title.setText("评价结果");
        adapter = new EvaluationResultListAdapter(this);
        FpServiceEvaluationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        FpServiceEvaluationRecyclerView.setAdapter(adapter);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadList();
    }

    private void loadList() {
        // Asynchronous Volley call keyed by the temporary user id from spt. Each call replaces the
        // adapter's whole list rather than appending to it.
        ApiRequests.getUserEvaluations(spt.getTempUserId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                try {
                    JSONObject json = new JSONObject(response.toString());
                    // optString turns a numeric status 200 into "200", so both forms pass. Any
                    // other status shows the server's msg and keeps the current list.
                    if ("200".equals(json.optString("status"))) {
                        List<EvaluationServiceBean> list = new Gson().fromJson(json.getJSONArray("data").toString(),
                                new TypeToken<ArrayList<EvaluationServiceBean>>() {
                                }.getType());
                        // A JSON "data" array that Gson maps to null becomes an empty list, so the
                        // adapter never receives null. A missing "data" key throws JSONException
                        // instead, which is only logged.
                        adapter.setData(list != null ? list : new ArrayList<EvaluationServiceBean>());
                    } else {
                        showToast(json.optString("msg"));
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

    public void onEventMainThread(CloseEvaluationResultActEvent event) {
        finish();
    }

    public void onEventMainThread(RefreshWaitingEvaluationListEvent event) {
        loadList();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no event reaches a page that is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
