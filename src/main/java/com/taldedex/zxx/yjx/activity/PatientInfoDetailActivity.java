/*
 * Shows one patient's profile: avatar, name, centre, sex, selected tags and disease titles, and
 * opens a private chat with that patient. onCreate binds views, initView reads memberId and wires
 * the back button, and then loadPatientInfo requests the profile and fills the views. The response
 * also replaces memberId, patientName and headPic, which the send-message click uses to refresh
 * the IM library's cached user info before it opens the chat.
 */
package com.taldedex.zxx.yjx.activity;

import android.net.Uri;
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
import com.taldedex.zxx.api.ServerUrls;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.entity.PatientContactInfoBean;
import com.taldedex.zxx.yjx.entity.PatientDiseaseBean;
import com.taldedex.zxx.yjx.entity.SelectSystemTagBean;

import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PatientInfoDetailActivity extends BaseActivity implements View.OnClickListener {
    private String memberId;
    @BindView(R.id.patient_head_img)
    ImageView patientHeadImg;
    @BindView(R.id.patient_name_tv)
    TextView patientNameTv;
    @BindView(R.id.patient_of_hospital_tv)
    TextView patientOfHospitalTv;
    @BindView(R.id.patient_of_sex_tv)
    TextView patientOfSexTv;
    @BindView(R.id.disease_content_tv)
    TextView diseaseContentTv;
    @BindView(R.id.tag_content_tv)
    TextView tagContentTv;
    @BindView(R.id.patient_user_select_tag_layout)
    LinearLayout userSelectTagLayout;

    /**
     * Both stay null until a profile loads, and onClick uses them as they stand.
     */
    private String patientName;
    private String headPic;

    private String logTag = "PatientInfoDetailAct---";

    private void initView(){
        // loadPatientInfo needs this value and runs right after initView in onCreate.
        memberId = getIntent().getStringExtra("memberId");
        showView(main_left_icon);
        main_left_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadPatientInfo(){
        showLoading();
        ApiRequests.getMemberNewUiById(memberId, "", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag,response.toString());
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.getString("status");
                    if(status.equals("200")){
                        // getJSONObject throws JSONException when data is missing or is not an
                        // object; the catch below only logs it, and the views keep their layout
                        // defaults.
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        if(dataObject == null){
                            return;
                        }
                        PatientContactInfoBean patientContactInfoBean = JsonUtil.fromJson(dataObject.toString(), PatientContactInfoBean.class);
                        if(patientContactInfoBean != null){
                            patientOfHospitalTv.setText(patientContactInfoBean.getCenterName());
                            // The server's id replaces the intent's, and it is the value onClick
                            // sends to the chat.
                            memberId = patientContactInfoBean.getMemberId();
                            patientName = patientContactInfoBean.getName();
                            patientNameTv.setText(patientContactInfoBean.getName());
                            patientOfSexTv.setText(patientContactInfoBean.getSex());
                            headPic = patientContactInfoBean.getHeadPic();
                            // The avatar URL goes through ServerUrls.withMaxImageStyle, while
                            // headPic keeps the raw value for the chat user info.
                            ImageLoader.loadUserAvatar(ZxxApplication.getInstance(), ServerUrls.withMaxImageStyle(patientContactInfoBean.getHeadPic()), patientHeadImg);

                            CopyOnWriteArrayList<SelectSystemTagBean> userSelectTags = patientContactInfoBean.getUserSelectTags();
                            // The tag row is hidden when the list is null or empty, and it is
                            // shown otherwise even if every title turns out empty.
                            if(userSelectTags != null && userSelectTags.size() > 0){
                                userSelectTagLayout.setVisibility(View.VISIBLE);
                                StringBuffer buffer = new StringBuffer();
                                for(SelectSystemTagBean bean : userSelectTags){
                                   if(!TextUtils.isEmpty(bean.getTitle())) {
                                       buffer.append(bean.getTitle());
                                       buffer.append("、");
                                   }
                                }
                                // Each title is followed by a separator, so the last character is
                                // cut; for example tags A and B build "A、B、", which is shown as
                                // "A、B".
                                if(buffer.toString().length() > 0) {
                                    String substring = buffer.toString().substring(0, buffer.toString().length() - 1);
                                    tagContentTv.setText(substring);
                                }else{
                                    tagContentTv.setText("");
                                }
                            }else{
                                userSelectTagLayout.setVisibility(View.GONE);
                                tagContentTv.setText("");
                            }

                           List<PatientDiseaseBean> diseaseName = patientContactInfoBean.getDiseaseName();
                           // Disease titles use the same join, but their row is never hidden, only
                           // cleared.
                           if(diseaseName != null){
                               StringBuffer buffer = new StringBuffer();
                               for(PatientDiseaseBean patientDiseaseBean : diseaseName){
                                   if(!TextUtils.isEmpty(patientDiseaseBean.getDiseaseTitle())) {
                                       buffer.append(patientDiseaseBean.getDiseaseTitle());
                                       buffer.append("、");
                                   }
                               }
                               if(buffer.toString().length() > 0) {
                                   String substring = buffer.toString().substring(0, buffer.toString().length() - 1);
                                   diseaseContentTv.setText(substring);
                               }else{
                                   diseaseContentTv.setText("");
                               }
                           }else{
                               diseaseContentTv.setText("");
                           }
                        }else{
                            showToast("暂无数据");
                        }
                    }else{
                        // getString throws if msg is missing, and that exception is only logged,
                        // so no toast appears.
                        String msgValue = jsonObject.getString("msg");
                        if(msgValue!=null) {
                            showToast(msgValue);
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
                // Clears the loading overlay and shows the no_network string; the views keep their
                // layout defaults.
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    /**
     * The generated binding routes send_msg_tv clicks here, and the id check makes clicks from any
     * other view do nothing.
     */
    @Override
    @OnClick(R.id.send_msg_tv)
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.send_msg_tv){
            // memberId is null when the extra was missing and no profile has replaced it; in that
            // case a toast appears instead of the chat.
            if(memberId != null){
                // Updates the IM library's cached user info with the current name and avatar
                // before the chat opens, using a fixed default image address when headPic is null.
                RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(memberId, patientName, Uri.parse(headPic != null ? headPic : "https://images.example/avatar/default.png")));
                RongIM.getInstance().startPrivateChat(PatientInfoDetailActivity.this, memberId, patientName);
            }else{
                showToast("患者id缺失");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patient_info_detail_layout);
        // Binding must come before loadPatientInfo, whose callback writes to the bound views.
        ButterKnife.bind(PatientInfoDetailActivity.this);
        initView();
        loadPatientInfo();
    }
}
