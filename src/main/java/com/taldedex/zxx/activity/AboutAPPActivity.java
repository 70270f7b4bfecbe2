/*
 * Shows the about screen: the version name, whether a newer version exists, and entries to filing
 * info, privacy policy, agreement and a hidden debug screen. onCreate binds views and then calls
 * requestUpdateInfo, which toggles the new and latest labels and stores latestVersionCode and a
 * status value. Tapping check update tests connectivity and builds an UpdateManager whose callback
 * downloads on "version" and installs on "success". If a local APK passes isLocalApkValid, an
 * install prompt is shown instead. A result with request code 99 on Android O or later installs if
 * canRequestPackageInstalls allows, and toasts otherwise.
 */
package com.taldedex.zxx.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.UpdateBean;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.utils.AppUtils;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.UpdateManager;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.voiceutils.NetworkChecker;
import com.taldedex.zxx.view.SimpleSelectDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutAPPActivity extends BaseActivity {
	private String latestVersionName;
	/**
	 * Set only when the fetchVersion response is handled; a check-update tap before that passes
	 * null to isLocalApkValid.
	 */
	private String latestVersionCode;
	@BindView(R.id.setting_version)
	TextView versionNameTv;
	@BindView(R.id.check_update_find_new_tv)
	TextView findNewTv;
	@BindView(R.id.check_update_latest_new_tv)
	TextView latestNewTv;
	/**
	 * Null until the first connected check-update tap; the install dialog and onActivityResult
	 * both call into it.
	 */
	private UpdateManager updater;
	private SimpleSelectDialog dialog;
	/**
	 * Holds the times of the last nine taps on the version text, oldest at index 0, for
	 * showDebugEntryDialog.
	 */
	long[] clickTimes = new long[9];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_app_layout);
		ButterKnife.bind(this);
		initView();
		requestUpdateInfo();

	}

	private void initView() {
		showView(main_left_icon);
		main_title.setText("关于");
		versionNameTv.setText("版本号 "+AppUtils.getVersionName());
	}
	private void showDownloadSuccessDialog() {
		// Stops here when the activity is going away, so no dialog is attached to it.
		if (isFinishing() || isDestroyed()) {
			return;
		}
		View backView;
		TextView confirmBtn;
		TextView cancelBtn;
		backView = LayoutInflater.from(this).inflate(R.layout.down_apk_success_dialog_layout, null);
		final AlertDialog downloadDialog = new AlertDialog.Builder(this, R.style.dialog).setView(backView).create();
		confirmBtn = (TextView) backView.findViewById(R.id.confirm_tv);
		cancelBtn = (TextView) backView.findViewById(R.id.cancel_tv);
		confirmBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updater.installApk();

				downloadDialog.dismiss();

			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				downloadDialog.dismiss();
			}
		});
		downloadDialog.setCanceledOnTouchOutside(false);
		downloadDialog.show();
		// Runs after show(), once the dialog's window exists, so the width can be applied to it.
		setDialogWidth(downloadDialog);

	}
	/**
	 * 设置dialog的宽度为手机屏幕宽度的68%
	 */
	private void setDialogWidth(final AlertDialog alertDialog) {
		Window window;
		WindowManager.LayoutParams params;
		Display display = getWindowManager().getDefaultDisplay();
		window = alertDialog.getWindow();
		params = window.getAttributes();
		// Example: a display 1080 pixels wide gives 1080 × 0.68 = 734.4, truncated to 734.
		params.width = (int) (display.getWidth()*0.68);
		window.setAttributes(params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 99) {
			// Below Android O this request code has no effect.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				if(getPackageManager().canRequestPackageInstalls()) {
					updater.installApk();
				} else {
					Toast.makeText(this, "未授予安装未知来源应用的权限",
							Toast.LENGTH_SHORT).show();
				}
			}
		}



	}

	@OnClick({R.id.setting_version, R.id.setting_filing_info_layout, R.id.check_update_ll,R.id.agreement_ll,R.id.privacy_policy_ll})
	public void onClick(final View v) {
		switch (v.getId()) {
			case R.id.setting_version:
				showDebugEntryDialog();
				break;
			case R.id.setting_filing_info_layout:
				Intent filingInfoIntent = new Intent(AboutAPPActivity.this, FilingInfoActivity.class);
				startActivity(filingInfoIntent);
				break;
			case R.id.check_update_ll:
				// A quick local check comes first; when disconnected, the user gets a toast and
				// the remote probe is skipped.
				if (!NetworkChecker.isConnected(AboutAPPActivity.this)) {
					Toast.makeText(AboutAPPActivity.this,"请检查网络是否已连接",Toast.LENGTH_SHORT).show();
					return;
				}
				NetworkChecker.checkNetwork(new NetworkChecker.NetworkCallback() {
					@Override
					public void onResult(boolean isAvailable) {
						// The probe answers on its own thread; the Toast, the update manager's
						// handler and its dialog need the main thread.
						runOnUiThread(() -> checkNetworkAndUpdate(isAvailable));
					}

					// Called on the main thread through runOnUiThread from onResult above.
					private void checkNetworkAndUpdate(boolean isAvailable) {

						if(isAvailable){
							try {
								//开始检查更新
								updater = UpdateManager.getInstance(AboutAPPActivity.this, new UpdateManager.UpdateCallback() {
									@Override
									public void onFinish(String result) {
										if ("version".equals(result)) {
											//版本号不同时下载新版本
											updater.startDownload();
										}
										if ("success".equals(result)) {
											//下载成功后安装新版本
											updater.installApk();
											if(dialog !=null){
												dialog.dismiss();
											}
										}
									}
								});
								//判断本地已有apk文件未安装的情况
								if (!updater.isLocalApkValid(AboutAPPActivity.this, latestVersionCode)) {
									updater.checkUpdate();
								}else {
									showDownloadSuccessDialog();
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}else {
							Toast.makeText(AboutAPPActivity.this, "当前网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
						}
					}
				});
				break;
			case R.id.privacy_policy_ll:
				Intent privacyPolicyIntent = new Intent(AboutAPPActivity.this, PrivacyPolicyActivity.class);
				startActivity(privacyPolicyIntent);
				break;
			case R.id.agreement_ll:
				Intent protocolIntent = new Intent(AboutAPPActivity.this, ProtocolActivity.class);
				startActivity(protocolIntent);
				break;
			default:
				break;
		}
	}

	public void showDebugEntryDialog() {
		// Shifts every time one slot left, dropping the oldest, and appends now; the prompt opens
		// only if the oldest of the nine is under 3000 ms old.
		System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
		clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
		// Example: taps at 0, 300, …, 2400 ms leave 0 in slot 0, and 0 > 2400 − 3000 holds, so
		// nine taps within three seconds open the prompt.
		if (clickTimes[0] > (SystemClock.uptimeMillis() - 3000)) {
			//如果三秒内连续点击9次，则弹出debug activity 选择框
			final SimpleSelectDialog confirmDialog = new SimpleSelectDialog(this, "确认进入程序调试界面吗?", "确定", "取消");
			confirmDialog.show();
			confirmDialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
				@Override
				public void doConfirm() {
					confirmDialog.dismiss();
					//跳转到测试页面
					goIntent(TestLoginActivity.class);
				}

				@Override
				public void doCancel() {
					confirmDialog.dismiss();
					// Cancel resets the window, so nine fresh taps are needed again; confirm
					// leaves it as is.
					clickTimes = new long[9];
				}
			});
		}
	}

	public void requestUpdateInfo() {
		ZxxRequests.fetchVersion(new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				LogUtil.logDebug("-----SettingActivity", response.toString());
				try {
					// Re-parses the response through its string form; a result other than "200" is
					// ignored without any message.
					JSONObject obj = new JSONObject(response.toString());
					String errorMsg = obj.optString("mes");
					String result = obj.getString("result");
					if (result.equals("200")) {
						UpdateBean updateBean = JsonUtil.fromJson(obj.getJSONObject("model").toString(), UpdateBean.class);
						// A null bean from JsonUtil shows the server's mes text as a toast and
						// leaves the labels unchanged.
						if (updateBean != null) {
							String update = updateBean.getUpdate();
							//版本号
							latestVersionCode = updateBean.getVersionCode();
							//版本名称
							latestVersionName = updateBean.getVersionName();
							//"Y"表示有新版本
							if ("Y".equals(update)) {
								findNewTv.setVisibility(View.VISIBLE);
								latestNewTv.setVisibility(View.GONE);
							} else {
								findNewTv.setVisibility(View.GONE);
								latestNewTv.setVisibility(View.VISIBLE);
							}
							String status = updateBean.getStatus();
							// The status string is handed to the application's getSpUtil() holder
							// through setStatus.
							ZxxApplication.getInstance().getSpUtil().setStatus(status);
							LogUtil.logDebug("-----SettingActivity", "status--" + status);


						} else {
							Toast.makeText(AboutAPPActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(AboutAPPActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
			}
		});
	}

}
