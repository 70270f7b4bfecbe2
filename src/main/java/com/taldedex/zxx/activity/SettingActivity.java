/*
 * Settings screen that shows cache size, app version, notification state and a font-size switch,
 * and handles taps for account safety, about, clearing the cache, notification settings and
 * logout. onCreate binds the views and registers with EventBus so a CloseSettingPageEvent can
 * close the page; onDestroy unregisters. initView then fills the rows from spt and helper classes.
 * onResume reads the notification permission again, so coming back from system settings updates
 * the label. Logout asks for confirmation, calls the server, then clears the local session and
 * tells other screens through events.
 */
package com.taldedex.zxx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.LoginRouter;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.eventbus.CloseSettingPageEvent;
import com.taldedex.zxx.eventbus.UpdateHomeStepCalEvent;
import com.taldedex.zxx.eventbus.UpdatePersonInfoEvent;
import com.taldedex.zxx.utils.AppUtils;
import com.taldedex.zxx.utils.CacheUtils;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.MyFileProvider;
import com.taldedex.zxx.utils.TokenLock;
import com.taldedex.zxx.utils.voiceutils.PlayService;
import com.taldedex.zxx.utils.voiceutils.PlayServiceManager;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.view.SwitchButton;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.login_out_tv)
    TextView login_out_tv;
    // 是否开启通知了
    private boolean notificationEnabled;
    @BindView(R.id.clear_cache_txt)
    TextView mCacheTxt;
    @BindView(R.id.version_code_txt)
    TextView versionCodeTv;
    @BindView(R.id.notification_setting_txt)
    TextView notificationSettingTxt;
    // 字体设置
    @BindView(R.id.maindisease_switch_button)
    SwitchButton switchButton;

    long[] lastClickTimes = new long[9];

    //清除缓存
    private void clearCache() {
        // Clears the cache, then reads the size again; unlike initView, it sets the label to the
        // bare size string without the surrounding words.
        CacheUtils.clearCache(this);
        showToast("清除成功");
        try {
            String cacheSize = CacheUtils.getCacheSize(SettingActivity.this);
            mCacheTxt.setText(cacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        showView(main_left_icon);
        main_title.setText("设置");
        // The logout link is shown only while spt reports a logged-in user.
        if (spt.getIsLogin()) {
            login_out_tv.setVisibility(View.VISIBLE);
        } else {
            login_out_tv.setVisibility(View.GONE);
        }
        try {
            String cacheSize = CacheUtils.getCacheSize(SettingActivity.this);
            mCacheTxt.setText("缓存" + cacheSize + "删除缓存");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The "test" environment adds a marker to the version text, so "1.2.0" shows as "1.2.0
        // test版本".
        if (ZxxApplication.getInstance().getEnvironment().equals("test")) {
            versionCodeTv.setText(AppUtils.getVersionName() + " test版本");
        } else {
            versionCodeTv.setText(AppUtils.getVersionName() + " 版本");
        }

        //判断通知是否打开
        notificationEnabled = isNotificationEnabled(this);
        // Enabled shows "已开启" in colour c4; disabled shows a red "已关闭，去设置" prompt.
        if (notificationEnabled) {
            notificationSettingTxt.setText("已开启");
            notificationSettingTxt.setTextColor(getResources().getColor(R.color.c4));
        } else {
            notificationSettingTxt.setText("已关闭，去设置");
            notificationSettingTxt.setTextColor(getResources().getColor(R.color.red));
        }
        //字体设置
        if (spt.getFontSizeFlag()) {
            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(false);
        }
        // The listener is attached after setChecked, so setting the saved state does not write the
        // flag again or show the toast.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Only the stored flag changes; the toast tells the user the new font size applies
                // after reopening the app.
                if (isChecked) {
                    spt.setFontSizeFlag(true);
                } else {
                    spt.setFontSizeFlag(false);
                }
                showToast("设置成功后,请重新打开app");
            }
        });

    }

    //判断通知是否打开
    public static boolean isNotificationEnabled(Context context) {

        // Reports whether notifications are allowed for the whole app, not for single channels.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    private void showLogoutDialog() {
        // 弹出对话框
        final SimpleSelectDialog dialog = new SimpleSelectDialog(this, "确定退出登录吗?", "确定", "取消");
        dialog.show();
        //弹出对话框确定回调事件
        dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {

            @Override
            public void doConfirm() {

                // The request starts only when the user confirms; the dialog stays open until a
                // success response dismisses it.
                ZxxRequests.logout(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtil.logDebug("-----SettingActivity", response.toString());
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response.toString());
                            String mes = jsonObject.optString("mes");
                            // A "result" of "200" means success; any other value shows the
                            // server's "mes" text. A missing "result" throws JSONException, which
                            // is caught, and nothing is shown.
                            if (jsonObject.getString("result").equals("200")) {
                                showToast("退出成功 ");

                                // Clears the login flag, the temporary session ids and the video
                                // list kept in spt, so the next screens treat the user as logged
                                // out.
                                spt.setIsLogin(false);
                                spt.setTempToken("");
                                spt.setTempUserId("");
                                spt.setTempHealthAccountId("");
                                spt.setTempImId("");
                                spt.clearVideoList();

                                //更新个人页面数据
                                EventBus.getDefault().post(new UpdatePersonInfoEvent("refresh"));
                                //退出登录,发出通知,更新首页运动步数
                                EventBus.getDefault().post(new UpdateHomeStepCalEvent("refresh"));

                                // 融云退出登录
                                RongIM.getInstance().logout();
                                //友盟退出登录
                                MobclickAgent.onProfileSignOff();

                                // The play service instance can be null when nothing is playing,
                                // so it is released and stopped only if present.
                                PlayService playService = PlayServiceManager.getInstance();
                                if(playService!=null){
                                    playService.release();
                                    playService.stopSelf();
                                }

                                dialog.dismiss();
                                SettingActivity.this.finish();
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
                        // Any Volley failure shows the no-network message and leaves the dialog
                        // open, so the user can confirm again.
                        showToast(getResources().getString(R.string.no_network));
                    }
                });
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
    }


    public void openNotificationSettings(Context context) {
        // Opens the app's notification page only on Android 8.0 (API 26) and above; on older
        // versions the tap does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //8.0及以上
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            // FLAG_ACTIVITY_NEW_TASK lets the settings page start even when the given context is
            // not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * The generated binding sends clicks from these five views here, after ButterKnife has
     * filtered out rapid repeat taps.
     */
    @OnClick({R.id.account_safe_layout, R.id.personal_frag_about_layout, R.id.clear_cache_ll, R.id.notification_setting_layout, R.id.login_out_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_safe_layout:
                // Account safety needs a logged-in user; otherwise LoginRouter decides where to
                // send the user.
                if (spt.getIsLogin()) {
                    startActivity(new Intent(this, AccountSafeActivity.class));
                } else {
                    LoginRouter.getInstance().checkLoginAndRoute(this);
                }
                break;
            case R.id.personal_frag_about_layout:
                startActivity(new Intent(this, AboutAPPActivity.class));
                break;
            case R.id.clear_cache_ll:
                clearCache();
                break;
            case R.id.notification_setting_layout:
                //跳转到通知设置页面
                openNotificationSettings(this);
                break;
            case R.id.login_out_tv:
                showLogoutDialog();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // Registering here lets onEventMainThread receive CloseSettingPageEvent; it must be
        // matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        initView();

        LogUtil.logDebug("-----SettingActivity","onCreate");
        // fileProvider
        MyFileProvider.logProviderRoots(this, "com.taldedex.zxx.fileprovider");

        // The OAID is fetched only so it can be written to the debug log.
        UMConfigure.getOaid(this, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                LogUtil.logDebug("-----SettingActivity","Umeng_oaid=="+oaid);
            }
        });


        LogUtil.logDebug("-----SettingActivity","token失效--锁的状态"+TokenLock.isLocked());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 关闭设置页面
     */
    public void onEventMainThread(CloseSettingPageEvent event) {
        // 关闭
        if ("finish".equals(event.getMsg())) {
            // Only the message "finish" closes the page; other messages are ignored.
            this.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //判断通知是否打开,回来直接显示
        notificationEnabled = isNotificationEnabled(this);
        if (notificationEnabled) {
            notificationSettingTxt.setText("已开启");
            notificationSettingTxt.setTextColor(getResources().getColor(R.color.c4));
        } else {
            notificationSettingTxt.setText("已关闭，去设置");
            notificationSettingTxt.setTextColor(getResources().getColor(R.color.red));
        }
    }

}
