/*
 * Base screen for the app's activities. onCreate makes the status bar transparent, installs a
 * shared layout with a header bar and a content frame, and binds its views to public fields; every
 * later setContentView call goes into that content frame. Around that frame it offers helpers that
 * subclasses call: one lazily created loading dialog, a reused toast, login checks, navigation,
 * view visibility, soft keyboard control and a one-second double-click guard. The lifecycle keeps
 * isActivityAlive in step: onPause and onDestroy clear it and onResume sets it. The loading and
 * toast helpers check this flag first. Permission requests go through
 * requestPermissionWithCallback, which stores a callback per request code and shows a description
 * popup after a short delay, or through requestPermission. onRequestPermissionsResult removes the
 * popup, calls and drops the stored callback, then runs the do…Permission hook for the request
 * code or offers the app settings page.
 */
package com.taldedex.zxx.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.taldedex.zxx.R;
import com.taldedex.zxx.api.LoginRouter;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.bluetooth.callback.BleOpenListener;
import com.taldedex.zxx.ble.util.BleManager;
import com.taldedex.zxx.permission.PermissionTextUtils;
import com.taldedex.zxx.utils.PermissionUtils;
import com.taldedex.zxx.utils.PopupLifecycle;
import com.taldedex.zxx.utils.voiceutils.PlayService;
import com.taldedex.zxx.utils.voiceutils.PlayServiceManager;
import com.taldedex.zxx.view.IconCenterEditText;
import com.taldedex.zxx.view.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity implements Serializable {

    private static final String TAG = "BaseActivity-----";

    /**
     * 提示信息
     */
    private Toast toast;
    /**
     * Header and frame views from base_activity, looked up in onCreate; they stay null until then,
     * so subclasses may use them only after super.onCreate has run.
     */
    public RelativeLayout main_right_layout;
    public RelativeLayout main_left_layout;
    public FrameLayout frameContent;
    public FrameLayout msgCountlayout;
    public FrameLayout msgLayout;
    /**
     * 顶部布局
     */
    public RelativeLayout top_main_layout;
    /**
     * Preference helper taken from the application in onCreate; getResources also reassigns it on
     * every call, and ensureLoggedIn reads it without a null check.
     */
    public SharedPreferenceUtil spt;
    /**
     * 搜索输入框
     */
    public IconCenterEditText seareEdit;
    /**
     * 左侧按钮图片
     */
    public ImageView main_left_icon;
    /**
     * 右侧按钮图片
     */
    public ImageView main_right_icon;
    /**
     * 标题图片
     */
    public ImageView main_title_img;
    /**
     * 顶部右侧按钮部分
     */
    public LinearLayout main_right_icon_layout;
    /**
     * 标题文字
     */
    public TextView main_title;
    /**
     * 未读消息数
     */
    public TextView msgUnreadTv;
    /**
     * Extra header text views, bound in onCreate from the up_info and left_info ids.
     */
    public TextView up_info;
    public TextView left_info;
    /**
     * Root view with id activity_id from the base layout, bound in onCreate.
     */
    public View activity_id;
    /**
     * 是否是打开状态
     */
    private boolean isActivityAlive = true;
    /**
     * 权限请求码和回调的映射数组
     */
    private final SparseArray<PermissionCallback> permissionCallbacks = new SparseArray<>();
    /**
     * Handler传递用令牌
     */
    private final Object mHandlerToken = new Object();
    /**
     * 是否需要隐藏键盘
     */
    private boolean mHideIM = true;
    /**
     * 权限请求结果回调接口
     */
    public interface PermissionCallback {
        /**
         * 全部授予权限时回调
         */
        void onAllGranted();
        /**
         * 统计授予权限和拒绝权限
         */
        void onDenied(List<String> granted,List<String> denied);
        /**
         * 全部拒绝权限时回调
         */
        void onAllDenied(List<String> denied);
    }
    /**
     * 主线程Handler 主要用于延迟执行
     */
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * 注册蓝牙回调，请打开需要的权限，需要附近设备权限
     */
    public void openBluetoothWithPermission(final BleManager bleManager, final BleOpenListener listener) {
        // 检查Android版本，只有API 31+需要BLUETOOTH_CONNECT权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On API 31 and above, BLUETOOTH_CONNECT is a runtime permission that must be held
            // before the adapter can be switched on.
            String requiredPermission = Manifest.permission.BLUETOOTH_CONNECT;

            // Request code 9 has no case in the switch of onRequestPermissionsResult, so the
            // callback below is the only reaction to the answer; when the permission is already
            // held, onAllGranted runs at once inside this call.
            requestPermissionWithCallback(
                    9,
                    new String[]{requiredPermission},
                    "需要附近设备权限，用于连接蓝牙健康设备",
                    new PermissionCallback() {
                        @Override
                        public void onAllGranted() {
                            // Granted: hands off to BleManager to turn the adapter on, reporting
                            // to the caller's listener.
                            bleManager.enableBluetooth(BaseActivity.this, listener);
                        }

                        @Override
                        public void onDenied(List<String> granted, List<String> denied) {
                            // With a single permission requested, this runs whenever it is
                            // refused, and onAllDenied follows right after it, so both the toast
                            // and the denied handling happen.
                            Toast.makeText(BaseActivity.this, "未授予蓝牙权限，无法打开蓝牙连接设备", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onAllDenied(List<String> denied) {
                            // Receives the same refused list that onDenied just got, after its
                            // toast has been shown.
                            DeniedPermissionsHelper.handleDenied(BaseActivity.this, denied);
                        }
                    });
        } else {
            // Android 12以下版本直接打开蓝牙
            bleManager.enableBluetooth(BaseActivity.this, listener);
        }
    }
    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // 获得状态栏高度
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        // getIdentifier returns 0 when the system resource is missing, so only a positive id is
        // used.
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        // Fallback of 24dp converted with the screen density; for example, at density 3.0 this
        // gives 72 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
    }
    /**
     * Single loading dialog shared by both showLoading variants; it is created on first use and
     * never replaced afterwards.
     */
    private LoadingDialog dialog;

    /**
     * Returns true when the preference flag says logged in; otherwise asks LoginRouter to route to
     * login with clz as the target and returns false so the caller stops its own action.
     */
    public boolean ensureLoggedIn(Class<?> clz) {
        if (!spt.getIsLogin()) {
            LoginRouter.getInstance().routeToTarget(this,clz);
            return false;
        }
        return true;
    }

    /**
     * Same check without a target screen; LoginRouter.routeToLogin is given only this activity.
     */
    public boolean ensureLoggedIn() {
        if (!spt.getIsLogin()) {
            LoginRouter.getInstance().routeToLogin(this);
            return false;
        }
        return true;
    }

    /**
     * 跳转
     *
     * @param clz
     */
    public void goIntent(Class<?> clz) {
        // Delegates with a null bundle, so no extras are added.
        goIntent(clz, null);
    }

    /**
     * Builds an explicit intent for clz and copies the bundle's entries in as extras when one is
     * given.
     */
    public void goIntent(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void goIntent(Intent[] clzs) {
        // startActivities launches the intents as a back stack, with the last one ending on top.
        startActivities(clzs);
    }

    /**
     * 显示加载中
     */
    public void showLoading() {
        // Default is cancelable with the back key.
        showLoading(true);
    }

    /**
     * 显示loadingdialog
     *
     * @param iscancle 是否可以通过点击返回键取消
     */
    public void showLoading(boolean iscancle) {
        // 严格检查：如果Activity已销毁或不可见，直接返回
        if (!isActivityAlive) {
            return;
        }
        
        // Any exception from building or showing the dialog is logged and swallowed, so a failed
        // show leaves the screen without a spinner instead of crashing.
        try {
            // A single dialog is created lazily and shared by showLoading and
            // showLoadingOutsideUncancelable. Settings applied by one, such as
            // setCanceledOnTouchOutside(false), stay in effect when the other shows it later.
            if (dialog == null) {
                dialog = new LoadingDialog(this, R.style.loadingDialog);
            }

            // 设置Dialog属性
            dialog.setCancelable(iscancle);

            // 关键安全检查：Context必须有效
            if ((dialog.getContext()) instanceof Activity) {
                Activity activity = (Activity) dialog.getContext();
                // A finishing activity can no longer host a new window, so the show is skipped;
                // the cancel flag set above still stays on the dialog.
                if ( activity.isFinishing()) {
                    return;
                }
            }

            // Showing a dialog that is already visible keeps it up, so repeated calls do not stack
            // spinners.
            dialog.show();
            
        } catch (Exception e) {
            // 捕获所有异常
            Log.e(TAG, "showLoading: 显示Dialog异常（忽略）", e);
        }
    }
    /**
     * Like showLoading(true), but touches outside the dialog no longer dismiss it while the back
     * key still does.
     */
    public void showLoadingOutsideUncancelable() {
        // 严格检查：如果Activity已销毁或不可见，直接返回
        if (!isActivityAlive) {
            return;
        }

        try {
            if (dialog == null) {
                dialog = new LoadingDialog(this, R.style.loadingDialog);
            }

            // 设置Dialog属性
            dialog.setCanceledOnTouchOutside(false);
            // Back cancels the dialog here whatever an earlier showLoading(false) had set.
            dialog.setCancelable(true);
            // 关键安全检查：Context必须有效
            if ((dialog.getContext()) instanceof Activity) {
                Activity activity = (Activity) dialog.getContext();
                if ( activity.isFinishing()) {
                    return;
                }
            }

            dialog.show();

        } catch (Exception e) {
            // 捕获所有异常
            Log.e(TAG, "showLoadingOutsideUncancelable: 显示Dialog异常（忽略）", e);
        }
    }
    /**
     * 判断加载中框是否显示
     *
     * @return
     */
    public boolean isShowing() {
        // Reports the loading dialog only; false before it is first created.
        if (dialog != null && dialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 消失加载中
     */
    public void dismissLoading() {
        // 严格检查：如果Activity已销毁或不可见，直接返回
        if (!isActivityAlive) {
            return;
        }

        // Nothing to do if no loading dialog was ever created.
        if (dialog != null) {
            try {
                // 检查Dialog是否显示
                if (dialog.isShowing()) {
                    // 关键安全检查：Context必须有效
                    if ((dialog.getContext()) instanceof Activity) {
                        Activity activity = (Activity) dialog.getContext();
                        // Skips the dismiss while the host is finishing or destroyed; the catch
                        // blocks below handle a window that is already gone.
                        if ( activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                    }

                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // 捕获：Dialog绑定的窗口已不存在
                Log.e(TAG, "dismissLoading: Dialog窗口已失效", e);
            } catch (Exception e) {
                // 捕获所有其他异常
                Log.e(TAG, "dismissLoading: 关闭Dialog异常", e);
            }
        }
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTopTitle(String title) {
        // main_title comes from the base layout, so this works only after onCreate.
        main_title.setText(title);
    }

    /**
     * 显示
     *
     * @param view
     */
    public void showView(View... view) {
        dealView(View.VISIBLE, view);
    }

    /**
     * 显示不可见
     *
     * @param view
     */
    public void hideInVisiable(View... view) {
        dealView(View.INVISIBLE, view);
    }

    /**
     * 隐藏
     *
     * @param view
     */
    public void hideGone(View... view) {
        dealView(View.GONE, view);
    }

    /**
     * Applies one visibility to each given view in order; every argument must be non-null, and a
     * call with no views does nothing.
     */
    private void dealView(int visiable, View... view) {
        for (View v : view) {
            v.setVisibility(visiable);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 严格检查：MotionEvent不能为null
        if (ev == null) {
            // A null event goes straight to the framework handling.
            return super.dispatchTouchEvent(ev);
        }

        try {
            // 仅在ACTION_DOWN时处理键盘隐藏
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // Only the first finger down is checked, since later fingers arrive as
                // ACTION_POINTER_DOWN; the focused view and the touch are compared in window
                // coordinates.
                View currentFocus = getCurrentFocus();

                // 安全检查：只对EditText且获取焦点的控件处理
                if (isShouldHideKeyboard(currentFocus, ev)) {
                    // Hides the keyboard when the focus is an EditText and the touch lies outside
                    // it; the event is still dispatched afterwards, so the touched view receives
                    // it as usual.
                    hideKeyboard(currentFocus.getWindowToken());
                }
            }

            return super.dispatchTouchEvent(ev);

        } catch (IllegalArgumentException e) {
            // 捕获：索引越界、坐标异常等
            Log.e(TAG, "dispatchTouchEvent: 触摸事件指针索引异常", e);
            // An IllegalArgumentException ends this event with false instead of dispatching it
            // again.
            return false;
        } catch (Exception e) {
            // 捕获：其他异常
            Log.e(TAG, "dispatchTouchEvent: 触摸事件处理异常", e);
            // Other exceptions fall back to normal dispatch.
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * Hides the keyboard for the focused view's window and does nothing when no view has focus;
     * onPause calls it when mHideIM is set.
     */
    public void hideIM() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {

            if (getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        0);
            }

        }
    }

    /**
     * 显示提示
     *
     * @param msg
     */
    public void showToast(String msg) {
        // Short duration by default.
        showToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示吐司
     *
     * @param msg
     * @param time
     */
    public void showToast(String msg, int time) {
        // 严格检查：Activity必须可见且不销毁
        if (!isActivityAlive || TextUtils.isEmpty(msg)) {
            return;
        }

        // 复用单例Toast，避免频繁创建销毁
        if (toast == null) {
            // One toast is built from the application context and kept for later calls; later
            // calls only change its text, so the duration given on the first call stays for every
            // later one.
            toast = Toast.makeText(getApplicationContext(), msg, time);
        }
        // Updates the shared toast's text, also on the first call where the same text was given at
        // creation.
        toast.setText(msg);

        try {
            toast.show();
        } catch (Exception e) {
            // 避免Toast显示异常影响应用
            Log.e(TAG, "showToast: 显示吐司异常（忽略）", e);
        }
    }


    /**
     * 设置View布局，非基础布局时放入内容区域
     *
     */
    @Override
    public void setContentView(int layoutResID) {
        // onCreate passes base_activity, which becomes the window content; every other layout
        // replaces whatever frameContent holds. frameContent is bound in onCreate, so a subclass
        // layout set before super.onCreate would find it null.
        if (layoutResID == R.layout.base_activity) {
            super.setContentView(layoutResID);
        } else {
            frameContent.removeAllViews();
            // Inflated without a parent, so addView gives the layout root FrameLayout's default
            // match_parent size in both directions.
            frameContent.addView(getLayoutInflater().inflate(layoutResID, null));
        }
    }

    /**
     * Wall-clock time of the last click accepted by isFastClick; it starts at 0, so the first
     * click passes.
     */
    private long lastClickTime;

    /**
     * 是否是快速点击
     * 防止快速点击造成页面跳转多次
     *
     * @return
     */
    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Clicks within one second of the last accepted click are rejected and do not move
        // lastClickTime. For example, clicks at t=10000, 10600 and 11100 ms are accepted, rejected
        // and accepted, since the third is measured from 10000.
        if (time - lastClickTime < 1000L) {
            showToast("请勿重复点击");
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 统一处理状态栏
        handleStatusBar(true);
        // Status bar handling runs first; base_activity then becomes the window content through
        // the overridden setContentView, after which the views below can be found.
        setContentView(R.layout.base_activity);

        // spt must be set here before any ensureLoggedIn call.
        spt = ZxxApplication.getInstance().getSpUtil();

        activity_id = findViewById(R.id.activity_id);

        top_main_layout = (RelativeLayout) findViewById(R.id.top_main_layout);
        msgLayout = (FrameLayout) findViewById(R.id.msg_layout);
        msgCountlayout = (FrameLayout) findViewById(R.id.ms_unread_message_layout);
        main_right_layout = (RelativeLayout) findViewById(R.id.main_right_layout);
        main_left_layout = (RelativeLayout) findViewById(R.id.main_left_layout);
        frameContent = (FrameLayout) findViewById(R.id.frame_content);

        seareEdit = (IconCenterEditText) findViewById(R.id.base_top_search);

        main_left_icon = (ImageView) findViewById(R.id.main_left_icon);
        main_right_icon = (ImageView) findViewById(R.id.main_right_icon);
        main_right_icon_layout = (LinearLayout) findViewById(R.id.main_right_icon_layout);

        main_title = (TextView) findViewById(R.id.main_title);
        main_title_img = (ImageView) findViewById(R.id.main_title_img);
        msgUnreadTv = (TextView) findViewById(R.id.msg_unread_message);
        up_info = (TextView) findViewById(R.id.up_info);
        left_info = (TextView) findViewById(R.id.left_info);
        //全局处理 如果没有给只左侧按钮添加监听 那么默认finish返回效果
        main_left_layout.setOnClickListener(new View.OnClickListener() {
            // Default back action for the left header button; a subclass replaces it by setting
            // its own listener on main_left_layout after super.onCreate.
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 全局处理头部布局，添加状态栏高度
        handleHeaderLayout();
    }

    /**
     * 全局处理Activity头部布局，添加状态栏高度
     * 可根据需要在子类中重写此方法来自定义处理
     */
    protected void handleHeaderLayout() {
        // 获取状态栏高度
        int statusBarHeight = getStatusBarHeight(this);
        // Skipped when the layout has no top_main_layout.
        if (top_main_layout != null) {
            // 通过padding留出状态栏高度
            top_main_layout.setPadding(0, statusBarHeight, 0, 0);

            // 同时把布局高度增加状态栏高度
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) top_main_layout.getLayoutParams();
            // The cast above requires top_main_layout to sit in a LinearLayout, and this sum
            // expects an exact pixel height. The height grows by the inset while the padding
            // pushes the contents down: a 132 px header with a 72 px status bar becomes 204 px,
            // with its contents in the lower 132 px.
            layoutParams.height += statusBarHeight;
            top_main_layout.setLayoutParams(layoutParams);

            Log.d(TAG, "statusBarHeight: " + statusBarHeight + "topLayout height: " + top_main_layout.getHeight());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // When the new configuration carries a non-default font scale, getResources is called for
        // its side effect of resetting the scale to 1.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        // Runs on every resource lookup. Unless the stored font-size flag is set, a font scale
        // other than 1 is replaced by a default Configuration written into these resources, so
        // text keeps its normal size whatever the system setting is.
        Resources resources = super.getResources();
        try {
            SharedPreferenceUtil spUtil = ZxxApplication.getInstance().getSpUtil();
            this.spt = spUtil;
            // A missing helper or a set flag leaves the resources as they are.
            if (spUtil != null && !spt.getFontSizeFlag()) {
                // 检查当前配置是否需要修改
                Configuration config = resources.getConfiguration();
                if (config.fontScale != 1.0f) { // 仅在字体缩放不为1时修改
                    Configuration newConfig = new Configuration();
                    newConfig.setToDefaults();
                    resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
                }
            }
        } catch (NullPointerException e) { e.printStackTrace(); }
        catch (Exception e) {
           // Exceptions are printed and the unmodified resources are returned.
           e.printStackTrace();
        }
        return resources;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, delayed tasks posted under this activity's token, such as a pending
        // permission popup, are cleared; other activities' tasks on the shared HANDLER stay.
        isActivityAlive = false;
        dismissLoading();
        // 清除本页面在HANDLER上的任务
        HANDLER.removeCallbacksAndMessages(mHandlerToken); // 仅清除本页面令牌的任务
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs before the flag below is cleared, because dismissLoading returns at once when
        // isActivityAlive is false.
        dismissLoading();
        // From onPause until onResume, showLoading, showLoadingOutsideUncancelable, showToast and
        // dismissLoading do nothing. A dialog or toast requested while paused is dropped, not
        // deferred.
        isActivityAlive = false;
        // mHideIM starts true and is read only here, so by default the keyboard is hidden whenever
        // the screen pauses.
        if (mHideIM) {
            hideIM();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the dialog and toast helpers. The flag also starts true, so they already work
        // between onCreate and the first onResume.
        isActivityAlive = true;
    }

    private void hideKeyboard(IBinder token) {
        // A null token is ignored; HIDE_NOT_ALWAYS leaves on screen a keyboard that was opened
        // with SHOW_FORCED.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @TargetApi(21)
    protected void handleStatusBar(Boolean isNeed){
            // 状态栏透明 decorview - systembar - content
            if (isNeed && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
                // The window draws the status bar background itself, in transparent, and lays the
                // content out underneath it. LAYOUT_STABLE keeps the insets steady when the system
                // bars change. isNeed is a boxed Boolean, so passing null throws when it is
                // unboxed.
                Window window = getWindow();

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }

    }
    /**
     * 根据view的父类与view状态添加状态栏高度
     *
     * @param view 状态栏的view
     */
    public void addStatusHeightDynamically(View view) {
        // 获取状态栏高度
        int statusBarHeight = getStatusBarHeight(this);
        // 动态设置View的Padding
        view.setPadding(0, statusBarHeight, 0, 0);
        // 获取父布局
        ViewParent viewParent = view.getParent();
        // 父布局为ViewGroup
        if (viewParent instanceof ViewGroup) {
            // 不为NULL
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Without layout params only the padding is applied. Every branch adds the inset to
            // the height the same way. Each call adds it again, while the padding is set rather
            // than added: calling twice on one view with a 72 px status bar leaves 72 px of
            // padding but 144 px of extra height.
            if (null != layoutParams) {
                if (viewParent instanceof LinearLayout) {
                    LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
                    linearLayoutParams.height = linearLayoutParams.height + statusBarHeight;
                    view.setLayoutParams(linearLayoutParams);
                } else if (viewParent instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
                    relativeLayoutParams.height = relativeLayoutParams.height + statusBarHeight;
                    view.setLayoutParams(relativeLayoutParams);
                } else if (viewParent instanceof FrameLayout) {
                    FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
                    frameLayoutParams.height = frameLayoutParams.height + statusBarHeight;
                    view.setLayoutParams(frameLayoutParams);
                } else {
                    // 其他情况通用ViewGroup.LayoutParams兼容
                    layoutParams.height = layoutParams.height + statusBarHeight;
                    view.setLayoutParams(layoutParams);
                }
            }
        }
    }
    /**
     * 处理屏幕触摸事件，实现点击非输入框区域隐藏软键盘
     * 用法：继承BaseActivity即可，无需额外配置
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 仅处理按下事件（避免频繁触发）
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获取当前Activity的窗口根视图
            View rootView = getWindow().peekDecorView();
            // peekDecorView returns null when the window has no decor yet, and then nothing is
            // hidden. The framework calls this method only for touches that no view handled.
            if (rootView != null) {
                // 获取输入法管理器
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // 隐藏软键盘
                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 全局权限回调处理器
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A description popup still waiting on HANDLER is cancelled so it never appears after the
        // answer; one already shown is dismissed next.
        HANDLER.removeCallbacksAndMessages(mHandlerToken);
        // 0. 关闭提示框
        dismissPopupWindow();

        // 1. 优先执行注册的回调
        PermissionCallback callback = permissionCallbacks.get(requestCode);

        // Splits the answer by grantResults, which runs parallel to permissions. For example,
        // [CAMERA, RECORD_AUDIO] with [GRANTED, DENIED] calls onDenied([CAMERA], [RECORD_AUDIO]).
        // With both denied, onDenied([], both) runs and then onAllDenied(both).
        if (callback != null) {
            List<String> grantedPermissionList = new ArrayList<>();
            List<String> deniedPermissionList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedPermissionList.add(permissions[i]);
                } else {
                    deniedPermissionList.add(permissions[i]);
                }
            }
            // 拒绝的权限部位空
            if (deniedPermissionList.isEmpty()) {
                callback.onAllGranted();
            } else {
                callback.onDenied(grantedPermissionList, deniedPermissionList);
                // 如果全部拒绝
                if (grantedPermissionList.isEmpty()) {
                    callback.onAllDenied(deniedPermissionList);
                }
            }
            // The callback is dropped after one answer, so a new request must register again.
            permissionCallbacks.remove(requestCode);
        }
        // 2.返回false的时候为拒绝，并且不在询问
        if (shouldShowPermissionRationale(permissions)) {
            // Stops while any requested permission can still be explained, that is, the user
            // refused without choosing not to be asked again. The switch runs once all are granted
            // or refused for good, and then also for codes that had a callback above.
            return;
        }
        // Codes 1 to 6 and 8 are handled here; any other code ends with its callback. On refusal,
        // each case except 8 shows a dialog whose positive button opens this app's settings page.
        switch (requestCode) {
            case 2:// SD卡权限
                if (PermissionUtils.isAllGranted(grantResults)) {
                    doSDCardPermission();
                } else {
                    new AlertDialog.Builder(this)
                            .setMessage("无法获取存储权限或者存储空间不足，请前往设置中打开")
                            .setPositiveButton("去设置",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            openAppDetailSettings(BaseActivity.this);
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();
                }
                break;
            case 3:// 相机权限
                if (PermissionUtils.isAllGranted(grantResults)) {
                    doCameraPermission();
                } else {
                    new AlertDialog.Builder(this)
                            .setMessage("无法获取相机权限，请前往设置中打开")
                            .setPositiveButton("去设置",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            openAppDetailSettings(BaseActivity.this);
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();
                }
                break;
            case 4:// 位置权限
                if (PermissionUtils.isAllGranted(grantResults)) {
                    doLocationPermission();
                } else {
                    new AlertDialog.Builder(this)
                            .setMessage("无法获取位置权限，请前往设置中打开")
                            .setPositiveButton("去设置",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            openAppDetailSettings(BaseActivity.this);
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();
                }
                break;
            case 1:// 相机及相册权限
                if (PermissionUtils.isAllGranted(grantResults)) {
                    doCameraSDCardPermission();
                } else {
                    new AlertDialog.Builder(this)
                            .setMessage("无法获取读取(相册)权限，请前往设置中打开")
                            .setPositiveButton("去设置",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            openAppDetailSettings(BaseActivity.this);
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();
                }
                break;
            case 6:// 运动传感器权限
                if (PermissionUtils.isAllGranted(grantResults)) {
                    doSensorsPermission();
                } else {
                    new AlertDialog.Builder(this)
                            .setMessage("无法获取系统步数，请检查权限设置")
                            .setPositiveButton("去设置",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            openAppDetailSettings(BaseActivity.this);
                                            // In this case the hook is also called as the settings
                                            // page is started.
                                            doSensorsPermission();
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();
                }
                break;
            case 5:// 麦克风权限
                if (PermissionUtils.isAllGranted(grantResults)) {
                    doRecordAudioPermission();
                } else {
                    new AlertDialog.Builder(this)
                            .setMessage("无法获取麦克风权限，请前往设置中打开")
                            .setPositiveButton("去设置",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            openAppDetailSettings(BaseActivity.this);
                                        }
                                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();
                }
                break;
            case 8:// 手机状态权限

                // A refusal for this code shows nothing.
                if (PermissionUtils.isAllGranted(grantResults)) {
                    doPhoneStatePermission();
                }

                break;

        }
    }
    /**
     * True when any one of the permissions should be explained; false for an empty array, and
     * before API 23, where ActivityCompat reports no rationale.
     */
    private boolean shouldShowPermissionRationale(String... permissions) {
        // 需要展示询问用户的版本在6.0以上
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                return true;
            }
        }
        return false;
    }
    /**
     * 申请指定的权限，并且在申请后回调提供的 PermissionCallback
     */
    public void requestPermissionWithCallback(
            final int requestCode,
            String[] permissions,
            String message,
            PermissionCallback callback
    ) {
        // Replaces any callback already stored under this code.
        permissionCallbacks.put(requestCode, callback);
        // When everything is already held, the callback runs synchronously and neither the system
        // dialog nor the popup appears.
        if (hasPermission(permissions)) {
            callback.onAllGranted();
            return;
        }
        if (shouldShowPermissionRationale(permissions)) {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }

        // 延迟展示权限说明弹窗，权限结果返回时会取消
        final Runnable runnable = () -> showPopupWindow(BaseActivity.this, permissions, message);
        // The popup is posted 350 ms ahead on the shared HANDLER with this activity's token. An
        // answer that arrives sooner cancels it in onRequestPermissionsResult, and onDestroy also
        // clears it.
        HANDLER.postAtTime(runnable, mHandlerToken, SystemClock.uptimeMillis() + 350);
    }
    /**
     * Asks for the permissions under requestCode; the answer comes to onRequestPermissionsResult,
     * which runs the do…Permission hook of that code.
     */
    public void requestPermission(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    /**
     * Permission description popup currently held; showPopupWindow replaces it and
     * dismissPopupWindow clears it.
     */
    private PopupWindow mPermissionPopupWindow;

    /**
     * 销毁悬浮权限申请窗
     */
    private void dismissPopupWindow() {
        if (mPermissionPopupWindow == null) {
            return;
        }
        if (!mPermissionPopupWindow.isShowing()) {
            return;
        }
        // The field is cleared only after a dismiss; a popup that is no longer showing stays
        // referenced.
        mPermissionPopupWindow.dismiss();
        mPermissionPopupWindow = null;
    }
    /**
     * 展示悬浮权限申请窗
     */
    private void showPopupWindow(Activity context, String[] permissions, String message) {

        // An earlier popup is taken down first, so this field tracks a single popup.
        if (mPermissionPopupWindow != null) {
            dismissPopupWindow();
        }

        // The post is delayed, so the activity may already be finishing when this runs.
        if (context.isFinishing() || context.isDestroyed()) {
            return;
        }

        ViewGroup parent = ((ViewGroup) context.getWindow().getDecorView());
        View view = LayoutInflater.from(context).inflate(R.layout.permission_description_popup, parent, false);
        TextView messageView = view.findViewById(R.id.tv_permission_description_message);
        TextView titleView = view.findViewById(R.id.tv_permission_description_title);
        // The title describes the first permission only; an empty array leaves the layout's own
        // title.
        if (permissions.length > 0) {
            titleView.setText(PermissionTextUtils.getPermissionDescription(context, permissions[0]));
        }
        // A caller message takes precedence; with a null or empty message, the text is built by
        // PermissionTextUtils from all the permissions.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        } else {
            messageView.setText(PermissionTextUtils.getPermissionsMessage(context, permissions));
        }

        mPermissionPopupWindow = new PopupWindow(context);
        mPermissionPopupWindow.setContentView(view);
        mPermissionPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPermissionPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPermissionPopupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // Transparent background drawable; together with outside touches enabled, a tap outside
        // the popup dismisses it.
        mPermissionPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPermissionPopupWindow.setTouchable(true);
        mPermissionPopupWindow.setOutsideTouchable(true);

        // Anchored at the top of the decor view, across the full width and as tall as its content.
        mPermissionPopupWindow.showAtLocation(parent, Gravity.TOP, 0, 0);

        PopupLifecycle.dismissPopupOnDestroy(context, mPermissionPopupWindow);
    }

    /**
     * Hooks run by onRequestPermissionsResult when all permissions of a code are granted: 8 phone
     * state, 4 location, 2 storage, 3 camera, 1 camera with album, 5 microphone, 6 sensors;
     * subclasses override the ones they use.
     */
    public void doPhoneStatePermission() {
        // 子类按需重写
    }

    public void doLocationPermission() {
        // 子类按需重写
    }

    public void doCallPhone() {
        // 子类按需重写
    }

    public void doSDCardPermission() {
        // 子类按需重写
    }

    public void doSDCardPermission(String type) {
        // 子类按需重写
    }

    public void sharePermission() {
        // 子类按需重写
    }

    public void doCameraPermission() {
        // 子类按需重写
    }

    public void doCameraSDCardPermission() {
        // 子类按需重写
    }

    public void doRecordAudioPermission() {
        // 子类按需重写
    }

    public void doSensorsPermission() {
        // 子类按需重写
    }

    public void doShowLocationConfirmDialog() {
        // 子类按需重写
    }

    /**
     * 打开应用设置页面
     */
    private void openAppDetailSettings(Context context) {
        Intent localIntent = new Intent();
        // API 9 and above open the system application details screen for this package through a
        // package: URI; the older branch targets the settings app's InstalledAppDetails class
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.parse("package:" + context.getPackageName()));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        // Started for a result with code 101, which arrives in onActivityResult.
        startActivityForResult(localIntent, 101);
    }

    /**
     * 检查是否有权限
     */
    public boolean hasPermission(String... perms) {
        // 版本小于6.0的版本，默认已被全部授权
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before API 23 permissions are granted at install time, so true is returned. An empty
            // list also yields true, since the loop finds nothing missing.
            Log.w(TAG, "hasPermissions: API version < M, returning true by default");
            return true;
        }
        for (String perm : perms) {
            // 检查是否有权限
            if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Falls back to the primary pointer's coordinate when index is out of range.
     */
    private float getSafeMotionX(MotionEvent event, int index) {
        // 确保索引在有效范围内
        if (index < 0 || index >= event.getPointerCount()) {
            return event.getX(); // 回退到默认指针
        }
        return event.getX(index);
    }

    private float getSafeMotionY(MotionEvent event, int index) {
        if (index < 0 || index >= event.getPointerCount()) {
            return event.getY();
        }
        return event.getY(index);
    }
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // 安全检查：视图和事件不能为null
        if (v == null || event == null) {
            return false;
        }

        // 仅处理EditText视图
        if (v instanceof EditText) {
            // Edges of the EditText in window coordinates, the same system as the touch
            // coordinates dispatched to the activity.
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            // 安全获取触摸坐标（确保指针索引有效）
            float x = getSafeMotionX(event, 0); // 主指针
            // For a field at (100, 200) sized 200x80, the box spans x 100..300 and y 200..280. A
            // touch at (150, 240) is inside and keeps the keyboard. A touch at (50, 240), or on an
            // edge such as x=100, counts as outside because the comparisons are strict.
            float y = getSafeMotionY(event, 0);

            // 判断点击位置是否在输入框外
            return !(x > left && x < right && y > top && y < bottom);
        }
        // A focus that is not an EditText never hides the keyboard here.
        return false;
    }
    /**
     * 强制显示软键盘
     */
    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput switches the input method's state with SHOW_FORCED instead of showing it
        // for a given view.
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }
    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // view must be non-null; its window token selects the window whose keyboard is hidden.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 显示软键盘
     */
    public void displaySoftKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm == null){
            return;
        }

        View focusView = getCurrentFocus();
        // Needs a focused view attached to a window; otherwise it returns without touching the
        // keyboard.
        if(focusView == null || focusView.getWindowToken() == null){
            return;
        }
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm == null){
            return;
        }
        View focusView = getCurrentFocus();
        // Same precondition as displaySoftKeyboard: without a focused, attached view nothing is
        // hidden.
        if(focusView == null || focusView.getWindowToken() == null){
            return;
        }
        imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }

    /**
     * 获取播放服务
     * @return PlayService
     */
    public PlayService getPlayService() {
        PlayService playService = PlayServiceManager.getInstance();
        // Returns null when PlayServiceManager holds no instance, after a toast, so callers must
        // check the result.
        if (playService == null) {
            showToast("服务未开，音乐播放失败");
        }

        return playService;
    }



}
