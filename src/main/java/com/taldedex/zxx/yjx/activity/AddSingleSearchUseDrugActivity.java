/*
 * A drug search screen: typing fills a RecyclerView with matches for the member passed in the
 * intent. afterTextChanged records the trimmed text as currentKeyword and then either clears the
 * list or calls search. Each response is applied only if its keyword is still the current one.
 */
package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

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
import com.taldedex.zxx.yjx.adapter.UseDrugRecordMedicineNameSearchAdapter;
import com.taldedex.zxx.yjx.entity.UseDrugRecordMedicineNameBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 搜索药品(单选): a drug-name search for the member in the "memberId" extra. Each change of the
 * search text asks the server again; tapping a result (UseDrugRecordMedicineNameSearchHolder)
 * returns it under "drugBean" with RESULT_OK and closes the screen.
 */
public class AddSingleSearchUseDrugActivity extends BaseActivity {

    private static final String TAG = "AddSingleSearchUseDrugActivity";

    /**
     * Taken from the "memberId" extra and sent with every search. It is null when the extra is
     * missing.
     */
    private String memberId;
    private UseDrugRecordMedicineNameSearchAdapter adapter;
    /**
     * The latest trimmed search text; responses for any other keyword are ignored.
     */
    private String currentKeyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_single_search_use_drug_layout);
        main_left_icon.setVisibility(View.VISIBLE);
        main_title.setText("搜索药品");
        memberId = getIntent().getStringExtra("memberId");

        RecyclerView recyclerView = findViewById(R.id.add_single_search_use_drug_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UseDrugRecordMedicineNameSearchAdapter(this);
        recyclerView.setAdapter(adapter);

        EditText searchEdit = findViewById(R.id.add_single_search_use_drug_edit);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString().trim();
                currentKeyword = keyword;
                // Blank or whitespace-only text clears the list without sending a request.
                if (TextUtils.isEmpty(keyword)) {
                    adapter.clear();
                } else {
                    search(keyword);
                }
            }
        });
    }

    private void search(final String keyword) {
        ApiRequests.searchMedicines(keyword, memberId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                // Example: typing "am" then "amo" sends two requests. If the "am" reply arrives
                // last, it no longer matches currentKeyword and is dropped.
                if (!keyword.equals(currentKeyword)) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response.toString());
                    // optString turns a numeric 200 into "200" as well, so either form counts as
                    // success.
                    if ("200".equals(json.optString("status"))) {
                        // getJSONArray throws when "data" is missing or is not an array, and the
                        // catch then leaves the list as it was.
                        List<UseDrugRecordMedicineNameBean> list = new Gson().fromJson(json.getJSONArray("data").toString(),
                                new TypeToken<List<UseDrugRecordMedicineNameBean>>() {
                                }.getType());
                        // Clearing before adding replaces the previous results rather than
                        // appending to them.
                        adapter.clear();
                        adapter.addAll(list);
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
                // There is no keyword check here, so a failed request for an old keyword still
                // shows the toast.
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }
}
