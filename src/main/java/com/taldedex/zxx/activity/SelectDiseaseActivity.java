package com.taldedex.zxx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.entity.DiseaseBean;
import com.taldedex.zxx.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择疾病: the disease picker AddFishboneDiagramOldActivity opens with the current "name" (type 3).
 * It lists the configured diseases and returns the tapped one as "name" and "id" with RESULT_OK.
 */
public class SelectDiseaseActivity extends BaseActivity {

    private static final String TAG = "-----SelectDiseaseActivity";

    private DiseaseAdapter adapter;
    private String selectedName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_select_item_layout);
        showView(main_left_icon);
        main_title.setText("选择疾病");
        selectedName = getIntent().getStringExtra("name");
        adapter = new DiseaseAdapter(this);
        final ListView listView = (ListView) findViewById(R.id.select_item_lv);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DiseaseBean bean = (DiseaseBean) listView.getItemAtPosition(position);
                Intent intent = new Intent();
                intent.putExtra("name", bean.getName());
                intent.putExtra("id", String.valueOf(bean.getId()));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        loadDiseases();
    }

    private void loadDiseases() {
        showLoading();
        ZxxRequests.listDiseases(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(TAG, response.toString());
                try {
                    if (!response.optString("status").equals("200")) {
                        showToast(response.optString("msg"));
                        return;
                    }
                    List<DiseaseBean> diseases = new Gson().fromJson(response.getJSONArray("data").toString(),
                            new TypeToken<List<DiseaseBean>>() {
                            }.getType());
                    // The disease the form already holds shows checked.
                    for (DiseaseBean bean : diseases) {
                        bean.setSelectFlag(bean.getName() != null && bean.getName().equals(selectedName));
                    }
                    adapter.setItems(diseases);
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

    class DiseaseAdapter extends BaseAdapter {
        private Context context;
        private List<DiseaseBean> items = new ArrayList<>();

        DiseaseAdapter(Context context) {
            this.context = context;
        }

        void setItems(List<DiseaseBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_select_treat_item, null);
            }
            DiseaseBean bean = items.get(position);
            ((TextView) convertView.findViewById(R.id.select_item_text)).setText(bean.getName());
            convertView.findViewById(R.id.select_item_img).setVisibility(bean.getSelectFlag() ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
