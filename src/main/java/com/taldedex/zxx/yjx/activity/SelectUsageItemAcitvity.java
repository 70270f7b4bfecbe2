/*
 * Lets the user pick a usage entry from a list fetched for the hisId passed in the Intent. The
 * server reply's "data" array is parsed with Gson into SelectItemBean objects and handed to
 * ItemAdapter. ItemAdapter shows a check image on the entry whose id matches the "selected" extra.
 * Tapping a row returns that bean under "select" with RESULT_OK and closes the screen.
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

public class SelectUsageItemAcitvity extends BaseActivity {
    @BindView(R.id.select_team_list_listview)
    ListView listView;

    @BindView(R.id.select_team_list_empty)
    ImageView emptyView;

    private String hisId;
    private SelectItemBean clickedItem;
    private List<SelectItemBean> items = new ArrayList<>();
    private ItemAdapter adapter;
    private SelectItemBean selectedItem;
    private String logTag = "SelectUsageItemAcitvity==";

    private void initView(){
        showView(main_left_icon);
        main_title.setText("用法");
        hisId = getIntent().getStringExtra("hisId");

        // The null check guards the cast; without a "selected" extra the list shows no preset
        // check.
        if (getIntent().getSerializableExtra("selected") != null){
            selectedItem = (SelectItemBean) getIntent().getSerializableExtra("selected");
        }
        adapter = new ItemAdapter(this);
        listView.setAdapter(adapter);

        // Set before loading so the first getView after data arrives can already mark the matching
        // row.
        if (selectedItem != null){
            adapter.setSelectedItem(selectedItem);
        }

        loadItems();
    }

    private void loadItems(){
        // Every path that reaches a callback dismisses this indicator.
        showLoading();
        ApiRequests.getHisDictUsage(hisId,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtil.logDebug(logTag, response.toString());
                        dismissLoading();
                        try {
                            JSONObject object = new JSONObject(response.toString());
                            // getString coerces numbers to text, so a numeric status of 200 also
                            // equals "200". A missing key throws JSONException, caught below.
                            String status = object.getString("status");
                            if (status.equals("200")){
                                JSONArray value = object.getJSONArray("data");
                                Gson gson = new Gson();
                                //获取type
                                Type type = new TypeToken<ArrayList<SelectItemBean>>() {
                                }.getType();
                                // An empty "data" array yields an empty, non-null list, so the
                                // empty image is still hidden and the list shows no rows.
                                items = gson.fromJson(value.toString(), type);
                                if (items != null){
                                    emptyView.setVisibility(View.GONE);
                                    adapter.setItems(items);
                                }else{
                                    showToast("暂无数据");
                                }
                            }else {
                                // If "msg" is absent, getString throws and the catch below only
                                // prints the trace, with no toast.
                                String msg = object.getString("msg");
                                if (msg != null){
                                    showToast(msg);
                                }else{
                                    showToast("暂无数据");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley failure, such as no connection or an error status, ends the
                        // same way as an empty reply.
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        // position indexes the adapter's own list, which is the list last passed to setItems.
        clickedItem = adapter.getItems().get(position);
        Intent intent = new Intent();
        // The bean travels as a Serializable extra; the caller reads it under "select", not the
        // incoming "selected" key.
        intent.putExtra("select", clickedItem);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Inner adapter over SelectItemBean rows. It marks rows matching the preselected id and reuses
     * row views through a ViewHolder.
     */
    public class ItemAdapter extends BaseAdapter{
        private List<SelectItemBean> items = new ArrayList<>();
        private SelectItemBean selectedItem;
        private String keyword = "";
        private Context context;

        public ItemAdapter(Context context) {
            this.context = context;
        }

        public List<SelectItemBean> getItems() {
            return items;
        }

        public void setItems(List<SelectItemBean> items) {
            // Keeps the caller's list, not a copy, so the activity and the adapter share one list.
            this.items = items;
            notifyDataSetChanged();
        }

        public void setSelectedItem(SelectItemBean item){
            this.selectedItem = item;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Row ids are just positions, so they change if the list is reordered.
            return i;
        }

        @Override
        public View getView(final int i, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Inflates and caches child lookups only for new rows; recycled rows reuse the holder
            // stored in their tag.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.adapter_select_item, null);
                holder = new ViewHolder();
                holder.textView = convertView.findViewById(R.id.select_item);
                holder.imageView = convertView.findViewById(R.id.select_item_right_img);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            SelectItemBean item = (SelectItemBean) getItem(i);
            // A match sets selectFlag on the bean itself and nothing clears it. Once a row is
            // marked it stays marked across redraws. Rows with a null id are never matched but
            // still show a flag that came in from the JSON.
            if (item.getId()!= null) {
                if (selectedItem != null) {
                    if (item.getId().equals(selectedItem.getId())) {
                        item.setSelectFlag(true);
                    }
                }
            }
            // Visibility is set in both branches because a recycled row may still show the check
            // from a previous item.
            if (item.getSelectFlag()){
                holder.imageView.setVisibility(View.VISIBLE);
            }else{
                holder.imageView.setVisibility(View.GONE);
            }
            holder.textView.setText(item.getName());
            return convertView;
        }
        class ViewHolder{
            TextView textView;
            ImageView imageView;
        }
    }
}
