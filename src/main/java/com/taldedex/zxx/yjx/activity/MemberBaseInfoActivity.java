/*
 * Shows one family member's base profile, fetched from the server by the memberId extra, and lets
 * the user edit each row unless the screen was opened with type "look". onCreate binds the views,
 * registers with EventBus, reads the extras in initView and only then calls loadMemberInfo,
 * because the request needs memberId. Row taps start editor activities with request codes 0 to 18,
 * and onActivityResult writes the returned "select" value back into the matching view. Area fields
 * are filled by loadMemberInfo, updated by AreaBeanEvent, and sent to the server once a "map"
 * event arrives. Hospital-data authorisation is toggled through a popup and recorded through spt
 * per member.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.entity.MemberInfoItemBean;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.entity.AreaBean;
import com.taldedex.zxx.yjx.entity.PatientInfoBean;
import com.taldedex.zxx.yjx.eventbus.AreaBeanEvent;
import com.taldedex.zxx.yjx.eventbus.HealthCenterMsgEvent;
import com.taldedex.zxx.yjx.eventbus.UpdatePatientInfoEvent;
import com.taldedex.zxx.yjx.view.AgreeOrUnAgreeAuthorizationPopupWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc:家庭成员基本信息
 */
public class MemberBaseInfoActivity extends BaseActivity {

	/**
	 * All views below are injected by ButterKnife.bind in onCreate, so they are null until then;
	 * initView and every response handler rely on being called after that bind.
	 */
	@BindView(R.id.member_base_info_name)// 姓名
	TextView mMemberName;
	@BindView(R.id.member_base_info_idcard)// 身份证号
	TextView mMemberIdCard;
	@BindView(R.id.member_base_info_sex)// 性别
	TextView mMemberSex;
	@BindView(R.id.member_base_info_birthday)//出生年月
	TextView mMemberBirthday;
	@BindView(R.id.member_base_info_health_archives_code_tv)//居民健康档案编码
	TextView memberBaseInfoHealthArchivesCodeTv;
	@BindView(R.id.member_base_info_nation)//民族
	TextView mMemberNation;
	@BindView(R.id.member_base_info_blood_type)// 血型
	TextView mMemberBloodType;
	@BindView(R.id.member_base_info_panda_blood)// 熊猫血
	TextView mMemberPandaBlood;
	@BindView(R.id.member_base_info_phone)// 电话
	TextView mMemberPhone;
	@BindView(R.id.member_base_info_home_phone)// 家庭电话
	TextView mMemberHomePhone;
	@BindView(R.id.member_base_info_home_address)// 家庭住址
	TextView mMemberHomeAddress;
	@BindView(R.id.member_base_info_home_map_address)// 位置信息
	TextView mMemberMapAddressTv;
	@BindView(R.id.member_base_info_email)// 邮箱
	TextView mMemberEmail;
	@BindView(R.id.member_base_info_history_marriage)// 婚姻状况
	TextView mMemberMarriage;
	@BindView(R.id.member_base_info_professional)// 职业
	TextView mMemberProfessional;
	@BindView(R.id.member_base_info_degree)// 教育程度
	TextView mMemberDegree;
	@BindView(R.id.member_base_info_year_income)// 年收入
	TextView mMemberYearIncome;
	@BindView(R.id.member_base_info_work_strength)
	TextView mMemberWorkStrength;
	@BindView(R.id.member_base_info_work_unit)// 工作单位
	TextView mMemberWorkUnit;
	@BindView(R.id.member_base_info_social_security_type_tv)// 社保种类
	TextView mMemberSecurityTypeTv;
	@BindView(R.id.member_base_info_social_security_number_tv)// 社保号码
	TextView mMemberSecurityNumberTv;
	@BindView(R.id.member_base_info_pay_way_tv)// 主要付费方式
	TextView mMemberPayWayTv;
	@BindView(R.id.member_main_takecare_person_layout)// 看护人
	LinearLayout mMemberTakeCarePersonLayout;
	@BindView(R.id.hospital_auth_status_tv)//医院数据是否授权显示
	TextView memberHospitalDataAuthStatusTv;
	/**
	 * Hidden in look mode by initView, together with the home-address icon below.
	 */
	@BindView(R.id.hospital_auth_status_icon)
	ImageView mHospitalAuthStatusImg;
	@BindView(R.id.member_base_info_home_address_icon)
	ImageView mMemberHomeAddressImg;
	@BindView(R.id.member_base_info_political_status)
	TextView memberBaseInfoPoliticalStatusTv;//政治面貌
	@BindView(R.id.member_base_info_employment)
	TextView memberBaseInfoEmploymentTv;//就业情况

	/**
	 * Tag passed to LogUtil when logging raw server responses in loadMemberInfo and
	 * updateHospitalDataAuth.
	 */
	private String logTag = "MemberBaseInfoActivity===";
	/**
	 * Read from the "memberId" extra in initView; every request, the spt authorisation cache and
	 * each editor intent are keyed by it.
	 */
	private String memberId;
	/**
	 * The arrays that onClick uses are passed as "selectArray" to AddMemberInfoSelectItemActivity,
	 * and the chosen title comes back as the "select" extra in onActivityResult.
	 */
	private String[] marriageOptions = { "已婚", "未婚", "丧偶", "离婚" };
	private String[] workStrengthOptions = { "脑力劳动", "轻体力劳动", "中体力劳动", "重体力劳动", "无体力劳动"};
	private String[] incomeOptions = {"1万以下", "1至2万", "2至5万", "5万至10万", "10万以上"};
	private String[] employmentOptions = {"退休", "离休", "下岗", "在职", "无业"};
	private String[] yesNoOptions = { "是", "否" };
	private String[] bloodTypeOptions = { "A", "B", "O", "AB", "未知"};
	private String[] politicalOptions = {"中共党员", "预备党员", "共青团员", "民主党派", "无党派民主人士", "群众", "其他"};
	private String[] professionOptions = {"国家机关", "党群组织、企业、事业单位负责人", "专业技术人员", "办事人员和有关人员", "农、林、牧、渔、水利业生产人员", "生产、运输设备操作人员及有关人员", "军人", "不便分类的其他从业人员", "无职业"};
	private String[] socialSecurityOptions = {"城镇职工基本医疗保险", "城镇居民基本医疗保险", "新型农村合作医疗", "贫困救助", "商业医疗保险", "全公费", "全自费", "其他"};

	/**
	 * Six maps built by buildAreaParams in the order province, city, county, town, village, map,
	 * and sent by updateCommunity.
	 */
	private HashMap[] areaParams;
	/**
	 * Comma-separated pay-way titles, set by loadMemberInfo or by request code 16, and handed back
	 * to the multi-select editor as its "default".
	 */
	private String payWayTitle = "";
	/**
	 * Starts as null, but both map strings are always assigned together as non-null values, so
	 * their concatenation never shows "null" once either is non-empty.
	 */
	private String mapAddressTitle;// 地图地址名字
	private String mapAddressDetail;// 街道，小区名字，门牌号
	/**
	 * The area titles start as "" so that joining them into the home address never inserts the
	 * text "null"; they are also passed to AddressActivity.
	 */
	private String provinceTitle = "";
	private String cityTitle = "";
	private String countyTitle = "";
	private String townTitle = "";
	private String villageTitle = "";
	/**
	 * Each area starts as an empty bean, so its area id may be null when onClick passes it to
	 * AddressActivity or when buildAreaParams reads it.
	 */
	private AreaBean provinceArea = new AreaBean();
	private AreaBean cityArea = new AreaBean();
	private AreaBean countyArea = new AreaBean();
	private AreaBean townArea = new AreaBean();
	private AreaBean villageArea = new AreaBean();
	private AreaBean mapArea = new AreaBean();

	/**
	 * When it equals "look", initView removes edit cues and onClick returns at once; the
	 * care-person row still opens and receives this value.
	 */
	private String pageType;//父层页面根据值得不同做不同的处理   //look 代表只看。


	/**
	 * 加载成员资料
	 */
	private void loadMemberInfo() {
		// The loading indicator is dismissed in both the success and the error callback.
		showLoading();
		ApiRequests.getMemberInfo(memberId,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						dismissLoading();
						LogUtil.logDebug(logTag, response.toString());
						try {
							// The response is re-parsed from its string form; a missing "data"
							// object makes getJSONObject throw, which the catch at the end
							// swallows, leaving the views as they were.
							JSONObject obj = new JSONObject(response.toString());
							// Success is detected by the string "200" in "status"; any other
							// status shows the server's "msg" as a toast.
							if (obj.optString("status").equals("200")) {
								PatientInfoBean bean = JsonUtil.fromJson(obj.getJSONObject("data").toString(),PatientInfoBean.class);
								//姓名
								mMemberName.setText(bean.getName() == null ? "" : bean.getName());
								//身份证号
								mMemberIdCard.setText(bean.getIdentityCard() == null ? "" : bean.getIdentityCard());
								//性别
								mMemberSex.setText(bean.getSex() == null ? "" : bean.getSex());
								//出生日期
								String birthday=bean.getBirthday() == null ? "" : bean.getBirthday();
								// With a null birthday and null age the label reads "  (岁)",
								// because both fall back to "" before the concatenation below.
								String age=bean.getAge() == null ? "" : bean.getAge();
								mMemberBirthday.setText(birthday+"  ("+age+"岁)");
								//居民健康档案编码
								memberBaseInfoHealthArchivesCodeTv.setText(bean.getHealthArchivesCoding() == null ? "" : bean.getHealthArchivesCoding());
								//血型
								mMemberBloodType.setText(bean.getBloodType() == null ? "" : bean.getBloodType());
								//Rh阴性(熊猫血)
								mMemberPandaBlood.setText(bean.getRhNegative() == null ? "" : bean.getRhNegative());
								//电话
								mMemberPhone.setText(bean.getPhone() == null ? "" : bean.getPhone());
								//家庭电话
								mMemberHomePhone.setText(bean.getHomeTel() == null ? "" : bean.getHomeTel());
								//邮箱
								mMemberEmail.setText(bean.getEmail() == null ? "" : bean.getEmail());
								//家庭住址
								mMemberHomeAddress.setText(bean.getHomeAddress() == null ? "" : bean.getHomeAddress());
								//婚姻状态
								mMemberMarriage.setText(bean.getMaritalStatus() == null ? "" : bean.getMaritalStatus());
								//年收入
								mMemberYearIncome.setText(bean.getIncome() == null ? "" : bean.getIncome());
								//劳动强度
								mMemberWorkStrength.setText(bean.getWorkStrength() == null ? "" : bean.getWorkStrength());
								//工作单位
								mMemberWorkUnit.setText(bean.getWorkUnit() == null ? "" : bean.getWorkUnit());
								//hospitalDataAuth
								String hospitalDataAuth=bean.getHospitalDataAuth();
								// Three outcomes: empty means never decided and is recorded as "",
								// "1" is authorised, and any other value is recorded as "0".
								// showHospitalDataAuthWindow later tells "" apart from "0".
								if(TextUtils.isEmpty(hospitalDataAuth)){
									memberHospitalDataAuthStatusTv.setText("未授权");
									memberHospitalDataAuthStatusTv.setTextColor(getResources().getColor(R.color.c4));
									memberHospitalDataAuthStatusTv.setBackgroundResource(R.drawable.shape_gray_5radius_bg);
									// The value recorded through spt here is what
									// showHospitalDataAuthWindow reads back to choose the popup
									// mode.
									spt.setIsShowHospitalData(memberId, "");
								}else if("1".equals(hospitalDataAuth)){//已授权
									spt.setIsShowHospitalData(memberId, "1");
									memberHospitalDataAuthStatusTv.setText("已授权");
									memberHospitalDataAuthStatusTv.setTextColor(getResources().getColor(R.color.white));
									memberHospitalDataAuthStatusTv.setBackgroundResource(R.drawable.shape_blue2_5radius_bg);
								}else{//未授权
									spt.setIsShowHospitalData(memberId, "0");
									memberHospitalDataAuthStatusTv.setText("未授权");
									memberHospitalDataAuthStatusTv.setTextColor(getResources().getColor(R.color.c4));
									memberHospitalDataAuthStatusTv.setBackgroundResource(R.drawable.shape_gray_5radius_bg);
								}
								//民族
								String nation = bean.getNation();
								// This field and the four that follow may hold either plain text
								// or a JSON object; an empty value leaves the view unchanged.
								if(!TextUtils.isEmpty(nation)){
									// Any "{" is taken to mean JSON. If parsing fails, or the
									// parsed title is empty, the view keeps its previous text
									// instead of showing the raw string.
									if(nation.contains("{")){//数据
										MemberInfoItemBean nationBean=null;
										try {
											nationBean = JsonUtil.fromJson(nation,MemberInfoItemBean.class);
											if(nationBean!=null){
												String title = nationBean.getTitle();
												if(!TextUtils.isEmpty(title)){
													mMemberNation.setText(title);
												}
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}else{//文本直接显示
										// Plain text is shown exactly as stored.
										mMemberNation.setText(nation);
									}

								}
								//教育成都
								String education = bean.getEducation();
								// Same text-or-JSON handling as nation, here for education.
								if(!TextUtils.isEmpty(education)){
									if(education.contains("{")){//数据
										MemberInfoItemBean educationBean=null;
										try {
											educationBean = JsonUtil.fromJson(education,MemberInfoItemBean.class);
											if(educationBean!=null){
												String title = educationBean.getTitle();
												if(!TextUtils.isEmpty(title)){
													mMemberDegree.setText(title);
												}
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}else{//文本直接显示
										mMemberDegree.setText(education);
									}

								}
								//职业
								String profession = bean.getProfession();
								// Same text-or-JSON handling as nation, here for profession.
								if(!TextUtils.isEmpty(profession)){
									if(profession.contains("{")){//数据
										MemberInfoItemBean professionBean=null;
										try {
											professionBean = JsonUtil.fromJson(profession,MemberInfoItemBean.class);
											if(professionBean!=null){
												String title = professionBean.getTitle();
												if(!TextUtils.isEmpty(title)){
													mMemberProfessional.setText(title);
												}
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}else{//文本直接显示
										mMemberProfessional.setText(profession);
									}

								}
								//政治面貌
								String politicalAffiliation = bean.getPoliticalAffiliation();
								// Same text-or-JSON handling as nation, here for political status.
								if(!TextUtils.isEmpty(politicalAffiliation)){
									if(politicalAffiliation.contains("{")){//数据
										MemberInfoItemBean politicalBean=null;
										try {
											politicalBean = JsonUtil.fromJson(politicalAffiliation,MemberInfoItemBean.class);
											if(politicalBean!=null){
												String title = politicalBean.getTitle();
												if(!TextUtils.isEmpty(title)){
													memberBaseInfoPoliticalStatusTv.setText(title);
												}
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}else{//文本直接显示
										memberBaseInfoPoliticalStatusTv.setText(politicalAffiliation);
									}

								}
								//就业情况
								String employmentSituation = bean.getEmploymentSituation();
								// Same text-or-JSON handling as nation, here for employment.
								if(!TextUtils.isEmpty(employmentSituation)){
									if(employmentSituation.contains("{")){//数据
										MemberInfoItemBean employmentSituationBean=null;
										try {
											employmentSituationBean = JsonUtil.fromJson(employmentSituation,MemberInfoItemBean.class);
											if(employmentSituationBean!=null){
												String title = employmentSituationBean.getTitle();
												if(!TextUtils.isEmpty(title)){
													memberBaseInfoEmploymentTv.setText(title);
												}
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}else{//文本直接显示
										memberBaseInfoEmploymentTv.setText(employmentSituation);
									}

								}

								//社保种类
								String	securityType = bean.getSocialSecurityTypeCode();
								// The type code is kept as the view's tag and the title as its
								// text; onClick reads the tag back as "defaultCode" for the type
								// editor.
								String securityTitle =bean.getSocialSecurityTypeTitle();
								//社保号码
								String	securityNumber=bean.getSocialSecurityId();
								// Empty values are skipped, so the views keep their layout
								// defaults instead of being cleared.
								if(!TextUtils.isEmpty(securityType)){
									mMemberSecurityTypeTv.setTag(securityType);
								}
								if(!TextUtils.isEmpty(securityTitle)){
									mMemberSecurityTypeTv.setText(securityTitle);
								}
								if(!TextUtils.isEmpty(securityNumber)){
									mMemberSecurityNumberTv.setText(securityNumber);
								}
								// 主要付费方式 备注是多选的情况
								payWayTitle = bean.getMainPayWayTitle();
								// Turns the comma list into one title per line. For "A,B" the
								// buffer becomes "A\nB\n", and removing the last character gives
								// "A\nB".
								if (!TextUtils.isEmpty(payWayTitle)) {
									StringBuffer sb = new StringBuffer();
									String[] itemTitle = payWayTitle.split(",");
									for (String payway : itemTitle) {
										sb.append(payway);
										sb.append("\n");
									}
									// For a single title "X", the buffer "X\n" has length 2, so it
									// becomes "X"; a buffer of length 1 or less yields "".
									String show = sb.toString().length() > 1 ? sb.toString().substring(0, sb.toString().length() - 1): "";
									mMemberPayWayTv.setText(show);
								}
								//加载地区信息
								String areaInfo = bean.getAreaInfo();
								// The home address set from getHomeAddress above is overwritten
								// below whenever the area list has at least one entry.
								if (areaInfo != null) {
									Gson gson = new Gson();
									// The parse may give null, hence the check below; entries are
									// matched by their "type" string.
									ArrayList<AreaBean> beans = gson.fromJson(areaInfo,new TypeToken<ArrayList<AreaBean>>() {}.getType());
									if (beans != null) {
										for (AreaBean ab : beans) {
											// For "town", only id, title and type are copied into
											// a fresh bean; every other type keeps the parsed bean
											// itself.
											AreaBean ab1 = new AreaBean();
											if ("province".equals(ab.getType())) {
												provinceArea = ab;
												provinceTitle = provinceArea.getTitle() == null ? ""
														: provinceArea
														.getTitle();
											}
											if ("city".equals(ab.getType())) {
												cityArea = ab;
												cityTitle = cityArea.getTitle() ==null ? ""
														: cityArea
														.getTitle();
											}
											if ("county".equals(ab.getType())) {
												countyArea = ab;
												countyTitle = countyArea.getTitle() == null ? ""
														: countyArea
														.getTitle();
											}
											if ("town".equals(ab.getType())) {
												ab1.setAreaId(ab.getAreaId());
												ab1.setTitle(ab.getTitle());
												ab1.setType(ab.getType());
												townArea = ab1;
												townTitle = townArea .getTitle() == null ? ""
														: townArea.getTitle();
											}
											if ("village".equals(ab.getType())) {
												villageArea = ab;
												villageTitle = villageArea .getTitle() == null ? ""
														: villageArea
														.getTitle();
											}
											// The map entry supplies address title and detail, not
											// an area title, so it feeds the location row rather
											// than the home address.
											if ("map".equals(ab.getType())) {
												mapArea = ab;
												mapAddressTitle = mapArea
														.getAddressTitle() == null ? ""
														: mapArea .getAddressTitle();
												mapAddressDetail = mapArea .getAddressDetail() == null ? "" : mapArea.getAddressDetail();
											}

											// The display is refreshed inside the loop for each
											// entry, so after the last entry it reflects every
											// type parsed so far; an unset level adds nothing
											// because its title is "".
											String homeAddress = provinceTitle+ cityTitle + countyTitle + townTitle + villageTitle;
											if (!TextUtils.isEmpty(homeAddress)) {
												mMemberHomeAddress.setVisibility(View.VISIBLE);
												mMemberHomeAddress.setText(homeAddress);
											} else {
												mMemberHomeAddress.setVisibility(View.GONE);
											}
											// The location row is shown when either map string is
											// non-empty, and hidden otherwise.
											if (!TextUtils.isEmpty(mapAddressTitle) || !TextUtils.isEmpty(mapAddressDetail)) {
												mMemberMapAddressTv.setVisibility(View.VISIBLE);
												mMemberMapAddressTv.setText(mapAddressTitle+ mapAddressDetail);
											} else {
												mMemberMapAddressTv.setVisibility(View.GONE);
											}
											// When no address data exists at all, the location row
											// is made visible again with empty text, overriding
											// the GONE set just above.
											if (TextUtils.isEmpty(mapAddressTitle) && TextUtils.isEmpty(mapAddressDetail) && TextUtils.isEmpty(homeAddress)) {
												mMemberMapAddressTv.setVisibility(View.VISIBLE);
												mMemberMapAddressTv.setText("");
											}
										}
									}
								}
							} else {
								// The server message is shown as given; a missing "msg" makes
								// optString return an empty toast text.
								showToast(obj.optString("msg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A network failure only shows the no-network text; the fields keep
						// whatever they held.
						dismissLoading();
						showToast(getResources().getString(R.string.no_network));
					}
				});
	}

	/**
	 * 更新社区
	 */
	private void updateCommunity() {
		// Sends whatever areaParams holds, so buildAreaParams must run first; onEventMainThread
		// calls them in that order.
		ApiRequests.saveAreaInfo(memberId, areaParams,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						LogUtil.logErrorWithCaller("------response",response.toString());
						try {
							JSONObject obj = new JSONObject(response.toString());
							obj.optString("msg");
							// On success an UpdatePatientInfoEvent("refresh") is posted for other
							// subscribers; this screen updates its own views in onEventMainThread.
							if (obj.optString("status").equals("200")) {
								EventBus.getDefault().post(new UpdatePatientInfoEvent("refresh"));
								showToast("修改社区成功");
							} else {
								showToast("修改社区失败");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// No loading indicator is shown for this request, so failure only produces
						// a toast.
						showToast("修改社区失败");
					}
				});
	}

	/**
	 * 更新社区传的参数
	 */
	public void buildAreaParams() {
		// Always produces six maps in a fixed order; null titles, ids and address strings become
		// "", while latitude and longitude are passed through as they are.
		ArrayList<HashMap> list = new ArrayList<HashMap>();
		// 省
		HashMap province = new HashMap();
		province.put("title", provinceArea.getTitle() == null ? "": provinceArea.getTitle());
		province.put("areaId", provinceArea.getAreaId() == null ? "": provinceArea.getAreaId());
		province.put("type", "province");
		list.add(province);
		HashMap city = new HashMap();
		city.put("title", cityArea.getTitle() == null ? "" : cityArea.getTitle());
		city.put("areaId", cityArea.getAreaId() == null ? "" : cityArea.getAreaId());
		city.put("type", "city");
		list.add(city);
		HashMap county = new HashMap();
		county.put("title", countyArea.getTitle() == null ? "" : countyArea.getTitle());
		county.put("areaId", countyArea.getAreaId() == null ? "" : countyArea.getAreaId());
		county.put("type", "county");
		list.add(county);
		// 乡镇
		HashMap town = new HashMap();
		town.put("title", townArea.getTitle() == null ? "" : townArea.getTitle());
		town.put("areaId", townArea.getAreaId() == null ? "" : townArea.getAreaId());
		town.put("type", "town");
		list.add(town);
		// 村
		HashMap village = new HashMap();
		village.put("title", villageArea.getTitle() == null ? "" : villageArea.getTitle());
		village.put("areaId", villageArea.getAreaId() == null ? "" : villageArea.getAreaId());
		village.put("type", "village");
		list.add(village);
		// 地图位置
		HashMap map = new HashMap();
		// Only the map entry carries coordinates and address text; it has no title or areaId keys.
		map.put("latitude", mapArea.getLatitude());
		map.put("longitude", mapArea.getLongitude());
		map.put("addressTitle", mapArea.getAddressTitle() == null ? "": mapArea.getAddressTitle());
		map.put("addressDetail", mapArea.getAddressDetail() == null ? "": mapArea.getAddressDetail());
		map.put("type", "map");
		list.add(map);
		// The array is sized to the list, six entries, before toArray fills it.
		areaParams = new HashMap[list.size()];
		areaParams = list.toArray(areaParams);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results or missing data are ignored, so every field keeps its previous value.
		if (resultCode == RESULT_OK && data != null) {
			// Each editor returns its chosen value under "select"; the request code decides which
			// view it lands in, matching the codes set in onClick.
			String title = (String) data.getSerializableExtra("select");
			switch (requestCode) {
			// The address editor is also started with request code 0, because its case in onClick
			// leaves requestCode at its initial value.
			case 0:
				if (title != null) {
					mMemberName.setText(title);
					// Only a name change posts a HealthCenterMsgEvent("refresh").
					EventBus.getDefault().post(new HealthCenterMsgEvent("refresh"));
				}
				break;
			case 1:
				if (title != null) {
					mMemberNation.setText(title);
				}
				break;
			case 2:
				if (title != null) {
					mMemberBloodType.setText(title);
				}
				break;
			case 3:
				if (title != null) {
					mMemberPandaBlood.setText(title);
				}
				break;
			case 4:
				if (title != null) {
					mMemberPhone.setText(title);
				}
				break;
			case 5:
				if (title != null) {
					mMemberHomePhone.setText(title);
				}
				break;
			case 6:
				if (title != null) {
					mMemberEmail.setText(title);
				}
				break;
			case 7:
				if (title != null) {
					mMemberMarriage.setText(title);
				}
				break;
			case 8:
				if (title != null) {
					mMemberProfessional.setText(title);
				}
				break;
			case 9:
				if (title != null) {
					mMemberDegree.setText(title);
				}
				break;
			case 10:
				if (title != null) {
					memberBaseInfoHealthArchivesCodeTv.setText(title);
				}
				break;
			case 11:
				if (title != null) {
					mMemberWorkStrength.setText(title);
				}
				break;
			case 12:
				if (title != null) {
					mMemberWorkUnit.setText(title);
				}
				break;
			case 13:
				if (title != null) {
					mMemberYearIncome.setText(title);
				}
				break;
			case 14:
				// Social-security type returns both a title and a code; the code is kept as the
				// tag so the next tap can pass it back as "defaultCode".
				String code=(String) data.getSerializableExtra("selectCode");
				if (title != null) {
					mMemberSecurityTypeTv.setText(title);
				}
				if(code!=null){
					mMemberSecurityTypeTv.setTag(code);
				}
				break;
			case 15:
				if (title != null) {
					mMemberSecurityNumberTv.setText(title);
				}
				break;
			case 16:
				String	selectCode=(String) data.getSerializableExtra("selectCode");
				// Unlike the other cases, an empty title is ignored here; payWayTitle is updated
				// so the next tap pre-selects these items, and the display uses the same
				// one-per-line format as loadMemberInfo.
				if (!TextUtils.isEmpty(title)) {
					payWayTitle = title;
					StringBuffer sb = new StringBuffer();
					String[] itemTitle = payWayTitle.split(",");
					for (String payway : itemTitle) {
						sb.append(payway);
						sb.append("\n");
					}
					String show = sb.toString().length() > 1 ? sb.toString()
							.substring(0, sb.toString().length() - 1) : "";
					mMemberPayWayTv.setText(show);
				}
				// The selected codes are kept as the tag and sent back as "defaultCode" when the
				// editor is reopened.
				if(selectCode!=null){
					mMemberPayWayTv.setTag(selectCode);
				}
				break;
			case 17:
				if (title != null) {
					memberBaseInfoPoliticalStatusTv.setText(title);
				}
				break;
			case 18:
				if (title != null) {
					memberBaseInfoEmploymentTv.setText(title);
				}
				break;
			}
		}
	}

	/**
	 * Every listed row goes through this one handler, which picks the editor and request code by
	 * view id.
	 */
	@OnClick(value = {R.id.member_base_info_name_layout,// 姓名
			R.id.member_base_info_nation_layout,// 民族
			R.id.member_base_info_blood_type_layout,// 血型
			R.id.member_base_info_panda_blood_layout,// 熊猫血
			R.id.member_base_info_phone_layout,// 手机号码
			R.id.member_base_info_home_phone_layout,// 家庭电话
			R.id.member_base_info_email_layout,// 邮箱
			R.id.member_base_info_history_marriage_layout,// 婚姻状况
			R.id.member_base_info_professional_layout,// 职业
			R.id.member_base_info_degree_layout,// 教育程度
			R.id.member_base_info_health_archives_code_layout,//居民健康档案编码
			R.id.member_base_info_work_strength_layout,//劳动强度
			R.id.member_base_info_work_unit_layout,// 工作单位
			R.id.member_base_info_year_income_layout,// 年收入
			R.id.member_base_info_social_security_type_layout,// 社保种类
			R.id.member_base_info_social_security_number_layout,// 社保卡号
			R.id.member_base_info_home_address_layout,//家庭住址
			R.id.member_base_info_pay_way_layout,// 主要付费方式
			R.id.hospital_data_auth_layout,//授权获取医院信息
			R.id.member_base_info_political_status_layout,//政治面貌
			R.id.member_base_info_employment_layout//就业情况
			})
	public void onClick(View view) {
		// intent stays null for the authorisation row, so nothing is started for it; the popup
		// handles that case.
		Intent intent = null;
		String title = "";
		String type = "";
		int requestCode = 0;

		// 只看模式下不可编辑
		if("look".equals(pageType)){
			// Look mode blocks every row in this handler; the care-person row is wired separately
			// in initView and still responds.
			return;
		}
		// Each case chooses one of three editor kinds: free text, a fixed option array, or
		// SelectMemberInfoItemActivity with its own "parentCode". The current view text is passed
		// as "default".
		switch (view.getId()) {
		case R.id.member_base_info_name_layout:
			intent = new Intent(this, AddMemberInfoTxtInfoActivity.class);
			intent.putExtra("default", mMemberName.getText().toString());
			title = "姓名";
			type = "name";
			requestCode = 0;
			break;
		case R.id.member_base_info_nation_layout:
			intent = new Intent(this, SelectMemberInfoItemActivity.class);
			intent.putExtra("default", mMemberNation.getText().toString());
			intent.putExtra("parentCode", "10050200010000000");
			title = "民族";
			type = "nation";
			requestCode = 1;
			break;
		case R.id.member_base_info_blood_type_layout:
			intent = new Intent(this, AddMemberInfoSelectItemActivity.class);
			intent.putExtra("selectArray", bloodTypeOptions);
			intent.putExtra("default", mMemberBloodType.getText().toString());
			title = "血型";
			type = "bloodType";
			requestCode = 2;
			break;
		case R.id.member_base_info_panda_blood_layout:
			intent = new Intent(this, AddMemberInfoSelectItemActivity.class);
			intent.putExtra("selectArray", yesNoOptions);
			intent.putExtra("default", mMemberPandaBlood.getText().toString());
			title = "RH阴性(熊猫血)";
			type = "rhNegative";
			requestCode = 3;
			break;
		case R.id.member_base_info_phone_layout:
			intent = new Intent(this, AddMemberInfoTxtInfoActivity.class);
			intent.putExtra("default", mMemberPhone.getText().toString());
			title = "手机号码";
			type = "phone";
			requestCode = 4;
			break;
		case R.id.member_base_info_home_phone_layout:
			intent = new Intent(this, AddMemberInfoTxtInfoActivity.class);
			intent.putExtra("default", mMemberHomePhone.getText().toString());
			title = "家庭电话";
			type = "homeTel";
			requestCode = 5;
			break;
		case R.id.member_base_info_email_layout:
			intent = new Intent(this, AddMemberInfoTxtInfoActivity.class);
			intent.putExtra("default", mMemberEmail.getText().toString());
			title = "邮箱";
			type = "email";
			requestCode = 6;
			break;
		case R.id.member_base_info_history_marriage_layout:
			intent = new Intent(this, AddMemberInfoSelectItemActivity.class);
			intent.putExtra("default", mMemberMarriage.getText().toString());
			intent.putExtra("selectArray", marriageOptions);
			title = "婚姻状况";
			type = "maritalStatus";
			requestCode = 7;
			break;
		case R.id.member_base_info_professional_layout:
			intent = new Intent(this, SelectMemberInfoItemActivity.class);
			intent.putExtra("default", mMemberProfessional.getText().toString());
			intent.putExtra("parentCode", "10050200040000000");
			title = "职业";
			type = "profession";
			requestCode = 8;
			break;
		case R.id.member_base_info_degree_layout:
			intent = new Intent(this, SelectMemberInfoItemActivity.class);
			intent.putExtra("default", mMemberDegree.getText().toString());
			intent.putExtra("parentCode", "10050200020000000");
			title = "教育程度";
			type = "education";
			requestCode = 9;
			break;
		case R.id.member_base_info_health_archives_code_layout:
			intent = new Intent(this, AddMemberInfoTxtInfoActivity.class);
			intent.putExtra("default", memberBaseInfoHealthArchivesCodeTv.getText().toString());
			title = "居民健康档案编码";
			type = "healthArchivesCoding";
			requestCode = 10;
			break;
		case R.id.member_base_info_work_strength_layout:
			intent = new Intent(this, AddMemberInfoSelectItemActivity.class);
			intent.putExtra("selectArray", workStrengthOptions);
			intent.putExtra("default", mMemberWorkStrength.getText().toString());
			title = "劳动强度";
			type = "workStrength";
			requestCode = 11;
			break;
		case R.id.member_base_info_work_unit_layout:
			intent = new Intent(this, AddMemberInfoTxtInfoActivity.class);
			intent.putExtra("default", mMemberWorkUnit.getText().toString());
			title = "工作单位";
			type = "workUnit";
			requestCode = 12;
			break;
		case R.id.member_base_info_year_income_layout:
			intent = new Intent(this, AddMemberInfoSelectItemActivity.class);
			intent.putExtra("selectArray", incomeOptions);
			intent.putExtra("default", mMemberYearIncome.getText().toString());
			title = "年收入";
			type = "income";
			requestCode = 13;
			break;
		case R.id.member_base_info_social_security_type_layout:
			intent = new Intent(this, AddMemberInfoSelectItemActivity.class);
			intent.putExtra("default", mMemberSecurityTypeTv.getText().toString());
			// The tag may still be null if no code was ever loaded or chosen; it is passed as it
			// is.
			intent.putExtra("defaultCode", (String)mMemberSecurityTypeTv.getTag());
			intent.putExtra("selectArray", socialSecurityOptions);
			title = "社保类型";
			type = "socialSecurityTypeCode";
			requestCode = 14;
			break;
		case R.id.member_base_info_social_security_number_layout:
			intent = new Intent(this, AddMemberInfoTxtInfoActivity.class);
			intent.putExtra("default", mMemberSecurityNumberTv.getText().toString());
			title = "社保号码";
			type = "socialSecurityId";
			requestCode = 15;
			break;
		case R.id.member_base_info_home_address_layout:
			// This case sets no title, type or request code, so the shared extras below send ""
			// for both and the activity starts with request code 0.
			intent = new Intent(this, AddressActivity.class);
			intent.putExtra("village", villageTitle);
			intent.putExtra("town", townTitle);
			intent.putExtra("county", countyTitle);
			intent.putExtra("city", cityTitle);
			intent.putExtra("province", provinceTitle);
			intent.putExtra("provinceId", provinceArea.getAreaId());
			intent.putExtra("cityId", cityArea.getAreaId());
			intent.putExtra("countyId", countyArea.getAreaId());
			intent.putExtra("townId", townArea.getAreaId());
			intent.putExtra("selectedVillageId", villageArea.getAreaId());
			intent.putExtra("latitude", mapArea.getLatitude());
			intent.putExtra("longitude", mapArea.getLongitude());
			intent.putExtra("addressTitle", mapArea.getAddressTitle());
			intent.putExtra("addressDetail", mapArea.getAddressDetail());
			break;
		case R.id.member_base_info_pay_way_layout:
			// No type is set here, so "type" is sent as "".
			intent = new Intent(this, AddMemberInfoMultiSelectItemActivity.class);
			intent.putExtra("default", payWayTitle);
			intent.putExtra("defaultCode", (String)mMemberPayWayTv.getTag());
			title = "主要付费方式";
			requestCode = 16;
			break;
		case R.id.hospital_data_auth_layout:
			// Opens the authorisation popup in place of an editor activity.
			showHospitalDataAuthWindow();
			break;
		case R.id.member_base_info_political_status_layout:
			intent = new Intent(this, SelectMemberInfoItemActivity.class);
			intent.putExtra("default", memberBaseInfoPoliticalStatusTv.getText().toString());
			intent.putExtra("parentCode", "10050200030000000");
			title = "政治面貌";
			type = "politicalAffiliation";
			requestCode = 17;
			break;
		case R.id.member_base_info_employment_layout:
			intent = new Intent(this, SelectMemberInfoItemActivity.class);
			intent.putExtra("default", memberBaseInfoEmploymentTv.getText().toString());
			intent.putExtra("parentCode", "10050200050000000");
			title = "就业情况";
			type = "employmentSituation";
			requestCode = 18;
			break;
		}
		// type, title and memberId are added to every editor intent; which field changes follows
		// from the request code in onActivityResult.
		if (intent != null) {
			intent.putExtra("type", type);
			intent.putExtra("title", title);
			intent.putExtra("memberId", memberId);
			startActivityForResult(intent, requestCode);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind can find the views.
		setContentView(R.layout.member_base_info_activity);
		ButterKnife.bind(this);
		// Registration enables delivery of AreaBeanEvent to onEventMainThread; it is undone in
		// onDestroy.
		EventBus.getDefault().register(this);
		// initView must run before loadMemberInfo, because it sets memberId from the intent.
		initView();
		loadMemberInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering stops event delivery to a destroyed activity.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		showView(main_left_icon);
		main_title.setText("详细信息");
		// Both values come from the starting intent; memberId may be null if the caller did not
		// pass it.
		memberId = getIntent().getStringExtra("memberId");
		pageType= getIntent().getStringExtra("type");
		// Look mode clears the compound drawables of the editable rows and hides the address and
		// authorisation icons, matching the early return in onClick.
		if("look".equals(pageType)){
			mMemberName.setCompoundDrawables(null, null, null, null);
			mMemberNation.setCompoundDrawables(null, null, null, null);
			mMemberBloodType.setCompoundDrawables(null, null, null, null);
			mMemberPandaBlood.setCompoundDrawables(null, null, null, null);
			mMemberPhone.setCompoundDrawables(null, null, null, null);
			mMemberHomePhone.setCompoundDrawables(null, null, null, null);
			mMemberHomeAddress.setCompoundDrawables(null, null, null, null);
			memberBaseInfoHealthArchivesCodeTv.setCompoundDrawables(null, null, null, null);
			mMemberEmail.setCompoundDrawables(null, null, null, null);
			mMemberMarriage.setCompoundDrawables(null, null, null, null);
			mMemberProfessional.setCompoundDrawables(null, null, null, null);
			mMemberDegree.setCompoundDrawables(null, null, null, null);
			mMemberYearIncome.setCompoundDrawables(null, null, null, null);
			mMemberWorkStrength.setCompoundDrawables(null, null, null, null);
			mMemberYearIncome.setCompoundDrawables(null, null, null, null);
			mMemberWorkUnit.setCompoundDrawables(null, null, null, null);
			mMemberSecurityTypeTv.setCompoundDrawables(null, null, null, null);
			mMemberSecurityNumberTv.setCompoundDrawables(null, null, null, null);
			mMemberPayWayTv.setCompoundDrawables(null, null, null, null);
			mMemberHomeAddressImg.setVisibility(View.INVISIBLE);
			mHospitalAuthStatusImg.setVisibility(View.INVISIBLE);
		}

		// This row opens the care-person screen in every mode and passes pageType under both
		// "type" and "mType".
		mMemberTakeCarePersonLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MemberBaseInfoActivity.this,AddMembeInfoTakeCarePersonActivity.class);
				intent.putExtra("type",pageType);
				intent.putExtra("memberId", memberId);
				intent.putExtra("mType",pageType);
				startActivity(intent);
			}
		});
	}

	/**
	 * 更新社区
	 * @param event
	 */
	public void onEventMainThread(AreaBeanEvent event) {
		// Holds one area level per event; the area id, title and type are copied in, while the map
		// case copies the coordinates and address text instead.
		AreaBean ab = new AreaBean();
		// Each event carries one type, so at most one branch runs, whether through the else-if or
		// the separate ifs.
		if (event.getType().equals("province")) {
			ab.setAreaId(event.getAreaId());
			ab.setTitle(event.getTitle());
			ab.setType(event.getType());
			provinceArea = ab;
			provinceTitle = provinceArea.getTitle() == null ? "": provinceArea.getTitle();
		} else if (event.getType().equals("city")) {
			ab.setAreaId(event.getAreaId());
			ab.setTitle(event.getTitle());
			ab.setType(event.getType());
			cityArea = ab;
			cityTitle = cityArea.getTitle() == null ? "" : cityArea.getTitle() ;
		}
		if (event.getType().equals("county")) {
			ab.setAreaId(event.getAreaId());
			ab.setTitle(event.getTitle());
			ab.setType(event.getType());
			countyArea = ab;
			countyTitle = countyArea.getTitle() == null ? "" : countyArea .getTitle() ;
		}
		if (event.getType().equals("town")) {
			ab.setAreaId(event.getAreaId());
			ab.setTitle(event.getTitle());
			ab.setType(event.getType());
			townArea = ab;
			townTitle = townArea.getTitle() == null ? "" : townArea.getTitle();
		}
		if (event.getType().equals("village")) {
			ab.setAreaId(event.getAreaId());
			ab.setTitle(event.getTitle());
			ab.setType(event.getType());
			villageArea = ab;
			villageTitle = villageArea.getTitle() == null ? "" : villageArea.getTitle() ;
		}
		// Only a map event triggers a save, so province to village changes are held in the fields
		// until a map event arrives.
		if (event.getType().equals("map")) {
			ab.setLatitude(event.getLatitude());
			ab.setLongitude(event.getLongitude());
			ab.setAddressTitle(event.getAddressTitle());
			ab.setAddressDetail(event.getAddressDetail());
			ab.setType(event.getType());

			mapArea = ab;
			mapAddressTitle = mapArea.getAddressTitle() == null ? "": mapArea .getAddressTitle() ;
			mapAddressDetail = mapArea.getAddressDetail() == null ? "" : mapArea.getAddressDetail();
			// Builds the parameters first, because updateCommunity sends the current areaParams.
			buildAreaParams();
			updateCommunity();
		}
		// The same display rules as the loop in loadMemberInfo, so the rows show the newly chosen
		// areas without reloading.
		String homeAddress = provinceTitle + cityTitle + countyTitle+ townTitle + villageTitle;
		if (!TextUtils.isEmpty(homeAddress)) {
			mMemberHomeAddress.setVisibility(View.VISIBLE);
			mMemberHomeAddress.setText(homeAddress);
		} else {
			mMemberHomeAddress.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(mapAddressTitle)|| !TextUtils.isEmpty(mapAddressDetail)) {
			mMemberMapAddressTv.setVisibility(View.VISIBLE);
			mMemberMapAddressTv.setText(mapAddressTitle+ mapAddressDetail);
		} else {
			mMemberMapAddressTv.setVisibility(View.GONE);
		}
		// An empty address keeps the location row visible with empty text, as in loadMemberInfo.
		if (TextUtils.isEmpty(mapAddressTitle)&& TextUtils.isEmpty(mapAddressDetail)&& TextUtils.isEmpty(homeAddress)) {
			mMemberMapAddressTv.setVisibility(View.VISIBLE);
			mMemberMapAddressTv.setText("");
		}

	}

	/**
	 * 授权信息查看
	 */
	private void showHospitalDataAuthWindow() {
		// Reads back the value recorded for this member by loadMemberInfo or
		// updateHospitalDataAuth; it is final so the listeners below can read it.
		final String hospitalDataAuth = spt.getIsShowHospitalData(memberId);
		boolean isAuth="1".equals(hospitalDataAuth) ? true:false;
		// isAuth selects the popup mode, and only the listener for that mode is set.
		AgreeOrUnAgreeAuthorizationPopupWindow authorizationPopupWindow = new AgreeOrUnAgreeAuthorizationPopupWindow(MemberBaseInfoActivity.this,isAuth);
		//已授权状态
		if(isAuth){
			// In the authorised mode, cancelling sends "0" and the acknowledge action does
			// nothing.
			authorizationPopupWindow.setOnAuthCancelListener(new AgreeOrUnAgreeAuthorizationPopupWindow.OnAuthCancelListener() {
				@Override
				public void onCancelAuth() {
					//更新状态
					updateHospitalDataAuth("0");
				}

				@Override
				public void onKnow() {
				}
			});
		}else{
			//未授权状态
			authorizationPopupWindow.setOnAuthorizationListener(new AgreeOrUnAgreeAuthorizationPopupWindow.OnAuthorizationListener() {
				@Override
				public void onAgree() {
					//更新状态
					updateHospitalDataAuth("1");
				}
				@Override
				public void onRefuse() {
					// Refusing sends "0" only when the state was never decided (""), so a member
					// already recorded as "0" is not updated again.
					if(TextUtils.isEmpty(hospitalDataAuth)){
						//更新状态
						updateHospitalDataAuth("0");
					}
				}
			});
		}
		// The popup is shown after its listener is set.
		authorizationPopupWindow.showAtActivityCenter();
	}

	/**
	 * 修改授权状态
	 * @param hospitalDataAuth
	 */
	private void updateHospitalDataAuth(final String hospitalDataAuth) {
		// Sends the single field "hospitalDataAuth"; the cache and the view change only after the
		// server replies with status "200".
		showLoading();
		ApiRequests.updateMemberParam(memberId,"hospitalDataAuth",hospitalDataAuth,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						dismissLoading();
						LogUtil.logDebug(logTag, response.toString());
						try {
							JSONObject obj = new JSONObject(response.toString());
							if (obj.optString("status").equals("200")) {
								// Records the new value so the next popup opens in the matching
								// mode.
								spt.setIsShowHospitalData(memberId, hospitalDataAuth);
								if("1".equals(hospitalDataAuth)){
									memberHospitalDataAuthStatusTv.setText("已授权");
									memberHospitalDataAuthStatusTv.setTextColor(getResources().getColor(R.color.white));
									memberHospitalDataAuthStatusTv.setBackgroundResource(R.drawable.shape_blue2_5radius_bg);
								}else{
									memberHospitalDataAuthStatusTv.setText("未授权");
									memberHospitalDataAuthStatusTv.setTextColor(getResources().getColor(R.color.c4));
									memberHospitalDataAuthStatusTv.setBackgroundResource(R.drawable.shape_gray_5radius_bg);
								}
							} else {
								// On a rejected update, neither the cache nor the label changes,
								// so the previous state stays on screen.
								showToast(obj.optString("msg"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A network failure shows the no-network text and leaves the authorisation
						// state untouched.
						dismissLoading();
						showToast(getResources().getString(R.string.no_network));
					}
				});
	}

}
