/*
 * Loads one submitted questionnaire by "resultId" and shows it read-only through a
 * QuestionnairForm inside a scroll view. The header has an icon that toggles a popup with the
 * member's details, and a text button that opens a font-size popup which rescales the form's text.
 * The response also sets the title and a filling date. For the dialysis form code it adds a
 * highlighted in/out volume difference and, unless the screen came from the history list, a
 * history button. For other forms it adds the description text instead. onNewIntent reloads with
 * the new extras.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.MyListView;
import com.taldedex.zxx.view.SpannableClickable;
import com.taldedex.zxx.yjx.entity.QuestionFormBean;
import com.taldedex.zxx.yjx.entity.QuestionnaireDetailsBean;
import com.taldedex.zxx.yjx.view.QuestionnairForm;
import com.taldedex.zxx.yjx.view.QuestionnaireFrontSizePopupWindow;
import com.taldedex.zxx.yjx.view.QuestionnairePopupWindow;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionnaireDetailLookActivity extends BaseActivity {
    public static String TAG = "QuestionnaireDetailLookActivity==";

    /**
     * Key sent to getFpRecordDetail; reset from the intent both in initView and onNewIntent.
     */
    private String resultId;

    ArrayList<QuestionFormBean> questionBeans = new ArrayList<>();
    private QuestionnairForm form;

    @BindView(R.id.questionnair_linearlayout)
    LinearLayout mLinearlayout;
    @BindView(R.id.questionnaire_detail_look_reply_layout)
    LinearLayout mReplyLayout;
    @BindView(R.id.questionnaire_detail_look_time)
    TextView mQuestionnnaireTimeTxt;
    @BindView(R.id.questionnaire_detail_look_listview)
    MyListView mQuestionnnaireReplyListview;
    @BindView(R.id.question_top_des_tv)
    TextView mQuestionTopDesTv;
    @BindView(R.id.questionnair_scrollview)
    ScrollView mScrollview;
    @BindView(R.id.question_front_size_tv)
    TextView frontSizeTv;

    private QuestionnairePopupWindow popupWindow;

    /**
     * Set when the member popup opens and cleared in its dismiss listener; the header icon uses it
     * to decide between opening and closing.
     */
    private boolean isPopupShowing;

    private String userName;
    private String idCard;
    private String userSex;
    private String userAge;
    private String remark;

    private QuestionnaireFrontSizePopupWindow frontSizePopup;

    /**
     * Last scale chosen in the font-size popup; it is applied to the form that exists at the time
     * of the change.
     */
    private float fontScale = 1f;

    /**
     * When equal to "fmtxczb_history", the history button is not shown.
     */
    private String source;


    /**
     * The popup is built from the member fields filled in by loadDetail, so before a response
     * arrives it receives nulls.
     */
    private void showPopup() {
        popupWindow = new QuestionnairePopupWindow(this, userName, idCard, userSex, userAge, remark);

        popupWindow.showAsDropDown(top_main_layout);
        popupWindow.update();

        // Dims the activity window to 0.7 alpha while the popup is open; the dismiss listener
        // restores 1.0 and drops the popup reference.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isPopupShowing = false;
                popupWindow = null;
                final WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);

            }
        });
        isPopupShowing = true;
    }

    /**
     * Shows a loading indicator, then requests the record. Success parses the "data" object into
     * QuestionnaireDetailsBean and rebuilds the form. A failure hides the loader, shows "暂无数据" in
     * the time field and shows a toast.
     */
    private void loadDetail() {
        showLoading();
        ApiRequests.getFpRecordDetail(resultId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                LogUtil.logDebug(TAG, response.toString());

                dismissLoading();

                try {
                    JSONObject object = new JSONObject(response.toString());
                    // Any status other than "200" shows the server's "msg" as a toast and leaves
                    // the current content unchanged.
                    if (object.getString("status").equals("200")) {
                        JSONObject jsonObject = object.getJSONObject("data");

                        if (jsonObject != null && !jsonObject.equals("")) {
                            QuestionnaireDetailsBean bean = JsonUtil.fromJson((jsonObject.toString()), QuestionnaireDetailsBean.class);

                            // A bean that fails to parse stops the update silently; the loader has
                            // already been dismissed above.
                            if (bean == null) return;

                            remark = bean.getRemark();

                            final String userId = bean.getUserId();

                            main_title.setText(bean.getFpName());

                            // Cached in fields so a later showPopup can hand them to the member
                            // popup.
                            userName = bean.getUserName();
                            idCard = bean.getIdenidentityCard();
                            userSex = bean.getUserSex();
                            userAge = bean.getUserAge();
                            String createTime = bean.getCreateTime();
                            try {
                                String ymd = null;
                                // createTime is taken as epoch milliseconds in a string. It is
                                // formatted, parsed back, and finally rendered as year/month/day
                                // only, so the time-of-day pattern never reaches the screen.
                                if (createTime != null) {
                                    SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                                    long lt = new Long(Long.parseLong(createTime));
                                    String date = s.format(lt);
                                    SimpleDateFormat s1 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                                    Date d2 = s1.parse(date);
                                    SimpleDateFormat s2 = new SimpleDateFormat("yyyy年MM月dd日");
                                    ymd = s2.format(d2);
                                }

                                if (ymd != null) {
                                    mQuestionnnaireTimeTxt.setText("用户填写时间: " + ymd);
                                } else {
                                    mQuestionnnaireTimeTxt.setText("");
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            questionBeans = bean.getQuestionBean();
                            // Clearing first keeps a reload from onNewIntent from stacking a
                            // second form under the first.
                            mLinearlayout.removeAllViews();
                            form = new QuestionnairForm(QuestionnaireDetailLookActivity.this, questionBeans);
                            mLinearlayout.addView(form.getView());
                            dismissLoading();
                            // The form is switched to read-only right after it is added.
                            form.setEditMode(false);

                            String descn = bean.getDescn();

                            if ("fmtxczb".equals(bean.getCode())) {//透析处置单
                                // Opened from the history list, the screen hides the history
                                // button so it cannot open another history list from inside it.
                                if (!"fmtxczb_history".equals(source)) {
                                    showView(up_info);
                                    up_info.setText("历史记录");
                                    up_info.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(QuestionnaireDetailLookActivity.this, DialysisHistoryListActivity.class);
                                            intent.putExtra("memberId", userId);
                                            startActivity(intent);
                                        }
                                    });
                                }

                                mQuestionTopDesTv.setVisibility(View.VISIBLE);

                                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

//                                操作透析液进出量差
                                String inVolume = form.getFormIdValue("start");
                                String outVolume = form.getFormIdValue("end");
                                if (!TextUtils.isEmpty(inVolume) && !TextUtils.isEmpty(outVolume)) {
                                    double in = Double.valueOf(inVolume);
                                    double out = Double.valueOf(outVolume);

                                    // Example: start "1.2", end "1.5" gives about
                                    // 300.0000000000000x. Scale 1 with HALF_UP gives 300.0,
                                    // stripTrailingZeros gives 3E+2, and toPlainString prints
                                    // "300".
                                    double diff = (out - in) * 1000;//差量毫升
                                    BigDecimal b = new BigDecimal(diff);

                                    String resultStr = b.setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();//保留1位小数并去除后面无意义的0


                                    stringBuilder.append("操作透析液进出量差: ");
                                    stringBuilder.append(makeClickableSpan(resultStr));
                                    stringBuilder.append("毫升");

                                    mQuestionTopDesTv.setText(stringBuilder);
                                }
                            } else {
                                // The description block uses fixed margins of 20 pixels on the
                                // left, right and bottom.
                                if (!TextUtils.isEmpty(descn)) {
                                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.qusetionnair_text_descn_layout, null);
                                    TextView descTv = (TextView) linearLayout.findViewById(R.id.questionnaire_text_label);

                                    descTv.setText(descn);

                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                    layoutParams.setMargins(20, 0, 20, 20);
                                    linearLayout.setLayoutParams(layoutParams);
                                    mLinearlayout.addView(linearLayout);
                                }
                            }
                        }
                    } else {
                        showToast(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                mQuestionnnaireTimeTxt.setText("暂无数据");

                showToast("加载失败，请重试");
            }
        });
    }

    /**
     * Wraps the whole text in a SpannableClickable built with the blue color. The span's click
     * handler has an empty body, so tapping the number starts no action.
     */
    private SpannableString makeClickableSpan(final String textStr) {
        SpannableString spannableString = new SpannableString(textStr);
        spannableString.setSpan(new SpannableClickable(Color.parseColor("#4DA1FF")) {
            @Override
            public void onClick(View widget) {
            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    private void initView() {
        resultId = getIntent().getStringExtra("resultId");
        source = getIntent().getStringExtra("source");

        main_title.setText("问卷详情");
        // Replaces the default header with a back icon and a right icon that toggles the member
        // popup.
        showView(main_left_icon, main_right_icon);

        main_right_icon.setImageDrawable(getResources().getDrawable(R.drawable.question_top_icon));

        main_right_layout.setEnabled(true);
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When nothing is showing, any leftover popup is dismissed before a fresh one is
                // built with the current member fields. When one is showing, dismissing it
                // triggers the listener that clears the flag and restores the window alpha.
                if (!isPopupShowing) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    showPopup();
                } else {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            }
        });

        frontSizeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The font popup is created once and reused; its listener runs
                // form.updateAllTextSize only if a form has already been loaded.
                if (frontSizePopup == null) {
                    frontSizePopup = new QuestionnaireFrontSizePopupWindow(QuestionnaireDetailLookActivity.this);
                    frontSizePopup.setFontSizeScaleFactorChangeListener(new QuestionnaireFrontSizePopupWindow.OnFontSizeScaleFactorChangeListener() {
                        @Override
                        public void onFontSizeScaleFactorChanged(float f) {
                            fontScale = f;

                            LogUtil.logDebug(TAG, "onFontSizeScaleFactorChanged---" + f);

                            if (form != null) {
                                form.updateAllTextSize(fontScale);
                            }
                        }
                    });
                    frontSizePopup.showAtActivityCenter();
                } else {
                    frontSizePopup.showAtActivityCenter();
                }
            }
        });

        // The first load happens after the views are bound and the header listeners are set up.
        loadDetail();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questionnair_look_layout);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is required so the getIntent calls below read the new extras instead of the
        // ones the activity was first started with.
        setIntent(intent);
        resultId = getIntent().getStringExtra("resultId");
        source = getIntent().getStringExtra("source");
        loadDetail();
    }
}
