/*
 * Shows the home screen: a weather banner, a step-count header, and a paged, pull-to-refresh list
 * of health articles. onCreateView inflates the layout only once per fragment instance, registers
 * for EventBus events, binds views and runs initView, which wires the header, adapter, refresh and
 * load-more actions, and the weather flow. Articles flow from getData through a 100 ms delayed
 * post into loadNewsList, which drops stale replies by comparing a captured generation number.
 * Weather runs from a location permission through initMapLocation to an area code, then
 * getWeatherInfo and setWeatherImg. Step data is uploaded through uploadTodaySteps and
 * uploadPendingSteps, and the server's count is written to the local StepEntity table and the
 * header; flags set before opening system settings are consumed in onResume.
 */
package com.taldedex.zxx.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapsInitializer;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.activity.HomeHealthStepActivity;
import com.taldedex.zxx.activity.MainActivity;
import com.taldedex.zxx.activity.SearchArticleActivity;
import com.taldedex.zxx.adapter.HealthConsultAdapter;
import com.taldedex.zxx.api.BackgroundExecutor;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.AMapLocationUtils;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.HealthConsultBean;
import com.taldedex.zxx.entity.HealthConsultDataBean;
import com.taldedex.zxx.entity.StepStatisticalDiagramDataBean;
import com.taldedex.zxx.entity.WeatherInfoBean;
import com.taldedex.zxx.entity.WeatherInfoDataBean;
import com.taldedex.zxx.eventbus.UpdateHomeStepCalEvent;
import com.taldedex.zxx.eventbus.UpdateItemCountEvent;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.service.StepEntity;
import com.taldedex.zxx.service.StepService;
import com.taldedex.zxx.utils.AppUtils;
import com.taldedex.zxx.utils.DbManager;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.SensorUtils;
import com.taldedex.zxx.utils.Utils;
import com.taldedex.zxx.utils.WeatherEnuNewConstant;
import com.taldedex.zxx.utils.voiceutils.NetworkChecker;
import com.taldedex.zxx.view.PopDialog;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeFragment extends Fragment {
    private static final String TAG = "HomeFragment---";
    /**
     * Set by openAppDetailSettings and cleared in onResume after the post-settings re-check.
     */
    public Boolean isGoSettingFlag = false;//跳转系统应用设置界面标志位
    /**
     * Set to true only by onSettingsResult when the settings screen launched through
     * settingsLauncher returns, and reset to false by openAppDetailSettings. onResume re-checks
     * permissions only when this flag and isGoSettingFlag are both true, so an ordinary resume
     * skips that work.
     */
    public Boolean isGoSettingBackFlag = false;//由系统的应用设置界面返回标志位
    /**
     * Padded by the status bar height in initView, and its background is replaced by the weather
     * background drawable in setWeatherImg.
     */
    @BindView(R.id.home_new_top_layout)
    LinearLayout mHomeToplayout;
    @BindView(R.id.home_new_weather_layout)//整个天气布局
            RelativeLayout mWeatherLayout;
    @BindView(R.id.empty)
    ImageView mEmptyView;
    @BindView(R.id.network)
    ImageView mNoNetWorkView;
    @BindView(R.id.weather_start_location_img)
    ImageView mWeatherStartLocationImg;
    /**
     * Shows the weather status text, such as the permission prompt or the loading message, and is
     * also a click target in onClick that asks for location permission.
     */
    @BindView(R.id.request_weather_location_author_btn)
    TextView mWeatherDesTv;
    @BindView(R.id.weather_place_tv)//地址
            TextView mWeatherPlaceTv;
    @BindView(R.id.weather_condition_tv)//天气类型
            TextView mWeatherConditionTv;
    @BindView(R.id.weather_quality_nums_tv)//湿度
            TextView mWeatherQualityNumTv;
    @BindView(R.id.degrees_tv)//温度
            TextView mWeatherDegreesTv;
    @BindView(R.id.weather_quality_tv)//空气湿度
            TextView mWeatherQualityTv;
    @BindView(R.id.weather_condition_img)//天气标识
            ImageView mWeatherConditionImgTv;
    /**
     * Set when the user picks "去设置" in the location denial dialog and cleared by "取消". After
     * returning from settings, onResume starts location if the permission is now granted and then
     * clears this flag.
     */
    private boolean startLocationFlag = false;
    /**
     * Same role as startLocationFlag but for the activity recognition permission: it tells
     * onResume to re-check that permission and start the step service after a settings round trip.
     */
    private boolean startHealthSportFlag = false;
    /**
     * Holds the last error code passed to the location failure callback.
     */
    private int errLocationCode = 0;
    /**
     * Gates load-more. It is cleared by the refresh action and set to true once a page response
     * carrying a non-null result list arrives, so scrolling to the end does nothing until at least
     * one page has loaded.
     */
    private boolean isFlag = false;
    /**
     * Number of articles requested per page, sent with every listIndexNews call.
     */
    private int pageSize = 10;
    /**
     * Total page count reported by the server in the last accepted page response; loadNewsList
     * compares page against it to decide when to call UnShowNoMore.
     */
    private int pages;
    /**
     * One-based page index. It is reset to 1 on refresh, incremented before a load-more request,
     * and decremented again when a later page fails, so the next load-more retries the same page.
     */
    private int page = 1;
    /**
     * Advanced by every refresh; answers to requests sent before the latest refresh are dropped.
     */
    private int requestGeneration = 0;
    /**
     * Looked up with findViewById in initView rather than through a binding annotation, so it is
     * null until initView has run.
     */
    RefreshRecyclerView mRecyclerView;
    private HealthConsultAdapter mAdapter;
    private SharedPreferenceUtil spt;
    /**
     * Created in initView and used by getData for its delayed post, so getData must not be called
     * before initView.
     */
    private Handler mHandler;
    //运动识别权限名称
    private String recognitionPermissionNameString = "身体活动";
    /**
     * Last known total step count. It is written by updateStep, sent by uploadTodaySteps, and
     * reused by updateStepCalFromWeight to recompute calories when the weight changes.
     */
    private int step;//汇总步数
    /**
     * Button inside the header that asks for the activity recognition permission. It is shown only
     * while that permission is missing on Android 10 and above, and hidden once the step service
     * is started.
     */
    private TextView requestHealthSportAuthorTv;
    /**
     * Step header view. It is added to the adapter when the user is logged in and the device has a
     * step counter, and removed otherwise, so code reading its children assumes initView has
     * inflated it.
     */
    private View headView;

    /**
     * Registered in a field initializer, which runs during construction, before the fragment is
     * created, so the launcher is ready before any click can use it. Its callback records only
     * that settings has returned; the result code is not read.
     */
    private ActivityResultLauncher<Intent> settingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSettingsResult);

    /**
     * Cached root view. Later onCreateView calls return it unchanged, so inflation, view binding,
     * EventBus registration and initView each happen once per fragment instance, not once per view
     * creation.
     */
    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (mView == null) {
            LogUtil.logDebug(TAG, "HomeFragment--onCreateView--mView == null");
            mView = inflater.inflate(R.layout.fragment_home_new_layout, container, false);
            //接收文章或文章详情回传过来的阅读数，好点赞和评论数
            EventBus.getDefault().register(this);
            ButterKnife.bind(this, mView);
            spt = ZxxApplication.getInstance().getSpUtil();
            initView(mView);
        }
        LogUtil.logDebug(TAG, "HomeFragment--onCreateView");
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.logDebug(TAG, "onDestroy");
        // Matches the single registration made when the view was first inflated; unregistering
        // here instead of in onDestroyView fits the cached view, which outlives view destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.logDebug(TAG, "onDestroyView");
    }

    //接收文章或文章详情回传过来的阅读数EventBus
    public void onEventMainThread(UpdateItemCountEvent event) {
        // The greenrobot EventBus delivers methods named onEventMainThread on the main thread, so
        // the adapter can be touched directly. Only events whose type is "homeFrag" are handled,
        // and only the read count is applied; praise and comment counts are just logged.
        LogUtil.logDebug(TAG, "UpdateItemCountEvent==" + event.getType() + "vote=" + event.getPraise() + "reading==" + event.getReading() + "comment==" + event.getComment());
        if ("homeFrag".equals(event.getType())) {
            // The event carries an adapter position that counts the header row, and -1 means there
            // is no item to update.
            int position = event.getPosition();
            if (position != -1) {
                int index = position;
                // Converts the adapter position to a data-list index. For example, with the header
                // shown, position 3 maps to data item 2, while notifyItemChanged still gets the
                // adapter position 3.
                if (mAdapter.isHasHeader()) {
                    index--;
                }
                HealthConsultBean item = mAdapter.getDataList().get(index);
                if (!TextUtils.isEmpty(event.getReading())) {
                    item.setViewNum(event.getReading());
                }
                mAdapter.notifyItemChanged(position);
            }
        }
    }

    //获取状态
    private void fetchStatusAndRequestLocation() {
        // Asks the server for a status and prompts for location permission only when the reply has
        // result "200", model.status "1", and more than a day has passed since the stored
        // timestamp. A missing "model" object makes getJSONObject throw a JSONException, which is
        // logged. Network failures are ignored.
        ZxxRequests.fetchVersion(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String result = jsonObject.getString("result");
                    if (!"200".equals(result)) {
                        return;
                    }
                    JSONObject modelJson = jsonObject.getJSONObject("model");
                    if (modelJson == null) return;
                    String status = modelJson.optString("status");
                    if (!"1".equals(status)) {
                        return;
                    }
                    //时间值,判断小于一天就不重复请求定位
                    long mLongValue = spt.getLocationLongValue();
                    long currentTimeMills = System.currentTimeMillis();
                    if (currentTimeMills - mLongValue <= 86400000) {
                        return;
                    }
                    // The timestamp is stored before the permission request, so a denial still
                    // blocks another prompt for the next 24 hours.
                    spt.setLocationLongValue(System.currentTimeMillis());
                    requestLocationAuthor();
                } catch (JSONException e) {
                    LogUtil.logErrorWithCaller(TAG, "fetchStatusAndRequestLocation error: " + e.getMessage());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    //获取应用详情页面intent
    private void openAppDetailSettings(Context context) {
        // Sets isGoSettingFlag and clears isGoSettingBackFlag, so onResume waits for
        // onSettingsResult before re-checking any permission. The intent goes through
        // settingsLauncher, not startActivity, so that the return is reported.
        isGoSettingFlag = true;
        isGoSettingBackFlag = false;
        Intent localIntent = new Intent();
        // SDK 9 and above use the app-details settings action with a "package:" URI for this app.
        // Older levels open the settings app's InstalledAppDetails component directly, with the
        // package name as an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.parse("package:" + context.getPackageName()));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName",
                    context.getPackageName());
        }
        settingsLauncher.launch(localIntent);
    }

    //登录检测位置
    private void uploadLoginLocation(AMapLocation location) {
        // Sends the location to the server for the login check. The response is only logged and
        // errors are ignored, so the upload has no effect on the UI. It is called only from the
        // location callback, and only while logged in.
        ZxxRequests.uploadLoginLocation(location, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Reads the platform's status_bar_height dimension by name. When that lookup returns 0, it
     * falls back to 24 dp converted to pixels; for example, at a display density of 3.0 it returns
     * 72 px.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        } else {
            int defaultValue = 24;  // 默认状态栏高度24dp
            result = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, defaultValue,
                    context.getResources().getDisplayMetrics());
        }
        return result;
    }

    //根据位置获取天气
    private void getWeatherInfo(String adCode) {
        // Takes the area code from the location callback. On result "200" it hides the location
        // image, shows the weather layout and fills it from the first live entry. A non-200
        // result, any exception in the handler, and a network error all end in the same state: a
        // toast, the failure icon shown, and the weather layout hidden.
        ZxxRequests.fetchWeather(adCode, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String message = jsonObject.optString("mes");
                    String result = jsonObject.optString("result");
                    if (result.equals("200")) { //返回码为200,请求成功

                        mWeatherStartLocationImg.setVisibility(View.GONE);
                        mWeatherLayout.setVisibility(View.VISIBLE);
                        JSONObject modelJson = jsonObject.getJSONObject("model");
                        WeatherInfoDataBean weatherBean = JsonUtil.fromJson(modelJson.toString(), WeatherInfoDataBean.class);
                        if (weatherBean != null) {
                            List<WeatherInfoBean> lives = weatherBean.getLives();
                            if (lives != null && lives.size() > 0) {
                                // Only the first entry of lives is shown; an empty or null list
                                // leaves the layout visible but unfilled.
                                WeatherInfoBean liveWeatherBean = lives.get(0);
                                String temperature = liveWeatherBean.getTemperature();//温度
                                String city = liveWeatherBean.getCity();//城市
                                // The condition text and the icon key both come from getWeather,
                                // so the condition label and the icon always describe the same
                                // weather value.
                                String humidity_condition = liveWeatherBean.getWeather();//天气状况
                                String humidity = liveWeatherBean.getHumidity();//湿度
                                String weather_condition = liveWeatherBean.getWeather();//天气类型

                                mWeatherPlaceTv.setText(city);
                                mWeatherConditionTv.setText(humidity_condition);
                                mWeatherQualityNumTv.setText(humidity);
                                mWeatherDegreesTv.setText(temperature + "°");
                                mWeatherQualityTv.setText("空气湿度");
                                // Runs inside the try, so a missing drawable thrown from
                                // setWeatherImg is caught below and ends in the failure display.
                                setWeatherImg(weather_condition);
                            }
                        }
                    } else {
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).showToast("获取天气失败,请重试");
                        }
                        mWeatherStartLocationImg.setVisibility(View.VISIBLE);
                        mWeatherLayout.setVisibility(View.GONE);
                        mWeatherStartLocationImg.setImageDrawable(getResources().getDrawable(R.drawable.location_failure_icon));
                        LogUtil.logDebug(TAG, "天气获取失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).showToast("获取天气失败,请重试");
                    }
                    mWeatherStartLocationImg.setVisibility(View.VISIBLE);
                    mWeatherLayout.setVisibility(View.GONE);
                    mWeatherStartLocationImg.setImageDrawable(getResources().getDrawable(R.drawable.location_failure_icon));
                    LogUtil.logDebug(TAG, "天气获取失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showToast("获取天气失败,请重试");
                }
                mWeatherStartLocationImg.setVisibility(View.VISIBLE);
                mWeatherLayout.setVisibility(View.GONE);
                mWeatherStartLocationImg.setImageDrawable(getResources().getDrawable(R.drawable.location_failure_icon));
                LogUtil.logDebug(TAG, "天气获取失败");
            }
        });
    }

    //调用定位服务获取定位信息展示天气
    private void initMapLocation() {
        // Both privacy flags are set on every call, before the shared location helper is fetched
        // and started.
        MapsInitializer.updatePrivacyShow(ZxxApplication.getInstance(), true, true);
        MapsInitializer.updatePrivacyAgree(ZxxApplication.getInstance(), true);
        AMapLocationUtils locationHelper = AMapLocationUtils.getInstance(ZxxApplication.getInstance());
        locationHelper.startLocation();
        // Each call installs a new listener on the instance returned by getInstance, so the most
        // recent call's callbacks are the ones this fragment sets.
        locationHelper.setMapLocationListener(new AMapLocationUtils.MapLocationListener() {
            @Override
            public void callBackFailureLocationListener(int errCode) {
                // On failure, the weather layout is replaced by the location image and the "暂无天气"
                // text. Code 12 picks the no-location icon, and every other code, 4 included,
                // picks the failure icon.
                errLocationCode = errCode;
                mWeatherStartLocationImg.setVisibility(View.VISIBLE);
                mWeatherDesTv.setVisibility(View.VISIBLE);
                mWeatherDesTv.setText("暂无天气");
                mWeatherLayout.setVisibility(View.GONE);
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showToast("获取天气失败,请重试");
                }
                if (errCode == 12) {
                    mWeatherStartLocationImg.setImageDrawable(getResources().getDrawable(R.drawable.no_location_icon));
                } else if (errCode == 4) {
                    mWeatherStartLocationImg.setImageDrawable(getResources().getDrawable(R.drawable.location_failure_icon));
                } else {
                    mWeatherStartLocationImg.setImageDrawable(getResources().getDrawable(R.drawable.location_failure_icon));
                }
                LogUtil.logDebug(TAG, "errCode--" + errCode);
            }

            @Override
            public void callBackSuccessLocationListener(String adcode) {
                LogUtil.logDebug(TAG, "adcode--" + adcode);
                spt.setAdCode(adcode);
                getWeatherInfo(adcode);
                mWeatherDesTv.setVisibility(View.GONE);
            }

            @Override
            public void callBackSuccessLocationListener2(AMapLocation mapLocation) {//回传定位信息给后台检测登录
                // The location is uploaded only for a logged-in user; the weather display does not
                // depend on this.
                if (spt.getIsLogin()) {//登录后已授权定位才行
                    uploadLoginLocation(mapLocation);
                }
            }
        });
    }

    //初始化view
    private void initView(View mRootView) {
        //必须要获取ActivityRecognition权限之后才能实现运动计数功能
        recognitionPermissionNameString = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? "身体活动" : "健身运动";

        // Adds the status bar height both as top padding and to the layout's height, so the
        // content keeps its original height below the bar. For example, a 200 px layout with a 72
        // px bar becomes 272 px tall with 72 px of padding.
        if (getActivity() instanceof MainActivity) {//设置上边距
            int statusBarHeight = getStatusBarHeight(getActivity());
            mHomeToplayout.setPadding(0, statusBarHeight, 0, 0);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHomeToplayout.getLayoutParams();
            params.height += statusBarHeight;
            mHomeToplayout.setLayoutParams(params);
        }
        // Built without a Looper argument, so it binds to the looper of the calling thread; here
        // that is the main thread, where getData's runnable must touch views.
        mHandler = new Handler();
        mAdapter = new HealthConsultAdapter(getActivity());//健康科普adapter
        mRecyclerView = mRootView.findViewById(R.id.home_index_recycler_view);//获取到mRecyclerView
        // Sets the three colors cycled by the pull-to-refresh spinner.
        mRecyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98, 0xff2fac21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Inflated with a null parent, so the layout parameters on the XML root are not applied;
        // the explicit MATCH_PARENT and WRAP_CONTENT parameters set below supply them.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.home_step_view_header, null);

        TextView explainTv = headView.findViewById(R.id.step_energy_des_tv);
        explainTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//计步消耗说明
                PopDialog.showTextDialog(getActivity(), "计步消耗说明", "当前消耗热量（千卡）是根据您的步数和体重粗算得出的,结果仅供参考，实际消耗因人而异。\n" +
                        "若您尚未填写体重信息，暂时无法计算准确结果。请前往 「发现」→「营养助手」→「个人信息」 填写体重");
            }
        });
        requestHealthSportAuthorTv = headView.findViewById(R.id.request_health_sport_author_btn);
        requestHealthSportAuthorTv.setText("请授权" + recognitionPermissionNameString + "权限");
        // Acts only on devices with a step counter. From Android 10 the activity recognition
        // permission is requested at runtime; below that, the service is bound directly because no
        // runtime grant is needed.
        requestHealthSportAuthorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//请求系统运动权限
                if (getActivity() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) getActivity();
                    if (SensorUtils.isStepCounterSupported(activity)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            requestHealthSportAuthor();
                        } else {
//                    android 版本低于10的直接使用,默认授权
                            startActivityStepService(activity);
                        }
                    }
                }
            }
        });
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        headView.setLayoutParams(layoutParams);
        mAdapter.setHeader(headView);
        // Opening the step statistics needs a login and a step counter. On Android 10 and above
        // without the permission, a confirm dialog leads to the permission request. Otherwise
        // uploadTodaySteps(true) uploads today's steps and opens the statistics screen once the
        // server answers with "200".
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//跳转步数统计

                if (getActivity() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) getActivity();
                    if (spt.getIsLogin()) {
                        if (SensorUtils.isStepCounterSupported(activity)) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
//                        判断是否已经授权
                                if (!activity.hasActivityRecognitionPermission()) {
                                    SimpleSelectDialog dialog = new SimpleSelectDialog(activity, "该功能需要获取" + recognitionPermissionNameString + "权限用于计步，请确认授权?", "确认", "取消");
                                    dialog.show();
                                    dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                                        @Override
                                        public void doCancel() {
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void doConfirm() {
                                            requestHealthSportAuthor();
                                            dialog.dismiss();
                                        }
                                    });
                                } else {
                                    //跳转步数统计
                                    uploadTodaySteps(true);
                                }
                            } else {
//                    android 版本低于10的直接使用,默认授权
                                uploadTodaySteps(true);
                            }
                        } else {
                            activity.showToast("当前设备不支持计步");
                        }
                    } else {
                        activity.showToast("未登录");
                    }
                }
            }
        });
        //登录或退出状态处理
        if (!spt.getIsLogin()) {
            mAdapter.removeHeader();
            mAdapter.notifyDataSetChanged();
        } else {
            if (getActivity() instanceof MainActivity) {
                MainActivity activity = (MainActivity) getActivity();
                if (SensorUtils.isStepCounterSupported(activity)) {
                    if (activity instanceof MainActivity) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
//                       判断是否已经授权
                            if (!activity.hasActivityRecognitionPermission()) {
                                requestHealthSportAuthorTv.setVisibility(View.VISIBLE);

                            } else {
                                startActivityStepService(activity);
                                requestHealthSportAuthorTv.setVisibility(View.GONE);
                            }
                        } else {
//                    android 版本低于10的直接使用,默认授权
                            requestHealthSportAuthorTv.setVisibility(View.GONE);
                            startActivityStepService(activity);
                        }
                    }
                } else {
                    mAdapter.removeHeader();
                    mAdapter.notifyDataSetChanged();
                }
            }
        }

        // Clearing isFlag first blocks load-more until the fresh first page has arrived, so a
        // load-more cannot fire against a list that the refresh is about to clear.
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                isFlag = false;
                getData(true);
            }
        });

        // The page is incremented before the request. Stale replies are dropped, and failures step
        // the page back, so a failed page 2 is requested again on the next load-more.
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                if (isFlag) {
                    page = page + 1;
                    getData(false);
                }
            }
        });

        // Posting defers the first refresh until the list view is attached to its window, so the
        // spinner can be shown before the initial page-1 request.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                getData(true);
            }
        });
        //设置天气布局
        if (getActivity() instanceof MainActivity) {
            if (((MainActivity) getActivity()).hasLocationPermission()) {// 已有定位权限
                mWeatherStartLocationImg.setVisibility(View.GONE);
                LogUtil.logDebug(TAG, "获取定位权限成功");
                initMapLocation();
                mWeatherDesTv.setText("获取天气中...");
            } else {
                mWeatherDesTv.setText("暂无天气,请授权定位权限");
                fetchStatusAndRequestLocation();
            }
        }
    }

    /**
     * Marks only the return from the settings screen; onResume then compares the permission state
     * itself, so the result code does not matter.
     */
    private void onSettingsResult(ActivityResult result) {
        isGoSettingBackFlag = true;
    }

    //请求文章列表
    private void loadNewsList() {
        // The generation is captured when the request is sent. For example, a page-2 request sent
        // at generation 3, followed by a refresh that bumps the generation to 4, returns a reply
        // that sees 3 != 4 and is dropped, so it neither appends old items to the new list nor
        // changes page.
        final int generation = requestGeneration;
        ZxxRequests.listIndexNews(page, pageSize, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (generation != requestGeneration) {
                    return;
                }
                // Every reply that is not stale stops the spinner and hides the no-network image
                // before parsing, so a parse failure still leaves the spinner stopped.
                mRecyclerView.dismissSwipeRefresh();
                mNoNetWorkView.setVisibility(View.GONE);
                LogUtil.logDebug(TAG, response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String result = jsonObject.getString("result");
                    if (result.equals("200")) {
                        JSONObject modelJson = jsonObject.getJSONObject("model");
                        HealthConsultDataBean consultDataBean = JsonUtil.fromJson(modelJson.toString(), HealthConsultDataBean.class);
                        if (consultDataBean != null) {
                            pages = consultDataBean.getPageCount();
                            List<HealthConsultBean> consultBeans = consultDataBean.getResult();
                            // On page 1, a non-empty list hides the empty image and an empty list
                            // shows it; both set isFlag. Later pages never touch the empty image.
                            if (page == 1 && consultBeans != null && consultBeans.size() > 0) {
                                isFlag = true;
                                mEmptyView.setVisibility(View.GONE);
                            }
                            if (page == 1 && consultBeans != null && consultBeans.size() == 0) {
                                isFlag = true;
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                            // Items are appended and never replaced; a refresh empties the adapter
                            // in getData first. For example, with pages = 3, UnShowNoMore is
                            // called once page 3 has loaded.
                            if (consultBeans != null && consultBeans.size() > 0) {
                                isFlag = true;
                                mAdapter.addAll(consultBeans);
                                if (page >= pages) {
                                    mRecyclerView.UnShowNoMore();
                                }
                            }
                        } else {
                            if (getActivity() instanceof MainActivity) {
                                ((MainActivity) getActivity()).showToast("暂无数据");
                            }
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // The page is stepped back on a non-200 reply so the next load-more asks
                        // for the same page again; page 1 is never decremented.
                        if (page > 1) {
                            page--;
                        }
                        String msg = jsonObject.getString("msg");
                        if (getActivity() instanceof MainActivity) {
                            if (msg != null) {
                                ((MainActivity) getActivity()).showToast(msg);
                            } else {
                                ((MainActivity) getActivity()).showToast("暂无数据");
                            }
                        }
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (generation != requestGeneration) {
                    return;
                }
                // The spinner stops on every error that is not stale, before the page or the list
                // is touched.
                mRecyclerView.dismissSwipeRefresh();
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).showToast("数据获取失败,请重试");
                }
                // A failed later page keeps what is shown and steps page back.
                if (page > 1) {
                    page--;
                    return;
                }
                // On a network error on page 1, the list is cleared and the no-network image
                // replaces the empty image. Tapping either image starts a fresh refresh.
                mEmptyView.setVisibility(View.GONE);
                mNoNetWorkView.setVisibility(View.VISIBLE);
                mAdapter.clear();
            }
        });
    }

    //申请系统运动健康权限
    private void requestHealthSportAuthor() {
        // Delegates the permission prompt to MainActivity. Full denial offers a settings shortcut
        // that sets startHealthSportFlag, so onResume re-checks the permission after the return. A
        // full grant binds the step service and hides the button, and a partial denial is only
        // logged.
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            activity.requestActivityRecognitionPermission(new BaseActivity.PermissionCallback() {
                @Override
                public void onAllDenied(List<String> deniedPermissions) {
                    LogUtil.logDebug(TAG, "获取传感器权限失败");
                    new android.app.AlertDialog.Builder(getActivity()).setMessage("无法获取系统步数，请检查" + recognitionPermissionNameString + "权限设置")
                            .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    startHealthSportFlag = true;
                                    openAppDetailSettings(activity);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            startHealthSportFlag = false;
                        }
                    }).create().show();
                }

                @Override
                public void onAllGranted() {
                    LogUtil.logDebug(TAG, "获取传感器权限成功");
                    startActivityStepService(activity);
                    requestHealthSportAuthorTv.setVisibility(View.GONE);
                }

                @Override
                public void onDenied(List<String> grantedPermissions, List<String> deniedPermissions) {
                    LogUtil.logDebug(TAG, "获取传感器权限失败");
                }
            });
        }
    }

    //请求位置权限
    private void requestLocationAuthor() {
        // Uses the same pattern as requestHealthSportAuthor but for location. A grant starts
        // location at once, a full denial shows the prompt text plus a settings shortcut that sets
        // startLocationFlag for onResume, and a partial denial shows only the prompt text.
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            activity.requestLocationPermission(new BaseActivity.PermissionCallback() {
                @Override
                public void onAllDenied(List<String> deniedPermissions) {
                    mWeatherStartLocationImg.setVisibility(View.VISIBLE);
                    mWeatherDesTv.setVisibility(View.VISIBLE);
                    mWeatherDesTv.setText("暂无天气,请授权定位权限");
                    LogUtil.logDebug(TAG, "获取定位权限失败");
                    new android.app.AlertDialog.Builder(activity).setMessage("无法获取位置权限，请前往设置中打开")
                            .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    startLocationFlag = true;
                                    openAppDetailSettings(activity);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            startLocationFlag = false;
                        }
                    }).create().show();
                }

                @Override
                public void onAllGranted() {
                    mWeatherStartLocationImg.setVisibility(View.GONE);
                    LogUtil.logDebug(TAG, "获取定位权限成功");
                    initMapLocation();
                    mWeatherDesTv.setText("获取天气中...");
                }

                @Override
                public void onDenied(List<String> grantedPermissions, List<String> deniedPermissions) {
                    mWeatherStartLocationImg.setVisibility(View.VISIBLE);
                    mWeatherDesTv.setVisibility(View.VISIBLE);
                    mWeatherDesTv.setText("暂无天气,请授权定位权限");
                    LogUtil.logDebug(TAG, "获取定位权限失败");
                }
            });
        }
    }

    //网络可用时才请求位置权限
    private void requestLocationAuthorAndNetWork() {
        // Checks the network first, then, on BackgroundExecutor, either requests location
        // permission when the network is available or shows a toast when it is not.
        if (getActivity() instanceof MainActivity) {
            NetworkChecker.checkNetwork(new NetworkChecker.NetworkCallback() {
                @Override
                public void onResult(boolean isAvailable) {
                    BackgroundExecutor.getInstance().execute(() -> {
                        if (isAvailable) {//true网络可用
                            try {
                                requestLocationAuthor();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getActivity(), "当前网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        }
    }

    //只保存当前步数
    private void saveStepData(String stepNum) {
        // Sets the static step count on StepService before touching the database. A non-numeric
        // stepNum makes parseInt throw before any row is written.
        StepService.steps = Integer.parseInt(stepNum);//当前步数
        String todayString = DateUtils.getTodayString();
        DbManager manager = DbManager.getInstance(getActivity());
        // One row per day, keyed by the date string from DateUtils.getTodayString. An existing row
        // for today has its steps overwritten, not added to.
        StepEntity stepEntity = manager.queryOneByWhere(StepEntity.class, "curDate = ?",
                new Object[]{todayString});
        if (stepEntity == null) {
            stepEntity = new StepEntity();
            stepEntity.setCurDate(todayString);
            stepEntity.setSteps(stepNum);
            // isSubmit "1" marks a row not yet confirmed by the server. markStepSubmitted changes it
            // to "2".
            stepEntity.setIsSubmit("1");//1还未提交
            manager.insert(stepEntity);
        } else {
            stepEntity.setSteps(stepNum);
            manager.update(stepEntity);
        }
    }

    //设置天气图标
    private void setWeatherImg(String weather_condition) {
        // Maps the condition text to a numeric code and builds the icon and background names from
        // it. For example, code 5 gives "zw_5" and "zwbg_5". A name with no drawable yields id 0,
        // and getDrawable(0) throws Resources.NotFoundException to the caller.
        int code = WeatherEnuNewConstant.getWeatherValueByName(weather_condition);
        String imgResourceName = "zw_" + code;//天气图标名称
        String imgBgResourceName = "zwbg_" + code;//天气背景图名称
        //按名称查找资源文件中的天气图标和背景
        int imgId = getResourceId(imgResourceName);
        int bgId = getResourceId(imgBgResourceName);
        LogUtil.logDebug(TAG, "resId===" + imgId);
        mWeatherConditionImgTv.setImageDrawable(getResources().getDrawable(imgId));
        mHomeToplayout.setBackground(getResources().getDrawable(bgId));
    }

    /**
     * Binds only when MainActivity reports no bound service or a null service reference, so the
     * repeated calls from onResume, permission callbacks and events do nothing while the service
     * is bound.
     */
    private void startActivityStepService(MainActivity activity) {
        //在用户权限通过后再绑定服务
        if (activity.isStepServiceBound() && activity.getStepService() != null) {
            LogUtil.logDebug(TAG, "计步服服务仍存活,无需开启");
        } else {
            LogUtil.logDebug(TAG, "计步服务已被杀死/未开启，需要重新启动或绑定");
            activity.bindStepService();
        }
    }

    /**
     * Looks up the row for the given date; with no row for that date, nothing changes.
     */
    private void markStepSubmitted(String curDate) {
        DbManager manager = DbManager.getInstance(getActivity());
        StepEntity stepEntity = manager.queryOneByWhere(StepEntity.class, "curDate = ?",
                new Object[]{curDate});
        if (stepEntity != null) {
            // "2" marks the day's record as accepted by the server. uploadPendingSteps only picks
            // up rows still marked "1".
            stepEntity.setIsSubmit("2");//2已经提交
            manager.update(stepEntity);
        }
    }

    /**
     * Every request is delayed 100 ms on mHandler. A refresh resets page to 1, bumps
     * requestGeneration and clears the adapter inside the runnable, so a reply from any request
     * sent earlier is recognized as stale. A load-more reuses the current page.
     */
    public void getData(final boolean refresh) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refresh) {
                    page = 1;
                    requestGeneration++;
                    mAdapter.clear();
                    loadNewsList();
                } else {
                    loadNewsList();
                }
            }
        }, 100);
    }

    //通过资源名称动态获取资源ID,获取不到就返回0
    public int getResourceId(String resourceName) {
        int id = 0;
        try {
            id = ZxxApplication.getInstance().getResources().getIdentifier(resourceName, "drawable", AppUtils.getPackageName(ZxxApplication.getInstance()));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logDebug(TAG, "未找到对应的天气图标资源");
        }
        return id;
    }

    /**
     * The empty and no-network images both start a full refresh with the spinner shown; the
     * weather image and the status text both ask for location permission.
     */
    @OnClick({R.id.search_tv, R.id.empty, R.id.network, R.id.weather_start_location_img, R.id.request_weather_location_author_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_tv://搜索
                Intent intent = new Intent(getActivity(), SearchArticleActivity.class);
                startActivity(intent);
                break;
            case R.id.empty:
            case R.id.network:
                mRecyclerView.showSwipeRefresh();
                getData(true);
                break;
            case R.id.weather_start_location_img:
            case R.id.request_weather_location_author_btn:
                if (getActivity() instanceof MainActivity) {
                    requestLocationAuthor();
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page timing that onResume starts under the same page name.
        MobclickAgent.onPageEnd("首页");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.logDebug(TAG, "homeFragment-----onResume ");
        MobclickAgent.onPageStart("首页");
        if (getActivity() instanceof MainActivity) {
            //由系统权限设置页面返回时，刷新
            MainActivity activity = (MainActivity) getActivity();
            try {
                // Runs the post-settings check only when a settings launch both started and
                // returned. Location is started if now granted. The step button is hidden whether
                // the activity recognition permission was granted or not, and only a grant binds
                // the service. Both flags are then cleared, so the check runs once per trip.
                if (isGoSettingFlag && isGoSettingBackFlag) {
                    //定位权限
                    if (startLocationFlag) {
                        if (activity.hasLocationPermission()) {
                            LogUtil.logDebug("HomeFragment---", "onResume 获取定位权限成功");
                            initMapLocation();
                        }
                        startLocationFlag = false;
                    }
                    //计步权限
                    if (startHealthSportFlag) {
                        if (activity.hasActivityRecognitionPermission()) {
                            LogUtil.logDebug(TAG, "onResume 获取运动健康权限成功");
                            if (requestHealthSportAuthorTv != null) {
                                startActivityStepService(activity);
                                requestHealthSportAuthorTv.setVisibility(View.GONE);
                            }
                        } else {
                            if (requestHealthSportAuthorTv != null) {
                                requestHealthSportAuthorTv.setVisibility(View.GONE);
                            }
                        }
                        startHealthSportFlag = false;
                    }
                    isGoSettingFlag = false;
                    isGoSettingBackFlag = false;
                }
                //登录下处理
                if (spt.getIsLogin()) {
                    if (mAdapter.isHasHeader()) {
                        if (SensorUtils.isStepCounterSupported(activity)) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
//                        判断是否已经授权
                                if (activity.hasActivityRecognitionPermission()) {
                                    requestHealthSportAuthorTv.setVisibility(View.GONE);
                                    startActivityStepService(activity);
                                } else {
                                    requestHealthSportAuthorTv.setVisibility(View.VISIBLE);
                                }
                            } else {
//                    android 版本低于10的直接使用,默认授权
                                requestHealthSportAuthorTv.setVisibility(View.GONE);
                                startActivityStepService(activity);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    //更新其它日期，未提交的记录
    public void uploadPendingSteps() {
        // Pending means isSubmit is "1". Each row's steps string is parsed with parseInt, and
        // uploadStepsForDate sends one request per earlier date without waiting for the replies.
        DbManager manager = DbManager.getInstance(getActivity());
        List<StepEntity> stepEntityList = manager.queryByWhere(StepEntity.class, "isSubmit = ?",
                new Object[]{"1"});
        // Pending rows from previous days are uploaded one request each. Today's row is skipped
        // because uploadTodaySteps uploads today's step value separately.
        if (stepEntityList != null) {
            for (int i = 0; i < stepEntityList.size(); i++) {
                StepEntity stepEntity = stepEntityList.get(i);
                String todayString = DateUtils.getTodayString();
                if (!stepEntity.getCurDate().equals(todayString)) {
                    uploadStepsForDate(stepEntity.getCurDate(), Integer.parseInt(stepEntity.getSteps()));
                }
            }
        }
    }

    //步数保存
    public void uploadStepsForDate(final String curData, int steps) {
        // Calories come from Utils using the saved weight. The same formula is used for
        // today's upload and display.
        int weight = spt.getWeight();
        // Steps and calories are sent as strings, and the distance value comes from
        // getCircleFromStep. Only a "200" reply whose model has a non-empty stepNum marks the date
        // submitted; errors and parse failures leave the row at "1", so the next
        // uploadPendingSteps call sends it again.
        ZxxRequests.saveStepRecord(curData, "" + steps, Utils.getCircleFromStep(steps), "" + Utils.getCalFromStep(steps, weight), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("HomeFragment---", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String result = jsonObject.optString("result");
                    if (result.equals("200")) {
                        JSONObject modelJson = jsonObject.getJSONObject("model");
                        Gson gson = new Gson();
                        Type objectType = new TypeToken<StepStatisticalDiagramDataBean>() {
                        }.getType();
                        StepStatisticalDiagramDataBean stepStatisticalDiagramDataBean = gson.fromJson(modelJson.toString(), objectType);
                        if (TextUtils.isEmpty(stepStatisticalDiagramDataBean.getStepNum())) {
                        } else {//表示请求成功
                            markStepSubmitted(curData);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }


    //重置步数
    public void updateStep(int steps) {
        // Stores the count for later calorie updates and writes both header texts. For example,
        // 5000 steps shows "5000步", with the calories computed from the saved weight. The calorie
        // view is assumed present whenever the step view is.
        this.step = steps;
        int weight = spt.getWeight();
        TextView stepTV = headView.findViewById(R.id.text_step);
        TextView calTv = headView.findViewById(R.id.text_cal);
        if (stepTV != null) {
            stepTV.setText(steps + "步");
            calTv.setText(Utils.getCalFromStep(steps, weight) + " 千卡");
        }
    }

    //根据体重更新总热量
    public void updateStepCalFromWeight() {
        // Recomputes only the calorie text from the stored step count and the current saved
        // weight; the step text is left unchanged.
        int weight = spt.getWeight();
        if (headView != null) {
            TextView calTv = headView.findViewById(R.id.text_cal);
            if (calTv != null) {
                calTv.setText(Utils.getCalFromStep(step, weight) + " 千卡");
            }
        }
    }

    //    isOnclick是否点击进入步数统计界面
    public void uploadTodaySteps(final boolean isOnclick) {
        // Needs a login. Earlier pending days are sent first, without waiting. An automatic call
        // with zero or negative steps stops here, while a click always uploads and shows a loading
        // indicator. On a "200" reply with a non-empty stepNum, the server's count overwrites
        // today's row and the header.
        if (!spt.getIsLogin()) {//没有登录不上传
            return;
        }
        uploadPendingSteps();//异步上传

        if (!isOnclick) {//如果不是点击进入,且步数不大于0，则不上传数据
            if (step <= 0) {
                return;
            } else {
            }
        } else {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).showLoading();
            }
        }
        int weight = spt.getWeight();
        ZxxRequests.saveStepRecord(DateUtils.getTodayString(), "" + step, Utils.getCircleFromStep(step), "" + Utils.getCalFromStep(step, weight), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The loading indicator is dismissed in both the success and error listeners.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).dismissLoading();
                }
                LogUtil.logDebug("HomeFragment---", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String result = jsonObject.optString("result");
                    if (result.equals("200")) {
                        JSONObject modelJson = jsonObject.getJSONObject("model");
                        Gson gson = new Gson();
                        Type objectType = new TypeToken<StepStatisticalDiagramDataBean>() {
                        }.getType();
                        StepStatisticalDiagramDataBean stepStatisticalDiagramDataBean = gson.fromJson(modelJson.toString(), objectType);
                        if (TextUtils.isEmpty(stepStatisticalDiagramDataBean.getStepNum())) {
                        } else {
                            saveStepData(stepStatisticalDiagramDataBean.getStepNum());
                            updateStep(Integer.parseInt(stepStatisticalDiagramDataBean.getStepNum()));
                        }
                        // Navigation happens only after a "200" reply, even when stepNum was
                        // empty; a non-200 reply or an error just dismisses the loading indicator.
                        if (isOnclick) {
                            Intent intent = new Intent(getContext(), HomeHealthStepActivity.class);
                            getContext().startActivity(intent);
                        }
                    }
                } catch (Exception e) {

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).dismissLoading();
                }
            }
        });
    }

    //更新步数的情况及权限
    public void onEventMainThread(UpdateHomeStepCalEvent event) {
        // On "refresh", the header is re-attached or removed from the current login state, step
        // counter support and permission, which mirrors initView; when attached, the button shows
        // only on Android 10 and above without the grant. notifyDataSetChanged follows each change
        // so the list redraws the header row.
        if ("refresh".equals(event.getMsg())) {//启动
            if (getActivity() instanceof MainActivity) {
                MainActivity activity = (MainActivity) getActivity();
                if (spt.getIsLogin()) {//登录下处理
                    if (SensorUtils.isStepCounterSupported(activity)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
//                        判断是否已经授权
                            if (activity.hasActivityRecognitionPermission()) {
                                requestHealthSportAuthorTv.setVisibility(View.GONE);
                                mAdapter.setHeader(headView);
                                mAdapter.notifyDataSetChanged();
                                startActivityStepService(activity);
                            } else {
                                requestHealthSportAuthorTv.setVisibility(View.VISIBLE);
                                mAdapter.setHeader(headView);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
//                    android 版本低于10的直接使用,默认授权
                            requestHealthSportAuthorTv.setVisibility(View.GONE);
                            mAdapter.setHeader(headView);
                            mAdapter.notifyDataSetChanged();
                            startActivityStepService(activity);
                        }
                    } else {
                        mAdapter.removeHeader();
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    mAdapter.removeHeader();
                    mAdapter.notifyDataSetChanged();
                }
            }

        }
        // On "weight", only the calorie text is recomputed, and only for a logged-in user on a
        // supported device whose header is attached; any exception is printed and otherwise
        // ignored.
        if ("weight".equals(event.getMsg())) {
            //处理体重
            try {
                if (SensorUtils.isStepCounterSupported(getActivity())) {
                    if (mAdapter != null) {
                        if (spt.getIsLogin()) {//登录下处理
                            if (mAdapter.isHasHeader()) {
                                updateStepCalFromWeight();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
