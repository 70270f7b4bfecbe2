/*
 * Collects a service evaluation made of three star ratings, a text comment and an anonymity
 * choice, then submits it. onCreate binds the views and calls initView, which wires the title
 * bar's submit button, the checkbox and the three rating bars. Those listeners store the current
 * choices in fields, and submitEvaluation reads those fields when it builds the request.
 * Submitting needs non-empty comment text. On a "200" status the page posts three EventBus events,
 * opens EvaluationResultActivity and finishes; any other status or a request error shows a toast
 * and leaves the page open.
 */
package com.taldedex.zxx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.RatingBarView;
import com.taldedex.zxx.yjx.activity.EvaluationResultActivity;
import com.taldedex.zxx.yjx.eventbus.CloseEvaluationResultActEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshPatientHomeDataEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshWaitingEvaluationListEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价页面
 */

public class AddEvaluationActivity extends BaseActivity {

    public ImageView leftIcon = null;
    /**
     * Comment text; the submit check tests the raw text, while the trimmed text is what gets sent.
     */
    @BindView(R.id.replay_et)
    EditText mReplyAdviceEdt;
    //是否匿名评价
    @BindView(R.id.evaluation_check_box)
    CheckBox evaluationCheckBox;
    @BindView(R.id.show_rb)
    RatingBarView showRb;
    @BindView(R.id.show_rb2)
    RatingBarView showRb2;
    @BindView(R.id.show_rb3)
    RatingBarView showRb3;
    @BindView(R.id.show_rb_tv)
    TextView showRbTv;
    @BindView(R.id.show_rb2_tv)
    TextView showRb2Tv;
    @BindView(R.id.show_rb3_tv)
    TextView showRb3Tv;
    /**
     * Ratings are kept as strings because they go straight into the request; each stays "5" until
     * its bar reports a new score, matching the setStar(5, true) calls at the end of initView.
     */
    private boolean anonymous = false;//默认非匿名评价
    private String rating1 = "5";//第一项评分，默认5分
    private String rating2 = "5";//第二项评分，默认5分
    private String rating3 = "5";//第三项评分，默认5分
    /**
     * Read from the launching Intent's "id" extra and sent unchanged; it is null if that extra is
     * absent.
     */
    private String recordId;

    /**
     * 根据星标获得评价文字
     *
     * @param ratingScore 星标
     * @param desTv       文字
     */
    private void showRatingDesc(int ratingScore, TextView desTv) {
        // Scores 1 to 5 each get a label; any other score leaves desTv's current text as it is.
        if (1 == ratingScore) {
            desTv.setText("非常差");
        } else if (2 == ratingScore) {
            desTv.setText("差");
        } else if (3 == ratingScore) {
            desTv.setText("一般");
        } else if (4 == ratingScore) {
            desTv.setText("好");
        } else if (5 == ratingScore) {
            desTv.setText("非常好");
        }
    }

    private void initView() {
        // Shows the left icon and the right text slot of the inherited title bar; the right slot
        // then acts as the submit button.
        showView(main_left_icon, up_info);
        main_right_layout.setEnabled(true);
        up_info.setText("提交");
        recordId = getIntent().getStringExtra("id");
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input passes this check and is sent as an empty string after
                // trim.
                if (TextUtils.isEmpty(mReplyAdviceEdt.getText().toString())) {
                    showToast("请输入评价内容");
                    return;
                }
                submitEvaluation();
            }
        });
        main_title.setText("评价");

        // Lets the comment field take focus as soon as the page opens.
        mReplyAdviceEdt.setFocusable(true);
        mReplyAdviceEdt.setFocusableInTouchMode(true);
        mReplyAdviceEdt.requestFocus();
        mReplyAdviceEdt.addTextChangedListener(new TextWatcher() {
            private CharSequence lastText;
            private int maxLength = 300;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int currentLength = lastText.length();
            }
        });

        //是否匿名
        evaluationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Read at submit time, where true is sent as "1" and false as "0".
                anonymous = isChecked;
            }
        });

        // Each bar updates its own score field and label; for example, a score of 3 reported by
        // showRb2 sets rating2 to "3" and showRb2Tv to 一般.
        showRb.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object bindObject, int RatingScore) {
                rating1 = String.valueOf(RatingScore);
                showRatingDesc(RatingScore, showRbTv);
            }
        });

        showRb2.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object bindObject, int RatingScore) {
                rating2 = String.valueOf(RatingScore);
                showRatingDesc(RatingScore, showRb2Tv);

            }
        });

        showRb3.setOnRatingListener(new RatingBarView.OnRatingListener() {
            @Override
            public void onRating(Object bindObject, int RatingScore) {
                rating3 = String.valueOf(RatingScore);
                showRatingDesc(RatingScore, showRb3Tv);
            }
        });
        // Starts all three bars at five stars after their listeners are registered, in line with
        // the "5" defaults of rating1 to rating3.
        showRb.setStar(5, true);
        showRb2.setStar(5, true);
        showRb3.setStar(5, true);
    }

    /**
     * 提交评价信息
     */
    private void submitEvaluation() {
        // The loading indicator is dismissed in both the success and the error listener.
        showLoading();
        // Arguments in order: anonymity flag, record id, trimmed comment, the temp user id, member
        // name and head picture from spt, then the three ratings.
        ApiRequests.submitServiceEvaluation(anonymous?"1":"0", recordId, mReplyAdviceEdt.getText().toString().trim(), spt.getTempUserId(), spt.getTempMemberName(), spt.getTempHeadPic(), rating1, rating2, rating3,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtil.logDebug("-----AddEvaluationActivity", response.toString());
                        dismissLoading();
                        try {
                            // Parses the response again from its string form before reading
                            // fields.
                            JSONObject jsond = new JSONObject(response.toString());
                            // Only the string "200" counts as success; a missing status throws
                            // JSONException, which the catch below only prints, so the page stays
                            // open with no toast.
                            if (jsond.getString("status").equals("200")) {
                                EventBus.getDefault().post(new RefreshPatientHomeDataEvent("refresh"));//刷新主页
                                EventBus.getDefault().post(new RefreshWaitingEvaluationListEvent("refresh"));//刷新待评价列表
                                EventBus.getDefault().post(new CloseEvaluationResultActEvent("finish"));//关闭evaluationResult页面
                                showToast("提交成功");

                                // Opens the result page, and finish removes this page from the
                                // back stack so Back does not return to it.
                                Intent intent = new Intent(AddEvaluationActivity.this, EvaluationResultActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                // For any non-200 status the server's msg text is shown.
                                if (jsond.getString("msg") != null) {
                                    showToast(jsond.getString("msg"));
                                } else {
                                    showToast("添加失败");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley failure shows a generic failure toast and keeps the page
                        // open, so the user can submit again.
                        showToast("添加失败");
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must happen before initView,
        // which uses the bound fields.
        setContentView(R.layout.activity_evaluation);
        ButterKnife.bind(this);
        initView();
    }
}
