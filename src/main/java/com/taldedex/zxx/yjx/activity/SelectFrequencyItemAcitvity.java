/*
 * Shows the frequency items for a given hisId and puts a check icon on the item passed in as
 * "selected". onCreate binds the views and calls initView, which reads both extras and attaches
 * the adapter with the preselected item, then calls loadItems. loadItems shows a loading
 * indicator, fetches the list and hands it to the adapter, which draws each row and flags the one
 * whose id matches. A row tap takes its item from the adapter's list and closes the screen with
 * it.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.entity.SelectItemBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single-choice list of frequency items loaded by getHisDictFrequency. The tapped item is returned
 * as the "select" extra with RESULT_OK.
 */
public class SelectFrequencyItemAcitvity extends BaseActivity{
    @BindView(R.id.select_team_list_listview)
    ListView listView;
    @BindView(R.id.select_team_list_empty)
    ImageView emptyView;
    private FrequencyItemAdapter adapter;
    /**
     * From the "selected" extra; when absent, no row is marked at first.
     */
    private SelectItemBean preselectedItem;
    private SelectItemBean chosenItem;

    private List<SelectItemBean> items = new ArrayList<>();
    private String hisId;
    private String tag = "SelectRequestItemAcitvity==";

    private void initView() {
        showView(main_left_icon);
        main_title.setText("频率");
        if (getIntent().getSerializableExtra("selected")!=null)
            preselectedItem = (SelectItemBean)getIntent().getSerializableExtra("selected");
        hisId = getIntent().getStringExtra("hisId");
        adapter = new FrequencyItemAdapter(this);
        listView.setAdapter(adapter);
        // Set before loading so that the rows drawn after the reply already compare against this
        // item.
        if (preselectedItem != null) {
            adapter.setSelectedItem(preselectedItem);
        }
        loadItems();
    }

    private void loadItems() {
        showLoading();
        ApiRequests.getHisDictFrequency(hisId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(tag, response.toString());
                // Dismissed before parsing, so a JSONException below cannot leave the indicator
                // showing.
                dismissLoading();
                try {
                    JSONObject requestObj = new JSONObject(response.toString());
                    if (requestObj.getString("status").equals("200")) {
                        JSONArray data = requestObj.getJSONArray("data");
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic element type, so Gson builds
                        // SelectItemBean objects rather than maps.
                        Type listType = new TypeToken<ArrayList<SelectItemBean>>() {
                        }.getType();
                        items = gson.fromJson(data.toString(), listType);//解析出来的数据
                        // emptyView is hidden only when a list was parsed; a non-200 reply or a
                        // network error leaves it as it was.
                        if (items != null) {
                            emptyView.setVisibility(View.GONE);
                            adapter.setItems(items);
                        } else {
                            showToast("暂无数据");
                        }
                    } else {
                        // getString throws JSONException if "msg" is absent, and the catch below
                        // then prints the trace without showing a toast.
                        String msg = requestObj.getString("msg");
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            showToast("暂无数据");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                showToast("暂无数据");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_team_layout);
        ButterKnife.bind(this);
        initView();
    }

    @OnItemClick(R.id.select_team_list_listview)
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The position indexes the adapter's list, which is the list on screen, so the tapped row
        // and the returned item match.
        chosenItem = adapter.getItems().get(position);
        Intent intent = new Intent();
        intent.putExtra("select", chosenItem);
        setResult(RESULT_OK, intent);
        finish();
    }

    public class FrequencyItemAdapter extends BaseAdapter{
        /**
         * Starts empty, so getCount is 0 until a reply arrives.
         */
        private List<SelectItemBean> items = new ArrayList<>();
        private String placeholder = "";
        private Context context;

        /**
         * Compared by id against each row in getView.
         */
        private SelectItemBean selectedOption;

        public FrequencyItemAdapter(Context c) {
            context = c;
        }

        public List<SelectItemBean> getItems() {
            return items;
        }

        public void setItems(List<SelectItemBean> items) {
            // Keeps the caller's list itself, then asks the list view to redraw.
            this.items = items;
            notifyDataSetChanged();
        }

        public void setSelectedItem(SelectItemBean item) {
            this.selectedOption = item;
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
            // A row's position doubles as its id.
            return position;
        }

        @Override
        public View getView(final int position, View v, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row already carries its ViewHolder in its tag, so views are looked up
            // only when a new row is inflated.
            if (v == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.adapter_select_item, null);
                holder = new ViewHolder();
                holder.nameText = v.findViewById(R.id.select_item);
                holder.checkIcon = v.findViewById(R.id.select_item_right_img);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            SelectItemBean p = (SelectItemBean) getItem(position);
            // Rows with a null id are never matched. A match sets the bean's own flag, which this
            // code never clears, so the mark stays with that bean. Example: a preselected id "3"
            // and rows with ids "1" and "3" put the check icon on the second row.
            if (p.getId()!=null &&selectedOption != null) {
                if (p.getId().equals(selectedOption.getId())) {
                    p.setSelectFlag(true);
                }
            }
            // Both branches set visibility because a recycled row may still show the previous
            // row's icon.
            if (p.getSelectFlag()) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.checkIcon.setVisibility(View.GONE);
            }
            holder.nameText.setText(p.getName());
            return v;
        }

        class ViewHolder {
            TextView nameText;
            ImageView checkIcon;
        }
    }
}
