/*
 * Lets the user change the password of the member whose id arrives in the launching intent under
 * "memberId". Tapping the submit button trims the three fields and checks them in a fixed order.
 * Only when every check passes does it call changePassword, which shows a loading indicator and
 * sends the request through ApiRequests. Its callbacks hide the indicator and toast the outcome,
 * and they close the screen on success. The two other click targets toggle masking on the new and
 * confirm fields, each tracked by its own boolean so that the icon and the transformation stay in
 * step.
 */
package com.taldedex.zxx.yjx.activity;

import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyYjxBindPwdActivity extends BaseActivity {
    private String logTag = "ModifyPassWordActivity==";
    @BindView(R.id.old_password)
    EditText old_password;
    @BindView(R.id.new_password)
    EditText new_password;

    @BindView(R.id.up_password_confirm_pw)
    EditText mConfirmNewPassword;
    /**
     * True while the field is masked, so the next tap reveals it; the flag flips after each
     * tap.
     */
    private boolean newPwdMasked = true;
    /**
     * Same toggle rule as newPwdMasked, applied to the confirm field and its icon.
     */
    private boolean confirmPwdMasked = true;
    /**
     * Read once in initView and passed unchanged to the request; it is null when the intent
     * carries no such extra.
     */
    private String memberId;

    @BindView(R.id.new_pwd_iv)
    ImageView mNewPwdIv;

    @BindView(R.id.ok_pwd_iv)
    ImageView mOkPwdIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.up_password_layout);
        // Binds the annotated fields and click handlers, which onClick and the toggles read, so it
        // must run after setContentView.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        this.main_title.setText("修改密码");
        this.main_left_icon.setVisibility(View.VISIBLE);
        memberId = getIntent().getStringExtra("memberId");
    }
    /**
     * Volley runs the callbacks, and both call dismissLoading to balance the showLoading made
     * here, so a second submit while one is pending shows a second indicator.
     */
    public void changePassword(String currentpassword,String password) {
        showLoading();
        ApiRequests.changePassword(memberId,currentpassword,password,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dismissLoading();
                        LogUtil.logDebug(logTag, response.toString());
                        try {
                            // Both "msg" and "status" are read before the status check, so if
                            // either key is missing, getString throws, the catch only prints the
                            // trace, and the screen stays open with no toast even on success.
                            JSONObject object = new JSONObject(response.toString());
                            String message = object.getString("msg");
                            String result = object.getString("status");
                            // The status is compared as a string, so the server must send it as
                            // 200 or "200" for the success path.
                            if (result.equals("200")) {
                                Toast.makeText(ModifyYjxBindPwdActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                // The screen closes only on success; any other status toasts the
                                // server's message and leaves the fields for a retry.
                                finish();
                            }else{
                                Toast.makeText(ModifyYjxBindPwdActivity.this,message,Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP errors land here and always show the fixed failure
                        // toast, never a server message.
                        dismissLoading();
                        Toast.makeText(ModifyYjxBindPwdActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    /**
     * All three ids route to this one method, which branches on the clicked view's id.
     */
    @OnClick({R.id.up_passowrd_button, R.id.newPwd_rel, R.id.okPwd_rel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.up_passowrd_button:// 确定修改按钮
                // Trimming means leading or trailing spaces are neither counted toward the length
                // limits nor sent.
                String oldPassword = old_password.getText().toString().trim();
                String newPassword = new_password.getText().toString().trim();
                String confirmNewPassword = mConfirmNewPassword.getText().toString().trim();
                // Checks run in order and only the first failure is toasted: an empty old field
                // with new "abc" reports emptiness, not shortness. Length bounds are inclusive, so
                // 6 or 20 characters pass and 5 or 21 fail.
                if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmNewPassword)) {
                    Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
                } else if (newPassword.length() < 6){
                    Toast.makeText(this, "新密码长度至少6位!", Toast.LENGTH_SHORT).show();
                }else if (newPassword.length() > 20){
                    Toast.makeText(this, "新密码最大长度为20位!", Toast.LENGTH_SHORT).show();
                }else if (oldPassword.equals(newPassword)){
                    Toast.makeText(this,"新密码与旧密码一样!",Toast.LENGTH_SHORT).show();
                }else if (!newPassword.equals(confirmNewPassword)){
                    Toast.makeText(this,"新密码与确认密码不一致!",Toast.LENGTH_SHORT).show();
                }else{
                    changePassword(oldPassword,newPassword);
                }
                break;
            case R.id.okPwd_rel:// 确定密码是否显示（确认新密码）
                // Shows plain text when the field is currently masked and masks it otherwise; the
                // flag is flipped afterwards to record the new state.
                if (confirmPwdMasked) {
                    this.mConfirmNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    this.mOkPwdIv.setBackgroundResource(R.drawable.see_pwd_icon);
                } else {
                    this.mConfirmNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    this.mOkPwdIv.setBackgroundResource(R.drawable.yanjing);
                }
                confirmPwdMasked = !confirmPwdMasked;
                this.mConfirmNewPassword.postInvalidate();
                // Moves the cursor to the end of the text after the switch; the instanceof check
                // skips the move when the text is not Spannable.
                CharSequence confirmpasswordinfo = this.mConfirmNewPassword.getText();
                if (confirmpasswordinfo instanceof Spannable) {
                    Spannable spanText = (Spannable) confirmpasswordinfo;
                    Selection.setSelection(spanText, confirmpasswordinfo.length());
                }
                break;
            // Same toggle as the confirm field, driven by newPwdMasked and mNewPwdIv.
            case R.id.newPwd_rel:// 新密码是否显示
                if (newPwdMasked) {
                    this.new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    this.mNewPwdIv.setBackgroundResource(R.drawable.see_pwd_icon);
                } else {
                    this.new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    this.mNewPwdIv.setBackgroundResource(R.drawable.yanjing);
                }
                newPwdMasked = !newPwdMasked;
                this.new_password.postInvalidate();
                CharSequence passwordinfo = this.new_password.getText();
                if (passwordinfo instanceof Spannable) {
                    Spannable spanText = (Spannable) passwordinfo;
                    Selection.setSelection(spanText, passwordinfo.length());
                }
                break;
        }
    }
}
