/*
 * Loads the symptom records for one questionnaire and hands them to a SymptomListAdapter. onCreate
 * builds the list and passes the three intent extras to getData. getData shows the loading
 * indicator, requests the records, and on success parses the "data" array into SymptomInfoDataBean
 * objects for the adapter. A non-200 status shows the server's "msg", and a network error shows
 * the no-network string.
 */
package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.adapter.SymptomListAdapter;
import com.taldedex.zxx.yjx.entity.SymptomInfoDataBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 关联症状: the symptoms recorded with one submitted questionnaire (the "id", "memberId" and
 * "createId" extras that QuestionSubmitSuccessActivity hands on), grouped as SymptomListAdapter
 * shows them, read-only.
 */
public class RelatedSymptomListActivity extends BaseActivity {
    /**
     * The tag passed to LogUtil.logDebug for the raw response.
     */
    private String logTag = "RelatedSymptomListActivity===";

    private SymptomListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_related_symptom_list_layout);
        main_title.setText("关联症状");
        showView(main_left_icon);
        RecyclerView recyclerView = findViewById(R.id.related_symptom_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built in "look" mode, and that string is passed through unchanged. The
        // adapter must exist before getData, because the response callback writes to it.
        adapter = new SymptomListAdapter(this, "look");
        recyclerView.setAdapter(adapter);
        // Any missing extra arrives as null and is passed to the request unchanged.
        getData(getIntent().getStringExtra("id"), getIntent().getStringExtra("memberId"), getIntent().getStringExtra("createId"));
    }

    private void getData(String id, String memberId, String createId) {
        // Both callbacks dismiss this indicator, so it closes on success, on a server error status
        // and on a network failure.
        showLoading();
        ApiRequests.getMemberSymptomsRecord(id, memberId, createId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                dismissLoading();
                try {
                    JSONObject json = new JSONObject(response.toString());
                    // optString turns a numeric status into text, so both 200 and "200" pass. A
                    // missing status gives "" and falls to the toast branch.
                    if ("200".equals(json.optString("status"))) {
                        JSONArray data = json.optJSONArray("data");
                        // A missing or non-array "data" is parsed as "[]", so the adapter gets an
                        // empty list rather than null.
                        List<SymptomInfoDataBean> list = new Gson().fromJson(data == null ? "[]" : data.toString(),
                                new TypeToken<List<SymptomInfoDataBean>>() {
                                }.getType());
                        // The second argument is passed as null. Only the symptom list is
                        // supplied.
                        adapter.setData(list, null);
                    } else {
                        showToast(json.optString("msg"));
                    }
                } catch (JSONException e) {
                    // Only re-parsing the response can throw here. The loading indicator is
                    // already dismissed, so the screen simply stays as it was.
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
}
