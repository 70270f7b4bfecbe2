/*
 * Edits one text field of a member, named by the type extra, and saves it. initView prefills the
 * editor from the default extra and wires the delete and save buttons, while setupInputType adapts
 * the keyboard, the length limit or an education choice grid to the field type. Saving needs
 * non-empty text that passes validateInput, then calls updateMemberParam. On a 200 status it posts
 * an UpdatePatientInfoEvent, returns the trimmed text as the select extra and finishes. For
 * education, tapping a grid cell writes its name into the editor, and the same save path sends it.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.IdCardUtils;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.adapter.SelectItemGridViewAdapter;
import com.taldedex.zxx.yjx.entity.SelectItemBean;
import com.taldedex.zxx.yjx.eventbus.UpdatePatientInfoEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 添加就诊人信息(文本框类型)
 * */
public class AddMemberInfoTxtInfoActivity extends BaseActivity {
    public static String logTag = "AddMemberInfoTxtInfoActivity==";
    private String pageTitle;
    private String memberId;
    private String fieldType;
    private String defaultValue;
    /**
     * Created only for the education type; it stays null for every other field type.
     */
    private SelectItemGridViewAdapter adapter;
    @BindView(R.id.add_member_info_edt)
    EditText mMemberTxtEdt;
    /**
     * Clear-text button, visible only while the trimmed text is non-empty.
     */
    @BindView(R.id.add_member_info_delete_img)
    RelativeLayout mDeleteImgLayout;
    @BindView(R.id.add_member_info_select_gv)
    GridView mSelectGridView;


    private void initView() {
        showView(main_left_icon, up_info);
        pageTitle = getIntent().getStringExtra("title");
        memberId = getIntent().getStringExtra("memberId");
        fieldType = getIntent().getStringExtra("type");
        defaultValue = getIntent().getStringExtra("default");
        if (defaultValue != null && !defaultValue.isEmpty()) {
            // The text watcher is added further down, so this first setText does not update the
            // delete button and its visibility is set here by hand; a whitespace-only default
            // keeps the button hidden.
            mMemberTxtEdt.setText(defaultValue);
            if (mMemberTxtEdt.getText().toString().trim().length() > 0) {
                mDeleteImgLayout.setVisibility(View.VISIBLE);
            } else {
                mDeleteImgLayout.setVisibility(View.GONE);
            }
        }

        // Runs after defaultValue is read, because the education grid marks the item that matches
        // it.
        setupInputType(fieldType);

        if (pageTitle != null) {
            main_title.setText(pageTitle);
        } else {
            main_title.setText("");
        }
        up_info.setText("保存");
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty string is refused here; whitespace-only text reaches
                // validateInput, which checks it trimmed.
                if (!mMemberTxtEdt.getText().toString().isEmpty()) {
                    boolean validateInputResult = validateInput();
                    if (validateInputResult) {
                        saveMemberText(fieldType);
                    }
                } else {
                    showToast(pageTitle + "不能为空");
                }
            }
        });

        mDeleteImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMemberTxtEdt.setText("");
                // The type check also keeps this code away from adapter, which is null for the
                // other types.
                if ("education".equals(fieldType)) {
                    for (SelectItemBean item : adapter.getList()) {
                        item.setSelectFlag(false);
                    }
                    adapter.notifyDataSetChanged();
                }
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
                // Runs on every edit, including setText calls from the grid and the delete button.
                if (s.toString().trim().length() > 0) {
                    mDeleteImgLayout.setVisibility(View.VISIBLE);
                } else {
                    mDeleteImgLayout.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Builds the seven fixed education choices in order. Only a bean whose name equals
     * defaultValue gets setSelectFlag(true), so a null or unmatched default marks none.
     */
    public static List<SelectItemBean> buildEducationItems(String defaultValue) {
        List<SelectItemBean> items = new ArrayList<>();
        SelectItemBean primary = new SelectItemBean();
        primary.setName("小学");
        if (primary.getName().equals(defaultValue)) {
            primary.setSelectFlag(true);
        }
        items.add(primary);

        SelectItemBean middleSchool = new SelectItemBean();
        middleSchool.setName("初中");
        if (middleSchool.getName().equals(defaultValue)) {
            middleSchool.setSelectFlag(true);
        }
        items.add(middleSchool);

        SelectItemBean highSchool = new SelectItemBean();
        highSchool.setName("高中");
        if (highSchool.getName().equals(defaultValue)) {
            highSchool.setSelectFlag(true);
        }
        items.add(highSchool);

        SelectItemBean college = new SelectItemBean();
        college.setName("大专");
        if (college.getName().equals(defaultValue)) {
            college.setSelectFlag(true);
        }
        items.add(college);

        SelectItemBean bachelorsDegree = new SelectItemBean();
        bachelorsDegree.setName("本科");
        if (bachelorsDegree.getName().equals(defaultValue)) {
            bachelorsDegree.setSelectFlag(true);
        }
        items.add(bachelorsDegree);

        SelectItemBean masterDegree = new SelectItemBean();
        masterDegree.setName("硕士");
        if (masterDegree.getName().equals(defaultValue)) {
            masterDegree.setSelectFlag(true);
        }
        items.add(masterDegree);

        SelectItemBean doctorDegree = new SelectItemBean();
        doctorDegree.setName("博士");
        if (doctorDegree.getName().equals(defaultValue)) {
            doctorDegree.setSelectFlag(true);
        }
        items.add(doctorDegree);

        return items;
    }

    /**
     * Each check is independent, and types not named here keep the editor's layout settings.
     */
    private void setupInputType(String fieldType) {
        if ("education".equals(fieldType)) {
            mSelectGridView.setVisibility(View.VISIBLE);
            adapter = new SelectItemGridViewAdapter(this);
            mSelectGridView.setAdapter(adapter);
            // dip2px converts 4dp to pixels for the current screen density.
            mSelectGridView.setHorizontalSpacing(DensityUtils.dip2px(this, 4.0f));
            adapter.setList(buildEducationItems(defaultValue));
        }
        if ("homeTel".equals(fieldType)) {
            // Accepts only the digits 0-9 and the hyphen.
            mMemberTxtEdt.setKeyListener(DigitsKeyListener.getInstance("0123456789-"));
        }
        if ("phone".equals(fieldType)) {
            mMemberTxtEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        if ("healthArchivesCoding".equals(fieldType)) {
            mMemberTxtEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
            // setFilters replaces the editor's filters with a single 20-character cap; the
            // subclass passes straight through to LengthFilter.
            mMemberTxtEdt.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(20) {

                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                            return super.filter(source, start, end, dest, dstart, dend);
                        }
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
                    // Warns each time an edit leaves exactly 20 trimmed characters, the cap set by
                    // the filter above.
                    if (s.toString().trim().length() == 20) {
                        showToast("最多输入20位");
                    }
                }
            });
        }

    }

    /**
     * Checks the trimmed text by field type, and types not listed always pass. The format rules
     * themselves live in IdCardUtils.
     */
    private boolean validateInput() {
        String input = mMemberTxtEdt.getText().toString().trim();
        if ("name".equals(fieldType)) {
            boolean isValid = IdCardUtils.isValidName(input);
            if (!isValid) {
                showToast("请填写正确的姓名");
                return false;
            }
        } else if ("idCard".equals(fieldType)) {
            boolean isValid = IdCardUtils.isValidIdCard(input);
            if (!isValid) {
                showToast("请填写正确的身份证号");
                return false;
            }
        } else if ("phone".equals(fieldType)) {
            boolean isValid = IdCardUtils.isValidPhone(input);
            if (!isValid) {
                showToast("请填写正确的手机号");
                return false;
            }
        } else if ("email".equals(fieldType)) {
            boolean isValid = IdCardUtils.isValidEmail(input);
            if (!isValid) {
                showToast("请填写正确的邮箱地址");
                return false;
            }
        }else if("socialSecurityId".equals(fieldType)){
            // A 30-character account passes, while 31 characters are refused.
            if(mMemberTxtEdt.getText().toString().trim().length()> 30){
                showToast("社保账号长度不能超过30位");
                return false;
            }
        }
        return true;
    }

    private void saveMemberText(String type) {
        showLoading();
        // Sends the untrimmed text, while the select extra returned below is trimmed.
        ApiRequests.updateMemberParam(memberId, type, mMemberTxtEdt.getText().toString(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(logTag, response.toString());
                JSONObject obj;
                try {
                    obj = new JSONObject(response.toString());
                    if (obj.optString("status").equals("200")) {
                        // Tells EventBus subscribers of UpdatePatientInfoEvent that the member
                        // changed, before this screen finishes.
                        EventBus.getDefault().post(new UpdatePatientInfoEvent("refresh"));
                        Intent data = new Intent();
                        data.putExtra("select", mMemberTxtEdt.getText().toString().trim());
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        showToast(obj.optString("msg"));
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_member_txt_info_layout);
        main_right_layout.setEnabled(true);
        ButterKnife.bind(this);
        initView();
        // Runs after initView, so the editor gets focus with its default text already in place.
        mMemberTxtEdt.setFocusable(true);
        mMemberTxtEdt.setFocusableInTouchMode(true);
        mMemberTxtEdt.requestFocus();

    }

    @OnItemClick(R.id.add_member_info_select_gv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Same single-choice pattern as the list screen: clear all flags, mark the tapped bean and
        // redraw. The name then goes into the editor, which shows the delete button through the
        // text watcher.
        SelectItemBean selectItemBean = (SelectItemBean) mSelectGridView.getItemAtPosition(position);
        for (SelectItemBean bean : adapter.getList()) {
            bean.setSelectFlag(false);
        }
        selectItemBean.setSelectFlag(true);
        adapter.notifyDataSetChanged();
        mMemberTxtEdt.setText(selectItemBean.getName());
    }
}
