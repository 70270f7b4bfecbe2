/*
 * Reads the conference id and title from the launching intent, then asks for the conference's
 * questions and hands them to EvaluateAdapter. The title-bar button submits whatever the adapter
 * holds, serialized by Gson, with the question set id and the trimmed comment. Only a "200" answer
 * sets RESULT_OK and closes the screen. A failure leaves the screen open and shows a toast.
 */
package com.taldedex.zxx.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldedex.zxx.R;
import com.taldedex.zxx.adapter.EvaluateAdapter;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.entity.QuestionItem;
import com.taldedex.zxx.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议评价: shows the conference's questions (from /conference/get/question: model.id and
 * model.items), each rated in EvaluateAdapter's rows, plus a comment; on a saved evaluation it
 * returns RESULT_OK to ConferenceServiceDetailActivity, which reloads the detail.
 */
public class EvaluateConferenceServiceActivity extends BaseActivity {

    private EditText evaluateEt;
    private EvaluateAdapter adapter;
    private String confId;
    private String confTitle;
    /**
     * Id of the question set, from model.id. It stays null until getQuestions succeeds and is sent
     * as is on submit.
     */
    private String qId;

    private void initView() {
        // Both extras come from the caller; without them the requests carry null.
        confId = getIntent().getStringExtra("confId");
        confTitle = getIntent().getStringExtra("confTitle");
        showView(main_left_icon, up_info);
        main_title.setText("评价");
        up_info.setText("提交");
        // The right title area is the submit button. It is enabled here and can be tapped even
        // before the questions load.
        main_right_layout.setEnabled(true);
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEvaluation();
            }
        });
        ((TextView) findViewById(R.id.conf_title_tv)).setText(confTitle);
        evaluateEt = (EditText) findViewById(R.id.evaluate_et);
        RecyclerView questionRv = (RecyclerView) findViewById(R.id.question_rv);
        questionRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new EvaluateAdapter(this);
        // The adapter exists before getQuestions runs, so the response can add to it at any time.
        questionRv.setAdapter(adapter);
    }

    /**
     * 获取会议所有问题
     */
    private void getQuestions() {
        ZxxRequests.fetchConferenceQuestion(confId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug("---http--EvaluateConferenceServiceActivity", response.toString());
                try {
                    // getString throws when result is absent. The catch below turns that into a
                    // printed stack trace and no rows.
                    if (response.getString("result").equals("200")) {
                        JSONObject model = response.getJSONObject("model");
                        qId = model.optString("id");
                        JSONArray items = model.optJSONArray("items");
                        if (items != null) {
                            // TypeToken keeps the generic list type so Gson builds QuestionItem
                            // objects rather than maps.
                            List<QuestionItem> list = new Gson().fromJson(items.toString(),
                                    new TypeToken<ArrayList<QuestionItem>>() {
                                    }.getType());
                            // Any result other than "200", or a model with no items array, leaves
                            // the list empty without a message.
                            adapter.addAll(list);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("获取问题失败");
            }
        });
    }

    /**
     * 提交评价: the rated items (title and rating) go as one JSON string.
     */
    private void submitEvaluation() {
        showLoading();
        // Serializes the adapter's current list, including the ratings set in its rows, into the
        // JSON string sent as the items.
        String evaluateItms = new Gson().toJson(adapter.getDataList());
        ZxxRequests.submitConferenceEvaluation(confId, confTitle, qId, evaluateEt.getText().toString().trim(), evaluateItms,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dismissLoading();
                        if ("200".equals(response.optString("result"))) {
                            showToast("提交成功");
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            // Shows the server's msg text when present, otherwise 提交失败.
                            showToast(response.optString("msg", "提交失败"));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoading();
                        showToast("提交失败");
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before initView because initView looks views up by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_conference_service);
        initView();
        getQuestions();
    }
}
