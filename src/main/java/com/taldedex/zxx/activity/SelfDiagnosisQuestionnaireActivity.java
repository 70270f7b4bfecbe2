/*
 * Runs a self-diagnosis questionnaire one question at a time: it loads the questions for the id
 * passed in the intent, shows each one as a radio group or a checkbox list built at runtime, and
 * posts the chosen option ids to the server. questionFormList, currentIndex and questionViews are
 * the shared state. onClick moves currentIndex, saves each answer back into its bean, and rebuilds
 * the content area with createQuestionView, which registers the option group in questionViews
 * under the question id. On the last question, submitAnswers gathers every registered group's
 * selection through getAllAnswers and collectAnswers, then turns the server's result lists into
 * header and item rows for one of two result screens. Leaving early, by the back key or the
 * title-bar button, asks for confirmation first.
 */
package com.taldedex.zxx.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.yjx.entity.QuestionFormBean;
import com.taldedex.zxx.entity.SelfDiagnosisResultBean;
import com.taldedex.zxx.entity.SelfDiagnosisResultDataBean;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.QuestionLinearLayout;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能自诊
 */

public class SelfDiagnosisQuestionnaireActivity extends BaseActivity {
    /**
     * Prefix for the debug logs that print each raw server response.
     */
    public static String TAG = "SelfDiagnosisQuestionnaireActivity==";

    /**
     * Holds one question view at a time; each code path that adds a question clears it first.
     */
    @BindView(R.id.self_diagnosis_content_layout)
    LinearLayout mLinearlayout;
    @BindView(R.id.self_diagnosis_btn_up)
    TextView btnUp;
    @BindView(R.id.self_diagnosis_btn_next)
    TextView btnNext;
    /**
     * Shown only when a successful load returns no questions.
     */
    @BindView(R.id.empty)
    ImageView mEmptyView;
    /**
     * Progress counter in the form position/total, e.g. "3/5" when currentIndex is 2 of five
     * questions.
     */
    @BindView(R.id.self_diagnosis_tv_sum_tv)
    TextView tv_sum;
    /**
     * Shown when the question request fails, and hidden again on any response.
     */
    @BindView(R.id.network)
    ImageView mNoNetWorkView;
    /**
     * Is -1 when the starting intent has no "id" extra; it is sent as a string when loading and as
     * an int when submitting.
     */
    private int questionnaireId;//问卷id
    /**
     * Null until the question request succeeds; onClick writes each bean's answer when Next is
     * pressed, and createQuestionView reads it back to restore selections.
     */
    private ArrayList<QuestionFormBean> questionFormList;//试题信息列表
    /**
     * Rebuilt by collectAnswers right before each submit, with one map per answered question.
     */
    private Map[] answerMaps;//提交答案
    /**
     * Index into questionFormList of the question on screen; only onClick changes it after
     * loading.
     */
    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitvity_self_diagosis_layout);
        // Binding must come before initView, because its request callbacks and click handlers use
        // the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        questionnaireId = getIntent().getIntExtra("id", -1);

        main_title.setText("智能自诊");
        // The title-bar back area asks for the same confirmation as onBackPressed, and only
        // confirming finishes the activity.
        main_left_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SimpleSelectDialog dialog = new SimpleSelectDialog(SelfDiagnosisQuestionnaireActivity.this, "自诊尚未结束,确认退出吗?", "确定", "取消");
                dialog.show();
                dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                    @Override
                    public void doCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void doConfirm() {
                        finish();
                        dialog.dismiss();
                    }
                });
            }
        });

        loadQuestions();

    }

    /**
     * Option containers keyed by question id, filled by createQuestionView for radio and checkbox
     * questions only. Entries stay after their view leaves the screen, so getAllAnswers can still
     * read the selections of earlier questions; showing a question again replaces its entry with
     * the new view.
     */
    Map<String, View> questionViews = new HashMap<>();

    /**
     * 根据问题动态添加视图
     *
     * @return 问题视图
     */
    private View createQuestionView(QuestionFormBean formMode) {
        // A fresh view is built on every call, so the selection shown comes only from
        // formMode.getAnswer(), not from any earlier view.
        View inflate = null;
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final List<QuestionFormBean.Options> optionList = formMode.getOptionList();
        // The first type code builds a radio group; each option becomes a button whose view id is
        // the option id, so the id of the checked child is the answer value.
        if (!TextUtils.isEmpty(formMode.getType()) && formMode.getType().equals("10110030030000001")) {  //单选题
            //自定义布局
            inflate = layoutInflater.inflate(R.layout.qusetionnair_radiogroup, null);
            final RadioGroup rdg = inflate.findViewById(R.id.questionnaire_radio_group);
            // Clears any children the template layout brings, so the group holds only the option
            // buttons added below.
            rdg.removeAllViews();

            for (int j = 0; j < optionList.size(); j++) {
                final RadioButton radioButton = (RadioButton) layoutInflater.inflate(R.layout.radiobutton_layout, null);
                radioButton.setId(optionList.get(j).getId());
                radioButton.setText(optionList.get(j).getTitle());
                // Posted so it runs after layout, when getLineCount is known; before layout the
                // count is zero. Text longer than 12 lines drops to 12sp, otherwise it uses 16sp.
                radioButton.post(new Runnable() {
                    @Override
                    public void run() {
                        if (radioButton.getLineCount() > 12) {
                            radioButton.setTextSize(12);
                        } else {
                            radioButton.setTextSize(16);
                        }
                    }
                });
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // LayoutParams margins are in pixels, so the side inset does not scale with screen
                // density.
                params.setMargins(116, 0, 116, 28);
                params.gravity = Gravity.CENTER;
                radioButton.setLayoutParams(params);

                rdg.addView(radioButton);
                // A saved single-choice answer is one option id as text; e.g. answer "5" checks
                // the button whose id is 5 and gives it the selected background.
                if (!TextUtils.isEmpty(formMode.getAnswer())) {
                    if (formMode.getAnswer().equals("" + optionList.get(j).getId())) {
                        radioButton.setChecked(true);
                        radioButton.setBackground(getResources().getDrawable(R.drawable.shape_blue_8_radius_bg));
                    }
                }
            }

            // Attached only after the saved choice is restored, so re-checking it does not fire
            // the listener and auto-advance to the next question.
            rdg.setOnCheckedChangeListener(radioCheckedListener);
            questionViews.put(formMode.getId(), rdg);

        } else if (!TextUtils.isEmpty(formMode.getType()) && formMode.getType().equals("10110030030000002")) {   //多选题
            // The second type code builds a checkbox list inside a QuestionLinearLayout;
            // getAnswerValue and getAllAnswers tell the two kinds apart by this container class.
            inflate = layoutInflater.inflate(R.layout.qusetionnair_checkbox, null);
            final QuestionLinearLayout rdg = inflate.findViewById(R.id.questionnaire_radio_checkbox);
            rdg.removeAllViews();

            for (int j = 0; j < optionList.size(); j++) {
                final CheckBox checkBox = (CheckBox) layoutInflater.inflate(R.layout.checkbox_layout, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(116, 0, 116, 28);
                params.gravity = Gravity.CENTER;
                checkBox.setLayoutParams(params);
                checkBox.setId(optionList.get(j).getId());
                checkBox.setText(optionList.get(j).getTitle());
                // Also posted until layout has run; any wrap past one line drops the text to 12sp,
                // otherwise it uses 15sp.
                checkBox.post(new Runnable() {
                    @Override
                    public void run() {
                        if (checkBox.getLineCount() > 1) {
                            checkBox.setTextSize(12);
                        } else {
                            checkBox.setTextSize(15);
                        }
                    }
                });
                // Set before any saved answer is restored, so restoring a check also goes through
                // this background swap; the explicit background set below repeats it.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            checkBox.setBackground(getResources().getDrawable(R.drawable.shape_blue_8_radius_bg));
                        } else {
                            checkBox.setBackground(getResources().getDrawable(R.drawable.shape_shallow_blue_8_radius_bg));
                        }
                    }
                });
                rdg.addView(checkBox);

                // Saved multi-choice answers are comma-joined option ids; e.g. "3,7" splits into
                // "3" and "7" and checks the boxes with those ids.
                if (!TextUtils.isEmpty(formMode.getAnswer())) {
                    String[] answers = formMode.getAnswer().split(",");
                    for (String s : answers) {
                        if (s.equals("" + optionList.get(j).getId())) {
                            checkBox.setChecked(true);
                            checkBox.setBackground(getResources().getDrawable(R.drawable.shape_blue_8_radius_bg));
                        }
                    }
                }
            }
            questionViews.put(formMode.getId(), rdg);

        } else {
            //设置为空
            inflate = layoutInflater.inflate(R.layout.questionnaire_empty_txt, null);
        }

        // Every layout, including the fallback for other types, must contain
        // questionnaire_text_label. The fallback registers nothing in questionViews, so Next
        // accepts it with an empty answer.
        TextView textView = inflate.findViewById(R.id.questionnaire_text_label);
        textView.setTextColor(Color.BLACK);
        textView.setText(formMode.getTitle());
        // Multi-choice titles get a suffix telling the user that several options may be chosen.
        if (!TextUtils.isEmpty(formMode.getType()) && formMode.getType().equals("10110030030000002")) {
            textView.setText(formMode.getTitle() + "(可多选)");
        }

        // Outer params for the whole question block inside mLinearlayout, with top and right
        // margins in pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 20, 20, 0);
        inflate.setLayoutParams(params);

        return inflate;
    }

    /**
     * Shared by every radio group. It marks the checked button with the selected background and
     * resets the others, then moves on by clicking Next, which validates and saves the answer. On
     * the last question it does not move on, so the user must press Finish to submit.
     */
    private RadioGroup.OnCheckedChangeListener radioCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            for (int i = 0; i < group.getChildCount(); i++) {
                if (((RadioButton) group.getChildAt(i)).getId() == checkedId) {
                    ((RadioButton) group.getChildAt(i)).setChecked(true);
                    ((RadioButton) group.getChildAt(i)).setBackground(getResources().getDrawable(R.drawable.shape_blue_8_radius_bg));

                    group.setTag(((RadioButton) group.getChildAt(i)).getText().toString());

                    // The listener already runs on the UI thread, so runOnUiThread runs this at
                    // once; the last-question check keeps a choice there from submitting on its
                    // own.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (currentIndex == questionFormList.size() - 1) {
                                return;
                            }
                            btnNext.performClick();
                        }
                    });
                } else {
                    ((RadioButton) group.getChildAt(i)).setChecked(false);
                    ((RadioButton) group.getChildAt(i)).setBackground(getResources().getDrawable(R.drawable.shape_shallow_blue_8_radius_bg));
                }
            }
        }
    };

    /**
     * Requests the question list for questionnaireId and shows the question at currentIndex. Only
     * a result of "200" counts as success; any other result shows the server's msg.
     */
    private void loadQuestions() {
        showLoading();
        ZxxRequests.listSymptomQuestions(questionnaireId + "", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                dismissLoading();
                // Any response, even an error code, hides the no-network image.
                mNoNetWorkView.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getString("result").equals("200")) {
                        JSONArray jsonArray = jsonObject.optJSONArray("model");

                        Gson gson = new Gson();
                        java.lang.reflect.Type listType = new TypeToken<ArrayList<QuestionFormBean>>() {
                        }.getType();
                        // A missing "model" array is read as an empty list.
                        questionFormList = gson.fromJson(jsonArray == null ? "[]" : jsonArray.toString(), listType);

                        if (questionFormList != null) {
                            mLinearlayout.removeAllViews();

                            if (questionFormList != null && questionFormList.size() > 0) {
                                mEmptyView.setVisibility(View.GONE);
                                btnNext.setText("下一题");
                                btnNext.setVisibility(View.VISIBLE);
                                // e.g. with three questions and currentIndex 0 this shows "1/3".
                                tv_sum.setText((currentIndex + 1) + "/" + questionFormList.size());
                                mLinearlayout.addView(createQuestionView(questionFormList.get(currentIndex)));
                                // With a single question the first one is also the last, so the
                                // button reads Finish right away.
                                if (questionFormList.size() == 1) {
                                    btnNext.setText("完成");
                                }
                            } else {
                                mEmptyView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        showToast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed response only prints a stack trace; loading is already dismissed
                    // and no question is added.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a failed request the screen shows the no-network image and a retry toast.
                mNoNetWorkView.setVisibility(View.VISIBLE);
                dismissLoading();
                showToast("加载失败，请重试");
            }
        });
    }

    /**
     * 收集填写结果
     */
    private void collectAnswers() {
        // Walks getAllAnswers in question order and drops empty answers, so a question shown
        // without options is not sent. For example, {q1:"5", q2:"", q3:"3,7"} becomes two maps:
        // {id:q1, answer:"5"} and {id:q3, answer:"3,7"}.
        final List<Map> questionList = new ArrayList<>();
        final Set<Map.Entry<String, String>> entries = getAllAnswers().entrySet();
        for (Map.Entry<String, String> item : entries) {
            if (TextUtils.isEmpty(item.getValue())) {
                continue;
            }
            Map map = new HashMap();
            map.put("id", item.getKey());
            map.put("answer", item.getValue());
            questionList.add(map);
        }
        // The array form passed to submitSymptomAnswers; its order follows questionFormList
        // because getAllAnswers returns a LinkedHashMap.
        answerMaps = questionList.toArray(new Map[questionList.size()]);

    }

    //提交答案
    private void submitAnswers() {
        // Answers must be collected first, because the request sends answerMaps as it stands at
        // this point.
        collectAnswers();
        showLoading();
        ZxxRequests.submitSymptomAnswers(spt.getUserId(), questionnaireId, answerMaps, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    if (jsonObject.getString("result").equals("200")) {
                        // The model object holds two result lists and a symptom type that chooses
                        // the result screen.
                        SelfDiagnosisResultDataBean bean = JsonUtil.fromJson(jsonObject.getJSONObject("model").toString(), SelfDiagnosisResultDataBean.class);

                        if (bean != null) {
                            final List<SelfDiagnosisResultBean> wResultList = bean.getwResultList();
                            final List<SelfDiagnosisResultBean> cResultList = bean.getcResultList();

                            // allDataList keeps the raw results of both lists for the score-tier
                            // screen. allList holds display rows for the other screen: for each
                            // non-empty list, one header row (coverType "1") followed by one item
                            // row (coverType "2") per result, all tagged with the list's type, "1"
                            // or "2".
                            List<SelfDiagnosisResultBean> allDataList = new ArrayList<>();
                            List<SelfDiagnosisResultBean> allList = new ArrayList<>();

                            //西医结果
                            if (wResultList != null && wResultList.size() > 0) {
                                allDataList.addAll(wResultList);
                                //西医
                                SelfDiagnosisResultBean headerRow = new SelfDiagnosisResultBean();
                                headerRow.setDiagnosisTitle("西医诊断结果");
                                headerRow.setType("1");
                                headerRow.setCoverType("1");
                                allList.add(headerRow);

                                for (SelfDiagnosisResultBean messageBean : wResultList) {
                                    // Item rows are new beans that copy only the title, the odds
                                    // and the total score.
                                    SelfDiagnosisResultBean itemRow = new SelfDiagnosisResultBean();
                                    itemRow.setDiagnosisTitle(messageBean.getDiagnosisTitle());
                                    itemRow.setType("1");
                                    itemRow.setCoverType("2");
                                    itemRow.setOddsNumber(messageBean.getOddsNumber());
                                    itemRow.setTotalScore(messageBean.getTotalScore());
                                    allList.add(itemRow);
                                }
                            }

                            //中医结果
                            if (cResultList != null && cResultList.size() > 0) {
                                allDataList.addAll(cResultList);
                                //中医
                                SelfDiagnosisResultBean headerRow = new SelfDiagnosisResultBean();
                                headerRow.setDiagnosisTitle("中医诊断结果");
                                headerRow.setType("2");
                                headerRow.setCoverType("1");
                                allList.add(headerRow);

                                for (SelfDiagnosisResultBean messageBean : cResultList) {
                                    SelfDiagnosisResultBean itemRow = new SelfDiagnosisResultBean();
                                    itemRow.setDiagnosisTitle(messageBean.getDiagnosisTitle());
                                    itemRow.setType("2");
                                    itemRow.setCoverType("2");
                                    itemRow.setOddsNumber(messageBean.getOddsNumber());
                                    itemRow.setTotalScore(messageBean.getTotalScore());
                                    allList.add(itemRow);
                                }
                            }

                            // Without a symptom type, or with any type other than the one checked
                            // below, the grouped allList goes to SelfDiagnosisResultActivity.
                            if (!TextUtils.isEmpty(bean.getSymptomType())) {
                                // 按总分分级展示的自诊类型
                                if ("10110030050000002".equals(bean.getSymptomType())) {
                                    // Sorts by total score, highest first: returning 1 when o1
                                    // scores less puts higher scores ahead, so each tier header is
                                    // added before that tier's items.
                                    Collections.sort(allDataList, new Comparator<SelfDiagnosisResultBean>() {
                                        @Override
                                        public int compare(SelfDiagnosisResultBean o1, SelfDiagnosisResultBean o2) {
                                            if (o1.getTotalScore() < o2.getTotalScore()) {
                                                return 1;
                                            } else if (o1.getTotalScore() == o2.getTotalScore()) {
                                                return 0;
                                            } else {
                                                return -1;
                                            }
                                        }
                                    });

                                    // Tier flags make each header appear at most once. Scores of
                                    // 150 and up fall under the first header, 100 to 149 under the
                                    // second, and 70 to 99 under the third; only items scoring 70
                                    // or more are listed. Tracing sorted scores 160, 120, 80, 40
                                    // gives three headers, each followed by one item, while 40
                                    // adds nothing because a higher tier header already exists.
                                    List<SelfDiagnosisResultBean> dataList = new ArrayList<>();
                                    Boolean isMax = false;
                                    Boolean isD = false;
                                    Boolean isMm = false;
                                    Boolean isZm = false;
                                    if (allDataList.size() > 0) {
                                        for (SelfDiagnosisResultBean result : allDataList) {
                                            if (result.getTotalScore() >= 150 && !isMax) {
                                                SelfDiagnosisResultBean headerRow = new SelfDiagnosisResultBean();
                                                headerRow.setDiagnosisTitle("诊断(最大可能)");
                                                headerRow.setCoverType("1");
                                                dataList.add(headerRow);
                                                isMax = true;
                                            } else if (result.getTotalScore() < 150 && result.getTotalScore() >= 100 && !isD) {
                                                SelfDiagnosisResultBean headerRow = new SelfDiagnosisResultBean();
                                                headerRow.setDiagnosisTitle("诊断");
                                                headerRow.setCoverType("1");
                                                dataList.add(headerRow);
                                                isD = true;
                                            } else if (result.getTotalScore() < 100 && result.getTotalScore() >= 70 && !isMm) {
                                                SelfDiagnosisResultBean headerRow = new SelfDiagnosisResultBean();
                                                headerRow.setDiagnosisTitle("可疑");
                                                headerRow.setCoverType("1");
                                                dataList.add(headerRow);
                                                isMm = true;
                                            } else if (!isZm && !isMax && !isD && !isMm) {
                                                SelfDiagnosisResultBean headerRow = new SelfDiagnosisResultBean();
                                                headerRow.setDiagnosisTitle("暂不明确");
                                                headerRow.setCoverType("1");
                                                dataList.add(headerRow);
                                                isZm = true;
                                            }
                                            if (result.getTotalScore() >= 70) {
                                                SelfDiagnosisResultBean itemRow = new SelfDiagnosisResultBean();
                                                itemRow.setDiagnosisTitle(result.getDiagnosisTitle());
                                                itemRow.setCoverType("2");
                                                itemRow.setOddsNumber(result.getOddsNumber());
                                                itemRow.setTotalScore(result.getTotalScore());
                                                dataList.add(itemRow);
                                            }
                                        }
                                    }

                                    // Empty only when both result lists were empty, since the
                                    // first result always adds a header.
                                    if (dataList.size() == 0) {
                                        SelfDiagnosisResultBean headerRow = new SelfDiagnosisResultBean();
                                        headerRow.setDiagnosisTitle("暂不明确");
                                        headerRow.setCoverType("1");
                                        dataList.add(headerRow);
                                    }

                                    Intent intent = new Intent(SelfDiagnosisQuestionnaireActivity.this, SelfDiagnosisResult2Activity.class);
                                    // ArrayList is Serializable, so the cast lets all the rows
                                    // travel as one extra under "list".
                                    intent.putExtra("list", (Serializable) dataList);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(SelfDiagnosisQuestionnaireActivity.this, SelfDiagnosisResultActivity.class);
                                    intent.putExtra("list", (Serializable) allList);
                                    startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(SelfDiagnosisQuestionnaireActivity.this, SelfDiagnosisResultActivity.class);
                                intent.putExtra("list", (Serializable) allList);
                                startActivity(intent);
                            }
                        } else {
                            // A successful response whose model parses to null shows the server
                            // msg instead of a result screen.
                            String msg = jsonObject.getString("msg");
                            if (msg != null) {
                                showToast(msg);
                            } else {
                                showToast("暂无数据");
                            }
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            showToast("暂无数据");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed submit leaves the last question on screen, so Finish can be pressed
                // again.
                dismissLoading();
                showToast("网络错误");
            }
        });

    }

    /**
     * 获取填写结果
     *
     * @param formModes 问题
     * @return 填写的结果
     */
    public String getAnswerValue(QuestionFormBean formModes) {
        // Reads the current selection from the registered view, not from the bean. A radio group
        // gives the checked button's id, and a checkbox list gives the checked ids joined by
        // commas. Anything else, including a question with no registered view or with nothing
        // selected, gives an empty string.
        String value = "";
        if (formModes != null) {
            View view = questionViews.get(formModes.getId());

            String editTextVaule = "";
            if (view instanceof EditText) { // 填空题处理
                EditText et = (EditText) view;
                editTextVaule = et.getText().toString();
            }

            if (view instanceof RadioGroup) {  //单选
                RadioGroup radioGroup = (RadioGroup) view;
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    RadioButton tmp = (RadioButton) radioGroup.getChildAt(i);
                    // The radio listener keeps at most one button checked, so the first checked
                    // child found is the answer.
                    if (tmp.isChecked()) {
                        editTextVaule = tmp.getId() + "";
                        break;
                    }
                }
            }

            if (view instanceof QuestionLinearLayout) {  //多选
                LinearLayout selectGroup = (LinearLayout) view;
                List<String> checklist = new ArrayList<>();
                for (int i = 0; i < selectGroup.getChildCount(); i++) {
                    CheckBox tmp = (CheckBox) selectGroup.getChildAt(i);
                    if (tmp.isChecked()) {
                        checklist.add(tmp.getId() + "");
                    }
                }
                // e.g. with boxes 3 and 7 checked this builds "3,7," and the trailing comma is
                // then cut to give "3,7"; with none checked the value stays empty.
                for (String str : checklist) {
                    editTextVaule += str + ",";
                }
                if (editTextVaule.length() != 0 && editTextVaule.substring(editTextVaule.length() - 1).equals(",")) {
                    editTextVaule = editTextVaule.substring(0, editTextVaule.length() - 1);
                }
            }

            value = editTextVaule;
        }
        return value;
    }

    //获取所有问题的填写结果
    public LinkedHashMap<String/*questionId*/, String/*answer*/> getAllAnswers() {
        // Applies the same reading as getAnswerValue to every loaded question, in list order, and
        // returns null if the question list has not loaded. Questions without a registered view
        // map to an empty string.
        LinkedHashMap<String, String> map = null;
        if (questionFormList != null) {
            map = new LinkedHashMap<>();
            for (QuestionFormBean item : questionFormList) {
                View view = questionViews.get(item.getId());

                final String eid = item.getId();
                String editTextVaule = "";
                if (view instanceof EditText) { // 填空题处理
                    EditText et = (EditText) view;
                    editTextVaule = et.getText().toString();
                }

                if (view instanceof RadioGroup) {  //单选
                    RadioGroup radioGroup = (RadioGroup) view;
                    for (int i = 0; i < radioGroup.getChildCount(); i++) {
                        RadioButton tmp = (RadioButton) radioGroup.getChildAt(i);

                        if (tmp.isChecked()) {
                            editTextVaule = tmp.getId() + "";
                            break;
                        }
                    }
                }

                if (view instanceof QuestionLinearLayout) {  //多选
                    LinearLayout selectGroup = (LinearLayout) view;
                    List<String> checklist = new ArrayList<>();
                    for (int i = 0; i < selectGroup.getChildCount(); i++) {
                        CheckBox tmp = (CheckBox) selectGroup.getChildAt(i);
                        if (tmp.isChecked()) {
                            checklist.add(tmp.getId() + "");
                        }
                    }
                    for (String str : checklist) {
                        editTextVaule += str + ",";
                    }
                    if (editTextVaule.length() != 0 && editTextVaule.substring(editTextVaule.length() - 1).equals(",")) {
                        editTextVaule = editTextVaule.substring(0, editTextVaule.length() - 1);
                    }
                }

                //添加一条填写
                map.put(eid, editTextVaule);
            }
        }
        return map;
    }

    /**
     * Replaces the default back action with a confirmation dialog; only confirming finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        final SimpleSelectDialog dialog = new SimpleSelectDialog(this, "自诊尚未结束,确认退出吗?", "确定", "取消");
        dialog.show();
        dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
            @Override
            public void doCancel() {
                dialog.dismiss();
            }

            @Override
            public void doConfirm() {
                finish();
                dialog.dismiss();
            }
        });
    }

    /**
     * Handles Previous and Next. Previous steps back without saving the current question's
     * selection. Next validates the selection and saves it into the bean, submits on the last
     * question, and otherwise moves on. Both rebuild the content area from the bean at the new
     * index.
     */
    @OnClick({R.id.self_diagnosis_btn_up, R.id.self_diagnosis_btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            //上一页
            case R.id.self_diagnosis_btn_up:
                currentIndex--;
                if (currentIndex < questionFormList.size()) {
                    mLinearlayout.removeAllViews();
                    if (currentIndex == 0) {
                        // Previous is hidden at index 0 and shown again by the next Next press.
                        btnUp.setVisibility(View.GONE);
                        btnNext.setText("下一题");
                    } else {
                        btnNext.setText("下一题");
                    }
                }
                tv_sum.setText((currentIndex + 1) + "/" + questionFormList.size());
                // Rebuilding from the bean restores the answer that was saved the last time Next
                // was pressed on that question.
                mLinearlayout.addView(createQuestionView(questionFormList.get(currentIndex)));
                break;
            //下一页
            case R.id.self_diagnosis_btn_next:
                String answer = getAnswerValue(questionFormList.get(currentIndex));
                // Only a question shown with options (one in questionViews) needs a choice; any
                // other type shows its title alone and goes on with an empty answer, which
                // collectAnswers leaves out.
                if (TextUtils.isEmpty(answer) && questionViews.containsKey(questionFormList.get(currentIndex).getId())) {
                    showToast("选择不能为空");
                    return;
                }
                // Stored so createQuestionView can restore this choice when the question is shown
                // again.
                questionFormList.get(currentIndex).setAnswer(answer);

                // On the last question Next submits instead of advancing, and currentIndex stays
                // where it is.
                if (currentIndex == questionFormList.size() - 1){  //提交
                    submitAnswers();
                    return;
                } else
                    currentIndex++;

                btnUp.setVisibility(View.VISIBLE);
                if (currentIndex < questionFormList.size()) {
                    mLinearlayout.removeAllViews();
                    // Entering the last question renames Next to Finish; Previous sets it back to
                    // Next.
                    if (currentIndex == questionFormList.size() - 1) {
                        btnNext.setText("完成");
                    }
                }
                // e.g. moving from index 1 to index 2 of five questions shows "3/5".
                tv_sum.setText((currentIndex + 1) + "/" + questionFormList.size());
                mLinearlayout.addView(createQuestionView(questionFormList.get(currentIndex)));
                break;
        }
    }
}
