/*
 * Drives a password-reset screen for the phone number passed in the "phone" intent extra. A tap on
 * the code button requests a verification code through ZxxRequests.sendCode. A "200" result locks
 * that button behind a 60-second countdown. The confirm button checks the new password locally: 8
 * to 20 characters after trimming, with at least one digit and one ASCII letter. It then sends
 * phone, code and password to ZxxRequests.resetPassword. A "200" reset result posts
 * CloseIdentityValidationEvent and finishes the screen, and any other result shows the server's
 * "mes" text.
 */
package com.taldedex.zxx.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.eventbus.CloseIdentityValidationEvent;
import com.taldedex.zxx.utils.CountDownHelper;
import com.taldedex.zxx.utils.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPwdActivity extends BaseActivity {
    @BindView(R.id.find_phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.new_password)
    EditText mPwdNewEdt;
    @BindView(R.id.find_code_tv)
    EditText mCodeEdt;
    @BindView(R.id.forget_verification_code_tv)
    TextView forget_verification_code_tv;
    @BindView(R.id.new_pwd_iv)
    ImageView showPwdImg;
    @BindView(R.id.find_pwd_clear_iv)
    ImageView pwdClearImg;

    public ImageView newPwdIcon = null;
    /**
     * True while the new-password field masks its text; the eye toggle reads it to choose the next
     * state and then flips it.
     */
    private boolean isPwdHidden = true;

    /**
     * Read once from the intent in initView and reused by both requests; it is null if the extra
     * is absent.
     */
    private String phone;
    private CountDownHelper countDownTimer;

    private void initView() {
        showView(main_left_icon);
        main_title.setText("找回密码");
        phone = getIntent().getStringExtra("phone");
        mPhoneTv.setText(phone);
    }

    /**
     * Clicks reach this method through the binding class's listeners, with one case per bound view
     * id.
     */
    @OnClick({R.id.forget_verification_code_tv, R.id.find_pwd_ok_tv, R.id.find_pwd_clear_iv, R.id.newPwd_rel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_pwd_clear_iv:
                // Clearing the field also hides the clear icon itself.
                pwdClearImg.setVisibility(View.GONE);
                mPwdNewEdt.setText("");
                break;
            case R.id.find_pwd_ok_tv:
                // The checks run in order, and the first failure shows its toast and returns, so
                // only one message appears. For example, "abcdefg" fails on length (7 < 8),
                // "12345678" passes length but fails the letter check, and "abc12345" passes
                // everything. Length is measured after trim, so surrounding spaces do not count.
                String pwd = mPwdNewEdt.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(FindPwdActivity.this, "设置密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else if (pwd.length() < 8) {
                    Toast.makeText(FindPwdActivity.this, "新密码长度至少8位!", Toast.LENGTH_SHORT).show();
                    return;
                } else if (pwd.length() > 20) {
                    Toast.makeText(FindPwdActivity.this, "新密码最大长度为20位!", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!containsDigit(pwd) || !containsLetter(pwd)) {
                    Toast.makeText(FindPwdActivity.this, "新密码必须包含数字和字母！", Toast.LENGTH_SHORT).show();
                    return;
                }
                //加载动画
                resetPassword();
                break;
            case R.id.forget_verification_code_tv:
                // The keyboard is hidden before the loading indicator appears.
                hideSoftKeyboard();
                requestVerifyCode();
                break;
            case R.id.newPwd_rel:
                if (isPwdHidden) {
                    showPwdImg.setBackgroundResource(R.drawable.see_pwd_icon);
                    mPwdNewEdt.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    // Puts the cursor at the end of the trimmed text after the transformation
                    // change. The trimmed length never exceeds the full length, so the index is
                    // always in range.
                    mPwdNewEdt.setSelection(mPwdNewEdt.getText().toString().trim().length());
                } else {
                    showPwdImg.setBackgroundResource(R.drawable.yanjing);
                    mPwdNewEdt.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    mPwdNewEdt.setSelection(mPwdNewEdt.getText().toString().trim().length());
                }
                isPwdHidden = !isPwdHidden;
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void requestVerifyCode() {
        showLoading();
        ZxxRequests.sendCode(phone, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug("-----FindPwdActivity", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // optString gives "" for a missing key, so a response without "result" falls
                    // into the error branch.
                    if (jsonObject.optString("result").equals("200")) {
                        FindPwdActivity.this.showToast("发送成功");
                        startCountDown();
                        // Disabled right after the countdown starts; its ticks then overwrite the
                        // button text until onFinish re-enables it.
                        setVerifyButtonEnabled(false);
                    } else {
                        // Shows the server's message and keeps the button usable so the user can
                        // request again.
                        FindPwdActivity.this.showToast(jsonObject.optString("mes"));
                        setVerifyButtonEnabled(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                // On a transport failure the button is re-enabled at once, because no countdown
                // was started.
                setVerifyButtonEnabled(true);
                FindPwdActivity.this.showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    /**
     * Returns true as soon as find() locates one character 0–9 anywhere in s, so an empty string
     * gives false. The pattern is compiled on every call.
     */
    public static boolean containsDigit(String s) {
        Pattern p = Pattern.compile("[0-9]");
        Matcher m = p.matcher(s);
        if (m.find())
            return true;
        return false;
    }

    /**
     * Only ASCII letters count, so a password made of digits plus Chinese characters fails this
     * check.
     */
    public static boolean containsLetter(String s) {
        Pattern p = Pattern.compile("[A-Za-z]");
        Matcher m = p.matcher(s);
        if (m.find())
            return true;
        return false;
    }

    private void resetPassword() {
        showLoading();
        // The code field is read and trimmed at send time and is not checked locally; onClick has
        // already validated the password.
        ZxxRequests.resetPassword(phone, mCodeEdt.getText().toString().trim(), mPwdNewEdt.getText().toString().trim(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug("-----FindPwdActivity", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.optString("result").equals("200")) {
                        // Posted before finishing so any EventBus subscriber to
                        // CloseIdentityValidationEvent learns that the reset succeeded.
                        EventBus.getDefault().post(new CloseIdentityValidationEvent("finish"));
                        FindPwdActivity.this.showToast("修改成功");
                        FindPwdActivity.this.finish();
                    } else {
                        // On a non-200 result the screen stays open with the typed values, so the
                        // user can correct them and resubmit.
                        FindPwdActivity.this.showToast(jsonObject.optString("mes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                FindPwdActivity.this.showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    private void startCountDown() {
        // Built with a 60000 ms span and 1000 ms steps; onTick receives the remaining
        // milliseconds.
        countDownTimer = new CountDownHelper(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!FindPwdActivity.this.isFinishing()) {
                    // Integer division shows whole seconds, so 59500 ms remaining displays 59. The
                    // isFinishing guard skips view updates once the activity is closing.
                    forget_verification_code_tv.setText(String.format("请等待%s 秒后", millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                if (!FindPwdActivity.this.isFinishing()) {
                    setVerifyButtonEnabled(true);
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * This is the single place that sets the code button's look. Enabled shows "重新发送" in blue with
     * a pressed-state selector. Disabled greys the text on white and leaves the text to the
     * countdown.
     */
    private void setVerifyButtonEnabled(boolean clickable) {
        forget_verification_code_tv.setEnabled(clickable);

        if (clickable) {
            forget_verification_code_tv.setText("重新发送");
            forget_verification_code_tv.setTextColor(getResources().getColor(R.color.blue));
            forget_verification_code_tv.setBackgroundResource(R.drawable.white_gray_bg_selector);
        } else {
            forget_verification_code_tv.setTextColor(getResources().getColor(R.color.c4));
            forget_verification_code_tv.setBackgroundResource(R.color.white);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        // Binding must come before initView, which writes to the bound phone TextView.
        ButterKnife.bind(this);
        initView();
    }
}
