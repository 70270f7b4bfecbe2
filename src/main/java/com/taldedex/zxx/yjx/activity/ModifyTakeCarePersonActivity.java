/*
 * Lets the user add or edit one family contact (name, phone, relation) for a member, sends it to
 * the server and reports the outcome to the calling screen. onCreate binds the views and calls
 * initView, which reads the intent extras, fills the form from an existing contact, builds the
 * four-entry relation grid and wires the save and clear buttons. Tapping a grid cell stores its
 * label in familyRelation. The save handler runs both validators, then calls addTakeCarePerson or
 * updateTakeCarePerson depending on the "type" extra. Each request finishes the activity with
 * RESULT_OK when the response status is "200", and otherwise shows the server message or a network
 * error toast.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.taldedex.zxx.yjx.entity.TakeCarePersonBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyTakeCarePersonActivity extends BaseActivity {
    /**
     * Prefix for the debug log lines that dump each server response.
     */
    public static String TAG = "ModifyTakeCarePersonActivity==";
    @BindView(R.id.takecare_person_name_edt)
    EditText mMemberNameEdt;
    @BindView(R.id.takecare_person_name_delete_img)
    RelativeLayout mNameDeleteImgLayout;
    @BindView(R.id.takecare_person_phone_edt)
    EditText mMemberPhoneEdt;
    @BindView(R.id.take_care_relation_gridview)
    GridView mSelectGridView;
    @BindView(R.id.takecare_person_phone_delete_img)
    RelativeLayout mPhoneDeleteImgLayout;
    private SelectItemGridViewAdapter relationAdapter; //关系列表的Adapter
    /**
     * Member id sent with the add request; the update request uses the contact's own id instead.
     */
    private String memberId;
    private String actionType;//add--添加联系人  update--更新联系人
    /**
     * Relation label sent to the server. It stays null until it is copied from an existing contact
     * or set by a grid tap, and isInputValid refuses to save while it is null.
     */
    private String familyRelation;
    /**
     * Passed back unchanged in the update result so the caller can replace the matching list row;
     * it is -1 when the "pos" extra is absent.
     */
    private int position;//联系人列表点击的哪一项
    /**
     * Contact being edited. After a successful update it is changed in place and returned to the
     * caller.
     */
    private TakeCarePersonBean takeCarePerson; //点击的哪一个联系人

    /**
     * Trims the name and delegates the check to IdCardUtils.isValidName, showing a toast on
     * rejection. It runs after isInputValid, so an empty name is reported by that method first.
     */
    private boolean isNameValid() {
        String personName = mMemberNameEdt.getText().toString().trim();
        if (!IdCardUtils.isValidName(personName)) {
            showToast("请填写正确的姓名");
            return false;
        } else {
            return true;
        }
    }

    private void initView() {
        showView(main_left_icon, up_info);

        // Missing string or serializable extras come back as null, and a missing "pos" comes back
        // as -1.
        position = getIntent().getIntExtra("pos", -1);
        memberId = getIntent().getStringExtra("memberId");
        actionType = getIntent().getStringExtra("type");
        takeCarePerson = (TakeCarePersonBean) getIntent().getSerializableExtra("takeCarePersonBean");
        // The text watchers are attached further down, so these setText calls trigger none of
        // them. That is why the clear-button visibility is set by hand here.
        if (takeCarePerson != null) {
            familyRelation = takeCarePerson.getFamilyRelation();
            mMemberNameEdt.setText(takeCarePerson.getFamilyName());
            mMemberPhoneEdt.setText(takeCarePerson.getFamilyPhone());
            if (mMemberNameEdt.getText().toString().trim().length() > 0) {
                mNameDeleteImgLayout.setVisibility(View.VISIBLE);
            } else {
                mNameDeleteImgLayout.setVisibility(View.GONE);
            }
            if (mMemberPhoneEdt.getText().toString().trim().length() > 0) {
                mPhoneDeleteImgLayout.setVisibility(View.VISIBLE);
            } else {
                mPhoneDeleteImgLayout.setVisibility(View.GONE);
            }
        }

        relationAdapter = new SelectItemGridViewAdapter(this);
        mSelectGridView.setAdapter(relationAdapter);
        mSelectGridView.setHorizontalSpacing(DensityUtils.dip2px(this, 5.0F));
        // Update mode preselects the contact's current relation. Add mode passes an empty default,
        // which matches no label, so the user must tap one. Any other type leaves the grid without
        // a list.
        if ("update".equals(actionType)) {
            relationAdapter.setList(buildRelationList(takeCarePerson.getFamilyRelation()));
        }
        if ("add".equals(actionType)) {
            List<SelectItemBean> list = buildRelationList("");
            relationAdapter.setList(list);
        }


        main_title.setText("关系");
        up_info.setText("保存");
        main_right_layout.setEnabled(true);
        //保存联系人
        main_right_layout.setOnClickListener(new View.OnClickListener() { //保存按钮监听事件
            @Override
            public void onClick(View v) {
                // Short-circuit order means only one toast appears: isNameValid runs only after
                // the emptiness and relation checks pass.
                if (isInputValid() && isNameValid()) {
                    // Every type other than "add", including null, takes the update path.
                    if ("add".equals(actionType)) {
                        addTakeCarePerson();
                    } else {
                        updateTakeCarePerson();
                    }
                }
            }
        });

        //姓名删除按钮
        mNameDeleteImgLayout.setOnClickListener(new View.OnClickListener() { //姓名输入框删除按钮监听事件
            @Override
            public void onClick(View v) {
                // Clearing the field fires afterTextChanged, which then hides this clear button.
                mMemberNameEdt.setText("");
            }
        });

        //手机号删除按钮
        mPhoneDeleteImgLayout.setOnClickListener(new View.OnClickListener() { //手机号输入框删除按钮监听事件
            @Override
            public void onClick(View v) {
                mMemberPhoneEdt.setText("");
            }
        });

        mMemberNameEdt.addTextChangedListener(new TextWatcher() { //姓名输入框输入事件监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility follows the trimmed text, so a field holding only spaces also hides
                // the clear button.
                if (s.toString().trim().length() > 0) { //若姓名输入框内有字符，则显示输入框右侧的“x”按钮
                    mNameDeleteImgLayout.setVisibility(View.VISIBLE);
                } else {
                    mNameDeleteImgLayout.setVisibility(View.GONE);
                }
            }
        });

        mMemberPhoneEdt.addTextChangedListener(new TextWatcher() { //手机号输入框输入事件监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.toString().trim().length() > 0) { //若手机号输入框内有字符，则显示输入框右侧的“x”按钮
                    mPhoneDeleteImgLayout.setVisibility(View.VISIBLE);
                } else {
                    mPhoneDeleteImgLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnItemClick(R.id.take_care_relation_gridview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Keeps a single selection by clearing every flag and then setting the tapped one. The
        // position parameter here is the grid index and shadows the field of the same name.
        SelectItemBean bean = (SelectItemBean) mSelectGridView.getItemAtPosition(position);
        for (SelectItemBean selectItemBean : relationAdapter.getList()) {
            selectItemBean.setSelectFlag(false);
        }
        bean.setSelectFlag(true);
        relationAdapter.notifyDataSetChanged();
        familyRelation = bean.getName();
    }

    private void addTakeCarePerson() {
        // The loading indicator shown here is dismissed at the start of both the success and the
        // error callback.
        showLoading();
        String name = mMemberNameEdt.getText().toString().trim();
        String phone = mMemberPhoneEdt.getText().toString().trim();
        ApiRequests.addFamilyContact(memberId,
                name, phone, familyRelation, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dismissLoading();
                        LogUtil.logDebug(TAG, response.toString());
                        JSONObject jsonObject = null;
                        try {
                            // If parsing fails, the exception is only printed and the screen stays
                            // open, with loading already dismissed.
                            jsonObject = new JSONObject(response.toString());
                            // optString returns an empty string when "status" is missing, so a
                            // missing status falls through to the message toast rather than
                            // throwing.
                            if (jsonObject.optString("status").equals("200")) {
                                Intent intent = new Intent();
                                // The result carries no extras, so the caller has to refresh its
                                // own data after an add.
                                ModifyTakeCarePersonActivity.this.setResult(RESULT_OK, intent);
                                ModifyTakeCarePersonActivity.this.finish();
                            } else {
                                showToast(jsonObject.optString("msg"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoading();
                        // Every Volley error, including a server error status, produces the same
                        // no-network toast.
                        showToast(getResources().getString(R.string.no_network));
                    }
                });
    }

    /**
     * Builds a fresh list of the four relation beans each time and marks the one whose label
     * equals defaultTxt. For example, "子女" selects the second entry, while "" or an unknown label
     * selects none. It is static, so it needs no activity instance.
     */
    public static List<SelectItemBean> buildRelationList(String defaultTxt) {
        List<SelectItemBean> beans = new ArrayList<>();
        SelectItemBean bean = new SelectItemBean();
        bean.setName("夫妻");
        if (bean.getName().equals(defaultTxt)) {
            bean.setSelectFlag(true);
        }
        beans.add(bean);
        SelectItemBean bean1 = new SelectItemBean();
        bean1.setName("子女");
        if (bean1.getName().equals(defaultTxt)) {
            bean1.setSelectFlag(true);
        }
        beans.add(bean1);
        SelectItemBean bean2 = new SelectItemBean();
        bean2.setName("父母");
        if (bean2.getName().equals(defaultTxt)) {
            bean2.setSelectFlag(true);
        }
        beans.add(bean2);
        SelectItemBean bean3 = new SelectItemBean();
        bean3.setName("其他家人");
        if (bean3.getName().equals(defaultTxt)) {
            bean3.setSelectFlag(true);
        }
        beans.add(bean3);
        return beans;
    }

    /**
     * Checks name, phone and relation in that order and stops at the first failure with its own
     * toast. Name and phone count as empty after trimming.
     */
    private boolean isInputValid() {
        if (mMemberNameEdt.getText().toString().trim().isEmpty()) {
            showToast("姓名不能为空");
            return false;
        } else if (mMemberPhoneEdt.getText().toString().trim().isEmpty()) {
            showToast("手机号不能为空");
            return false;
        } else if (familyRelation == null) {
            showToast("请选择关系");
            return false;
        }else {
            return true;
        }
    }

    private void updateTakeCarePerson() {
        showLoading();
        String name = mMemberNameEdt.getText().toString().trim();
        String phone = mMemberPhoneEdt.getText().toString().trim();
        // Update identifies the contact by its own id, not by memberId.
        ApiRequests.updateFamilyContact(takeCarePerson.getId(),
                name, phone, familyRelation, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dismissLoading();
                        LogUtil.logDebug(TAG, response.toString());
                        JSONObject jsonObject = null;
                        //解析json
                        try {
                            jsonObject = new JSONObject(response.toString());
                            if (jsonObject.optString("status").equals("200")) {
                                Intent intent = new Intent();
                                // Copies the submitted values into the same bean, so the caller
                                // receives the edited contact under "takecare" together with its
                                // list index under "pos".
                                takeCarePerson.setFamilyName(mMemberNameEdt.getText().toString().trim());
                                takeCarePerson.setFamilyPhone(mMemberPhoneEdt.getText().toString().trim());
                                takeCarePerson.setFamilyRelation(familyRelation);
                                intent.putExtra("takecare", takeCarePerson);
                                intent.putExtra("pos", position);
                                ModifyTakeCarePersonActivity.this.setResult(RESULT_OK, intent);
                                ModifyTakeCarePersonActivity.this.finish();
                            } else {
                                showToast(jsonObject.optString("msg"));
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
        setContentView(R.layout.modify_take_care_person_layout);
        ButterKnife.bind(this);
        initView();
        // Moves focus to the name field after setup so typing starts there.
        mMemberNameEdt.setFocusable(true);
        mMemberNameEdt.setFocusableInTouchMode(true);
        mMemberNameEdt.requestFocus();
    }
}
