/*
 * Edits one profile field of the current user, chosen by the "type" extra, and returns the saved
 * text to the caller. initView reads the extras, sets the keyboard and length filters by type,
 * fills in the default text and wires the save button, delete button and text watcher. A save tap
 * runs validateInput and, only if it passes, submitInfo. submitInfo sends the field to the server
 * and, on a "200" result, puts the trimmed text in the "select" extra, sets RESULT_OK and
 * finishes. The delete button is shown only while the text is not blank.
 */
package com.taldedex.zxx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import com.taldedex.zxx.eventbus.UpdatePersonInfoEvent;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.utils.IdCardUtils;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.InputEmotionFilter;

import de.greenrobot.event.EventBus;

import java.math.BigInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class AddInfoTxtInfoActivity extends BaseActivity {
    /**
     * Filled from the "title", "type" and "default" intent extras in initView; infoType chooses
     * both the input setup and the validation branch.
     */
    private String title;
    private String infoType, defaultText;

    @BindView(R.id.add_member_info_edt)
    EditText mMemberTxtEdt;
    @BindView(R.id.add_member_info_delete_img)
    RelativeLayout mDeleteImgLayout;

    /**
     * Checks the trimmed text against the rule for infoType, shows a toast naming the problem and
     * returns false at the first failure. A type with no branch here, such as "nickName", passes
     * unchecked.
     */
    private boolean validateInput() {
        String input = mMemberTxtEdt.getText().toString().trim();
        if ("name".equals(infoType)) {
            // Length is checked before the name format, so a 16-character name gets the length
            // message.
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
        } else if ("weight".equals(infoType)) {
            if (!IdCardUtils.isDigits(input)) {
                showToast("请填写整数");
                return false;
            } else if (new BigInteger(input).compareTo(BigInteger.valueOf(300)) > 0) {
                showToast("输入的体重不合理");
                return false;
            }
        } else if ("nation".equals(infoType)) {
            if (!IdCardUtils.isValidName(input)) {
                showToast("请填写正确的民族");
                return false;
            }
        }
        return true;
    }

    private void initView() {
        showView(main_left_icon, up_info);
        title = getIntent().getStringExtra("title");
        infoType = getIntent().getStringExtra("type");
        defaultText = getIntent().getStringExtra("default");

        // Types that are not listed keep the layout's own input type and filters.
        if ("name".equals(infoType) || "homeAddress".equals(infoType)) {
            mMemberTxtEdt.setInputType(InputType.TYPE_CLASS_TEXT);
            mMemberTxtEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30), InputEmotionFilter.emojiFilter});
        } else if ("homeTel".equals(infoType)) {
            mMemberTxtEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
            mMemberTxtEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        } else if ("phone".equals(infoType)) {
            mMemberTxtEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
            mMemberTxtEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else if ("email".equals(infoType)) {
            mMemberTxtEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            mMemberTxtEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30), InputEmotionFilter.emojiFilter});
        }

        // The delete button's visibility is set here only when a default is given; otherwise it
        // keeps the layout's setting until the first text change.
        if (defaultText != null && !defaultText.isEmpty()) {
            mMemberTxtEdt.setText(defaultText);
            if (mMemberTxtEdt.getText().toString().trim().length() > 0) {
                mDeleteImgLayout.setVisibility(View.VISIBLE);
            } else {
                mDeleteImgLayout.setVisibility(View.GONE);
            }
        }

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
                // The emptiness test uses the untrimmed text, while validateInput trims it.
                if (!mMemberTxtEdt.getText().toString().isEmpty()) {
                    if (validateInput()) {
                        submitInfo();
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
        // clearing the field through the delete button hides it again.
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
     * Shows the loading indicator and sends the user id, the untrimmed text and infoType. Both
     * callbacks dismiss the indicator before they handle the result.
     */
    private void submitInfo() {
        showLoading();
        ZxxRequests.updateProfileField(spt.getUserId(), mMemberTxtEdt.getText().toString(), infoType, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                dismissLoading();
                String data = jsonObject.toString();
                LogUtil.logDebug("-----AddInfoTxtInfoActivity", jsonObject.toString());
                try {
                    // The response is turned into a string and parsed again into a new object
                    // before its fields are read. A "result" other than "200" shows the server's
                    // "mes" text and keeps the screen open.
                    JSONObject json = new JSONObject(data);
                    if (json.optString("result").equals("200")) {
                        showToast(json.optString("mes"));
                        // Only a nickname change updates the stored nickname and posts a refresh
                        // event to listeners on the default EventBus.
                        if ("nickName".equals(infoType)) {
                            spt.setNickName(mMemberTxtEdt.getText().toString());
                            EventBus.getDefault().post(new UpdatePersonInfoEvent("refresh"));
                        }

                        Intent intent = new Intent();
                        // The caller gets the trimmed text, while the server received it
                        // untrimmed.
                        intent.putExtra("select", mMemberTxtEdt.getText().toString().trim());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        showToast(json.optString("mes"));
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed; the indicator has already been dismissed
                    // and the screen stays open.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoading();
                // Any Volley error, not only a network fault, shows the no-network message.
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_txt_info_layout);
        // Binding has to come before initView, which reads the bound views and sets listeners on
        // them.
        ButterKnife.bind(this);

        initView();
    }
}
