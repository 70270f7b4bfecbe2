/*
 * Lets the user enter a blood sugar record: a fasting value in the main field, optional extra
 * items picked from a list fetched at start-up, and a measurement time that may not be in the
 * future. initView starts loadAssayItems, whose result fills assayItems. showAddItemDialog builds
 * ticked options from that list, and each tap goes through toggleItem or removeItem. Those two
 * methods keep selectedItemIds, the rows in otherBloodSugarLayout, itemViews and typeViews in
 * step. Saving runs prepareAnswers first, which gathers the non-empty inputs into answerMaps, and
 * only then saveRecord, which sends them. A successful save or delete posts refresh events and
 * closes the screen.
 */
package com.taldedex.zxx.yjx.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.DateSelectDialog;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.yjx.entity.AssayItemBean;
import com.taldedex.zxx.yjx.entity.LuAssayListDataBean;
import com.taldedex.zxx.yjx.entity.RefreshBasePhysiologicalInfoEvent;
import com.taldedex.zxx.yjx.entity.RefreshBloodRecordListEvent;
import com.taldedex.zxx.yjx.view.LastInputEditText;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBloodSugarActivity extends BaseActivity {
    private String logTag = "AddBloodSugarActivity==";
    @BindView(R.id.add_blood_sugar_edt)
    LastInputEditText sugarTv; //空腹血糖
    @BindView(R.id.blood_sugar_time_tv)
    TextView timeTV;
    @BindView(R.id.add_other_blood_sugar_btn)
    TextView addOtherBloodSugarTv;
    @BindView(R.id.no_write_blood_sugar_des_tv)
    TextView noWriteBloodSugarDesTv;
    @BindView(R.id.blood_sugar_modify_edit_layout)
    LinearLayout editLayout;
    @BindView(R.id.other_blood_sugar_layout)
    LinearLayout otherBloodSugarLayout;
    @BindView(R.id.blood_sugar_time_layout)
    LinearLayout timeLayout;
    @BindView(R.id.base_body_info_blood_sugar_time_layout)
    RelativeLayout timeArrowLayout;
    /**
     * Set when a save request is sent and cleared only on a failed reply, so repeated taps on save
     * are refused while a request is pending; after success the activity finishes instead.
     */
    private boolean isSaving = false;
    /**
     * Filled by deleteRecord with the single record id to delete.
     */
    private String[] selectedIds = new String[]{};
    /**
     * Maps an item id to the input field of its row (not the whole row); getAnswerMap reads the
     * entered values through it.
     */
    private Map<String, View> itemViews = new HashMap<String, View>();
    /**
     * Maps an item id to its option row in the most recently built add-item dialog, so toggleItem
     * and removeItem can update that option's tick.
     */
    private Map<String, View> typeViews = new HashMap<String, View>();
    /**
     * Ids of the extra items that currently have a row; toggleItem checks it to decide whether a
     * tap adds or removes.
     */
    private List<String> selectedItemIds = new ArrayList<String>();
    /**
     * Request payload built by prepareAnswers, each entry holding itemId, answer, itemTitle and
     * unit; saveRecord sends whatever was last built.
     */
    private Map[] answerMaps;
    /**
     * Stays null until loadAssayItems succeeds; onClick treats null as "list not loaded yet".
     */
    private List<AssayItemBean> assayItems; //各项检查数据
    /**
     * Sent together with recordType by deleteRecord to name the record to delete.
     */
    private String selectedRecordId;
    private String recordType;

    /**
     * Undoes the adding in toggleItem for one id: clears the tick in the dialog, drops the row and
     * forgets its input view. An id that was never added only clears state and removes no row.
     */
    private void removeItem(String itemId) {
        selectedItemIds.remove(itemId);
        View typeViewTemp = typeViews.get(itemId);
        if (typeViewTemp != null && (typeViewTemp instanceof LinearLayout)) {
            TextView typeNameTv = typeViewTemp.findViewById(R.id.item_other_blood_sugar_type_tv);
            ImageView selectImg = typeViewTemp.findViewById(R.id.item_other_blood_sugar_type_select_img);
            selectImg.setVisibility(View.INVISIBLE);
            typeNameTv.setTextColor(getResources().getColor(R.color.c3));

        }

        // Rows carry no index, so the row is found by scanning the children and comparing the id
        // of the bean tagged on each input; only the first match is removed.
        for (int i = 0; i < otherBloodSugarLayout.getChildCount(); i++) {
            View itemView = otherBloodSugarLayout.getChildAt(i);
            LastInputEditText itemEdt = itemView.findViewById(R.id.add_blood_sugar_item_edt);
            AssayItemBean itemBean = (AssayItemBean) itemEdt.getTag();
            if (itemBean != null && itemBean.getId().equals(itemId)) {
                otherBloodSugarLayout.removeViewAt(i);
                break;
            }
        }
        itemViews.remove(itemId);
        // With no rows left the hint text is hidden again; toggleItem shows it when a row is
        // added.
        if (otherBloodSugarLayout.getChildCount() == 0) {
            noWriteBloodSugarDesTv.setVisibility(View.GONE);
        }
    }

    /**
     * An id already selected is removed instead of added twice.
     */
    private void toggleItem(AssayItemBean assayItemBean) {

        final String itemId = assayItemBean.getId();
        if (!selectedItemIds.contains(itemId)) {
            // Inflated with the list as parent but not attached, so the row gets the list's layout
            // params; addView below attaches it.
            View itemView = LayoutInflater.from(this).inflate(R.layout.add_blood_sugar_item_layout, otherBloodSugarLayout, false);
            TextView nameTv = itemView.findViewById(R.id.add_blood_sugar_item_tv);
            LastInputEditText sugarEdt = itemView.findViewById(R.id.add_blood_sugar_item_edt);
            // The map stores the input field rather than the row because getAnswerMap reads text
            // from it directly.
            itemViews.put(assayItemBean.getId(), sugarEdt);
            // The tagged bean lets removeItem find this row by id and lets getAnswerList read the
            // item's name.
            sugarEdt.setTag(assayItemBean);
            Button deleteBtn = itemView.findViewById(R.id.deleteButton);
            nameTv.setText(assayItemBean.getName());
            // The lambda captures the id, so deleting works wherever the row sits after other rows
            // are removed.
            deleteBtn.setOnClickListener(view -> {
                onItemDeleteClick(itemId, view);
            });
            otherBloodSugarLayout.addView(itemView);
            selectedItemIds.add(itemId);
            View typeViewTemp = typeViews.get(itemId);
            // Ticks the matching option (visible tick, colour c1) in the open dialog so it mirrors
            // the new row.
            if (typeViewTemp != null && (typeViewTemp instanceof LinearLayout)) {
                TextView typeNameTv = typeViewTemp.findViewById(R.id.item_other_blood_sugar_type_tv);
                ImageView selectImg = typeViewTemp.findViewById(R.id.item_other_blood_sugar_type_select_img);
                selectImg.setVisibility(View.VISIBLE);
                typeNameTv.setTextColor(getResources().getColor(R.color.c1));

            }
            // The hint is shown as soon as at least one row exists.
            if (noWriteBloodSugarDesTv.getVisibility() == View.GONE) {
                noWriteBloodSugarDesTv.setVisibility(View.VISIBLE);
            }
        } else {
            removeItem(itemId);
        }

    }

    /**
     * Sends a delete for the one record in selectedRecordId. On status 200 it posts both refresh
     * events so the record list and the base-info views reload, then closes; any other status
     * shows the server's msg, and a network failure shows the no_network text.
     */
    private void deleteRecord() {
        List<String> sids = new ArrayList<String>();
        sids.add(selectedRecordId);
        selectedIds = sids.toArray(new String[sids.size()]);
        showLoading();
        ApiRequests.deleteBloodRecords(selectedIds, recordType, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(logTag, response.toString());

                try {
                    JSONObject responseObject = new JSONObject(response.toString());
                    // optString gives an empty string when status is missing, so such a reply is
                    // handled as a failure.
                    if (responseObject.optString("status").equals("200")) {
                        EventBus.getDefault().post(new RefreshBloodRecordListEvent("refresh"));
                        EventBus.getDefault().post(new RefreshBasePhysiologicalInfoEvent("refresh"));

                        finish();

                    } else {
                        showToast(responseObject.optString("msg"));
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
     * Needs answerMaps from prepareAnswers. Sends them with the time text from timeTV and an empty
     * file list. On status 200 it posts the record-list refresh and finishes, leaving isSaving set
     * so no second request starts while the screen closes.
     */
    private void saveRecord() {
        if (isSaving) {
            showToast("正在保存中，请勿重复操作");
            return;

        }
        isSaving = true;
        showLoading(false);
        String obj_createDate = timeTV.getText().toString();
        String[] filepaths = {}; //检验单添加，无需选图片
        ApiRequests.saveAssayReport("100101300000003",
                spt.getTempUserId(), "", "50", obj_createDate,
                answerMaps, filepaths, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dismissLoading();
                        LogUtil.logDebug(logTag, response.toString());

                        try {
                            JSONObject responseObject = new JSONObject(response.toString());
                            if (responseObject.optString("status").equals("200")) {
                                String testNo = responseObject.getJSONObject("data").getString("testNo");
                                EventBus.getDefault().post(new RefreshBloodRecordListEvent("refresh"));
                                finish();
                            } else {
                                // Failure paths reset the flag so the user can retry.
                                isSaving = false;
                                showToast(responseObject.optString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            isSaving = false;
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoading();
                        isSaving = false;
                        // Timeouts get their own message; every other Volley error shows the
                        // generic no_network text.
                        if (error instanceof TimeoutError) {
                            showToast("保存超时，请检查网络后重试");
                        } else {
                            showToast(getResources().getString(R.string.no_network));
                        }

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_blood_sugar_layout);
        // Binding must come before initView, which writes to timeTV and relies on the other bound
        // views.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Sets the dialog window to 70% of the display width, truncated to whole pixels; on a
     * 1080-pixel-wide display that is 756. showAddItemDialog calls it after show().
     */
    private void setDialogWidth(AlertDialog dialog) {
        Window dialogWindow = dialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.getWidth() * 0.7);
        dialogWindow.setAttributes(p);
    }

    /**
     * Opens the picker preset to the current time text. On confirm, the pick is parsed with minute
     * precision and compared with the current minute.
     */
    private void showTimePicker() {
        final DateSelectDialog dateSelectDialog = new DateSelectDialog(AddBloodSugarActivity.this,
                timeTV.getText().toString(), true);
        dateSelectDialog.show();
        dateSelectDialog.setClickListener(new DateSelectDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String currentTime) {
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date date = simpleDateFormat.parse(currentTime);
                    // Formatting the parsed date again normalises the text to yyyy-MM-dd HH:mm
                    // before it is shown.
                    String dateStr = simpleDateFormat.format(date);
                    long currentMillis = date.getTime();
                    long nowMillis = simpleDateFormat.parse(DateUtils.getNowMinute()).getTime();
                    // The test is strictly greater, so the current minute itself is accepted; a
                    // later minute leaves the dialog open with a toast and timeTV unchanged.
                    if (currentMillis > nowMillis) {
                        Toast.makeText(AddBloodSugarActivity.this, "选择的时间应小于等于当前时间！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    LogUtil.logDebug(logTag, "currentTime==" + currentTime);
                    dateSelectDialog.dismiss();
                    timeTV.setText(dateStr);

                } catch (ParseException e) {
                    e.printStackTrace();
                    // An unparsable pick closes the dialog and keeps the previous time.
                    dateSelectDialog.dismiss();
                }

            }
        });
    }

    /**
     * Builds one option row per loaded item and needs assayItems to be non-null, which onClick
     * checks first. Each opening inflates fresh rows and overwrites typeViews, so later toggles
     * update this dialog's rows.
     */
    private void showAddItemDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddBloodSugarActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_options, null);
        LinearLayout optionsContainer = dialogView.findViewById(R.id.optionsContainer);

        for (AssayItemBean assayItemBean : assayItems
        ) {

            // Skipped because prepareAnswers adds item 2070 from the main fasting field; offering
            // it here could send that id twice.
            if ("2070".equals(assayItemBean.getId())) {
                continue;
            }
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_other_blood_sugar_type_layout, optionsContainer, false);
            TextView nameTv = itemView.findViewById(R.id.item_other_blood_sugar_type_tv);
            ImageView selectImg = itemView.findViewById(R.id.item_other_blood_sugar_type_select_img);
            nameTv.setText(assayItemBean.getName());
            // Options already chosen open ticked, matching the rows on screen.
            if (selectedItemIds.contains(assayItemBean.getId())) {
                selectImg.setVisibility(View.VISIBLE);
                nameTv.setTextColor(getResources().getColor(R.color.c1));
            }
            itemView.setOnClickListener(view -> {
                onItemTypeClick(assayItemBean, view);
            });

            optionsContainer.addView(itemView);
            typeViews.put(assayItemBean.getId(), itemView);
        }

        builder.setView(dialogView)
                .setTitle("请点击添加")
                .setNegativeButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                });

        AlertDialog dialog = builder.create();
        dialog.show();

        setDialogWidth(dialog);
    }

    /**
     * Must run before saveRecord. Collects the extra rows through getAnswerList, then appends the
     * fasting value as item 2070 when the main field is not empty. Example: an extra item filled
     * with 7.8 and a fasting value of 5.6 give two maps, the extra one first and the fasting one
     * last. With both empty there are zero maps, a toast and a false result, so nothing is sent.
     */
    private boolean prepareAnswers() {
        ArrayList<HashMap<String, String>> itemList = getAnswerList();
        // Any "mmHg" text and surrounding spaces are removed first, so a field holding only those
        // counts as empty.
        String sugar = sugarTv.getText().toString().replace("mmHg", "").trim();
        if (!TextUtils.isEmpty(sugar)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("itemId", "2070");  //2070 血糖
            map.put("answer", sugar);
            map.put("itemTitle", "血糖(空腹)");
            map.put("unit", "mmol/L");
            itemList.add(map);
        }
        answerMaps = itemList.toArray((new Map[itemList.size()]));
        if (answerMaps.length == 0) {

            showToast("血糖不能为空");
            return false;
        }
        return true;
    }


    /**
     * Presets the time to the current minute, turns the title bar's right-hand item into the save
     * action, and starts fetching the item list.
     */
    private void initView() {
        timeTV.setText(DateUtils.getNowMinute());
        showView(main_left_icon, up_info);
        up_info.setText("保存");
        setTopTitle("新增");
        main_right_layout.setEnabled(true);
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A false result has already shown a toast, so saveRecord is skipped.
                if (prepareAnswers()) {
                    saveRecord();
                }
            }
        });
        loadAssayItems("50");
    }

    @OnClick({R.id.add_other_blood_sugar_btn
            , R.id.blood_sugar_modify_del_btn,
            R.id.blood_sugar_time_layout,
            R.id.blood_sugar_modify_save_btn
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_other_blood_sugar_btn:
                // If the list has not arrived (still loading or failed), the request is repeated.
                // The dialog does not open on its own when the list arrives, so the user taps
                // again.
                if (assayItems == null) {
                    showToast("数据请求中,请稍后");
                    showLoading();
                    loadAssayItems("50");
                } else {
                    showAddItemDialog();
                }
                break;
            case R.id.blood_sugar_time_layout:
                showTimePicker();
                break;
            case R.id.blood_sugar_modify_del_btn:
                final SimpleSelectDialog simpleSelectDialog = new SimpleSelectDialog(AddBloodSugarActivity.this, "确认删除吗?", "确定", "取消");
                simpleSelectDialog.show();
                simpleSelectDialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                    @Override
                    public void doCancel() {
                        simpleSelectDialog.dismiss();
                    }

                    @Override
                    public void doConfirm() {
                        // The confirm dialog closes right after the request starts; the screen
                        // itself closes only when the delete succeeds.
                        deleteRecord();
                        simpleSelectDialog.dismiss();

                    }
                });

                break;
        }
    }

    /**
     * Turns getAnswerMap into request maps holding itemId, answer, itemTitle and unit, with unit
     * always mmol/L. The order follows assayItems, not the order in which rows were added.
     * Example: items A, B and C are loaded, rows are added for C and then A, and only A is filled
     * with 6.1, so the result is a single map for A.
     */
    public ArrayList<HashMap<String, String>> getAnswerList() {
        ArrayList<HashMap<String, String>> itemList = new ArrayList<HashMap<String, String>>();
        LinkedHashMap<String, String> answerMap = getAnswerMap();
        for (Map.Entry<String, String> entry : answerMap.entrySet()) {
            String answer;
            if (!TextUtils.isEmpty(entry.getValue())) {
                HashMap<String, String> itemInfo = new HashMap<String, String>();
                itemInfo.put("itemId", entry.getKey());
                answer = entry.getValue();
                itemInfo.put("answer", answer);
                View view = itemViews.get(entry.getKey());
                if (view instanceof LastInputEditText) {
                    AssayItemBean assayItemBean = (AssayItemBean) ((LastInputEditText) view).getTag();
                    // itemTitle is left out when the field has no tagged bean.
                    if (assayItemBean != null) {
                        itemInfo.put("itemTitle", assayItemBean.getName());
                    }
                    itemInfo.put("unit", "mmol/L");
                    itemList.add(itemInfo);

                }
            }
        }
        LogUtil.logDebug(logTag, "ItemList.size()====" + itemList.size());
        return itemList;
    }

    /**
     * Maps item id to trimmed input for every loaded item that has a row with non-blank text. The
     * map is empty while assayItems is null or no row is filled. Walking assayItems into a
     * LinkedHashMap keeps the fetched item order.
     */
    public LinkedHashMap<String, String> getAnswerMap() {
        LinkedHashMap<String, String> answerMap = new LinkedHashMap<String, String>();
        if (assayItems != null) {
            answerMap = new LinkedHashMap<String, String>();
            for (AssayItemBean itemBean :
                    assayItems) {
                View view = itemViews.get(itemBean.getId());
                if (view instanceof LastInputEditText) {
                    LastInputEditText lastInputEditText = (LastInputEditText) view;
                    String answer = lastInputEditText.getText().toString().trim();
                    if (!TextUtils.isEmpty(answer)) {
                        answerMap.put(itemBean.getId(), answer);
                    }

                }


            }


        }

        return answerMap;
    }

    /**
     * Fetches the item list for the given type and stores its items in assayItems. A status other
     * than 200 shows the server's msg, and a null parsed body shows a retry toast. A reply missing
     * an expected key throws JSONException, which is only printed, leaving assayItems as it was.
     */
    private void loadAssayItems(String type) {
        ApiRequests.getFpById(type, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                // Runs on every reply, closing the loading view that onClick's retry opens.
                dismissLoading();
                try {
                    JSONObject responseObject = new JSONObject(response.toString());
                    if (responseObject.getString("status").equals("200")) {
                        JSONObject dataJsonObj = responseObject.getJSONObject("data");
                        LuAssayListDataBean luAssayListDataBean = JsonUtil.fromJson(dataJsonObj.toString(),
                                LuAssayListDataBean.class);

                        if (luAssayListDataBean != null) {
                            assayItems = luAssayListDataBean.getItems();
                            if (assayItems != null) {
                                int size = assayItems.size();
                            }

                        } else {

                            showToast("数据获取失败,请重试");
                        }
                    } else {
                        String msg = responseObject.getString("msg");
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
                showToast("获取化验单类型检查项失败");
            }
        });

    }

    /**
     * Row delete buttons call removeItem directly, so the tap removes the row and never adds it.
     */
    private void onItemDeleteClick(String itemId, View view) {
        removeItem(itemId);

    }

    /**
     * Sends a dialog option tap to toggleItem, so tapping a ticked option removes its row.
     */
    private void onItemTypeClick(AssayItemBean assayItemBean, View view) {
        toggleItem(assayItemBean);

    }
}
