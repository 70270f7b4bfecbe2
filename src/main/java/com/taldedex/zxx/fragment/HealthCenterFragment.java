/*
 * Shows the health-center home screen for the patient account currently selected inside
 * MainActivity, and routes each tap to a detail activity, a chat or a phone call. The first
 * onCreateView binds the views, registers for EventBus and builds the module tiles. If the user is
 * logged in, it either reloads the stored temp user or picks an account through listCdmsAccounts
 * and fetchCdmsAccountToken, and then calls getHealthCenterMemberInfo. That response fills the
 * header, caches member fields in SharedPreferenceUtil, shows or hides sections by disease id,
 * builds the care-team row, connects the IM and attaches unread-count observers. The temp user id
 * in spt, memberId and healthOfficerBean are shared by these steps and by the EventBus handlers
 * that refresh, switch, delete or expire the account. Most taps first check YjxTokenManager and
 * show the re-select dialog if the token is invalid.
 */
package com.taldedex.zxx.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.AddYjxAccountActivity;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.activity.MainActivity;
import com.taldedex.zxx.activity.ReplyAdviceActivity;
import com.taldedex.zxx.activity.YJXAccountListActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.api.LoginRouter;
import com.taldedex.zxx.api.YjxTokenManager;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.EventTracker;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.HomeDoctorNurseBean;
import com.taldedex.zxx.entity.MemberHomeBean;
import com.taldedex.zxx.entity.ModuleDataBean;
import com.taldedex.zxx.entity.YJXAccountBean;
import com.taldedex.zxx.entity.YJXAccountDataBean;
import com.taldedex.zxx.entity.YjxMemberInfoBean;
import com.taldedex.zxx.http.aliyunupload.ossutil.OssUploadManager;
import com.taldedex.zxx.im.IMManager;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.ScreenUtils;
import com.taldedex.zxx.utils.WxMiniProgramLauncher;
import com.taldedex.zxx.view.FbDialog;
import com.taldedex.zxx.view.MiniProgramTipDialog;
import com.taldedex.zxx.view.PopDialog;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.yjx.activity.ActivityRecordActivity;
import com.taldedex.zxx.yjx.activity.BaseBodyInfoItemRecordListActivity;
import com.taldedex.zxx.yjx.activity.BasePhysiologicalInfoActivity;
import com.taldedex.zxx.yjx.activity.BespeakActivity;
import com.taldedex.zxx.yjx.activity.BloodPressureActivity;
import com.taldedex.zxx.yjx.activity.BloodPressureRecordListActivity;
import com.taldedex.zxx.yjx.activity.BloodSugarActivity;
import com.taldedex.zxx.yjx.activity.BloodSugarRecordListActivity;
import com.taldedex.zxx.yjx.activity.CheckAssayHistoryRecordActivity;
import com.taldedex.zxx.yjx.activity.EditorOrLookPhotoActivity;
import com.taldedex.zxx.yjx.activity.EquipmentTestReportRecordListActivity;
import com.taldedex.zxx.yjx.activity.FpQuestionnaireWriteActivity;
import com.taldedex.zxx.yjx.activity.HealthConclusionActivity;
import com.taldedex.zxx.yjx.activity.HuaWeiWearActivity;
import com.taldedex.zxx.yjx.activity.LifeRecordActivity;
import com.taldedex.zxx.yjx.activity.LiveBBSActivity;
import com.taldedex.zxx.yjx.activity.MemberBaseInfoActivity;
import com.taldedex.zxx.yjx.activity.MobileClinicHistoryActivity;
import com.taldedex.zxx.yjx.activity.MyFishboneDiagramActivity;
import com.taldedex.zxx.yjx.activity.PatientSportRecordActivity;
import com.taldedex.zxx.yjx.activity.PrimaryNurseActivity;
import com.taldedex.zxx.yjx.activity.QuestionRecordListActivity;
import com.taldedex.zxx.yjx.activity.SignFpRemindListActivity;
import com.taldedex.zxx.yjx.activity.StudyVideoActivity;
import com.taldedex.zxx.yjx.activity.SubmitEmergeSuccessActivity;
import com.taldedex.zxx.yjx.activity.UseDrugRecordNewActivity;
import com.taldedex.zxx.yjx.entity.ActivityRecordListDataBean;
import com.taldedex.zxx.yjx.entity.DiseaseNameBean;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;
import com.taldedex.zxx.yjx.eventbus.HealthCenterMsgEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshPatientHomeDataEvent;
import com.taldedex.zxx.yjx.eventbus.SendBloodMsgEvent;
import com.taldedex.zxx.yjx.eventbus.SendUseDrugMsgEvent;
import com.taldedex.zxx.yjx.view.AuthorizationPopupWindow;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthCenterFragment extends Fragment {
    private String TAG = "HealthCenterFragment";
    /**
     * Host activity, cast from getActivity() in the first onCreateView. Many calls here use
     * MainActivity members such as msgLayout, showToast, showLoading and the unread badge views,
     * so the fragment only works when it is hosted by MainActivity.
     */
    private MainActivity mContext;
    /**
     * Root view, inflated once and kept for the fragment's lifetime. Later onCreateView calls
     * return this same instance, so bound views, listeners and module tiles survive when the view
     * is recreated.
     */
    private View mView;
    /**
     * Shared preference helper from ZxxApplication, assigned in the first onCreateView. Every
     * later method reads from it, so nothing may run before that assignment.
     */
    private SharedPreferenceUtil spt;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.headlth_center_scrollview)
    NestedScrollView scrollview;

    //无绑定界面
    @BindView(R.id.health_center_unbind_layout)
    LinearLayout unBindLayout;
    @BindView(R.id.now_bind_tv)
    TextView mBindTv;

    @BindView(R.id.health_center_default_patient_layout)
    FrameLayout patientInfoLayout;

    @BindView(R.id.chat_nurse_img)
    ImageView chatNurseImg;
    @BindView(R.id.sign_fp_remind_more_Layout)
    RelativeLayout signFpRemindMoreLayout;
    @BindView(R.id.health_nurse_unread_msg_rel)
    RelativeLayout healthNurseUnreadMsgLayout;
    @BindView(R.id.home_nurse_unread_msg_tv)
    TextView healthNurseUnreadNumsTv;
    @BindView(R.id.home_duty_nurse_head_rel)
    RelativeLayout nurseHeadPicLayout;
    @BindView(R.id.item_team_nurse_head_iv)
    ImageView nurseHeadPicImg;
    @BindView(R.id.take_care_nurse_Layout)
    LinearLayout nurseLayout;
    @BindView(R.id.module_content_layout)
    LinearLayout moduleContentLayout;
    @BindView(R.id.reply_advice_img)
    ImageView replyAdviceImg;
    @BindView(R.id.sign_patient_info_photo_img)
    ImageView headPicImg;
    /**
     * Tile definitions built once by getModuleData() in initView. setModelDataList reads the list,
     * and each tile's click handler uses its own bean captured in the listener.
     */
    private List<ModuleDataBean> moduleData = new ArrayList<>();

    /**
     * Holds the popup most recently created by a tile click on "检查化验". A new instance is made on
     * each qualifying tap.
     */
    private AuthorizationPopupWindow mAuthorizationPopup;

    @BindView(R.id.sign_fp_remind_Layout)
    LinearLayout signFpRemindLayout;
    @BindView(R.id.sign_takecare_team_layout)
    LinearLayout signTakeCareTeamLayout;
    @BindView(R.id.sign_takecare_team_content_layout)
    LinearLayout signTakeCareTeamContentLayout;

    @BindView(R.id.fp_remind_num_layout)
    FrameLayout fpRemindNumLayout;
    @BindView(R.id.unread_fp_remind_num)
    TextView fpRemindNumTv;


    @BindView(R.id.fp_group_num_layout)
    FrameLayout fpGroupNumLayout;
    @BindView(R.id.unread_fp_group_remind_num)
    TextView fpGroupUnreadNumsTv;

    @BindView(R.id.item_team_nurse_name_tv)
    TextView nurseNameTv;
    @BindView(R.id.acitivty_patient_home_name_tv)
    TextView patientHomeNameTv;
    @BindView(R.id.acitivty_patient_home_disease_tv)
    TextView patientHomeDiseaseTv;

    @BindView(R.id.current_activity_num_tv)
    TextView currentActivityNumTv;
    @BindView(R.id.current_activity_num_layout)
    FrameLayout currentActivityNumLayout;


    @BindView(R.id.equipment_test_report_layout)
    LinearLayout equipmentTestReportLayout;
    @BindView(R.id.other_equipment_test_layout)
    LinearLayout otherEquipmentTestLayout;
    @BindView(R.id.live_bbs_layout)
    LinearLayout liveBbsLayout;
    @BindView(R.id.health_center_miniprogram_banner_iv)
    ImageView mMiniProgramBannerIv;
    @BindView(R.id.chronic_disease_day_evaluate_layout)
    LinearLayout ManXingBingEvaluateLayout;
    @BindView(R.id.chronic_disease_day_evaluate_layout_line_view)
    View manxingbing_evaluate_layout_line_view;
    @BindView(R.id.fumotouxi_layout)
    LinearLayout fuMuTouXiLayout;
    @BindView(R.id.fumotouxi_layout_line_view)
    View fumotouxi_layout_line_view;
    @BindView(R.id.weight_urine_layout)
    LinearLayout weightUrineLayout;
    @BindView(R.id.single_weight_layout)
    LinearLayout singleWeightLayout;

    /**
     * The last care-team member whose role title is "急诊医生", found while building the team row. It
     * is reset to null at the start of every rebuild and on a "switch" event. showEmergencyDialog
     * passes it to FbDialog and offers its phone numbers.
     */
    private HomeDoctorNurseBean emergencyBean;
    /**
     * Set from getNurse() on each successful member-info load and cleared on "switch". The chat
     * button, the nurse head click and the emergency dialog read it when tapped, so they see the
     * latest load.
     */
    private HomeDoctorNurseBean healthOfficerBean;//健康专员
    /**
     * Account id of the health officer, pushed to IMManager.setAccountId during the member-info
     * load.
     */
    private String accountId;
    /**
     * Copied from spt.getTempUserId() at the start of every getHealthCenterMemberInfo call. Tile
     * clicks, onClick intents and the per-member hospital-auth cache key use it. It stays null
     * until the first load, and tiles then show "患者信息获取失败".
     */
    private String memberId;
    private String headPic;
    private String name;
    /**
     * Cached avatar path taken from spt after a load. The avatar click copies it into the photo
     * bean only when it is non-empty.
     */
    private String headPicStr = "";
    private String idCard;
    /**
     * Follow-up group id and name, both empty until a member-info load that includes a health
     * officer. The group chat click refuses to open while groupId is empty.
     */
    private String groupId = "";
    private String groupName = "";

    /**
     * Set to true by onSettingsResult when the app-details settings screen returns. This class
     * never resets it.
     */
    public Boolean isGoSettingBackFlag = false;
    /**
     * Time of the last click accepted by isFastClick. It is shared by the team rows, the chat
     * button and the group chat button, so an accepted tap on one blocks the others for one
     * second.
     */
    private long lastClickTime;
    /**
     * Marks an expiry dialog that could not be shown because the fragment was not resumed.
     * onResume shows it. A member-info response, a member-info error or showValidDialog clears it.
     */
    private boolean needShowDialog = false;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them. All setup
     * happens in onCreateView instead.
     */
    public HealthCenterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Only the first call inflates, binds, registers for EventBus and starts loading.
        // Registration therefore happens once, which matches the single unregister in onDestroy.
        if (mView == null) {
            LogUtil.logDebug(TAG, "onCreateView mView=null");
            spt = ZxxApplication.getInstance().getSpUtil();
            mContext = (MainActivity) getActivity();
            mView = inflater.inflate(R.layout.fragment_health_center_layout, container, false);
            ButterKnife.bind(this, mView);
            EventBus.getDefault().register(this);
            initView();
            // A non-empty temp user id means an account was chosen earlier, so its data is
            // reloaded and checked against the account list (true). Otherwise an account is picked
            // from the list first.
            if (spt.getIsLogin()) {
                if (!TextUtils.isEmpty(spt.getTempUserId())) {
                    showMemberInfoView();
                    getHealthCenterMemberInfo(true);
                } else {
                    getAccountListTopMember();
                }
            }
        } else {
            // A view can have only one parent, and the returned view is attached to the new
            // container. The cached view must leave its old parent first, or adding it would throw
            // IllegalStateException.
            if (mView.getParent() != null) {
                ((ViewGroup) mView.getParent()).removeView(mView);
                LogUtil.logDebug(TAG, "onCreateView-removeView");
            }
        }
        LogUtil.logDebug(TAG, "onCreateView");
        // These two run on every onCreateView, not only the first. The login prompt and the
        // status-based entries therefore reflect the current preferences each time the view comes
        // back.
        ensureLoggedIn();
        updateStatusEntries();

        return mView;
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // The banner always goes through showMiniProgramTipDialog, which decides whether to
        // confirm first.
        mMiniProgramBannerIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMiniProgramTipDialog();
            }
        });
        ((BaseActivity) mContext).msgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared message button in MainActivity is checked for token expiry before
                // anything else, as are most entries on this screen.
                if (YjxTokenManager.getInstance().isTokenInvalid()) {
                    showValidDialog();
                    return;
                }
                // If the IM is already connected, go straight to the conversation list. Otherwise
                // connect with the stored IM id and, on success, initialise OSS upload and track
                // an "im" event before navigating. A failure shows the error code.
                if (IMCenter.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    RouteUtils.routeToConversationListActivity(getContext(), "消息");
                } else {
                    IMManager.getInstance().connect(spt.getTempImId(), new IMManager.ConnectionListener() {
                        @Override
                        public void connectSuccess() {
                            OssUploadManager.getInstance().init(mContext);
                            EventTracker.getInstance().trackEvent("im");
                            RouteUtils.routeToConversationListActivity(getContext(), "消息");
                        }

                        @Override
                        public void connectFailure(RongIMClient.ConnectionErrorCode errorCode) {
                            mContext.showToast("错误码：" + errorCode);
                        }
                    });
                }
            }
        });


        // The account list opens without a token check, because it is where a new patient is
        // chosen after expiry.
        mContext.main_left_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, YJXAccountListActivity.class);
                startActivity(intent);
            }
        });

        // Opens ReplyAdviceActivity only while the patient token is valid.
        replyAdviceImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (YjxTokenManager.getInstance().isTokenInvalid()) {
                    showValidDialog();
                    return;
                }
                Intent intent = new Intent(mContext, ReplyAdviceActivity.class);
                startActivity(intent);
            }
        });
        //下拉刷新
        mSwipeLayout.setColorSchemeColors(0xff437845, 0xffe44f98, 0xff2fac21);
        // Pull-to-refresh repeats the loading branch from onCreateView. When the user is not
        // logged in it routes to login and starts no request.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (spt.getIsLogin()) {
                    if (!TextUtils.isEmpty(spt.getTempUserId())) {
                        showMemberInfoView();
                        getHealthCenterMemberInfo(true);
                    } else {
                        getAccountListTopMember();
                    }
                } else {
                    LoginRouter.getInstance().checkLoginAndRoute((MainActivity) getActivity());
                }
            }
        });

        // "Bind now" in the empty state opens AddYjxAccountActivity to add an account.
        mBindTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddYjxAccountActivity.class);
                startActivity(intent);
            }
        });

        // Sizes the advice banner to full screen width with a 750:100 ratio using integer math.
        // For example, a 1080 px screen gives a height of 1080 * 100 / 750 = 144 px.
        ViewGroup.LayoutParams layoutParams = replyAdviceImg.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenWidth(getActivity()) * 100 / 750;
        layoutParams.width = ScreenUtils.getScreenWidth(getActivity());
        replyAdviceImg.setLayoutParams(layoutParams);
        // Tiles are built only here, and initView runs once, so the tile row is created a single
        // time per fragment.
        moduleData = getModuleData();
        setModelDataList(moduleData);
    }

    private void updateStatusEntries() {
        // The status comes from the app-wide preferences. Only the exact string "1" shows the
        // equipment-test and live entries; any other value, including null, hides them.
        String status = ZxxApplication.getInstance().getSpUtil().getStatus();
        //status为1时显示设备检测和直播入口
        if ("1".equals(status)) {
            otherEquipmentTestLayout.setVisibility(View.VISIBLE);
            liveBbsLayout.setVisibility(View.VISIBLE);
        } else {
            otherEquipmentTestLayout.setVisibility(View.GONE);
            liveBbsLayout.setVisibility(View.GONE);
        }
    }

    private void ensureLoggedIn() {
        // When not logged in, hands off to LoginRouter. It does not stop the loading in
        // onCreateView, which itself is skipped when not logged in.
        if (!spt.getIsLogin()) {
            LoginRouter.getInstance().checkLoginAndRoute((MainActivity) getActivity());
        }
    }

    private void showMemberInfoView() {
        // Switches to the patient layout and shows the message button in MainActivity.
        unBindLayout.setVisibility(View.GONE);
        patientInfoLayout.setVisibility(View.VISIBLE);
        mContext.showView(mContext.msgLayout);
    }

    private void showAddBindView() {
        // Besides showing the empty "bind" state and hiding the message button, this clears the
        // temp user, token, IM id and health account id and logs out of the IM. The next refresh
        // therefore sees an empty temp user id and goes through getAccountListTopMember.
        unBindLayout.setVisibility(View.VISIBLE);
        mContext.hideGone(mContext.msgLayout);
        patientInfoLayout.setVisibility(View.GONE);

        spt.setTempUserId("");
        spt.setTempToken("");
        spt.setTempImId("");
        spt.setTempHealthAccountId("");
        IMManager.getInstance().logout();
    }

    private void checkAccountIsValid() {
        // Confirms that the current temp user is still among the user's bound accounts. If the
        // returned list lacks it, the screen falls back to the bind state. A null list or a
        // network error leaves the screen unchanged, and a non-"200" result only shows the "mes"
        // text.
        ZxxRequests.listCdmsAccounts(spt.getUserId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, "checkAccountIsValid=" + response.toString());
                try {
                    JSONObject object = new JSONObject(response.toString());
                    if (object.getString("result").equals("200")) {
                        JSONObject model = object.getJSONObject("model");
                        List<YJXAccountBean> list = JsonUtil.fromJson(model.toString(), YJXAccountDataBean.class).getList();
                        boolean currentMemberCanUse = false;
                        if (list != null) {
                            for (YJXAccountBean accountBean : list) {
                                String refUserId = accountBean.getRefUserId();
                                // The loop keeps scanning after a match but only ever sets the
                                // flag to true, so one match anywhere is enough. getTempUserId()
                                // is expected to be non-null here.
                                if (spt.getTempUserId().equals(refUserId)) {
                                    currentMemberCanUse = true;
                                }
                            }
                            if (!currentMemberCanUse) {
                                showAddBindView();
                            }
                        }
                    } else {
                        mContext.showToast(object.optString("mes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    private void getAccountListTopMember() {
        // Chooses which bound account to load when none is stored. Any failure, whether a bad
        // result, an empty or null list, a JSON error or a network error, ends in showAddBindView.
        ZxxRequests.listCdmsAccounts(spt.getUserId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                // The spinner stops as soon as the list arrives. getAccountTokenInfo restarts it
                // when it begins the member-info load.
                mSwipeLayout.setRefreshing(false);
                try {
                    JSONObject object = new JSONObject(response.toString());
                    if (object.getString("result").equals("200")) {
                        JSONObject model = object.getJSONObject("model");
                        YJXAccountDataBean listBean = JsonUtil.fromJson(model.toString(), YJXAccountDataBean.class);
                        if (listBean != null) {
                            List<YJXAccountBean> list = listBean.getList();
                            String memberId = "";
                            if (list != null && list.size() > 0) {
                                String accountTag;
                                // Defaults to the first account and switches to the first one
                                // tagged "自己". For example, with [A (other tag), B ("自己"), C], i=0
                                // picks A, then i=1 picks B and breaks, so B is loaded.
                                for (int i = 0; i < list.size(); i++) {
                                    if (i == 0) {
                                        memberId = list.get(0).getRefUserId();
                                    }
                                    accountTag = list.get(i).getRefUserTag();
                                    if ("自己".equals(accountTag)) {
                                        memberId = list.get(i).getRefUserId();
                                        break;
                                    }
                                }
                                // An account with an empty refUserId cannot be loaded, so the bind
                                // state is shown.
                                if (!TextUtils.isEmpty(memberId)) {
                                    getAccountTokenInfo(memberId);
                                } else {
                                    showAddBindView();
                                }
                            } else {
                                showAddBindView();
                            }
                        } else {
                            showAddBindView();
                        }
                    } else {
                        showAddBindView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showAddBindView();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mSwipeLayout.setRefreshing(false);
                mContext.showToast(getResources().getString(R.string.no_network));
                showAddBindView();
            }
        });
    }

    /**
     * 获取当前患者的个人token
     */
    private void getAccountTokenInfo(final String memberId) {
        // Gets a per-member token for the chosen account. The response uses the "result" key like
        // the account list, while member-info calls use "status".
        ZxxRequests.fetchCdmsAccountToken(memberId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, "患者账号的token==" + response.toString());
                try {
                    JSONObject object = new JSONObject(response.toString());
                    if (object.optString("result").equals("200")) {
                        YjxMemberInfoBean infoBean = JsonUtil.fromJson(object.getJSONObject("model").toString(), YjxMemberInfoBean.class);
                        // The token, the temp user id and the IM id must all be stored before the
                        // member-info load. getHealthCenterMemberInfo reads memberId from spt, and
                        // the IM connect inside it reads the IM id.
                        spt.setTempToken(infoBean.getToken());
                        // Sets the YjxTokenManager status to 1L together with the new token.
                        YjxTokenManager.getInstance().setTokenStatus(1L);
                        spt.setTempUserId(memberId);
                        spt.setTempImId(infoBean.getImId());
                        showMemberInfoView();
                        // The spinner and the load are posted to the swipe layout's queue, so they
                        // run on a later main-thread pass after the layout switch above. false
                        // skips the account check, since the id has just come from the account
                        // list.
                        mSwipeLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeLayout.setRefreshing(true);
                                getHealthCenterMemberInfo(false);
                            }
                        });
                    } else {
                        mContext.showToast(object.optString("mes"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mSwipeLayout.setRefreshing(false);
                mContext.showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    /**
     * 拨打电话 注意运行时权限的兼容性处理
     */
    private void requestCallPhoneAuthor(final String phone) {
        // Only works when the host is MainActivity, which owns the permission request; in any
        // other host nothing happens.
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            activity.requestCallPhonePermission(new BaseActivity.PermissionCallback() {
                @Override
                public void onAllGranted() {
                    LogUtil.logDebug(TAG, "获取电话权限成功");
                    // Once granted, ACTION_CALL dials the chosen number directly, without a dialer
                    // confirmation step.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                }

                @Override
                public void onAllDenied(List<String> permissionsDenied) {
                    LogUtil.logDebug(TAG, "获取电话权限失败");
                    // When every requested permission is denied, a dialog offers the app settings
                    // screen. A partial denial in onDenied only logs.
                    new AlertDialog.Builder(getActivity())
                            .setMessage("无法获取电话权限，请检查电话权限权限设置")
                            .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    openAppDetailSettings(activity);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).create().show();
                }

                @Override
                public void onDenied(List<String> permissionGranted, List<String> permissionDenied) {
                    LogUtil.logDebug(TAG, "获取电话权限失败");
                }
            });
        }
    }

    /**
     * 跳转应用详情设置页面
     */
    private void openAppDetailSettings(Context context) {
        // Builds an intent for this app's details page. API 9 and above use the
        // APPLICATION_DETAILS_SETTINGS action with a package URI; older levels use the legacy
        // InstalledAppDetails component with the package name as an extra.
        Intent localIntent = new Intent();
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.parse("package:" + context.getPackageName()));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        // Launched through settingsLauncher, a field registered with registerForActivityResult at
        // construction. Registration has to happen before the fragment is created, which is why it
        // is not done here.
        settingsLauncher.launch(localIntent);
    }

    /**
     * 跳转系统设置页面返回,接收触发结果
     */
    private ActivityResultLauncher<Intent> settingsLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), ret -> onSettingsResult(ret));

    private void onSettingsResult(ActivityResult result) {
        // The result code and data are ignored; only the fact of returning is recorded.
        isGoSettingBackFlag = true;
    }

    /**
     * 模块功能数据
     */
    private List<ModuleDataBean> getModuleData() {
        // Builds the eight function tiles in display order. Each bean pairs a title, a target
        // activity class and an icon. The title also acts as a key: setModelDataList compares it
        // with "检查化验" to decide whether to ask for hospital-data authorization, so renaming that
        // tile changes that behaviour.
        List<ModuleDataBean> list = new ArrayList<>();
        ModuleDataBean bean;
        //基本信息
        bean = new ModuleDataBean();
        bean.setTitle("基本信息");
        bean.setPath(BasePhysiologicalInfoActivity.class);
        bean.setResourcesId(R.drawable.base_physiological_icon2);
        list.add(bean);
        //检查化验
        bean = new ModuleDataBean();
        bean.setTitle("检查化验");
        bean.setPath(CheckAssayHistoryRecordActivity.class);
        bean.setResourcesId(R.drawable.check_assay_icon2);
        list.add(bean);
        //用药记录
        bean = new ModuleDataBean();
        bean.setTitle("用药记录");
        bean.setPath(UseDrugRecordNewActivity.class);
        bean.setResourcesId(R.drawable.use_drug_record_icon);
        list.add(bean);
        //健康问卷
        bean = new ModuleDataBean();
        bean.setTitle("健康问卷");
        bean.setPath(QuestionRecordListActivity.class);
        bean.setResourcesId(R.drawable.disease_case_icon2);
        list.add(bean);
        //预约
        bean = new ModuleDataBean();
        bean.setTitle("预约");
        bean.setPath(BespeakActivity.class);
        bean.setResourcesId(R.drawable.appointment_icon2);
        list.add(bean);
        //生活记录
        bean = new ModuleDataBean();
        bean.setTitle("生活记录");
        bean.setPath(LifeRecordActivity.class);
        bean.setResourcesId(R.drawable.life_record_icon);
        list.add(bean);
        //运动记录
        bean = new ModuleDataBean();
        bean.setTitle("运动记录");
        bean.setPath(PatientSportRecordActivity.class);
        bean.setResourcesId(R.drawable.sport_record_icon);
        list.add(bean);
        //处方
        bean = new ModuleDataBean();
        bean.setTitle("处方");
        bean.setPath(MobileClinicHistoryActivity.class);
        bean.setResourcesId(R.drawable.prescription_icon2);
        list.add(bean);
        return list;
    }

    /**
     * 功能模块布局显示
     */
    private void setModelDataList(List<ModuleDataBean> list) {
        // Clears the row first, so calling this again replaces the tiles instead of adding
        // duplicates.
        moduleContentLayout.removeAllViews();
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each tile gets widthPixels / 4.5, truncated to int. For example, a 1080 px wide screen
        // gives 240 px per tile, so the eight tiles span 1920 px.
        int columnWidth = (int) (dm.widthPixels / 4.5);

        for (ModuleDataBean info : list) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_function_model_layout, moduleContentLayout, false);
            ImageView moduleImg = v.findViewById(R.id.model_img);
            TextView titleTv = v.findViewById(R.id.model_title_tv);
            v.setTag(info);
            titleTv.setText(info.getTitle());
            moduleImg.setImageDrawable(getResources().getDrawable(info.getResourcesId()));
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The handler uses the memberId field at click time, not at build time, so
                    // tiles built before any load work once a load has set it. memberId is
                    // reassigned from spt at the start of every member-info load.
                    if (YjxTokenManager.getInstance().isTokenInvalid()) {
                        showValidDialog();
                        return;
                    }
                    if (!TextUtils.isEmpty(memberId)) {
                        // The stored choice per member is "1", "0" or "" after a load ("" means
                        // the member has not chosen yet). Only "检查化验" with no stored choice shows
                        // the authorization popup, and both answers go through updateAuthStatus.
                        // Every other case opens the tile's activity with memberId.
                        String isShowHospitalData = spt.getIsShowHospitalData(memberId);
                        if (TextUtils.isEmpty(isShowHospitalData) && "检查化验".equals(info.getTitle())) {
                            mAuthorizationPopup = new AuthorizationPopupWindow(mContext);
                            mAuthorizationPopup.setOnAuthorizationListener(new AuthorizationPopupWindow.OnAuthorizationListener() {
                                @Override
                                public void onAgree() {
                                    updateAuthStatus("1");
                                }

                                @Override
                                public void onRefuse() {
                                    updateAuthStatus("0");
                                }
                            });
                            mAuthorizationPopup.showAtActivityCenter();
                        } else {
                            Intent intent = new Intent(mContext, info.getPath());
                            intent.putExtra("memberId", memberId);
                            startActivity(intent);
                        }
                    } else {
                        mContext.showToast("患者信息获取失败");
                    }
                }
            });

            // Inflating with a parent and attachToRoot false gives the view layout params from its
            // XML, so getLayoutParams() is non-null here and only the width is overridden.
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.width = columnWidth;
            v.setLayoutParams(layoutParams);
            moduleContentLayout.addView(v);
        }
    }

    /**
     * 更新医院数据授权状态
     */
    private void updateAuthStatus(final String rightStatus) {
        // Guards against calls before mContext is set. The loading indicator and the request both
        // need the host activity.
        if (mContext == null) {
            return;
        }
        mContext.showLoading();
        // Saves the member's answer as the "hospitalDataAuth" parameter. On "status" "200" the
        // answer is cached. Otherwise the server message is shown and "0" is cached. Both paths
        // then open CheckAssayHistoryRecordActivity. A network error caches nothing and opens
        // nothing, so the popup appears again on the next tap.
        ApiRequests.updateMemberParam(memberId, "hospitalDataAuth", rightStatus, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mContext.dismissLoading();
                LogUtil.logDebug(TAG, response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.optString("status").equals("200")) {
                        spt.setIsShowHospitalData(memberId, rightStatus);
                        Intent intent = new Intent(mContext, CheckAssayHistoryRecordActivity.class);
                        intent.putExtra("memberId", memberId);
                        startActivity(intent);
                    } else {
                        mContext.showToast(jsonObject.optString("msg"));
                        spt.setIsShowHospitalData(memberId, "0");
                        Intent intent = new Intent(mContext, CheckAssayHistoryRecordActivity.class);
                        intent.putExtra("memberId", memberId);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mContext.dismissLoading();
                mContext.showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    /**
     * 展示小程序提示对话框
     */
    private void showMiniProgramTipDialog() {
        // With no selected patient, the mini program opens directly. Otherwise a confirmation
        // dialog first shows the phone, ID card and name cached by the last member-info load.
        if (TextUtils.isEmpty(spt.getTempUserId())) {
            WxMiniProgramLauncher.launchMiniProgram(getActivity());
            return;
        }
        MiniProgramTipDialog tipDialog = new MiniProgramTipDialog(mContext, spt.getTempMemberPhone(), spt.getTempIdCard(), spt.getTempMemberName());
        tipDialog .show();
        tipDialog .setClickListener(new MiniProgramTipDialog.ClickListener() {
            @Override
            public void doConfirm() {
                WxMiniProgramLauncher.launchMiniProgram(getActivity());
            }
        });
    }

    /**
     * 防止快速重复点击
     */
    public synchronized boolean isFastClick() {
        // Returns true for a click within 1000 ms of the last accepted one. Only accepted clicks
        // move lastClickTime, so a burst of taps does not extend the window. For example, after an
        // accepted tap at t=0, a tap at 600 ms is rejected and one at 1200 ms is accepted and
        // becomes the new base. Methods are synchronized on the fragment instance.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 加载照护团队列表
     */
    private void setTakenCareTeamList(List<HomeDoctorNurseBean> takeCareTeamList) {
        // Rebuilds the team row from scratch and re-derives emergencyBean. If no member has the
        // emergency role title, the field stays null and the emergency dialog has no doctor. The
        // caller passes a non-null, non-empty list.
        signTakeCareTeamContentLayout.removeAllViews();
        emergencyBean = null;
        for (HomeDoctorNurseBean info : takeCareTeamList) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_take_care_team_member_layout, signTakeCareTeamContentLayout, false);
            TextView dutyLabelTv = v.findViewById(R.id.item_team_list_duty_label_tv);
            ImageView headImg = v.findViewById(R.id.item_team_list_head_iv);
            TextView nameTv = v.findViewById(R.id.item_team_list_name_tv);
            v.setTag(info);
            nameTv.setText(info.getName());
            dutyLabelTv.setText(info.getRoleTitle());
            ImageLoader.loadUserAvatar(mContext, info.getPicUrl(), headImg);
            // Each row reads the account id from its view tag when tapped. Rows check token
            // validity and the shared fast-click window before opening PrimaryNurseActivity.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (YjxTokenManager.getInstance().isTokenInvalid()) {
                        showValidDialog();
                        return;
                    }
                    if (!isFastClick()) {
                        Intent intent = new Intent(mContext, PrimaryNurseActivity.class);
                        intent.putExtra("accountId", ((HomeDoctorNurseBean) view.getTag()).getAccountId());
                        startActivity(intent);
                    }
                }
            });
            // When several members carry this title, the last one in list order wins.
            if ("急诊医生".equals(info.getRoleTitle())) {
                emergencyBean = info;
            }
            signTakeCareTeamContentLayout.addView(v);
        }
    }

    /**
     * 获取当前用户的健康中心信息
     */
    private void getHealthCenterMemberInfo(final Boolean isCheckValid) {
        // The request carries no member id. The field is refreshed here so clicks and the
        // per-member hospital-auth key follow the currently stored temp user.
        memberId = spt.getTempUserId();
        LogUtil.logDebug(TAG, "memberId==" + memberId);
        ZxxRequests.fetchNewMemberInfo(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // These steps run for every response, even a non-"200" status. The spinner stops,
                // any deferred expiry dialog is dropped, the optional account check runs and the
                // activity badge is refreshed.
                mSwipeLayout.setRefreshing(false);
                LogUtil.logDebug(TAG, response.toString());
                needShowDialog = false;
                if (isCheckValid) {
                    checkAccountIsValid();
                }
                getCurrentActivityNums();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.optString("status");
                    // A non-"200" status only shows the "msg" text, and the header and sections
                    // keep their previous content.
                    if (status.equals("200")) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        MemberHomeBean patientHomeBean = JsonUtil.fromJson(object.toString(), MemberHomeBean.class);
                        if (patientHomeBean != null) {
                            String age = patientHomeBean.getAge();
                            headPic = patientHomeBean.getHeadPic();
                            name = patientHomeBean.getName();
                            idCard = patientHomeBean.getIdentityCard();
                            String phone = patientHomeBean.getPhone();
                            String sex = patientHomeBean.getSex();

                            // The header avatar is loaded before the cache writes that follow. The
                            // values written to spt are later read by the mini program dialog and
                            // the RongIM user info.
                            ImageLoader.loadUserAvatar(mContext, headPic, headPicImg);
                            // 用户信息存入缓存
                            spt.setTempMemberPhone(phone);
                            spt.setTempMemberName(name);
                            spt.setTempHeadPic(headPic);
                            spt.setTempMemberAge(age);
                            spt.setTempMemberSex(sex);
                            spt.setTempIdCard(idCard);
                            patientHomeNameTv.setText(name);
                            //医院数据授权状态（1：已授权，其他：未授权，空：未选择）
                            String hospitalDataAuth =patientHomeBean.getHospitalDataAuth();
                            // Normalises the server value for the tile click. "1" stays "1", any
                            // other non-empty value becomes "0", and null or empty becomes "",
                            // which makes the next "检查化验" tap show the authorization popup.
                            if (!TextUtils.isEmpty(hospitalDataAuth)) {
                                if ("1".equals(hospitalDataAuth)) {
                                    spt.setIsShowHospitalData(memberId, "1");
                                } else {
                                    spt.setIsShowHospitalData(memberId, "0");
                                }
                            } else {
                                spt.setIsShowHospitalData(memberId, "");
                            }
                            // RongIM needs a URI for the current user. When no avatar is cached, a
                            // fixed default address is used instead of an empty URI.
                            Uri headPicUri;
                            if (TextUtils.isEmpty(spt.getTempHeadPic())) {
                                headPicUri = Uri.parse("https://assets.example/avatar/default.png");
                            } else {
                                headPicUri = Uri.parse(spt.getTempHeadPic());
                            }
                            //设置融云当前用户信息
                            RongIM.getInstance().setCurrentUserInfo(new UserInfo(spt.getTempUserId(), spt.getTempMemberName(), headPicUri));
                            //疾病信息
                            List<DiseaseNameBean> diseaseNameBeanList = patientHomeBean.getDiseaseName();
                            // Collects the non-empty titles with a trailing "、" after each and the
                            // non-empty ids. The last character is then cut off, so ["A", "B"]
                            // gives "A、B、" and then "A、B". No usable titles shows "无". If the
                            // disease list itself is null, the text and every section below keep
                            // their previous state.
                            List<String> diseaseIdList = new ArrayList<>();
                            if (diseaseNameBeanList != null) {
                                StringBuffer diseaseSb = new StringBuffer();
                                for (DiseaseNameBean bean : diseaseNameBeanList) {
                                    if (bean != null) {
                                        String diseaseTitle = bean.getDiseaseTitle();
                                        if (!TextUtils.isEmpty(diseaseTitle)) {
                                            diseaseSb.append(diseaseTitle).append("、");
                                        }
                                        String diseaseId = bean.getDiseaseId();
                                        if (!TextUtils.isEmpty(diseaseId)) {
                                            diseaseIdList.add(diseaseId);
                                        }
                                    }
                                }
                                if (diseaseSb.length() > 0) {
                                    String diseaseStr = diseaseSb.toString().substring(0, diseaseSb.length() - 1);
                                    patientHomeDiseaseTv.setText(diseaseStr);
                                } else {
                                    patientHomeDiseaseTv.setText("无");
                                }
                                // Ids are matched with contains, so an id that holds a listed
                                // fragment anywhere counts. The first two fragments set both
                                // flags, so containFuMuXiId implies containDiseaseId.
                                boolean containDiseaseId = false;
                                boolean containFuMuXiId = false;
                                for (String diseaseId : diseaseIdList) {
                                    if (diseaseId.contains("Z49.201") || diseaseId.contains("54.981") ||
                                            diseaseId.contains("N19.X") || diseaseId.contains("N18")) {
                                        containDiseaseId = true;
                                    }
                                    if (diseaseId.contains("Z49.201") || diseaseId.contains("54.981")) {
                                        containFuMuXiId = true;
                                    }
                                }
                                // The two questionnaire entries exclude each other. Members
                                // matching the first two fragments get fuMuTouXiLayout, and all
                                // others get the ManXingBing evaluation entry, each with its
                                // divider.
                                if (containFuMuXiId) {
                                    fuMuTouXiLayout.setVisibility(View.VISIBLE);
                                    fumotouxi_layout_line_view.setVisibility(View.VISIBLE);
                                    ManXingBingEvaluateLayout.setVisibility(View.GONE);
                                    manxingbing_evaluate_layout_line_view.setVisibility(View.GONE);
                                } else {
                                    fuMuTouXiLayout.setVisibility(View.GONE);
                                    fumotouxi_layout_line_view.setVisibility(View.GONE);
                                    ManXingBingEvaluateLayout.setVisibility(View.VISIBLE);
                                    manxingbing_evaluate_layout_line_view.setVisibility(View.VISIBLE);
                                }
                                // A member whose ids match any of the four fragments sees the
                                // weight-and-urine pair, and every other member sees the single
                                // weight entry.
                                if (containDiseaseId) {
                                    weightUrineLayout.setVisibility(View.VISIBLE);
                                    singleWeightLayout.setVisibility(View.GONE);
                                } else {
                                    weightUrineLayout.setVisibility(View.GONE);
                                    singleWeightLayout.setVisibility(View.VISIBLE);
                                }
                            }
                            // Taken from spt rather than the bean, so it holds the value just
                            // written there.
                            headPicStr = spt.getTempHeadPic();

                            String fpRemindNumStr = patientHomeBean.getFpUserRemindPvListSize();//随访提醒数量
                            // An empty count leaves the badge as it was. Otherwise zero or less
                            // hides it and larger values show capped at "99"; for example, 150
                            // shows "99" and 7 shows "7".
                            if (!TextUtils.isEmpty(fpRemindNumStr)) {
                                int fpRemindNum = Integer.valueOf(fpRemindNumStr);
                                LogUtil.logDebug(TAG, "fpRemindNum==" + fpRemindNum);
                                if (fpRemindNum > 0) {
                                    fpRemindNumLayout.setVisibility(View.VISIBLE);
                                    if (fpRemindNum > 99) {
                                        fpRemindNumTv.setText("99");
                                    } else {
                                        fpRemindNumTv.setText("" + fpRemindNum);
                                    }
                                } else {
                                    fpRemindNumLayout.setVisibility(View.GONE);
                                }
                            }
                            patientHomeBean.getFpUserRemindPvList();//随访提醒列表

                            final List<HomeDoctorNurseBean> takeCareTeamList = patientHomeBean.getAccounts();//照护团队列表
                            // A null team list leaves the team section untouched, while an empty
                            // list hides it.
                            if (takeCareTeamList != null) {
                                if (takeCareTeamList.size() > 0) {
                                    signTakeCareTeamLayout.setVisibility(View.VISIBLE);
                                    setTakenCareTeamList(takeCareTeamList);
                                } else {
                                    signTakeCareTeamLayout.setVisibility(View.GONE);
                                }
                            }
                            //健康专员信息
                            healthOfficerBean = patientHomeBean.getNurse();
                            // Everything from here to the end of the block depends on the health
                            // officer. Without one, the IM is not connected, the group id is not
                            // set and the nurse head keeps any earlier listener.
                            if (healthOfficerBean != null) {
                                accountId = healthOfficerBean.getAccountId();
                                String nurseName = healthOfficerBean.getName();
                                String accountHeadImage = healthOfficerBean.getPicUrl();
                                // The avatar loads with the application context instead of the
                                // activity.
                                ImageLoader.loadUserAvatar(ZxxApplication.getInstance(), accountHeadImage, nurseHeadPicImg);
                                if (!TextUtils.isEmpty(nurseName)) {
                                    nurseNameTv.setText(healthOfficerBean.getName());
                                }
                                // The emergency nurse is only pushed into the RongIM user cache,
                                // with a fixed default avatar when its picture URL is null, so
                                // chats with that account show a name and picture.
                                HomeDoctorNurseBean emergencyNurse = patientHomeBean.getEmergencyNurse();
                                if (emergencyNurse != null) {
                                    String emergencyAccountId = emergencyNurse.getAccountId();
                                    String emergencyAccountHeadImage = emergencyNurse.getPicUrl();
                                    String emergencyName = emergencyNurse.getName();
                                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(emergencyAccountId, emergencyName, Uri.parse(emergencyAccountHeadImage == null ? "https://assets.example/avatar/doctor.png" : emergencyAccountHeadImage)));
                                }

                                // groupName takes the name from the same bean that supplies the
                                // patient's name. Both ids go to IMManager for its unread
                                // tracking.
                                groupId = patientHomeBean.getTargetId();//随访群组id
                                groupName = patientHomeBean.getName();//随访群组名字
                                IMManager.getInstance().setGroupId(groupId);
                                IMManager.getInstance().setAccountId(accountId);

                                // Connects only when there is an IM id and the client is not yet
                                // connected. initIMListener runs only after a connect made here
                                // succeeds, so the badge observers are attached on that path
                                // alone.
                                if (!TextUtils.isEmpty(spt.getTempImId())) {//初始化IM
                                    LogUtil.logDebug(TAG, "getHealthCenterMemberInfo---imId==" + spt.getTempImId());
                                    if (IMCenter.getInstance().getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                                        IMManager.getInstance().connect(spt.getTempImId(), new IMManager.ConnectionListener() {
                                            @Override
                                            public void connectSuccess() {
                                                OssUploadManager.getInstance().init(mContext);
                                                EventTracker.getInstance().trackEvent("im");
                                                initIMListener();
                                            }

                                            @Override
                                            public void connectFailure(RongIMClient.ConnectionErrorCode errorCode) {
                                                mContext.showToast("错误码：" + errorCode);
                                            }
                                        });
                                    }
                                } else {
                                    LogUtil.logDebug(TAG, "获取imId为空！");
                                }

                                // The health officer's account id is also stored as the temp
                                // health account id, which showAddBindView clears.
                                String healthAccountId = healthOfficerBean.getAccountId();
                                spt.setTempHealthAccountId(healthAccountId);
                                // The listener reads the healthOfficerBean field when clicked, not
                                // when it was set. After a "switch" event clears the field, a tap
                                // before the next fetch completes only shows a notice.
                                nurseHeadPicLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (healthOfficerBean == null) {
                                            mContext.showToast("该用户信息不全");
                                            return;
                                        }
                                        Intent intent = new Intent(mContext, PrimaryNurseActivity.class);
                                        intent.putExtra("accountId", healthOfficerBean.getAccountId());
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    } else {
                        mContext.showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mSwipeLayout.setRefreshing(false);
                mContext.showToast(getResources().getString(R.string.no_network));
                needShowDialog = false;
            }
        });
    }

    /**
     * 初始化IM监听器
     */
    private void initIMListener() {
        // Each observer is bound to this fragment's lifecycle and turns an IMManager LiveData
        // count into a badge. Counts above 99 show "99", and zero or less hides the badge. This
        // one drives the message badge in MainActivity.
        IMManager.getInstance().getTotalUnreadData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer unReadCount) {
                LogUtil.logDebug(TAG, "unReadCount==" + unReadCount);
                if (unReadCount > 0) {
                    mContext.msgCountlayout.setVisibility(View.VISIBLE);
                    if (unReadCount > 99) {
                        mContext.msgUnreadTv.setText("99");
                    } else {
                        mContext.msgUnreadTv.setText("" + unReadCount);
                    }
                } else {
                    mContext.msgCountlayout.setVisibility(View.GONE);
                }
            }
        });
        // On a kicked-offline signal, the flag is cleared first so a later emission does not
        // repeat the logout, and then RongIM logs out.
        IMManager.getInstance().getKickedOfflineData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean kickedOffline) {
                if (kickedOffline) {
                    LogUtil.logDebug(TAG, "Log out.");
                    IMManager.getInstance().clearKickedOffline();
                    RongIM.getInstance().logout();
                }
            }
        });
        // Unread private messages drive the badge on the health officer's head.
        IMManager.getInstance().getPrivateUnreadData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer unReadCount) {
                LogUtil.logDebug(TAG, "healthNurseUnreadNumsTv==" + unReadCount);
                if (unReadCount > 0) {
                    healthNurseUnreadMsgLayout.setVisibility(View.VISIBLE);
                    if (unReadCount > 99) {
                        healthNurseUnreadNumsTv.setText("99");
                    } else {
                        healthNurseUnreadNumsTv.setText("" + unReadCount);
                    }
                } else {
                    healthNurseUnreadMsgLayout.setVisibility(View.GONE);
                }
            }
        });
        // Unread group messages drive the badge on the follow-up group entry.
        IMManager.getInstance().getGroupUnreadData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer unReadCount) {
                LogUtil.logDebug(TAG, "healthNurseUnreadNumsTv==" + unReadCount);
                if (unReadCount > 0) {
                    fpGroupNumLayout.setVisibility(View.VISIBLE);
                    if (unReadCount > 99) {
                        fpGroupUnreadNumsTv.setText("99");
                    } else {
                        fpGroupUnreadNumsTv.setText("" + unReadCount);
                    }
                } else {
                    fpGroupNumLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getCurrentActivityNums() {
        final String status = "current";
        // Asks for the first page of "current" activities with a page size of 100 and uses the
        // total from the response for the badge. The total is capped at "99" on screen.
        ApiRequests.listMemberActivities(status, 1, 100, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                try {
                    JSONObject object = new JSONObject(response.toString());
                    // getString throws when "msg" or "status" is missing. The catch then skips the
                    // badge update, so the badge keeps its old state, as it also does on a network
                    // error.
                    String msg = object.getString("msg");
                    String stauts = object.getString("status");

                    if (stauts.equals("200")) {
                        JSONObject data = object.getJSONObject("data");
                        ActivityRecordListDataBean dataBean = JsonUtil.fromJson(data.toString(), ActivityRecordListDataBean.class);
                        int currentActivityRemindNum = dataBean.getTotal();
                        LogUtil.logDebug(TAG, "currentActivityRemindNum==" + currentActivityRemindNum);
                        if (currentActivityRemindNum > 0) {
                            currentActivityNumLayout.setVisibility(View.VISIBLE);
                            if (currentActivityRemindNum > 99) {
                                currentActivityNumTv.setText("99");
                            } else {
                                currentActivityNumTv.setText("" + currentActivityRemindNum);
                            }
                        } else {
                            currentActivityNumLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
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
     * 提交急救通知
     */
    private void submitEmergeNotice() {
        mContext.showLoading();
        ZxxRequests.callEmergencyCenter(spt.getTempUserId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, "submitEmergeNotice==" + response.toString());
                mContext.dismissLoading();
                try {
                    JSONObject object = new JSONObject(response.toString());
                    String msg = object.optString("msg");
                    if (object.getString("status").equals("200")) {
                        Intent intent = new Intent(mContext, SubmitEmergeSuccessActivity.class);
                        startActivity(intent);
                    } else if (!TextUtils.isEmpty(msg)) {
                        mContext.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mContext.dismissLoading();
                mContext.showToast("网络错误,请重试");
            }
        });
    }

    @OnClick({R.id.chat_nurse_img, R.id.sign_fp_remind_btn_Layout, R.id.fp_group_msg_parent_layout,
            R.id.blood_sugar_layout, R.id.blood_pressure_record_layout, R.id.patient_group_layout, R.id.sign_patient_info_photo_img, R.id.activity_patient_base_info_tv,
            R.id.equipment_test_report_layout, R.id.live_bbs_layout, R.id.study_video_layout,
            R.id.blood_measure_layout, R.id.huawei_wear_measure_layout, R.id.sugar_measure_layout,
            R.id.health_conclusion_layout, R.id.chronic_disease_day_evaluate_layout, R.id.fumotouxi_layout,
            R.id.member_group_activity_layout, R.id.weight_record_layout, R.id.urine_record_layout, R.id.fab, R.id.single_weight_layout,R.id.fish_bone_rel})
    public void onClick(View view) {
        // The token check guards every id in the list, including the emergency button and the chat
        // entries.
        if (YjxTokenManager.getInstance().isTokenInvalid()) {
            showValidDialog();
            return;
        }
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.study_video_layout://学习视频
                intent.setClass(mContext, StudyVideoActivity.class);
                startActivity(intent);
                break;
            // Both weight entries open the same record list with the same item id, title and unit.
            // Only one of them is visible at a time, depending on the disease ids.
            case R.id.single_weight_layout:
            case R.id.weight_record_layout://体重记录
                intent.setClass(mContext, BaseBodyInfoItemRecordListActivity.class);
                intent.putExtra("itemId", "78");
                intent.putExtra("title", "体重");
                intent.putExtra("unit", "kg");
                intent.putExtra("memberId", memberId);
                startActivity(intent);
                break;
            case R.id.urine_record_layout://尿量记录
                intent.setClass(mContext, BaseBodyInfoItemRecordListActivity.class);
                // Same record list as weight, with a different item id, title "尿量" and unit "ml".
                intent.putExtra("itemId", "14470");
                intent.putExtra("title", "尿量");
                intent.putExtra("unit", "ml");
                intent.putExtra("memberId", memberId);
                startActivity(intent);
                break;
            case R.id.member_group_activity_layout://自建活动
                intent.setClass(mContext, ActivityRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.fumotouxi_layout:
                // Opens the questionnaire screen with the code "fmtxczb". The ManXingBing entry
                // below uses the same activity with the code "mxbhzrcpg".
                intent.setClass(mContext, FpQuestionnaireWriteActivity.class);
                intent.putExtra("memberId", memberId);
                intent.putExtra("code", "fmtxczb");
                startActivity(intent);
                break;
            case R.id.health_conclusion_layout://健康总结
                intent.setClass(mContext, HealthConclusionActivity.class);
                intent.putExtra("memberId", memberId);
                intent.putExtra("type", "look");
                startActivity(intent);
                break;
            case R.id.chronic_disease_day_evaluate_layout://慢性病日常评估
                intent.setClass(mContext, FpQuestionnaireWriteActivity.class);
                intent.putExtra("memberId", memberId);
                intent.putExtra("code", "mxbhzrcpg");//慢性病患者日常评估
                startActivity(intent);
                break;
            case R.id.blood_measure_layout://血压测量
                intent.setClass(mContext, BloodPressureActivity.class);
                startActivity(intent);
                break;
            case R.id.huawei_wear_measure_layout://华为手表测量
                intent.setClass(mContext, HuaWeiWearActivity.class);
                intent.putExtra("memberId", memberId);
                startActivity(intent);
                break;
            case R.id.blood_pressure_record_layout://血压记录
                intent.setClass(mContext, BloodPressureRecordListActivity.class);
                intent.putExtra("memberId", memberId);
                startActivity(intent);
                break;
            case R.id.sugar_measure_layout://血糖测量
                intent.setClass(mContext, BloodSugarActivity.class);
                startActivity(intent);
                break;
            case R.id.blood_sugar_layout://血糖测量记录
                intent.setClass(mContext, BloodSugarRecordListActivity.class);
                intent.putExtra("memberId", memberId);
                startActivity(intent);
                break;
            case R.id.equipment_test_report_layout://检验检查报告单
                intent.setClass(mContext, EquipmentTestReportRecordListActivity.class);
                intent.putExtra("idCard", idCard);
                startActivity(intent);
                break;
            case R.id.live_bbs_layout://直播
                intent.setClass(mContext, LiveBBSActivity.class);
                startActivity(intent);
                break;
            case R.id.sign_patient_info_photo_img://头像
                intent.setClass(mContext, EditorOrLookPhotoActivity.class);
                // The photo screen gets a one-element list. Its bean has a path only when an
                // avatar is cached, so an empty bean means there is no photo yet.
                ArrayList<FishBonePhotoBean> photoList = new ArrayList<>();
                FishBonePhotoBean photoBean = new FishBonePhotoBean();
                if (!TextUtils.isEmpty(headPicStr)) {
                    photoBean.setAttachmentPath(headPicStr);
                }
                photoList.add(photoBean);
                intent.putExtra("memberId", memberId);
                intent.putExtra("show_list", photoList);
                intent.putExtra("editorLookFlag", "editor");
                startActivity(intent);
                break;
            case R.id.patient_group_layout://病区聊天（群会话列表）
                String pkgName = mContext.getPackageName();
                Uri uri = Uri.parse("rong://" + pkgName).buildUpon()
                        .appendPath("wardconversationlist")
                        .appendQueryParameter("type",
                                Conversation.ConversationType.GROUP.getName()).build();
                Intent intentChat = new Intent(Intent.ACTION_VIEW, uri);
                intentChat.setPackage(pkgName);
                startActivity(intentChat);
                break;
            case R.id.activity_patient_base_info_tv://患者基本信息-编辑
                intent.setClass(mContext, MemberBaseInfoActivity.class);
                intent.putExtra("memberId", memberId);
                startActivity(intent);
                break;
            case R.id.chat_nurse_img://点击咨询健康专员
                // The officer's account id must be present. Before opening the private chat, the
                // RongIM user cache is refreshed with the name and avatar, using a fixed default
                // address when the picture URL is null, so the chat header shows them. When not
                // connected, the same steps run after a successful connect.
                if (!isFastClick()) {
                    if (healthOfficerBean != null) {
                        if (healthOfficerBean.getAccountId() != null) {
                            //IM已连接时刷新用户信息并进入私聊
                            if (IMCenter.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                                RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(healthOfficerBean.getAccountId(), healthOfficerBean.getName(), Uri.parse(healthOfficerBean.getPicUrl() == null ? "https://assets.example/avatar/default.png" : healthOfficerBean.getPicUrl())));
                                RongIM.getInstance().startPrivateChat(mContext, healthOfficerBean.getAccountId(), healthOfficerBean.getName());
                            } else {
                                IMManager.getInstance().connect(spt.getTempImId(), new IMManager.ConnectionListener() {
                                    @Override
                                    public void connectSuccess() {
                                        OssUploadManager.getInstance().init(mContext);
                                        EventTracker.getInstance().trackEvent("im");
                                        RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(healthOfficerBean.getAccountId(), healthOfficerBean.getName(), Uri.parse(healthOfficerBean.getPicUrl() == null ? "https://assets.example/avatar/default.png" : healthOfficerBean.getPicUrl())));
                                        RongIM.getInstance().startPrivateChat(mContext, healthOfficerBean.getAccountId(), healthOfficerBean.getName());
                                    }

                                    @Override
                                    public void connectFailure(RongIMClient.ConnectionErrorCode errorCode) {
                                        mContext.showToast("错误码：" + errorCode);
                                    }
                                });
                            }
                        } else {
                            mContext.showToast("该用户信息不全");
                        }
                    } else {
                        mContext.showToast("该用户信息不全");
                    }
                }
                break;
            case R.id.sign_fp_remind_btn_Layout://随访提醒详情
                intent.setClass(mContext, SignFpRemindListActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("memberId", memberId);
                startActivity(intent);
                break;
            case R.id.fp_group_msg_parent_layout://进入随访小组聊天
                if (!isFastClick()) {
                    // groupId is empty until a member-info load with a health officer, so the user
                    // is asked to refresh. startGroupChat would throw on an empty id.
                    if (!TextUtils.isEmpty(groupId)) {
                        startGroupChat(getActivity(), groupId, groupName);
                    } else {
                        mContext.showToast("群组id获取失败，请刷新当前界面");
                    }
                }
                break;
            case R.id.fab://电话急救按钮
                // The emergency dialog opens even when emergencyBean is null. Its call options
                // then only dismiss it.
                showEmergencyDialog(mContext);
                break;
            case R.id.fish_bone_rel://鱼骨图
                intent.setClass(mContext, MyFishboneDiagramActivity.class);
                intent.putExtra("memberId", memberId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Nothing is released here because mView and its bound views are kept for reuse by the
        // next onCreateView.
        super.onDestroyView();
        LogUtil.logDebug(TAG, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        // Ends the IM session and unregisters from EventBus. This pairs with the single
        // registration in the first onCreateView.
        super.onDestroy();
        LogUtil.logDebug(TAG, "onDestroy");
        RongIM.getInstance().logout();
        EventBus.getDefault().unregister(this);
    }

    // 收到刷新患者首页信息的消息
    public void onEventMainThread(RefreshPatientHomeDataEvent event) {
        // The greenrobot EventBus calls onEventMainThread methods on the main thread. This refresh
        // reloads member info without the account check.
        if ("refresh".equals(event.getMsg())) {
            getHealthCenterMemberInfo(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //"页面名称"与 onPageStart的参数保持一致。
        MobclickAgent.onPageEnd("健康中心");
    }

    @Override
    public void onResume() {
        super.onResume();
        //"页面名称"与 onPageStart的参数保持一致。
        MobclickAgent.onPageStart("健康中心");
        // Shows an expiry dialog that arrived while the fragment was not resumed. showValidDialog
        // clears the flag.
        if (needShowDialog) {
            showValidDialog();
        }
    }

    /**
     * 急诊医生提示框
     */
    public void showEmergencyDialog(Context context) {
        // The dialog is built with the current emergencyBean. Each call option checks the token,
        // reads its bean at click time and splits the stored phone string on "、" into a pick list;
        // for example, "a、b" gives two entries. The chosen number goes through
        // requestCallPhoneAuthor. A null bean just dismisses the dialog, and an empty phone string
        // shows a notice and leaves it open.
        final FbDialog fBdialog = new FbDialog(context, emergencyBean);
        fBdialog.show();
        fBdialog.setClickListener(new FbDialog.ClickListenerInterface() {
            @Override
            public void callEmergencyDoctorPhone() {
                // An invalid token returns before dismiss, so the expiry dialog opens on top of
                // this one.
                if (YjxTokenManager.getInstance().isTokenInvalid()) {
                    showValidDialog();
                    return;
                }
                if (emergencyBean != null) {
                    String notes = emergencyBean.getEmergencyPhone();
                    if (TextUtils.isEmpty(notes)) {
                        PopDialog.showTextDialog(context, "温馨提示", "急诊医生暂未设置紧急联系电话，无法进行电话联系");
                        return;
                    }
                    String[] notesList = notes.split("、");
                    PopDialog.showListDialog(getActivity(), "紧急联系电话", notesList, new PopDialog.DialogItemClickListener() {
                        @Override
                        public void confirm(String phone) {
                            requestCallPhoneAuthor(phone);
                        }
                    });
                }
                fBdialog.dismiss();
            }

            @Override
            public void callHealthOfferPhone() {
                if (YjxTokenManager.getInstance().isTokenInvalid()) {
                    showValidDialog();
                    return;
                }
                // Same flow as the emergency doctor option, using the health officer's emergency
                // phone and its own notice text.
                if (healthOfficerBean != null) {
                    String notes = healthOfficerBean.getEmergencyPhone();
                    if (TextUtils.isEmpty(notes)) {
                        PopDialog.showTextDialog(context, "温馨提示", "健康责任人暂未设置紧急联系电话，无法进行电话联系");
                        return;
                    }
                    String[] notesList = notes.split("、");
                    PopDialog.showListDialog(getActivity(), "紧急联系电话", notesList, new PopDialog.DialogItemClickListener() {
                        @Override
                        public void confirm(String phone) {
                            requestCallPhoneAuthor(phone);
                        }
                    });
                }
                fBdialog.dismiss();
            }

            @Override
            public void doCancel() {
                fBdialog.dismiss();
            }
        });
    }

    /**
     * 启动随访群组聊天界面
     *
     * @param title         标题
     */
    public void startGroupChat(Context context, String targetGroupId, String title) {
        // Throws IllegalArgumentException on a null context or an empty group id, so callers check
        // groupId first.
        if (context == null || TextUtils.isEmpty(targetGroupId))
            throw new IllegalArgumentException();

        if (RongIM.getInstance() == null)
            throw new ExceptionInInitializerError("RongCloud SDK not init");

        String packageName = context.getApplicationInfo().packageName;
        Uri uri = Uri.parse("rong://" + packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.GROUP.getName().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetGroupId)
                .appendQueryParameter("title", title).build();

        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public void onEventMainThread(HealthCenterMsgEvent event) {
        LogUtil.logDebug(TAG, "event.getMsg=" + event.getMsg());
        // "refresh" repeats the pull-to-refresh branch. It reloads the stored member with the
        // account check, or picks an account when none is stored.
        if ("refresh".equals(event.getMsg())) {
            if (!TextUtils.isEmpty(spt.getTempUserId())) {
                showMemberInfoView();
                getHealthCenterMemberInfo(true);
            } else {
                getAccountListTopMember();
            }
        } else if ("switch".equals(event.getMsg())) {
            // "switch" clears both staff beans and logs out of the IM so nothing from the previous
            // member is reused. It scrolls to the top and reloads without the account check.
            // Because the logout leaves the IM disconnected, the load then reconnects with the new
            // IM id.
            emergencyBean = null;
            healthOfficerBean = null;
            RongIM.getInstance().logout();

            scrollview.scrollTo(0, 0);
            showMemberInfoView();
            mSwipeLayout.setRefreshing(true);
            EventTracker.getInstance().trackEvent("open");
            getHealthCenterMemberInfo(false);
        } else if ("del".equals(event.getMsg())) {
            String delMemberId = event.getMemberId();
            // Only a deletion of the member shown right now causes a reselection from the account
            // list. Deleting any other account is ignored.
            if (!TextUtils.isEmpty(delMemberId) && delMemberId.equals(spt.getTempUserId())) {
                getAccountListTopMember();
            }
        } else if ("failure_token_valid".equals(event.getMsg())) {
            // On token expiry the dialog is shown now if the view exists and the fragment is
            // resumed. If it is attached but not visible, the dialog is deferred to onResume. A
            // detached fragment drops the event.
            mSwipeLayout.setRefreshing(false);
            if (getContext() != null && isAdded()) {
                if (getView() != null && isResumed()) {
                    showValidDialog();
                } else {
                    needShowDialog = true;
                }
            }
        }
    }

    public void onEventMainThread(SendBloodMsgEvent event) {
        if("sendMsg".equals(event.getMsg())){
            event.getTestNo();
            event.getTitle();
            event.getContent();
            event.getStatus();

            //暂不显示在健康提醒里面
        }
    }

    public void onEventMainThread(SendUseDrugMsgEvent event) {
        if("sendMsg".equals(event.getMsg())){
            event.getId();
            event.getTitle();
            event.getContent();

            //暂不显示在健康提醒里面
        }
    }

    //重新选择患者弹窗
    private void showValidDialog() {
       // Offers the account list to choose a patient again; both buttons close the dialog.
       // Clearing needShowDialog here stops onResume from showing the dialog a second time.
       SimpleSelectDialog selectDialog = new SimpleSelectDialog(mContext, "当前患者登录已经过期，请重新选择患者", "去选择", "取消");
       selectDialog.show();
       selectDialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
           @Override
           public void doConfirm() {
               Intent intent = new Intent(mContext, YJXAccountListActivity.class);
               startActivity(intent);
               selectDialog.dismiss();
           }
           @Override
           public void doCancel() {
               selectDialog.dismiss();
           }
       });
       needShowDialog = false;
    }
}
