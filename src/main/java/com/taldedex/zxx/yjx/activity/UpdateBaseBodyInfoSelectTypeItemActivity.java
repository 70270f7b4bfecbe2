/*
 * Lets a member pick one option for a questionnaire item and store it, in a mode set by the "flag"
 * extra: "update" edits or deletes an existing record through the buttons in editLayout, while any
 * other value adds a new record through the title-bar save action. On the first layout pass and on
 * each pull-to-refresh, getData loads the item's options into SelectTypeAdapter and checks the one
 * whose id matches selectId. Row taps in the adapter write selectId and selectedTitle, the shared
 * state that saveRecord and updateRecord send. Each successful add, edit or delete posts two
 * refresh events on EventBus and closes the screen.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.app.EventTracker;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.yjx.entity.QuestionOptionItemBean;
import com.taldedex.zxx.yjx.entity.RefreshBasePhysiologicalInfoEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshBaseBodyItemRecordListEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three bound views are filled by ButterKnife in onCreate, so none of them may be used before
 * that call.
 */
public class UpdateBaseBodyInfoSelectTypeItemActivity extends BaseActivity {

    @BindView(R.id.base_body_select_type_item_recyclerView)
    RecyclerView myRecycleView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.base_body_item_modify_edit_layout)
    LinearLayout editLayout;

    private String title;
    /**
     * flag picks the mode; only the exact string "update" means edit, and anything else, including
     * a missing extra, means add.
     */
    private String flag;
    /**
     * recordId is read only in update mode and memberId only in add mode, so each stays null in
     * the other mode.
     */
    private String recordId;
    private String itemId;
    private String memberId;
    private SelectTypeAdapter adapter;
    /**
     * selectedTitle and selectId hold the current choice. In update mode selectId starts from the
     * intent and selectedTitle is filled only when a loaded option matches it. A row tap
     * overwrites both.
     */
    private String selectedTitle;
    private String selectId;

    private String logTag = "UpdateBaseBodyInfoSelectTypeItemAct==";

    /**
     * Fetches the options for itemId and hands them to the adapter; both callbacks turn the
     * spinner off first, so it stops whether the request succeeds or fails.
     */
    private void getData() {
        ApiRequests.getQuestionnaireItemOptions(itemId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mSwipeLayout.setRefreshing(false);
                LogUtil.logDebug(logTag, response.toString());
                try {
                    JSONObject obj = new JSONObject(response.toString());
                    String msg = obj.optString("msg");
                    String status = obj.optString("status");
                    // Only the string status "200" counts as success; any other status shows the
                    // server's msg text. A missing data array throws JSONException, which is only
                    // printed and leaves the list as it was.
                    if ("200".equals(status)) {
                        JSONArray dataArr = obj.getJSONArray("data");
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic element type, so Gson builds
                        // QuestionOptionItemBean objects rather than generic maps.
                        Type listType = new TypeToken<ArrayList<QuestionOptionItemBean>>() {
                        }.getType();
                        List<QuestionOptionItemBean> list = gson.fromJson(dataArr.toString(), listType);
                        if (list != null) {
                            // The edit and delete buttons appear only after options arrive in
                            // update mode, so they stay hidden if loading fails.
                            if("update".equals(flag)){
                                editLayout.setVisibility(View.VISIBLE);
                            }
                            if(list.size() > 0){
                                for (QuestionOptionItemBean bean:list) {
                                    // Checks the option whose id string equals selectId and
                                    // remembers its title. For example, selectId "7" checks the
                                    // option with id "7" and copies its title into selectedTitle.
                                    // With no match, nothing is checked and selectedTitle keeps
                                    // its old value.
                                    if((bean.getId() +"").equals(selectId)){
                                        selectedTitle = bean.getTitle();
                                        bean.setSelectFlag(true);
                                    }
                                }
                                adapter.setData(list);
                            }else {
                                // An empty result still goes to the adapter so that rows from an
                                // earlier load are cleared.
                                list.clear();
                                adapter.setData(list);
                            }

                        } else {
                            list.clear();
                            adapter.setData(list);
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
                mSwipeLayout.setRefreshing(false);
                // The message means "network error, please retry"; the current list is left on
                // screen.
                showToast("网络错误，请重试");
            }
        });
    }

    /**
     * Reads the intent extras and sets up the title bar for the mode before wiring the list; it
     * uses bound views, so it must run after ButterKnife.bind.
     */
    private void initView() {
        flag = getIntent().getStringExtra("flag");
        title = getIntent().getStringExtra("title");
        itemId = getIntent().getStringExtra("itemId");
        if ("update".equals(flag)) {
            recordId = getIntent().getStringExtra("id");
            // selectId only seeds the check mark here; getData applies it once the options load.
            selectId = getIntent().getStringExtra("selectId");
            showView(main_left_icon);
            setTopTitle("修改");
        } else {
            memberId = getIntent().getStringExtra("memberId");
            showView(main_left_icon, up_info);
            up_info.setText("保存");
            main_right_layout.setEnabled(true);
            setTopTitle("新增");
            main_right_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Add mode never reads selectId from the intent, so it stays empty until the
                    // user taps a row, and saving is refused until then.
                    if (!TextUtils.isEmpty(selectId)) {
                        saveRecord();
                    } else {
                        showToast(title + "选择不能为空");
                    }
                }
            });
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        myRecycleView.setLayoutManager(layoutManager);
        myRecycleView.setNestedScrollingEnabled(false);
        // The adapter is created before any load, so getData always has a target; it starts with
        // an empty list.
        adapter = new SelectTypeAdapter(UpdateBaseBodyInfoSelectTypeItemActivity.this);
        myRecycleView.setAdapter(adapter);
        mSwipeLayout.setColorSchemeColors(0xff437845, 0xffe44f98, 0xff2fac21); //设置进度动画的颜色
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeLayout.setRefreshing(true);
                getData();
            }
        });
        // Starts the first load at the first layout pass and removes itself at once, so later
        // layout passes don't reload. The spinner is turned on by hand, just as a manual pull
        // would show it.
        mSwipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mSwipeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mSwipeLayout.setRefreshing(true);
                getData();
            }
        });
    }

    /**
     * Creates a new record for memberId and itemId with the chosen option's id and title and the
     * item title. The loading indicator is dismissed in both callbacks.
     */
    private void saveRecord() {
        showLoading();
        ApiRequests.updateMemberBodyInfo(memberId, itemId, "0", selectId, "", selectedTitle, title,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(logTag, response.toString());
                try {
                    JSONObject obj = new JSONObject(response.toString());
                    String status = obj.optString("status");
                    // On status "200" it reports the choice to EventTracker as "physiological" and
                    // posts both refresh events so listening screens reload. It then finishes.
                    if (status.equals("200")) {
                        Map<String, Object> attributes = new HashMap<>();
                        attributes.put("itemName", title);
                        attributes.put("itemId", itemId);
                        attributes.put("itemValue", selectedTitle);
                        EventTracker.getInstance().trackEvent("physiological", attributes);
                        EventBus.getDefault().post(new RefreshBaseBodyItemRecordListEvent("refresh"));
                        EventBus.getDefault().post(new RefreshBasePhysiologicalInfoEvent("refresh"));
                        UpdateBaseBodyInfoSelectTypeItemActivity.this.finish();
                    } else {
                        // Any other status shows the server's message and keeps the screen open so
                        // the user can try again.
                        showToast(obj.optString("msg"));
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

    /**
     * Deletes the record recordId. On success it tracks "physiologicalDelete" with the record id
     * and the last selected value, posts the same two refresh events as saving, and closes.
     */
    private void deleteRecord() {
        showLoading();
        ApiRequests.deletePhysiologicalHistory(recordId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(logTag, response.toString());
                try {
                    JSONObject obj = new JSONObject(response.toString());
                    String status = obj.optString("status");
                    if (status.equals("200")) {
                        Map<String, Object> attributes = new HashMap<>();
                        attributes.put("itemName", title);
                        attributes.put("itemId", itemId);
                        attributes.put("recordId", recordId);
                        attributes.put("itemValue", selectedTitle);
                        EventTracker.getInstance().trackEvent("physiologicalDelete", attributes);
                        EventBus.getDefault().post(new RefreshBaseBodyItemRecordListEvent("refresh"));
                        EventBus.getDefault().post(new RefreshBasePhysiologicalInfoEvent("refresh"));
                        UpdateBaseBodyInfoSelectTypeItemActivity.this.finish();
                    } else {
                        showToast(obj.optString("msg"));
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

    /**
     * Changes the existing record recordId to the current choice. Unlike saveRecord it sends
     * neither memberId nor itemId. It tracks under the same "physiological" name as a new record
     * but adds recordId.
     */
    private void updateRecord(){
        showLoading();
        ApiRequests.editPhysiologicalHistory(recordId, selectId, selectedTitle,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(logTag, response.toString());
                try {
                    JSONObject obj = new JSONObject(response.toString());
                    String status = obj.optString("status");
                    if (status.equals("200")) {
                        Map<String, Object> attributes = new HashMap<>();
                        attributes.put("itemName", title);
                        attributes.put("itemId", itemId);
                        attributes.put("recordId", recordId);
                        attributes.put("itemValue", selectedTitle);
                        EventTracker.getInstance().trackEvent("physiological", attributes);
                        EventBus.getDefault().post(new RefreshBaseBodyItemRecordListEvent("refresh"));
                        EventBus.getDefault().post(new RefreshBasePhysiologicalInfoEvent("refresh"));
                        UpdateBaseBodyInfoSelectTypeItemActivity.this.finish();
                    } else {
                        showToast(obj.optString("msg"));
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

    /**
     * Handles the save and delete buttons inside editLayout, which is shown only in update mode;
     * taps reach here through the listeners set at bind time.
     */
    @OnClick({R.id.base_body_item_modify_save_btn,R.id.base_body_item_modify_del_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_body_item_modify_save_btn:
                // The empty-choice check matches add mode, but here selectId is normally already
                // set from the intent.
                if (!TextUtils.isEmpty(selectId)) {
                    updateRecord();
                } else {
                    showToast(title + "选择不能为空");
                }
                break;
            case R.id.base_body_item_modify_del_btn:
                // Delete asks for confirmation first. Only the confirm callback calls
                // deleteRecord, and both choices close the dialog.
                final SimpleSelectDialog dialog = new SimpleSelectDialog(this, "确认删除吗?", "确定", "取消");
                dialog.show();
                dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                    @Override
                    public void doCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void doConfirm() {
                        deleteRecord();
                        dialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * The order matters: the layout must be set before ButterKnife binds its views, and binding
     * must finish before initView touches them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_body_info_select_type_item_layout);
        ButterKnife.bind(this);
        initView();

    }

    /**
     * Single-choice list over QuestionOptionItemBean. As a non-static inner class it writes the
     * tapped choice straight into the enclosing activity's selectId and selectedTitle.
     */
    public class SelectTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        /**
         * Starts empty, so getItemCount returns 0 and nothing is drawn before the first load.
         */
        private List<QuestionOptionItemBean> items = new ArrayList<>();

        public SelectTypeAdapter(Context context) {
            this.context = context;
        }

        private QuestionOptionItemBean getItem(int position) {
            return items.get(position);
        }

        public List<QuestionOptionItemBean> getData() {
            return items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final QuestionOptionItemBean item = getItem(position);
            if (item != null) {
                if (holder instanceof ItemViewHolder) {
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    // Visibility is set in both branches because reused holders may still show the
                    // check mark from a previous row.
                    if (item.getSelectFlag()) {
                        itemViewHolder.checkIcon.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder.checkIcon.setVisibility(View.GONE);
                    }
                    itemViewHolder.titleView.setText(item.getTitle());
                    itemViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears every option's flag before setting the tapped one, so at most
                            // one stays checked. It then rebinds all rows to redraw the check
                            // marks.
                            for (QuestionOptionItemBean itemBean : getData()) {
                                itemBean.setSelectFlag(false);
                            }
                            item.setSelectFlag(true);
                            selectedTitle = item.getTitle();
                            selectId = item.getId();
                            notifyDataSetChanged();
                        }
                    });
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_select_item, parent, false));
        }

        /**
         * Keeps the caller's list object itself, so the rows show the flags as they stand in that
         * same list.
         */
        public void setData(List<QuestionOptionItemBean> list) {
            items = list;
            notifyDataSetChanged();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            ImageView checkIcon;
            LinearLayout itemLayout;

            public ItemViewHolder(View view) {
                super(view);
                titleView = (TextView) view.findViewById(R.id.select_item);
                checkIcon = (ImageView) view.findViewById(R.id.select_item_right_img);
                itemLayout = (LinearLayout) view.findViewById(R.id.select_item_layout);

            }
        }
    }
}
