/*
 * Shows the detail of one lab-test report. initView reads testNo and memberId from the launching
 * Intent, starts the request in getData, and wires the attachment grid. The response callback then
 * fills the screen in three parts: header rows (each hidden when its value is empty), a result
 * table whose first row holds the column labels, and a grid of attachment images. Timestamps
 * arrive as epoch-millisecond text and are shown as date plus hours and minutes. Tapping an image
 * opens PhotoBrowserActivity with every non-empty image path and the tapped position.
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
import com.taldedex.zxx.view.MyListView;
import com.taldedex.zxx.yjx.adapter.AssayCheckPhotoGridViewAdapter;
import com.taldedex.zxx.yjx.adapter.AssayListExcelAdapter;
import com.taldedex.zxx.yjx.entity.AssayListDetailBean;
import com.taldedex.zxx.yjx.entity.AssayListDetailItemBean;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 化验单详情
 */

public class AssayMergeDetailActivity extends BaseActivity {

        /**
         * Views injected by ButterKnife.bind in onCreate. They must stay non-private, because the
         * binding class assigns them directly.
         */
        @BindView(R.id.merge_assay_look_image_gridview)
        MyGridView mAssayPhotoGridView;//附件图片
        @BindView(R.id.assay_detail_excel_mlv)
        MyListView mlv;//表
        @BindView(R.id.assay_list_member_name_title_tv)
        TextView memberName;//就诊人
        @BindView(R.id.assay_list_name_content_tv)
        TextView name;//化验项目
        @BindView(R.id.assay_list_source_hospital_content_tv)
        TextView sourceHospital;//来源
        @BindView(R.id.assay_list_price_content_tv)
        TextView price;//总价
        @BindView(R.id.assay_list_cost_type_content_tv)
        TextView costType;//费用类型
        @BindView(R.id.assay_list_specimen_content_tv)
        TextView specimen;//标本
        @BindView(R.id.assay_detail_assay_time_content_tv)
        TextView date;//化验开单时间
        @BindView(R.id.assay_list_specimen_collection_time_content_tv)
        TextView specimen_collection_time;//采集时间
        @BindView(R.id.assay_list_report_time_content_tv)
        TextView reportTime;//报告时间
        @BindView(R.id.assay_list_detail_title_tv)
        TextView assay_list_detail_title_tv;
        @BindView(R.id.assay_list_member_name_ll)
        LinearLayout assay_list_member_name_ll;
        @BindView(R.id.assay_list_name_title_ll)
        LinearLayout assay_list_name_title_ll;
        @BindView(R.id.assay_list_source_hospital_title_ll)
        LinearLayout assay_list_source_hospital_title_ll;
        @BindView(R.id.assay_list_price_title_ll)
        LinearLayout assay_list_price_title_ll;
        @BindView(R.id.assay_list_cost_type_title_ll)
        LinearLayout assay_list_cost_type_title_ll;
        @BindView(R.id.assay_list_specimen_title_ll)
        LinearLayout assay_list_specimen_title_ll;
        @BindView(R.id.assay_detail_assay_time_ll)
        LinearLayout assay_detail_assay_time_ll;
        @BindView(R.id.assay_list_specimen_collection_time_ll)
        LinearLayout assay_list_specimen_collection_time_ll;
        @BindView(R.id.assay_detail_report_time_ll)
        LinearLayout assay_detail_report_time_ll;

    /**
     * Created in initView only after getData has started the request. The response handler calls
     * setList on it, so it relies on the response arriving after initView has returned.
     */
    private AssayCheckPhotoGridViewAdapter photoAdapter;
    /**
     * Filled by the response handler with one bean per image URL and read only by the grid's click
     * listener to build the browser's path array.
     */
    private List<FishBonePhotoBean> photoList = new ArrayList<>();
    /**
     * Copied from the Intent extras with no checks, so either may be null, and passed unchanged to
     * the request.
     */
    private String testNo, memberId;
        /**
         * Assigned only when the Intent is non-null. Each successful response rebuilds it with the
         * label row at index 0.
         */
        private ArrayList<AssayListDetailItemBean> itemList;//表数据

        private String logTag = "AssayMergeDetailActivity==";



        /**
         * Returns memberId exactly as initView read it, so it is null before initView runs or when
         * the extra is absent.
         */
        public String getMemberId() {
            return memberId;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The layout must be inflated before bind, since binding looks up views in it. Binding
            // must also finish before initView, which uses the bound fields.
            setContentView(R.layout.merge_assay_detail_activity);
            ButterKnife.bind(this);
            initView();
        }

      /*
        初始化界面
         */
        private void initView() {
            // main_left_icon, main_title and showView are inherited from BaseActivity.
            showView(main_left_icon);
            main_title.setText("化验单详情");
        /*
          获取传入的数据
           */
            Intent intent = getIntent();
            // With a null Intent no request is sent and itemList stays null. The grid adapter and
            // click listener are still set up.
            if (intent != null) {
                testNo = intent.getStringExtra("testNo");
                memberId = intent.getStringExtra("memberId");
                itemList = new ArrayList<>();
                getData();//获取化验单详情
            }
            // The grid starts empty and gets its URLs only when the response handler calls
            // setList.
            photoAdapter = new AssayCheckPhotoGridViewAdapter(AssayMergeDetailActivity.this);
            mAssayPhotoGridView.setAdapter(photoAdapter);
            mAssayPhotoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The path array is built at tap time from photoList, skipping empty paths.
                    // The grid position is passed unchanged as the starting index.
                    List<String> imgList = new ArrayList<>();
                    for (FishBonePhotoBean fishBonePhotoBean : photoList) {
                        String path = fishBonePhotoBean.getAttachmentPath();
                        if (!TextUtils.isEmpty(path)) {
                            imgList.add(path);
                        }
                    }
                    String[] imgStrArr = imgList.toArray(new String[imgList.size()]);
                    Intent intent = new Intent(AssayMergeDetailActivity.this, PhotoBrowserActivity.class);
                    intent.putExtra("index", position);
                    intent.putExtra("imgList", imgStrArr);
                    startActivity(intent);
                }
            });
        }



    /**
     * Shows the loading indicator and sends the report request. Both the success and error
     * callbacks dismiss the indicator.
     */
    private void getData() {
        showLoading();
        ApiRequests.getTestResult(testNo, memberId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(logTag, response.toString());
                try {
                    // Re-parses the response text into a new object before reading it.
                    JSONObject json = new JSONObject(response.toString());
                    String msg = json.getString("msg");
                    String status = json.getString("status");
                    // status is compared as text. Any other value shows the server's msg as a
                    // toast. A missing msg, status or data key throws JSONException, which is only
                    // printed, so the screen keeps its layout defaults.
                    if (status.equals("200")) {
                        JSONObject data = json.getJSONObject("data");
                        // JsonUtil maps the data object onto the bean.
                        AssayListDetailBean bean = JsonUtil.fromJson(data.toString(), AssayListDetailBean.class);
                        // A null bean leaves every view as the layout defines it.
                        if (bean == null) {
                        } else {
                            //是否显示化验单内容部分
                            if (!TextUtils.isEmpty(bean.getUserName())) {
                                memberName.setText(bean.getUserName());
                                assay_list_member_name_ll.setVisibility(View.VISIBLE);
                            } else {
                                assay_list_member_name_ll.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(bean.getTitle())) {
                                assay_list_name_title_ll.setVisibility(View.VISIBLE);
                                name.setText(bean.getTitle());
                            } else {
                                assay_list_name_title_ll.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(bean.getSourceSysTitle())) {
                                assay_list_source_hospital_title_ll.setVisibility(View.VISIBLE);
                                sourceHospital.setText(bean.getSourceSysTitle());
                            } else {
                                assay_list_source_hospital_title_ll.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(bean.getCosts())) {
                                assay_list_price_title_ll.setVisibility(View.VISIBLE);
                                price.setText(bean.getCosts());
                            } else {
                                assay_list_price_title_ll.setVisibility(View.GONE);
                            }

                            if (!TextUtils.isEmpty(bean.getChargeType())) {
                                assay_list_cost_type_title_ll.setVisibility(View.VISIBLE);
                                costType.setText(bean.getChargeType());
                            } else {
                                assay_list_cost_type_title_ll.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(bean.getSpecimen())) {
                                assay_list_specimen_title_ll.setVisibility(View.VISIBLE);
                                specimen.setText(bean.getSpecimen());
                            } else {
                                assay_list_specimen_title_ll.setVisibility(View.GONE);
                            }



                            // Expects a decimal epoch-millisecond count. It is formatted and
                            // parsed back in the device's default time zone, which drops the
                            // milliseconds (text ending in 123 ms comes back without them), then
                            // shown as yyyy-MM-dd HH:mm. On a ParseException the row is still
                            // shown, with its text unchanged.
                            if(TextUtils.isEmpty(bean.getApplyAssayTime())){
                                assay_detail_assay_time_ll.setVisibility(View.GONE);
                            }else {

                                try {
                                    Date date;
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                                    date = sdf.parse(sdf.format(new Long(Long.parseLong(bean.getApplyAssayTime()))));

                                    try {
                                        String applyAssayTime = String.format("%tF", date) + " " + String.format("%tR", date);
                                        // Qualified because the local variable date hides the
                                        // TextView field of the same name.
                                        AssayMergeDetailActivity.this.date.setText(applyAssayTime);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                } catch (ParseException e1) {
                                    e1.printStackTrace();

                                }

                                assay_detail_assay_time_ll.setVisibility(View.VISIBLE);


                            }


                            //采样时间
                            if (!TextUtils.isEmpty(bean.getSpecimenTime())) {
                                // Uses the same millisecond conversion as the order time. Here the
                                // %n in the date format adds a line separator, so the text is
                                // date, line separator, space, then HH:mm.
                                Date speninmentDate = null;
                                try {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    String date = sdf.format(new Long(Long.parseLong(bean.getSpecimenTime())));
                                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    speninmentDate = sdf1.parse(date);

                                    String specimenTime = String.format("%tF%n", speninmentDate) + " " + String.format("%tR", speninmentDate);
                                    specimen_collection_time.setText(specimenTime);


                                } catch (
                                        ParseException e) {
                                    e.printStackTrace();
                                }
                                // The row is made visible even when parsing failed.
                                assay_list_specimen_collection_time_ll.setVisibility(View.VISIBLE);
                            } else {
                                assay_list_specimen_collection_time_ll.setVisibility(View.GONE);
                            }

                            // Converted and shown the same way as the order time above.
                            if(TextUtils.isEmpty(bean.getResultTime())){
                                assay_detail_report_time_ll.setVisibility(View.GONE);
                            }else {

                                try {
                                    Date date;
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                                    date = sdf.parse(sdf.format(new Long(Long.parseLong(bean.getResultTime()))));

                                    try {
                                        String reportTimes = String.format("%tF", date) + " " + String.format("%tR", date);
                                        reportTime.setText(reportTimes);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                } catch (ParseException e1) {
                                    e1.printStackTrace();

                                }

                                assay_detail_report_time_ll.setVisibility(View.VISIBLE);

                            }

                            //化验单明细
                            assay_list_detail_title_tv.setVisibility(View.VISIBLE);
                            // The table is rebuilt on each response: first the label row, then
                            // only the items with a non-empty answer. For example, four items with
                            // one blank answer give four rows, the label row plus three.
                            itemList.clear();
                            AssayListDetailItemBean titleBean = new AssayListDetailItemBean();
                            titleBean.setItemTitle("名称");
                            titleBean.setAnswer("结果");
                            titleBean.setConsultValue("参考值");
                            titleBean.setUnits("单位");
                            itemList.add(titleBean);

                            if (bean.getItems() != null && bean.getItems().size() > 0) {
                                for (AssayListDetailItemBean bean_item : bean.getItems()) {
                                    if (!TextUtils.isEmpty(bean_item.getAnswer())) {
                                        itemList.add(bean_item);
                                    }
                                }
                            }
                            // A new adapter is created over itemList on each response.
                            AssayListExcelAdapter listAdapter = new AssayListExcelAdapter(AssayMergeDetailActivity.this, itemList);
                            mlv.setAdapter(listAdapter);

                            //附件图片显示
                            String[] images = bean.getImageUrls();
                            if (images != null && images.length > 0) {
                                mAssayPhotoGridView.setVisibility(View.VISIBLE);
                                for (int i = 0; i < images.length; i++) {
                                    FishBonePhotoBean bean_photo = new FishBonePhotoBean();
                                    bean_photo.setAttachmentPath(images[i]);
                                    photoList.add(bean_photo);
                                }

                                photoAdapter.setList(images);
                            } else {
                                mAssayPhotoGridView.setVisibility(View.GONE);
                            }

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
            public void onErrorResponse(VolleyError error) {
                // On a network error only the indicator is dismissed. No message is shown and the
                // views keep their current state.
                dismissLoading();
            }
        });
    }



    }
