/*
 * Shows the instruction sheet of one medicine as a list of titled sections; the medicine comes
 * from the "medicineId" intent extra. initView sets up the list and its adapter, then calls
 * getData. getData shows a loading indicator, requests the sections once, and hides the indicator
 * in both the success and the failure listener. The data array of a 200 reply is parsed with Gson
 * into DrugInstructionItemBean objects and passed to the inner adapter, which shows each title and
 * renders each content as HTML. An empty array shows the empty layout instead.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.entity.DrugInstructionItemBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DrugInstructionInfoActivity extends BaseActivity {
    @BindView(R.id.drug_instruction_info_recyclerView)
    RecyclerView myRecycleView;
    @BindView(R.id.item_drug_instruction_empty_layout)
    LinearLayout emptyView;

    private String logTag = "DrugInstructionInfoActivity==";
    private String medicineId;
    private DrugInstructionAdapter adapter;

    private void getData() {
        showLoading();
        ApiRequests.getMedicineRefIndex(medicineId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(logTag, response.toString());
                try {
                    JSONObject json = new JSONObject(response.toString());
                    // optString gives "" rather than null for a missing msg.
                    String msg = json.optString("msg");
                    if ("200".equals(json.optString("status"))) {//请求成功
                        // getJSONArray throws JSONException if data is missing or is not an array;
                        // the catch only prints, leaving the list and the empty layout unchanged.
                        JSONArray array = json.getJSONArray("data");
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the element type at runtime, so
                        // Gson builds DrugInstructionItemBean objects rather than generic maps.
                        Type type = new TypeToken<ArrayList<DrugInstructionItemBean>>() {
                        }.getType();
                        List<DrugInstructionItemBean> beanList = gson.fromJson(array.toString(), type);
                        if (beanList != null && beanList.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                            adapter.setData(beanList);
                        } else {
                            // An empty or null list only shows the empty layout; rows set earlier
                            // stay in the adapter.
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (msg != null) {
                            showToast(msg);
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
                // Only a toast is shown; the list and the empty layout keep their state.
                showToast("网络错误，请重试");
            }
        });
    }

    private void initView() {
        main_left_icon.setVisibility(View.VISIBLE);
        setTopTitle("药品说明书");
        medicineId = getIntent().getStringExtra("medicineId");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        myRecycleView.setLayoutManager(manager);
        // Nested scrolling is turned off so the list does not take part in nested scrolling with
        // its parent.
        myRecycleView.setNestedScrollingEnabled(false);
        adapter = new DrugInstructionAdapter(this);
        myRecycleView.setAdapter(adapter);
        getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drug_instruction_info_layout);
        ButterKnife.bind(this);
        initView();
    }

    public class DrugInstructionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Starts as an empty list so the count is 0 until setData runs.
         */
        private List<DrugInstructionItemBean> items = new ArrayList<>();
        private Context context;

        public DrugInstructionAdapter(Context context) {
            this.context = context;
        }

        private DrugInstructionItemBean getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            DrugInstructionItemBean item = getItem(position);
            // A null entry in the parsed array is left unbound.
            if (item == null) {
                return;
            }
            // onCreateViewHolder only creates this holder type, so the check passes for every
            // holder of this adapter.
            if (holder instanceof DrugInstructionViewHolder) {
                DrugInstructionViewHolder viewHolder = (DrugInstructionViewHolder) holder;
                viewHolder.titleView.setText(item.getTitle());
                // Html.fromHtml turns the content's markup into styled text, e.g. "<b>Dose</b>"
                // shows in bold.
                viewHolder.contentView.setText(Html.fromHtml(item.getContent()));
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself; passing parent still
            // gives the row layout params fitting it.
            return new DrugInstructionViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_drug_instruction_item, parent, false));
        }

        public void setData(List<DrugInstructionItemBean> beanList) {
            // The given list is kept by reference, not copied, and notifyDataSetChanged rebinds
            // every row.
            items = beanList;
            notifyDataSetChanged();
        }

        public class DrugInstructionViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            TextView contentView;

            public DrugInstructionViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.item_drug_instruction_title_tv);
                contentView = itemView.findViewById(R.id.item_drug_instruction_content_tv);
            }
        }
    }
}
