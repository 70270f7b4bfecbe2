/*
 * Edits one field of the record named by the "id" extra rather than a field of the current user.
 * initView reads the extras and fills in the default text. A save tap needs non-empty text, then
 * validateInput, and only a pass reaches submitUpdate. Compared with the profile editor, it adds
 * age and stature rules with numeric ranges and narrows weight to a range. On success it returns
 * without a toast. The delete button and its visibility watcher behave the same way.
 */
package com.taldedex.zxx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.utils.IdCardUtils;
import com.taldedex.zxx.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Updates one field of the record given by the "id" extra, with a numeric keyboard for the digit types,
 * and returns the trimmed text as "select" on success.
 */
public class AddInfoTxtInfoActivity2 extends BaseActivity {
    /**
     * title, type, id and default come from the intent extras in initView; recordId is sent
     * unchanged with every update.
     */
    private String title, recordId;
    private String infoType, defaultText;

    @BindView(R.id.add_member_info_edt)
    EditText mMemberTxtEdt;
    @BindView(R.id.add_member_info_delete_img)
    RelativeLayout mDeleteImgLayout;

    /**
     * Uses the same first-failure toast scheme as the profile editor. Each type with a branch has
     * its own check on the trimmed text, and a type with no branch passes.
     */
    private boolean validateInput() {
        String input = mMemberTxtEdt.getText().toString().trim();
        if ("name".equals(infoType)) {
            if (input.length() > 15) {
                showToast("姓名长度太长");
                return false;
            } else if (!IdCardUtils.isValidName(input)) {
                showToast("请填写正确的姓名");
                return false;
            }
        } else if ("idCard".equals(infoType)) {
            if (!IdCardUtils.isValidIdCard(input)) {
                showToast("请填写正确的身份证号");
                return false;
            }
        } else if ("phone".equals(infoType)) {
            if (!IdCardUtils.isValidPhone(input)) {
                showToast("请填写正确的手机号");
                return false;
            }
        } else if ("email".equals(infoType)) {
            if (!IdCardUtils.isValidEmail(input)) {
                showToast("请填写正确的邮箱地址");
                return false;
            }
        } else if ("homeTel".equals(infoType)) {
            if (!IdCardUtils.isDigits(input)) {
                showToast("请填写正确的家庭电话");
                return false;
            }
        } else if ("homeAddress".equals(infoType)) {
            if (input.length() > 100) {
                showToast("地址长度太长");
                return false;
            }
        } else if ("height".equals(infoType)) {
            if (!IdCardUtils.isDigits(input)) {
                showToast("请填写整数");
                return false;
            }
        } else if ("age".equals(infoType)) {
            if (!IdCardUtils.isDigits(input)) {
                showToast("请填写整数");
                return false;
            }
            // This runs only after isDigits has passed; a digit string too long for an int counts as
            // out of range.
            int age = digitsValue(input);
            // Accepts 1 through 199, so "0" and "200" are both rejected.
            if (age <= 0 || age >= 200) {
                showToast("请输入正确的年龄");
                return false;
            }
        } else if ("weight".equals(infoType)) {
            if (!IdCardUtils.isDigits(input)) {
                showToast("请填写整数");
                return false;
            }
            // digitsValue turns an over-long digit string into Integer.MAX_VALUE, which fails the
            // upper bound.
            int weight = digitsValue(input);
            // Both bounds are exclusive: 31 through 329 pass, so "30" and "330" are rejected.
            if (30 >= weight || weight >= 330) {
                showToast("请输入正确的体重");
                return false;
            }
        } else if ("nation".equals(infoType)) {
            if (!IdCardUtils.isValidName(input)) {
                showToast("请填写正确的民族");
                return false;
            }
        } else if ("stature".equals(infoType)) {
            if (!IdCardUtils.isDigits(input)) {
                showToast("请填写整数");
                return false;
            }
            int stature = digitsValue(input);
            // Accepts 111 through 299, so "110" is rejected and "111" passes. Unlike stature,
            // "height" above is checked only for digits.
            if (110 >= stature || stature >= 300) {
                showToast("请输入正确的身高");
                return false;
            }
        }
        return true;
    }

    /** The value of a digit string; one too long for an int gives Integer.MAX_VALUE, out of every range here. */
    private static int digitsValue(String digits) {
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    private void initView() {
        showView(main_left_icon, up_info);
        title = getIntent().getStringExtra("title");
        infoType = getIntent().getStringExtra("type");
        recordId = getIntent().getStringExtra("id");
        defaultText = getIntent().getStringExtra("default");

        // Only the digit types get a number keyboard; the name, ID card, email, address and nation
        // types keep the layout's text input. No length filter is set.
        if ("phone".equals(infoType) || "homeTel".equals(infoType) || "height".equals(infoType)
                || "age".equals(infoType) || "weight".equals(infoType) || "stature".equals(infoType)) {
            mMemberTxtEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // The delete button's visibility is set here only when a default is given; without one it
        // stays as the layout sets it until the text first changes.
        if (defaultText != null && !defaultText.isEmpty()) {
            mMemberTxtEdt.setText(defaultText);
            if (mMemberTxtEdt.getText().toString().trim().length() > 0) {
                mDeleteImgLayout.setVisibility(View.VISIBLE);
            } else {
                mDeleteImgLayout.setVisibility(View.GONE);
            }
        }

        // A null title leaves the title bar blank.
        if (title != null) {
            main_title.setText(title);
        } else {
            main_title.setText("");
        }
        up_info.setText("保存");
        main_right_layout.setEnabled(true);
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text made only of spaces passes this test and is then judged by validateInput in
                // its trimmed form.
                if (!mMemberTxtEdt.getText().toString().isEmpty()) {
                    if (validateInput()) {
                        submitUpdate();
                    }
                } else {
                    showToast(title + "不能为空");
                }
            }
        });
        mDeleteImgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMemberTxtEdt.setText("");
            }
        });

        mMemberTxtEdt.setFocusable(true);
        mMemberTxtEdt.setFocusableInTouchMode(true);
        mMemberTxtEdt.requestFocus();
        // The watcher shows the delete button only while the trimmed text is non-empty, so
        // clearing the field hides it again.
        mMemberTxtEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().length() > 0) {
                    mDeleteImgLayout.setVisibility(View.VISIBLE);
                } else {
                    mDeleteImgLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows the loading indicator and sends the record id, infoType and the untrimmed text; both
     * callbacks dismiss the indicator first. No stored profile data or event is touched here.
     */
    private void submitUpdate() {
        showLoading();
        ZxxRequests.updateFieldById(recordId, infoType, mMemberTxtEdt.getText().toString(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                dismissLoading();
                String data = jsonObject.toString();
                LogUtil.logDebug("-----AddInfoTxtInfoActivity", jsonObject.toString());
                try {
                    // The response is parsed again from its own string. Only a "200" result
                    // returns the trimmed text as "select" with RESULT_OK and finishes; any other
                    // result shows the server's "mes".
                    JSONObject json = new JSONObject(data);
                    if (json.optString("result").equals("200")) {
                        Intent intent = new Intent();
                        intent.putExtra("select", mMemberTxtEdt.getText().toString().trim());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        showToast(json.optString("mes"));
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed, which leaves the screen open with the
                    // loading indicator already dismissed.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoading();
                // Every Volley error shows the same no-network message.
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as the profile editor, so the view ids bound for it match that
        // editor's binding class too.
        setContentView(R.layout.add_txt_info_layout);
        // Views must be bound before initView uses them.
        ButterKnife.bind(this);

        initView();
    }
}
