/*
 * Runs a paged server search for a knowledge library, with a refreshable results list, a saved
 * search history and a grid of suggested terms that shows while the field is empty. A search can
 * start from the keyboard search action, the search icon, a tapped history or suggestion item, a
 * retry image, pull to refresh, load more, or a press-and-hold voice recognizer. Each of these
 * sets searchStr and pageNum and then calls getData. Its response fills the adapter, switches the
 * empty and network images, and saves typed or spoken terms through setHistoryItem. Voice input
 * works only after an ApplyVoicePermissionEvent arrives over EventBus, because that event creates
 * the recognizer.
 */
package com.taldedex.zxx.fragment;

import android.os.Bundle;
import com.taldedex.zxx.utils.IatResultParser;
import com.taldedex.zxx.api.ZxxRequests;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lemon.view.RefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.activity.MainActivity;
import com.taldedex.zxx.adapter.HealthLibraryAdapter;
import com.taldedex.zxx.adapter.HealthThinkSearchAdapter;
import com.taldedex.zxx.adapter.HistoryAdapter;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.AllBean;
import com.taldedex.zxx.eventbus.ApplyVoicePermissionEvent;
import com.taldedex.zxx.eventbus.UpdateHistoryEvent;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.InputEmotionFilter;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.MyGridView;
import com.taldedex.zxx.view.drag.model.SearchItemBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 健康知识库fragment
 */

public class HealthKnowlegeLibraryFragment extends Fragment{
    /**
     * Log tag used when getData prints the raw response.
     */
    private static final String TAG = "-----HealthKnowlegeLibraryFragment";
    /**
     * One-based page sent to the server. A new search resets it to 1, load more increments it, and
     * a failed later page steps it back. Each request asks for pageSize (10) rows.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Term sent by getData and written to history. Every entry point assigns it just before
     * calling getData.
     */
    private String searchStr;
    private float SCREEN_DENSITY;
    private int SCREEN_WIDTH;
    private HistoryAdapter historyAdapter;
    private View mView;
    /**
     * True when the search came from a history or suggestion item, so a successful result does not
     * save the term to history again.
     */
    private boolean searchHistoryFlag;
    private HealthThinkSearchAdapter gridViewAdapter;
    /**
     * mData backs the history list and mDataThink backs the suggestion grid. Item clicks read
     * their term back from these lists by position.
     */
    private ArrayList<SearchItemBean> mData = new ArrayList<>();
    private ArrayList<SearchItemBean> mDataThink = new ArrayList<>();
    private HealthLibraryAdapter mAdapter;
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.history_ll)
    RelativeLayout history_ll;
    @BindView(R.id.history_lv)
    ListView history_lv;
    @BindView(R.id.think_search_gv)
    MyGridView think_search_gv;
    @BindView(R.id.clear_iv)
    ImageView clear_iv;
    @BindView(R.id.empty_iv)
    ImageView empty_iv;
    @BindView(R.id.network_iv)
    ImageView network_iv;
    @BindView(R.id.health_search_recycler_view)
    RefreshRecyclerView mRecyclerView;
    @BindView(R.id.press_voic_ll)
    LinearLayout press_voic_ll;
    @BindView(R.id.press_voic_iv)
    ImageView press_voic_iv;
    @BindView(R.id.press_voic_tv)
    TextView press_voic_tv;
    /**
     * Set when a voice press clears the field. The text watcher's empty-text branch then only
     * hides the clear icon and does not switch to the history panel. The flag is reset after that
     * one empty event.
     */
    private boolean voiceSearchFlag = false;
    /**
     * 语音听写对象
     */
    private SpeechRecognizer mIat;
    /**
     * 语音听写UI
     */
    private RecognizerDialog mIatDialog;
    /**
     * 用HashMap存储听写结果
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    /**
     * 用HashMap存储查询历史结果
     */
    private HashMap<String, String> data;
    /**
     * Copied from the latest ApplyVoicePermissionEvent. The hold-to-talk handler does nothing but
     * request permission while it is false.
     */
    private boolean permissionFlag;
    /**
     * Fade-in and fade-out for the voice bar while the list scrolls, 300 ms each. mUpAnim and
     * mDownAnim are built lazily by initPushAnim.
     */
    private AlphaAnimation mShowAnim;
    private AlphaAnimation mHiddenAmin;
    private Animation mUpAnim;
    private Animation mDownAnim;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // On a repeated call the cached view is returned, so EventBus registration, binding and
        // initialization run only for the first inflation of this fragment instance.
        if (mView != null) {
            ViewGroup parent = (ViewGroup) mView.getParent();
            if (parent != null) {
                parent.removeViewAt(0);
            }
            return mView;
        }
        mView = inflater.inflate(R.layout.fragment_health_knowlege_library, null);
        // Registration pairs with the unregister in onDestroy, so events are received for the
        // fragment's whole life, not just while its view exists.
        EventBus.getDefault().register(this);
        // Binding must come before initView, which uses the bound views. initData must follow
        // initView, because it calls the two adapters that initView creates.
        ButterKnife.bind(this, mView);
        initView();
        initData();
        return mView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    private void initData() {
        getDataHistoryThink();
    }

    /**
     * Reads the stored history string, a JSON array of objects keyed searchStr as written by
     * setHistoryItem, and loads it into mData. A non-empty string that parses to null or to an
     * empty list leaves mData unchanged. The suggestion grid is then rebuilt.
     */
    private void getDataHistoryThink() {
        String historyItem = ZxxApplication.getInstance().getSpUtil().getHistoryItem();
        if (!TextUtils.isEmpty(historyItem)){
            Type type = new TypeToken<LinkedList<SearchItemBean>>(){}.getType();
            Gson gson = new Gson();
            LinkedList<SearchItemBean> nodeList = gson.fromJson(historyItem, type);
            if (nodeList != null && nodeList.size() >0){
                mData.clear();
                mData.addAll(nodeList);
                historyAdapter.setDataList(mData);
            }
        }else {
            mData.clear();
            historyAdapter.setDataList(mData);
        }
        mDataThink.clear();
        // The suggestion grid is refilled with nine generated entries on every call, so it never
        // keeps items from an earlier load.
        for (int i = 0;i< 9;i++){
            SearchItemBean searchItemBean = new SearchItemBean();
            searchItemBean.setSearchStr("你好"+i);
            mDataThink.add(searchItemBean);
        }
        gridViewAdapter.setDataList(mDataThink);
    }

    private void initView() {
        // Density is used later by initPushAnim to turn 100 dp into pixels.
        SCREEN_WIDTH = getActivity().getResources().getDisplayMetrics().widthPixels;
        SCREEN_DENSITY = getActivity().getResources().getDisplayMetrics().density;
        initTitleBar();
        // Blocks emoji input in the search field.
        InputFilter[] filters = {InputEmotionFilter.emojiFilter};//初始化表情限制
        search_et.setFilters(filters);
        mRecyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98, 0xff2fac21);
        if (getActivity() != null){
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        if (getActivity() != null){
            mAdapter = new HealthLibraryAdapter(getActivity());
        }
        mRecyclerView.setAdapter(mAdapter);
        // Pull to refresh restarts at page 1 with the current field text. Empty text only
        // dismisses the spinner and sends no request.
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                pageNum = 1;
                searchStr = HealthKnowlegeLibraryFragment.this.search_et.getText().toString().trim();
                if (TextUtils.isEmpty(searchStr)){
                    mRecyclerView.dismissSwipeRefresh();
                    return;
                }
                getData();
            }
        });
        // Load more increments pageNum before the request. getData decrements it on failure, so
        // the next attempt asks for the same page again.
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                searchStr = HealthKnowlegeLibraryFragment.this.search_et.getText().toString().trim();
                pageNum++;
                getData();
            }
        });

        if (getActivity() != null){
            historyAdapter = new HistoryAdapter(getActivity());
        }
        history_lv.setAdapter(historyAdapter);
        // A history item switches from the history panel to the results and hides the keyboard.
        // The search is posted to run after the current message, once the list has been made
        // visible, and then shows the spinner.
        history_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mRecyclerView.setVisibility(View.VISIBLE);
                history_ll.setVisibility(View.GONE);
                if (getActivity() != null){
                    ((BaseActivity)getActivity()).hideSoftKeyboard();
                }
                final int finalPosition = position;
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.showSwipeRefresh();
                        // setText fires the text watcher with non-empty text, which shows the
                        // clear icon. Setting searchHistoryFlag keeps the term from being saved
                        // again.
                        searchStr = mData.get(finalPosition).getSearchStr().trim();
                        search_et.setText(searchStr);
                        search_et.setSelection(searchStr.length());
                        searchHistoryFlag = true;
                        pageNum = 1;
                        getData();
                    }
                });

            }
        });

        if (getActivity() != null){
            gridViewAdapter = new HealthThinkSearchAdapter(getActivity());
        }
        think_search_gv.setAdapter(gridViewAdapter);
        // Suggestion items behave like history items but read their term from mDataThink.
        think_search_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mRecyclerView.setVisibility(View.VISIBLE);
                history_ll.setVisibility(View.GONE);
                if (getActivity() != null){
                    ((BaseActivity)getActivity()).hideSoftKeyboard();
                }
                final int finalPosition = position;
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.showSwipeRefresh();
                        searchStr = mDataThink.get(finalPosition).getSearchStr().trim();
                        search_et.setText(searchStr);
                        search_et.setSelection(searchStr.length());
                        searchHistoryFlag = true;
                        pageNum = 1;
                        getData();
                    }
                });

            }
        });

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Empty text normally hides the results, the clear icon and both status images, and
            // shows the history panel. After a voice press, only the clear icon is hidden, once.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)){

                    if (voiceSearchFlag){
                        clear_iv.setVisibility(View.GONE);
                        voiceSearchFlag = false;
                    }else {
                        clear_iv.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.GONE);
                        network_iv.setVisibility(View.GONE);
                        empty_iv.setVisibility(View.GONE);
                        history_ll.setVisibility(View.VISIBLE);
                    }
                }else {
                    clear_iv.setVisibility(View.VISIBLE);
                }
            }
        });
        // The keyboard search action validates the text, then runs a page-1 search that is saved
        // to history. Returning false in every case leaves the event unconsumed.
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    searchStr = search_et.getText().toString().trim();
                    if (TextUtils.isEmpty(searchStr)){
                        if (getActivity() != null){
                            ((BaseActivity)getActivity()).showToast("搜索内容不能为空！");
                        }
                        return false;
                    }
                    mRecyclerView.setVisibility(View.VISIBLE);
                    history_ll.setVisibility(View.GONE);
                    if (getActivity() != null){
                        ((BaseActivity)getActivity()).hideSoftKeyboard();
                    }
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.showSwipeRefresh();
                            searchHistoryFlag = false;
                            pageNum = 1;
                            getData();
                        }
                    });
                }
                return false;
            }
        });
        // Pressing asks MainActivity to request the record-audio permission. permissionFlag
        // reflects the last ApplyVoicePermissionEvent, which is also what creates mIat, so the
        // press records only after such an event has set it true.
        press_voic_iv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        //申请录音权限
                        if (getActivity() != null){
                            ((MainActivity)getActivity()).requestRecordAudioPermission();
                        }
                        if (permissionFlag){
                            voiceSearchFlag = true;
                            press_voic_iv.setImageResource(R.drawable.health_yuyin_ing);
                            press_voic_tv.setText("松开搜索");
                            // Clearing the field triggers the watcher's voice branch set up just
                            // above. mIatResults is emptied so that segments from a previous
                            // dictation are not joined into the new one.
                            search_et.setText(null);// 清空显示内容
                            mIatResults.clear();
                            // 设置参数
                            setParam();
                            // A non-success code from startListening is shown in a toast.
                            // Otherwise the user is told to start speaking.
                            int ret = mIat.startListening(mRecognizerListener);
                            if (getActivity() != null){
                                if (ret != ErrorCode.SUCCESS) {
                                    ((BaseActivity)getActivity()).showToast("听写失败,错误码：" + ret);
                                } else {
                                    ((BaseActivity)getActivity()).showToast("请开始说话…");
                                }
                            }
                        }
                        break;
                    // Releasing stops recording. The final text then arrives in onResult with
                    // isLast set. Other actions are ignored, and returning true consumes every
                    // touch event on the icon.
                    case MotionEvent.ACTION_UP:
                        if (permissionFlag){
                            press_voic_iv.setImageResource(R.drawable.health_yuyin);
                            press_voic_tv.setText("按住说话");
                            mIat.stopListening();
                        }
                        break;
                }
                return true;
            }
        });

        mShowAnim = new AlphaAnimation(0.0f, 1.0f);
        mShowAnim.setDuration(300);

        mHiddenAmin = new AlphaAnimation(1.0f, 0.0f);
        mHiddenAmin.setDuration(300);
        mRecyclerView.getRecyclerView().addOnScrollListener(new MyRecyclerViewScrollListener());
    }

    /**
     * Fades the voice bar out when a drag starts, if it is visible, and back in when scrolling
     * goes idle. The settling state leaves it as it is.
     */
    private class MyRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                press_voic_ll.startAnimation(mShowAnim);
                press_voic_ll.setVisibility(View.VISIBLE);
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                if (press_voic_ll.getVisibility() == View.VISIBLE) {
                    press_voic_ll.startAnimation(mHiddenAmin);
                    press_voic_ll.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * The two clear targets empty the field, which through the text watcher returns the screen to
     * the history panel.
     */
    @OnClick({R.id.search_rel, R.id.delete_history_rel, R.id.search_et, R.id.clear_iv_rel, R.id.search_iv_rel, R.id.empty_iv, R.id.network_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_rel:
                search_et.setText("");
                break;
            // Storing an empty string makes getDataHistoryThink and setHistoryItem treat the
            // history as absent.
            case R.id.delete_history_rel:
                mData.clear();
                historyAdapter.setDataList(mData);
                ZxxApplication.getInstance().getSpUtil().setHistoryItem("");
                break;
            case R.id.search_et:
                hideTabWidget();
                break;
            case R.id.clear_iv_rel:
                search_et.setText("");
                break;
            // Same flow as the keyboard search action. The text is read again inside the posted
            // runnable.
            case R.id.search_iv_rel:
                searchStr = search_et.getText().toString().trim();
                if (TextUtils.isEmpty(searchStr)){
                    if (getActivity() != null){
                        ((BaseActivity)getActivity()).showToast("搜索内容不能为空！");
                    }
                    return;
                }
                mRecyclerView.setVisibility(View.VISIBLE);
                history_ll.setVisibility(View.GONE);
                if (getActivity() != null){
                    ((BaseActivity)getActivity()).hideSoftKeyboard();
                }
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        searchStr = search_et.getText().toString().trim();
                        mRecyclerView.showSwipeRefresh();
                        searchHistoryFlag = false;
                        pageNum = 1;
                        getData();
                    }
                });
                break;
            // Both status images act as a retry of page 1 with the current text. They leave
            // searchHistoryFlag as it was.
            case R.id.empty_iv:
            case R.id.network_iv:
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        searchStr = search_et.getText().toString().trim();
                        mRecyclerView.showSwipeRefresh();
                        pageNum = 1;
                        getData();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Builds the translate animations if needed and zeroes the history panel's bottom margin.
     */
    public void hideTabWidget() {
        initPushAnim();
        View view = mView.findViewById(R.id.history_ll);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.bottomMargin = 0;
    }

    private void initPushAnim() {
        if (mUpAnim != null && mDownAnim != null) {
            return;
        }
        // Converts 100 dp to pixels, for example 200 px at density 2.0. The down animation moves 0
        // to f and the up animation moves f to 0, each over 300 ms. The early return above keeps
        // them from being rebuilt.
        float f = 100 * SCREEN_DENSITY;
        mDownAnim = new TranslateAnimation(0, 0, 0, f);
        mDownAnim.setDuration(300);
        mUpAnim = new TranslateAnimation(0, 0, f, 0);
        mUpAnim.setDuration(300);
    }

    private void initTitleBar() {
    }

    /**
     * Only events whose message is "voice" count. Each such event stores the flag and recreates
     * the recognizer and its dialog, whatever the flag value.
     */
    public void onEventMainThread(ApplyVoicePermissionEvent event){
        if("voice".equals(event.getMsg())){
            permissionFlag = event.isPermissionFlag();
            iflytekVoice();
        }
    }

    /**
     * A "refresh" message reloads the history list and the suggestion grid.
     */
    public void onEventMainThread(UpdateHistoryEvent event){
        if("refresh".equals(event.getMsg())){
            getDataHistoryThink();
        }
    }

    /**
     * 初始化语音听写
     */
    private void iflytekVoice() {
        // 语音识别
        if (getActivity() != null){
            mIat = SpeechRecognizer.createRecognizer(getActivity(), mInitListener);
        }

        // 初始化听写Dialog
        if (getActivity() != null){
            mIatDialog = new RecognizerDialog(getActivity(), mInitListener);
        }

    }

    /**
     * 参数设置
     */
    public void setParam() {
        // Clears earlier parameters, then sets the cloud engine and JSON results, which
        // printResult parses. It also sets a 4000 ms front silence timeout, a 10000 ms
        // end-of-speech timeout, no punctuation, and a wav copy saved under external storage.
        String lag = "mandarin ";
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);

        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");

        mIat.setParameter(SpeechConstant.DOMAIN, "iat");
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        mIat.setParameter(SpeechConstant.ACCENT, lag);

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, "4000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, "10000");

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "0");

        // 设置音频保存格式和路径
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    /**
     * Sends one search request for searchStr and pageNum. Volley delivers both callbacks on the
     * main thread, where they update the views directly.
     */
    private void getData() {
        // An empty user id is sent unless getIsLogin returns true.
        String userid = "";
        if (ZxxApplication.getInstance().getSpUtil().getIsLogin()){
            userid = ZxxApplication.getInstance().getSpUtil().getUserId();
        }
        ZxxRequests.searchUsersByRole(userid, searchStr, ZxxApplication.getInstance().getSpUtil().getRoleType(), pageNum, pageSize,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        LogUtil.logDebug(TAG, jsonObject.toString());
                        mRecyclerView.dismissSwipeRefresh();
                        network_iv.setVisibility(View.GONE);
                        try {
                            // A result of "200" means success. Otherwise the "mes" text is shown
                            // as a toast.
                            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
                            String errMsg = jsonObject1.optString("mes");
                            if ("200".equals(jsonObject1.optString("result"))) {
                                AllBean moudel = JsonUtil.fromJson(jsonObject1.toString(), AllBean.class);
                                // On page 1 the adapter is cleared before new rows are added, so a
                                // refresh or new search replaces the list instead of appending to
                                // it.
                                String pageCount = moudel == null ? null : moudel.getModel().getPageCount();
                                if (pageNum == 1) {
                                    mAdapter.clear();
                                }
                                if (moudel == null || moudel.getModel().getData().size() <= 0) {
                                    mAdapter.UnShowNoMore();
                                } else {
                                    mAdapter.addAll(moudel.getModel().getData());
                                    // Once pageNum reaches the server's page count, the list's
                                    // load-more footer is turned off. For example, with pageCount
                                    // "3" this happens after page 3 loads.
                                    if (pageNum >= Integer.parseInt(pageCount.trim())) {
                                        mRecyclerView.UnShowNoMore();
                                    }
                                    mAdapter.setSearchContent(searchStr);
                                    // Only typed, spoken or retried searches that return rows are
                                    // saved to history.
                                    if (!searchHistoryFlag){
                                        setHistoryItem();
                                    }
                                }
                                // The empty image depends on the adapter's total rows, not just
                                // this page, so an empty later page keeps the earlier rows
                                // visible.
                                if (!(mAdapter.getDataList().size() > 0)){
                                    empty_iv.setVisibility(View.VISIBLE);
                                }else {
                                    empty_iv.setVisibility(View.GONE);
                                }
                            }else{
                                // A server-side failure on a later page steps pageNum back, so the
                                // next load more asks for the same page again.
                                if (pageNum > 1) {
                                    pageNum--;
                                }
                                if (getActivity() != null){
                                    ((BaseActivity)getActivity()).showToast(errMsg);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        if (getActivity() != null){
                            ((BaseActivity) getActivity()).showToast(getResources().getString(R.string.no_network));
                        }
                        mRecyclerView.dismissSwipeRefresh();
                        // A failed later page keeps what is shown and steps pageNum back.
                        if (pageNum > 1) {
                            pageNum--;
                            return;
                        }
                        network_iv.setVisibility(View.VISIBLE);
                        empty_iv.setVisibility(View.GONE);
                        // A network error on page 1 clears the results.
                        mAdapter.clear();
                    }
                });
    }

    /**
     * 听写监听器
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            if (getActivity() != null){
                ((BaseActivity)getActivity()).showToast("开始说话");
            }
        }

        @Override
        public void onError(SpeechError error) {
            // 错误码：10118(您没有说话)
            if (error.getPlainDescription(true).contains("10118") && getActivity() != null) {
                ((BaseActivity)getActivity()).showToast("您好像没有说话");
            }
        }

        @Override
        public void onEndOfSpeech() {
            if (getActivity() != null){
                ((BaseActivity)getActivity()).showToast("结束说话");
            }
        }

        // Every partial result is folded into lastVocieResult. On the last one, the joined text is
        // appended to the field, which was cleared on press, and a saved page-1 search runs on the
        // trimmed text.
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results);
            if (isLast) {
                searchStr = HealthKnowlegeLibraryFragment.this.search_et.getText().toString();
                HealthKnowlegeLibraryFragment.this.search_et.setText(searchStr + lastVocieResult);
                HealthKnowlegeLibraryFragment.this.search_et.setSelection(HealthKnowlegeLibraryFragment.this.search_et.length());
                searchStr = HealthKnowlegeLibraryFragment.this.search_et.getText().toString().trim();
                if (TextUtils.isEmpty(searchStr)) {
                    if (getActivity() != null){
                        ((BaseActivity) getActivity()).showToast("搜索内容不能为空！");
                    }
                    return;
                }
                mRecyclerView.setVisibility(View.VISIBLE);
                history_ll.setVisibility(View.GONE);
                if (getActivity() != null){
                    ((BaseActivity) getActivity()).hideSoftKeyboard();
                }
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.showSwipeRefresh();
                        searchHistoryFlag = false;
                        pageNum = 1;
                        getData();
                    }
                });
            }
        }

        @Override
        public void onVolumeChanged(int i, byte[] bytes) {

        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };
    /**
     * The joined text of all segments in the current dictation, recomputed after each result.
     */
    String lastVocieResult = "";

    /**
     * Each segment is keyed by its sn in an insertion-ordered map, so a segment that arrives again
     * with the same sn replaces its text in place. For example, sn 1 "ab" and sn 2 "cd" join to
     * "abcd". If the JSON cannot be parsed, the text is stored under a null key.
     */
    private void printResult(RecognizerResult results) {
        String text = IatResultParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        lastVocieResult = resultBuffer.toString();
    }

    /**
     * Only reports a failed recognizer initialization. A success code does nothing.
     */
    private InitListener mInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                if (getActivity() != null){
                    ((BaseActivity)getActivity()).showToast("语音初始化失败");
                }
            }
        }
    };

    /**
     * Holds the array most recently written to preferences.
     */
    private HashMap[] lanMuHashMapArray = new HashMap[0];;
    /**
     * Saves searchStr at the front of the stored history. An exact duplicate or an empty term
     * returns early, without reloading the lists.
     */
    private void setHistoryItem(){
        List<HashMap> mList= new ArrayList<>();
        String historyItem = ZxxApplication.getInstance().getSpUtil().getHistoryItem();
        if (!TextUtils.isEmpty(historyItem)){
            Type type = new TypeToken<LinkedList<SearchItemBean>>(){}.getType();
            Gson gson = new Gson();
            LinkedList<SearchItemBean> nodeList = gson.fromJson(historyItem, type);
            if (nodeList != null && nodeList.size() >0){
                if (TextUtils.isEmpty(searchStr)){
                    return;
                }
                for (int j = 0;j < nodeList.size();j++){
                    if (searchStr.equals(nodeList.get(j).getSearchStr())){
                        return;
                    }
                }
                //历史记录叠加
                int maxHis = 5;
                // With five or fewer stored entries, all are kept behind the new one, so 5 become
                // 6. With six or more, the last is dropped, so 6 stay 6. The history therefore
                // holds at most six terms.
                if (nodeList.size() < maxHis + 1){
                    data = new HashMap<>();
                    data.put("searchStr",searchStr);
                    mList.add(data);
                    for (SearchItemBean searchItemBean : nodeList) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("searchStr",searchItemBean.getSearchStr());
                        mList.add(map);
                    }
                    lanMuHashMapArray = mList.toArray(new HashMap[mList.size()]);
                    String json = gson.toJson(lanMuHashMapArray);
                    ZxxApplication.getInstance().getSpUtil().setHistoryItem(json);

                }else{
                    data = new HashMap<>();
                    data.put("searchStr",searchStr);
                    mList.add(data);
                    // Copies every entry except the oldest, keeping the list length unchanged.
                    for (int h = 0; h< nodeList.size()-1;h++){
                        HashMap<String, String> map = new HashMap<>();
                        map.put("searchStr",nodeList.get(h).getSearchStr());
                        mList.add(map);
                    }
                    lanMuHashMapArray = mList.toArray(new HashMap[mList.size()]);
                    String json = gson.toJson(lanMuHashMapArray);
                    ZxxApplication.getInstance().getSpUtil().setHistoryItem(json);
                }
            }
        }else {
            // With no stored history, a one-element array is written.
            if (TextUtils.isEmpty(searchStr)){
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("searchStr",searchStr);
            mList.add(map);
            lanMuHashMapArray = mList.toArray(new HashMap[mList.size()]);
            Gson gson = new Gson();
            String json = gson.toJson(lanMuHashMapArray);
            ZxxApplication.getInstance().getSpUtil().setHistoryItem(json);
        }
        // Reloads mData from the newly stored JSON so the history list shows the new order.
        getDataHistoryThink();
    }
}
