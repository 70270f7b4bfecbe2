/*
 * Screen for changing the account password. A tap on the submit button checks the three fields
 * locally, then calls changePassword, which sends the stored user id and both passwords to the
 * server. If the server answers "200", changePassword calls logout and closes the screen at once.
 * logout's own callbacks therefore run after finish, and on success they clear the stored login
 * state, notify other screens through EventBus, sign out of RongIM and stop the play service. The
 * two rows beside the new and confirm fields switch their text between masked and plain. The title
 * bar views, spt, showLoading and showToast come from BaseActivity.
 */
package com.taldedex.zxx.activity;

import android.os.Bundle;
import android.text.Editable;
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
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.eventbus.CloseSettingPageEvent;
import com.taldedex.zxx.eventbus.UpdatePersonInfoEvent;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.voiceutils.PlayService;
import com.taldedex.zxx.utils.voiceutils.PlayServiceManager;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPwdActivity extends BaseActivity {
    @BindView(R.id.old_password)
    EditText old_password;
    @BindView(R.id.new_password)
    EditText new_password;
    @BindView(R.id.up_password_confirm_pw)
    EditText mConfirmNewPassword;
    @BindView(R.id.new_pwd_iv)
    ImageView mNewPwdIv;
    @BindView(R.id.ok_pwd_iv)
    ImageView mOkPwdIv;

    /**
     * True means the next tap on the row will show the new password as plain text. Each tap flips
     * it, and showConfirmPwd works the same way for the confirm field.
     */
    private boolean showNewPwd = true;
    private boolean showConfirmPwd = true;

    /**
     * Uses the title bar views inherited from BaseActivity, so it must run after setContentView
     * and ButterKnife.bind in onCreate.
     */
    private void initView() {
        main_title.setText("修改密码");
        main_left_icon.setVisibility(View.VISIBLE);
    }
    // Ends the session after the password was changed and clears the local login state
    private void logout() {
        // The response is parsed from a copy of its text. "mes" is read with optString, so a
        // missing key gives an empty toast. "result" uses getString, so a missing key throws a
        // JSONException that is only printed and leaves the login state unchanged.
        ZxxRequests.logout(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("-----ModifyPwdActivity",response.toString());
                try {
                    JSONObject jobj = new JSONObject(response.toString());
                    String mes = jobj.optString("mes");
                    String result = jobj.getString("result");
                    if (result.equals("200")) {
                        // Every stored credential is cleared before the events are posted, so
                        // subscribers that refresh on UpdatePersonInfoEvent already see a
                        // logged-out state.
                        spt.setIsLogin(false);
                        spt.setTempToken("");
                        spt.setTempUserId("");
                        spt.setTempHealthAccountId("");
                        spt.setTempImId("");
                        spt.clearVideoList();
                        EventBus.getDefault().post(new UpdatePersonInfoEvent("refresh"));
                        EventBus.getDefault().post(new CloseSettingPageEvent("finish"));
                        RongIM.getInstance().logout();
                        // getInstance can return null when no play service is running. Only a live
                        // instance is released and then stopped.
                        PlayService p = PlayServiceManager.getInstance();
                        if (p != null) {
                            p.release();
                            p.stopSelf();
                        }
                    } else {
                        showToast(mes);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only shows a toast and leaves the local login state as it was.
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }
    /**
     * The loading indicator is dismissed first in both callbacks, so it goes away even when the
     * response cannot be parsed.
     */
    public void changePassword(String oldpwd, String newpwd) {
        showLoading();
        ApiRequests.changeUserPassword(spt.getUserId(), oldpwd, newpwd, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug("-----ModifyPwdActivity", response.toString());
                try {
                    JSONObject jobj = new JSONObject(response.toString());
                    // Unlike logout, "mes" is required here. If it is missing, the JSONException
                    // skips both toasts and the user sees nothing.
                    String mes=jobj.getString("mes");
                    String result=jobj.getString("result");
                    if (result.equals("200")) {
                        Toast.makeText(ModifyPwdActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        // logout only starts an asynchronous request, and finish follows at once.
                        // The logout result is handled after this screen has closed.
                        logout();
                        finish();
                    }else{
                        Toast.makeText(ModifyPwdActivity.this, mes, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                Toast.makeText(ModifyPwdActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @OnClick({R.id.up_passowrd_button,R.id.newPwd_rel,R.id.okPwd_rel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.up_passowrd_button:
                // Values are trimmed before every check. A field holding only spaces counts as
                // empty, and " abcdefgh " is sent as "abcdefgh".
                String oldPassowrd = old_password.getText().toString().trim();
                String newPassowrd = new_password.getText().toString().trim();
                String mnewPasswordConfirm = mConfirmNewPassword.getText().toString().trim();
                if (TextUtils.isEmpty(oldPassowrd) || TextUtils.isEmpty(newPassowrd)|| TextUtils.isEmpty(mnewPasswordConfirm)) {
                    Toast.makeText(ModifyPwdActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The trimmed new password must be 8 to 20 characters inclusive, so 7 is rejected
                // and 8 and 20 pass. The checks run in order: empty, too short, too long, same as
                // old, mismatched confirm. The first one that fails shows its toast and returns.
                if (newPassowrd.length() < 8) {
                    Toast.makeText(ModifyPwdActivity.this, "新密码长度至少8位!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (newPassowrd.length() > 20) {
                    Toast.makeText(ModifyPwdActivity.this, "新密码最大长度为20位!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (oldPassowrd.equals(newPassowrd)) {
                    Toast.makeText(ModifyPwdActivity.this, "新密码与旧密码一样!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!(newPassowrd.equals(mnewPasswordConfirm))){
                    Toast.makeText(ModifyPwdActivity.this, "新密码与确认密码不一致!", Toast.LENGTH_SHORT).show();
                    return;
                }
                changePassword(oldPassowrd, newPassowrd);
                break;
            case R.id.newPwd_rel:
                // HideReturnsTransformationMethod shows the text unmasked, and
                // PasswordTransformationMethod masks it again. The icon is swapped to match the
                // new state.
                if (showNewPwd) {
                    new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mNewPwdIv.setBackgroundResource(R.drawable.see_pwd_icon);
                } else {
                    new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mNewPwdIv.setBackgroundResource(R.drawable.yanjing);
                }

                showNewPwd = !showNewPwd;
                new_password.postInvalidate();
                // Puts the cursor after the last character, so that typing continues at the end
                // after the display mode changes.
                Editable newPassword = new_password.getText();
                if (newPassword instanceof Spannable) {
                    Selection.setSelection(newPassword, newPassword.length());
                }
                break;
            case R.id.okPwd_rel:
                // Same toggle as the new-password row, applied to the confirm field with its own
                // flag and icon.
                if (showConfirmPwd) {
                    mConfirmNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mOkPwdIv.setBackgroundResource(R.drawable.see_pwd_icon);
                } else {
                    mConfirmNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mOkPwdIv.setBackgroundResource(R.drawable.yanjing);
                }

                showConfirmPwd = !showConfirmPwd;
                mConfirmNewPassword.postInvalidate();
                Editable newPasswordCofim = mConfirmNewPassword.getText();
                if (newPasswordCofim instanceof Spannable) {
                    Selection.setSelection(newPasswordCofim, newPasswordCofim.length());
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_password_layout);
        // Must follow setContentView so the views exist, and must precede initView, which uses the
        // bound layout.
        ButterKnife.bind(this);
        initView();
    }
}
