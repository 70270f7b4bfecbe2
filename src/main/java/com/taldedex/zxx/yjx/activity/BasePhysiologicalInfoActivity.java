/*
 * Shows a member's basic physiological readings and lets the user edit them one at a time. On
 * create it binds the views, reads memberId and type from the launching intent, then fetches the
 * member's body items and writes each into its TextView with a unit suffix. From the shown texts
 * it also derives BMI, the difference of the two blood pressure readings and the waist-to-hip
 * ratio. Tapping a row starts a record-list activity under a request code, and onActivityResult
 * uses that code to write the returned value back and recompute the derived figures. A refresh
 * event from the EventBus reloads everything.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.yjx.entity.BodyItemBloodBean;
import com.taldedex.zxx.yjx.entity.BodyItemInfoBean;
import com.taldedex.zxx.yjx.entity.RefreshBasePhysiologicalInfoEvent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *基本生理信息
 */
public class BasePhysiologicalInfoActivity extends BaseActivity{

	/**
	 * These bound TextViews also serve as the screen's stored values: derived figures are computed
	 * by reading their text back and stripping the unit suffix, so any suffix written here must
	 * match the one later stripped.
	 */
	@BindView(R.id.member_base_info_height)
	TextView mMemberHeight;
	@BindView(R.id.member_base_info_weight)
	TextView mMemberWeight;

	@BindView(R.id.member_base_info_blood)
	TextView mMemberBlood;
	@BindView(R.id.member_base_info_blood_poor)
	TextView mMemberBloodPoor;
	@BindView(R.id.member_base_info_breathing)
	TextView mMemberBreathing;
	@BindView(R.id.member_base_info_heart_rate)
	TextView mMemberHeartRate;
	@BindView(R.id.member_base_info_body_temperature)
	TextView mMemberBodyTemperature;
	@BindView(R.id.member_base_info_bmi)
	TextView mMemberBmi;
	@BindView(R.id.member_base_info_waist_hip_proportion)
	TextView mMemberWaistHipProportion;

	@BindView(R.id.member_base_info_waist_size)
	TextView mMemberWaistSize;
	@BindView(R.id.member_base_info_hip_size)
	TextView mMemberHipSize;

	@BindView(R.id.member_base_info_heart_function_tv)
	TextView memberHeartFunctionTv;
	@BindView(R.id.member_base_info_fei_function_tv)
	TextView memberLungFunctionTv;
	@BindView(R.id.member_base_info_ideology_tv)
	TextView memberIdeologyTv;
	@BindView(R.id.member_base_info_body_urine)
	TextView memberUrineTv;

	@BindView(R.id.member_base_info_glomerular_percent_tv)
	TextView memberGlomerularPercentTv;

	@BindView(R.id.member_base_info_surface_area_tv)
	TextView memberSurfaceAreaTv;

	@BindView(R.id.member_base_info_body_water_mount_tv)
	TextView memberBodyWaterMountTv;

	@BindView(R.id.member_base_info_basal_metabolic_rate_tv)
	TextView memberBasalMetabolicRateTv;

	/**
	 * Items parsed from the latest successful response; replaced on each load.
	 */
	private List<BodyItemInfoBean> bodyItems;
	
	private String memberId;
	/**
	 * Launch mode from the intent. "look" makes the screen read-only: initView removes the row
	 * icons and every onClick case breaks before an intent is built.
	 */
	private String type;
	private String tag="BasePhysiologicalInfoActivity";

	/**
	 * Maps the alias keys xgn, fgn and yszt to the itemId the server sent for them, so onClick can
	 * pass that id on. Until a load has seen an item with that alias, the lookup yields null.
	 */
	HashMap<String,String> aliasItemIds= new HashMap<>();

	/**
	 * Must run after ButterKnife.bind, since it touches the bound views; memberId read here is
	 * used by every later request and intent.
	 */
	private void initView(){
		showView(main_left_icon);
		main_title.setText("基本生理信息");
		memberId=getIntent().getStringExtra("memberId");
		type=getIntent().getStringExtra("type");
		// Clearing all four compound drawables removes the row icons, so read-only rows do not
		// look tappable; unrecognised or missing type values leave them in place.
		if ("look".equals(type)){
			mMemberHeight.setCompoundDrawables(null,null,null,null);
			mMemberWeight.setCompoundDrawables(null,null,null,null);
			mMemberBmi.setCompoundDrawables(null,null,null,null);

			mMemberBlood.setCompoundDrawables(null,null,null,null);
			mMemberBloodPoor.setCompoundDrawables(null,null,null,null);
			mMemberBreathing.setCompoundDrawables(null,null,null,null);
			mMemberHeartRate.setCompoundDrawables(null,null,null,null);
			mMemberBodyTemperature.setCompoundDrawables(null,null,null,null);
			mMemberWaistSize.setCompoundDrawables(null,null,null,null);
			mMemberHipSize.setCompoundDrawables(null,null,null,null);

			mMemberWaistHipProportion.setCompoundDrawables(null,null,null,null);
		}
	}

	/**
	 * Rounds half away from zero through BigDecimal, e.g. 120.5 gives 121 and -2.5 gives -3; the
	 * scale-0 string has no decimal point, so parseInt accepts it.
	 */
	public static int roundToInt(double d1) {
		BigDecimal bigDecimal = new BigDecimal(d1);
		return Integer.parseInt(bigDecimal.setScale(0,
				BigDecimal.ROUND_HALF_UP).toString());
	}

	/**
	 * Fetches the member's body items and fills the views. Both the success and the error callback
	 * dismiss the loading indicator shown here; parse failures are printed and leave the views as
	 * they were.
	 */
	private void loadPhysiologicalInfo(){
		showLoading();
		ApiRequests.getMemberBodyInfo(memberId, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				dismissLoading();
				Log.d(tag, response.toString());
				try {
					JSONObject jsonObject=new JSONObject(response.toString());
					// Status is compared as a string, so a numeric 200 in the JSON still matches
					// through optString; any other status shows the server's msg as a toast.
					if(jsonObject.optString("status").equals("200")){
						String json=jsonObject.getString("data");
						// org.json returns the text "null" for a JSON null, so this check skips an
						// empty data field; a non-array value would make getJSONArray throw into
						// the outer catch.
						if(json!=null && !"null".equals(json)){
							JSONArray datasArray=jsonObject.getJSONArray("data");
							Gson gson=new Gson();
							Type type=new TypeToken<ArrayList<BodyItemInfoBean>>(){}.getType();
							bodyItems=gson.fromJson(datasArray.toString(), type);
							if (bodyItems!=null && bodyItems.size()>0){
								for(BodyItemInfoBean item:bodyItems){
									String itemId = item.getItemId();
									String answer = item.getAnswer();
									String optionTitle = item.getOptionTitle();
									String alias = item.getAlias();
									// The branches test itemId first, then alias, then the 001 to
									// 004 ids, so an item matching an earlier itemId never reaches
									// the alias branches. Items matching none still pass through
									// the derived-value steps below.
									if("77".equals(itemId)){
										if (!TextUtils.isEmpty(answer)){
											mMemberHeight.setText(answer+"cm");
										}
										else{
											mMemberHeight.setText("");
										}
									}
									else if("78".equals(itemId)){
										if (!TextUtils.isEmpty(answer)){
											mMemberWeight.setText(answer+"kg");
										}
										else{
											mMemberWeight.setText("");
										}
									}
									else if("690|691".equals(itemId)){
										String savePressure = "";
										String diastolicPressure = "";
										// If both nested ids repeat, the last occurrence wins; a
										// missing id leaves its string empty and takes the else
										// branch.
										for(BodyItemBloodBean bloodBean:item.getItems()){
											if("690".equals(bloodBean.getItemId())){
												savePressure = bloodBean.getAnswer();
											}
											if("691".equals(bloodBean.getItemId())){
												diastolicPressure = bloodBean.getAnswer();
											}
										}
										try {
											if (!TextUtils.isEmpty(savePressure) && !TextUtils.isEmpty(diastolicPressure)){
												Double pSave =Double.valueOf(savePressure);
												Double pDiastolic =Double.valueOf(diastolicPressure);
												mMemberBlood.setText(roundToInt(pSave)+"/"+roundToInt(pDiastolic)+"mmHg");

												Double pOoze =Double.valueOf(savePressure)-Double.valueOf(diastolicPressure);
												mMemberBloodPoor.setText(roundToInt(pOoze)+"mmHg");
											}
											else{
												mMemberBloodPoor.setText("");
												mMemberBlood.setHint("未填写");
											}
										} catch (NumberFormatException e) {
											e.printStackTrace();
										}
									}
									else if("171".equals(itemId)){
										if (!TextUtils.isEmpty(answer)){
											mMemberHeartRate.setText(answer+"次/分");
										}
										else{
											mMemberHeartRate.setText("");
										}
									}
									else if("172".equals(itemId)){
										if (!TextUtils.isEmpty(answer)){
											mMemberBreathing.setText(answer+"次/分");
										}
										else{
											mMemberBreathing.setText("");
										}
									}
									else if("170".equals(itemId)){
										if (!TextUtils.isEmpty(answer)){
											mMemberBodyTemperature.setText(answer+"℃");
										}
										else{
											mMemberBodyTemperature.setText("");
										}
									}
									else if("14470".equals(itemId)){
										if (!TextUtils.isEmpty(answer)){
											memberUrineTv.setText(answer+"ml");
										}
										else{
											memberUrineTv.setText("");
										}
									}
									else if("173".equals(itemId)){
										if (!TextUtils.isEmpty(answer)){
											mMemberWaistSize.setText(answer+"cm");
										}
										else{
											mMemberWaistSize.setText("");
										}
									}
									else if("174".equals(itemId)){
										if (!TextUtils.isEmpty(answer)){
											mMemberHipSize.setText(answer+"cm");
										}
										else{
											mMemberHipSize.setText("");
										}
									}
									else if("xgn".equals(alias)) {
										aliasItemIds.put("xgn", itemId);
										if (!TextUtils.isEmpty(answer)) {
											memberHeartFunctionTv.setText(optionTitle);
										} else {
											memberHeartFunctionTv.setText("");
										}
									} else if("fgn".equals(alias)){
										aliasItemIds.put("fgn",itemId);
										if (!TextUtils.isEmpty(answer)){
											memberLungFunctionTv.setText(optionTitle);
										}
										else{
											memberLungFunctionTv.setText("");
										}
									} else if("yszt".equals(alias)){
										aliasItemIds.put("yszt",itemId);
										if (!TextUtils.isEmpty(answer)){
											memberIdeologyTv.setText(optionTitle);
										}
										else{
											memberIdeologyTv.setText("");
										}
									}
									else if("001".equals(itemId)){
										if (!TextUtils.isEmpty(answer)){
											memberGlomerularPercentTv.setText(answer+"ml/min");
										}
										else{
											memberGlomerularPercentTv.setText("");
										}
									}else if("002".equals(itemId)){
										if (!TextUtils.isEmpty(answer)){
											memberSurfaceAreaTv.setText(answer+"㎡");
										}
										else{
											memberSurfaceAreaTv.setText("");
										}
									}
									else if("003".equals(itemId)){
										if (!TextUtils.isEmpty(answer)){
											memberBodyWaterMountTv.setText(answer+"L");
										}
										else{
											memberBodyWaterMountTv.setText("");
										}
									}
									else if("004".equals(itemId)){
										if (!TextUtils.isEmpty(answer)){
											memberBasalMetabolicRateTv.setText(answer+"kcal");
										}
										else{
											memberBasalMetabolicRateTv.setText("");
										}
									}
									// Runs after every item, reading height and weight back from
									// the views, so once the loop ends BMI reflects whatever both
									// views show. Example: 170cm and 65kg give 65 / (1.7 × 1.7) =
									// 22.49, shown as 22.5.
									String height = mMemberHeight.getText().toString().replace("cm", "").trim();
									String weight = mMemberWeight.getText().toString().replace("kg", "").trim();
									try {
										// If either value is empty, the BMI view keeps its
										// previous text rather than being cleared.
										if (!TextUtils.isEmpty(height) && !TextUtils.isEmpty(weight)){
											Double w =Double.parseDouble(weight);
											Double h =Double.parseDouble(height)/100;
											Double bmi=w/(h*h);
											DecimalFormat format=new DecimalFormat("0.0");
											mMemberBmi.setText(format.format(bmi)+"");
										}
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}

									// The waist-to-hip ratio follows the same read-back pattern
									// with two decimals: 80cm over 100cm shows 0.80.
									String w = mMemberWaistSize.getText().toString().replace("cm", "").trim();
									String h = mMemberHipSize.getText().toString().replace("cm", "").trim();
									try {
										if (!TextUtils.isEmpty(w) && !TextUtils.isEmpty(h)){
												double p = Double.valueOf(w) / Double.valueOf(h);
												String proportion = String.format("%.2f",p);
												mMemberWaistHipProportion.setText(proportion+"");
										}
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}

								}
							}

						}
					}else{
						showToast(jsonObject.optString("msg"));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Any Volley error is reported with the same no_network message, whatever its
				// cause.
				dismissLoading();
				showToast(getResources().getString(R.string.no_network));
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results and results without data are ignored, leaving the shown values
		// unchanged.
		if (resultCode == RESULT_OK && data != null) {
			// Most single-value screens return their pick under "select"; blood pressure instead
			// uses select1 and select2, read in case 2.
			String value=(String) data.getSerializableExtra("select");
			// Request codes match the result_int values set in onClick: 0 height, 1 weight, 2
			// blood pressure, 3 heart rate, 4 breathing, 5 temperature, 6 waist, 7 hip, 11 urine.
			switch (requestCode) {
			case 0:
				// After the new height is written, BMI is recomputed from both views, so a weight
				// loaded earlier is reused.
				if (value != null) {
					mMemberHeight.setText(value+"cm");
					String height = mMemberHeight.getText().toString().replace("cm", "").trim();
					String weight = mMemberWeight.getText().toString().replace("kg", "").trim();
					try {
						if (!TextUtils.isEmpty(height) && !TextUtils.isEmpty(weight)){
							Double w =Double.parseDouble(weight);
							Double h =Double.parseDouble(height)/100;
							Double bmi=w/(h*h);
							DecimalFormat format=new DecimalFormat("0.0");
							mMemberBmi.setText(format.format(bmi)+"");
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}

				break;
			case 1:
				if (value != null) {
					mMemberWeight.setText(value+"kg");
					String height = mMemberHeight.getText().toString().replace("cm", "").trim();
					String weight = mMemberWeight.getText().toString().replace("kg", "").trim();
					try {
						if (!TextUtils.isEmpty(height) && !TextUtils.isEmpty(weight)){
							Double w =Double.parseDouble(weight);
							Double h =Double.parseDouble(height)/100;
							Double bmi=w/(h*h);
							DecimalFormat format=new DecimalFormat("0.0");
							mMemberBmi.setText(format.format(bmi)+"");
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				break;
			case 2:
				String select1_String=(String) data.getSerializableExtra("select1");
				String select2_String=(String) data.getSerializableExtra("select2");
				try {
					// Same formatting as the load path: both parts rounded, then their difference
					// rounded.
					if(!TextUtils.isEmpty(select1_String) && !TextUtils.isEmpty(select2_String)){
						Double p1 =Double.valueOf(select1_String);
						Double p2 =Double.valueOf(select2_String);
						mMemberBlood.setText(roundToInt(p1)+"/"+roundToInt(p2)+"mmHg");

						Double pOoze =Double.valueOf(select1_String)-Double.valueOf(select2_String);
						mMemberBloodPoor.setText(roundToInt(pOoze)+"mmHg");
					}else{
						mMemberBloodPoor.setText("");
						mMemberBlood.setText("未填写");
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				break;
			case 3:
				if (value != null) {
					mMemberHeartRate.setText(value+"次/分");
				}
				break;
			case 4:
				if (value != null) {
					mMemberBreathing.setText(value+"次/分");
				}
				break;
			case 5:
				if (value != null) {
					mMemberBodyTemperature.setText(value+"℃");
				}
				break;
				
			case 6:
				if (value != null) {
					// Writing the new waist first lets the ratio below read it back together with
					// the current hip value.
					mMemberWaistSize.setText(value+"cm");
					String w = mMemberWaistSize.getText().toString().replace("cm", "").trim();
					String h = mMemberHipSize.getText().toString().replace("cm", "").trim();
					try {
						if (!TextUtils.isEmpty(w) && !TextUtils.isEmpty(h)){
							double p = Double.valueOf(w) / Double.valueOf(h);
							String proportion = String.format("%.2f",p);
							mMemberWaistHipProportion.setText(proportion+"");
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				break;
			case 7:
				if (value != null) {
					mMemberHipSize.setText(value+"cm");
					String w = mMemberWaistSize.getText().toString().replace("cm", "").trim();
					String h = mMemberHipSize.getText().toString().replace("cm", "").trim();
					try {
						if (!TextUtils.isEmpty(w) && !TextUtils.isEmpty(h)){
							double p = Double.valueOf(w) / Double.valueOf(h);
							String proportion = String.format("%.2f",p);
							mMemberWaistHipProportion.setText(proportion+"");
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				break;

			case 11:
				if (value != null) {
					memberUrineTv.setText(value+"ml");
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Launches the editor for the tapped row. Each case sets the item id, title, unit, target
	 * activity, the current value with its suffix removed as "default", and the request code later
	 * matched in onActivityResult.
	 */
	@OnClick({R.id.member_base_info_blood_layout,R.id.member_base_info_height_layout,R.id.member_base_info_weight_layout,
			R.id.member_base_info_breathing_layout,R.id.member_base_info_heart_rate_layout,R.id.member_base_info_body_temperature_layout,
			R.id.member_base_info_waist_size_layout,R.id.member_base_info_hip_size_layout,R.id.member_base_info_fei_function_layout,
			R.id.member_base_info_heart_function_layout,R.id.member_base_info_ideology_layout,R.id.member_base_info_body_urine_layout})
	public void onClick(View v){
		String itemId="";
		String title="";
		// Defaults to kg because the weight case never sets unit; every other case overrides it.
		String unit="kg";
		Intent intent=null;
		int result_int=0;
		switch (v.getId()) {
			
		case R.id.member_base_info_height_layout:
			// In read-only mode each case breaks with intent still null, so nothing is launched
			// below.
			if ("look".equals(type)){
				break;
			}
			itemId="77";
			title="身高";
			unit="cm";
			intent=new Intent(BasePhysiologicalInfoActivity.this,BaseBodyInfoItemRecordListActivity.class);
			intent.putExtra("default", mMemberHeight.getText().toString().replace("cm", "").trim());
			result_int=0;
			break;
		case R.id.member_base_info_weight_layout:
			if ("look".equals(type)){
				break;
			}
			itemId="78";
			title="体重";
			intent=new Intent(BasePhysiologicalInfoActivity.this,BaseBodyInfoItemRecordListActivity.class);
			intent.putExtra("default", mMemberWeight.getText().toString().replace("kg", "").trim());
			result_int=1;
			break;
		case R.id.member_base_info_blood_layout:
			if ("look".equals(type)){
				break;
			}
			title="血压";
			unit="mmHg";
			intent=new Intent(BasePhysiologicalInfoActivity.this,BloodPressureRecordListActivity.class);
			intent.putExtra("default", mMemberBlood.getText().toString().replace("mmHg", "").trim());
			result_int=2;
			break;
		case R.id.member_base_info_breathing_layout:
			if ("look".equals(type)){
				break;
			}
			itemId="172";
			title="呼吸";
			unit="次/分";
			intent=new Intent(BasePhysiologicalInfoActivity.this,BaseBodyInfoItemRecordListActivity.class);
			intent.putExtra("default", mMemberBreathing.getText().toString().replace("次/分", "").trim());
			result_int=4;
			break;
		case R.id.member_base_info_heart_rate_layout:
			if ("look".equals(type)){
				break;
			}
			itemId="171";
			title="心率";
			unit="次/分";
			intent=new Intent(BasePhysiologicalInfoActivity.this,BaseBodyInfoItemRecordListActivity.class);
			intent.putExtra("default", mMemberHeartRate.getText().toString().replace("次/分", "").trim());
			result_int=3;
			break;
		case R.id.member_base_info_body_temperature_layout:
			if ("look".equals(type)){
				break;
			}
			itemId="170";
			title="体温";
			unit="℃";
			intent=new Intent(BasePhysiologicalInfoActivity.this,BaseBodyInfoItemRecordListActivity.class);
			intent.putExtra("default", mMemberBodyTemperature.getText().toString().replace("℃", "").trim());
			result_int=5;
			break;
		case R.id.member_base_info_waist_size_layout:
			if ("look".equals(type)){
				break;
			}
			itemId="173";
			title="腰围";
			unit="cm";
			intent=new Intent(BasePhysiologicalInfoActivity.this,BaseBodyInfoItemRecordListActivity.class);
			intent.putExtra("default", mMemberWaistSize.getText().toString().replace("cm", "").trim());
			result_int=6;
			break;
		case R.id.member_base_info_hip_size_layout:
			if ("look".equals(type)){
				break;
			}
			itemId="174";
			title="臀围";
			unit="cm";
			intent=new Intent(BasePhysiologicalInfoActivity.this,BaseBodyInfoItemRecordListActivity.class);
			intent.putExtra("default", mMemberHipSize.getText().toString().replace("cm", "").trim());
			result_int=7;
			break;
		case R.id.member_base_info_heart_function_layout:
			if ("look".equals(type)){
				break;
			}
			// The three function rows use whatever itemId the last load recorded under their
			// alias, and open the select-type record list instead.
			itemId=aliasItemIds.get("xgn");
			title="心功能";
			unit="";
			intent=new Intent(BasePhysiologicalInfoActivity.this,BaseBodyInfoItemSelectTypeRecordListActivity.class);
			intent.putExtra("default", memberHeartFunctionTv.getText().toString().replace("cm", "").trim());
			result_int=8;
			break;
		case R.id.member_base_info_fei_function_layout:
			if ("look".equals(type)){
				break;
			}
			itemId=aliasItemIds.get("fgn");
			title="肺功能";
			unit="";
			intent=new Intent(BasePhysiologicalInfoActivity.this,BaseBodyInfoItemSelectTypeRecordListActivity.class);
			intent.putExtra("default", memberLungFunctionTv.getText().toString().replace("cm", "").trim());
			result_int=9;
			break;
		case R.id.member_base_info_ideology_layout:
			if ("look".equals(type)){
				break;
			}
			itemId=aliasItemIds.get("yszt");
			title="意识状态";
			unit="";
			intent=new Intent(BasePhysiologicalInfoActivity.this,BaseBodyInfoItemSelectTypeRecordListActivity.class);
			intent.putExtra("default", memberIdeologyTv.getText().toString().replace("cm", "").trim());
			result_int=10;
			break;
		case R.id.member_base_info_body_urine_layout:
			if ("look".equals(type)){
				break;
			}
			itemId="14470";
			title="尿量";
			unit="ml";
			intent=new Intent(BasePhysiologicalInfoActivity.this,BaseBodyInfoItemRecordListActivity.class);
			intent.putExtra("default", memberUrineTv.getText().toString().replace("ml", "").trim());
			result_int=11;
			break;
		}
		// A null intent means read-only mode or an unmatched id, so the common extras and the
		// launch are skipped together.
		if(intent!=null){
			intent.putExtra("itemId", itemId);
			intent.putExtra("title", title);
			intent.putExtra("unit", unit);
			intent.putExtra("memberId", memberId);
			startActivityForResult(intent, result_int);
		}
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: views must be bound before initView touches them, and the subscriber
		// is registered before the first load starts.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_details_base_info_activity);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		initView();
		loadPhysiologicalInfo();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the registration in onCreate so the bus holds no reference to this activity
		// after it is destroyed.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * EventBus delivers this on the main thread, so the reload can show loading and update views
	 * directly; only events whose msg is "refresh" trigger it.
	 */
	public void onEventMainThread(RefreshBasePhysiologicalInfoEvent event){
		if ("refresh".equals(event.getMsg())){
			loadPhysiologicalInfo();
		}
	}
	
}
