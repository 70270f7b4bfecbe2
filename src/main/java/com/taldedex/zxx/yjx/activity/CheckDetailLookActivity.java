/*
 * Shows one check record in read-only form: its photos, check date, remark, name and the follow-up
 * replies under it. initView reads the record id from the launching intent, sets up the reply list
 * and photo grid adapters, then sends two Volley requests keyed by that id; their listeners fill
 * the views once the server answers with status "200". Tapping a photo opens the full-screen
 * viewer with the photo list built from the detail response. A result from a child screen either
 * reloads the replies or closes this one, and Umeng analytics records page start and end on resume
 * and pause.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.http.YjxHttpRequestUtil;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.adapter.AssayCheckPhotoGridViewAdapter;
import com.taldedex.zxx.yjx.adapter.ReplyAdapter;
import com.taldedex.zxx.yjx.entity.CheckAssayDetailsBean;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;
import com.taldedex.zxx.yjx.entity.ReplyBean;
import com.taldedex.zxx.view.MyGridView;
import com.taldedex.zxx.view.MyListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckDetailLookActivity extends BaseActivity {
    @BindView(R.id.check_look_details_name_txt)
    TextView mCheckNameTxt;
    @BindView(R.id.check_detail_look_time)
    TextView mCheckTimeTxt;
    @BindView(R.id.check_detail_look_desc)
    TextView check_detail_look_desc;
    @BindView(R.id.check_look_image_gridview)
    MyGridView mCheckPhotoGridView;
    @BindView(R.id.check_detail_look_reply)
    TextView mReplyTagTxt;
    @BindView(R.id.check_detail_look_listview)
    MyListView mCheckReplyListview;

    /**
     * Server id of the check record, read from the "resultId" extra; both the detail request and
     * the reply request send it.
     */
    private String resultId;
    private ReplyAdapter replyAdapter;
    private AssayCheckPhotoGridViewAdapter assayCheckPhotoAdapter;
    /**
     * Photo list handed to ShowDynamicPhotoActivity. It is filled in the same order as the
     * adapter's URL array, so a grid position points at the same photo here. Entries are appended
     * on each successful detail response.
     */
    private List<FishBonePhotoBean> dy_list = new ArrayList<>();

    private String TAG = "AssayDetailLookActivity==";
    private Boolean flag = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_details_look_layout);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        resultId = intent.getStringExtra("resultId");
        flag = getIntent().getBooleanExtra("flag", true);
    }

    private void initView() {

        // Must be read before the two requests at the end of this method, since both send
        // resultId.
        resultId = getIntent().getStringExtra("resultId");
        flag = getIntent().getBooleanExtra("flag", true);

        main_title.setText("检查详情页");
        showView(main_left_icon);
        //回复列表适配器
        replyAdapter = new ReplyAdapter(this);
        mCheckReplyListview.setAdapter(replyAdapter);
        //照片适配器
        assayCheckPhotoAdapter = new AssayCheckPhotoGridViewAdapter(this);
        mCheckPhotoGridView.setAdapter(assayCheckPhotoAdapter);
        // Gap between grid columns: 16 dp converted to pixels by DensityUtils, then cut to an int.
        float horizontalSpacing = DensityUtils.dip2px(this, 16);
        mCheckPhotoGridView.setHorizontalSpacing((int) horizontalSpacing);
        mCheckPhotoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Bundle needs a Serializable here, and ArrayList is one. The viewer gets the
                // tapped position as "index" plus two fixed mode values.
                bundle.putSerializable("show_list", (Serializable) dy_list);
                bundle.putInt("index", position);
                bundle.putInt("flag", 0);
                bundle.putInt("flagFrom", 1);
                goIntent(ShowDynamicPhotoActivity.class, bundle);

            }
        });
        // The two requests go out back to back and run independently. Only the first one shows the
        // loading dialog, but every listener of both dismisses it, so the dialog closes on
        // whichever answer comes first.
        getCheckDetails();
        getFollowUpComment();
    }

    /**
     * 获取检查详情
     */
    private void getCheckDetails() {
        showLoading();
        YjxHttpRequestUtil.getCheckDetailsLook(resultId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                LogUtil.logDebug(TAG, object.toString());
                dismissLoading();
                try {
                    // Status is compared as the string "200"; getString also turns a numeric 200
                    // into "200", so either form counts as success.
                    JSONObject object1 = new JSONObject(object.toString());
                    String status = object1.getString("status");
                    if (status.equals("200")) {
                        JSONObject data = object1.getJSONObject("data");
                        // A null bean from JsonUtil falls through to the "no data" toast.
                        CheckAssayDetailsBean mBean = JsonUtil.fromJson(data.toString(),
                                CheckAssayDetailsBean.class);
                        if (mBean != null) {
                            //照片
                            if (mBean.getImageUrls() != null && mBean.getImageUrls().length > 0) {
                                mCheckPhotoGridView.setVisibility(View.VISIBLE);
                                String[] imageUrls = mBean.getImageUrls();
                                assayCheckPhotoAdapter.setList(imageUrls);
                                for (int i = 0; i < imageUrls.length; i++) {
                                    FishBonePhotoBean photo = new FishBonePhotoBean();
                                    photo.setAttachmentPath(imageUrls[i]);
                                    dy_list.add(photo);
                                }
                            } else {
                                mCheckPhotoGridView.setVisibility(View.GONE);
                            }
                            //随访时间
                            String recordTime = mBean.getRecordTime();
                            // recordTime is expected to be epoch milliseconds as a decimal string.
                            // It is formatted in the device time zone, parsed back, then
                            // reformatted as year年month月day日. The 12-hour hh field round-trips
                            // within the same day, so only the date part reaches the label. A null
                            // time clears the label.
                            String result = null;
                            try {
                                if (recordTime != null) {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                                    String times = sdf.format(new Long(Long.parseLong(recordTime)));
                                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                                    Date date = sdf1.parse(times);
                                    sdf1 = new SimpleDateFormat("yyyy年MM月dd日");
                                    result = sdf1.format(date);
                                }
                                if (result != null) {
                                    mCheckTimeTxt.setText("检查日期: " + result);
                                } else {
                                    mCheckTimeTxt.setText("");
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            //备注
                            if (mBean.getRemark() != null && !mBean.getRemark().isEmpty()) {
                                check_detail_look_desc.setVisibility(View.VISIBLE);
                                check_detail_look_desc.setText(mBean.getRemark());
                            }else {
                                check_detail_look_desc.setVisibility(View.GONE);
                            }
                            //检查名称
                            if (mBean.getFpName() != null) {
                                mCheckNameTxt.setText(mBean.getFpName());
                                mCheckNameTxt.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showToast("暂无数据");
                        }
                    } else {
                        // On a non-200 status the server's msg is shown. If msg is absent,
                        // getString throws and the catch below only logs it, so no toast appears.
                        String msg = object1.getString("msg");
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
                // A network or HTTP failure hides the dialog and shows the generic no-data toast.
                dismissLoading();
                showToast("暂无数据");
            }
        });
    }

    /**
     * 获取随访回复
     */
    private void getFollowUpComment() {
        YjxHttpRequestUtil.getFollowUpComment(resultId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                LogUtil.logDebug(TAG, object.toString());
                dismissLoading();
                try {
                    JSONObject object1 = new JSONObject(object.toString());
                    String status = object1.getString("status");
                    if (status.equals("200")) {
                        JSONArray data = object1.getJSONArray("data");
                        Gson gson = new Gson();
                        // The anonymous TypeToken subclass keeps the generic type
                        // ArrayList<ReplyBean>, so Gson can build typed elements from the JSON
                        // array.
                        Type listType = new TypeToken<ArrayList<ReplyBean>>() {
                        }.getType();
                        ArrayList<ReplyBean> mList = gson.fromJson(data.toString(), listType);
                        // The reply header appears only when there is at least one reply. An empty
                        // list does not call setDataList, so the adapter keeps any earlier data.
                        if (mList != null && mList.size() > 0) {
                            mReplyTagTxt.setVisibility(View.VISIBLE);
                            replyAdapter.setDataList(mList);
                        } else {
                            mReplyTagTxt.setVisibility(View.GONE);
                        }
                    } else {
                        String msg = object1.getString("msg");
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            showToast("暂无评论");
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
                showToast("暂无评论");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results count only on RESULT_OK: request 101 reloads the replies, and 102 closes this
        // screen as well.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                showLoading();
                // The call only queues the request; the list is refreshed later, in its listener.
                getFollowUpComment(); //获取随访回复
                dismissLoading();
            } else if (requestCode == 102) {
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name given to onPageStart must match the one in onPageEnd in onPause, so
        // analytics can pair the two.
        MobclickAgent.onPageStart("检查随访详情界面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("检查随访详情界面");
        MobclickAgent.onPause(this);
    }


}
