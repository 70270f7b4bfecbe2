/*
 * Drives sign-in for three routes: phone plus SMS code, account plus password, and WEIXIN or QQ
 * authorization through the UMShareAPI SDK. It also has a mode that binds a phone number to a
 * third-party identity the server does not yet link to an account. onClick dispatches by view id
 * and gates every login on the agreement checkbox, showing a confirmation dialog when the box is
 * unchecked. Each route sends a ZxxRequests call; on success it writes the token and user fields
 * into the shared SharedPreferenceUtil, calls postLoginEvents, optionally starts the Activity
 * class passed as the "action" extra, and finishes with RESULT_OK. Social login chains
 * shareAuthListener into openIdAuthListener, which hands the openid to loginByThirdParty, and a
 * server flag of "0" there switches the screen into bind mode. The fields isAccountLogin,
 * isBindingThirdAccount and isAgreementChecked together decide which request the login button
 * sends.
 */
package com.taldedex.zxx.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.LoginRouter;
import com.taldedex.zxx.api.NavigationGuard;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.eventbus.GetDietitianPersonalInfoWeightEvent;
import com.taldedex.zxx.eventbus.RefreshHealthClassroomDetailEvent;
import com.taldedex.zxx.eventbus.RefreshHealthConsultDetailEvent;
import com.taldedex.zxx.eventbus.UpdateAllChannelEvent;
import com.taldedex.zxx.eventbus.UpdateHomeStepCalEvent;
import com.taldedex.zxx.eventbus.UpdatePersonInfoEvent;
import com.taldedex.zxx.utils.CountDownHelper;
import com.taldedex.zxx.utils.IdCardUtils;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.TextFormatUtils;
import com.taldedex.zxx.utils.TokenLock;
import com.taldedex.zxx.view.AgreeOrNotProtocolPrivacyDialog;
import com.taldedex.zxx.view.SpannableClickable;
import com.taldedex.zxx.yjx.eventbus.HealthCenterMsgEvent;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen built on BaseActivity, whose inherited helpers (showLoading, dismissLoading,
 * showToast, isFastClick, hideSoftKeyboard and the main_* title views) are used throughout. The
 * bound view fields below are injected by ButterKnife in onCreate, so none of them may be touched
 * before that bind call.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.login_protocol_des_tv)
    TextView loginProtocolTv;
    @BindView(R.id.login_tv)
    TextView login_tv;
    @BindView(R.id.login_choose_ok)
    CheckBox checkBox;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.login_phone_tv)
    EditText mPhoneEt;
    @BindView(R.id.login_account_tv)
    EditText mAccountEt;
    @BindView(R.id.login_pwd_tv)
    EditText mPasswordEt;
    @BindView(R.id.login_code_tv)
    EditText mCodeEt;
    @BindView(R.id.login_phone_layout)
    LinearLayout loginPhoneLayout;
    @BindView(R.id.login_account_layout)
    LinearLayout loginAccountLayout;
    @BindView(R.id.forget_pwd_tv)
    TextView forget_pwd_tv;
    @BindView(R.id.qq_login_tv)
    ImageView qq_login_tv;
    @BindView(R.id.weixin_login_tv)
    ImageView weixin_login_tv;
    @BindView(R.id.third_login_description_tv)
    TextView ThirdLoginDescriptionTv;
    @BindView(R.id.login_account_clear_iv)
    ImageView mAccountClearIv;
    @BindView(R.id.login_phone_clear_iv)
    ImageView mPhoneClearIv;
    @BindView(R.id.login_pwd_clear_iv)
    ImageView mPwdClearIv;
    @BindView(R.id.change_login_way_layout)
    RelativeLayout changeLoginWayLayout;
    @BindView(R.id.verification_code_tv)
    TextView verification_code_tv;
    @BindView(R.id.login_pwd_show_img)
    ImageView showPwdImg;
    /**
     * Created anew on each successful code send. Its ticks rewrite verification_code_tv and its
     * finish re-enables that view.
     */
    private CountDownHelper countDownTimer;
    /**
     * The third-party openid, name and avatar are filled either from the SDK profile callback or
     * from the intent extras. bindThirdPartyPhone sends them later, when the server asks for a
     * phone binding.
     */
    private String thirdOpenId;
    private String thirdUserName;
    private String thirdHeadPic;
    /**
     * Set to "weixin" or "qq" when a social button is tapped or when the intent supplies it.
     * Because it starts as the empty string, every equals check against those two names fails
     * until one is chosen.
     */
    private String thirdType = "";
    /**
     * Optional Activity class taken from the "action" extra. When it is non-null it is launched
     * after any successful login, before this screen finishes.
     */
    private Class<?> targetActivity;

    /**
     * Preferences wrapper taken from ZxxApplication in initView. Every success handler writes the
     * session into it, and the role type read from it is sent with phone login and with binding.
     */
    public SharedPreferenceUtil spUtil;

    /**
     * Filled by initSnsPlatforms in the order of shareMedias, so index 0 is the WEIXIN platform
     * and index 1 is QQ. Every get(0) and get(1) below relies on that order.
     */
    public ArrayList<SnsPlatform> snsPlatforms = new ArrayList<SnsPlatform>();
    private SHARE_MEDIA shareMedias[] = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ};

    /**
     * Rebuilds snsPlatforms from shareMedias, clearing it first so a repeated call does not append
     * duplicates. Any GENERIC entry would be dropped; with the current two-entry array both
     * entries are kept, giving a list of two.
     */
    private void initSnsPlatforms() {
        snsPlatforms.clear();

        for (SHARE_MEDIA media : shareMedias) {
            if (!media.toString().equals(
                    SHARE_MEDIA.GENERIC.toString())) {
                SnsPlatform platform = media.toSnsPlatform();
                snsPlatforms.add(platform);
            }
        }
    }

    /**
     * 判断App是否安装
     */
    public static boolean isAppInstalled(Context context, String uri) {
        // Asks the package manager for the package's info. That call throws NameNotFoundException
        // when no such package is installed, and the catch turns it into false, so a package
        // absent from the device yields false.
        try {
            PackageManager pm = context.getPackageManager();
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 判断qq是否安装
     */
    public static boolean isQqInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mobileqq");
    }

    /**
     * 判断微信是否安装
     */
    public static boolean isWeixinInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    /**
     * isBindingThirdAccount turns the login button into the phone-binding submit. isAccountLogin
     * follows the selected tab (0 is phone, 1 is account). isPwdHidden tracks whether the password
     * field is currently masked.
     */
    private boolean isBindingThirdAccount = false;
    private boolean isAccountLogin = false;
    private boolean isPwdHidden = true;
    /**
     * Mirrors the agreement checkbox. The checkbox listener, both dialog confirm handlers and the
     * intent handling all set it, and the login button and both social buttons check it before
     * doing anything else.
     */
    private boolean isAgreementChecked = false; // 默认未选中

    /**
     * Phone plus SMS code login. The login button is disabled and a non-cancelable loading
     * indicator is shown while the request is in flight. Both are restored on success, server
     * rejection and network failure alike, so a repeat submit cannot start until the reply
     * arrives.
     */
    private void loginByPhone(final String phone, final String code, final String type) {
        showLoadingOutsideUncancelable();
        login_tv.setEnabled(false);
        ZxxRequests.verifySmsCode(phone, code, type, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                login_tv.setEnabled(true);
                LogUtil.logDebug("LoginActivity-----", response.optString("result"));
                try {
                    // Copies the response into a new JSONObject and reads its fields with
                    // optString, which yields an empty string for an absent key. A missing result
                    // therefore fails the "200" check and falls through to a toast of the server
                    // message.
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String result = jsonObject.optString("result");
                    String message = jsonObject.optString("mes");
                    if (result.equals("200")) {

                        // getJSONObject throws when model is absent or not an object. The catch
                        // only prints the trace, which leaves the screen open with the loading
                        // indicator already dismissed and the button re-enabled.
                        JSONObject userObject = jsonObject.getJSONObject("model");
                        //这里存储token
                        String token = jsonObject.optString("token");
                        // The token comes from the top level of the response, beside model rather
                        // than inside it, and is saved before the profile fields.
                        ZxxApplication.getInstance().getSpUtil().setToken(token);
                        spUtil.setIsLogin(true);
                        spUtil.setLoginName(userObject.optString("phone"));
                        spUtil.setUserName(userObject.optString("userName"));
                        spUtil.setNickName(userObject.optString("nickName"));
                        spUtil.setUserId(userObject.optString("id"));
                        spUtil.setHeadImage(userObject.optString("headPic"));
                        spUtil.setRoleType(userObject.optString("type"));
                        spUtil.setRelateIdCard(userObject.optString("idcard"));

                        // postLoginEvents has to follow the setUserId call, because it reports the
                        // stored user id to the analytics profile.
                        postLoginEvents();
                        if (targetActivity != null) {
                            startActivity(new Intent(LoginActivity.this, targetActivity));
                        }
                        // RESULT_OK is set before finish, so a caller that started this screen for
                        // a result sees the login as successful.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Any Volley failure restores the button and loading state and shows the generic
            // no-network string, whatever the actual error was.
            @Override
            public void onErrorResponse(VolleyError error) {
                login_tv.setEnabled(true);
                dismissLoading();
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    /*创建用户协议点击文本*/
    private SpannableString createUserAgreementSpan(final String textStr) {
        // Wraps the whole text, from 0 to its length, in one clickable span that opens
        // ProtocolActivity. Taps only reach the span because initView sets LinkMovementMethod on
        // the target TextView.
        SpannableString spannableString = new SpannableString(textStr);
        spannableString.setSpan(new SpannableClickable(Color.parseColor("#4DA1FF")) {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(LoginActivity.this, ProtocolActivity.class));
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /*创建隐私政策点击文本*/
    private SpannableString createPrivacyPolicySpan(final String textStr) {
        // Builds the same kind of full-length clickable span as the user agreement, but this one
        // opens PrivacyPolicyActivity.
        SpannableString spannableString = new SpannableString(textStr);
        spannableString.setSpan(new SpannableClickable(Color.parseColor("#4DA1FF")) {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(LoginActivity.this, PrivacyPolicyActivity.class));
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 用户协议二次弹窗(登录按钮)
     */
    private void showAgreementDialogForRegister() {
        // Shown when the login button is tapped without agreement. Confirming only ticks the box
        // and sets the flag, so the user must tap login again to actually send the request.
        final AgreeOrNotProtocolPrivacyDialog dialog = new AgreeOrNotProtocolPrivacyDialog(this,
                "", "同意并继续", "取消");
        dialog.show();
        dialog.setClickListener(new AgreeOrNotProtocolPrivacyDialog.ClickListenerInterface() {

            @Override
            public void doCancel() {
                dialog.dismiss();
            }

            @Override
            public void doConfirm() {
                checkBox.setChecked(true);
                isAgreementChecked = true;
                dialog.dismiss();
            }
        });
    }

    /**
     * 用户协议二次弹窗(第三方登录)
     */
    private void showAgreementDialogForLogin() {
        // Shown when a social button is tapped without agreement. Unlike the login-button dialog,
        // confirming also starts authorization for whichever platform thirdType holds, which works
        // because onClick sets thirdType before opening this dialog.
        final AgreeOrNotProtocolPrivacyDialog dialog = new AgreeOrNotProtocolPrivacyDialog(this,
                "", "同意并登录", "取消");
        dialog.show();
        dialog.setClickListener(new AgreeOrNotProtocolPrivacyDialog.ClickListenerInterface() {

            @Override
            public void doCancel() {
                dialog.dismiss();
            }

            @Override
            public void doConfirm() {
                final Context ctx = LoginActivity.this;
                checkBox.setChecked(true);
                isAgreementChecked = true;
                if ("weixin".equals(thirdType)) {//微信
                    if (isWeixinInstalled(ctx)) {
                        //已授权则先删除授权，否则发起授权
                        if (UMShareAPI.get(ctx).isAuthorize(ctx, snsPlatforms.get(0).mPlatform)) {
                            UMShareAPI.get(ctx).deleteOauth(ctx, snsPlatforms.get(0).mPlatform, shareAuthListener);
                        } else {
                            UMShareAPI.get(ctx).doOauthVerify(ctx, snsPlatforms.get(0).mPlatform, shareAuthListener);
                        }

                    } else {
                        showToast("没有安装微信应用程序，请先下载安装");
                    }

                } else if ("qq".equals(thirdType)) {//QQ
                    if (isQqInstalled(ctx)) {
                        // Index 1 of snsPlatforms is QQ. Both deleteOauth and doOauthVerify report
                        // to shareAuthListener, whose onComplete then requests the platform
                        // profile, so either branch leads to the same profile fetch.
                        if (UMShareAPI.get(ctx).isAuthorize(ctx, snsPlatforms.get(1).mPlatform)) {
                            UMShareAPI.get(ctx).deleteOauth(ctx, snsPlatforms.get(1).mPlatform, shareAuthListener);
                        } else {
                            UMShareAPI.get(ctx).doOauthVerify(ctx, snsPlatforms.get(1).mPlatform, shareAuthListener);
                        }
                    } else {
                        showToast("没有安装QQ应用程序，请先下载安装");
                    }
                }
                dialog.dismiss();
            }
        });
    }

    private void startCountDown() {
        // Counts down 60 seconds in one-second ticks, and each tick shows the whole seconds left.
        // For example, at 59400 ms remaining, 59400 / 1000 gives 59 by integer division, rendered
        // in grey as "59s". The isFinishing checks skip view updates once the activity is closing.
        countDownTimer = new CountDownHelper(60 * 1000L, 1000L) {
            @Override
            public void onFinish() {
                if (!isFinishing()) {
                    setVerificationCodeEnabled(true);
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                if (!isFinishing()) {
                    verification_code_tv.setText(Html.fromHtml("<font color='#666666'>"
                            + (String.format("%ss", millisUntilFinished / 1000)
                    ) + "</font>"));
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Sends the platform openid and type to the server. On a "200" result the token is saved
     * first. A model flag of "0" switches the screen to bind mode and keeps it open; any other
     * flag saves the user fields from model.userInfo and completes the login as the other routes
     * do.
     */
    private void loginByThirdParty(final String identity, final String type) {
        showLoading();
        ZxxRequests.loginWithIdentity(identity, type, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug("LoginActivity-----", response.optString("result"));
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String message = jsonObject.optString("mes");
                    String result = jsonObject.optString("result");
                    if (result.equals("200")) {
                        JSONObject model = jsonObject.getJSONObject("model");
                        String token = jsonObject.optString("token");
                        spUtil.setToken(token);
                        String flag = model.optString("flag");
                        JSONObject userObj = model.optJSONObject("userInfo");
                        if ("0".equals(flag)) {
                            // Bind mode reuses the openid, name and avatar already held in the
                            // third* fields when the user later submits a phone and code.
                            switchToBindPhoneMode();
                        } else {
                            spUtil.setIsLogin(true);
                            spUtil.setLoginName(userObj.optString("phone"));
                            spUtil.setUserName(userObj.optString("userName"));
                            spUtil.setNickName(userObj.optString("nickName"));
                            spUtil.setUserId(userObj.optString("id"));
                            spUtil.setHeadImage(userObj.optString("headPic"));
                            spUtil.setRoleType(userObj.optString("type"));
                            postLoginEvents();
                            if (targetActivity != null) {
                                startActivity(new Intent(LoginActivity.this, targetActivity));
                            }
                            setResult(RESULT_OK);
                            finish();
                        }
                    } else {
                        showToast(message);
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

    /**
     * Runs after every successful login. It sets the LoginRouter token status to 1L, posts one
     * "refresh" event of each listed type on the default EventBus to whatever subscribes to them,
     * then signs the analytics profile in with the user id just saved.
     */
    private void postLoginEvents() {
        LoginRouter.getInstance().setTokenStatus(1L);
        EventBus.getDefault().post(new RefreshHealthClassroomDetailEvent("refresh"));
        EventBus.getDefault().post(new RefreshHealthConsultDetailEvent("refresh"));
        EventBus.getDefault().post(new UpdatePersonInfoEvent("refresh"));
        EventBus.getDefault().post(new UpdateHomeStepCalEvent("refresh"));
        EventBus.getDefault().post(new GetDietitianPersonalInfoWeightEvent("refresh"));
        EventBus.getDefault().post(new UpdateAllChannelEvent("refresh"));
        EventBus.getDefault().post(new HealthCenterMsgEvent("refresh"));
        MobclickAgent.onProfileSignIn(spUtil.getUserId());
    }

    /**
     * When enabled, the view shows the resend label in blue on a selector background. When
     * disabled, only the colour and background change, leaving the text for the countdown's onTick
     * to set.
     */
    private void setVerificationCodeEnabled(final boolean enabled) {
        verification_code_tv.setEnabled(enabled);
        if (enabled) {
            verification_code_tv.setText("重新发送");
            verification_code_tv.setTextColor(getResources().getColor(R.color.blue));
            verification_code_tv.setBackgroundResource(R.drawable.white_gray_bg_selector);
        } else {
            verification_code_tv.setTextColor(getResources().getColor(R.color.c4));
            verification_code_tv.setBackgroundResource(R.color.white);
        }
    }

    /**
     * The back arrow releases TokenLock and resets NavigationGuard before finishing. onDestroy
     * also performs both on every exit, including the system back and a successful login.
     */
    private void initTitleBar() {
        showView(main_left_icon);
        main_left_layout.setEnabled(true);
        hideGone(main_right_icon);

        main_left_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TokenLock.releaseLock();
                NavigationGuard.resetNavigation();
                finish();
            }
        });
        main_title.setText("登录");
    }

    private void initView() {
        // getSerializableExtra returns null when the "action" extra is absent, which leaves a
        // successful login without a follow-on screen.
        targetActivity = (Class<?>)getIntent().getSerializableExtra("action");
        initTitleBar();

        // spUtil has to be assigned here, before the prefill below reads it and before any click
        // or response handler can run.
        spUtil = ZxxApplication.getInstance().getSpUtil();

        // Tab 0 is phone-code login and tab 1 is account-password login. The listener swaps the
        // two layouts and the forgot-password link, and sets isAccountLogin, which decides which
        // request the login button sends.
        mTabLayout.addTab(mTabLayout.newTab().setText("快速登录"));
        mTabLayout.addTab(mTabLayout.newTab().setText("账号密码登录"));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    isAccountLogin = false;
                    loginPhoneLayout.setVisibility(View.VISIBLE);
                    forget_pwd_tv.setVisibility(View.GONE);
                    loginAccountLayout.setVisibility(View.GONE);
                } else {
                    isAccountLogin = true;
                    loginAccountLayout.setVisibility(View.VISIBLE);
                    forget_pwd_tv.setVisibility(View.VISIBLE);
                    loginPhoneLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The watchers are attached before the prefill, so the setText calls below already update
        // the clear icons.
        addTextWatchers();
        mPhoneEt.setText(spUtil.getLoginName());
        mPhoneEt.setSelection(mPhoneEt.getText().length());
        // The account field first takes the saved user name, then the saved login name overwrites
        // it when that is non-empty. With user name "u1" and login name "p1" stored, the field
        // ends up showing "p1"; with an empty login name it shows "u1".
        if (!TextUtils.isEmpty(spUtil.getUserName())) {
            mAccountEt.setText(spUtil.getUserName());
            mAccountEt.setSelection(mAccountEt.getText().length());
        }
        if (!TextUtils.isEmpty(spUtil.getLoginName())) {
            mAccountEt.setText(spUtil.getLoginName());
            mAccountEt.setSelection(mAccountEt.getText().length());
        }
        initSnsPlatforms();
        // Focus changes re-check the phone text so the clear icon matches it, alongside the text
        // watcher.
        mPhoneEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (TextUtils.isEmpty(mPhoneEt.getText().toString())) {
                    mPhoneClearIv.setVisibility(View.GONE);
                } else {
                    mPhoneClearIv.setVisibility(View.VISIBLE);
                }
            }
        });
        //是否同意
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Keeps isAgreementChecked equal to the box. The setChecked calls in the dialogs and
            // in handleThirdPartyIntent also pass through here whenever they change the state.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isAgreementChecked = true;
                } else {
                    isAgreementChecked = false;
                }
            }
        });
        // Builds the agreement sentence from plain text pieces and the two clickable spans.
        // Setting LinkMovementMethod is what lets the TextView deliver taps to those spans.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(TextFormatUtils.formatText("我已同意并阅读"));
        spannableStringBuilder.append(createUserAgreementSpan("《用户协议》"));
        spannableStringBuilder.append(TextFormatUtils.formatText("和"));
        spannableStringBuilder.append(createPrivacyPolicySpan("《隐私政策》"));
        spannableStringBuilder.append(TextFormatUtils.formatText(",未注册的手机号将自动注册"));
        loginProtocolTv.setMovementMethod(LinkMovementMethod.getInstance());
        loginProtocolTv.setText(spannableStringBuilder);
    }

    /**
     * Account plus password login. It handles the button, loading state and stored session exactly
     * as loginByPhone does, and receives the trimmed field values from onClick.
     */
    private void loginByAccount(final String userName, final String psw) {
        showLoadingOutsideUncancelable();
        login_tv.setEnabled(false);
        ZxxRequests.loginByPassword(userName, psw, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                login_tv.setEnabled(true);
                LogUtil.logDebug("LoginActivity-----", response.optString("result"));
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String result = jsonObject.optString("result");
                    String message = jsonObject.optString("mes");
                    if (result.equals("200")) {

                        JSONObject userObject = jsonObject.getJSONObject("model");
                        //这里存储token
                        String token = jsonObject.optString("token");
                        ZxxApplication.getInstance().getSpUtil().setToken(token);
                        spUtil.setIsLogin(true);
                        spUtil.setLoginName(userObject.optString("phone"));
                        spUtil.setUserName(userObject.optString("userName"));
                        spUtil.setNickName(userObject.optString("nickName"));
                        spUtil.setUserId(userObject.optString("id"));
                        spUtil.setHeadImage(userObject.optString("headPic"));
                        spUtil.setRoleType(userObject.optString("type"));
                        spUtil.setRelateIdCard(userObject.optString("idcard"));
                        postLoginEvents();
                        if (targetActivity != null) {
                            startActivity(new Intent(LoginActivity.this, targetActivity));
                        }
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                login_tv.setEnabled(true);
                dismissLoading();
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    /**
     * Each watcher shows its field's clear icon only while the field holds text. The empty
     * beforeTextChanged and onTextChanged bodies are there because the TextWatcher interface
     * requires them.
     */
    private void addTextWatchers() {
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    mPhoneClearIv.setVisibility(View.GONE);
                } else {
                    mPhoneClearIv.setVisibility(View.VISIBLE);
                }
            }
        });
        mAccountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    mAccountClearIv.setVisibility(View.GONE);
                } else {
                    mAccountClearIv.setVisibility(View.VISIBLE);
                }
            }
        });
        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    mPwdClearIv.setVisibility(View.GONE);
                } else {
                    mPwdClearIv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Hides the social buttons and the login-way switch, retitles the page and the button, and
     * sets isBindingThirdAccount. It selects tab 0 before hiding the tabs, so the phone-code
     * layout is the one left visible.
     */
    private void switchToBindPhoneMode() {
        weixin_login_tv.setVisibility(View.GONE);
        qq_login_tv.setVisibility(View.GONE);
        ThirdLoginDescriptionTv.setVisibility(View.GONE);
        changeLoginWayLayout.setVisibility(View.GONE);
        main_title.setText("三方登录绑定手机号");
        login_tv.setText("提交");
        isBindingThirdAccount = true;
        mTabLayout.getTabAt(0).select();
        mTabLayout.setVisibility(View.GONE);
    }

    /**
     * Registers the stored third-party openid, type, name and avatar together with the entered
     * phone, SMS code and role type. A success stores the session just as phone login does. It
     * depends on thirdOpenId and thirdType having been filled by the SDK callback or the intent
     * extras.
     */
    private void bindThirdPartyPhone(final String phone, final String code, String userType) {
        showLoading();
        login_tv.setEnabled(false);
        ZxxRequests.registerThirdPartyUser(thirdOpenId, thirdType, phone, code, userType, thirdUserName, thirdHeadPic, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                login_tv.setEnabled(true);
                LogUtil.logDebug("LoginActivity-----", response.optString("result"));
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String result = jsonObject.optString("result");
                    String message = jsonObject.optString("mes");
                    if (result.equals("200")) {

                        JSONObject userObject = jsonObject.getJSONObject("model");
                        //这里存储token
                        String token = jsonObject.optString("token");
                        ZxxApplication.getInstance().getSpUtil().setToken(token);
                        spUtil.setIsLogin(true);
                        spUtil.setLoginName(userObject.optString("phone"));
                        spUtil.setUserName(userObject.optString("userName"));
                        spUtil.setNickName(userObject.optString("nickName"));

                        spUtil.setUserId(userObject.optString("id"));
                        spUtil.setHeadImage(userObject.optString("headPic"));
                        spUtil.setRoleType(userObject.optString("type"));
                        spUtil.setRelateIdCard(userObject.optString("idcard"));
                        postLoginEvents();
                        if (targetActivity != null) {
                            startActivity(new Intent(LoginActivity.this, targetActivity));
                        }
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                login_tv.setEnabled(true);
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    /**
     * Requests an SMS code for the trimmed phone text. Only a "200" result starts the 60-second
     * countdown and disables the button; a server rejection or a network failure leaves it enabled
     * so the user can retry.
     */
    private void sendVerificationCode() {
        showLoading();
        ZxxRequests.sendCode(mPhoneEt.getText().toString().trim(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug("LoginActivity-----", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String result = jsonObject.optString("result");
                    if (result.equals("200")) {
                        showToast("发送成功");
                        startCountDown();
                        setVerificationCodeEnabled(false);
                    } else {
                        // getString throws when mes is missing, which lands in the catch with the
                        // button state left unchanged.
                        showToast(jsonObject.getString("mes"));
                        setVerificationCodeEnabled(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                setVerificationCodeEnabled(true);
                showToast(getResources().getString(R.string.no_network));
            }
        });

    }

    /**
     * Lets a caller open this screen directly in bind mode, and nothing changes unless both
     * thirdIdentity and thirdType are non-empty. The agreement box is ticked only when
     * thirdAgreeChecked is passed as true. onCreate runs this after initView because
     * switchToBindPhoneMode selects a tab that initView adds.
     */
    private void handleThirdPartyIntent() {
        String thirdIdentity = getIntent().getStringExtra("thirdIdentity");
        String type = getIntent().getStringExtra("thirdType");
        if (!TextUtils.isEmpty(thirdIdentity) && !TextUtils.isEmpty(type)) {
            thirdOpenId = thirdIdentity;
            thirdType = type;
            thirdUserName = getIntent().getStringExtra("thirdUserName");
            thirdHeadPic = getIntent().getStringExtra("thirdHeadPic");
            if (getIntent().getBooleanExtra("thirdAgreeChecked", false) && checkBox != null && !checkBox.isChecked()) {
                checkBox.setChecked(true);
                isAgreementChecked = true;
            }
            switchToBindPhoneMode();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI, which passes the platform app's authorization
        // outcome to the UMAuthListener given with that request.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A single handler for every bound click, dispatched by view id.
     */
    @OnClick({R.id.verification_code_tv, R.id.login_tv, R.id.forget_pwd_tv, R.id.qq_login_tv, R.id.weixin_login_tv, R.id.login_phone_clear_iv, R.id.login_account_clear_iv, R.id.login_pwd_clear_iv, R.id.login_pwd_show_rel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.verification_code_tv:
                hideSoftKeyboard();
                // The number is checked with IdCardUtils.isValidPhone before any request; an
                // invalid number shows a toast and sends nothing.
                if (!IdCardUtils.isValidPhone(mPhoneEt.getText().toString().trim())) {
                    showToast("你输入的不是一个有效的手机号码");
                } else {
                    sendVerificationCode();
                }
                break;
            case R.id.login_tv:
                // Agreement is checked before the fast-click test, so an unchecked box always
                // opens the dialog and never sends a request.
                if (!isAgreementChecked) {
                    showAgreementDialogForRegister();
                    return;
                }
                // The request path runs only when isFastClick returns false.
                if (!isFastClick()) {
                    // In bind mode the phone and the code must both be present and the code must
                    // be at least six characters. A code of "1234" gives the incorrect-code toast,
                    // while "123456" goes on to bindThirdPartyPhone.
                    if (isBindingThirdAccount) {
                        String phone = mPhoneEt.getText().toString().trim();
                        String code = mCodeEt.getText().toString().trim();
                        if (TextUtils.isEmpty(phone)) {
                            showToast("手机号或验证码不能为空!");
                        } else if ((TextUtils.isEmpty(phone) || TextUtils.isEmpty(code))) {
                            showToast("手机号或验证码不能为空!");
                        } else if (TextUtils.isEmpty(code) || code.length() < 6) {
                            showToast("验证码不正确");
                        } else {
                            bindThirdPartyPhone(phone, code, spUtil.getRoleType());
                        }
                    } else {
                        // Account login sends the trimmed fields straight away. Phone login
                        // applies the same presence and six-character code checks as bind mode.
                        if (isAccountLogin) {
                            String userName = mAccountEt.getText().toString().trim();
                            String pwd = mPasswordEt.getText().toString().trim();
                            loginByAccount(userName, pwd);
                        } else {
                            String phone = mPhoneEt.getText().toString().trim();
                            String code = mCodeEt.getText().toString().trim();
                            if ((TextUtils.isEmpty(phone) || TextUtils.isEmpty(code))) {
                                showToast("手机号或验证码不能为空!");
                            } else if (TextUtils.isEmpty(code) || code.length() < 6) {
                                showToast("验证码不正确");
                            } else {
                                loginByPhone(phone, code, spUtil.getRoleType());
                            }
                        }
                    }
                }
                break;
            case R.id.forget_pwd_tv:
                startActivity(new Intent(this, CheckIdentityValidationActivity.class));
                break;
            case R.id.login_phone_clear_iv:
                mPhoneClearIv.setVisibility(View.GONE);
                mPhoneEt.setText("");
                break;
            case R.id.login_account_clear_iv:
                mAccountClearIv.setVisibility(View.GONE);
                mAccountEt.setText("");
                break;
            case R.id.login_pwd_clear_iv:
                mPwdClearIv.setVisibility(View.GONE);
                mPasswordEt.setText("");
                break;
            case R.id.login_pwd_show_rel:
                // A hidden password is revealed with HideReturnsTransformationMethod and the
                // open-eye icon, and a visible one is masked again. In both cases the cursor is
                // then moved to the end of the trimmed text.
                if (isPwdHidden) {
                    mPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    showPwdImg.setBackgroundResource(R.drawable.see_pwd_icon);
                    mPasswordEt.setSelection(mPasswordEt.getText().toString().trim().length());
                } else {
                    showPwdImg.setBackgroundResource(R.drawable.yanjing);
                    mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mPasswordEt.setSelection(mPasswordEt.getText().toString().trim().length());
                }
                isPwdHidden = !isPwdHidden;
                break;
            // thirdType is set before the agreement check so that the dialog's confirm handler
            // starts authorization for the platform that was tapped.
            case R.id.qq_login_tv:
                thirdType = "qq";
                if (!isFastClick()) {
                    if (!isAgreementChecked) {
                        showAgreementDialogForLogin();
                    } else {
                        if (isQqInstalled(this)) {
                            // An existing authorization is deleted rather than reused, and both
                            // calls report to shareAuthListener, which goes on to the profile
                            // fetch.
                            if (UMShareAPI.get(this).isAuthorize(this, snsPlatforms.get(1).mPlatform)) {
                                UMShareAPI.get(this).deleteOauth(this, snsPlatforms.get(1).mPlatform, shareAuthListener);
                            } else {
                                UMShareAPI.get(this).doOauthVerify(this, snsPlatforms.get(1).mPlatform, shareAuthListener);
                            }
                        } else {
                            showToast("没有安装QQ应用程序，请先下载安装");

                        }
                    }
                }
                break;
            // Follows the same flow as the QQ button, using index 0 of snsPlatforms, the WEIXIN
            // platform.
            case R.id.weixin_login_tv:
                thirdType = "weixin";
                if (!isFastClick()) {
                    if (!isAgreementChecked) {
                        showAgreementDialogForLogin();
                    } else {
                        if (isWeixinInstalled(this)) {
                            //已授权则先删除授权，否则发起授权
                            if (UMShareAPI.get(this).isAuthorize(this, snsPlatforms.get(0).mPlatform)) {
                                UMShareAPI.get(this).deleteOauth(this, snsPlatforms.get(0).mPlatform, shareAuthListener);
                            } else {
                                UMShareAPI.get(this).doOauthVerify(this, snsPlatforms.get(0).mPlatform, shareAuthListener);
                            }

                        } else {
                            showToast("没有安装微信应用程序，请先下载安装");
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds the views, initView needs those bound
        // views, and handleThirdPartyIntent needs the tabs that initView creates.
        setContentView(R.layout.login_layout);
        ButterKnife.bind(this);
        initView();
        handleThirdPartyIntent();
        // Restores an authorization result saved by onSaveInstanceState when the activity is
        // recreated. This listener only shows toasts and toggles the loading indicator; it does
        // not go on to the profile fetch.
        UMShareAPI.get(this).fetchAuthResultWithBundle(this, savedInstanceState, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i,
                                   Map<String, String> map) {
                Toast.makeText(getApplicationContext(), "onRestoreInstanceState Authorize succeed", Toast.LENGTH_SHORT).show();
                dismissLoading();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i,
                                Throwable throwable) {
                Toast.makeText(getApplicationContext(), "onRestoreInstanceState Authorize onError", Toast.LENGTH_SHORT).show();
                dismissLoading();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Toast.makeText(getApplicationContext(), "onRestoreInstanceState Authorize onCancel", Toast.LENGTH_SHORT).show();
                dismissLoading();
            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {
                showLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK instance along with TokenLock and NavigationGuard on every destroy,
        // whether it follows the title back arrow, the system back or a successful login's finish.
        UMShareAPI.get(this).release();
        TokenLock.releaseLock();
        NavigationGuard.resetNavigation();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the SDK's authorization state so fetchAuthResultWithBundle in onCreate can pick it
        // up after recreation.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }


    /**
     * First stage of social login, receiving the results of both doOauthVerify and deleteOauth. On
     * completion it logs only the key names of the returned map, not the values. It then requests
     * the profile of the platform named by thirdType through openIdAuthListener; any other
     * thirdType ends the chain here.
     */
    UMAuthListener shareAuthListener = new UMAuthListener() {
        @Override
        public void onCancel(SHARE_MEDIA share_media, int arg1) {
            dismissLoading();
            Toast.makeText(LoginActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action,
                               Map<String, String> data) {
            dismissLoading();
            Toast.makeText(LoginActivity.this, "授权成功", Toast.LENGTH_LONG).show();


            if (data != null) {
                StringBuilder sb = new StringBuilder();
                Set<String> keys = data.keySet();
                for (String key : keys) {
                    sb.append(key + "\r\n");
                }
                LogUtil.logDebug("-----data", sb.toString());
            } else {
                LogUtil.logDebug("-----data", "发生错误");
            }
            if ("weixin".equals(thirdType)) {
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, snsPlatforms.get(0).mPlatform, openIdAuthListener);
            } else if ("qq".equals(thirdType)) {
                UMShareAPI.get(LoginActivity.this).getPlatformInfo(LoginActivity.this, snsPlatforms.get(1).mPlatform, openIdAuthListener);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int arg1, Throwable arg2) {

            dismissLoading();
            LogUtil.logDebug("失败：", arg2.getMessage() + "===");
            Toast.makeText(LoginActivity.this, "没有安装微信应用程序，请先下载安装",
                    Toast.LENGTH_LONG).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoading();
        }
    };
    /**
     * Second stage: receives the platform profile and keeps openid, screen_name and
     * profile_image_url in the third* fields for a possible bind. It then starts loginByThirdParty
     * with the openid and the current thirdType. A null map is only logged, so the loading is
     * dismissed and no request is sent.
     */
    UMAuthListener openIdAuthListener = new UMAuthListener() {
        @Override
        public void onCancel(SHARE_MEDIA share_media, int arg1) {
            dismissLoading();
            Toast.makeText(LoginActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action,
                               Map<String, String> data) {
            dismissLoading();


            if (data != null) {
                StringBuilder sb = new StringBuilder();
                Set<String> keys = data.keySet();
                for (String key : keys) {
                    sb.append(key + "\r\n");
                }
                LogUtil.logDebug("-----data", sb.toString());
                String openId = data.get("openid");
                thirdOpenId = data.get("openid");
                thirdUserName = data.get("screen_name");
                thirdHeadPic = data.get("profile_image_url");

                LogUtil.logDebug("-----openid", openId);
                loginByThirdParty(openId, thirdType);
            } else {
                LogUtil.logDebug("-----data", "发生错误");
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int arg1, Throwable arg2) {
            dismissLoading();
            LogUtil.logDebug("失败：", arg2.getMessage() + "===");
            Toast.makeText(LoginActivity.this, "没有安装微信应用程序，请先下载安装",
                    Toast.LENGTH_LONG).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoading();
        }
    };
}
