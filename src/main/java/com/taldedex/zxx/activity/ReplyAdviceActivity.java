package com.taldedex.zxx.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.entity.ReplyCauseBean;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.MyDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报/意见反馈: the user picks one cause from the server's cause list, writes a description and
 * submits both as a feedback message; on success the screen closes.
 */
public class ReplyAdviceActivity extends BaseActivity {
    EditText mReplyAdviceEdt;
    TextView mReplyTotalTxt;
    TextView mReplySubmitTxt;
    RecyclerView mCauseRecycleView;
    public ImageView leftIcon = null;

    private ReplyCauseAdapter adapter;
    private String selectedCode;
    private String selectedTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_advice_layout);
        ButterKnife.bind(this);
        initView();
        // Runs after initView so that adapter exists before the response can call adapter.setData.
        getData();
    }

    private void getData() {
        showLoading();
        // The long numeric string is the parent category id passed to listCategoryByParent; the
        // cause list shown comes from its children.
        ApiRequests.listCategoryByParent("10050090080000000", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("ReplyAdviceActivity==", response.toString());
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String msg = jsonObject.optString("msg");
                    String status = jsonObject.optString("status");
                    if (status.equals("200")) {
                        String data = jsonObject.getString("data");
                        // A JSON null for "data" comes back from getString as the text "null", so
                        // this check catches it and leaves the list empty without a toast.
                        if (data == null || "null".equals(data)) {
                            return;
                        }
                        JSONArray notes = jsonObject.getJSONArray("data");
                        Gson gson = new Gson();
                        Type type = new TypeToken<ArrayList<ReplyCauseBean>>() {
                        }.getType();
                        // Gson turns the array into ReplyCauseBean objects; a null result leaves
                        // the adapter's current list in place.
                        List<ReplyCauseBean> myEntities = gson.fromJson(notes.toString(), type);
                        if (myEntities != null) {
                            adapter.setData(myEntities);
                        }
                    } else {
                        // optString never returns null, so this branch always runs and a missing
                        // "msg" shows an empty toast rather than the fallback text.
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            showToast("暂无数据");
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body is only logged; loading was already dismissed above, so the
                    // screen stays usable.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                showToast("网路错误,请重试");

            }
        });
    }

    private void initView() {
        showView(main_left_icon);
        main_title.setText("意见反馈");
        mCauseRecycleView.addItemDecoration(new MyDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.divider));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mCauseRecycleView.setLayoutManager(manager);
        // Turned off so the list scrolls together with the surrounding layout instead of on its
        // own.
        mCauseRecycleView.setNestedScrollingEnabled(false);
        adapter = new ReplyCauseAdapter(this);
        mCauseRecycleView.setAdapter(adapter);
        // Updates the character counter as the user types and warns once the length reaches 300.
        mReplyAdviceEdt.addTextChangedListener(new TextWatcher() {

            private CharSequence lastText;
            private int maxLength = 300;


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the latest text for afterTextChanged; onTextChanged always runs first, so
                // lastText is set before it is read.
                lastText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // number is the count still left, for example 300 - 280 = 20; at 300 or more it is
                // 0 or below and the toast fires on every further edit.
                int number = maxLength - lastText.length();
                mReplyTotalTxt.setText(String.valueOf(lastText.length()));
                if (number <= 0) {
                    showToast("最多输入300个字哦~");
                }
            }
        });
        mReplySubmitTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cause must be chosen first; selectedCode is set only by tapping a list item.
                if (TextUtils.isEmpty(selectedCode)) {
                    showToast("请选择反馈类型");
                    return;
                }
                if (TextUtils.isEmpty(mReplyAdviceEdt.getText().toString().trim())) {
                    showToast("请输入反馈的具体内容");
                    return;
                }
                submitReport();
            }
        });
    }

    /**
     * Sends the temp user, user and login ids from spt together with the chosen cause and the
     * trimmed text, which the click handler has already checked is not empty.
     */
    private void submitReport() {
        showLoading();
        ApiRequests.submitFeedbackMessage(spt.getTempUserId(), spt.getTempMemberName(), spt
                        .getUserId(), spt.getLoginName(), selectedCode, selectedTitle, mReplyAdviceEdt
                .getText()
                .toString()
                .trim
                        (), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtil.logDebug("ReplyAdviceActivity==", response.toString());
                        dismissLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            String msg = jsonObject.optString("msg");
                            String status = jsonObject.optString("status");
                            if (status.equals("200")) {
                                showToast("提交成功");
                                finish();
                            } else {
                                if (msg != null) {
                                    showToast(msg);
                                } else {
                                    showToast("提交失败");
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
                        showToast("网路错误,请重试");

                    }
                }
        );
    }

    /**
     * Lists the report causes and keeps at most one selected, storing its code and title in the
     * outer activity's fields.
     */
    public class ReplyCauseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context context;
        private List<ReplyCauseBean> causes = new ArrayList<>();

        public ReplyCauseAdapter(Context context) {
            this.context = context;
        }

        private ReplyCauseBean getItem(int position) {
            return causes.get(position);
        }

        public List<ReplyCauseBean> getData() {
            return causes;
        }

        @Override
        public int getItemCount() {
            return causes.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ReplyCauseBean item = getItem(position);
            final ReplyCauseViewHolder viewHolder = (ReplyCauseViewHolder) holder;
            // A null entry from the server keeps the row's recycled look and gets no click
            // handler.
            if (item != null) {
                if (item.getSelected()) {
                    viewHolder.checkImg.setImageDrawable(context.getResources().getDrawable(R.drawable
                            .circle_blue_ok_blue_line_icon));
                } else {
                    viewHolder.checkImg.setImageDrawable(context.getResources().getDrawable(R.drawable
                            .circle_white_grey_line_icon));
                }
                viewHolder.causeText.setText(item.getTitle());
                viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    //点击事件
                    @Override
                    public void onClick(View v) {
                        // Clears every flag before marking the tapped item, so that only one cause
                        // stays selected.
                        for (ReplyCauseBean bean : getData()) {
                            if (bean != null) {
                                bean.setSelected(false);
                            }
                        }
                        selectedCode = item.getCode();
                        selectedTitle = item.getTitle();
                        item.setSelected(true);
                        // Redraws the whole list because the previously selected row can be
                        // anywhere in it.
                        notifyDataSetChanged();
                    }
                });

            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ReplyCauseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_reply_advice_layout,
                    parent, false));
        }

        public void setData(List<ReplyCauseBean> list) {
            // Keeps the given list itself, not a copy, and the selection flags are written
            // straight onto its beans.
            causes = list;
            notifyDataSetChanged();
        }

        public class ReplyCauseViewHolder extends RecyclerView.ViewHolder {

            TextView causeText;
            ImageView checkImg;
            LinearLayout itemLayout;

            public ReplyCauseViewHolder(View itemView) {
                super(itemView);
                causeText = (TextView) itemView.findViewById(R.id.reply_advice_item_select_cause_tv);
                checkImg = (ImageView) itemView.findViewById(R.id.reply_advice_item_select_img);
                itemLayout = (LinearLayout) itemView.findViewById(R.id.reply_advice_item_layout);
            }
        }


    }
}
