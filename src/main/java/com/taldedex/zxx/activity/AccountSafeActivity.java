/*
 * Shows the account and security screen, whose two rows either open the password change screen or,
 * after a confirmation dialog, ask the server to delete the current account. A successful deletion
 * clears the login data kept in spt and posts refresh events for person info and the health
 * center. It also posts a close event for settings pages, logs out of the instant-messaging
 * client, stops the playback service if one exists and opens the quick login screen. The activity
 * subscribes to that same close event, so posting it also reaches its own onEventMainThread.
 */
package com.taldedex.zxx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.eventbus.CloseSettingPageEvent;
import com.taldedex.zxx.eventbus.UpdatePersonInfoEvent;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.voiceutils.PlayService;
import com.taldedex.zxx.utils.voiceutils.PlayServiceManager;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.yjx.eventbus.HealthCenterMsgEvent;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号与安全
 */
public class AccountSafeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_safe_layout);
        ButterKnife.bind(this);
        // Registering here lets onEventMainThread receive CloseSettingPageEvent, including the one
        // this screen posts itself after a successful deletion.
        EventBus.getDefault().register(this);
        initTitleBar();
    }

    private void initTitleBar() {
        showView(main_left_icon);
        main_title.setText("账号与安全");
    }


    @OnClick({R.id.modify_pwd_ll, R.id.delete_account_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.modify_pwd_ll:
                Intent toModifyPwd = new Intent(this, ModifyPwdActivity.class);
                startActivity(toModifyPwd);
                break;
            case R.id.delete_account_ll:
                // A new dialog is built on each tap. The delete request runs only from doConfirm,
                // and cancelling just dismisses the dialog.
                SimpleSelectDialog dialog = new SimpleSelectDialog(this,
                        "提示", "账号注销后将清除所有数据且不可恢复确定要注销吗?", "确定", "取消");
                dialog.show();
                dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                    @Override
                    public void doCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void doConfirm() {
                        dialog.dismiss();
                        // The listener and error listener below run as separate branches, and only
                        // the listener can clear the account data.
                        ZxxRequests.deleteSelf(new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                            LogUtil.logDebug("AccountSafeActivity", response.toString());
                                try {
                                    JSONObject mObj = new JSONObject(response.toString());
                                    String resultMsg = mObj.optString("mes");
                                    // getString throws JSONException when "result" is absent,
                                    // which ends in the catch with no toast. Any value other than
                                    // "200" shows the server's "mes" text instead.
                                    if (mObj.getString("result").equals("200")) {
                                        // 成功
                                        showToast("注销成功 ");

                                        // The login flag, token and ids are reset before the
                                        // events below are posted, so a subscriber reading spt
                                        // while handling them sees logged-out values.
                                        spt.setIsLogin(false);
                                        spt.setTempToken("");
                                        spt.setTempUserId("");
                                        spt.setTempHealthAccountId("");
                                        spt.setTempImId("");
                                        spt.clearVideoList();
                                        EventBus.getDefault().post(new UpdatePersonInfoEvent("refresh"));
                                        EventBus.getDefault().post(new HealthCenterMsgEvent("refresh"));
                                        EventBus.getDefault().post(new CloseSettingPageEvent("finish"));

                                        // 融云账号退出
                                        RongIM.getInstance().logout();

                                        // 退出后停止播放，并停止服务
                                        PlayService playService = PlayServiceManager.getInstance();
                                        // The null check covers the case where the manager holds
                                        // no service instance. release runs before stopSelf so
                                        // playback is stopped before the service is told to end.
                                        if (playService != null) {
                                            playService.release();
                                            playService.stopSelf();
                                        }

                                        dialog.dismiss();

                                        // 登录页
                                        Intent intent = new Intent(AccountSafeActivity.this, QuickLoginActivity.class);
                                        startActivity(intent);
                                        finish();

                                    } else {
                                        // 失败
                                        showToast(resultMsg);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Every Volley error, whatever its cause, is reported with the
                                // same no-network text, and the account data is left as it was.
                                showToast(getResources().getString(R.string.no_network));
                            }
                        });
                    }
                });
                break;
        }
    }

    public void onEventMainThread(CloseSettingPageEvent event) {
        String msg = event.getMsg();
        // Only the exact "finish" message closes the screen. Other messages of this event type are
        // ignored, and a null message does not throw because the literal is on the left.
        if ("finish".equals(msg)) {
            finish();
        }
    }


}
