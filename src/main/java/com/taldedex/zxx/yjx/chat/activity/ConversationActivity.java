/*
 * Opens a chat screen for one target and conversation type, read either from a deep-link URI or
 * from intent extras, and places a fresh ConversationFragment into the content container. onCreate
 * makes the status bar transparent, sets the layout, binds the views and then runs initView.
 * initView pads the header by the status bar height, resolves a title and installs a
 * permission-explanation dialog for the chat library. For group chats it also fetches consultation
 * info over the network. That response sets memberId and may enable the right-hand header button,
 * whose click opens a management screen for result; a RESULT_OK reply to request 100 closes this
 * activity as well.
 */
package com.taldedex.zxx.yjx.chat.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.yjx.activity.ManageWardGroupActivity;
import com.taldedex.zxx.yjx.entity.ConsultationInfoFromGroupIdBean;

import io.rong.callkit.util.RongCallPermissionUtil;
import io.rong.callkit.util.permission.PermissionType;
import io.rong.common.rlog.RLog;
import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.PermissionCheckUtil;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationActivity extends FragmentActivity {
    private static final String TAG = ConversationActivity.class.getSimpleName();

    @BindView(R.id.top_bar_linear_back)
    LinearLayout mBackLayout;
    @BindView(R.id.common_main_title)
    TextView mCommonMainTitle;
    @BindView(R.id.im_group_conversation_img_right_layout)
    RelativeLayout mCommonRightLayout;
    @BindView(R.id.im_conversation_right_img)
    ImageView mCommonRightIcon;
    @BindView(R.id.im_top_bar_layout)
    RelativeLayout top_main_layout;

    /**
     * Starts empty so that, when neither the URI nor the extras supply a title, initView falls
     * back to a cached group or user name.
     */
    private String title = "";

    private String targetId;
    /**
     * Stays null when no type can be read; initView then finishes the activity before any fragment
     * is created.
     */
    private Conversation.ConversationType conversationType;

    private ConversationFragment conversationFragment;
    /**
     * Assigned only from the group-info response, just before the right button is enabled, so
     * onClick always sees the value from that response (possibly null if the bean had none).
     */
    private String memberId;

    /**
     * Uses the platform status_bar_height dimension when getIdentifier finds it (id above 0).
     * Otherwise it falls back to 24dp converted to pixels, e.g. 72 px at a display density of 3.0.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            result = context.getResources().getDimensionPixelSize(resId);
        } else {
            result = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
        }
        return result;
    }

    /**
     * The steps run in a fixed order: header first, then the title from the intent, then
     * listeners, then group loading, and finally the fragment only once a type is known.
     */
    private void initView() {
        handleHeaderLayout();

        // The right button stays disabled until loadConsultationInfo confirms that the current
        // user is among the group's users.
        mCommonRightLayout.setEnabled(false);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getData() != null) {
                Uri uri = intent.getData();
                title = uri.getQueryParameter("title") != null ? uri.getQueryParameter("title") : "";
                targetId = uri.getQueryParameter("targetId");
                // The last path segment, uppercased, names the type; a path ending in "group"
                // gives GROUP. A segment that is not an enum name makes valueOf throw.
                String type = uri.getLastPathSegment().toUpperCase(java.util.Locale.US);
                conversationType = Conversation.ConversationType.valueOf(type);
            } else {
                title = intent.getStringExtra("title") != null ? intent.getStringExtra("title") : "";
                targetId = intent.getStringExtra("targetId");
                String conversation = getIntent().getStringExtra("ConversationType");
                // With no type extra, conversationType stays null, and the activity closes before
                // the fragment setup below.
                if (!TextUtils.isEmpty(conversation)) {
                    conversationType = Conversation.ConversationType.valueOf(conversation.toUpperCase(java.util.Locale.US));
                }
            }
        }

        LogUtil.logDebug(TAG, "mConversationType==" + conversationType);
        // Fallback title: a group conversation with a non-empty target uses the cached group name,
        // and every other case uses the cached user name. If the cache returns null, the raw
        // targetId is shown.
        if (TextUtils.isEmpty(title)) {
            if (!TextUtils.isEmpty(targetId) && Conversation.ConversationType.GROUP.equals(conversationType)) {
                Group groupInfo = RongUserInfoManager.getInstance().getGroupInfo(targetId);
                title =  (groupInfo==null)?targetId:groupInfo.getName();
            } else {
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
                title =(userInfo==null)? targetId:userInfo.getName();
            }
        }
        mCommonMainTitle.setText(title);

        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.move_pop_in, R.anim.move_pop_out);
            }
        });

        // The dialog is shown through the Context handed to the callback, not this activity. The
        // library proceeds only when eventCallback.confirmed() or cancelled() is called.
        PermissionCheckUtil.setRequestPermissionListListener(new PermissionCheckUtil.IRequestPermissionListListener() {
            @Override
            public void onRequestPermissionList(Context context, List<String> deniedPermissions, PermissionCheckUtil.IPermissionEventCallback eventCallback) {
                // Builds the message as the permission names, then a fixed phrase, then feature
                // labels. Labels are added only when exactly one or two permissions are denied;
                // with three or more, only the names appear.
                StringBuilder sb = new StringBuilder(getPermissionDescription(context, deniedPermissions.toArray(new String[0])));
                sb.append("，才能正常使用");
                if (deniedPermissions.size() == 1) {
                    if (containsAnyPermission(deniedPermissions, PermissionCheckUtil.getMediaStoragePermissions(context))) {
                        sb.append("图片、");
                    }
                    if (deniedPermissions.contains(Manifest.permission.RECORD_AUDIO)) {
                        sb.append("语音输入、");
                    }
                    if (containsAnyPermission(deniedPermissions, getPermissionNames(RongCallPermissionUtil.getAudioCallPermissions(context)))) {
                        sb.append("语音通话、");
                    }
                    if (containsAnyPermission(deniedPermissions, new String[]{Manifest.permission.CAMERA})) {
                        sb.append("拍照、");
                    }
                }
                if (deniedPermissions.size() == 2) {
                    if (containsAnyPermission(deniedPermissions, getPermissionNames(RongCallPermissionUtil.getVideoCallPermissions(context)))) {
                        sb.append("视频通话、");
                    }
                }
                // Drops the separator left after the last label. For a single denied RECORD_AUDIO,
                // "语音输入、" loses its "、" before "等相关功能" is appended. With no labels, the last
                // character is "用" and nothing is removed.
                if (sb.charAt(sb.length() - 1) == '、') {
                    sb.deleteCharAt(sb.length() - 1);
                }
                sb.append("等相关功能");
                String content = sb.toString();
                content = content.trim();
                new AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert).setTitle("权限说明").setMessage(content).setPositiveButton("去申请", (dialog, which) -> {
                    dialog.dismiss();
                    eventCallback.confirmed();
                }).setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                    eventCallback.cancelled();
                }).show();
            }
        });

        conversationFragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        // For group chats only: targets containing this code get a suffix added to the shown
        // title, and every such group starts the consultation request.
        if (conversationType != null && conversationType.equals(Conversation.ConversationType.GROUP) && !TextUtils.isEmpty(this.targetId)) {
            if (this.targetId.contains("100101300000001")) {
                mCommonMainTitle.setText(title + "  医护团队");
            }
            loadConsultationInfo();
        }

        if (conversationType == null) {
            finish();
            return;
        }
        // The target and type are passed both as fragment arguments and through initConversation.
        // The fragment replaces whatever the rong_conversation_content container held; commit()
        // applies it asynchronously.
        ConversationFragment fragment = new ConversationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("targetId", targetId);
        bundle.putString("conversationType", conversationType.getName());
        fragment.setArguments(bundle);
        fragment.initConversation(targetId, conversationType, null);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rong_conversation_content, fragment);
        transaction.commit();
    }

    /**
     * Returns true at the first target found in the list; an empty target array gives false.
     */
    private static boolean containsAnyPermission(List<String> permissions, String[] targetPermissions) {
        for (String targetPermission : targetPermissions) {
            if (permissions.contains(targetPermission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps each PermissionType to its permission string, keeping the same order and length, so the
     * result can be compared with the denied list.
     */
    private static String[] getPermissionNames(PermissionType[] permissionTypes) {
        String[] names = new String[permissionTypes.length];
        for (int i = 0; i < permissionTypes.length; i++) {
            names[i] = permissionTypes[i].getPermissionName();
        }
        return names;
    }

    /**
     * On status "200" this stores memberId, shows a toast for one member status code and refreshes
     * the group's cached name and portrait. It enables the right button only if the stored temp
     * user id appears in users. Any other status shows the response's msg.
     */
    private void loadConsultationInfo() {
        ApiRequests.getGroupInfo(this.targetId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                try {
                    // The response is re-parsed from its string form; a malformed body or a
                    // missing "status" key lands in the JSONException catch.
                    JSONObject responseJson = new JSONObject(response.toString());
                    if (responseJson.getString("status").equals("200")) {
                        try {
                            ConsultationInfoFromGroupIdBean consultationInfoFromGroupIdBean = JsonUtil.fromJson(responseJson.getJSONObject("data").toString(), ConsultationInfoFromGroupIdBean.class);
                            if (consultationInfoFromGroupIdBean != null) {
                                memberId = consultationInfoFromGroupIdBean.getMemberId();
                                String memberStatus = consultationInfoFromGroupIdBean.getMemberStatus();
                                if (!TextUtils.isEmpty(memberStatus) && "100101700000002".equals(memberStatus)) {
                                    Toast.makeText(ConversationActivity.this, "该患者已归档", Toast.LENGTH_SHORT).show();
                                }
                                String groupId = consultationInfoFromGroupIdBean.getGroupId();
                                String groupName = consultationInfoFromGroupIdBean.getGroupName();
                                String groupHeadUrl = consultationInfoFromGroupIdBean.getGroupHeadUrl();
                                // A missing groupHeadUrl gives no portrait; any failure inside
                                // this block is caught and printed by the catch below.
                                RongIM.getInstance().refreshGroupInfoCache(new Group(groupId, groupName, groupHeadUrl == null ? null : Uri.parse(groupHeadUrl)));
                                String[] users = consultationInfoFromGroupIdBean.getUsers();
                                if (users != null) {
                                    SharedPreferenceUtil sputil = ZxxApplication.getInstance().getSpUtil();
                                    for (String user : users) {
                                        // The loop stops at the first match. If no user matches,
                                        // the button stays disabled and hidden, so onClick cannot
                                        // be reached.
                                        if (sputil.getTempUserId().equals(user)) {
                                            mCommonRightLayout.setEnabled(true);
                                            mCommonRightLayout.setVisibility(View.VISIBLE);
                                            mCommonRightIcon.setImageDrawable(getResources().getDrawable(R.drawable.patient_detailmore));
                                            break;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        String message = responseJson.getString("msg");
                        if (message != null) {
                            Toast.makeText(ConversationActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network failures are ignored, which leaves the right button disabled.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Looks up a string resource named "rc_" plus each permission in the app package. An unknown
     * permission yields id 0, so getString throws NotFoundException, which is logged and skipped.
     * Repeated names are kept once; names A and B give "需要开启(A B)权限".
     */
    private static String getPermissionDescription(Context context, String[] permissions) {
        List<String> permissionNameList = new ArrayList(permissions.length);
        int count = permissions.length;
        for (int index = 0; index < count; ++index) {
            String permission = permissions[index];

            try {
                int resId = context.getResources().getIdentifier("rc_" + permission, "string", context.getPackageName());
                String permissionName = context.getString(resId,0);
                if (!permissionNameList.contains(permissionName)) {
                    permissionNameList.add(permissionName);
                }
            } catch (Resources.NotFoundException e) {
                RLog.e("PermissionUtils", "One of the permissions is not recognized by SDK: " + permission);
            }
        }
        return "需要开启(" + TextUtils.join(" ", permissionNameList) + ")权限";
    }

    /**
     * On API 21 and above, makes the status bar transparent and lets the content draw behind it.
     * This is why handleHeaderLayout adds the bar's height to the header.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void setTransparentStatusBar() {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // 设置状态栏透明
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
            // lay out content behind the status bar
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
        }
    }

    /**
     * Adds the status bar height both as top padding and to the header height, so the bar's
     * original content area keeps its size: a 120 px header becomes 192 px when the bar is 72 px.
     * The cast assumes the header's parent is a LinearLayout.
     */
    protected void handleHeaderLayout() {
        int statusBarHeight = getStatusBarHeight(this);
        if (top_main_layout != null) {
            top_main_layout.setPadding(0, statusBarHeight, 0, 0);
            LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) top_main_layout.getLayoutParams();
            int height = l.height;
            l.height = height + statusBarHeight;
            top_main_layout.setLayoutParams(l);
            LogUtil.logDebug(TAG, "statusBarHeight: " + statusBarHeight + "topLayout height: " + top_main_layout.getHeight());
        }
    }

    /**
     * Closes this chat too when a screen started by onClick (request 100) returns RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==Activity.RESULT_OK){
            if(requestCode==100){
                finish();
            }
        }
    }

    /**
     * The substring checks pick the target screen, and the first match wins. A target matching
     * neither code starts nothing. Only the first screen receives memberId.
     */
    @OnClick({R.id.im_group_conversation_img_right_layout})
    public void onClick(View view) {
        if (view.getId() == R.id.im_group_conversation_img_right_layout) {
            Intent intent = null;
            if (targetId.contains("100101300000001")) {
                intent = new Intent(this, CommunicateGroupInfoManageActivity.class);
                intent.putExtra("memberId",memberId);
            } else if (targetId.contains("100101300000002")) {
                intent = new Intent(this, ManageWardGroupActivity.class);
            }
            if (intent != null) {
                intent.putExtra("groupId", targetId);
                intent.putExtra("title", title);
                startActivityForResult(intent,100);
            }
        }
    }

    /**
     * The window flags are set before the layout is inflated, and ButterKnife must bind before
     * initView touches any bound field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(R.layout.conversation_layout);
        ButterKnife.bind(this);
        initView();
    }
}
