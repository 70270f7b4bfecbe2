/*
 * Shows one physiology test's details, fetched by the test number passed in the "testNo" intent
 * extra. initView reads the extra, creates itemList and calls getData, which requests the detail
 * and fills in the member name, title and record time. getData then builds a table whose first row
 * holds the column labels and whose other rows are the items that have an answer. A new list
 * adapter is set on each successful response.
 */
package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.adapter.PhysiologyInfoListExcelAdapter;
import com.taldedex.zxx.yjx.entity.PhysiologyInfoDetailBean;
import com.taldedex.zxx.yjx.entity.PhysiologyInfoDetailItemBean;
import com.taldedex.zxx.view.MyListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

//生理信息详情
public class PhysiologyInfoDetailActivity extends BaseActivity {


    @BindView(R.id.physiology_detail_excel_mlv)
    MyListView mlv;

    @BindView(R.id.physiology_list_name_tv)
    TextView name;

    @BindView(R.id.physiology_list_record_time_tv)
    TextView mRecordTime;

    @BindView(R.id.physiology_detail_member_name_ll)
    LinearLayout memberNameLayout;

    @BindView(R.id.physiology_detail_member_name_title_tv)
    TextView memberName;

    /**
     * Table rows for the adapter: a label row at index 0, then the answered items.
     */
    private ArrayList<PhysiologyInfoDetailItemBean> itemList;

    /**
     * Test number from the intent, sent unchanged to the detail request.
     */
    private String testNo;
    private String logTag = "PhysiologyInfoDetailActivity==";

    private void getData() {
        showLoading();
        ApiRequests.getPhysiologyItemInfo(testNo, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                // Loading is dismissed before parsing, so a parse error does not leave it shown.
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // msg is read with getString, so a response without it goes to the catch below
                    // and nothing on screen changes.
                    String msg = jsonObject.getString("msg");
                    if (jsonObject.getString("status").equals("200")) {
                        PhysiologyInfoDetailBean detailBean = JsonUtil.fromJson(jsonObject.getJSONObject("data").toString(), PhysiologyInfoDetailBean.class);
                        if (detailBean != null) {
                            // The member row is shown only when a user name is present; otherwise
                            // it is hidden and its text cleared.
                            if (!TextUtils.isEmpty(detailBean.getUserName())) {
                                memberName.setText(detailBean.getUserName());
                                memberNameLayout.setVisibility(View.VISIBLE);
                            } else {
                                memberNameLayout.setVisibility(View.GONE);
                                memberName.setText("");
                            }
                            if (!TextUtils.isEmpty(detailBean.getTitle())) {
                                name.setText(detailBean.getTitle());
                            } else {
                                name.setText("");
                            }

                            if (!TextUtils.isEmpty(detailBean.getRecordTime())) {
                                // Server time is parsed as yyyy-MM-dd HH:mm:ss and shown without
                                // seconds: %tF gives the date part and %tR the hours and minutes,
                                // so 08:05:30 shows as 08:05. If parsing fails, the previous text
                                // stays.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                try {
                                    Date date = sdf.parse(detailBean.getRecordTime());
                                    mRecordTime.setText(String.format("%tF", date) + " " + String.format("%tR", date));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }


                            // Cleared so that a repeated response does not stack rows.
                            itemList.clear();
                            // The first row carries the column labels for name, result and unit,
                            // so the table gets a header.
                            PhysiologyInfoDetailItemBean itemBean = new PhysiologyInfoDetailItemBean();
                            itemBean.setItemTitle("名称");
                            itemBean.setAnswer("结果");
                            itemBean.setUnit("单位");
                            itemList.add(itemBean);

                            if (detailBean.getList() != null && detailBean.getList().size() > 0) {
                                for (PhysiologyInfoDetailItemBean bean : detailBean.getList()) {
                                    // Items with an empty or missing answer are left out of the
                                    // table.
                                    if (!TextUtils.isEmpty(bean.getAnswer())) {
                                        itemList.add(bean);
                                    }
                                }
                            }
                            PhysiologyInfoListExcelAdapter physiologyInfoListExcelAdapter = new PhysiologyInfoListExcelAdapter(PhysiologyInfoDetailActivity.this, itemList);
                            mlv.setAdapter(physiologyInfoListExcelAdapter);
                        }
                    } else {
                        showToast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                dismissLoading();
                // A network error shows a load-failure toast, and the screen keeps whatever it
                // already showed.
                showToast("生理详情加载失败");
            }
        });
    }

    private void initView() {
        showView(main_left_icon);
        main_title.setText("生理信息详情");
        // itemList is created only here, and getData runs only when an intent is present.
        if (getIntent() != null) {
            testNo = getIntent().getStringExtra("testNo");
            itemList = new ArrayList<>();
            getData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.physiology_info_detail_activity);
        // Views must be bound before initView, since getData's callback writes to them.
        ButterKnife.bind(this);

        initView();

    }
}
