/*
 * Runs a search screen where the user types or speaks a query, sees paged results in a refreshable
 * list, and keeps a short list of past queries. Every search path (the keyboard search key, a tap
 * on a history row, the last voice recognition result, pull-to-refresh, load-more and the retry
 * icons) sets searchKeyword and pageIndex and then calls getData, which fills the results adapter.
 * getData saves the query to history only when a page comes back with items. saveSearchHistory and
 * saveHistoryFromAdapter both rewrite the whole history as one JSON array in preferences. Voice
 * input collects recognition segments in recognizedResults and appends the joined text to the
 * search box when the last result arrives.
 */
package com.taldedex.zxx.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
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
import com.taldedex.zxx.adapter.HistoryAdapter;
import com.taldedex.zxx.adapter.SearchArticleAdapter;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.AllBean;
import com.taldedex.zxx.utils.IatResultParser;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.InputEmotionFilter;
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
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields marked with BindView are filled by ButterKnife.bind in onCreate, so none of them may be
 * touched before that call.
 */
public class SearchArticleActivity extends BaseActivity {
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.empty_iv)
    ImageView empty_iv;
    @BindView(R.id.network_iv)
    ImageView network_iv;
    @BindView(R.id.clear_iv)
    ImageView clear_iv;
    @BindView(R.id.press_talk_search_tv)
    TextView press_talk_search_tv;
    @BindView(R.id.search_yuyin_iv)
    ImageView search_yuyin_iv;
    @BindView(R.id.history_ll)
    RelativeLayout history_ll;
    @BindView(R.id.press_voic_ll)
    LinearLayout press_voic_ll;
    @BindView(R.id.press_talk_rel)
    RelativeLayout press_talk_rel;
    @BindView(R.id.history_lv)
    ListView history_lv;
    @BindView(R.id.search_ll)
    RelativeLayout search_ll;
    @BindView(R.id.search_article_recycler_view)
    RefreshRecyclerView mRecyclerView;
    private SearchArticleAdapter articleAdapter;
    private HistoryAdapter historyAdapter;
    @BindView(R.id.search_title_history_title_ll)
    LinearLayout searchHistoryLayout;
    private String searchKeyword;
    /**
     * One-based page number shared by every fetch path. It is reset to 1 for a new search and
     * incremented by load-more. getData steps it back when a later page fails, so the next
     * load-more asks for the same page again.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * In-memory copy of the saved history that initData loads and the adapter shows; taps on
     * history rows read their query from this list by position.
     */
    private ArrayList<SearchItemBean> historyItems = new ArrayList<>();
    private HashMap<String, String> latestSearchMap;
    /**
     * Last array written to preferences by the save methods; each element is a map holding one
     * searchStr entry.
     */
    private HashMap[] historyArray = new HashMap[0];
    private Animation slideOutAnimation;
    private Animation slideInAnimation;
    private int screenWidth;
    private float screenDensity;
    private AlphaAnimation fadeInAnimation;
    private AlphaAnimation fadeOutAnimation;
    /**
     * Request code handed to requestPermissionWithCallback; only RECORD_AUDIO is requested under
     * it.
     */
    private final static int REQUEST_SPEECH_RECOGNIZER_AND_RECORD_AUDIO_AND_WRITE_STORAGE_AND_READ_ISTATE_PERMISSIONS = 5;
    /**
     * Gates the press-to-talk button. It is set from the current grant in initSpeechRecognizer and
     * updated by the permission callbacks; while it is false, a press asks for permission instead
     * of listening.
     */
    private boolean recordAudioGranted;
    // 语音识别的一些初始化
    private SpeechRecognizer speechRecognizer;
    private RecognizerDialog recognizerDialog;

    // 用HashMap存储听写结果
    private HashMap<String, String> recognizedResults = new LinkedHashMap<String, String>();
    /**
     * Shared by the recognizer and the dialog; a non-success init code only produces a toast, and
     * nothing else changes.
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                showToast("语音初始化失败");
            }
        }
    };
    /**
     * Receives the recognition session started on ACTION_DOWN. Results may arrive over several
     * calls, and only the one flagged isLast triggers a search.
     */
    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            showToast("开始说话");
        }

        @Override
        public void onEndOfSpeech() {
            showToast("结束说话");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Every result, partial or last, is merged first, so recognizedText already holds the
            // full joined text by the time isLast is true.
            appendRecognizedResult(results);
            if (isLast) {
                // searchKeyword briefly holds the untrimmed box text so the recognized text is
                // appended after it. ACTION_DOWN clears the box, so the box normally ends up
                // holding only the spoken text.
                searchKeyword = search_et.getText().toString();
                search_et.setText(searchKeyword + recognizedText);
                search_et.setSelection(search_et.length());
                // Re-read and trimmed after the append, so a recognition made only of whitespace
                // counts as empty and is refused.
                searchKeyword = search_et.getText().toString().trim();
                if (TextUtils.isEmpty(searchKeyword)) {
                    showToast("搜索内容不能为空！");
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    history_ll.setVisibility(View.GONE);
                    hideSoftKeyboard();
                    // Posted so the spinner and the fetch run on a later main-thread pass, after
                    // the visibility changes above have been applied.
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.showSwipeRefresh();
                            pageIndex = 1;
                            getData();
                        }
                    });
                }
            }

        }

        @Override
        public void onError(SpeechError error) {
            String errorDetail = error.getPlainDescription(true);
            // Only errors whose plain description contains this code give feedback, a no-speech
            // toast; all other recognition errors are dropped without a message.
            if (errorDetail.contains("10118")) {
                showToast("您好像没有说话");
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        @Override
        public void onVolumeChanged(int arg0, byte[] arg1) {

        }
    };
    /**
     * Joined text of all recognized segments in insertion order; appendRecognizedResult rebuilds
     * it from scratch on each result.
     */
    String recognizedText = "";

    public String getSearchKeyword() {
        return searchKeyword;
    }

    /**
     * RecyclerView滚动监听器，用于处理"按住说话"按钮的显示和隐藏动画
     * 当用户开始拖动时，按钮淡出并隐藏；当滚动停止时，按钮淡入显示
     */
    private class PressVoiceScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // 当滚动停止时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The fade-in starts on every return to idle, even when the bar is already
                // visible; only the drag branch checks visibility first.
                press_voic_ll.startAnimation(fadeInAnimation);
                press_voic_ll.setVisibility(View.VISIBLE);
            }
            else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                // 当拖动开始时，让 view 淡出并隐藏
                if (press_voic_ll.getVisibility() == View.VISIBLE) {
                    // 判断 view 显示时才去隐藏 view，避免重复触发动画
                    press_voic_ll.startAnimation(fadeOutAnimation);
                    press_voic_ll.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    /**
     * 初始化平移动画对象
     * 设置动画时长和移动距离
     */
    private void initAnimations() {
        // 如果动画已经初始化，直接返回避免重复创建
        if (slideInAnimation != null && slideOutAnimation != null) {
            // Creating the animations once means repeated taps on the search box reuse the same
            // TranslateAnimation objects.
            return;
        }

        // 将100dp转换为像素值
        float animationDistance = 100 * screenDensity;

        // 创建slideOutAnimation：从0向下移动到animationDistance
        slideOutAnimation = new TranslateAnimation(0, 0, 0, animationDistance);
        // The distance is 100 dp converted with screenDensity; for example, a density of 3.0 gives
        // 300 px. Both animations last 300 ms and move only on the vertical axis.
        slideOutAnimation.setDuration(300L);

        // 创建slideInAnimation：从animationDistance向上移动到0
        slideInAnimation = new TranslateAnimation(0, 0, animationDistance, 0);
        slideInAnimation.setDuration(300L);

    }


    private void initSpeechRecognizer() {
        // Checks the current grant up front, so a user who already allowed the microphone can
        // press to talk without a permission round trip; recordAudioGranted stays false otherwise.
        if(hasPermission(Manifest.permission.RECORD_AUDIO)){
            LogUtil.logDebug("-----SearchArticleActivity", "RecordAudioPermission==已经获取麦克风权限");
            recordAudioGranted= true;
        }
        // createRecognizer relies on the SpeechUtility that onCreate creates before this method
        // runs.
        speechRecognizer = SpeechRecognizer.createRecognizer(this, initListener);
        recognizerDialog = new RecognizerDialog(this, initListener);
        // Recognizer parameters are set only here, and every later startListening call uses them.
        configureRecognizerParams();

    }

    /**
     * Parses one recognition result into text and files it under the result's sn field in the
     * ordered map. It then rebuilds recognizedText by joining every stored segment in insertion
     * order. A result that reuses an earlier sn replaces that segment in place instead of adding
     * one; for example, segments with sn 1 "ni" and sn 2 "hao" give "nihao".
     */
    private void appendRecognizedResult(RecognizerResult results) {
        String text = IatResultParser.parseIatResult(results.getResultString());
        // If the JSON cannot be parsed, sn stays null and the text is stored under the null key,
        // which LinkedHashMap accepts.
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        recognizedResults.put(sn, text);
        StringBuilder resultBuffer = new StringBuilder();
        for (String key : recognizedResults.keySet()) {
            resultBuffer.append(recognizedResults.get(key));
        }
        recognizedText = resultBuffer.toString();
    }

    /**
     * Asks only for RECORD_AUDIO. Any outcome other than a full grant keeps the press-to-talk gate
     * closed, and the next press asks again.
     */
    private void requestRecordAudioPermission() {
        requestPermissionWithCallback(REQUEST_SPEECH_RECOGNIZER_AND_RECORD_AUDIO_AND_WRITE_STORAGE_AND_READ_ISTATE_PERMISSIONS,
                new String[]{Manifest.permission.RECORD_AUDIO},
                "",
                new PermissionCallback() {
                    @Override
                    public void onAllGranted() {
                        recordAudioGranted = true;
                    }

                    @Override
                    public void onAllDenied(List<String> deniedPermissions) {
                        recordAudioGranted= false;
                    }

                    @Override
                    public void onDenied(List<String> grantedPermissions, List<String> deniedPermissions) {
                        recordAudioGranted= false;
                    }
                });
    }


    /**
     * 在搜索时调用此方法,保存搜索记录
     */
    private void saveSearchHistory() {
        /**
         * 保存历史记录
         */
        ArrayList<HashMap<String, String>> saveHistoryList = new ArrayList<HashMap<String, String>>();
        // History is stored as a JSON array of objects, each with one searchStr key. An empty
        // string means no history, which is what the clear-all button writes.
        String historyItemString = spt.getHistoryItem();
        if (!TextUtils.isEmpty(historyItemString)) {
            Type type = new TypeToken<LinkedList<SearchItemBean>>() {
            }.getType();
            Gson gson = new Gson();
            // This local list shadows the historyItems field and is parsed fresh from preferences,
            // so the rows already on screen do not change here.
            LinkedList<SearchItemBean> historyItems = gson.fromJson(historyItemString, type);
            if (historyItems != null) {
                // An empty keyword is never stored. Because this check sits inside the null test,
                // an unparsable stored history also leads to nothing being saved.
                if (TextUtils.isEmpty(searchKeyword)) {
                    return;
                }
                // An exact match anywhere in the list ends the save, leaving the existing entry in
                // its current position instead of moving it to the front.
                for (int i = 0; i < historyItems.size(); i++) {
                    if (searchKeyword.equals(historyItems.get(i).getSearchStr())) {
                        // 已存在相同记录，不重复保存
                        return;
                    }

                }

                // The new query always goes first. Below six entries the whole old list follows
                // it, so 5 old entries give 6. At six or more, the last old entry is dropped, so 6
                // old entries still give 6, with the oldest removed.
                if (historyItems.size() < 6) {
                    latestSearchMap = new HashMap<String, String>();
                    latestSearchMap.put("searchStr", searchKeyword);
                    saveHistoryList.add(latestSearchMap);
                    // 将之前的历史记录拼接到后面
                    for (SearchItemBean allSearchStr : historyItems) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("searchStr", allSearchStr.getSearchStr());
                        saveHistoryList.add(map);
                    }
                    // Converting to a HashMap array gives Gson a plain array to write. The stored
                    // text is therefore a JSON array of searchStr objects, which reads back as a
                    // list of SearchItemBean.
                    historyArray = saveHistoryList.toArray(new HashMap[saveHistoryList.size()]);
                    String historyItem = gson.toJson(historyArray);
                    spt.setHistoryItem(historyItem);

                } else {

                    latestSearchMap = new HashMap<String, String>();
                    latestSearchMap.put("searchStr", searchKeyword);
                    saveHistoryList.add(latestSearchMap);
                    // 将之前的历史记录拼接到后面（去掉最后一条）
                    for (int i = 0; i < historyItems.size() - 1; i++) {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("searchStr", historyItems.get(i).getSearchStr());
                        saveHistoryList.add(map);
                    }
                    historyArray = saveHistoryList.toArray(new HashMap[saveHistoryList.size()]);
                    String historyItem = gson.toJson(historyArray);
                    spt.setHistoryItem(historyItem);
                }
            }

        } else {
            // With no stored history, the new query becomes a one-entry array.
            if (TextUtils.isEmpty(searchKeyword)) {
                return;
            }
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("searchStr", searchKeyword);
            saveHistoryList.add(map);
            historyArray = saveHistoryList.toArray(new HashMap[saveHistoryList.size()]);
            Gson gson = new Gson();
            String historyItem = gson.toJson(historyArray);
            spt.setHistoryItem(historyItem);
        }

    }

    /**
     * 在删除历史记录项时调用此方法,保存最新的历史记录数据
     */
    private void saveHistoryFromAdapter() {
        // Rewrites the stored history from what the adapter currently holds, in displayed order,
        // so a deleted row also disappears from preferences.
        ArrayList<HashMap<String, String>> saveHistoryList = new ArrayList<HashMap<String, String>>();
        ArrayList<SearchItemBean> searchItemBeans = historyAdapter.getData();
        if (searchItemBeans != null) {
            // An empty list hides the history panel and is still written, storing an empty JSON
            // array rather than an empty string.
            if (searchItemBeans.size() == 0) {
                history_ll.setVisibility(View.GONE);
            }
            latestSearchMap = new HashMap<>();
            for (int i = 0; i < searchItemBeans.size(); i++) {
                HashMap<String, String> map = new HashMap<>();
                map.put("searchStr", searchItemBeans.get(i).getSearchStr());
                saveHistoryList.add(map);
            }
            historyArray = saveHistoryList.toArray(new HashMap[saveHistoryList.size()]);
            Gson gson = new Gson();
            String historyItem = gson.toJson(historyArray);
            spt.setHistoryItem(historyItem);
        }
    }

    /**
     * Requests page pageIndex of pageSize results for searchKeyword and applies the reply in
     * Volley's listeners. Page 1 replaces the adapter contents and later pages append. Any failure
     * on a later page steps pageIndex back; for example, a failed load of page 3 leaves pageIndex
     * at 2, and the next load-more requests page 3 again.
     */
    private void getData() {
        String userId = "";
        // Signed-out users search with an empty user id.
        if (spt.getIsLogin()) {
            userId = spt.getUserId();
        }
        ZxxRequests.searchUsersByRole(userId, searchKeyword, spt.getRoleType(), pageIndex, pageSize, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("-----SearchArticleActivity", response.toString());
                // The spinner and the network icon are cleared before parsing, so they are reset
                // even when the reply reports an error.
                mRecyclerView.dismissSwipeRefresh();
                network_iv.setVisibility(View.GONE);
                try {
                    JSONObject object = new JSONObject(response.toString());
                    String message = object.optString("mes");
                    String status = object.optString("result");
                    //result=200表示正确的返回，其他表示异常
                    if ("200".equals(status)) {
                        // The whole body is mapped to AllBean, whose model supplies both the page
                        // count and this page's items.
                        AllBean bean = JsonUtil.fromJson(object.toString(), AllBean.class);
                        String pageCount = bean.getModel().getPageCount();
                        // Because only page 1 clears the adapter, a refresh or a new search
                        // replaces the results while load-more pages accumulate.
                        if (pageIndex == 1) {  //返回第一页，清除数据
                            articleAdapter.clear();
                        }
                        // A page with no items adds nothing and skips the save. Every non-empty
                        // page, including load-more pages, calls saveSearchHistory, and its
                        // duplicate check keeps repeats out.
                        if (bean.getModel().getData().size() > 0) {
                            articleAdapter.addAll(bean.getModel().getData());
                            // pageCount arrives as a string and is trimmed before parsing;
                            // reaching or passing it, as with page 4 of 4, calls UnShowNoMore.
                            if (pageIndex >= Integer.parseInt(pageCount.trim())) {
                                mRecyclerView.UnShowNoMore();
                            }
                            /**
                             * 注意事项：只有在当前返回条数大于0时,才保存本次搜索有效记录
                             */
                            saveSearchHistory();
                        }

                        // The empty icon reflects the adapter's total, so an empty later page
                        // keeps the earlier results and the icon stays hidden.
                        if (articleAdapter.getDataList().size() > 0) {
                            empty_iv.setVisibility(View.GONE);

                        } else {
                            empty_iv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A server-side failure also steps back a later page; page 1 stays at 1
                        // and keeps whatever the adapter shows.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(getResources().getString(R.string.no_network));
                mRecyclerView.dismissSwipeRefresh();
                // A failed later page keeps what is shown and steps pageIndex back.
                if (pageIndex > 1) {
                    pageIndex--;
                    return;
                }
                network_iv.setVisibility(View.VISIBLE);
                empty_iv.setVisibility(View.GONE);
                // On a network failure on page 1 the list is cleared and the network icon shown. The
                // network icon and empty icon are never visible at the same time.
                articleAdapter.clear();
            }
        });
    }

    /**
     * Loads stored history into the list panel and shows the panel only when at least one entry
     * exists. It uses historyAdapter, so it must run after initView.
     */
    private void initData() {
        String historyItemJson = ZxxApplication.getInstance().getSpUtil().getHistoryItem();
        if (!TextUtils.isEmpty(historyItemJson)) {
            Type type = new TypeToken<LinkedList<SearchItemBean>>() {
            }.getType();
            Gson gson = new Gson();
            LinkedList<SearchItemBean> searchStrs = gson.fromJson(historyItemJson, type);
            if (searchStrs != null && searchStrs.size() > 0) {
                historyItems.clear();
                historyItems.addAll(searchStrs);
                historyAdapter.setDataList(historyItems);
                history_ll.setVisibility(View.VISIBLE);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        // screenDensity is kept for the dp-to-pixel conversion in initAnimations.
        screenDensity = this.getResources().getDisplayMetrics().density;
        hideGone(top_main_layout);
        addStatusHeightDynamically(search_ll);
        // Every edit to the search box passes through InputEmotionFilter.emojiFilter before it is shown.
        InputFilter[] filters = {InputEmotionFilter.emojiFilter};
        search_et.setFilters(filters);

        historyAdapter = new HistoryAdapter(this);
        history_lv.setAdapter(historyAdapter);
        // A tapped row shows the results list and hides history and the keyboard. A posted task
        // then fills the box with the entry and fetches.
        history_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                mRecyclerView.setVisibility(View.VISIBLE);
                history_ll.setVisibility(View.GONE);
                hideSoftKeyboard();
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.showSwipeRefresh();
                        // The entry is looked up in historyItems by position when the task runs
                        // and is trimmed; the caret is then moved to the end of the filled text.
                        searchKeyword = historyItems.get(position).getSearchStr().trim();
                        search_et.setText(searchKeyword);
                        search_et.setSelection(searchKeyword.length());
                        // 查询数据
                        getData();
                    }
                });
            }
        });
        //删除单条搜索历史
        historyAdapter.setHisDelListen(new HistoryAdapter.ClickHisDelListen() {
            @Override
            public void onDelClick(SearchItemBean searchStr) {
                // The removal happens on the adapter's own list. saveHistoryFromAdapter then
                // stores that same list, so preferences follow what is displayed.
                historyAdapter.getData().remove(searchStr);
                historyAdapter.notifyDataSetChanged();
                saveHistoryFromAdapter();
            }
        });

        mRecyclerView.setSwipeRefreshColors(-12355515, -1814632, -13652959);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        articleAdapter = new SearchArticleAdapter(this);
        mRecyclerView.setAdapter(articleAdapter);

        // Pull-to-refresh rereads the box, so a refresh after editing the text searches the new
        // text from page 1.
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                pageIndex = 1;
                searchKeyword = search_et.getText().toString().trim();
                getData();
            }
        });
        // Load-more also rereads the box before incrementing the page; getData undoes the
        // increment if that page fails.
        mRecyclerView.setLoadMoreAction(new Action() {
            @Override
            public void onAction() {
                searchKeyword = search_et.getText().toString().trim();
                pageIndex++;
                getData();
            }
        });

        // Both fades last 300 ms and are reused on every scroll-state change.
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(300);

        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(300);
        // 直接为RecyclerView设置滚动监听器，用于自动处理view的显示/隐藏动画
        mRecyclerView.getRecyclerView().addOnScrollListener(new PressVoiceScrollListener());

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the box has text, including text set by code
                // such as voice results or a history tap.
                if (TextUtils.isEmpty(s)) {
                    clear_iv.setVisibility(View.GONE);
                } else {
                    clear_iv.setVisibility(View.VISIBLE);
                }
            }
        });

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. The trimmed text becomes the new keyword, and
                // input made only of whitespace is refused with a toast.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyword = search_et.getText().toString().trim();
                    if (TextUtils.isEmpty(searchKeyword)) {
                        showToast("搜索内容不能为空！");
                    } else {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        history_ll.setVisibility(View.GONE);
                        hideSoftKeyboard();
                        mRecyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                mRecyclerView.showSwipeRefresh();
                                pageIndex = 1;
                                getData();
                            }
                        });
                    }
                }
                return false;
            }
        });


        press_talk_rel.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {


                return false;
            }
        });

        // Pressing starts listening and releasing stops it; returning true consumes every touch on
        // the button.
        press_talk_rel.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = event.getX();
                float y = event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Without the microphone grant, a press only asks for it, and the user has
                        // to press again after granting.
                        if(!recordAudioGranted){
                            requestRecordAudioPermission();
                            break;
                        }
                        search_yuyin_iv.setImageResource(R.drawable.yuyining);
                        press_talk_rel.setBackgroundResource(R.drawable.shape_gray_rectangle_gray_line_bg);
                        press_talk_search_tv.setText("松开搜索");
                        // Clearing the box and the stored segments here makes each press start a
                        // new query instead of adding to the last one.
                        search_et.setText(null);
                        recognizedResults.clear();
                        // startListening returns an error code right away; recognized text arrives
                        // later on recognizerListener.
                        int startListening = speechRecognizer.startListening(recognizerListener);
                        if (startListening != ErrorCode.SUCCESS) {
                            showToast("听写失败,错误码：" + startListening);
                        } else {
                            showToast("请开始说话…");
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release that follows a press without permission has no session to
                        // stop.
                        if(!recordAudioGranted){
                            break;
                        }
                        search_yuyin_iv.setImageResource(R.drawable.yuyin);
                        press_talk_rel.setBackgroundResource(R.drawable.shape_white_rectangle_gray_line_bg);
                        press_talk_search_tv.setText("按住说话");
                        LogUtil.logDebug("1111", "MotionEvent.ACTION_UP");
                        // This ends the recording for the press; the search itself starts from
                        // onResult when the last result arrives.
                        speechRecognizer.stopListening();

                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_article);
        ButterKnife.bind(this);
        SpeechUtility.createUtility(this, "appid=" + "YOUR_IFLYTEK_APP_ID");
        // ButterKnife.bind must come before initView, which uses the bound views. initView creates
        // historyAdapter, which initData then fills. The speech utility is created before
        // initSpeechRecognizer builds the recognizer.
        initView();
        initData();
        initSpeechRecognizer();
    }

    /**
     * One handler for all the listed views; network_iv and empty_iv share the retry path.
     */
    @OnClick({R.id.cancel_search_rel, R.id.clear_iv_rel, R.id.network_iv, R.id.delete_history_rel, R.id.empty_iv, R.id.search_et})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_search_rel:
                finish();
                break;
            case R.id.clear_iv_rel:
                // Setting empty text fires the text watcher, which hides clear_iv again.
                search_et.setText("");
                break;
            case R.id.network_iv:
            case R.id.empty_iv:
                // Retry rereads the box and reloads page 1 in a posted task, as the other search
                // paths do.
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        searchKeyword = search_et.getText().toString().trim();
                        mRecyclerView.showSwipeRefresh();
                        pageIndex = 1;
                        getData();
                    }
                });
                break;
            case R.id.delete_history_rel:
                historyItems.clear();
                historyAdapter.setDataList(historyItems);
                // initData and saveSearchHistory treat an empty string as no history, so the next
                // search starts a fresh one-entry list.
                spt.setHistoryItem("");
                searchHistoryLayout.setVisibility(View.GONE);
                break;
            case R.id.search_et:
                onSearchFocused();
                break;
        }
    }

    /**
     * Runs when the search box is tapped. It builds the slide animations once and sets the history
     * panel's bottom margin to 0.
     */
    public void onSearchFocused() {
        // 初始化动画（已初始化时不重复创建）
        initAnimations();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                findViewById(R.id.history_ll).getLayoutParams();
        params.bottomMargin = 0;

    }

    /**
     * Every call here goes through speechRecognizer, so this may only run after
     * initSpeechRecognizer has created it.
     */
    public void configureRecognizerParams() {
        // 清空参数
        speechRecognizer.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        speechRecognizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        // 设置返回结果格式
        speechRecognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");

        // 设置领域和语言
        speechRecognizer.setParameter(SpeechConstant.DOMAIN, "iat");
        speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        speechRecognizer.setParameter(SpeechConstant.ACCENT, "mandarin ");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        speechRecognizer.setParameter(SpeechConstant.VAD_BOS, "4000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        speechRecognizer.setParameter(SpeechConstant.VAD_EOS, "10000");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        speechRecognizer.setParameter(SpeechConstant.ASR_PTT, "0");
        // 设置音频保存路径，保存为wav格式
        File dir = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        // getExternalFilesDir can return null when shared storage is unavailable; in that case no
        // audio format or save path is set.
        if (dir != null) {
            File audioFile = new File(dir, "iat.wav");
            speechRecognizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
            speechRecognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, audioFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 10080 reloads page 1 of the current searchKeyword
        // with the spinner shown.
        if (requestCode == 10080 && resultCode == RESULT_OK) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.showSwipeRefresh();
                    pageIndex = 1;
                    getData();
                }
            });
        }
    }
}
