/*
 * Shows one test report whose id comes from the intent extra "id", with an optional title from the
 * extra "title". initView sets the title and the RecyclerView, then calls getData. getData shows a
 * loading indicator and requests the report. On success it fills the name, sex, age, ID card and
 * time labels and passes the test items to the adapter; on failure it shows a toast.
 */
package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.adapter.EquipmentTestReportAdapter;
import com.taldedex.zxx.yjx.entity.EquipmentReportItemDataBaseBean;
import com.taldedex.zxx.yjx.entity.EquipmentReportItemDataBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//设备检测报告详情
public class EquipmentTestReportInfoActivity extends BaseActivity{
	
	private String title;
	/**
	 * Sent as the only request parameter in getData; it is null when the intent has no "id" extra.
	 */
	private String reportId;//每个检测条目的id
	private EquipmentTestReportAdapter adapter;
	
	@BindView(R.id.equipment_test_report_name_tv)
	TextView nameTv;
	@BindView(R.id.equipment_test_report_sex_tv)
	TextView sexTv;
	@BindView(R.id.equipment_test_report_age_tv)
	TextView ageTv;
	@BindView(R.id.equipment_test_report_idcard_tv)
	TextView idCardTv;
	@BindView(R.id.equipment_test_report_time_tv)
	TextView timeTv;
	@BindView(R.id.equipment_test_report_recyclerView)
	RecyclerView recycleView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.equipment_test_report_info_layout);
		ButterKnife.bind(this);
		
		initView();
	}

	private void getData() {
		showLoading();
		ApiRequests.getYitijiOne(reportId, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				dismissLoading();
				 LogUtil.logDebug("EquipmentTestReport--", response.toString());
				  try {
					 JSONObject object = new JSONObject(response.toString());
					 // getString throws when "status" is missing, and the catch only prints the
					 // trace; the loading indicator is already dismissed by then.
					 String status = object.getString("status");
					 if (status.equals("200")) {
						 // Throws into the catch when "data" is absent or is not an object.
						 String data = object.getJSONObject("data").toString();
						 EquipmentReportItemDataBaseBean bean = JsonUtil.fromJson(data, EquipmentReportItemDataBaseBean.class);
						 if (bean != null) {//姓名，身份证，性别，年龄，报告时间，检测项
							 // Null fields become empty strings, so a label still shows its prefix
							 // with an empty value, e.g. "年龄:        岁" when age is null.
							 String fullName = bean.getFullName() == null ? "" : bean.getFullName();
							 String age = bean.getAge() == null ? "" : bean.getAge();
							 String idCard = bean.getIdCard() == null ? "" : bean.getIdCard();
							 String sex = bean.getSex() == null ? "" : bean.getSex();
							 String time = bean.getTime() == null ? "" : bean.getTime();
							 nameTv.setText("姓名:            "+fullName);	
							 ageTv.setText("年龄:        "+age+"岁");	
							 sexTv.setText("性别:            "+sex);		 
							 idCardTv.setText("身份证:        "+idCard);
							 timeTv.setText("报告时间:    "+time);	
							 List<EquipmentReportItemDataBean> datas = bean.getData();
							 // A null item list leaves the adapter's current rows unchanged.
							 if (datas != null) {
								adapter.setData(datas);
							 }					 	 
						 }
					 }else {
						 // getString throws when "msg" is absent, so no toast appears in that
						 // case.
						 showToast(object.getString("msg"));
					 }
				 } catch (JSONException e) {
					 e.printStackTrace();
				 }
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Mirrors the success path: the indicator is always dismissed before the toast.
				dismissLoading();
				showToast("信息获取失败");
			}
		});
	}

	private void initView() {
		showView(main_left_icon);
		main_title.setText("检测详情");//默认标题是"检测详情"
		reportId = getIntent().getStringExtra("id");
		title = getIntent().getStringExtra("title");//标题
		if (!TextUtils.isEmpty(title)) {
			// A non-empty "title" extra replaces the default title set just above.
			main_title.setText(title);
		}
		adapter = new EquipmentTestReportAdapter(this);
		recycleView.setLayoutManager(new LinearLayoutManager(this));
		recycleView.setNestedScrollingEnabled(false);
		recycleView.setAdapter(adapter);
		// Called last because the response callback uses the adapter created above.
		getData();
	}	
}
