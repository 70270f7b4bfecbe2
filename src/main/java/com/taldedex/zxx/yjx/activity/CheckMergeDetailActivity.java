/*
 * Shows the details of one check record fetched from the server. onCreate sets the layout, binds
 * the views and calls initView. initView reads the testNo and memberId extras, attaches the photo
 * grid adapter and its click handler, then starts getData. On a "200" status, getData fills each
 * labelled row from the parsed CheckMergeDataBean, hides rows whose value is empty and fills the
 * image grid. The image URLs are also kept as photoBeans, which the grid's click handler turns
 * into the path list opened in PhotoBrowserActivity.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.activity.PhotoBrowserActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.MyGridView;
import com.taldedex.zxx.yjx.adapter.AssayCheckPhotoGridViewAdapter;
import com.taldedex.zxx.yjx.entity.CheckMergeDataBean;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class CheckMergeDetailActivity extends BaseActivity {
    @BindView(R.id.check_list_redoctor_title_tv)
    TextView reDoctorTitle;
    @BindView(R.id.check_list_redoctor_content_tv)
    TextView reDoctor;
    @BindView(R.id.check_list_date_title_tv)
    TextView dateTitle;
    @BindView(R.id.check_list_redate_content_tv)
    TextView reDate;
    @BindView(R.id.check_list_date_content_tv)
    TextView date;
    @BindView(R.id.check_list_redate_title_tv)
    TextView reDateTitle;
    @BindView(R.id.check_list_cost_title_tv)
    TextView costTitle;
    @BindView(R.id.check_list_cost_content_tv)
    TextView cost;
    @BindView(R.id.check_list_diagnosis_result_title_tv)
    TextView mDiagnosisShowTv;
    @BindView(R.id.check_list_diagnosis_result_content_tv)
    TextView check_list_diagnosis_result_content_tv;

    @BindView(R.id.check_list_effect_show_title_tv)
    TextView mAffectShowTv;
    @BindView(R.id.check_list_effect_show_content_tv)
    TextView check_list_effect_show_content_tv;

    @BindView(R.id.check_list_doctor_title_tv)
    TextView doctorTitle;
    @BindView(R.id.check_list_doctor_content_tv)
    TextView doctor;

    @BindView(R.id.check_list_method_title_tv)
    TextView methodTitle;
    @BindView(R.id.check_list_method_content_tv)
    TextView method;
    @BindView(R.id.check_list_project_title_tv)
    TextView projectTitle;
    @BindView(R.id.check_list_project_content_tv)
    TextView project;

    @BindView(R.id.check_list_hospital_title_tv)
    TextView hospitalTitle;
    @BindView(R.id.check_list_hospital_content_tv)
    TextView hospital;
    @BindView(R.id.check_list_num_title_tv)
    TextView numTitle;
    @BindView(R.id.check_list_num_content_tv)
    TextView num;
    @BindView(R.id.check_list_num_name_title_tv)
    TextView memberNameTitle;

    @BindView(R.id.check_list_num_name_content_tv)
    TextView memberNameTv;

    @BindView(R.id.check_list_price_title_tv)
    TextView priceTitle;
    @BindView(R.id.check_list_price_content_tv)
    TextView price;

    /**
     * Each *_title_ll layout wraps a label and its value. getData switches the whole layout
     * between VISIBLE and GONE according to whether the value is empty.
     */
    @BindView(R.id.check_list_cost_title_ll)
    LinearLayout check_list_cost_title_ll;
    @BindView(R.id.check_list_redoctor_title_ll)
    LinearLayout check_list_redoctor_title_ll;
    @BindView(R.id.check_list_date_title_ll)
    LinearLayout check_list_date_title_ll;
    @BindView(R.id.check_list_redate_title_ll)
    LinearLayout check_list_redate_title_ll;
    @BindView(R.id.check_list_method_title_ll)
    LinearLayout check_list_method_title_ll;
    @BindView(R.id.check_list_project_title_ll)
    LinearLayout check_list_project_title_ll;
    @BindView(R.id.check_list_doctor_title_ll)
    LinearLayout check_list_doctor_title_ll;
    @BindView(R.id.check_list_hospital_title_ll)
    LinearLayout check_list_hospital_title_ll;
    @BindView(R.id.check_list_num_title_ll)
    LinearLayout check_list_num_title_ll;
    @BindView(R.id.check_list_num_name_title_ll)
    LinearLayout check_list_num_name_title_ll;
    @BindView(R.id.check_list_price_title_ll)
    LinearLayout check_list_price_title_ll;
    /**
     * Hidden by getData when the record has no image URLs.
     */
    @BindView(R.id.check_merge_look_image_gridview)
    MyGridView mCheckPhotoGridView;

    /**
     * Query keys read from the launching intent in initView. Each is null if the caller left that
     * extra out.
     */
    private String testNo;
    private String memberId;
    /**
     * Created in initView before getData runs, because the response handler calls setList on it.
     */
    private AssayCheckPhotoGridViewAdapter photoAdapter;
    /**
     * Appended to from the image URLs of each successful response, and read by the grid click
     * handler to build the browser's path list.
     */
    private List<FishBonePhotoBean> photoBeans = new ArrayList<>();
    private String logTag = "CheckMergeDetailActivity==";

    /**
     * Requests the record for testNo and memberId and fills the screen from the response. The
     * loading indicator shown first is dismissed in both the success and the error listener. Any
     * exception while parsing or filling is caught at the end and only printed, and views filled
     * before it keep their new values. This includes a missing msg or status key, which makes
     * getString throw.
     */
    private void getData() {
        showLoading();
        // Both listeners run after the request completes, so testNo and memberId must already be
        // set when this is called.
        ApiRequests.getTestHistory(testNo, memberId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(logTag, response.toString());
                try {
                    // Works on a re-parsed copy of the response object.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String msg = jsonObject.getString("msg");
                    String status = jsonObject.getString("status");
                    // The status is compared as a string. Any other value shows the server's msg
                    // as a toast and leaves the views untouched.
                    if (status.equals("200")) {
                        JSONObject dataJson = jsonObject.getJSONObject("data");
                        CheckMergeDataBean beanData = JsonUtil.fromJson(dataJson.toString(), CheckMergeDataBean.class);
                        // A null bean skips all filling, so every row stays as the layout defines
                        // it.
                        if (beanData != null) {
                            // This code selects between two presentations below: date only or date
                            // with time for the check time, and one of two labels for the effect
                            // text.
                            String sysCode = beanData.getSourceSysCode();
                            // Each field follows the same rule: a non-empty value shows its row
                            // and sets the text, and an empty or null value sets the row to GONE.
                            // TextUtils.isEmpty treats null and "" alike.
                            if (!TextUtils.isEmpty(beanData.getUserName())) {
                                check_list_num_name_title_ll.setVisibility(View.VISIBLE);
                                memberNameTv.setText(beanData.getUserName());
                            } else {
                                check_list_num_name_title_ll.setVisibility(View.GONE);
                            }

                            if (!TextUtils.isEmpty(beanData.getNum())) {
                                check_list_num_title_ll.setVisibility(View.VISIBLE);
                                num.setText(beanData.getNum());
                            } else {
                                check_list_num_title_ll.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(beanData.getSourceSysTitle())) {
                                check_list_hospital_title_ll.setVisibility(View.VISIBLE);
                                hospital.setText(beanData.getSourceSysTitle());
                            } else {
                                check_list_hospital_title_ll.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(beanData.getCost())) {
                                check_list_price_title_ll.setVisibility(View.VISIBLE);
                                price.setText(beanData.getCost());
                            } else {
                                check_list_price_title_ll.setVisibility(View.GONE);
                            }
                            // 费用类别
                            if (!TextUtils.isEmpty(beanData.getChargeTypeTitle())) {
                                check_list_cost_title_ll.setVisibility(View.VISIBLE);
                                cost.setText(beanData.getChargeTypeTitle());
                            } else {
                                check_list_cost_title_ll.setVisibility(View.GONE);
                            }
                            //检查方法
                            if (!TextUtils.isEmpty(beanData.getCheckMethod())) {
                                check_list_method_title_ll.setVisibility(View.VISIBLE);
                                method.setText(beanData.getCheckMethod());
                            } else {
                                check_list_method_title_ll.setVisibility(View.GONE);
                            }
                            //检查项目
                            if (!TextUtils.isEmpty(beanData.getTitle())) {
                                check_list_project_title_ll.setVisibility(View.VISIBLE);
                                project.setText(beanData.getTitle());
                            } else {
                                check_list_project_title_ll.setVisibility(View.GONE);
                            }
                            // 检查医生
                            if (!TextUtils.isEmpty(beanData.getCheckDoctor())) {
                                check_list_doctor_title_ll.setVisibility(View.VISIBLE);
                                doctor.setText(beanData.getCheckDoctor());
                            } else {
                                check_list_doctor_title_ll.setVisibility(View.GONE);
                            }
                            // Formatted strings used only as the step between the millisecond
                            // value and the Date below.
                            String resultTime = "";
                            String recheckTime = "";
                            // 复查医生
                            if (!TextUtils.isEmpty(beanData.getRecheckDoctor())) {
                                check_list_redoctor_title_ll.setVisibility(View.VISIBLE);
                                reDoctor.setText(beanData.getRecheckDoctor());
                            } else {
                                check_list_redoctor_title_ll.setVisibility(View.GONE);
                            }
                            // 检查时间
                            if (!TextUtils.isEmpty(beanData.getResultTime())) {
                                Date date1;
                                try {
                                    SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    // A non-numeric value makes Long.parseLong throw
                                    // NumberFormatException, which this inner catch does not
                                    // handle. It reaches the outer catch, and the rows after this
                                    // one are not filled.
                                    resultTime = f1.format(new java.lang.Long(Long.parseLong(beanData.getResultTime())));
                                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    date1 = f.parse(resultTime);

                                    if ("10410011000000003".equals(sysCode)) {
                                        date.setText(String.format("%tF", date1));

                                    } else {
                                        date.setText(String.format("%tF", date1) + " " + String.format("%tR", date1));
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                // Set after the try block, so the row is shown even when the
                                // conversion ends in a ParseException.
                                check_list_date_title_ll.setVisibility(View.VISIBLE);
                            } else {
                                check_list_date_title_ll.setVisibility(View.GONE);
                            }
                            // 复查时间
                            if (!TextUtils.isEmpty(beanData.getRecheckTime())) {
                                Date date1;
                                try {
                                    SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    recheckTime = f1.format(new java.lang.Long(Long.parseLong(beanData.getRecheckTime())));
                                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    date1 = f.parse(recheckTime);
                                    reDate.setText(String.format("%tF", date1) + " " + String.format("%tR", date1));
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                check_list_redate_title_ll.setVisibility(View.VISIBLE);
                            } else {
                                check_list_redate_title_ll.setVisibility(View.GONE);
                            }
                            // 影像表现/描述
                            if (!TextUtils.isEmpty(beanData.getResultDescn())) {
                                check_list_effect_show_content_tv.setText(beanData.getResultDescn());
                                mAffectShowTv.setVisibility(View.VISIBLE);
                                check_list_effect_show_content_tv.setVisibility(View.VISIBLE);
                                // The label text depends on the source system code; every other
                                // code gets the imaging label.
                                if ("10410011000000003".equals(sysCode)) {
                                    mAffectShowTv.setText("描述");
                                } else {
                                    mAffectShowTv.setText("影像表现");
                                }
                            }
                            // 诊断结果
                            if (!TextUtils.isEmpty(beanData.getResultDiagnose())) {
                                check_list_diagnosis_result_content_tv.setText(beanData.getResultDiagnose());
                                mDiagnosisShowTv.setVisibility(View.VISIBLE);
                                check_list_diagnosis_result_content_tv.setVisibility(View.VISIBLE);
                            }
                            // 查看检查影像
                            String[] imgUrls = beanData.getImageUrls();
                            if (beanData.getImageUrls().length > 0) {
                                mCheckPhotoGridView.setVisibility(View.VISIBLE);
                                photoAdapter.setList(imgUrls);
                                for (int i = 0; i < imgUrls.length; i++) {
                                    FishBonePhotoBean photoBean = new FishBonePhotoBean();
                                    photoBean.setAttachmentPath(imgUrls[i]);
                                    photoBeans.add(photoBean);
                                }
                            } else {
                                mCheckPhotoGridView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
            }
        });
    }

    /**
     * Runs after ButterKnife.bind. The extras and the adapter are set up before the final getData
     * call because the request and its response handler use them.
     */
    private void initView() {
        showView(main_left_icon);
        main_title.setText("检查单详情");
        testNo = getIntent().getStringExtra("testNo");
        memberId = getIntent().getStringExtra("memberId");
        photoAdapter = new AssayCheckPhotoGridViewAdapter(this);
        mCheckPhotoGridView.setAdapter(photoAdapter);

        // On a tap, the non-empty paths in photoBeans are gathered into an array, and
        // PhotoBrowserActivity opens with that array and the tapped grid position as its start
        // index.
        mCheckPhotoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<String> pathList = new ArrayList<String>();
                for (FishBonePhotoBean bean : photoBeans) {
                    String path = bean.getAttachmentPath();
                    if (!TextUtils.isEmpty(path)) {
                        pathList.add(path);
                    }
                }
                // List.toArray fills the pre-sized array in place, so pathArr holds every
                // collected path in photoBeans order.
                String[] pathArr = new String[pathList.size()];
                pathList.toArray(pathArr);
                Intent intent = new Intent(CheckMergeDetailActivity.this, PhotoBrowserActivity.class);
                intent.putExtra("index", position);
                intent.putExtra("imgList", pathArr);
                startActivity(intent);
            }
        });
        getData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_merge_detail_activity);
        ButterKnife.bind(this);
        initView();
    }
}
