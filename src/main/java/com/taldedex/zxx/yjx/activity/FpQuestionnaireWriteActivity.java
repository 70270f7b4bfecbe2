/*
 * Lets the user fill in a questionnaire fetched from the server and submit the non-empty answers.
 * The loaded definition is turned into a QuestionnairForm view. Save checks required answers
 * first, then sends parallel key and value arrays. For one questionnaire code the bottom text also
 * shows this operation's fluid in/out difference, worked out from the "start" and "end" fields,
 * next to today's running total from the server. Image answers go camera or album, then crop,
 * compress and upload. That chain shares currentQuestionId, cameraImagePath, cropImagePath and
 * uploadPathMap across several activity results.
 */
package com.taldedex.zxx.yjx.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.api.ServerUrls;
import com.taldedex.zxx.app.EventTracker;
import com.taldedex.zxx.eventbus.RefreshQuestionnaireRecordListEvent;
import com.taldedex.zxx.http.aliyunupload.OssCredentialProvider;
import com.taldedex.zxx.http.aliyunupload.OssService;
import com.taldedex.zxx.http.aliyunupload.UploadDisplayer;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.utils.FileDeleter;
import com.taldedex.zxx.utils.FileUtils;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.PopDialog;
import com.taldedex.zxx.view.SpannableClickable;
import com.taldedex.zxx.yjx.entity.QuestionFormBean;
import com.taldedex.zxx.yjx.entity.QuestionWriteResultBean;
import com.taldedex.zxx.yjx.entity.QuestionnaireDetailsBean;
import com.taldedex.zxx.yjx.view.QuestionnairForm;
import com.taldedex.zxx.yjx.view.QuestionnaireFrontSizePopupWindow;
import com.taldedex.zxx.yjx.view.QuestionnairePopupWindow;
import com.taldedex.zxx.yjx.widget.luban.Checker;
import com.taldedex.zxx.yjx.widget.luban.Luban;
import com.taldedex.zxx.yjx.widget.luban.OnNewCompressListener;
import com.taldedex.zxx.yjx.widget.luban.OnRenameListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *问卷填写详情
*/
public class FpQuestionnaireWriteActivity extends BaseActivity {
    /**
     * Log tag prefix used by the debug and response logging in this activity.
     */
    public static String TAG = "FpQuestionnaireWriteActivity==";
    /**
     * Receives the single view built by QuestionnairForm, so the form's root is always child 0
     * here; checkAndSave depends on that position.
     */
    @BindView(R.id.questionnair_linearlayout) LinearLayout mLinearlayout;
    /**
     * Stays null until a load returns a non-null question list. The save button, which calls
     * checkAndSave and uses form directly, is made visible only after form is built.
     */
    private QuestionnairForm form;
    private ArrayList<QuestionFormBean> questionBeans;
    /**
     * fpId starts as the intent extra and is then replaced by the id in the loaded questionnaire;
     * that id is the one sent when saving. groupId comes only from the intent.
     */
    private String fpId, groupId;
    @BindView(R.id.questionnair_save_btn)
    Button mSaveBtn;

    @BindView(R.id.question_top_des_tv)
    TextView mTopDesTv;
    @BindView(R.id.questonnaire_write_top_title)
    TextView mTopTitle;

    @BindView(R.id.questionnair_scrollview)
    ScrollView mScrollview;
    @BindView(R.id.question_bottom_des_tv)
    TextView mBottomDesTv;
    /**
     * Questionnaire code from the intent, sent with the load request; the response's own code is
     * read into a separate local variable.
     */
    private String code;
    /**
     * Parallel arrays filled by checkAndSave: keys[i] is a question key and values[i] its
     * non-empty answer, in map iteration order.
     */
    private String[]  keys, values;// key value
    /**
     * Description from the loaded questionnaire; shown in the top text and handed to the info
     * popup.
     */
    private String remark;
    private QuestionnairePopupWindow popupWindow;
    /**
     * True while the info popup is up; the popup's dismiss listener sets it back to false.
     */
    private boolean popupShowing;
    private String recordTime;
    /**
     * Member id from the loaded questionnaire, needed by the history button and the daily totals
     * request.
     */
    private String memberId;
    @BindView(R.id.question_front_size_tv)
    TextView frontSizeTv;
    @BindView(R.id.question_top_des_tv_toggle)
    TextView toggleTv;
    private QuestionnaireFrontSizePopupWindow fontSizePopup;
    /**
     * Number of answers that were actually sent on the last save attempt, after empty ones were
     * dropped.
     */
    private int valueCount;
    private int questionCount;
    /**
     * Whether the top description is expanded; it starts collapsed, so the first toggle click
     * expands it.
     */
    private boolean expanded = false; // 标记是否展开

    //计算文本实际行数
    private int countLines(TextView textView, String text) {
        // Measures the text with a StaticLayout that uses the view's own paint, width minus
        // padding and extra line spacing, so it gets the wrapped line count of the full text
        // whatever maxLines is. Empty or null text gives 0 lines.
        if (text == null || text.isEmpty()) return 0;

        // 1. 获取TextView的实际可用宽度（排除内边距）
        int availableWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // Before the first layout the width is 0, so the result is 0; the caller therefore
        // measures only after a global layout pass.
        if (availableWidth <= 0) return 0; // 宽度未计算完成，返回0

        // 2. 配置画笔（和TextView的字体样式一致）
        TextPaint textPaint = textView.getPaint();
        textPaint.setTextSize(textView.getTextSize()); // 确保字号一致

        // 3. 计算文本的行数
        StaticLayout staticLayout = new StaticLayout(
                text,
                textPaint,
                availableWidth,
                Layout.Alignment.ALIGN_NORMAL,
                1.0f, // 行间距倍数
                textView.getLineSpacingExtra(), // 行间距额外值
                false
        );

        // 4. 返回实际行数
        return staticLayout.getLineCount();
    }

    /**
     * Builds a new popup each time from the temporary member's name, id card, sex and age plus the
     * remark. It dims the window to 0.7 alpha, and the dismiss listener restores alpha 1 and
     * clears both popup fields.
     */
    private void showPopup() {
        popupWindow = new QuestionnairePopupWindow(this,
                spt.getTempMemberName(),
                spt.getTempIdCard(), spt.getTempMemberSex(),spt.getTempMemberAge(),
                remark);
        // Anchored below the top header layout.
        popupWindow.showAsDropDown(top_main_layout);
        popupWindow.update();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupShowing = false;
                popupWindow = null;
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // Set after the listener is attached, so a dismiss always resets the flag the header icon
        // click reads.
        popupShowing = true;
    }


    /**
     * Requests the questionnaire by fpId, code and user id. On status "200" it fills the header,
     * description and the form, then wires the image and difference callbacks. Any other status
     * toasts the server message; a JSON error is only printed, after the loading dialog has
     * already been closed.
     */
    private void loadQuestionnaire() {
        showLoading();
        ApiRequests.getQuestionnaireInfo(fpId, code, spt.getTempUserId(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                dismissLoading();
                try {
                    // Parses a fresh JSONObject from the response text, and reads status as the
                    // string "200".
                    JSONObject object = new JSONObject(response.toString());
                    if (object.getString("status").equals("200")) {
                        String json = object.getJSONObject("data").toString();
                        QuestionnaireDetailsBean bean = JsonUtil.fromJson(json, QuestionnaireDetailsBean.class);
                        if (bean != null) {

                            // Both fields are overwritten from the server copy: memberId feeds the
                            // history screen and loadTotalSum, and fpId becomes the id used by
                            // saveQuestionnaire.
                            memberId= bean.getMemberId();
                            fpId = bean.getId();
                            String name = bean.getName();
                            bean.getDescn();
                            String code = bean.getCode();

                            // Only this code gets the history button, the visible bottom
                            // difference text and the daily totals request.
                            if ("fmtxczb".equals(code) ) {
                                showView(up_info);
                                up_info.setText("历史记录");
                                up_info.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(FpQuestionnaireWriteActivity.this, DialysisHistoryListActivity.class);
                                        intent.putExtra("memberId", memberId);
                                        startActivity(intent);
                                    }
                                });

                                // The bottom text is shown before the totals arrive; loadTotalSum
                                // and updateDiffText fill it in later.
                                mBottomDesTv.setVisibility(View.VISIBLE);
                                loadTotalSum();
                            }

                            //描述信息
                            remark = bean.getRemark();
                            // An empty remark hides the description and clears its text, so the
                            // toggle is never measured for it.
                            if (!TextUtils.isEmpty(remark)) {
                                mTopDesTv.setVisibility(View.VISIBLE);
                                mTopDesTv.setText(remark);
                                // The line count needs the view's real width, so the check waits
                                // for a global layout pass. It removes its own listener so it runs
                                // once, then posts the measurement to the view's queue.
                                ViewTreeObserver vto = mTopDesTv.getViewTreeObserver();
                                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        // 兼容不同API的方法
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                            mTopDesTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        } else {
                                            mTopDesTv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                        }

                                        // 安全执行判断逻辑
                                        mTopDesTv.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // 计算文本实际显示的行数（关键！）
                                                int lineCount = countLines(mTopDesTv, mTopDesTv.getText().toString());
                                                LogUtil.logDebug("LineCount", "实际行数：" + lineCount);

                                                // 判断是否需要显示“查看全部”
                                                if (lineCount > mTopDesTv.getMaxLines()) {
                                                    toggleTv.setVisibility(View.VISIBLE);
                                                } else {
                                                    toggleTv.setVisibility(View.GONE);
                                                }
                                            }
                                        });
                                    }});
                            } else {
                                mTopDesTv.setVisibility(View.GONE);
                                mTopDesTv.setText("");
                            }

                            //标题信息
                            main_title.setText(name);
                            // Header hint: questions marked with the red asterisk are required.
                            mTopTitle.setText(Html.fromHtml("带有“<font color= \"#eb6877\" size='50' >*</font>”号标识的为必答题"));
                            mTopTitle.setVisibility(View.VISIBLE);

                            ArrayList<QuestionFormBean> list = bean.getQuestionBean();
                            questionBeans = list;
                            // Clearing first means a reload replaces the old form rather than
                            // stacking a second one, and it keeps the form view at index 0.
                            mLinearlayout.removeAllViews();
                            // With a null question list no form is built and the save button is
                            // never made visible.
                            if (questionBeans != null) {
                                questionCount = questionBeans.size();
                                form = new QuestionnairForm(FpQuestionnaireWriteActivity.this, questionBeans);
                                mLinearlayout.addView(form.getView());
                                
                                // 如果是透析评估表，初始化目标题目的可编辑状态
                                if ("fmtxczb".equals(code) || "fmtxczb_test".equals(code)) {
                                    form.initTargetQuestionsEditableStatus();
                                }
                                
                                // 设置图片上传回调
                                form.setImageUploadCallBack(new QuestionnairForm.ImageUploadCallBack() {
                                    @Override
                                    public void onImageUploadClick(String questionId) {
                                        currentQuestionId = questionId;
                                        showImageSourceDialog();
                                    }
                                });
                                
                                // 监听计算合计转储量 的 输入框变化
                                form.setPoorCallBack(new QuestionnairForm.PoorCallBack() {
                                    @Override
                                    public void showPoorValue() {
                                        updateDiffText();
                                    }
                                });

                                mSaveBtn.setVisibility(View.VISIBLE);
                            }
                            dismissLoading();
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
                showToast("加载失败，请重试");
            }
        });
    }

    private String sumEnd;
    private String sumFirst;
    /**
     * Fetches today's totals for memberId and keeps sumEnd and sumFirst for updateDiffText. When
     * both are present it shows (sumEnd − sumFirst) × 1000 + liquidDiff, rounded half-up to one
     * decimal with trailing zeros stripped. For example, sumFirst "2.0", sumEnd "1.5" and
     * liquidDiff 0 give −500.0, shown as "-500".
     */
    private void loadTotalSum(){
      ApiRequests.listAllDialysis(memberId, DateUtils.getTodayString(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG+"getTouXiSum--", response.toString());
                try {
                    JSONObject object = new JSONObject(response.toString());
                    if (object.getString("status").equals("200")) {
                        JSONObject dataBean = object.getJSONObject("data");

                        sumEnd = dataBean.getString("sumEnd");
                        // The response field is spelled "sumFrist", and getString throws
                        // JSONException if either key is missing.
                        sumFirst = dataBean.getString("sumFrist");

                        if (!TextUtils.isEmpty(sumEnd) && !TextUtils.isEmpty(sumFirst)) {
                            // A non-numeric value throws NumberFormatException, which is caught
                            // below and leaves the bottom text unchanged.
                            double sumFirstD = Double.valueOf(sumFirst);
                            double sumEndD = Double.valueOf(sumEnd);
                            double sumDiff = (sumEndD - sumFirstD) * 1000 + liquidDiff;
                            String sumDiffStr = new BigDecimal("" + sumDiff).setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
                            SpannableStringBuilder spannable = new SpannableStringBuilder();
                            spannable.append("本次操作透析液进出量差: ");
                            // The current-operation line here shows currentDiff, which starts as
                            // "0"; updateDiffText shows the computed value instead.
                            spannable.append(buildClickableText("" + currentDiff));
                            spannable.append("毫升\n");
                            spannable.append("今日累计透析液进出量差(含本次): ");
                            spannable.append(buildClickableText(sumDiffStr));
                            spannable.append("毫升");
                            // Replaces the whole bottom text; updateDiffText rewrites it on later
                            // edits.
                            mBottomDesTv.setText(spannable);
                        }
                    }

                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                showToast("网络异常，请重试");
            }
        });
    }

    /**
     * Two paths. If any required question is unanswered, it toasts and scrolls to the first
     * missing one. Otherwise it gathers the non-empty answers into keys and values and saves.
     */
    private void checkAndSave() {
        List<String> unansweredRequiredIds = form.getMissingRequiredIds();
        if (unansweredRequiredIds.size() > 0) {

            showToast("您有必答题未填写");

            // Only the first missing id is used for scrolling.
            String id = unansweredRequiredIds.get(0);
            // Assumes the form's root is a LinearLayout at index 0 whose direct children carry
            // view ids equal to the question ids as strings.
            LinearLayout coLayout = (LinearLayout) mLinearlayout.getChildAt(0);//在垂直线性布局中第一位

            View targetView = null;
            for (int i = 0; i < coLayout.getChildCount(); i++) {
                View childAt = coLayout.getChildAt(i);
                if (id.equals("" + childAt.getId())) {
                    targetView = childAt;
                    break;
                }
            }

            // If no direct child matches, the toast is the only feedback and no scrolling happens.
            if (targetView == null) {//循环遍历层数不够或者id不对 二次保底处理
                return;
            } else {
                final View scrollTarget = targetView;
                // Posted so the scroll runs after any pending layout; the child's top inside the
                // form layout is used as the scroll position.
                mScrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollview.scrollTo(0, scrollTarget.getTop());
                    }
                });
            }
        } else {

            List<String> keyList = new ArrayList<>();
            List<String> valueList = new ArrayList<>();
            // Drops entries whose value is empty and keeps each key once, keeping keys and values
            // index-aligned. For example, {q1:"A", q2:"", q3:"5"} gives keys [q1, q3] and values
            // [A, 5].
            for (Map.Entry<String, String> entry : form.getValue().entrySet()) { // 遍历 Map.entrySet()
                if (!keyList.contains(entry.getKey()) && !entry.getValue().isEmpty()) {
                    valueList.add(entry.getValue());
                    keyList.add(entry.getKey());
                }
            }
            keys = keyList.toArray(new String[keyList.size()]);
            values = valueList.toArray(new String[valueList.size()]);
            valueCount = values.length;
            // Nothing answered means no request is sent.
            if (keys.length == 0 && values.length == 0) {
                showToast("问卷未填写");
                return;
            }

            //若包含时间项目，取录入的时间
            recordTime = form.getFormIdValue("recordTime");

            // saveQuestionnaire reads the keys, values and recordTime fields just set, so it must
            // run after them.
            saveQuestionnaire();
        }
    }

    /**
     * 显示图片来源选择对话框
     */
    private void showImageSourceDialog() {
        // The chosen option is matched by its label text, so items[0] always means camera and
        // items[1] album.
        final String[] items = {"拍照", "相册选取"};
        
        PopDialog.showListDialog(this, "", items, new PopDialog.DialogItemClickListener() {
            @Override
            public void confirm(String selectedItem) {
                if (items[0].equals(selectedItem)) {
                    // 选择拍照
                    requestCameraPermission();
                } else if (items[1].equals(selectedItem)) {
                    // 选择相册选取
                    requestAlbumPermission();
                }
            }
        });
    }

    /**
     * Guards against a second submit while a save request is still in flight.
     */
    private boolean saving = false;

    /**
     * On the first call it sets saving, disables and dims the button, and shows a loading dialog
     * that can't be cancelled. The guard above stops repeat calls.
     */
    private void saveQuestionnaire() {
        if (saving) {
            showToast("正在保存中，请勿重复操作");
            return;
        }
        saving = true;
        mSaveBtn.setEnabled(false);
        mSaveBtn.setAlpha(0.5f);
        showLoading(false);//提交保存中 无法取消 提交完成后自动关闭
        // Arguments are positional: a fixed literal, the user id, an empty string, fpId, the key
        // and value arrays and recordTime.
        ApiRequests.saveQuestionnaireAnswers("100101300000003", spt.getTempUserId(), "", fpId, keys, values, recordTime, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                dismissLoading();
                try {
                    JSONObject object = new JSONObject(response.toString());
                    if (object.getString("status").equals("200")) {
                        String json = object.getJSONObject("data").toString();
                        QuestionWriteResultBean bean = JsonUtil.fromJson(json, QuestionWriteResultBean.class);
                        if (bean != null) {
                            if(!TextUtils.isEmpty(groupId)){

                            }
                        }

                        // On success the saving flag is not reset, because the screen finishes
                        // right after posting the refresh event and returning RESULT_OK.
                        EventTracker.getInstance().trackEvent("questionnaire");
                        EventBus.getDefault().post(new RefreshQuestionnaireRecordListEvent("refresh"));
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        showToast("保存成功");
                        finish();

                    } else {
                        // A non-200 status re-enables the button so the user can retry, then
                        // toasts the server message.
                        saving = false;
                        mSaveBtn.setEnabled(true);
                        mSaveBtn.setAlpha(1.0f);
                        String msg = object.getString("msg");
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            showToast("暂无数据");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // 解析JSON出错，也需要重置保存状态
                    saving = false;
                    mSaveBtn.setEnabled(true);
                    mSaveBtn.setAlpha(1.0f);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                // 网络错误，重置保存状态
                saving = false;
                mSaveBtn.setEnabled(true);
                mSaveBtn.setAlpha(1.0f);
                
                if (error instanceof TimeoutError) {
                    showToast("保存超时，请检查网络后重试");
                } else {
                    showToast("网络异常，保存失败，请重试");
                }
            }
        });
    }

	/**
	 * This operation's in/out difference in millilitres. It is updated only when both start and
	 * end parse, and it is added into the daily total.
	 */
	private double liquidDiff = 0; //本次操作 进出量差
	/**
	 * Shown as the current-operation value by loadTotalSum.
	 */
	private String currentDiff = "0";
    /**
     * Reads the form's "start" and "end" values and shows (end − start) × 1000, rounded half-up to
     * one decimal. For example, start "1.2" and end "1.5" give a double just off 300 because of
     * binary floating point, which rounding turns into "300". If either value is empty it shows 0.
     */
    private void updateDiffText() {
        if (form == null) {
            return;
        }
        SpannableStringBuilder spannable = new SpannableStringBuilder();

        String startValue = form.getFormIdValue("start");
        String endValue = form.getFormIdValue("end");

        // A parse failure leaves the previous text, and the totals part below still runs.
        try {
            if (!TextUtils.isEmpty(startValue) && !TextUtils.isEmpty(endValue)) {
                double start = Double.valueOf(startValue);
                double end = Double.valueOf(endValue);
                liquidDiff = (end - start) * 1000;
                String diffStr = new BigDecimal("" + liquidDiff).setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
                // 富文本，修改提示文本的颜色
                spannable.append("本次操作透析液进出量差: ");
                spannable.append(buildClickableText("" + diffStr));
                spannable.append("毫升\n");
                mBottomDesTv.setText(spannable);
            } else {
                spannable.append("本次操作透析液进出量差: ");
                spannable.append(buildClickableText("0"));
                spannable.append("毫升\n");
                mBottomDesTv.setText(spannable);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            // Appends the daily total to the same builder, so both lines show. It is skipped until
            // loadTotalSum has stored both server values.
            if (!TextUtils.isEmpty(sumEnd) && !TextUtils.isEmpty(sumFirst)) {
                double sumStartD = Double.valueOf(sumFirst);
                double sumEndD = Double.valueOf(sumEnd);
                double sumDiff = (sumEndD - sumStartD)*1000 + liquidDiff;
                String sumDiffStr = new BigDecimal(""+sumDiff).setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
                spannable.append("今日累计透析液进出量差(含本次): ");
                spannable.append(buildClickableText(sumDiffStr + ""));
                spannable.append("毫升");
                mBottomDesTv.setText(spannable);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

	/**
     * 生成高亮显示的可点击数值文本
     */
    private SpannableString buildClickableText(final String textStr) {
        // Wraps the whole value in a clickable span coloured blue. The click handler does nothing,
        // so the span only highlights the number.
        SpannableString spannableString = new SpannableString(textStr);
        SpannableClickable clickableSpan = new SpannableClickable(Color.parseColor("#4DA1FF")) {
            @Override
            public void onClick(View widget) {
            }
        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
	
    /**
     * Reads the intent extras, sets up the header, the popups and the toggle and save handlers,
     * then starts the load. It needs the ButterKnife binding from onCreate first.
     */
    private void initView() {
        fpId = getIntent().getStringExtra("fpId");
        code = getIntent().getStringExtra("code");
        groupId = getIntent().getStringExtra("groupId");

        main_title.setText("问卷填写详情页");
        showView(main_left_icon, main_right_icon);
        main_right_icon.setImageDrawable(getResources().getDrawable(R.drawable.question_top_icon));
        main_right_layout.setEnabled(true);
        // The right header icon toggles the info popup.
        main_right_icon_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When not showing, any leftover popup is dismissed and a fresh one is built. When
                // showing, dismiss runs the listener that resets popupShowing.
                if (!popupShowing) {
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

        mSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndSave();
            }
        });
        toggleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between unlimited lines and the collapsed 2-line view, and updates the
                // toggle label to match.
                expanded = !expanded;
                if (expanded) {
                    // 展开：移除行数限制，显示全部文本
                    mTopDesTv.setMaxLines(Integer.MAX_VALUE);
                    toggleTv.setText("收起");
                } else {
                    // 收起：限制为前2行，显示"全部"
                    mTopDesTv.setMaxLines(2);
                    toggleTv.setText("查看全部");
                }
            }
        });
        mTopDesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the description acts like the toggle, but only when the text was long
                // enough to show it.
                if (toggleTv.getVisibility() == View.VISIBLE) {
                    toggleTv.performClick();
                }
            }
        });
        frontSizeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The font popup is created once and reused. Each scale change is stored in
                // fontScale and applied to the whole form at once.
                if (fontSizePopup == null) {
                    fontSizePopup = new QuestionnaireFrontSizePopupWindow(FpQuestionnaireWriteActivity.this);
                    fontSizePopup.setFontSizeScaleFactorChangeListener(new QuestionnaireFrontSizePopupWindow.OnFontSizeScaleFactorChangeListener() {
                        @Override
                        public void onFontSizeScaleFactorChanged(float scaleFactor) {
                            // 滑动时实时调用，更新字体
                            fontScale = scaleFactor;
                            LogUtil.logDebug(TAG,"onFontSizeScaleFactorChanged---"+fontScale);

                            if(form!=null)
                                form.updateAllTextSize(fontScale);
                        }
                    });
                    fontSizePopup.showAtActivityCenter();
                } else {
                    fontSizePopup.showAtActivityCenter();
                }
            }
        });

        // 初始化问卷
        loadQuestionnaire();
    }


    //----------------------------------图片上传 start---------------------------


	
    private OssService ossService;
    /**
     * Target file for the camera. It is saved in the instance state because onActivityResult for
     * request 101 needs it even if the activity was recreated.
     */
    private String cameraImagePath;
    /**
     * Question waiting for an image; set by the form's image callback and read when the upload
     * succeeds.
     */
    private String currentQuestionId = "";
    private float fontScale = 1.0f;

    // 相机拍照启动模式
    public  void requestCameraPermission() {
        // Request code 3; only full grant opens the camera, and a denial does nothing.
        requestPermissionWithCallback(3, new String[]{Manifest.permission.CAMERA},
                getResources().getString(R.string.common_permission_camera_description),
                new PermissionCallback() {
                    @Override
                    public void onAllGranted() {
                        takePhoto();
                    }

                    @Override
                    public void onAllDenied(List<String> deniedList) {

                    }

                    @Override
                    public void onDenied(List<String> grantedList, List<String> deniedList) {

                    }
                });
    }

    /**
     * Output file of the latest crop; request 301 reads it, and the upload callbacks delete it.
     */
    private String  cropImagePath="";

    //拍照 剪切
    public void cropImage(Uri  uri,String coryToPrivateDir) {
        // Starts the system crop action for a 1:1, 800×800 image. The source is a FileProvider URI
        // for the private copy when one is given, otherwise the URI passed in. Output goes to a
        // new file in the image directory, and the result comes back as request 301; any exception
        // is only printed.
        try {
            // 创建裁剪Intent
            Intent intent = new Intent("com.android.camera.action.CROP");
            if(!TextUtils.isEmpty(coryToPrivateDir)){
                intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(coryToPrivateDir)), "image/*");//使用私有目录中的副本
            }else{
                intent.setDataAndType(uri, "image/*");//权限问题
            }
            intent.putExtra("crop", "true");
            // 设置裁剪框宽高比
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // 设置输出图片尺寸
            intent.putExtra("outputX", 800);
            intent.putExtra("outputY", 800);

            // 创建裁剪后图片的输出路径
            String dir = FileUtils.getImageDir();
            if (dir == null) {
                showToast("图片存储目录创建失败");
                return;
            }

            // The millisecond time plus a random 0–999 suffix keeps file names from colliding on
            // quick repeats.
            String cropImageName = "CROP_" + System.currentTimeMillis() + "_" + (int)(Math.random() * 1000) + ".jpg";
            cropImagePath = dir + File.separator + cropImageName;

            Uri cropImageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(cropImagePath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            
            // 授予URI读写权限
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // Each activity that can handle the crop gets read and write access to the output URI,
            // since the crop app writes into this app's provider file.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, cropImageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            
            startActivityForResult(intent, 301);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Request code 2 for storage on older versions; from Android 10 the album opens directly.
     */
    public void requestAlbumPermission() {
        // android 10 及以上，无需申请存储空间权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            openAlbum();
        } else {
            requestPermissionWithCallback(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, "", new PermissionCallback() {
                @Override
                public void onAllGranted() {
                    openAlbum();
                }

                @Override
                public void onAllDenied(List<String> deniedList) {

                }

                @Override
                public void onDenied(List<String> grantedList, List<String> deniedList) {

                }
            });
        }
    }

    /**
     * Builds the upload client with a credential provider that uses the STS URL and user id, 15 s
     * connect and socket timeouts, up to 5 concurrent requests and 2 retries.
     */
    public OssService createOssService(String endpoint, String bucketName, UploadDisplayer displayer) {
        String url = ServerUrls.ossStsUrl;
        OssCredentialProvider credentialProvider = new OssCredentialProvider(url,spt.getTempUserId());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSClient oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        return new OssService(oss, bucketName,displayer);
    }

    /**
     * Runs on a background thread started in onCreate, so ossService is null until that thread
     * finishes.
     */
    public void initOssService(){
        String endpoint="https://files.example";// 换图片域名
        // The displayer is given this activity as its context.
        ossService = createOssService(endpoint, "app-bucket", new UploadDisplayer(null, null, null,this));
    }

    public void openAlbum() {

        // Picks from the external images collection; the result arrives as request 201.
        Intent i = new Intent(Intent.ACTION_PICK, null);
        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(i, 201);
    }

    /**
     * Creates a uniquely named file in the private image directory and hands its FileProvider URI
     * to the camera as the output. The result returns as request 101; if no camera app resolves,
     * it toasts instead.
     */
    public void takePhoto() {
        try {
            // 获取应用私沙盒目录
            String dir = FileUtils.getImageDir();
            if (dir == null) {
                showToast("图片存储目录创建失败");
                return;
            }

            // 生成唯一的图片文件名
            String imageName = "IMG_" + System.currentTimeMillis() + "_" + (int)(Math.random() * 1000) + ".jpg";
            cameraImagePath = dir + File.separator + imageName;

            Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(cameraImagePath));

            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // 检查相机应用是否可用
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Lets the camera app write to the provider URI.
                cameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(cameraIntent, 101);
            } else {
                showToast("未找到相机应用");
            }
        } catch (Exception e) {
            // For example, getUriForFile throws when the directory is not covered by the
            // provider's paths, and that message is shown here.
            showToast("文件路径配置错误: " + e.getMessage());
        }
    }
    /**
     * Maps each OSS object key to its local compressed file. It is cleared before each crop
     * upload, so it holds at most one entry.
     */
    HashMap<String, String> uploadPathMap = new HashMap<>();

    /**
     * Closes the loading dialog, deletes the compressed, camera and crop temp files, and tells the
     * user the upload failed.
     */
    public void onUploadFailed(String key) {
        LogUtil.logErrorWithCaller("----uploadFailureCount",key);
        dismissLoading();
        FileDeleter.deletePath(uploadPathMap.get(key));
        FileDeleter.deletePath(cameraImagePath);
        FileDeleter.deletePath(cropImagePath);
        showToast("图片上传失败");
    }

    /**
     * Puts the uploaded key on the question in currentQuestionId, then deletes the same temp files
     * as on failure.
     */
    public void onUploadSucceeded(String key) {
        dismissLoading();
        LogUtil.logErrorWithCaller("----uploadSuccessCount",key);

        if(form!=null){
            form.setQuestionImageView(currentQuestionId, key);
        }

        // 清理临时文件

        FileDeleter.deletePath(uploadPathMap.get(key));
        FileDeleter.deletePath(cameraImagePath);

        FileDeleter.deletePath(cropImagePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three results chain: 101 camera goes to crop, 201 album goes to crop, and 301 crop goes
        // to compress and upload.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                // Relies on cameraImagePath set by takePhoto or restored from the saved state; if
                // the file is missing, nothing happens.
                File imageFile = new File(cameraImagePath);
                if (imageFile.exists()) {
                    // 获取文件URI用于裁剪
                    Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", imageFile);
                    LogUtil.logDebug(TAG, "uri:" + imageUri.toString());
                    // 使用 cropImage 方法进行裁剪
                    cropImage(imageUri,"");
                }

            } else if (resultCode == RESULT_CANCELED) {
                showToast("拍照取消");
            } else {
                showToast("拍照失败");
            }

        } else if (requestCode == 201) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    LogUtil.logDebug(TAG, "相册返回的uri:" + uri.toString());

                    // content 类型的uri先复制到私有目录
                    String coryToPrivateDir = null;
                    // A content URI is copied into the private directory first, so cropImage can
                    // pass a FileProvider URI to the crop app.
                    if (Checker.isContent(uri.toString())) {
                        coryToPrivateDir = Luban.copyToPrivateDir(this, uri.toString());
                    }
                    LogUtil.logDebug(TAG, "copyToPrivateDir==" + coryToPrivateDir);

                    cropImage(uri, coryToPrivateDir);
                    // This path is only logged; cropping already started from the URI or the copy.
                    String realFilePath = "file://" + FileUtils.getPathFromUri(this, uri);
                    LogUtil.logDebug(TAG, "-----相册选择的实际路径 " + realFilePath);

                } else {
                    showToast("获取相册图片失败");
                }
            }
        } else if (requestCode == 301) {
            if (resultCode == RESULT_OK) {
                String imageBasePath = "file://";
                imageBasePath = imageBasePath + cropImagePath;
                // 截取出path  因为裁剪完成之后回调回来的图片uri就是这个裁剪图片的uri，所以这里对裁剪后的图片进行处理
                String coverPath = imageBasePath.substring(7, imageBasePath.length());

                // 清空之前的上传记录，确保每次只上传一张图片
                uploadPathMap.clear();

                List<String> lists = new ArrayList<>();
                lists.add(coverPath);
                // Compresses the one crop file into the compress directory with threshold 100,
                // then uploads it from the success callback.
                Luban.with(this).load(lists).ignoreBy(100).setTargetDir(FileUtils.getCompressDir()).setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        // Compressed name is the current milliseconds plus "_questionnaire".
                        String compressName = System.currentTimeMillis() + "_questionnaire";
                        LogUtil.logDebug(TAG, "rename==" + compressName);
                        return compressName;
                    }
                }).setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onError(String source, Throwable e) {
                        dismissLoading();
                        LogUtil.logDebug(TAG, "压缩失败图片---source=" + source + "Throwable--" + e);
                        showToast("图片上传失败");
                    }

                    @Override
                    public void onStart() {
                        // The loading dialog opened here is closed by onError or by one of the
                        // upload result methods.
                        showLoading();
                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        LogUtil.logDebug(TAG, "compress_onSuccess=" + compressFile.getAbsolutePath());
                        // Object key is "questionnaire/<userId>/<millis>_<0–999>.jpg", e.g.
                        // "questionnaire/u1/123456789_42.jpg". Recording it in uploadPathMap lets
                        // the result methods find the local file.
                        String formatTimeStamp = System.currentTimeMillis() + "_" + (int)(Math.random() * 1000);
                        String ossPathKey = "questionnaire/" + spt.getTempUserId() + "/" + formatTimeStamp + ".jpg";
                        uploadPathMap.put(ossPathKey, compressFile.getAbsolutePath());
                        // Needs ossService, which the background thread started in onCreate will
                        // normally have set by now.
                        ossService.asyncPutImage(ossPathKey, compressFile.getAbsolutePath());
                    }
                }).launch();
            } else if (resultCode == RESULT_CANCELED) {
                showToast("剪裁取消");
            } else {
                showToast("剪裁失败");
            }
        }
    }




    //----------------------------------图片上传 end---------------------------







    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questionnair_write_layout);
        // Binding must happen before initView touches the bound views.
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            // Restores the camera target so a photo taken before recreation can still be cropped.
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
        }
        initView();

        // Upload client setup runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initOssService();
            }
        }).start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera file path across recreation.
        outState.putString("cameraImagePath", cameraImagePath);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only delegates; the activity keeps the extras it read in initView.
        super.onNewIntent(intent);
    }


}
