/*
 * Runs the app's main screen: a TabHost of five bottom tabs whose fragments are swapped by the
 * nested TabSwitcher, which stays idle until onAttachedToWindow calls restoreTabs. Share links
 * arrive two ways: from the clipboard shortly after each onResume, and from deep-link intents in
 * onCreate and onNewIntent. Both paths share one debounce key, which resetLinkState clears when
 * the video or activity dialog closes. Profile pictures run as a chain of results: the camera
 * (101) or gallery (201) result feeds startCrop, and the crop result (301) posts an
 * UploadHeadEvent. A bound step service pushes counts into HomeFragment, and EventBus events
 * trigger server lookups that refresh the RongIM user and group caches. Setup also covers update
 * checks, SDK init, permission requests and a double-back exit.
 */
package com.taldedex.zxx.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.api.LoginRouter;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.DietitianPersonalInfoBean;
import com.taldedex.zxx.eventbus.ApplyVoicePermissionEvent;
import com.taldedex.zxx.eventbus.CloudGroupIdPushEvent;
import com.taldedex.zxx.eventbus.CloudGroupMemberPushEvent;
import com.taldedex.zxx.eventbus.CloudGroupUserPushEvent;
import com.taldedex.zxx.eventbus.CloudUserInfoIdPushEvent;
import com.taldedex.zxx.eventbus.CloudUserPortraitOnClickPushEvent;
import com.taldedex.zxx.eventbus.GetDietitianPersonalInfoWeightEvent;
import com.taldedex.zxx.eventbus.UploadHeadEvent;
import com.taldedex.zxx.fragment.ChannelFragment;
import com.taldedex.zxx.fragment.FindFragment;
import com.taldedex.zxx.fragment.HealthCenterFragment;
import com.taldedex.zxx.fragment.HomeFragment;
import com.taldedex.zxx.fragment.PersonalFragment;
import com.taldedex.zxx.interfaces.StepUpdateCallback;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.service.StepEntity;
import com.taldedex.zxx.service.StepService;
import com.taldedex.zxx.utils.DbManager;
import com.taldedex.zxx.utils.FileDeleter;
import com.taldedex.zxx.utils.FileUtils;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.UmengHelper;
import com.taldedex.zxx.utils.UpdateManager;
import com.taldedex.zxx.utils.voiceutils.PlayService;
import com.taldedex.zxx.utils.voiceutils.PlayServiceManager;
import com.taldedex.zxx.yjx.activity.ActivityRecordInfoActivity;
import com.taldedex.zxx.yjx.activity.PrimaryNurseActivity;
import com.taldedex.zxx.yjx.activity.StudyVideoDetailActivity;
import com.taldedex.zxx.yjx.entity.ConsultationInfoFromGroupIdBean;
import com.taldedex.zxx.yjx.entity.GroupMemberInfo;
import com.taldedex.zxx.yjx.widget.luban.Checker;
import com.taldedex.zxx.yjx.widget.luban.Luban;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import de.greenrobot.event.EventBus;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener, UpdateManager.UpdateCallback {

    /**
     * ButterKnife.bind fills this in onCreate after setContentView and before initView, so every
     * tab call below sees a bound host.
     */
    @BindView(android.R.id.tabhost)
    TabHost mTabHost;
    /**
     * Created in initTabs; it swaps the tab fragments inside android.R.id.tabcontent and ignores
     * tab changes until onAttachedToWindow calls restoreTabs.
     */
    private TabSwitcher tabSwitcher;
    /**
     * Spec of index 0, the home tab; its tag is how the step callback and updateStepFromDb find
     * HomeFragment in tabList.
     */
    private TabHost.TabSpec firstTabSpec;
    /**
     * Set when the step service connects and cleared on disconnect, so getStepService callers and
     * the notification removal in onNewIntent must handle null.
     */
    private StepService stepService;
    /**
     * Written by takePhoto, saved in onSaveInstanceState and read back in onCreate; the crop
     * result deletes the file it names.
     */
    private String cameraImagePath; // 存储相机拍摄的图片路径
    private String localImagePath; // 存储本地图片路径（带file://前缀）
    /**
     * Chosen fresh by each startCrop call, and posted in an UploadHeadEvent when request 301
     * returns OK.
     */
    private String cropImagePath; // 存储裁剪后的图片路径
    private Uri cropOutputUri; // 存储裁剪输出图片的uri
    /**
     * Obtained in initUpdateManager; onFinish and the install dialog both depend on that call
     * having set it.
     */
    private UpdateManager updateManager;
    /**
     * 是否已绑定Step服务
     */
    private boolean stepServiceBound = false;
    /**
     * True between bindService and the first connection callback; together with stepServiceBound
     * it stops bindStepService from binding twice.
     */
    private boolean stepServiceBinding = false;
    /**
     * 标识Activity是否已销毁，防止回调时访问已销毁的对象
     */
    private boolean activityDestroyed = false;
    /**
     * Lets only the first step report after connecting also upload today's steps; later reports
     * just refresh the count.
     */
    private boolean firstStepUpdate = true;
    /**
     * Last handled share-link key, shared by the clipboard path and the deep-link path so one link
     * reaching both within 3 seconds prompts once.
     */
    private String lastLinkId = null;
    // 声明ClipboardManager变量，用于访问剪切板管理服务
    private ClipboardManager clipboardManager;
    private long lastLinkTime = 0; // 记录最后处理的时间戳
    /**
     * 存储所有 TabInfo 对象的列表，用于跟踪和管理各个标签页
     */
    private final ArrayList<TabSwitcher.TabInfo> tabList = new ArrayList<>();
    /**
     * Array order is the tab index: 0 home, 1 channel, 2 health, 3 find, 4 mine. The
     * setCurrentTab(2) and setCurrentTab(4) calls elsewhere rely on this order.
     */
    private static final TabEntry[] TAB_ENTRIES = {
            new TabEntry(R.layout.tab_home, "home", HomeFragment.class),
            new TabEntry(R.layout.tab_channel, "channel", ChannelFragment.class),
            new TabEntry(R.layout.tab_health, "health", HealthCenterFragment.class),
            new TabEntry(R.layout.tab_find, "find", FindFragment.class),
            new TabEntry(R.layout.tab_mine, "mine", PersonalFragment.class)
    };
    // 匹配 %XX 形式（如 %20），XX 为十六进制数（不区分大小写）
    private static final Pattern URL_ENCODED_PATTERN = Pattern.compile("%[0-9A-Fa-f]{2}");

    /**
     * Shown when the update manager reports a finished download; confirm hands off to installApk,
     * and outside touches are ignored so only the two buttons close it.
     */
    private void showApkDownloadDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.down_apk_success_dialog_layout, null);
        final androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(MainActivity.this, R.style.dialog).setView(contentView).create();
        final TextView confirmBtn = (TextView) contentView.findViewById(R.id.confirm_tv);
        final TextView cancelBtn = (TextView) contentView.findViewById(R.id.cancel_tv);

        confirmBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                updateManager.installApk();
                alertDialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        setDialogWidth(alertDialog);
    }

    /**
     * Splits on '&' and returns the text after the first '=' of the piece starting with
     * activityId=. Example: '...?business=activity&activityId=42&activityTitle=Run' gives '42'. A
     * bare 'activityId=' has no second piece, so the index throws, the catch prints it and null is
     * returned. The id is only found when it follows an '&'.
     */
    private String getActivityIdFromLink(String link) {
        try {
            String[] params = link.split("&");
            for (String param : params) {
                if (param.startsWith("activityId=")) {
                    return param.split("=")[1];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The dialog cannot be cancelled, so only the two buttons close it. Both buttons and the
     * dismiss listener end in resetLinkState, so the same link can prompt again once the dialog is
     * gone.
     */
    private void showActivityLinkDialog(String activityId, String activityTitle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("发现活动链接：" + activityTitle);
        builder.setMessage("是否跳转到该活动的详情页？");
        builder.setPositiveButton("确定", (dialog, which) -> onActivityDialogConfirm(activityId, dialog, which));
        builder.setNegativeButton("取消", (dialog, which) -> onActivityDialogCancel(dialog, which));
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false); // 禁止点击外部取消对话框
        dialog.setOnDismissListener(dialogInterface -> onActivityDialogDismiss(dialogInterface));
        dialog.show();
    }

    /**
     * Same splitting as getActivityIdFromLink, keyed on activityTitle=; the raw value may still
     * carry %XX escapes, which handleShareLink decodes afterwards.
     */
    private String getActivityTitleFromLink(String link) {
        try {
            String[] params = link.split("&");
            for (String param : params) {
                if (param.startsWith("activityTitle=")) {
                    return param.split("=")[1];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Mirror of showActivityLinkDialog for videos, with the same non-cancelable dialog and the
     * same reset on every way out.
     */
    private void showVideoLinkDialog(String videoId, String videoTitle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("发现视频链接：" + videoTitle);
        builder.setMessage("是否跳转到该视频的详情页？");
        builder.setPositiveButton("确定", (dialog, which) -> onVideoDialogConfirm(videoId, dialog, which));
        builder.setNegativeButton("取消", (dialog, which) -> onVideoDialogCancel(dialog, which));
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setOnDismissListener(dialogInterface -> onVideoDialogDismiss(dialogInterface));
        dialog.show();
    }

    /**
     * 从字符串中提取第一个词语
     */
    private String getFirstWord(String text) {
        if (TextUtils.isEmpty(text)) return null;

        // 使用substring
        int firstSpaceIndex = text.indexOf(' '); // 查找第一个空格的位置
        if (firstSpaceIndex != -1) {
            return text.substring(0, firstSpaceIndex).trim();
        } else {
            return text.trim(); // 如果没有找到空格，则返回整个字符串
        }
    }

    /**
     * Checks for 'video' before 'activity', so text containing both words is keyed as a video.
     * Example: '...business=video&videoId=7' becomes 'video_7'. When the id part is missing the
     * key is 'video_null', which still works as a debounce key.
     */
    private String buildLinkId(String content) {
        if (content.contains("video")) {
            return "video_" + getVideoIdFromLink(content);
        } else if (content.contains("activity")) {
            return "activity_" + getActivityIdFromLink(content);
        }
        return null; // 如果不是视频或活动链接，返回null
    }

    /**
     * Any exception from getInstance or checkUpdate is only printed. This activity is passed as
     * the UpdateCallback, so results come back through onFinish.
     */
    private void initUpdateManager() {
        try {
            // 初始化UpdateManager，传入当前上下文和回调监听器
            updateManager = UpdateManager.getInstance(this, this);
            // 调用checkUpdate方法检查更新
            updateManager.checkUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parsing as getActivityIdFromLink, keyed on videoId=.
     */
    private String getVideoIdFromLink(String link) {
        try {
            String[] params = link.split("&");
            for (String param : params) {
                if (param.startsWith("videoId=")) {
                    return param.split("=")[1];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same parsing, keyed on videoTitle=; the value can still be percent-escaped.
     */
    private String getVideoTitleFromLink(String link) {
        try {
            String[] params = link.split("&");
            for (String param : params) {
                if (param.startsWith("videoTitle=")) {
                    return param.split("=")[1];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 获取群组详情
    private void fetchGroupInfo(String groupId) {
        // Volley delivers both listeners on the main thread, so the toast and the cache refresh
        // run there.
        ApiRequests.getGroupInfo(groupId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("MainActivity-----", "mainActivity==" + response.toString());

                JSONObject jsonObject;
                try {
                    // A missing status, data or msg key makes getString or getJSONObject throw
                    // JSONException, which the catch only prints.
                    jsonObject = new JSONObject(response.toString());
                    String statusValue = jsonObject.getString("status");

                    if (statusValue.equals("200")) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        ConsultationInfoFromGroupIdBean roomInfo = JsonUtil.fromJson(dataObject.toString(), ConsultationInfoFromGroupIdBean.class);

                        if (roomInfo != null) {
                            // The cache is keyed by the group id the server returns, not by the
                            // requested one.
                            String groupId = roomInfo.getGroupId();
                            String groupName = roomInfo.getGroupName();
                            String groupPicUrl = roomInfo.getGroupHeadUrl();
                            if (TextUtils.isEmpty(groupPicUrl)) {
                                // 为空不显示头像更新，避免崩溃
                                RongIM.getInstance().refreshGroupInfoCache(new Group(groupId, groupName, null));
                            } else {
                                // 更新头像
                                RongIM.getInstance().refreshGroupInfoCache(new Group(groupId, groupName, Uri.parse(groupPicUrl)));
                            }
                        }
                    } else {
                        // Any non-200 status shows the server's msg as a toast.
                        String msgValue = jsonObject.getString("msg");
                        if (msgValue != null) {
                            Toast.makeText(MainActivity.this, msgValue, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network errors are ignored, leaving the cached group info as it was.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    private <T extends Fragment> T findFragmentByTag(String tag, Class<T> fragmentClass) {
        // 遍历tabList
        for (TabSwitcher.TabInfo tabInfo : tabList) {
            // 如果找到了目标Fragment
            if (tabInfo.tag.equals(tag) && fragmentClass.isInstance(tabInfo.fragment)) {
                return fragmentClass.cast(tabInfo.fragment);
            }
        }
        return null; // 如果没有找到目标Fragment，则返回null
    }

    //根据groupId查询群成员
    private void fetchGroupMembers(String groupId, final RongCallKit.OnGroupMembersResult result) {
        // Every member the server lists is cached in RongIM user info, with a default avatar when
        // headPic is null. Only members with a non-empty userId go into the list handed to the
        // call kit.
        ApiRequests.getGroupMembers(groupId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("MainActivity-----", "getMemberInfoByGroupId==" + response.toString());

                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response.toString());
                    String statusValue = jsonObject.getString("status");
                    if (statusValue.equals("200")) {
                        JSONArray dataJsonArray = jsonObject.getJSONArray("data");
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic element type, so Gson builds
                        // GroupMemberInfo objects instead of maps.
                        java.lang.reflect.Type type = new TypeToken<ArrayList<GroupMemberInfo>>() {
                        }.getType();
                        List<GroupMemberInfo> groupMemberInfos = gson.fromJson(dataJsonArray.toString(), type);
                        ArrayList<String> partMembers = new ArrayList<>();
                        if ((groupMemberInfos != null) && (groupMemberInfos.size() > 0)) {
                            for (GroupMemberInfo groupMemberInfo : groupMemberInfos) {
                                String userId = groupMemberInfo.getUserId();
                                String userName = groupMemberInfo.getUserName();
                                String headPic = groupMemberInfo.getHeadPic();
                                if (headPic == null) {
                                    headPic = "https://static.example/avatar/default.png";
                                }
                                io.rong.imlib.model.UserInfo userInfo = new io.rong.imlib.model.UserInfo(userId, userName, Uri.parse(headPic));
                                RongIM.getInstance().refreshUserInfoCache(userInfo);
                                // 将该群中userId不为空的成员组成List
                                if (!TextUtils.isEmpty(userId)) {
                                    partMembers.add(userId);
                                }
                            }
                        }
                        // The callback always receives a list, which is empty when the server
                        // returns no members or the request fails.
                        result.onGotMemberList(partMembers);
                    } else {
                        String msgValue = jsonObject.getString("msg");
                        if (msgValue != null) {
                            Toast.makeText(MainActivity.this, msgValue, Toast.LENGTH_SHORT).show();
                        }
                        result.onGotMemberList(new ArrayList<String>());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    result.onGotMemberList(new ArrayList<String>());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                result.onGotMemberList(new ArrayList<String>());
            }
        });
    }

    //查询用户体重信息
    private void fetchDietitianWeight() {
        // Only a 'result' of '200' with a non-empty weight changes the stored weight. Example:
        // '62' stores 62, while '62.5' fails Integer.valueOf and stores 60 instead. An empty
        // weight leaves the old value.
        ZxxRequests.fetchUserInfoByUserId(new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("MainActivity-----", response.toString());
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response.toString());
                    String resultValue = jsonObject.getString("result");
                    if (resultValue.equals("200")) {
                        JSONObject modelJson = jsonObject.getJSONObject("model");
                        DietitianPersonalInfoBean model = JsonUtil.fromJson(modelJson.toString(), DietitianPersonalInfoBean.class);
                        if (!TextUtils.isEmpty(model.getWeight())) {
                            String weight = model.getWeight();
                            LogUtil.logDebug("MainActivity-----", "login---weightValue");
                            try {
                                int weightValue = Integer.valueOf(weight);
                                spt.setWeight(weightValue);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                spt.setWeight(60);
                            }
                        }
                    } else {
                        LogUtil.logDebug("MainActivity-----", "获取体重信息失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.logDebug("MainActivity-----", "获取体重信息失败");
            }
        });
    }

    // 处理Intent中的分享链接
    private void handleShareUri(Uri uri) {
        // getQueryParameter already decodes the query once; titles that still contain %XX are
        // decoded a second time below. Example: 'videoTitle=Run%2520Club' arrives as 'Run%20Club'
        // and is shown as 'Run Club'.
        String videoId = uri.getQueryParameter("videoId");
        String activityId = uri.getQueryParameter("activityId");
        String videoTitle = uri.getQueryParameter("videoTitle");
        String activityTitle = uri.getQueryParameter("activityTitle");
        String fromParam = uri.getQueryParameter("from");

        // 仅处理分享链接中的内容
        if ("shareLink".equals(fromParam)) {
            // videoId wins when both ids are present.
            String currentLinkId = null;
            if (!TextUtils.isEmpty(videoId)) {
                currentLinkId = "video_" + videoId;
            } else if (!TextUtils.isEmpty(activityId)) {
                currentLinkId = "activity_" + activityId;
            }

            if (currentLinkId == null) return;

            // 防抖处理
            if (currentLinkId.equals(lastLinkId) &&
                    (System.currentTimeMillis() - lastLinkTime) < 3000) {
                LogUtil.logDebug("ClipboardDebug", "深度链接重复，跳过处理: " + currentLinkId);
                return;
            }

            lastLinkId = currentLinkId;
            lastLinkTime = System.currentTimeMillis();

            // 处理视频或活动链接
            if (!TextUtils.isEmpty(videoId)) {
                if (isUrlEncoded(videoTitle)) {
                    videoTitle = decodeIfEncoded(videoTitle);  // 解码后
                }
                showVideoLinkDialog(videoId, videoTitle);
            } else if (!TextUtils.isEmpty(activityId)) {
                if (isUrlEncoded(activityTitle)) {
                    activityTitle = decodeIfEncoded(activityTitle);  // 解码后
                }
                showActivityLinkDialog(activityId, activityTitle);
            }
        }
    }

    /**
     * The NEED_RELOGIN extra is removed after reading, so this intent, which setIntent keeps as
     * current, cannot trigger again. When the extra is set, the header is hidden and tab 4, the
     * mine tab, is selected.
     */
    private void handleLoginIntent(Intent intent) {
        if (intent != null) {
            boolean needReLogin = intent.getBooleanExtra("NEED_RELOGIN", false);
            intent.removeExtra("NEED_RELOGIN");
            LogUtil.logDebug("MainActivity-----", "handleLoginTrigger--needReLogin==" + needReLogin);
            if (needReLogin) {
                hideGone(top_main_layout);
                mTabHost.setCurrentTab(4);
                LogUtil.logDebug("MainActivity-----", "loginActivity");
            }
        }
    }

    // 定义一个名为refreshUserInfo的方法，用于更新用户信息
    private void refreshUserInfo(final String userId) {
        // 发起网络请求，通过用户ID获取账号信息
        ZxxRequests.identifyUser(userId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // 在日志中记录响应内容
                LogUtil.logDebug("MainActivity-----", response.toString());
                JSONObject o;
                try {
                    // 将响应内容转换为JSON对象
                    o = new JSONObject(response.toString());
                    // 获取消息字段
                    String msg = o.optString("msg");
                    // 检查状态字段，如果为"200"表示请求成功
                    if ("200".equals(o.optString("status"))) {
                        // 获取数据字段，包含用户信息
                        JSONObject data = o.getJSONObject("data");
                        String role = data.optString("role");
                        String name = data.optString("name");
                        String avatar = data.optString("headPic");

                        // 根据用户角色设置默认头像URL
                        if ("user".equals(role)) {
                            // The role decides which fallback avatar the null check uses: 'user'
                            // gets one, and every other role gets the other.
                            RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(userId, name, Uri.parse(avatar == null ? "https://static.example/avatar/default.png" : avatar)));
                        } else {
                            RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(userId, name, Uri.parse(avatar == null ? "https://static.example/avatar/doctor.png" : avatar)));
                        }

                    } else {
                        // 如果请求失败，显示错误消息
                        if (msg != null) {
                            showToast(msg);
                        }
                    }

                } catch (Exception e) {
                    // 捕获并打印异常
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    // 定义一个名为refreshGroupUserInfo的方法，用于更新群成员信息
    private void refreshGroupUserInfo(final String userId, final String groupId) {
        // 发起网络请求，通过用户ID获取账号信息
        ZxxRequests.identifyUser(userId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // 在日志中记录响应内容
                LogUtil.logDebug("MainActivity-----", response.toString());
                JSONObject o;
                try {
                    // 将响应内容转换为JSON对象
                    o = new JSONObject(response.toString());
                    // 获取消息字段
                    String msg = o.optString("msg");
                    // 检查状态字段，如果为"200"表示请求成功
                    if ("200".equals(o.optString("status"))) {
                        // 获取数据字段，包含用户信息
                        JSONObject data = o.getJSONObject("data");
                        String role = data.optString("role");
                        String name = data.optString("name");
                        String avatar = data.optString("headPic");

                        GroupUserInfo groupUserInfo = new GroupUserInfo(groupId, userId, name);
                        RongIM.getInstance().refreshGroupUserInfoCache(groupUserInfo);
                    } else {
                        // 如果请求失败，显示错误消息
                        if (msg != null) {
                            showToast(msg);
                        }
                    }

                } catch (Exception e) {
                    // 捕获并打印异常
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Looks up the account's role and opens PrimaryNurseActivity with the accountId only when the
     * role is anything other than 'user'. For plain users and failed lookups nothing opens.
     */
    private void openNurseChatIfNotUser(final String accountId) {
        ZxxRequests.identifyUser(accountId, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("MainActivity-----", response.toString());
                JSONObject o;
                try {
                    o = new JSONObject(response.toString());
                    String msg = o.optString("msg");
                    if ("200".equals(o.optString("status"))) {
                        JSONObject data = o.getJSONObject("data");
                        String role = data.optString("role");
                        String name = data.optString("name");
                        String avatar = data.optString("headPic");
                        // 非普通用户时打开PrimaryNurseActivity
                        if (!"user".equals(role)) {
                            Intent intent = new Intent(MainActivity.this, PrimaryNurseActivity.class);
                            intent.putExtra("accountId", accountId);
                            startActivity(intent);
                        }
                    } else {
                        if (msg != null) {
                            showToast(msg);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

    }

    /**
     * User data is attached to crash reports first; the application's log switch then picks which
     * of two app ids the reports go to.
     */
    private void initCrashReport() {
        CrashReport.putUserData(this, "accountName", spt.getTempUserId());
        CrashReport.putUserData(this, "nickName", spt.getLoginName());
        CrashReport.putUserData(this, "userId", spt.getUserId());
        // 根据sLogSwitch选择不同的Bugly AppId
        if (ZxxApplication.getInstance().sLogSwitch) {
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID_1", true);
        } else {
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID_2", true);
        }
    }

    /**
     * Called once from initView after mTabHost.setup(). Each entry is added to tabList before
     * addTabSpec, so addTabSpec finds that same TabInfo and can link a fragment the
     * FragmentManager restored after recreation.
     */
    private void initTabs() {
        tabSwitcher = new TabSwitcher(this, mTabHost, android.R.id.tabcontent);
        mTabHost.getTabWidget().setDividerDrawable(R.drawable.transparent);
        tabList.clear();

        // 加载主标签布局，返回的视图未被使用
        LayoutInflater.from(this).inflate(R.layout.main_tab_layout, null);
        for (int i = 0; i < TAB_ENTRIES.length; i++) {
            TabEntry entry = TAB_ENTRIES[i];
            View tabView = LayoutInflater.from(this).inflate(entry.viewId, null);
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(entry.tag).setIndicator(tabView);

            if (i == 0) {
                firstTabSpec = tabSpec;
            }

            // 创建 TabInfo 对象并添加到列表中
            tabList.add(new TabSwitcher.TabInfo(entry.tag, entry.fragmentClass, null));
            tabSwitcher.addTabSpec(tabSpec, entry.fragmentClass, null, tabList, getSupportFragmentManager());

            // Child i of the tab widget is the indicator just added. Replacing its click listener
            // sends every tap through onClick, where the health tab's login check lives.
            View currentTabWidget = mTabHost.getTabWidget().getChildAt(i);
            currentTabWidget.setOnClickListener(this);
        }
    }

    /**
     * True when the text holds at least one %XX escape anywhere. Example: 'Run%20Club' is true,
     * while '100%' and 'a%zz' are false; null and empty text are false.
     */
    public static boolean isUrlEncoded(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        return URL_ENCODED_PATTERN.matcher(str).find();
    }

    /**
     * A link counts only if it starts with the fixed app prefix and contains business=activity;
     * isVideoLink runs the same test with business=video.
     */
    private boolean isActivityLink(String link) {
        // 检查活动链接
        return link.startsWith("https://app.example") && link.contains("business=activity");
    }

    /**
     * Gate for both reading and clearing the clipboard, so other clipboard text is never parsed or
     * wiped.
     */
    private boolean isSupportedShareLink(String link) {
        return isVideoLink(link) || isActivityLink(link);
    }

    private boolean isVideoLink(String link) {
        // 仅处理特定域名和格式的链接
        return link.startsWith("https://app.example") && link.contains("business=video");
    }

    /**
     * Clears the clipboard link itself, so returning to this screen and running the onResume check
     * does not prompt again.
     */
    private void openActivityRecord(String activityId) {
        Intent intent = new Intent(this, ActivityRecordInfoActivity.class);
        intent.putExtra("id", activityId);
        startActivity(intent);
        clearClipboardLink();
    }

    private void openVideoDetail(String videoId) {
        Intent intent = new Intent(this, StudyVideoDetailActivity.class);
        intent.putExtra("id", videoId);
        startActivity(intent);
    }

    /**
     * Runs from the delayed post in onResume.
     */
    private void checkClipboardOnResume() {
        // 恢复检查
        checkClipboardLink();
    }

    private void onActivityDialogConfirm(String activityId, DialogInterface dialog, int which) {
        openActivityRecord(activityId);
        dialog.dismiss();
        resetLinkState();
    }

    /**
     * Cancel also clears the clipboard link, so declining does not bring the same prompt back on
     * the next onResume.
     */
    private void onActivityDialogCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 用户取消时清空剪切板
        clearClipboardLink();
        resetLinkState();
    }

    /**
     * Selects tab 2 (health) for logged-in users and tab 0 (home) otherwise. These selections
     * happen before TabSwitcher is initialized, so restoreTabs later builds whichever tab is
     * current by then.
     */
    private void initView() {
        main_left_layout.setEnabled(false);
        mTabHost.setup();
        initTabs();

        if (spt.getIsLogin()) {
            showView(top_main_layout);
            main_title.setText("健康中心");
            main_left_layout.setEnabled(true);
            showView(main_left_icon, left_info);
            main_left_icon.setImageDrawable(getResources().getDrawable(R.drawable.account_manage_icon));
            left_info.setText("切换");
            mTabHost.setCurrentTab(2);
        } else {
            hideGone(top_main_layout);
            mTabHost.setCurrentTab(0);
        }
        // Only on API 28 and later; setWebViewDataSuffix repeats the same check inside.
        if (Build.VERSION.SDK_INT >= 28) {
            setWebViewDataSuffix(MainActivity.this);
        }
    }

    /**
     * Fires for button clicks too, since each button dismisses the dialog.
     */
    private void onActivityDialogDismiss(DialogInterface dialogInterface) {
        // 对话框被关闭时重置状态
        resetLinkState();
    }

    /**
     * Opens the detail, closes the dialog, then clears the clipboard so the return to onResume
     * finds no link to offer.
     */
    private void onVideoDialogConfirm(String videoId, DialogInterface dialog, int which) {
        openVideoDetail(videoId);
        dialog.dismiss();
        clearClipboardLink();
        resetLinkState();
    }

    private void onVideoDialogCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
        clearClipboardLink();
        resetLinkState();
    }

    private void onVideoDialogDismiss(DialogInterface dialogInterface) {
        // 对话框被关闭时重置状态
        resetLinkState();
    }

    /**
     * Shared entry for clipboard text: content is the clip's first word and currentLinkId is its
     * buildLinkId key. A null key stops here. A video dialog needs a non-empty videoId and an
     * activity dialog a non-empty activityId, but the debounce state is updated before those
     * checks.
     */
    private void handleShareLink(String content, String currentLinkId) {
        if (currentLinkId == null) {
            return;
        }

        // 防抖处理
        if (currentLinkId.equals(lastLinkId) &&
                (System.currentTimeMillis() - lastLinkTime) < 3000) { // 3秒内禁止重复处理
            LogUtil.logDebug("ClipboardDebug", "重复链接，跳过处理: " + currentLinkId);
            return;
        }

        // 更新状态
        lastLinkId = currentLinkId;
        lastLinkTime = System.currentTimeMillis();

        LogUtil.logDebug("ClipboardDebug", "处理分享链接，ID: " + currentLinkId);

        // 根据链接类型显示不同对话框
        if (content.contains("video")) {
            String videoId = getVideoIdFromLink(content);
            String videoTitle = getVideoTitleFromLink(content);

            if (isUrlEncoded(videoTitle)) {
                videoTitle = decodeIfEncoded(videoTitle);  // 解码后
            }

            if (!TextUtils.isEmpty(videoId)) {
                showVideoLinkDialog(videoId, videoTitle);
            }
        } else if (content.contains("activity")) {
            String activityId = getActivityIdFromLink(content);
            String activityTitle = getActivityTitleFromLink(content);

            if (isUrlEncoded(activityTitle)) {
                activityTitle = decodeIfEncoded(activityTitle);  // 解码后
            }

            if (!TextUtils.isEmpty(activityId)) {
                showActivityLinkDialog(activityId, activityTitle);
            }
        }
    }

    // 在对话框结束后重置状态
    private void resetLinkState() {
        lastLinkId = null;
        lastLinkTime = 0;
    }

    /**
     * 安全解码方法（防止URL带有 % 符号导致异常）
     */
    public static String decodeIfEncoded(String str) {
        // URLDecoder also turns '+' into a space and throws on a stray '%'; in that case the input
        // is returned unchanged. Example: 'a%20b' gives 'a b', while 'a%20b%' trips on the
        // trailing '%' and comes back as 'a%20b%'.
        if (isUrlEncoded(str)) {
            try {
                return URLDecoder.decode(str, StandardCharsets.UTF_8.name());
            } catch (Exception e) {
                return str;
            }
        }
        return str;
    }

    /**
     * Reads only the first item of the primary clip and relies on clipboardManager from onCreate.
     * Text passing isSupportedShareLink is cut to its first word, keyed, and passed to
     * handleShareLink.
     */
    private void checkClipboardLink() {
        // 检查剪贴板是否有数据
        if (clipboardManager.hasPrimaryClip()) {
            // 获取剪贴板中的数据
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                // 获取剪贴板中的文本数据
                CharSequence text = clipData.getItemAt(0).getText();
                if (!TextUtils.isEmpty(text) && isSupportedShareLink(text.toString())) {
                    LogUtil.logDebug("Clipboard", "文本内容：" + text.toString());

                    // 提取第一个词语
                    String firstWord = getFirstWord(text.toString());
                    LogUtil.logDebug("Clipboard==", "筛选内容：" + firstWord);
                    String currentLinkId = buildLinkId(firstWord);
                    handleShareLink(firstWord, currentLinkId);
                }
            }
        }
    }

    // 清空剪贴板中的链接内容
    private void clearClipboardLink() {
        // Clears only when the clip still holds a supported share link, so anything copied since
        // is left alone; the link is removed by putting an empty plain-text clip in its place.
        if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
            // 获取当前剪贴板的内容
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                CharSequence text = clipData.getItemAt(0).getText();
                if (text != null && isSupportedShareLink(text.toString())) {
                    // 设置一个空的 ClipData 来清除剪贴板内容
                    ClipData emptyClip = ClipData.newPlainText("", "");
                    clipboardManager.setPrimaryClip(emptyClip);
                }
            }
        }
    }

    /**
     * Example: on a display 1080 pixels wide the dialog becomes 734 pixels (1080 × 0.68 = 734.4,
     * truncated by the int cast).
     */
    private void setDialogWidth(final androidx.appcompat.app.AlertDialog alertDialog) {
        Window dialogWindow = alertDialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.68); // 宽度设置为屏幕的0.68
        dialogWindow.setAttributes(p);
    }

    /**
     * Names the file IMG_<millis>_<0–999>.jpg in FileUtils.getImageDir and gives the camera a
     * FileProvider URI under '<package>.provider', so the camera app writes the full image there.
     * Request 101 in onActivityResult then finds it through cameraImagePath. If the provider
     * mapping does not cover the directory, getUriForFile throws and the path error toast shows.
     */
    public void takePhoto() {
        try {
            // 选择保存位置
            String storageDir = FileUtils.getImageDir();
            if (storageDir == null) {
                showToast("图片存储目录创建失败");
                return;
            }

            // 定义图片文件名和file路径
            String imageFileName = "IMG_" + System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg";
            cameraImagePath = storageDir + File.separator + imageFileName;

            // 获取图片的URI路径
            Uri imageUri = FileProvider.getUriForFile(
                    this,
                    getPackageName() + ".provider",
                    new File(cameraImagePath)
            );

            // 创建Intent以启动拍照
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // With no camera app the method returns early, and nothing is launched.
            if (intent.resolveActivity(getPackageManager()) == null) {
                showToast("未找到相机应用");
                return;
            }

            // 保存拍摄的照片到图片URI
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // setFlags replaces any earlier flags; the grants let the camera app read and write
            // the provider URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            startActivityForResult(intent, 101);

        } catch (Exception e) {
            showToast("文件路径配置错误: " + e.getMessage());
        }
    }

    /**
     * 绑定计步服务
     */
    public void bindStepService() {
        // Returns early while bound or mid-bind, so repeated calls bind at most once.
        if (stepServiceBound || stepServiceBinding) {
            return;
        }

        try {
            stepServiceBinding = true;
            // Starting the service before binding keeps it running after this activity unbinds in
            // onDestroy.
            Intent intent = new Intent(this, StepService.class);
            // 启动服务，确保服务在后台运行
            startService(intent);
            // 绑定服务
            bindService(intent, stepServiceConnection, BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
            stepServiceBinding = false;
        }
    }

    /**
     * Step服务连接
     */
    ServiceConnection stepServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The flags change before the callback is wired, so bindStepService returns early from
            // this point on.
            stepServiceBinding = false;
            stepServiceBound = true;
            LogUtil.logDebug("MainActivity-----", "StepService服务已经开启");

            StepService.StepBinder stepBinder = (StepService.StepBinder) service;
            stepService = stepBinder.getService();
            if (stepService != null) {
                // The callback runs whenever the service reports a count. It looks HomeFragment up
                // on each report because the fragment may not exist yet or may have been
                // recreated.
                stepService.setStepCallback(new StepUpdateCallback() {
                    @Override
                    public void onStepCount(int stepCount) {
                        // The service can still report after onDestroy; returning here keeps those
                        // reports away from the fragments.
                        if (activityDestroyed) return;

                        HomeFragment homeFragment = findFragmentByTag(firstTabSpec.getTag(),
                                HomeFragment.class);
                        if (homeFragment != null) {
                            homeFragment.updateStep(stepCount);
                        }
                        // Only the first report on this activity instance triggers
                        // uploadTodaySteps(false).
                        if (firstStepUpdate) {
                            firstStepUpdate = false;
                            if (homeFragment != null) {
                                homeFragment.uploadTodaySteps(false);
                            }
                        }
                    }
                });
            }
            // Shows today's stored count right away instead of waiting for the next step report.
            updateStepFromDb();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            stepServiceBinding = false;
            stepServiceBound = false;
            // 清除服务引用
            stepService = null;
            LogUtil.logDebug("MainActivity-----", "stepService服务被onServiceDisconnected");
        }
    };

    /**
     * 非主进程时为WebView设置数据目录后缀
     */
    public void setWebViewDataSuffix(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(context);
            String packageName = "com.taldedex.zxx";
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * 获取当前进程名
     */
    public String getProcessName(Context ctx) {
        if (ctx == null) {
            return null;
        }

        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfoList = manager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * 获取步数服务
     */
    public StepService getStepService() {
        return stepService;
    }

    /**
     * 判断是否已经绑定服务
     *
     * @return true表示已经绑定服务，false表示未绑定服务
     */
    public Boolean isStepServiceBound() {
        return stepServiceBound;
    }

    /**
     * 是否已获取健康运动权限
     */
    public Boolean hasActivityRecognitionPermission() {
        Boolean hasActivityRecognitionPermission = hasPermission(Manifest.permission.ACTIVITY_RECOGNITION);
        if (hasActivityRecognitionPermission) {
            LogUtil.logDebug("MainActivity-----", "主页有==已获取健康运动的权限");
            return true;
        }
        return false;
    }
    /**
     * Same pattern, passing both coarse and fine location to hasPermission.
     */
    public Boolean hasLocationPermission() {
        Boolean hasLocationPermission = hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION);
        if (hasLocationPermission) {
            LogUtil.logDebug("MainActivity-----", "主页有==位置权限");
            return true;
        }
        return false;
    }

    /**
     * Order: crash reporting with user data, Umeng, the QQ permission flag, the device id, then an
     * OAID lookup whose answer is only logged. The user agent saved to spt comes from the JVM's
     * http.agent property.
     */
    void initSdks() {
        initCrashReport();
        UmengHelper umengHelper = new UmengHelper();
        umengHelper.initUmeng(getApplicationContext());

        //腾讯QQ权限申请
        Tencent.setIsPermissionGranted(true);
        ensureDeviceId();
        //获取友盟OAID
        UMConfigure.getOaid(this, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {

                LogUtil.logDebug("MainActivity-----", "Umeng_oaid==" + oaid);
            }
        });

        //获取userAgent
        String userAgent = System.getProperty("http.agent");
        spt.setUserAgent(userAgent);
        LogUtil.logDebug("MainActivity-----", "userAgent---" + userAgent);
    }

    @Override
    public void onFinish(String action) {
        if ("version".equals(action)) {
            updateManager.startDownload();
        }
        if ("success".equals(action)) {
            showApkDownloadDialog();
        }
    }

    /**
     * Uses request code 0, which requestActivityRecognitionPermission also uses; each call passes
     * its own callback.
     */
    public void requestLocationPermission(final PermissionCallback callback) {
        // 申请位置权限
        String reason = getResources().getString(R.string.common_permission_location_description);
        requestPermissionWithCallback(0, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, reason, callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101) {
            // 相机拍摄结果处理
            if (resultCode == RESULT_OK) {
                // cameraImagePath is kept in the saved instance state, so it survives a process
                // restart while the camera app is in front.
                File imageFile = new File(cameraImagePath);
                // Only an existing file is cropped. The photo is passed as a FileProvider URI with
                // an empty localPath, so startCrop uses that URI directly.
                if (imageFile.exists()) {
                    Uri cameraUri = FileProvider.getUriForFile(
                            MainActivity.this,
                            getPackageName() + ".provider",
                            imageFile
                    );
                    LogUtil.logDebug("MainActivity-----", "uri:" + cameraUri.toString());
                    startCrop(cameraUri, ""); // 启动裁剪
                }
                localImagePath = "file://" + cameraImagePath;
                LogUtil.logDebug("MainActivity-----", "-----showLocalPath " + localImagePath);
            } else if (resultCode == RESULT_CANCELED) {
                showToast("拍照取消");
            } else {
                showToast("拍照失败");
            }
        } else if (requestCode == 201) {
            // 相册选择结果处理
            if (resultCode == RESULT_OK) {
                // When the gallery returns a content URI, it is first copied into private storage
                // and startCrop crops the copy through FileProvider. Otherwise the gallery URI is
                // cropped as given.
                if (data != null && data.getData() != null) {
                    Uri galleryImageUri = data.getData(); // 获取相册返回的 Uri
                    LogUtil.logDebug("MainActivity-----", "相册返回的uri:" + galleryImageUri.toString());

                    String copyFilePath = null; // 先初始化为null

                    // 检查 URI 是否为内容 URI
                    if (Checker.isContent(galleryImageUri.toString())) {
                        // 将 URI 转换为私有存储路径
                        copyFilePath = Luban.copyToPrivateDir(this, galleryImageUri.toString());
                    }
                    LogUtil.logDebug("MainActivity-----", "copyToPrivateDir==" + copyFilePath);

                    // 启动裁剪
                    startCrop(galleryImageUri, copyFilePath); // 使用图片路径启动裁剪

                    // 调用 getFilePathFromUri 方法获取文件路径
                    String corePicturePath = "file://" + FileUtils.getPathFromUri(this, galleryImageUri);
                    LogUtil.logDebug("MainActivity-----", "-----相册选择的实际路径 " + corePicturePath);
                } else {
                    showToast("获取相册图片失败");
                }
            }
        } else if (requestCode == 301) {
            // On success the camera original is deleted, and the cropped file's path goes out in
            // an UploadHeadEvent.
            if (resultCode == RESULT_OK) {
                LogUtil.logDebug("MainActivity-----", "-----onActivityResult:剪裁照相 " + cropImagePath);
                FileDeleter.deletePath(cameraImagePath);
                EventBus.getDefault().post(new UploadHeadEvent(cropImagePath));
            }  else if (resultCode == RESULT_CANCELED) {
                showToast("剪裁取消");
            } else {
                // 处理剪裁失败
                showToast("剪裁失败");
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (tabSwitcher != null) {
            tabSwitcher.restoreTabs(tabList, getSupportFragmentManager(), mTabHost.getCurrentTabTag());
        }

    }

    /**
     * 记录第一次点击返回键的时间
     */
    long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();

        // 检查是否在两秒内已经点击过返回键
        if (currentTime - lastBackPressTime > 2000) {
            // 第一次点击返回键时显示 Toast 提示
            if (!isFinishing() && !isDestroyed()) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            }
            lastBackPressTime = currentTime; // 重置最后一次返回键的时间
        } else {
            // 如果在两秒内第二次按下了返回键，则停止播放服务并退出程序
            PlayService playService = PlayServiceManager.getInstance();
            if (playService != null) {
                playService.release();
                playService.stopSelf();  // 一定要销毁
            }

            MobclickAgent.onKillProcess(this); // 退出应用前通知Umeng统计

            //终止此 Activity 及其所有父活动的所有活动。
            finishAffinity();
            // finishAffinity closes this task's activities, then System.exit ends the whole
            // process.
            System.exit(0);//正常退出App
        }
    }

    /**
     * 底部标签配置
     */
    private static class TabEntry {
        final int viewId;
        final String tag;
        final Class<? extends Fragment> fragmentClass;

        TabEntry(int viewId, String tag, Class<? extends Fragment> fragmentClass) {
            this.viewId = viewId;
            this.tag = tag;
            this.fragmentClass = fragmentClass;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_tab_home:
                mTabHost.setCurrentTab(0);
                hideGone(top_main_layout);
                break;
            case R.id.main_tab_channel:
            {
                mTabHost.setCurrentTab(1);
                showView(top_main_layout);
                hideGone(main_left_layout, main_right_layout);
                main_right_layout.setEnabled(false);
                main_left_layout.setEnabled(false);
                main_title.setText("频道");
                break;
            }
            case R.id.main_tab_health:
                if (!spt.getIsLogin()) {
                    LoginRouter.getInstance().checkLoginAndRoute(this);
                } else {
                    mTabHost.setCurrentTab(2);
                    showView(top_main_layout);
                    showView(main_left_layout, main_right_layout);
                    main_right_layout.setEnabled(true);
                    main_left_layout.setEnabled(true);
                    main_title.setText("健康中心");
                    showView(main_left_icon, left_info);
                    main_left_icon.setImageDrawable(getResources().getDrawable(R.drawable.account_manage_icon));
                    left_info.setText("切换");
                }
                break;
            case R.id.main_tab_find:
            {
                mTabHost.setCurrentTab(3);
                showView(top_main_layout);
                hideGone(main_left_layout, main_right_layout);
                main_right_layout.setEnabled(false);
                main_left_layout.setEnabled(false);
                main_title.setText("发现");
                break;
            }
            case R.id.main_tab_mine:
                mTabHost.setCurrentTab(4);
                hideGone(top_main_layout);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取系统的ClipboardManager服务的引用
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        LogUtil.logDebug("MainActivity-----", "MainActivity--onCreate==savedInstanceState==" + savedInstanceState);
        if (savedInstanceState != null) {
            cameraImagePath = savedInstanceState.getString("camera_image_path");
        }

        activityDestroyed = false;
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initView();
        initUpdateManager();
        initSdks();

        // 解析分享链接
        Intent intent = getIntent();
        // A launch through a deep link goes through the same handleShareUri as onNewIntent.
        if (intent != null && intent.getData() != null) {
            handleShareUri(intent.getData());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityDestroyed = true;
        // 解绑服务
        if (stepServiceBound) {
            unbindService(stepServiceConnection);
            stepServiceBound = false;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers onEventMainThread handlers on the main thread, so each one can start
     * requests and toasts directly. An empty user id skips the refresh.
     */
    public void onEventMainThread(CloudUserInfoIdPushEvent event) {
        if (!event.getUserId().isEmpty()) {
            refreshUserInfo(event.getUserId());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.logDebug("MainActivity-----", "MainActivity--onNewIntent");
        setIntent(intent);
        // 使用提取的方法处理登录相关的意图
        handleLoginIntent(intent);

        // 通过 Intent 传递状态码
        if (intent != null && intent.getBooleanExtra("CANCEL_NOTIFICATION", false)) {
            // 只在 Android 6.0 及以上版本执行取消通知
            if (Build.VERSION.SDK_INT >= 23) {
                // Needs a connected step service; without one the notification stays.
                if (stepService != null) {
                    stepService.removeForegroundNotification(); // 清除通知
                }
            }
        }

        // 处理深度链接
        if (intent != null && intent.getData() != null) {
            // Errors from the deep link are printed instead of crashing the screen that is already
            // running.
            try {
                handleShareUri(intent.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isShowing()) {
            dismissLoading();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logDebug("MainActivity-----", "onResume--");

        try {
            new Handler(Looper.getMainLooper()).postDelayed(() -> checkClipboardOnResume(), 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // 保存当前选定的标签索引
        outState.putInt("current_tab_index", mTabHost.getCurrentTab());
        outState.putString("camera_image_path", cameraImagePath);
    }

    /**
     * ACTION_PICK over the external images collection; the answer comes back as request 201.
     */
    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 201);
    }

    /**
     * Request code 7 with an empty reason text; the caller's callback receives the outcome.
     */
    public void requestCallPhonePermission(final PermissionCallback callback) {
        // 申请拨打电话权限
        String reason = "";
        requestPermissionWithCallback(7, new String[]{Manifest.permission.CALL_PHONE}, reason, callback);
    }

    /**
     * Opens the gallery only when every requested permission is granted; partial or full denial
     * does nothing.
     */
    public void requestStoragePermissionForGallery() {
        // 申请存储权限
        String reason = "";
        requestPermissionWithCallback(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, reason, new PermissionCallback() {
            @Override
            public void onAllGranted() {
                openGallery();
            }

            @Override
            public void onAllDenied(List<String> noPermissions) {
            }

            @Override
            public void onDenied(List<String> granted, List<String> denied) {

            }
        });
    }

    /**
     * Same shape as the gallery request: a granted camera permission leads straight to takePhoto.
     */
    public void requestCameraPermissionForPhoto() {
        // 申请相机权限
        String reason = "";
        requestPermissionWithCallback(3, new String[]{Manifest.permission.CAMERA}, reason, new PermissionCallback() {
            @Override
            public void onAllGranted() {
                takePhoto();
            }

            @Override
            public void onAllDenied(List<String> noPermissions) {
            }

            @Override
            public void onDenied(List<String> granted, List<String> denied) {

            }
        });
    }

    // The answer reaches HealthKnowlegeLibraryFragment as an ApplyVoicePermissionEvent "voice".
    public void requestRecordAudioPermission() {
        // Full grant posts true and full denial posts false; a partial result posts nothing.
        requestPermissionWithCallback(5, new String[]{Manifest.permission.RECORD_AUDIO}, "", new PermissionCallback() {
            @Override
            public void onAllGranted() {
                EventBus.getDefault().post(new ApplyVoicePermissionEvent("voice", true));
            }

            @Override
            public void onDenied(List<String> granted, List<String> denied) {
            }

            @Override
            public void onAllDenied(List<String> denied) {
                EventBus.getDefault().post(new ApplyVoicePermissionEvent("voice", false));
            }
        });
    }

    public void requestActivityRecognitionPermission(final PermissionCallback callback) {
        // 申请健康运动权限
        String reason = "";
        requestPermissionWithCallback(0, new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, reason, callback);
    }

    /**
     * Looks up the StepEntity row whose curDate equals DateUtils.getTodayString(); with no row the
     * display is left as it is. The steps column is a string, parsed before it reaches
     * HomeFragment, if that fragment exists yet.
     */
    public void updateStepFromDb() {
        // 查询数据库中当天的步数
        Object[] whereArgs = {DateUtils.getTodayString()};
        StepEntity stepEntity = DbManager.getInstance(this).queryOneByWhere(
                StepEntity.class, "curDate = ?", whereArgs);
        if (null != stepEntity) {
            int stepCount;
            stepCount = Integer.parseInt(stepEntity.getSteps());
            HomeFragment homeFragment = findFragmentByTag(firstTabSpec.getTag(),
                    HomeFragment.class);
            if (homeFragment != null) {
                homeFragment.updateStep(stepCount);
            }
        }
    }

    /**
     * Fills the device id from ANDROID_ID only when spt has none, so later launches keep the
     * stored value.
     */
    public void ensureDeviceId() {
        if (TextUtils.isEmpty(spt.getDeviceId())) {
            String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            spt.setDeviceId(androidId);
            LogUtil.logDebug("MainActivity-----", "androidId---" + androidId);
        }
    }

    /**
     * Crops to a square 800×800 image, using the private copy through FileProvider when localPath
     * is given and inputUri otherwise. The output goes to a new CROP_ file. Its URI is granted
     * read and write to every activity that can handle the crop intent, because the intent's grant
     * flags cover its data URI but not the 'output' extra.
     */
    public void startCrop(Uri inputUri, String localPath) {
        // 启动裁剪
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        if (!TextUtils.isEmpty(localPath)) {
            Uri copyUri = FileProvider.getUriForFile(
                    MainActivity.this,
                    getPackageName() + ".provider",
                    new File(localPath)
            );
            cropIntent.setDataAndType(copyUri, "image/*");
        } else {
            cropIntent.setDataAndType(inputUri, "image/*");
        }

        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        cropIntent.putExtra("outputX", 800);
        cropIntent.putExtra("outputY", 800);
        // 选择保存位置
        String storageDir = FileUtils.getImageDir();
        // Without a storage directory the crop is never started, so no 301 result follows.
        if (storageDir == null) {
            showToast("图片存储目录创建失败");
            return;
        }
        // 定义图片文件名和file路径
        String cropFileName = "CROP_" + System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg";
        cropImagePath = storageDir + File.separator + cropFileName;
        // 获取图片的URI路径
        cropOutputUri = FileProvider.getUriForFile(
                this,
                getPackageName() + ".provider",
                new File(cropImagePath)
        );
        // 将裁剪后的结果保存到文件
        cropIntent.putExtra("output", cropOutputUri);
        // 增加读写权限
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        //授权临时URI权限
        List<ResolveInfo> resInfoList = getPackageManager()
                .queryIntentActivities(cropIntent, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, cropOutputUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        startActivityForResult(cropIntent, 301);
    }

    /**
     * Hands the call kit's member callback to fetchGroupMembers; with an empty group id no request
     * is made and the callback is not called.
     */
    public void onEventMainThread(CloudGroupMemberPushEvent event) {
        final RongCallKit.OnGroupMembersResult result = event.getResult();
        if (!event.getGroupId().isEmpty()) {
            fetchGroupMembers(event.getGroupId(), result);
        }
    }

    public void onEventMainThread(CloudGroupUserPushEvent event) {
        final String groupId = event.getGroupId();
        // An empty user id skips the lookup; the group id is passed through as given.
        if (!TextUtils.isEmpty(event.getUserId())) {
            refreshGroupUserInfo(event.getUserId(), groupId);
        }
    }

    public void onEventMainThread(CloudUserPortraitOnClickPushEvent event) {
        if (!TextUtils.isEmpty(event.getUserId())) {
            openNurseChatIfNotUser(event.getUserId());
        }
    }

    //查询体重信息
    public void onEventMainThread(GetDietitianPersonalInfoWeightEvent event) {
        // Only the 'refresh' message triggers the weight fetch.
        if ("refresh".equals(event.getMsg())) {
            fetchDietitianWeight();
        }
    }

    /**
     * 群组信息推送事件
     *
     * @param event
     */
    public void onEventMainThread(CloudGroupIdPushEvent event) {
        if (!event.getGroupId().isEmpty()) {
            final String groupId = event.getGroupId();
            // 获取群组详情并刷新群组信息缓存
            fetchGroupInfo(groupId);
        }
    }

    /**
     * Keeps the selected tab's fragment attached in containerId while the TabHost itself shows
     * empty placeholder views. On a change it detaches the old fragment and attaches or creates
     * the new one. It stays idle until restoreTabs has run once.
     */
    public static class TabSwitcher implements TabHost.OnTabChangeListener {

        private final FragmentActivity hostActivity;
        private final TabHost tabHost;
        private final int containerId;
        /**
         * Set by restoreTabs; until then onTabChanged ignores every tab change.
         */
        private boolean initialized;

        /**
         * The TabInfo whose fragment is attached; switchTab compares it by identity.
         */
        private TabSwitcher.TabInfo currentTab;

        public TabSwitcher(FragmentActivity activity, TabHost tabHost, int containerId) {
            this.hostActivity = activity;
            this.tabHost = tabHost;
            this.containerId = containerId;
            // Registering here means tab changes made by addTab and setCurrentTab during setup
            // reach onTabChanged, which ignores them until initialized.
            tabHost.setOnTabChangedListener(this);
        }

        /**
         * 切换到指定标签对应的Fragment
         */
        private FragmentTransaction switchTab(
                String tabId,
                FragmentTransaction ft,
                ArrayList<TabSwitcher.TabInfo> tabList,
                FragmentManager fragmentManager) {
            // An empty tab id falls back to the first tab's tag, and an unknown tag also falls
            // back to the first entry below.
            if (TextUtils.isEmpty(tabId) || tabList.isEmpty()) {
                // 默认使用第一个标签
                tabId = tabList.get(0).tag;
            }

            TabSwitcher.TabInfo newTab = null;
            for (TabInfo tabInfo : tabList) {
                if (tabInfo.tag.equals(tabId)) {
                    newTab = tabInfo;
                    break;
                }
            }

            if (newTab == null) {
                newTab = tabList.get(0);
                String newTabTag = newTab.tag;
            }

            // When the tab is already current nothing changes, and ft is returned as passed,
            // possibly null.
            if (currentTab != newTab) {
                if (ft == null) {
                    ft = fragmentManager.beginTransaction();
                }

                // Detach destroys the old fragment's view but keeps the instance and its state in
                // the FragmentManager, so switching back reattaches it instead of creating a new
                // one.
                if (currentTab != null && currentTab.fragment != null) {
                    ft.detach(currentTab.fragment);
                }

                if (newTab.fragment == null) {
                    // 首次切换时创建Fragment
                    try {
                        // On first selection the fragment is created by reflection with the tab's
                        // args and added under the tab tag, which is also how findFragmentByTag
                        // finds it after recreation. An instantiation error is only printed.
                        newTab.fragment = (Fragment) newTab.fragmentClass.newInstance();
                        newTab.fragment.setArguments(newTab.args);
                        ft.add(containerId, newTab.fragment,
                                newTab.tag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ft.attach(newTab.fragment);
                }
                currentTab = newTab;
            }
            return ft;
        }

        public void addTabSpec(
                TabHost.TabSpec tabSpec,
                Class<?> clazz,
                Bundle args,
                ArrayList<TabInfo> tabList,
                FragmentManager fragmentManager) {
            // The TabHost content is a blank view; the real content is the fragment placed in
            // containerId.
            tabSpec.setContent(new EmptyTabContentFactory(hostActivity));
            String tag = tabSpec.getTag();
            TabInfo info = null;
            for (TabInfo tabInfo : tabList) {
                if (tabInfo.tag.equals(tag)) {
                    info = tabInfo;
                    break;
                }
            }
            if (info == null) {
                info = new TabSwitcher.TabInfo(tag, clazz, args);
            }
            // After recreation the FragmentManager may already hold a fragment under this tag. It
            // is linked to the TabInfo and detached if attached, so restoreTabs decides which
            // fragment shows.
            info.fragment = fragmentManager.findFragmentByTag(tag);
            if (info.fragment != null && !info.fragment.isDetached()) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.detach(info.fragment);
                ft.commitAllowingStateLoss();
            }
            // Adding the first tab makes the TabHost select it, which reaches onTabChanged but is
            // ignored before initialization.
            tabHost.addTab(tabSpec);
        }

        /**
         * 恢复已存在的Fragment并切换到当前标签
         *
         * @param fragmentManager
         */
        public void restoreTabs(ArrayList<TabInfo> tabList, FragmentManager fragmentManager, String tabTag) {
            // Runs once; later window attachments return here.
            if (initialized) {
                return;
            }
            initialized = true;
            FragmentTransaction ft = null;
            // Fragments found attached under other tags are detached, and the one under tabTag
            // becomes currentTab, so switchTab leaves it in place.
            for (TabInfo info : tabList) {
                info.fragment = fragmentManager.findFragmentByTag(info.tag);
                if (info.fragment != null && !info.fragment.isDetached()) {
                    if (info.tag.equals(tabTag)) {
                        currentTab = info;
                    } else {
                        if (ft == null) {
                            ft = fragmentManager.beginTransaction();
                        }
                        ft.detach(info.fragment);
                    }
                }
            }

            // 切换到当前标签
            ft = switchTab(tabTag, ft == null ? fragmentManager.beginTransaction() : ft, tabList, fragmentManager);
            if (ft != null) {
                ft.commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
        }

        @Override
        public void onTabChanged(String tabId) {
            if (!initialized) {
                return;
            }

            try {
                FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
                FragmentTransaction ft = switchTab(tabId, null, ((MainActivity) hostActivity).tabList, fragmentManager);
                if (ft != null) {
                    ft.commitNowAllowingStateLoss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 空白的标签工厂类
         */
        static class EmptyTabContentFactory implements TabHost.TabContentFactory {

            private final Context context;

            public EmptyTabContentFactory(Context context) {
                this.context = context;
            }

            @Override
            public View createTabContent(String tag) {
                View view = new View(context);
                view.setMinimumWidth(0);
                view.setMinimumHeight(0);
                return view;
            }
        }

        /**
         * 标签信息
         */
        static final class TabInfo {

            private final String tag;
            private final Class<?> fragmentClass;
            private final Bundle args;
            private Fragment fragment;

            TabInfo(String tag, Class<?> clazz, Bundle args) {
                this.tag = tag;
                this.fragmentClass = clazz;
                this.args = args;
            }

        }

    }

}
