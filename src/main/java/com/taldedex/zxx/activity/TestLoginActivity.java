/*
 * Lets the app's backend environment be switched and shows the stored push-notification status. On
 * creation the layout is bound, the radio button matching the stored environment is checked, and
 * only then are the listeners attached. Choosing another radio button opens a confirm dialog.
 * Confirming writes the new environment and blanked session values through the shared
 * SharedPreferenceUtil, logs out of RongIM and ends the process, while cancelling only dismisses
 * the dialog. The push-info button reads three stored push strings and shows them in a text view.
 */
package com.taldedex.zxx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taldedex.zxx.R;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.SimpleSelectDialog;

import io.rong.imkit.RongIM;

public class TestLoginActivity extends BaseActivity {
    /**
     * Tag passed to LogUtil for this screen's debug output.
     */
    public static String logTag = "LoginActivity==";
    /**
     * Environment name read from ZxxApplication in initView; only "test", "online" and "publish"
     * preselect a button.
     */
    private String  environment;
    /**
     * Read for push info and written when switching environment; it is assigned in initView, so it
     * is null until onCreate has run.
     */
    public SharedPreferenceUtil spUtil;
    @BindView(R.id.rd_group)
    RadioGroup  rdGroup;
    @BindView(R.id.radiobutton_publish)
    RadioButton publishBtn;
    @BindView(R.id.radiobutton_test)
    RadioButton testBtn;
    @BindView(R.id.radiobutton_online)
    RadioButton onlineBtn;
    @BindView(R.id.btn_show_push_info)
    Button      btnShowPushInfo;
    @BindView(R.id.tv_push_info)
    TextView    tvPushInfo;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_login_layout);
        // Binding must follow setContentView so the annotated fields are found in the inflated
        // layout, and must precede initView, which uses them.
        ButterKnife.bind(this);
        initView();
    }

    private void onPushInfoButtonClick(View view) {
        showPushInfo();
    }

    private void initView() {
        main_title.setText("程序开发调试页面");
        spUtil = ZxxApplication.getInstance().getSpUtil();
        environment = ZxxApplication.getInstance().getEnvironment();
        // If the stored name matches none of the three, no button starts checked. These calls come
        // before the change listener below is attached, so preselecting does not open a confirm
        // dialog.
        if (environment.equals("test")) {
            testBtn.setChecked(true);
        } else if (environment.equals("online")) {
            onlineBtn.setChecked(true);
        } else if (environment.equals("publish")) {
            publishBtn.setChecked(true);
        }
        LogUtil.logDebug(logTag, "当前environment==" + environment);
        btnShowPushInfo.setOnClickListener(view -> onPushInfoButtonClick(view));
        // Switching environment clears the login state and exits the app
        rdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked radio button; each case shows a dialog with its
                // own message and acts only once the user answers it.
                switch (i) {
                    case R.id.radiobutton_test:
                        final SimpleSelectDialog dialog = new SimpleSelectDialog(TestLoginActivity.this
                                , "切换到测试环境，程序关闭后，请重新打开APP", "确认", "取消");
                        dialog.show();
                        dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                            @Override
                            public void doCancel() {
                                publishBtn.setChecked(false);
                                onlineBtn.setChecked(false);
                                dialog.dismiss();
                            }

                            @Override
                            public void doConfirm() {
                                dialog.dismiss();
                                spUtil.setDebugEnvironment("test");
                                spUtil.setIsLogin(false);
                                spUtil.setTempUserId("");
                                spUtil.setTempToken("");
                                spUtil.setTempImId("");
                                spUtil.setTempHealthAccountId("");
                                RongIM.getInstance().logout();
                                finishAffinity();
                                System.exit(0);
                            }
                        });
                        break;
                    case R.id.radiobutton_online:
                        final SimpleSelectDialog dialog_online = new SimpleSelectDialog(TestLoginActivity.this
                                , "切换到正式环境(有日志)，程序关闭后，请重新打开APP", "确认", "取消");
                        dialog_online.show();
                        dialog_online.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                            @Override
                            public void doCancel() {
                                publishBtn.setChecked(false);
                                testBtn.setChecked(false);
                                dialog_online.dismiss();
                            }

                            @Override
                            public void doConfirm() {
                                dialog_online.dismiss();
                                spUtil.setDebugEnvironment("online");
                                spUtil.setIsLogin(false);
                                spUtil.setTempUserId("");
                                spUtil.setTempToken("");
                                spUtil.setTempImId("");
                                spUtil.setTempHealthAccountId("");
                                RongIM.getInstance().logout();
                                finishAffinity();
                                System.exit(0);
                            }
                        });
                        break;
                    case R.id.radiobutton_publish:
                        final SimpleSelectDialog dialog_publish = new SimpleSelectDialog(TestLoginActivity.this
                                , "切换到正式环境，程序关闭后，请重新打开APP", "确认", "取消");
                        dialog_publish.show();
                        dialog_publish.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                            @Override
                            public void doCancel() {
                                onlineBtn.setChecked(false);
                                testBtn.setChecked(false);
                                dialog_publish.dismiss();
                            }

                            @Override
                            public void doConfirm() {
                                dialog_publish.dismiss();
                                spUtil.setDebugEnvironment("publish");
                                spUtil.setIsLogin(false);
                                spUtil.setTempUserId("");
                                spUtil.setTempToken("");
                                spUtil.setTempImId("");
                                spUtil.setTempHealthAccountId("");
                                RongIM.getInstance().logout();
                                finishAffinity();
                                System.exit(0);
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Builds a three-section report of push state, push token and token-report result from spUtil.
     * Any empty value is replaced by a placeholder label: with state "" and token "abc", the first
     * section shows the placeholder and the second shows abc. The view is made visible only after
     * its text is set.
     */
    private void showPushInfo() {
        String state = spUtil.getPushState();
        String token = spUtil.getPushToken();
        String report = spUtil.getPushReport();

        StringBuilder sb = new StringBuilder();
        sb.append("【厂商推送状态】\n").append(state.isEmpty() ? "尚未触发" : state).append("\n\n");
        sb.append("【Token获取】\n").append(token.isEmpty() ? "尚未触发" : token).append("\n\n");
        sb.append("【Token上报结果】\n").append(report.isEmpty() ? "尚未触发" : report);

        tvPushInfo.setText(sb.toString());
        tvPushInfo.setVisibility(View.VISIBLE);
    }

}
