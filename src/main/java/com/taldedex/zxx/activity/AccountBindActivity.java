/*
 * Shows QQ and Weixin binding switches; flipping either one opens a confirm dialog whose prompt
 * depends on the direction. On confirm, the handler shows a success toast and calls
 * toggleSwitch(true) on that switch. On cancel it calls toggleSwitch(false). The handlers only
 * show toasts and call toggleSwitch on the switch.
 */
package com.taldedex.zxx.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.view.SwitchView;

public class AccountBindActivity extends BaseActivity {

    @BindView(R.id.account_bind_qq_switch)
    SwitchView mQQSwitch;
    @BindView(R.id.account_bind_weixin_switch)
    SwitchView mWeiXinSwitch;
    /**
     * A new dialog is stored here on every toggle, and the listener reaches its dialog through
     * this field, so it acts on the most recently shown one.
     */
    private SimpleSelectDialog weixinDialog;
    private SimpleSelectDialog qqDialog;
    private String tag = "AccountBindActivity===";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_account_bind_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        main_title.setText("账号绑定");
        main_left_icon.setVisibility(View.VISIBLE);
        // Each direction only opens the dialog; the dialog's buttons then decide the toggleSwitch
        // call, true on confirm and false on cancel.
        mWeiXinSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                showWeixinBindDialog("on");

            }

            @Override
            public void toggleToOff(SwitchView view) {
                showWeixinBindDialog("off");
            }
        });
        mQQSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                showQqBindDialog("on");

            }

            @Override
            public void toggleToOff(SwitchView view) {
                showQqBindDialog("off");
            }
        });
    }

    /**
     * A state other than "on" or "off" gets an empty prompt and, on confirm, no toast, yet
     * toggleSwitch(true) still runs.
     */
    public void showQqBindDialog(final String state){
        String notice;
        if ("off".equals(state)) {
            notice = "确定解除QQ绑定吗?";
        } else if("on".equals(state)){
            notice = "确定绑定QQ吗?";
        }else {
            notice = "";
        }
        qqDialog = new SimpleSelectDialog(this, notice, "确定", "取消");
        qqDialog.show();
        qqDialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if ("off".equals(state)) {
                    showToast("解除成功");
                }else if ("on".equals(state)){
                    showToast("绑定成功");
                }
                // Both directions make the same call; the direction survives only in the captured
                // state string.
                mQQSwitch.toggleSwitch(true);
                qqDialog.dismiss();

            }

            @Override
            public void doCancel() {
                mQQSwitch.toggleSwitch(false);
                qqDialog.dismiss();
            }
        });
    }
    /**
     * Same flow as showQqBindDialog, applied to the Weixin switch, its own dialog field and its
     * own prompt texts.
     */
    public void showWeixinBindDialog(final String state){
        String deleteNotice;
        if ("off".equals(state)) {
            deleteNotice = "确定解除微信绑定吗?";
        } else if("on".equals(state)){
            deleteNotice = "确定绑定微信吗?";
        }else {
            deleteNotice = "";
        }
        weixinDialog = new SimpleSelectDialog(this, deleteNotice, "确定", "取消");
        weixinDialog.show();
        weixinDialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if ("off".equals(state)) {
                    showToast("解除成功");
                }else if ("on".equals(state)){
                    showToast("绑定成功");
                }
                mWeiXinSwitch.toggleSwitch(true);
                weixinDialog.dismiss();

            }

            @Override
            public void doCancel() {
                mWeiXinSwitch.toggleSwitch(false);
                weixinDialog.dismiss();
            }
        });
    }

}
