/*
 * Loads a member's allergy list once in onCreate and shows an empty-state text when the list has
 * no entries. A button lets the member be marked as having no allergy through updateAllergyStatus,
 * and the "type" extra "look" hides that button. Both requests show the loading indicator and
 * dismiss it on success and on failure.
 */
package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.adapter.AllergyHistoryItemListViewAdapter;
import com.taldedex.zxx.yjx.entity.AllergyHistoryMemberItemBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 过敏史: the member's allergies (the "memberId" extra), as the health conclusion screen opens it.
 * Outside the read-only "look" type, the member can be marked as having no allergy, as
 * HomeHistoryActivity does for the family history.
 */
public class AllergyHistoryActivity extends BaseActivity {
    private String logTag = "AllergyHistoryActivity===";

    /**
     * From the "memberId" extra and sent with both requests.
     */
    private String memberId;
    private TextView mEmptyTv;
    private TextView mNoAllergyBtn;
    private AllergyHistoryItemListViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allergy_history_layout);
        memberId = getIntent().getStringExtra("memberId");
        main_title.setText("过敏史");
        showView(main_left_icon);
        mEmptyTv = findViewById(R.id.allergy_history_empty_tv);
        mNoAllergyBtn = findViewById(R.id.allergy_history_no_use_tv);
        ListView listView = findViewById(R.id.allergy_history_listview);
        adapter = new AllergyHistoryItemListViewAdapter(this);
        listView.setAdapter(adapter);
        // Only the button's visibility changes here; its click listener is still set below.
        if ("look".equals(getIntent().getStringExtra("type"))) {
            mNoAllergyBtn.setVisibility(View.GONE);
        }
        mNoAllergyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoAllergy();
            }
        });
        getData();
    }

    private void getData() {
        // Each response path dismisses this indicator before doing anything else, so a parse
        // failure does not leave it showing.
        showLoading();
        ApiRequests.listAllergyHistory(memberId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                dismissLoading();
                try {
                    JSONObject json = new JSONObject(response.toString());
                    if ("200".equals(json.optString("status"))) {
                        JSONArray data = json.optJSONArray("data");
                        // A missing or non-array "data" is read as "[]", so the list empties and
                        // the empty text shows.
                        List<AllergyHistoryMemberItemBean> list = new Gson().fromJson(data == null ? "[]" : data.toString(),
                                new TypeToken<List<AllergyHistoryMemberItemBean>>() {
                                }.getType());
                        adapter.setDataList(list);
                        // Example: two entries hide the empty text, and zero entries show it.
                        mEmptyTv.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        // On any other status, the list and the empty text keep their previous
                        // state.
                        showToast(json.optString("msg"));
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

    private void setNoAllergy() {
        showLoading();
        // Sends "1" as the new status for this member; the list is not reloaded afterwards.
        ApiRequests.updateAllergyStatus(memberId, "1", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                dismissLoading();
                // Unlike getData, this reads the status straight from the response object.
                if ("200".equals(response.optString("status"))) {
                    // Only the text changes, and its visibility stays as getData left it, so with
                    // entries on screen the new text stays hidden.
                    mEmptyTv.setText("没有过敏史");
                    mNoAllergyBtn.setVisibility(View.GONE);
                } else {
                    showToast(response.optString("msg"));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                showToast("网络异常");
            }
        });
    }
}
