/*
 * Adds a new reading for one body-measurement item, or shows an existing record for editing and
 * deletion, choosing the mode from the intent's "flag" extra. initView reads the extras,
 * applyItemType sets the item name, input type and title, and then the update or add branch
 * configures the screen. Adding goes through saveNewItem; in update mode the save button calls
 * updateItem, and the delete button calls deleteItem after confirmation. Each request treats a
 * "status" of "200" as success, posts two refresh events on the EventBus and finishes; other
 * statuses show the response's "msg", and any network error shows a fixed message.
 */
package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.app.EventTracker;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.app.EventTracker;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.DateSelectDialog;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.yjx.entity.RefreshBasePhysiologicalInfoEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshBaseBodyItemRecordListEvent;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新或新增 身高、体重、心率、呼吸、体温、腰围、臀围、尿量
 *
 */
public class UpdateBaseBodyInfoItemActivity extends BaseActivity {
    /**
     * Tag passed to LogUtil with the raw response body each request logs.
     */
    private String logTag = "UpdateBaseBodyInfoItemActivity==";

    @BindView(R.id.base_body_item_modify_edit_layout)
    LinearLayout editLayout;
    @BindView(R.id.add_member_info_edt)
    EditText mMemberTxtEdt;
    @BindView(R.id.add_member_info_delete_img)
    RelativeLayout mDeleteImgLayout;
    @BindView(R.id.base_body_info_record_time_layout)
    LinearLayout timeLayout;
    @BindView(R.id.base_body_info_record_time_tv)
    TextView timeTV;
    @BindView(R.id.base_body_info_item_time_arrow_layout)
    RelativeLayout timeArrowLayout;

    /**
     * "update" selects the view, edit and delete mode; any other value, including a missing extra,
     * selects add mode.
     */
    private String flag;
    private String title;
    /**
     * Chooses itemName and the keyboard type in applyItemType, and is sent with new readings and
     * tracking events.
     */
    private String itemId;
    /**
     * Existing value shown in update mode; updateItem sends it while the field is locked, and
     * deleteItem reports it.
     */
    private String defaultValue;
    /**
     * Read only in update mode; identifies the record for edit and delete, so it stays null in add
     * mode.
     */
    private String recordId;
    /**
     * Read only in add mode; identifies whose reading saveNewItem creates.
     */
    private String memberId;
    private String recordTime;
    private String unit;
    /**
     * Starts empty, so an itemId that applyItemType does not match leaves a blank name in titles
     * and tracked events rather than null.
     */
    private String itemName="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_body_info_item_layout);
        // Binding must come after setContentView, because the lookup searches the content view,
        // and before initView, which uses every bound field.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        flag = getIntent().getStringExtra("flag");
        title = getIntent().getStringExtra("title");
        itemId = getIntent().getStringExtra("itemId");
        recordTime = getIntent().getStringExtra("recordTime");
        unit = getIntent().getStringExtra("unit");

        // Must run after flag, itemId and unit are read, since it uses all three to pick the title
        // and input type.
        applyItemType();

        if ("update".equals(flag)) {
            defaultValue = getIntent().getStringExtra("default");
            recordId = getIntent().getStringExtra("id");
            showView(main_left_icon);
            editLayout.setVisibility(View.VISIBLE);
            // The field is locked, the time row disabled and its arrow hidden only when a
            // non-empty default exists; without one, the field stays editable and the time row
            // clickable. Example: default "65" with unit "kg" displays "  65 kg".
            if (defaultValue != null && !defaultValue.isEmpty()) {
                if (!TextUtils.isEmpty(unit)){
                    mMemberTxtEdt.setText("  "+defaultValue+" "+unit);
                }else {
                    mMemberTxtEdt.setText("  "+defaultValue);
                }
                mMemberTxtEdt.setEnabled(false);
                if (!TextUtils.isEmpty(recordTime)){
                    timeTV.setText(recordTime);
                }
                timeLayout.setEnabled(false);
                timeArrowLayout.setVisibility(View.INVISIBLE);
            }


        } else {
            // Add mode makes the header's right button the save action and starts the record time
            // at the current minute.
            memberId = getIntent().getStringExtra("memberId");
            showView(main_left_icon, up_info);
            up_info.setText("保存");
            main_right_layout.setEnabled(true);
            main_right_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an exactly empty string is refused here; text of spaces passes and is
                    // sent as typed.
                    if (!mMemberTxtEdt.getText().toString().isEmpty()) {
                        saveNewItem();
                    } else {
                        showToast(title+"不能为空");
                    }
                }
            });
            timeTV.setText(DateUtils.getNowMinute());
        }
        // The clear button empties the text in either mode; the watcher below then hides the
        // button.
        mDeleteImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMemberTxtEdt.setText("");
            }
        });

        mMemberTxtEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the trimmed text is non-empty, so
                // whitespace-only input hides it.
                if (s.toString().trim().length() > 0) {
                    mDeleteImgLayout.setVisibility(View.VISIBLE);
                } else {
                    mDeleteImgLayout.setVisibility(View.GONE);
                }
            }
        });

        // 输入框获取焦点
        mMemberTxtEdt.setFocusable(true);
        mMemberTxtEdt.setFocusableInTouchMode(true);
        mMemberTxtEdt.requestFocus();
    }

    /**
     * Sends the field text untrimmed, with the displayed time string as the record time; the
     * tracking event records the trimmed text instead.
     */
    private void saveNewItem() {
        showLoading();

        ApiRequests.updateMemberBodyInfo(memberId, itemId, "0", mMemberTxtEdt.getText().toString(), timeTV.getText().toString(), "", itemName, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                dismissLoading();
                LogUtil.logDebug(logTag, json.toString());
                try {
                    // Re-parses the response's string form; a JSONException here is only printed,
                    // and because loading was already dismissed the screen simply stays open.
                    JSONObject jsonobject = new JSONObject(json.toString());
                    // optString gives "" for a missing status, which falls into the error branch
                    // and shows whatever "msg" holds, possibly an empty string.
                    String status = jsonobject.optString("status");
                    if (status.equals("200")) {
                        Map<String,Object> PhysiologicalMap=new HashMap<>();
                        PhysiologicalMap.put("itemName",itemName);
                        PhysiologicalMap.put("itemId",itemId);
                        PhysiologicalMap.put("itemValue",mMemberTxtEdt.getText().toString().trim());
                        EventTracker.getInstance().trackEvent("physiological",PhysiologicalMap);

                        // Both refresh events are posted before finish, so their subscribers are
                        // notified even as this screen closes.
                        EventBus.getDefault().post(new RefreshBaseBodyItemRecordListEvent("refresh"));
                        EventBus.getDefault().post(new RefreshBasePhysiologicalInfoEvent("refresh"));
                        UpdateBaseBodyInfoItemActivity.this.finish();
                    } else {
                        showToast(jsonobject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Every Volley failure, whatever its cause, ends loading and shows the no_network
                // string.
                dismissLoading();
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    /**
     * Depends on recordId, so it is reachable only from the confirm dialog in update mode; the
     * tracking event reports defaultValue, the value shown when the screen opened.
     */
    private void deleteItem(){
        showLoading();
        ApiRequests.deletePhysiologicalHistory(recordId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                dismissLoading();
                LogUtil.logDebug(logTag, json.toString());
                try {
                    JSONObject jsonobject = new JSONObject(json.toString());
                    String status = jsonobject.optString("status");
                    if (status.equals("200")) {
                        Map<String,Object> PhysiologicalDeleteMap=new HashMap<>();
                        PhysiologicalDeleteMap.put("itemName",itemName);
                        PhysiologicalDeleteMap.put("itemId",itemId);
                        PhysiologicalDeleteMap.put("recordId",recordId);
                        PhysiologicalDeleteMap.put("itemValue",defaultValue);
                        EventTracker.getInstance().trackEvent("physiologicalDelete",PhysiologicalDeleteMap);

                        EventBus.getDefault().post(new RefreshBaseBodyItemRecordListEvent("refresh"));
                        EventBus.getDefault().post(new RefreshBasePhysiologicalInfoEvent("refresh"));
                        UpdateBaseBodyInfoItemActivity.this.finish();
                    } else {
                        showToast(jsonobject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoading();
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    /**
     * Sets each known itemId to its name, with decimal input for some items and integer-only input
     * for others; an unknown id keeps the layout's input type and an empty name. The title then
     * becomes the name plus a detail suffix in update mode, or an add prefix plus the name in add
     * mode, with "(unit)" appended when unit is non-empty; for example, unit "kg" ends the title
     * with "(kg)".
     */
    private void applyItemType(){
        if ("77".equals(itemId)) {
            itemName = "身高";
            mMemberTxtEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        else if ("78".equals(itemId)) {
            itemName = "体重";
            mMemberTxtEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        else if ("171".equals(itemId)) {
            itemName = "心率";
            mMemberTxtEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        else if ("172".equals(itemId)) {
            itemName = "呼吸";
            mMemberTxtEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        else if ("170".equals(itemId)) {
            itemName = "体温";
            mMemberTxtEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }else if ("173".equals(itemId)) {
            itemName = "腰围";
            mMemberTxtEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }else if ("174".equals(itemId)) {
            itemName = "臀围";
            mMemberTxtEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }else if ("14470".equals(itemId)) {
            itemName = "尿量";
            mMemberTxtEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        if ("update".equals(flag)) {
            setTopTitle(itemName + "详情");
        } else {
            if (!TextUtils.isEmpty(unit)){
                setTopTitle("新增" + itemName + "("+unit+")");
            }else {
                setTopTitle("新增" + itemName);
            }
        }
    }

    /**
     * All three clicks arrive here through the debouncing listeners that the binding class
     * attaches.
     */
    @OnClick({R.id.base_body_item_modify_del_btn, R.id.base_body_item_modify_save_btn,R.id.base_body_info_record_time_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_body_item_modify_del_btn:
                // Deletion waits for confirmation; cancelling only closes the dialog.
                final SimpleSelectDialog dialog = new SimpleSelectDialog(this, "确认删除吗?", "确定", "取消");
                dialog.show();
                dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {

                    @Override
                    public void doCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void doConfirm() {
                        // The request starts before the dialog closes; its result arrives later
                        // through the callbacks in deleteItem.
                        deleteItem();
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.base_body_item_modify_save_btn:
                // The update sends the field's text while it is editable; a locked field shows
                // spaces and the unit around the value, so the default value is sent instead.
                updateItem();
                break;
            case R.id.base_body_info_record_time_layout:
                showTimePicker();
                break;
        }
    }

    private void showTimePicker(){
        final DateSelectDialog dialog = new DateSelectDialog(this, timeTV.getText().toString(), true);
        dialog.show();
        dialog.setClickListener(new DateSelectDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String currentTime) {
                try {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date date;
                    date = dateFormat.parse(currentTime);
                    // Formatting the parsed date back rewrites the choice in the yyyy-MM-dd HH:mm
                    // pattern before it is displayed.
                    String bookingtimes = dateFormat.format(date);
                    long time1 = date.getTime();
                    // Both times have minute precision, so a choice within the current minute is
                    // accepted, while a later minute shows the toast and leaves the dialog open.
                    long time2 = dateFormat.parse(DateUtils.getNowMinute()).getTime();
                    if (time1 > time2) {
                        Toast.makeText(UpdateBaseBodyInfoItemActivity.this,
                                "选择的时间应小于等于当前时间！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    LogUtil.logDebug(logTag, "currentTime==" + currentTime);
                    dialog.dismiss();
                    timeTV.setText(bookingtimes);
                } catch (ParseException e) {
                    e.printStackTrace();
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends only the record id and value; the time shown on screen is not passed, and unlike
     * saveNewItem no tracking event is recorded.
     */
    private void updateItem() {
        showLoading();

        ApiRequests.editPhysiologicalHistory(recordId, mMemberTxtEdt.isEnabled() ? mMemberTxtEdt.getText().toString() : defaultValue, "", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject json) {
                dismissLoading();
                LogUtil.logDebug(logTag, json.toString());
                try {
                    JSONObject jsonobject = new JSONObject(json.toString());
                    String status = jsonobject.optString("status");
                    if (status.equals("200")) {
                        EventBus.getDefault().post(new RefreshBaseBodyItemRecordListEvent("refresh"));
                        EventBus.getDefault().post(new RefreshBasePhysiologicalInfoEvent("refresh"));
                        UpdateBaseBodyInfoItemActivity.this.finish();
                    } else {
                        showToast(jsonobject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoading();
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }
}
