/*
 * Runs a login screen that first tries an operator one-tap login through the FlyVerify SDK, and
 * falls back to WeChat OAuth or to LoginActivity. On the first onResume it asks for phone-state
 * permission, then calls preVerify, then verify; each permission outcome and each preVerify
 * outcome leads to the next step. A verify result's tokens are posted to the server, and a "200"
 * reply stores the user in spt, posts refresh events, starts the class from the "action" extra and
 * finishes. The flags preVerifying, verifying and suppressOAuthCallback are shared by the SDK
 * callbacks and the public methods that the authorization-page adapter calls through the static
 * instance.
 */
package com.taldedex.zxx.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.fly.verify.FlyVerify;
import cn.fly.verify.PreVerifyCallback;
import cn.fly.verify.VerifyCallback;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.datatype.VerifyResult;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.NavigationGuard;
import com.taldedex.zxx.api.LoginRouter;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.eventbus.GetDietitianPersonalInfoWeightEvent;
import com.taldedex.zxx.eventbus.RefreshHealthClassroomDetailEvent;
import com.taldedex.zxx.eventbus.RefreshHealthConsultDetailEvent;
import com.taldedex.zxx.eventbus.UpdateAllChannelEvent;
import com.taldedex.zxx.eventbus.UpdateHomeStepCalEvent;
import com.taldedex.zxx.eventbus.UpdatePersonInfoEvent;
import com.taldedex.zxx.utils.TokenLock;
import com.taldedex.zxx.view.AgreeOrNotProtocolPrivacyDialog;
import com.taldedex.zxx.yjx.eventbus.HealthCenterMsgEvent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快速登录页面
 * 运营商一键登录，并支持微信登录
 */
public class QuickLoginActivity extends BaseActivity {

    /**
     * 单例实例
     */
    private static QuickLoginActivity instance;

    // ===== UI 组件引用 =====
    private TextView phoneText;
    /**
     * Shows the operator's service line; it stays empty until showPhoneInfo gets a non-empty
     * operator.
     */
    private TextView operatorText;
    private TextView agreementText;
    /**
     * May be null; every use checks for null. While it is unchecked, both login buttons go through
     * the agreement dialog first.
     */
    private CheckBox agreeCheckBox;
    /**
     * Null until setAdapter is called and again after a matching removeAdapter, so the verify
     * callbacks check it before use.
     */
    private QuickLoginAdapter adapter;

    // ===== 流程状态 =====
    private boolean started = false;

    /**
     * True from the start of doPreVerify until either preVerify callback runs; together with
     * verifying it turns repeated doPreVerify calls into no-ops.
     */
    private boolean preVerifying = false;

    /**
     * Set by doVerify and cleared first thing in each of the four verify callbacks, so a new
     * verify can start only after the previous one has reported back.
     */
    private boolean verifying = false;

    /**
     * Read from the "action" extra and null when that extra is absent. A successful login then
     * only sets RESULT_OK and finishes; it is also forwarded to LoginActivity.
     */
    private Class<?> targetClass;

    /**
     * Empty until a WeChat path sets it to "weixin"; it is sent as the identity type in
     * loginWithOpenId and passed to the bind screen.
     */
    private String thirdType = "";

    /**
     * 缓存运营商标识，供隐私协议弹窗获取对应运营商公约
     */
    private String operator;

    /**
     * Every OAuth call uses element 0, so the first entry of shareMedias picks the platform: with
     * WEIXIN first, index 0 is the WeChat platform.
     */
    public ArrayList<SnsPlatform> snsPlatforms = new ArrayList<>();

    private SHARE_MEDIA[] shareMedias = new SHARE_MEDIA[]{
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ
    };

    /**
     * These three are filled by platformInfoListener and are only read by jumpToBindLogin, which
     * forwards them as extras.
     */
    private String openId;

    private String screenName;

    private String profileImageUrl;

    /**
     * Set just before the activity itself closes the authorization page, so the onUserCanceled or
     * onOtherLogin that the SDK then fires is swallowed once instead of finishing the activity or
     * jumping away.
     */
    private boolean suppressOAuthCallback = false;

    /**
     * 初始化社交平台列表
     */
    private void initSnsPlatforms() {
        // Cleared first so a repeated call does not append duplicates and move index 0.
        snsPlatforms.clear();
        for (SHARE_MEDIA m : shareMedias) {
            // Compares by string form; with the current array neither entry is GENERIC, so both
            // are added, WEIXIN first.
            if (!m.toString().equals(SHARE_MEDIA.GENERIC.toString())) {
                snsPlatforms.add(m.toSnsPlatform());
            }
        }
    }

    /**
     * UMShareAPI OAuth 回调
     */
    UMAuthListener oauthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // Loading starts here, and each of the other three callbacks dismisses it.
            showLoading();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            dismissLoading();
            Toast.makeText(QuickLoginActivity.this, "授权成功", Toast.LENGTH_LONG).show();
            // Only the key names are logged, one per line; the credential values never reach the
            // log.
            if (data != null) {
                StringBuilder sb = new StringBuilder();
                // 只记录字段名，不记录授权凭据的值
                for (String key : data.keySet()) {
                    sb.append(key).append("\r\n");
                }
                Log.d("-----data", sb.toString());
            }
            UMShareAPI mShareAPI = UMShareAPI.get(QuickLoginActivity.this);
            // A successful authorization does not log in by itself; it asks for the user profile,
            // and platformInfoListener carries the login forward.
            mShareAPI.getPlatformInfo(QuickLoginActivity.this, snsPlatforms.get(0).mPlatform, platformInfoListener);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            dismissLoading();
            // Every OAuth error shows the same not-installed message, whatever its cause.
            Toast.makeText(QuickLoginActivity.this, "没有安装微信应用程序，请先下载安装", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissLoading();
            Toast.makeText(QuickLoginActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * 获取平台信息回调
     */
    UMAuthListener platformInfoListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoading();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            dismissLoading();
            // A null map ends the flow silently, with loading already dismissed.
            if (data != null) {
                String openid = data.get("openid");
                // The openid is kept in the field for the bind screen; the local copy is what gets
                // passed to loginWithOpenId.
                openId = data.get("openid");
                screenName = data.get("screen_name");
                profileImageUrl = data.get("profile_image_url");
                Log.d("-----openid", openid);
                // thirdType was set to "weixin" before authorization by startWeChatLogin or
                // loginWithWeChat.
                loginWithOpenId(openid, thirdType);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            dismissLoading();
            Toast.makeText(QuickLoginActivity.this, "没有安装微信应用程序，请先下载安装", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissLoading();
            Toast.makeText(QuickLoginActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published before anything else, so getInstance returns this activity while the SDK's
        // authorization page is up.
        instance = this;
        targetClass = (Class<?>) getIntent().getSerializableExtra("action");
        // Fills the platform list before initView attaches buttons that read element 0.
        initSnsPlatforms();
        initView();
        // Gives the saved state to UMShareAPI; whatever result it reports is dropped, because all
        // four callbacks are empty.
        UMShareAPI.get(this).fetchAuthResultWithBundle(this, savedInstanceState, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    /**
     * 初始化视图
     */
    private void initView() {
        setContentView(R.layout.fly_quick_login);
        setTopTitle("登录");

        // The other-login entry and the WeChat icon are local because only their click listeners
        // need them.
        phoneText = findViewById(R.id.tv_quick_login_phone);
        operatorText = findViewById(R.id.tv_quick_login_operator);
        agreementText = findViewById(R.id.tv_quick_login_agreement);
        agreeCheckBox = findViewById(R.id.cb_quick_login_agree);
        TextView verifyBtn = findViewById(R.id.btn_quick_login);
        TextView otherLoginText = findViewById(R.id.ll_quick_login_other);
        ImageView wechatLogin = findViewById(R.id.iv_quick_login_wechat);

        // 初始状态显示占位文本，字号16sp
        phoneText.setText("...");
        // Grey 16sp placeholder until showPhoneInfo shows a number or setErrorText shows a red
        // message.
        phoneText.setTextColor(Color.parseColor("#989898"));
        phoneText.setTextSize(16);

        operatorText.setText("");

        // 初始化协议文本，不含运营商
        agreementText.setText(QuickLoginAdapter.buildAgreementText(this, null));
        // Needed so clickable spans in the agreement text react to taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        // 设置自定义选中图标
        if (agreeCheckBox != null) {
            agreeCheckBox.setButtonDrawable(R.drawable.checkbox_selector);
        }

        // 一键登录按钮
        verifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the box unchecked, verify runs only if the dialog is confirmed; the
                // verifying guard in doVerify still drops a tap while a verify is pending.
                if (agreeCheckBox != null && !agreeCheckBox.isChecked()) {
                    showAgreementDialog(new Runnable() {
                        @Override
                        public void run() {
                            doVerify();
                        }
                    });
                } else {
                    doVerify();
                }
            }
        });

        // 微信登录按钮
        wechatLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Agreement and fast-click checks happen inside startWeChatLogin.
                startWeChatLogin();
            }
        });

        // 其他登录方式按钮
        otherLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes straight to LoginActivity, which finishes this screen.
                jumpToLogin();
            }
        });
    }

    /**
     * 初始化完毕后，启动一键登录流程
     */
    @Override
    protected void onResume() {
        super.onResume();

        // 仅首次 onResume 时启动一键登录流程
        if (!started) {
            // Set before requesting permission, so a later resume, such as after the permission
            // dialog closes, does not start a second run.
            started = true;
            Log.d("QuickLoginActivity---", "onResume 触发一键登录流程");
            requestPhonePermission();
        }
    }

    /**
     * 详细流程：
     * 1. 申请 READ_PHONE_STATE 权限
     * 2. 预取号 preVerify
     * 3. 展示授权页 verify
     * 4. 用户点一键登录，回调 onComplete，拿到 opToken 后提交服务端登录
     */

    /**
     * 申请电话状态权限
     */
    private void requestPhonePermission() {
        // All three outcomes call doPreVerify, so a refused permission still lets the one-tap flow
        // continue.
        requestPermissionWithCallback(
                8,
                new String[]{Manifest.permission.READ_PHONE_STATE},
                getString(R.string.common_permission_phone_state_description),
                new PermissionCallback() {
                    @Override
                    public void onAllGranted() {
                        doPreVerify();
                    }

                    @Override
                    public void onDenied(List<String> grantedPermissions, List<String> deniedPermissions) {
                        doPreVerify();
                    }

                    @Override
                    public void onAllDenied(List<String> deniedPermissions) {
                        doPreVerify();
                    }
                }
        );
    }

    /**
     * 预取号，完成后无论成败都继续执行 verify
     */
    private void doPreVerify() {
        // Also refuses while verify is pending, so a permission callback cannot start a second
        // preVerify over a running verify.
        if (preVerifying || verifying) {
            Log.w("QuickLoginActivity---", "preVerifyThenVerify 已在进行中，忽略重复调用");
            return;
        }
        preVerifying = true;
        FlyVerify.preVerify(new PreVerifyCallback() {
            @Override
            public void onComplete(Void data) {
                Log.d("QuickLoginActivity---", "preVerify 成功，开始 verify");
                // The flag is cleared before doVerify is called, leaving verifying as the only
                // guard set during verify.
                preVerifying = false;
                doVerify();
            }

            @Override
            public void onFailure(VerifyException e) {
                // A null exception is logged as code -1 and message "null".
                Log.w("QuickLoginActivity---", "preVerify 失败，仍尝试 verify: code=" +
                        (e != null ? e.getCode() : -1) + " msg=" + (e != null ? e.getMessage() : "null"));
                preVerifying = false;
                doVerify();
            }
        });
    }

    /**
     * 执行一键登录
     */
    private void doVerify() {
        // 防止重复触发verify
        if (verifying) {
            // Reached when the button is tapped while the automatic flow's verify is still
            // pending, or the reverse.
            Log.w("QuickLoginActivity---", "doVerify 已在进行中，忽略重复调用");
            return;
        }
        // Set before any SDK call, so a re-entrant tap during setup is also refused.
        verifying = true;
        // A flag left over from an earlier close is cleared, so it cannot swallow this round's
        // genuine cancel.
        suppressOAuthCallback = false;  // 新一轮登录，重置抑制标志
        Log.d("QuickLoginActivity---", "doVerify 开始：提交隐私授权、注册 Adapter、调用 verify");

        // The settings are applied again on every verify; the timeout is 5000 ms, and the policy
        // grant is reported as accepted before the page opens.
        FlyVerify.setDebugMode(false);
        FlyVerify.setTimeOut(5000);
        FlyVerify.submitPolicyGrantResult(true);
        // 注册授权页 Adapter
        FlyVerify.setAdapterClass(QuickLoginAdapter.class);
        // Exactly one of the four callbacks ends the round, and each first clears verifying.
        FlyVerify.verify(new VerifyCallback() {
            @Override
            public void onComplete(VerifyResult data) {
                // Cleared before the branch, so a failed token submission can be followed by a new
                // verify from the button.
                verifying = false;
                Log.d("QuickLoginActivity---", "verify 回调：onComplete（取号成功）");
                if (data != null) {
                    if (adapter != null) {
                        // The authorization page switches to a logging-in message while the server
                        // call runs.
                        adapter.showPhoneNumber("登录中...");
                    }
                    // 拿到 opToken 后登录
                    submitTokenLogin(data.getOpToken(), data.getOperator(), data.getToken());
                }
                else {
                    // 取号结果为空：
                    // - Adapter 已勾选协议 → 提示并跳转到登录页
                    // - 未勾选 → 显示原因，不跳转
                    if (adapter != null && adapter.isAutoChecked()) {
                        // The adapter's checked state picks the branch: if checked, the page is
                        // closed and the user goes to LoginActivity; if not, the error stays on
                        // both screens.
                        FlyVerify.finishOAuthPage();
                        showToast("获取号码失败，请使用其他登录方式");
                        jumpToLogin();
                    } else {
                        showVerifyError("获取号码失败", true);
                    }
                }
            }

            @Override
            public void onFailure(VerifyException e) {
                verifying = false;
                // A null exception gives -1, which matches neither code, so it falls into the
                // network-error message.
                int errCode = e != null ? e.getCode() : -1;
                Log.e("QuickLoginActivity---", "verify 回调：onFailure（取号失败） code=" + errCode +
                        " msg=" + (e != null ? e.getMessage() : "null"));
                String errMsg;
                // 6119002、6119003 视为无法获取本机号码
                boolean showToastAndJump = (errCode == 6119002 || errCode == 6119003);
                // Example: code 6119003 gives the local-number message and handleError false; any
                // other code, for instance -1, gives the retry message and handleError true.
                if (showToastAndJump) {
                    errMsg = "获取本机号码失败，请使用其他登录方式";
                } else {
                    errMsg = "网络异常，请点击下方登录按钮重试";
                }

                // When the adapter reports the box as checked, errMsg is ignored and every failure
                // code leads to the same toast and jump.
                if (adapter != null && adapter.isAutoChecked()) {
                    // 勾选状态：toast提示 + 跳转登录页
                    FlyVerify.finishOAuthPage();
                    showToast("获取号码失败，请使用其他登录方式");
                    jumpToLogin();
                } else {
                    // 未勾选状态：显示原因
                    showVerifyError(errMsg, !showToastAndJump);
                }
            }

            @Override
            public void onUserCanceled() {
                verifying = false;
                // Adapter 主动关闭授权页时，SDK 也会触发 onUserCanceled
                // 此时不应销毁 Activity
                if (suppressOAuthCallback) {
                    // Cleared as it is consumed, so it swallows only one callback and a later real
                    // cancel is handled normally.
                    suppressOAuthCallback = false;
                    Log.d("QuickLoginActivity---", "verify 回调：onUserCanceled 已抑制（Adapter 主动关闭授权页）");
                    return;
                }
                Log.d("QuickLoginActivity---", "verify 回调：onUserCanceled（用户取消）");
                // A genuine cancel closes both the authorization page and this activity without
                // opening another login screen.
                FlyVerify.finishOAuthPage();
                finish();
            }

            @Override
            public void onOtherLogin() {
                verifying = false;
                // Same one-shot suppression as in onUserCanceled, since closeOnOtherLogin and
                // loginWithWeChat may trigger this callback instead.
                if (suppressOAuthCallback) {
                    suppressOAuthCallback = false;
                    Log.d("QuickLoginActivity---", "verify 回调：onOtherLogin 已抑制（Adapter 主动关闭授权页）");
                    return;
                }
                Log.d("QuickLoginActivity---", "verify 回调：onOtherLogin（其他登录方式）");
                // The page is closed before LoginActivity is started, so it is not left on top.
                FlyVerify.finishOAuthPage();
                jumpToLogin();
            }
        });
    }

    /**
     * 提交运营商token登录
     *
     * @param opToken  运营商token
     * @param operator 运营商标识
     * @param token    SDK 返回的 token
     */
    private void submitTokenLogin(String opToken, String operator, String token) {
        // 开始登录，更新提示文本
        if (phoneText != null) {
            // Shown in the dark colour; the text size stays as it was last set.
            phoneText.setText("登录中...");
            phoneText.setTextColor(Color.parseColor("#333333"));
        }
        // The operator's opToken, the operator id and the SDK token all go to the server for
        // checking.
        ZxxRequests.verifyOperatorToken(opToken, operator, token,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        // The authorization page is closed on both success and error, before any
                        // navigation.
                        FlyVerify.finishOAuthPage();
                        handleLoginResponse(jsonObject);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        FlyVerify.finishOAuthPage();
                        // Any network failure sends the user to the regular login screen, not back
                        // to one-tap.
                        showToast(getResources().getString(R.string.no_network));
                        jumpToLogin();
                    }
                });
    }

    /**
     * 处理登录响应
     */
    private void handleLoginResponse(JSONObject jsonObject) {
        try {
            // Parses a copy of the reply; handling continues on the copy.
            JSONObject json = new JSONObject(jsonObject.toString());
            // The result code is compared as a string, so a missing field gives "" and counts as
            // failure.
            if ("200".equals(json.optString("result"))) {
                // getJSONObject throws when "model" is missing, which ends in the catch and a jump
                // to LoginActivity.
                JSONObject userJson = json.getJSONObject("model");
                String token = json.optString("token");
                // The token goes through the application's SP util, while the user fields go
                // through spt.
                ZxxApplication.getInstance().getSpUtil().setToken(token);
                spt.setIsLogin(true);
                spt.setLoginName(userJson.optString("phone"));
                spt.setUserName(userJson.optString("userName"));
                spt.setNickName(userJson.optString("nickName"));
                spt.setUserId(userJson.optString("id"));
                spt.setHeadImage(userJson.optString("headPic"));
                spt.setRoleType(userJson.optString("type"));
                spt.setRelateIdCard(userJson.optString("idcard"));
                // Events are posted after the fields are stored, because postLoginEvents reads the
                // user id back from spt.
                postLoginEvents();
                // The target is started before finish, so it opens in place of this screen.
                if (targetClass != null) {
                    startActivity(new Intent(this, targetClass));
                }
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                // The server's "mes" text is shown, then the regular login screen takes over.
                showToast(json.optString("mes"));
                jumpToLogin();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            jumpToLogin();
        }
    }

    /**
     * 验证失败时在界面和 Adapter 上显示错误。
     *
     * @param errMsg      错误提示文案
     * @param handleError 传给 Adapter 的错误展示标志
     */
    private void showVerifyError(String errMsg, boolean handleError) {
        // The adapter, if there is one, shows the message on the authorization page; setErrorText
        // shows it here as well.
        if (adapter != null) {
            adapter.showErrorMessage(errMsg, handleError);
        }
        setErrorText(errMsg);
    }

    /**
     * 设置失败提示到 phone 区域
     *
     * @param errMsg 错误提示文案
     */
    private void setErrorText(String errMsg) {
        // A null or empty message leaves the current text unchanged.
        if (phoneText != null && !TextUtils.isEmpty(errMsg)) {
            phoneText.setText(errMsg);
            // Red at 13sp, smaller than the 16sp placeholder and the 20sp number.
            phoneText.setTextColor(Color.parseColor("#FF4D4F"));
            phoneText.setTextSize(13);
        }
    }


    /**
     * UMShareAPI 结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding is needed so UMShareAPI can deliver the OAuth result to oauthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets UMShareAPI save its state, which onCreate hands back through
        // fetchAuthResultWithBundle.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    /**
     * 获取QuickLoginActivity实例（用于回调Adapter）
     *
     * @return QuickLoginActivity实例
     */
    public static QuickLoginActivity getInstance() {
        // Returns null after onDestroy, and also before the first onCreate.
        return instance;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        // Cleared only if it still points here, so a newer instance created meanwhile stays
        // published.
        if (instance == this) {
            instance = null;
        }
        // 清除导航标记
        NavigationGuard.resetNavigation();
        // 释放登录锁
        TokenLock.releaseLock();
    }

    /**
     * 微信登录
     */
    public void startWeChatLogin() {
        // Set before the fast-click check, so even a rejected tap leaves the type as "weixin".
        thirdType = "weixin";
        // isFastClick comes from BaseActivity; a tap it reports as too fast does nothing.
        if (!isFastClick()) {
            if (agreeCheckBox != null && !agreeCheckBox.isChecked()) {
                showAgreementDialog(new Runnable() {
                    @Override
                    public void run() {
                        authWeChat();
                    }
                });
            } else {
                authWeChat();
            }
        }
    }

    /**
     * 微信授权
     */
    private void authWeChat() {
        if (isWeChatInstalled(this)) {
            // Both branches end in oauthListener: an existing authorization is deleted first and
            // its completion also fetches the profile, otherwise a fresh authorization is
            // requested.
            if (UMShareAPI.get(this).isAuthorize(this, snsPlatforms.get(0).mPlatform)) {
                UMShareAPI.get(this).deleteOauth(this, snsPlatforms.get(0).mPlatform, oauthListener);
            } else {
                UMShareAPI.get(this).doOauthVerify(this, snsPlatforms.get(0).mPlatform, oauthListener);
            }
        } else {
            showToast("没有安装微信应用程序，请先下载安装");
        }
    }

    /**
     * 根据openId登录
     */
    private void loginWithOpenId(String openid, String type) {
        // Dismissed in both the response and error listeners.
        showLoading();
        ZxxRequests.loginWithIdentity(openid, type,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        dismissLoading();
                        // 响应中含登录 token，只记录结果码
                        Log.d("QuickLoginActivity---", "result=" + jsonObject.optString("result"));
                        try {
                            // Like the operator path, a copy of the reply is parsed.
                            JSONObject json = new JSONObject(jsonObject.toString());
                            String mes = json.optString("mes");
                            if ("200".equals(json.optString("result"))) {
                                JSONObject objJson = json.getJSONObject("model");
                                String token = json.optString("token");
                                // The token is stored before the flag check, so it is saved even
                                // when the user is sent to the bind screen.
                                spt.setToken(token);
                                // A flag of "0" sends the user to LoginActivity as the bind screen
                                // with the third-party identity; any other value logs the user in
                                // from "userInfo".
                                if ("0".equals(objJson.optString("flag"))) {
                                    jumpToBindLogin();
                                } else {
                                    JSONObject userJson = objJson.optJSONObject("userInfo");
                                    spt.setIsLogin(true);
                                    spt.setLoginName(userJson.optString("phone"));
                                    spt.setUserName(userJson.optString("userName"));
                                    spt.setNickName(userJson.optString("nickName"));
                                    spt.setUserId(userJson.optString("id"));
                                    spt.setHeadImage(userJson.optString("headPic"));
                                    spt.setRoleType(userJson.optString("type"));

                                    // Runs after setUserId, since the analytics sign-in reads the
                                    // id back from spt.
                                    postLoginEvents();

                                    if (targetClass != null) {
                                        startActivity(new Intent(QuickLoginActivity.this, targetClass));
                                    }
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }
                            } else {
                                // Unlike the operator path, a non-200 reply or a parse failure
                                // only shows a message, and the user stays on this screen.
                                showToast(mes);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        dismissLoading();
                        // A network error keeps the user here, so WeChat or one-tap can be tried
                        // again.
                        showToast(getResources().getString(R.string.no_network));
                    }
                });
    }

    /**
     * 登录成功后更新登录状态并发送刷新事件
     */
    private void postLoginEvents() {
        // The status is set before the events are posted.
        LoginRouter.getInstance().setTokenStatus(1L);
        // Each event carries the same "refresh" string; their subscribers are not shown here.
        EventBus.getDefault().post(new RefreshHealthClassroomDetailEvent("refresh"));
        EventBus.getDefault().post(new RefreshHealthConsultDetailEvent("refresh"));
        EventBus.getDefault().post(new UpdatePersonInfoEvent("refresh"));
        EventBus.getDefault().post(new UpdateHomeStepCalEvent("refresh"));
        EventBus.getDefault().post(new GetDietitianPersonalInfoWeightEvent("refresh"));
        EventBus.getDefault().post(new UpdateAllChannelEvent("refresh"));
        EventBus.getDefault().post(new HealthCenterMsgEvent("refresh"));
        // Uses the id just stored in spt, so it must run after the login fields are written.
        MobclickAgent.onProfileSignIn(spt.getUserId());
    }

    /**
     * 跳转到绑定页面
     */
    private void jumpToBindLogin() {
        // Skipped when the activity is already finishing or destroyed, so a late reply cannot open
        // the screen twice.
        if (!isFinishing() && !isDestroyed()) {
            Intent intent = new Intent(QuickLoginActivity.this, LoginActivity.class);
            if (targetClass != null) {
                intent.putExtra("action", targetClass);
            }
            intent.putExtra("thirdIdentity", openId);
            intent.putExtra("thirdType", thirdType);
            intent.putExtra("thirdUserName", screenName);
            intent.putExtra("thirdHeadPic", profileImageUrl);
            // The current agreement state is passed along, so the bind screen can start with the
            // box checked.
            intent.putExtra("thirdAgreeChecked", agreeCheckBox != null && agreeCheckBox.isChecked());
            startActivity(intent);
            finish();
        }
    }

    /**
     * 关闭授权页并结束页面，同时设置标志抑制随后的 SDK 回调
     */
    public void closeOnOtherLogin() {
        // The flag is set before the page is closed, so the cancel callback the SDK fires
        // afterwards is swallowed instead of running its own handling.
        suppressOAuthCallback = true;
        FlyVerify.finishOAuthPage();
        finish();
    }

    /**
     * 微信登录集成到QuickLoginActivity（用于Adapter回调）
     */
    public void loginWithWeChat() {
        // 设置标志：关闭授权页后触发的 onUserCanceled/onOtherLogin 需要抑制
        suppressOAuthCallback = true;
        // 主动关闭授权页
        FlyVerify.finishOAuthPage();

        // post 到主线程后启动微信登录
        HANDLER.post(new Runnable() {
            // Posting defers the OAuth start until the current call has returned, after the
            // authorization page was told to close.
            @Override
            public void run() {
                // The activity may have finished between posting and running; in that case nothing
                // starts.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // 在QuickLoginActivity中直接启动微信登录流程
                thirdType = "weixin";
                // Same branching as authWeChat, but without the agreement dialog and without the
                // fast-click check.
                if (isWeChatInstalled(QuickLoginActivity.this)) {
                    if (UMShareAPI.get(QuickLoginActivity.this).isAuthorize(QuickLoginActivity.this, snsPlatforms.get(0).mPlatform)) {
                        UMShareAPI.get(QuickLoginActivity.this).deleteOauth(QuickLoginActivity.this, snsPlatforms.get(0).mPlatform, oauthListener);
                    } else {
                        UMShareAPI.get(QuickLoginActivity.this).doOauthVerify(QuickLoginActivity.this, snsPlatforms.get(0).mPlatform, oauthListener);
                    }
                } else {
                    showToast("没有安装微信应用程序，请先下载安装");
                }
            }
        });
    }

    /**
     * 检查协议是否已勾选
     */
    public boolean isAgreeChecked() {
        // A missing checkbox counts as not checked.
        return agreeCheckBox != null && agreeCheckBox.isChecked();
    }

    /**
     * 跳转登录页
     */
    public void jumpToLogin() {
        // 页面已结束时不再跳转
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Intent intent = new Intent(this, LoginActivity.class);
        if (targetClass != null) {
            intent.putExtra("action", targetClass);
        }
        startActivity(intent);
        finish();
    }

    /**
     * 设置QuickLoginAdapter（用于Adapter回调）
     */
    public void setAdapter(QuickLoginAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 移除QuickLoginAdapter（用于Adapter回调）
     */
    public void removeAdapter(QuickLoginAdapter adapter) {
        if (this.adapter == adapter) {
            this.adapter = null;
        }
    }

    /**
     * 设置协议勾选状态（用于Adapter回调）
     */
    public void setAgreeChecked(boolean checked) {
        // Only changes the box when the state differs, so a change listener on it is not triggered
        // for the same value.
        if (agreeCheckBox != null && agreeCheckBox.isChecked() != checked) {
            agreeCheckBox.setChecked(checked);
        }
    }

    /**
     * 显示手机号和运营商信息
     *
     * @param phone    手机号
     * @param operator 运营商标识（CMCC/CUCC/CTCC）
     */
    public void showPhoneInfo(String phone, String operator) {
        // 缓存 operator，供隐私协议弹窗获取对应运营商公约
        if (!TextUtils.isEmpty(operator)) {
            // An empty operator keeps the value cached earlier instead of clearing it.
            this.operator = operator;
        }
        // A non-empty number is shown dark at 20sp, replacing the grey 16sp placeholder.
        if (phoneText != null && !TextUtils.isEmpty(phone)) {
            phoneText.setText(phone);
            phoneText.setTextColor(Color.parseColor("#333333"));
            phoneText.setTextSize(20);
        }
        if (operatorText != null && !TextUtils.isEmpty(operator)) {
            String displayName;
            // Matches either a Chinese name or a code as a substring; for example "CUCC" skips the
            // first branch and gives the second text, and an unknown value gives the generic line.
            if (operator.contains("移动") || operator.contains("CMCC")) {
                displayName = "中国移动提供认证服务";
            } else if (operator.contains("联通") || operator.contains("CUCC")) {
                displayName = "中国联通提供认证服务";
            } else if (operator.contains("电信") || operator.contains("CTCC")) {
                displayName = "中国电信提供认证服务";
            } else {
                displayName = "运营商提供认证服务";
            }
            operatorText.setText(displayName);
        }
        // 协议文本补上运营商
        if (agreementText != null && !TextUtils.isEmpty(operator)) {
            // Rebuilds the agreement with the operator, and the movement method is set again so
            // links on the new text respond to taps.
            agreementText.setText(QuickLoginAdapter.buildAgreementText(this, operator));
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 检查应用是否已安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that is
            // the only case that returns false.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 检查微信是否已安装
     */
    public static boolean isWeChatInstalled(Context context) {
        // Checks one fixed package name through isPackageInstalled.
        return isPackageInstalled(context, "com.tencent.mm");
    }

    /**
     * 未勾选协议时先显示隐私协议弹窗，确认后勾选并继续
     */
    private void showAgreementDialog(final Runnable onConfirm) {
        // The title is empty; only the confirm and cancel button labels are given.
        AgreeOrNotProtocolPrivacyDialog dialog = new AgreeOrNotProtocolPrivacyDialog(this, "", "同意并继续", "取消");
        // 将当前缓存的 operator 传入隐私弹窗，控制公约内容展示
        String[] terms = QuickLoginAdapter.getOperatorTerms(operator);
        // Uses the operator cached by showPhoneInfo, which is still null if no number has been
        // shown yet; the returned array is read at indexes 0 and 1.
        dialog.setOperatorTerms(terms[0], terms[1]);
        dialog.show();
        dialog.setClickListener(new AgreeOrNotProtocolPrivacyDialog.ClickListenerInterface() {
            @Override
            public void doCancel() {
                // Cancel only closes the dialog; the pending action is dropped and the box stays
                // unchecked.
                dialog.dismiss();
            }

            @Override
            public void doConfirm() {
                if (agreeCheckBox != null) {
                    // The box is checked before the action runs, so the flow it starts sees the
                    // agreement as given.
                    agreeCheckBox.setChecked(true);
                }
                dialog.dismiss();
                if (onConfirm != null) {
                    onConfirm.run();
                }
            }
        });
    }
}
