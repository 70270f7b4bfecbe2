package com.taldedex.zxx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.adapter.SelectTreatAdapter;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.entity.TreatBean;
import com.taldedex.zxx.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择治疗方式/治疗效果: the picker AddFishboneDiagramOldActivity opens with "title", the current
 * "name" and "type" (1 treatment method, 2 treatment effect). It lists the entries of that
 * dictionary and returns the tapped one as "name" and "id" with RESULT_OK.
 */
public class SelectTreatActivity extends BaseActivity {

    private static final String TAG = "-----SelectTreatActivity";
    /**
     * Dictionary keys of the treatment methods (type 1) and effects (type 2), the same codes the
     * yjx fishbone screens load.
     */
    private static final String METHOD_KEY = "10050010010000000";
    private static final String EFFECT_KEY = "10050010020000000";

    private SelectTreatAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_select_item_layout);
        showView(main_left_icon);
        main_title.setText(getIntent().getStringExtra("title"));
        adapter = new SelectTreatAdapter(this);
        // The entry named like the current choice shows checked.
        adapter.setSelectedName(getIntent().getStringExtra("name"));
        final ListView listView = (ListView) findViewById(R.id.select_item_lv);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TreatBean bean = (TreatBean) listView.getItemAtPosition(position);
                Intent intent = new Intent();
                intent.putExtra("name", bean.getName());
                intent.putExtra("id", bean.getId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        loadTreats(getIntent().getIntExtra("type", 1) == 2 ? EFFECT_KEY : METHOD_KEY);
    }

    private void loadTreats(String key) {
        showLoading();
        ZxxRequests.fetchDicInfo(key, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(TAG, response.toString());
                try {
                    if (!response.optString("status").equals("200")) {
                        showToast(response.optString("msg"));
                        return;
                    }
                    // The dictionary comes back as one record; its entries are in "list".
                    JSONArray list = response.getJSONObject("data").getJSONArray("list");
                    List<TreatBean> treats = new Gson().fromJson(list.toString(), new TypeToken<List<TreatBean>>() {
                    }.getType());
                    adapter.setDataList(treats);
                } catch (JSONException e) {
                    showToast("暂无数据");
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
