/*
 * Runs the app's home screen. It shows the weather for the device's location, a step-count header,
 * and a paged, pull-to-refresh list of articles. A location fix gives an adcode, which drives a
 * weather request; failures show a retry image. List pages load through ZxxRequests.listIndexNews
 * after a 300 ms delay, and page, pages, isFlag and requestGeneration keep paging and refreshes
 * consistent. Step counts are shown in the header and uploaded with saveStepRecord. They are also
 * kept in a local StepEntity table whose isSubmit value is "1" while pending and "2" once sent.
 * EventBus delivers location-permission states and reading-count updates between onCreateView and
 * onDestroy.
 */
package com.taldedex.zxx.fragment;

import android.content.Intent;
import com.taldedex.zxx.api.ZxxRequests;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.amap.api.location.AMapLocation;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.activity.HomeHealthStepActivity;
import com.taldedex.zxx.activity.MainActivity;
import com.taldedex.zxx.activity.SearchArticleActivity;
import com.taldedex.zxx.adapter.HealthConsultAdapter;
import com.taldedex.zxx.app.AMapLocationUtils;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.HealthConsultBean;
import com.taldedex.zxx.entity.HealthConsultDataBean;
import com.taldedex.zxx.entity.StepStatisticalDiagramDataBean;
import com.taldedex.zxx.entity.WeatherInfoBean;
import com.taldedex.zxx.entity.WeatherInfoDataBean;
import com.taldedex.zxx.eventbus.MapLocationEvent;
import com.taldedex.zxx.eventbus.UpdateItemCountEvent;
import com.taldedex.zxx.service.StepEntity;
import com.taldedex.zxx.service.StepService;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.utils.AppUtils;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.DbManager;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.SensorUtils;
import com.taldedex.zxx.utils.Utils;
import com.taldedex.zxx.utils.WeatherEnuNewConstant;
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

public class HomeFragmentNew extends Fragment {
    /**
     * Prefix for every debug log line written by this fragment.
     */
    private static final String TAG = "HomeFragmentNew---";
    private View mView;
    /**
     * Application-wide preferences, assigned in onCreateView before initView reads them; several
     * methods instead read the same values through MainActivity's spt.
     */
    private SharedPreferenceUtil spt;
    @BindView(R.id.empty)
    ImageView mEmptyView;
    @BindView(R.id.network)
    ImageView mNoNetWorkView;
    @BindView(R.id.weather_start_location_img)
    ImageView mWeatherStartLocationImg;
    @BindView(R.id.weather_condition_tv)
    TextView mWeatherConditionTv;
    @BindView(R.id.weather_condition_img)
    ImageView mWeatherConditionImgTv;
    @BindView(R.id.weather_quality_tv)
    TextView mWeatherQualityTv;
    @BindView(R.id.weather_quality_nums_tv)
    TextView mWeatherQualityNumTv;
    @BindView(R.id.degrees_tv)
    TextView mWeatherDegreesTv;
    @BindView(R.id.weather_place_tv)
    TextView mWeatherPlaceTv;
    @BindView(R.id.home_new_weather_layout)
    RelativeLayout mWeatherLayout;
    @BindView(R.id.home_new_top_layout)
    LinearLayout mHomeToplayout;

    /**
     * Set when a MapLocationEvent has state "4"; the next onResume then starts location once and
     * clears it.
     */
    public Boolean isSettingAuthorFlag = false;
    /**
     * Last error code from a failed location attempt, read by onClick on the retry image; stays 0
     * until a failure happens.
     */
    private int errLocationCode=0;

    RefreshRecyclerView mRecyclerView;
    private HealthConsultAdapter mAdapter;
    /**
     * One-based page number sent with the next list request; load-more raises it before requesting
     * and a failed later page lowers it again.
     */
    private int page=1;
    // Advanced by every refresh; answers to requests sent before the latest refresh are dropped.
    private int requestGeneration=0;
    /**
     * Number of articles asked for per page.
     */
    private int pageSize=10;
    /**
     * Total page count from the last successful list response; once page reaches it, the list is
     * told there is no more to load.
     */
    private int pages;
    /**
     * Gates load-more: cleared on pull-to-refresh and set again only when a list response arrives,
     * so load-more does nothing until the first page has been answered.
     */
    private boolean isFlag=false;

    /**
     * Created in initView on the main thread and used by getData to delay every list request by
     * 300 ms.
     */
    private Handler mHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is built once per fragment instance and reused. The parent's child at index 0
        // is removed so the cached view can be attached again; EventBus registration and
        // ButterKnife binding are skipped on this path.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeViewAt(0);
            }
            return mView;
        }
        mView = inflater.inflate(R.layout.fragment_home_new_layout, null);
        // Registered once per instance here and unregistered in onDestroy; both onEventMainThread
        // overloads receive events only while registered.
        EventBus.getDefault().register(this);
        // Binding must come before initView, because initView and the callbacks it sets up use the
        // @BindView fields.
        ButterKnife.bind(this, mView);
        spt = ZxxApplication.getInstance().getSpUtil();
        initView(mView);
        return mView;
    }

    private View headView;
    private int step;

    /**
     * Recomputes calories from the last stored step count with the current weight, for example
     * after the weight changes; nothing happens before initView has inflated headView.
     */
    public void updateStepCalFromWeight(){
        int weight = ((MainActivity)getActivity()).spt.getWeight();
        if(headView != null) {
            TextView calTextView = (TextView) headView.findViewById(R.id.text_cal);
            if (calTextView != null) {
                calTextView.setText(Utils.getCalFromStep(step, weight) + " 千卡");
            }
        }
    }

    /**
     * Stores the count in step, which later uploads and calorie updates reuse, then writes "N步"
     * and the calories into the header. It must run after initView, because headView is used
     * without a null check; calories are written only when the step TextView exists.
     */
    public void updateStep(int _step){
        step = _step;
        int weight = ((MainActivity)getActivity()).spt.getWeight();
        TextView stepTextView =  (TextView) headView.findViewById(R.id.text_step);
        TextView calTextView =  (TextView) headView.findViewById(R.id.text_cal);
        if(stepTextView != null) {
            stepTextView.setText(_step + "步");
            calTextView.setText(Utils.getCalFromStep(_step,weight) + " 千卡" );
        }
    }

    /**
     * Keeps the step header only when the device has a step sensor and spt.getIsLogin() is true;
     * otherwise the header is removed.
     */
    public void setStepView(){
        // Does nothing when the device has no step sensor or the adapter has not been created yet.
        if (SensorUtils.isStepCounterSupported(getActivity())
                && mAdapter != null) {
            if (((MainActivity)getActivity()).spt.getIsLogin())
                mAdapter.notifyDataSetChanged();
            else {
                mAdapter.removeHeader();
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    // A granted location permission reaches onEventMainThread as state "1", which locates again.
    private final BaseActivity.PermissionCallback locationCallback = new BaseActivity.PermissionCallback() {
        @Override
        public void onAllGranted() {
            EventBus.getDefault().post(new MapLocationEvent("1"));
        }

        @Override
        public void onDenied(List<String> granted, List<String> denied) {
        }

        @Override
        public void onAllDenied(List<String> denied) {
        }
    };

    /**
     * On the very first launch it asks for location permission and lets locationCallback start
     * locating; on later launches it locates directly. The flag is cleared first, so the
     * permission is requested only once.
     */
    private void initView(View view) {
        if (spt.getIsFirstIn()) {
            spt.setIsFirstIn(false);
            ((MainActivity)getActivity()).requestLocationPermission(locationCallback);
        }else{
            initMapLocation();
        }
        // Must exist before any getData call, since getData posts to it.
        mHandler = new Handler();
        mAdapter = new HealthConsultAdapter(getActivity());

        mRecyclerView = (RefreshRecyclerView) view.findViewById(R.id.home_index_recycler_view);
        // Colours are ARGB values for the swipe-refresh spinner.
        mRecyclerView.setSwipeRefreshColors(0xFF437845, 0xFFE44F98, 0xFF2FAC21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        // Inflated without a parent, so full-width, wrap-height layout params are set explicitly.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.home_step_view_header, null);
        LinearLayout.LayoutParams viewHeadImgParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewHeadImgParams.setMargins(0, 0, 0, 0);
        headView.setLayoutParams(viewHeadImgParams);
        // A tap uploads today's steps with isOnclick true, which shows a loading state and opens
        // the step screen on success.
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadTodaySteps(true);
            }
        });
        mAdapter.setHeader(headView);
        // The step header is dropped when the device has no step sensor or spt.getIsLogin() is
        // false, matching setStepView.
        if (!SensorUtils.isStepCounterSupported(getActivity()) || !((MainActivity)getActivity()).spt.getIsLogin()) {
            mAdapter.removeHeader();
            mAdapter.notifyDataSetChanged();
        }
        // Clearing isFlag blocks load-more while the refreshed first page is still in flight.
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                isFlag=false;
                getData(true);
            }
        });

        // The page number is raised before the request; loadNewsList steps it back if that page
        // fails.
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                if(isFlag) {
                    page++;
                    getData(false);
                }
            }
        });

        // Posted so it runs after the RecyclerView is attached, letting the spinner show before
        // the first page loads.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                getData(true);
            }
        });
        // The step service is bound only on devices with a step sensor; other devices get a toast
        // instead.
        if(SensorUtils.isStepCounterSupported(getActivity())){
            ((MainActivity)getActivity()).bindStepService();
        }else{
            ((MainActivity)getActivity()).showToast("该手机不支持计步");
        }
    }

    /**
     * The page number is read when loadNewsList builds the request, after the 300 ms delay. A
     * refresh sets page to 1, bumps requestGeneration and empties the adapter. For example, two
     * quick refreshes move requestGeneration from 0 to 1 to 2, and any answer to the first request
     * then compares 1 with 2 and is dropped.
     */
    public void getData(boolean isRefresh){
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isRefresh) {
                    page = 1;
                    requestGeneration++;
                    mAdapter.clear();
                    loadNewsList();
                } else {
                    loadNewsList();
                }

            }
        }, 300);
    }

    private void loadNewsList() {
        // Captures the generation at send time, so both callbacks can tell whether a newer refresh
        // has since replaced this request.
        final int generation = requestGeneration;
        ZxxRequests.listIndexNews(page, pageSize, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response1) {
                if (generation != requestGeneration) {
                    return;
                }
                mRecyclerView.dismissSwipeRefresh();
                mNoNetWorkView.setVisibility(View.GONE);
                LogUtil.logDebug(TAG,response1.toString());
                try{
                    // The response is parsed again from its text, and its "result" field is
                    // compared as the string "200"; a missing field throws and ends up in the
                    // catch below.
                    JSONObject response2 = new JSONObject(response1.toString());
                    String result = response2.getString("result");
                    if (result.equals("200")){
                        JSONObject responseModel=response2.getJSONObject("model");
                        HealthConsultDataBean bean = JsonUtil.fromJson(responseModel.toString(),HealthConsultDataBean.class);

                        if (bean!=null){
                            // Kept so the next appended page can be compared with the total.
                            pages = bean.getPageCount();//总页数
                            List<HealthConsultBean> hotRecommendBeanList = bean.getResult();
                            // The empty image is driven only by the first page: hidden when it has
                            // items and shown when it is empty. Either case re-enables load-more.
                            if(page == 1 && hotRecommendBeanList != null && hotRecommendBeanList.size() > 0){
                                isFlag = true;
                                mEmptyView.setVisibility(View.GONE);
                            }
                            if(page == 1 && hotRecommendBeanList != null && hotRecommendBeanList.size() == 0){
                                isFlag=true;
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                            // Items are appended. For example, with pages 3, appending page 3
                            // makes page >= pages and calls UnShowNoMore.
                            if(hotRecommendBeanList!=null&&hotRecommendBeanList.size()>0){
                                isFlag=true;
                                mAdapter.addAll(hotRecommendBeanList);
                                if (page>=pages){
                                    mRecyclerView.UnShowNoMore();
                                }
                            }

                        }else {
                            ((BaseActivity)getActivity()).showToast("暂无数据");
                            mEmptyView.setVisibility(View.VISIBLE);
                        }

                    }else {
                        // A failed later page is stepped back so the next load-more asks for it
                        // again; for example, a failed page 3 leaves page 2, and the next
                        // load-more requests 3.
                        if (page > 1) {
                            page--;
                        }
                        // If "msg" is missing, getString throws JSONException, which skips the
                        // toast and the empty image and goes straight to the catch.
                        String message = response2.getString("msg");
                        if(message !=null){
                            ((BaseActivity)getActivity()).showToast(message);
                        }else{
                            ((BaseActivity)getActivity()).showToast("暂无数据");
                        }
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                }catch (JSONException e){
                    // Parse failures are only printed; the spinner has already been dismissed and
                    // the list is left as it was.
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (generation != requestGeneration) {
                    return;
                }
                mRecyclerView.dismissSwipeRefresh();
                ((BaseActivity) getActivity()).showToast("数据获取失败,请重试");
                // A failed later page keeps what is shown and steps page back.
                if (page > 1) {
                    page--;
                    return;
                }
                // On a network error on page 1, the no-network image replaces the empty image and
                // the list is cleared. Tapping either image triggers a refresh through onClick.
                mEmptyView.setVisibility(View.GONE);
                mNoNetWorkView.setVisibility(View.VISIBLE);
                mAdapter.clear();
            }
        });
    }

    //更新列表项阅读数
    public void onEventMainThread(UpdateItemCountEvent event){
        // Only events typed "homeFrag" change the list. The position is an adapter position that
        // includes the header, so 1 is subtracted to index the data list: with the header present,
        // position 3 updates data item 2 and redraws row 3. Position -1 is ignored, and only the
        // reading count is copied; praise and comment are just logged.
        LogUtil.logDebug(TAG, "UpdateItemCountEvent==" + event.getType() + "vote="+ event.getPraise() + "reading==" + event.getReading() + "comment==" + event.getComment());
        if("homeFrag".equals(event.getType())){
            int itemNumber = event.getPosition();
            if (itemNumber != -1) {
                int index = itemNumber;
                if (mAdapter.isHasHeader()){
                    index = itemNumber - 1;
                }
                HealthConsultBean item = mAdapter.getDataList().get(index);
                if(!TextUtils.isEmpty(event.getReading())){
                    item.setViewNum(event.getReading());
                }
                mAdapter.notifyItemChanged(itemNumber);
            }
        }
    }

    /**
     * Starts a location request through the shared AMapLocationUtils instance and installs the
     * listener that reacts to its outcome.
     */
    private void initMapLocation() {
        AMapLocationUtils mapLocationUtils = AMapLocationUtils.getInstance(getActivity());
        mapLocationUtils.startLocation();
        // The adcode from a successful fix is saved and used to fetch the weather. The full
        // location is sent to the login check only when spt.getIsLogin() is true.
        mapLocationUtils.setMapLocationListener(new AMapLocationUtils.MapLocationListener() {
            @Override
            public void callBackSuccessLocationListener(String adCode) {
                spt.setAdCode(adCode);
                getWeatherInfo(adCode);
            }

            @Override
            public void callBackSuccessLocationListener2(AMapLocation aMapLocation) {
                if(spt.getIsLogin()){
                    uploadLoginLocation(aMapLocation);
                }
            }

            @Override
            public void callBackFailureLocationListener(int errCode) {
                // Saved so a later tap on the retry image can read it.
                errLocationCode = errCode;
                mWeatherStartLocationImg.setVisibility(View.VISIBLE);
                mWeatherLayout.setVisibility(View.GONE);
                ((BaseActivity) getActivity()).showToast("获取天气失败,请重试");
                // Error code 12 shows the no-location icon; code 4 and every other code show the
                // location-failure icon.
                if (errCode==12){
                    mWeatherStartLocationImg.setImageDrawable(getResources().getDrawable(R.drawable.no_location_icon));
                }else if(errCode==4){
                    mWeatherStartLocationImg.setImageDrawable(getResources().getDrawable(R.drawable.location_failure_icon));
                }else{
                    mWeatherStartLocationImg.setImageDrawable(getResources().getDrawable(R.drawable.location_failure_icon));
                }
            }
        });

    }

    @OnClick({R.id.weather_start_location_img, R.id.search_tv,R.id.empty,R.id.network})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weather_start_location_img:
                // All three branches do the same thing: each asks for location permission again,
                // and a grant relocates through locationCallback.
                if (errLocationCode==12){
                    ((MainActivity)getActivity()).requestLocationPermission(locationCallback);
                }else if(errLocationCode==4){
                    ((MainActivity)getActivity()).requestLocationPermission(locationCallback);
                }else{
                    ((MainActivity)getActivity()).requestLocationPermission(locationCallback);
                }
                break;
            case R.id.search_tv:
                startActivity(new Intent(getActivity(), SearchArticleActivity.class));
                break;
            // Both images start a refresh directly; unlike pull-to-refresh, this path leaves
            // isFlag as it is.
            case R.id.empty:
            case R.id.network:
                mRecyclerView.showSwipeRefresh();
                getData(true);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the page is timed while visible.
        MobclickAgent.onPageStart("主界面");
        // Relocates once after a state "4" MapLocationEvent, then clears the flag so later resumes
        // don't locate again.
        if (isSettingAuthorFlag) {
            initMapLocation();
            isSettingAuthorFlag = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("主界面");
    }

    /**
     * Sends the fix to the server; the response is only logged and errors are ignored.
     */
    private void uploadLoginLocation(AMapLocation aMapLocation) {
        ZxxRequests.uploadLoginLocation(aMapLocation, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response1) {
                LogUtil.logDebug(TAG, response1.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

    }

    /**
     * Fetches weather for an adcode. A result of "200" shows the weather layout filled from the
     * first live entry; any other result, a thrown exception or a network error shows the retry
     * image with the failure icon instead.
     */
    private void getWeatherInfo(String adCode) {
        ZxxRequests.fetchWeather(adCode, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response1) {
                LogUtil.logDebug(TAG, response1.toString());
                try {
                    JSONObject dataJson = new JSONObject(response1.toString());
                    String mes = dataJson.optString("mes");
                    String code = dataJson.optString("result");
                    if(code.equals("200")){
                        // The layout is made visible before "model" is parsed; if parsing then
                        // throws, the catch hides it again.
                        mWeatherStartLocationImg.setVisibility(View.GONE);
                        mWeatherLayout.setVisibility(View.VISIBLE);
                        JSONObject model = dataJson.getJSONObject("model");
                        WeatherInfoDataBean bean = JsonUtil.fromJson(model.toString(),WeatherInfoDataBean.class);
                        if(bean!=null){
                            List<WeatherInfoBean> list = bean.getLives();
                            if(list!=null && list.size()>0){
                                // Only the first live entry is shown, and an empty list leaves the
                                // previous values on screen.
                                WeatherInfoBean weatherInfoBean = list.get(0);
                                String weatherDegress = weatherInfoBean.getTemperature();
                                String weatherPlace = weatherInfoBean.getCity();
                                String weatherCondition = weatherInfoBean.getWeather();
                                // Humidity is shown in the quality number field under the fixed
                                // label "空气湿度".
                                String weatherQualityNums = weatherInfoBean.getHumidity();
                                String weatherName = weatherInfoBean.getWeather();
                                mWeatherPlaceTv.setText(weatherPlace);
                                mWeatherConditionTv.setText(weatherCondition);
                                mWeatherQualityNumTv.setText(weatherQualityNums);
                                mWeatherDegreesTv.setText(weatherDegress+"°");
                                mWeatherQualityTv.setText("空气湿度");
                                // The weather text also chooses the icon and the top background.
                                setWeatherImg(weatherName);
                            }
                        }
                    }else{
                        ((BaseActivity) getActivity()).showToast("获取天气失败,请重试");
                        mWeatherStartLocationImg.setVisibility(View.VISIBLE);
                        mWeatherLayout.setVisibility(View.GONE);
                        mWeatherStartLocationImg.setImageDrawable(getResources().getDrawable(R.drawable.location_failure_icon));
                        LogUtil.logDebug(TAG,"天气获取失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ((BaseActivity) getActivity()).showToast("获取天气失败,请重试");
                    mWeatherStartLocationImg.setVisibility(View.VISIBLE);
                    mWeatherLayout.setVisibility(View.GONE);
                    mWeatherStartLocationImg.setImageDrawable(getResources().getDrawable(R.drawable.location_failure_icon));
                    LogUtil.logDebug(TAG,"天气获取失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((BaseActivity) getActivity()).showToast("获取天气失败,请重试");
                mWeatherStartLocationImg.setVisibility(View.VISIBLE);
                mWeatherLayout.setVisibility(View.GONE);
                mWeatherStartLocationImg.setImageDrawable(getResources().getDrawable(R.drawable.location_failure_icon));
                LogUtil.logDebug(TAG,"天气获取失败");
            }
        });
    }

    /**
     * Each row is sent in its own request, and the replies arrive independently.
     */
    public void uploadPendingSteps(){
        // Rows with isSubmit "1" are saved but not yet uploaded. The currently selected date is
        // skipped because uploadTodaySteps uploads it separately.
        List<StepEntity> updateList = DbManager.getInstance(getActivity()).queryByWhere(StepEntity.class, "isSubmit = ?", new Object[]{"1"});
        if(updateList != null){
            int count = updateList.size();
            for(int i = 0;i < count;++i){
                StepEntity se = updateList.get(i);
                if(!se.getCurDate().equals(DateUtils.getTodayString()))
                    uploadStepsForDate(se.getCurDate(),Integer.parseInt(se.getSteps()));
            }
        }
    }

    /**
     * Uploads the steps for one date, with circle and calorie values derived from the count and
     * the current weight. A "200" result with a non-empty stepNum marks that date's row as
     * submitted; parse errors are ignored, and a network error shows the no-network toast.
     */
    public void uploadStepsForDate(final String curSelDate ,int step){

        int weight = ((MainActivity)getActivity()).spt.getWeight();

        ZxxRequests.saveStepRecord(curSelDate, "" + step ,Utils.getCircleFromStep(step),
                "" + Utils.getCalFromStep(step,weight), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response1) {
                        ((MainActivity)getActivity()).dismissLoading();
                        LogUtil.logDebug(TAG, response1.toString());
                        try{
                            JSONObject response2 = new JSONObject(response1.toString());
                            String result = response2.optString("result");
                            if(result.equals("200")){
                                JSONObject dataJson = response2.getJSONObject("model");
                                Gson gson = new Gson();
                                Type type = new TypeToken<StepStatisticalDiagramDataBean>(){}.getType();
                                StepStatisticalDiagramDataBean stepStatisticalDiagramDataBean = gson.fromJson(dataJson.toString(), type);
                                // On success the local row is marked as submitted, so
                                // uploadPendingSteps does not send it again.
                                if (!TextUtils.isEmpty(stepStatisticalDiagramDataBean.getStepNum())) {
                                    markStepSubmitted(curSelDate);
                                }
                            }
                        }catch (Exception e){

                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ((MainActivity)getActivity()).dismissLoading();
                        ((MainActivity) getActivity()).showToast(getString(R.string.no_network));
                    }
                });
    }

    /**
     * Past days still pending are sent first, whether or not spt.getIsLogin() is true. A
     * logged-out call returns right after that. An automatic call with zero steps also returns,
     * but a tap uploads even a zero count. For example, isOnclick false with step 0 stops;
     * isOnclick true with step 0 still sends "0".
     */
    public void uploadTodaySteps(final boolean isOnclick) {
        uploadPendingSteps();

        if(!((MainActivity)getActivity()).spt.getIsLogin())
            return;
        if(!isOnclick && step <=0)
            return;
        if (isOnclick)
            ((MainActivity)getActivity()).showLoading();
        int weight = ((MainActivity)getActivity()).spt.getWeight();
        ZxxRequests.saveStepRecord(DateUtils.getTodayString(), "" + step,
                Utils.getCircleFromStep(step), "" + Utils.getCalFromStep(step, weight), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response1) {
                        ((MainActivity)getActivity()).dismissLoading();
                        LogUtil.logDebug(TAG, response1.toString());
                        try{
                            JSONObject response2 = new JSONObject(response1.toString());
                            String result = response2.optString("result");
                            if(result.equals("200")){
                                JSONObject dataJson = response2.getJSONObject("model");
                                Gson gson = new Gson();
                                Type type = new TypeToken<StepStatisticalDiagramDataBean>(){}.getType();
                                StepStatisticalDiagramDataBean stepStatisticalDiagramDataBean = gson.fromJson(dataJson.toString(), type);
                                // The server's step count replaces the local one in the database,
                                // in StepService and in the header.
                                if (!TextUtils.isEmpty(stepStatisticalDiagramDataBean.getStepNum())){
                                    saveStepData(stepStatisticalDiagramDataBean.getStepNum());
                                    updateStep(Integer.parseInt(stepStatisticalDiagramDataBean.getStepNum()));
                                }
                                // The step screen opens only after a "200" result; any other
                                // outcome just dismisses the loading state.
                                if (isOnclick) {
                                    Intent intent = new Intent(getContext(), HomeHealthStepActivity.class);
                                    getContext().startActivity(intent);
                                }
                            }
                        }catch (Exception e){

                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ((MainActivity)getActivity()).dismissLoading();
                        ((MainActivity) getActivity()).showToast(getString(R.string.no_network));
                    }
                });
    }

    /**
     * Sets isSubmit to "2" on the row for that date; nothing happens when no row exists.
     */
    private void markStepSubmitted(String curDate) {
        DbManager orm = DbManager.getInstance(getActivity());
        StepEntity se = orm.queryOneByWhere(StepEntity.class, "curDate = ?", new Object[]{curDate});
        if(se != null){
            se.setIsSubmit("2");
            orm.update(se);
        }
    }

    /**
     * Writes the count to the static StepService.steps, then saves today's row. A new row is
     * inserted as pending ("1"); an existing row keeps its isSubmit value and only its steps
     * change.
     */
    private void saveStepData(String stepNum) {
        StepService.steps = Integer.parseInt(stepNum);
        String curDate = DateUtils.getTodayString();
        DbManager orm = DbManager.getInstance(getActivity());
        StepEntity se = orm.queryOneByWhere(StepEntity.class, "curDate = ?", new Object[]{curDate});
        if(se == null){
            se = new StepEntity();
            se.setCurDate(curDate);
            se.setSteps(stepNum);
            se.setIsSubmit("1");
            orm.insert(se);
        } else {
            se.setSteps(stepNum);
            orm.update(se);
        }
    }

    /**
     * Maps the weather text to a key and builds two drawable names from it; for example, key 5
     * gives "zw_5" for the icon and "zwbg_5" for the top background.
     */
    private void setWeatherImg(String weatherName) { //设置天气图标和背景
        int resourceId;
        int resourceKey = WeatherEnuNewConstant.getWeatherValueByName(weatherName);
        String strWeatherImg = "zw_"+resourceKey;
        String strWeatherImgBg = "zwbg_" + resourceKey;

        int zwbgResourceId = getResourceId(strWeatherImgBg);
        resourceId = getResourceId(strWeatherImg);
        LogUtil.logDebug(TAG,"resId===" + resourceId);
        mWeatherConditionImgTv.setImageDrawable(getResources().getDrawable(resourceId));
        mHomeToplayout.setBackground(getResources().getDrawable(zwbgResourceId));

    }

    /**
     * 方法说明：根据资源名称获取资源ID
     *
     */
    public int getResourceId(String iconName) {
        int resId=0;
        try {
            resId = ZxxApplication.getInstance().getResources().getIdentifier(iconName, "drawable", AppUtils.getPackageName(ZxxApplication.getInstance()));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logDebug(TAG,"未找到对应的天气图标资源");
        }
        return resId;
    }



    //eventbus
    public void onEventMainThread(MapLocationEvent event) {
        // State "1" hides the retry image and locates at once; state "4" only defers relocation to
        // the next onResume.
        if ("1".equals(event.getState())) {
            mWeatherStartLocationImg.setVisibility(View.GONE);
            initMapLocation();
        }
        if ("4".equals(event.getState())) {
            isSettingAuthorFlag = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the single registration made when the view was first created.
        EventBus.getDefault().unregister(this);
    }
}
