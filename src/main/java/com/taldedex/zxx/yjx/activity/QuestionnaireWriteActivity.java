/*
 * Drives a screen where a member fills in one questionnaire. It reads ids from the launching
 * intent, fetches the questionnaire detail, builds a QuestionnairForm view from its questions and,
 * on save, checks required answers before posting parallel key and value arrays to the server. For
 * the "fmtxczb" code it also fetches today's dialysis sums and keeps a bottom text with the
 * current and cumulative in/out difference in millilitres, refreshed whenever the form reports a
 * change. Image answers pass through a chain of activity results: camera or album, then system
 * crop, then compression, then an asynchronous OSS upload whose success callback writes the
 * uploaded key into the form. State such as the current question id, temp file paths and the
 * saving flag is shared across these callbacks.
 */
package com.taldedex.zxx.yjx.activity;

import android.Manifest;
import android.app.Activity;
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
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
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
import com.taldedex.zxx.yjx.eventbus.RefreshPatientHomeDataEvent;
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
 * 问卷-填写问卷
 */
public class QuestionnaireWriteActivity extends BaseActivity {

    /**
     * Tag for the debug logs written here: the simple class name followed by "==".
     */
    public static String LOG_TAG = QuestionnaireWriteActivity.class.getSimpleName() + "==";

    /**
     * Request codes that let onActivityResult tell the camera, album and crop results apart, so
     * each must stay distinct.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 101;
    private static final int REQUEST_CODE_PICK_IMAGE = 201;
    private static final int REQUEST_CODE_CROP_IMAGE = 301;

    /**
     * Scroll container that validateAndSave scrolls to bring the first unanswered required
     * question into view.
     */
    @BindView(R.id.questionnair_scrollview)
    ScrollView mScrollview;
    /**
     * Host for the form view; validateAndSave assumes its first child is the form's LinearLayout.
     */
    @BindView(R.id.questionnair_linearlayout)
    LinearLayout mLinearlayout;

    @BindView(R.id.questonnaire_write_top_title)
    TextView mTopTitle;

    /**
     * Shows the dialysis in/out difference text, made visible only for the "fmtxczb" code.
     */
    @BindView(R.id.question_bottom_des_tv)
    TextView mBottomDesTv;
    /**
     * Holds the remark text, which is collapsed to a maximum line count and expanded through
     * toggleTv.
     */
    @BindView(R.id.question_top_des_tv)
    TextView mTopDesTv;
    /**
     * Expand/collapse control, shown only when the measured remark lines exceed the remark view's
     * max lines.
     */
    @BindView(R.id.question_top_des_tv_toggle)
    TextView toggleTv;
    
    /**
     * Save button, disabled and dimmed while a submission is pending.
     */
    @BindView(R.id.questionnair_save_btn)
    Button mSaveBtn;

    /**
     * Filled from the intent extras "id", "createId", "targetId" and "type"; questionnaireId and
     * createId are sent with the answers on save.
     */
    private String questionnaireId, createId, targetId,type;

    /**
     * Question list from the detail response; when it is null no form is built and the save button
     * stays hidden.
     */
    private ArrayList<QuestionFormBean> questionBeans;
    /**
     * User details shown in the info popup opened from the title bar icon.
     */
    private String userName;
    private String userSex;
    private String userAge;
    private String remark;
    /**
     * Set in submitQuestionnaire and cleared on every failure path; on success the activity
     * finishes instead.
     */
    private boolean saving = false; // 保存中标志，防止重复点击

    /**
     * Used for the history screen, the daily sums request and the answer submission.
     */
    private String memberId;
    private String identityCard;
    /**
     * Parallel arrays built by validateAndSave, where answerKeys[i] is the question key for
     * answerValues[i].
     */
    private String[] answerKeys;
    private String[] answerValues;


    /**
     * The popup instance and a flag for whether it is open; both are reset by its dismiss
     * listener.
     */
    private QuestionnairePopupWindow popupWindow;
    private boolean popupShowing;
    private QuestionnairForm questionnaireForm;

    /**
     * Set from the question list size and the number of non-empty answers.
     */
    private int questionCount;
    private int answerCount;

    /**
     * Today's dialysis start and end totals as strings from the server; both must be non-empty
     * before the cumulative line appears.
     */
    private String sumEnd, sumFrist;
    /**
     * Latest per-operation difference in millilitres, set by updateDiffText and added into the
     * cumulative total.
     */
    private double outputDiff = 0;
    /**
     * Shown as the per-operation difference when the sums first load, before the form reports any
     * values.
     */
    private String diffDefault = "0";
    private String description;
    /**
     * Value of the form's "recordTime" field, read just before submission.
     */
    private String recordTime;

    // ── OSS 上传 ─────────────────────────────────────────────────
    private OssService ossService;
    /**
     * Target file of the camera capture; kept across activity recreation through the saved
     * instance state.
     */
    private String imagePath;
    /**
     * Question whose upload button was tapped; the upload success callback attaches the image to
     * this question.
     */
    private String currentQuestionId = "";
    private boolean topDesExpanded = false;  // 顶部描述是否展开
    @BindView(R.id.question_front_size_tv)
    TextView frontSizeTv;
    /**
     * Created on the first tap of frontSizeTv and reused on later taps.
     */
    private QuestionnaireFrontSizePopupWindow frontSizePopup;
    /**
     * Last scale factor chosen in the font popup, 1.0 until the user changes it.
     */
    private float fontScale = 1.0F;
    /**
     * Deleted by both upload callbacks once an upload attempt ends.
     */
    private String cropPath = "";  // 用于存储裁剪后的图片路径
     /**
      * Maps each OSS object key to its compressed local file so the upload callbacks can delete
      * that file; cleared before each new crop upload.
      */
     HashMap<String, String> uploadPathMap = new HashMap<>();

    /**
     * Counts how many lines the text wraps to inside textView's content width by laying it out
     * with a StaticLayout that uses the view's own paint, text size and extra line spacing, a 1.0
     * multiplier and no font padding. Returns 0 for null or empty text and before layout, so a
     * caller comparing the result with max lines treats the text as fitting. A remark that needs 4
     * lines in a view limited to 2 returns 4.
     */
    private int measureLineCount(TextView textView, String text) {
        if (text == null || text.isEmpty()) return 0;
        int availWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // 控件尚未完成布局（宽度为0），无法准确测量，返回0
        if (availWidth <= 0) return 0;

        TextPaint paint = textView.getPaint();
        // The paint belongs to the view and is set to the size the view already reports, so the
        // measurement matches what the view draws.
        paint.setTextSize(textView.getTextSize());


        StaticLayout layout = new StaticLayout(
                text, paint, availWidth,
                Layout.Alignment.ALIGN_NORMAL, 1.0f,
                textView.getLineSpacingExtra(), false);

        return layout.getLineCount();
    }

    /**
     * Shows the user info popup below the title bar and dims the window to 70% alpha while it is
     * open; the dismiss listener restores full alpha and clears popupWindow and popupShowing so
     * the title icon can toggle the popup again.
     */
    private void showPopup() {
        popupWindow = new QuestionnairePopupWindow(this, userName, identityCard, userSex, userAge, remark);
        popupWindow.showAsDropDown(top_main_layout);
        popupWindow.update();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                popupShowing = false;
                popupWindow = null;
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // Set after the listener is attached; the click handler in initView reads it to choose
        // between showing and dismissing.
        popupShowing = true;
    }

    /**
     * 加载问卷详情数据
     */
    private void loadQuestionnaireDetail() {
        // On status "200" this fills the title, the user fields and the remark, builds the form
        // and wires its callbacks. Any other status shows the server's msg in a toast, and a JSON
        // error is only printed.
        showLoading();
        ApiRequests.getRemindQuestionnaire(questionnaireId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(LOG_TAG, response.toString());
                dismissLoading();

                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.getString("status");
                    if (status.equals("200")) {
                        // A null bean leaves the screen as it was, with no form and no save
                        // button.
                        QuestionnaireDetailsBean bean = JsonUtil.fromJson(
                                jsonObject.getJSONObject("data").toString(), QuestionnaireDetailsBean.class);
                        if (bean != null) {
                            // 顶部描述
                            mTopTitle.setText(Html.fromHtml("带有“<font color= \"#eb6877\" size='50' >*</font>”号标识的为必答题"));
                            // 问卷名称
                            mTopTitle.setVisibility(View.VISIBLE);
                            // The questionnaire name replaces the placeholder title set in
                            // initView.
                            main_title.setText(bean.getName());
                            // 问卷填写人姓名
                            userName = bean.getUserName();
                            memberId = bean.getMemberId();
                            identityCard = bean.getIdenidentityCard();
                            // 问卷填写人性别
                            userSex = bean.getUserSex();
                            // 问卷填写人年龄
                            userAge = bean.getUserAge();
                            // 题目内容
                            questionBeans = bean.getQuestionBean();

                            description = bean.getDescn();
                            String code = bean.getCode();
                            // Only this code gets the history button, the visible difference text
                            // and the sums request; loadSumData runs after memberId is set above
                            // because the request needs it.
                            if ("fmtxczb".equals(code)) {
                                showView(up_info);
                                up_info.setText("历史记录");
                                up_info.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The history screen receives the same memberId that the
                                        // sums request uses.
                                        Intent intent = new Intent(QuestionnaireWriteActivity.this, DialysisHistoryListActivity.class);
                                        intent.putExtra("memberId", memberId);
                                        startActivity(intent);
                                    }
                                });
                                mBottomDesTv.setVisibility(View.VISIBLE);
                                loadSumData();
                            }

                            remark = bean.getRemark();
                            if (!TextUtils.isEmpty(remark)) {
                                mTopDesTv.setVisibility(View.VISIBLE);
                                mTopDesTv.setText(remark);
                                // Line count can only be measured once the view has a width, so
                                // the check waits for a global layout and removes the listener on
                                // its first call so it does not run on every later layout.
                                mTopDesTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        // removeOnGlobalLayoutListener exists only from API 16;
                                        // older versions use the deprecated method name.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                            mTopDesTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        } else {
                                            mTopDesTv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                        }

                                        // 用 post 确保实际渲染完成后再判断
                                        mTopDesTv.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // If the width is still 0 here, measureLineCount
                                                // returns 0 and the toggle stays hidden.
                                                int lineCount = measureLineCount(mTopDesTv,
                                                        mTopDesTv.getText().toString());
                                                LogUtil.logDebug("LineCount", "实际行数：" + lineCount);
                                                if (lineCount > mTopDesTv.getMaxLines()) {
                                                    toggleTv.setVisibility(View.VISIBLE);
                                                } else {
                                                    toggleTv.setVisibility(View.GONE);
                                                }
                                            }
                                        });
                                    }
                                });
                            } else {
                                // Clearing the text keeps a remark from an earlier load from
                                // staying on screen.
                                mTopDesTv.setVisibility(View.GONE);
                                mTopDesTv.setText("");

                            }

                            if (questionBeans != null) {
                                // Removing the old views lets a repeat load replace the form
                                // instead of stacking a second one, so mLinearlayout keeps exactly
                                // one child.
                                mLinearlayout.removeAllViews();
                                questionCount = questionBeans.size();
                                questionnaireForm = new QuestionnairForm(QuestionnaireWriteActivity.this, questionBeans);
                                mLinearlayout.addView(questionnaireForm.getView());
                                // 目标问卷表单初始化
                                if ("fmtxczb".equals(code)||"fmtxczb_test".equals(code)) {
                                    questionnaireForm.initTargetQuestionsEditableStatus();
                                }
                                // 拍照上传回调
                                questionnaireForm.setImageUploadCallBack(new QuestionnairForm.ImageUploadCallBack() {
                                    @Override
                                    public void onImageUploadClick(String questionId) {
                                        currentQuestionId = questionId;
                                        showImageSourceDialog();
                                    }
                                });
                                // 差值回调
                                questionnaireForm.setPoorCallBack(new QuestionnairForm.PoorCallBack() {
                                    @Override
                                    public void showPoorValue() {
                                        updateDiffText();
                                    }
                                });
                                // The save button appears only once a form exists, so
                                // validateAndSave can rely on questionnaireForm being set.
                                mSaveBtn.setVisibility(View.VISIBLE);
                            }
                            dismissLoading();
                        }
                    } else {
                        String msg = jsonObject.getString("msg");
                        showToast(msg);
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

    /**
     * 获取累计的值
     */
    private void loadSumData() {
        // Requests today's dialysis records for memberId and stores sumFrist and sumEnd. When both
        // are present it writes two lines: the current difference from diffDefault and the daily
        // total (sumEnd − sumFrist) × 1000 + outputDiff, rounded to one decimal. With sumFrist
        // "10.2", sumEnd "10.7" and outputDiff 0 the double is just under 500, which rounds and
        // prints as "500". A non-numeric sum throws NumberFormatException, which is caught and
        // leaves the text unchanged.
        ApiRequests.listAllDialysis(memberId, DateUtils.getTodayString(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(LOG_TAG + "getTouXiSum--", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.getString("status");
                    if (status.equals("200")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        sumEnd = data.getString("sumEnd");
                        sumFrist = data.getString("sumFrist");
                        if (!TextUtils.isEmpty(sumEnd) && !TextUtils.isEmpty(sumFrist)) {
                            double sumStart = Double.valueOf(sumFrist);
                            double sum = (Double.valueOf(sumEnd) - sumStart) * 1000 + outputDiff;
                            // The double goes through its string form, so BigDecimal sees the
                            // shortest decimal representation instead of the exact binary value.
                            BigDecimal totalDecimal = new BigDecimal("" + sum);
                            // stripTrailingZeros turns 500.0 into 5E+2, so toPlainString is needed
                            // to print "500"; a value of 12.34 prints as "12.3".
                            String totalPlain = totalDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();

                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            builder.append("本次操作透析液进出量差: ");
                            // 添加可点击的数字
                            builder.append(createClickableSpan("" + diffDefault));
                            builder.append("毫升\n");

                            // 第二部分 - 今日累计差值
                            builder.append("今日累计透析液进出量差(含本次): ");
                            // 添加可点击的数字
                            builder.append(createClickableSpan(totalPlain));
                            builder.append("毫升");
                            // 重新设置文本
                            mBottomDesTv.setText(builder);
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
     * Runs from the save button. If any required question is unanswered it shows a toast and
     * scrolls to the first one. Otherwise it builds answerKeys and answerValues from the form's
     * non-empty values and submits, unless no value remains.
     */
    private void validateAndSave() {
        // 先检查必填项
        List<String> unansweredRequiredIds = questionnaireForm.getMissingRequiredIds();
        if (unansweredRequiredIds.size() > 0) {
            showToast("您有必答题未填写");
            // 找到第一个必填未填写的视图，定位到它
            String tagId = unansweredRequiredIds.get(0);
            // The form view is the only child of mLinearlayout. Its direct children are matched
            // against the missing id by comparing their view id as a decimal string, so a view
            // with id 12 matches "12".
            LinearLayout child = (LinearLayout) mLinearlayout.getChildAt(0);
            // 通过id找到要聚焦的视图
            View focusedView = null;
            for (int i = 0; i < child.getChildCount(); i++) {
                View childAt = child.getChildAt(i);
                if (tagId.equals("" + childAt.getId())) {
                    focusedView = childAt;
                    break;
                }
            }
            if (focusedView != null) {
                final View scrollTarget = focusedView;
                // Posting puts the scroll after pending layout on the view's queue; getTop is the
                // offset of the matched view inside the form's layout.
                mScrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollview.scrollTo(0, scrollTarget.getTop());
                    }
                });
            }
        } else {
            ArrayList<String> tagList = new ArrayList<>();
            ArrayList<String> answerList = new ArrayList<>();
            Map<String, String> value = questionnaireForm.getValue();
            for (Map.Entry<String, String> answer : value.entrySet()) {
                // Entries with empty values are skipped, and each key is added together with its
                // value, so the two lists stay index-aligned.
                if (!tagList.contains(answer.getKey()) && !answer.getValue().isEmpty()) {
                    answerList.add(answer.getValue());
                    tagList.add(answer.getKey());
                }
            }
            answerKeys = tagList.toArray(new String[tagList.size()]);
            answerValues = answerList.toArray(new String[answerList.size()]);
            answerCount = answerValues.length;
            // Both lengths are always equal, so zero means every value was empty.
            if (answerKeys.length == 0 && answerValues.length == 0) {
                showToast("问卷未填写");
            } else {
                // recordTime is read just before submission, so it reflects the form's current
                // value.
                recordTime = questionnaireForm.getFormIdValue("recordTime");
                submitQuestionnaire();
            }
        }

    }


    /**
     * 弹出图片来源选择对话框，提供拍照和相册两个选项
     */
    private void showImageSourceDialog() {
        // The dialog returns the chosen label, which is matched back against items: the first
        // label starts the camera path after a permission check, and the second starts the album
        // path.
        final String[] items = {"拍照", "相册选取"};
        PopDialog.showListDialog(this, "", items,
                new PopDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String s) {
                        if (items[0].equals(s)) {
                            requestCameraPermission();
                        } else if (items[1].equals(s)) {
                            openAlbum();
                        }
                    }
                });
    }

    /** 提交问卷答案 */
    private void submitQuestionnaire() {
        // Sends the answers with memberId, createId, questionnaireId and recordTime. The saving
        // flag and the disabled button block a second request while one is pending. On status
        // "200" it tracks an event, posts RefreshPatientHomeDataEvent, returns RESULT_OK and
        // finishes; any other status, a JSON error or a network error re-enables saving.
        if (saving) {
            showToast("正在保存中，请勿重复操作");
            return;
        }
        saving = true;
        mSaveBtn.setEnabled(false);
        mSaveBtn.setAlpha(0.5f);
        showLoading(false);
        // The first argument is passed as an empty string.
        ApiRequests.saveQuestionnaireAnswers("", memberId, createId, questionnaireId,
                answerKeys, answerValues, recordTime, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtil.logDebug(LOG_TAG, response.toString());
                        dismissLoading();
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            String status = jsonObject.getString("status");
                            if (status.equals("200")) {
                                String data = jsonObject.getJSONObject("data").toString();
                                QuestionWriteResultBean bean = JsonUtil.fromJson(data, QuestionWriteResultBean.class);
                                if (bean != null) {
                                    TextUtils.isEmpty(targetId);
                                }
                                EventTracker.getInstance().trackEvent("questionnaire");
                                // Subscribers on the default EventBus can reload the patient home
                                // data after this screen closes.
                                EventBus.getDefault().post(new RefreshPatientHomeDataEvent("refresh"));
                                Intent intent = new Intent();
                                setResult(Activity.RESULT_OK, intent);
                                showToast("保存成功");
                                finish();
                            } else {
                                // Restoring the flag and the button lets the user retry after the
                                // server rejects the answers.
                                saving = false;
                                mSaveBtn.setEnabled(true);
                                mSaveBtn.setAlpha(1f);
                                String msg = jsonObject.getString("msg");
                                if (msg != null) {
                                    showToast(msg);
                                } else {
                                    showToast("暂无数据");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            saving = false;
                            mSaveBtn.setEnabled(true);
                            mSaveBtn.setAlpha(1f);
                        }
                    }

                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissLoading();
                        saving = false;
                        mSaveBtn.setEnabled(true);
                        mSaveBtn.setAlpha(1f);
                        // Volley timeouts get their own message, separate from other network
                        // failures.
                        if (error instanceof TimeoutError) {
                            showToast("保存超时，请检查网络后重试");
                        } else {
                            showToast("网络异常，保存失败，请重试");
                        }
                    }
                });
    }

    /**
     * Reads the extras, sets a placeholder title, wires the title icon, save button, remark toggle
     * and font size control, then starts loading the detail; onCreate binds the views with
     * ButterKnife before calling this.
     */
    private void initView() {
        questionnaireId = getIntent().getStringExtra("id");
        createId = getIntent().getStringExtra("createId");
        targetId = getIntent().getStringExtra("targetId");
        type = getIntent().getStringExtra("type");

        main_title.setText("问卷填写详情页");
        showView(main_left_icon, main_right_icon);
        main_right_icon.setImageDrawable(getResources().getDrawable(R.drawable.question_top_icon));
        main_right_layout.setEnabled(true);
        main_right_icon_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the icon toggles the popup, and any leftover instance is dismissed
                // before a new one is shown.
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
                validateAndSave();
            }
        });
        toggleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Expanding allows Integer.MAX_VALUE lines, and collapsing always restores 2
                // lines.
                topDesExpanded = !topDesExpanded;
                if (topDesExpanded) {
                    mTopDesTv.setMaxLines(Integer.MAX_VALUE);
                    toggleTv.setText("收起");
                } else {
                    mTopDesTv.setMaxLines(2);
                    toggleTv.setText("查看全部");
                }

            }
        });
        mTopDesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the remark text works like the toggle, but only while the toggle is
                // shown, that is, when the text overflowed.
                if (toggleTv.getVisibility() == View.VISIBLE) {
                    toggleTv.performClick();
                }
            }
        });
        frontSizeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup and its listener are built once, and later taps only show it again.
                if (frontSizePopup == null) {
                    frontSizePopup = new QuestionnaireFrontSizePopupWindow(QuestionnaireWriteActivity.this);
                    frontSizePopup.setFontSizeScaleFactorChangeListener(
                            new QuestionnaireFrontSizePopupWindow.OnFontSizeScaleFactorChangeListener() {
                                @Override
                                public void onFontSizeScaleFactorChanged(float scaleFactor) {
                                    // 保存当前字体缩放因子
                                    fontScale = scaleFactor;
                                    LogUtil.logDebug(LOG_TAG, "onFontSizeScaleFactorChanged---"+scaleFactor);
                                    // The form may not exist yet if the detail has not loaded, but
                                    // the scale is still kept in fontScale.
                                    if (questionnaireForm != null) {
                                        questionnaireForm.updateAllTextSize(fontScale);
                                    }
                                }
                            });
                    frontSizePopup.showAtActivityCenter();
                }else{
                    frontSizePopup.showAtActivityCenter();
                }
            }
        });
        loadQuestionnaireDetail();
    }

    // 根据起止值更新本次及今日累计的透析液进出量差
    private void updateDiffText() {
        // Rebuilds the bottom text from the form's "start" and "end" fields. The current
        // difference is (end − start) × 1000, stored in outputDiff, or "0" when either field is
        // empty. For start "1.2" and end "1.5" the double is about 300.00000000000006, which
        // rounds to 300.0 and prints as "300". The daily total line is appended only when both
        // server sums are present, and it adds outputDiff to their difference.
        if (questionnaireForm == null) return;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String start = questionnaireForm.getFormIdValue("start");
        String end = questionnaireForm.getFormIdValue("end");
        try {
            if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                double startD = Double.valueOf(start);
                double sum = (Double.valueOf(end) - startD) * 1000;
                outputDiff = sum;
                BigDecimal bd = new BigDecimal("" + sum);
                String plain = bd.setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
                builder.append("本次操作透析液进出量差: ");
                builder.append(createClickableSpan(plain));
                builder.append("毫升\n");
                // setText runs after each part, so the first line appears even if the second part
                // is skipped or throws.
                mBottomDesTv.setText(builder);
            } else {
                builder.append("本次操作透析液进出量差: ");
                builder.append(createClickableSpan("0"));
                builder.append("毫升\n");
                mBottomDesTv.setText(builder);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(sumEnd) && !TextUtils.isEmpty(sumFrist)) {
                double sumStart = Double.valueOf(sumFrist);
                double sum = (Double.valueOf(sumEnd) - sumStart) * 1000 + outputDiff;
                String totalPlain = new BigDecimal("" + sum)
                        .setScale(1, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
                builder.append("今日累计透析液进出量差(含本次): ");
                builder.append(createClickableSpan(totalPlain));
                builder.append("毫升");
                mBottomDesTv.setText(builder);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the whole string in a SpannableClickable coloured #4DA1FF; SPAN_EXCLUSIVE_EXCLUSIVE
     * keeps text inserted at either edge out of the span.
     */
    private SpannableString createClickableSpan(final String textStr) {
        SpannableString spannableString = new SpannableString(textStr);
        // 设置自定义点击样式
        spannableString.setSpan(new SpannableClickable(Color.parseColor("#4DA1FF")) {
            @Override
            public void onClick(View widget) {

            }
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /** 申请拍照权限，通过后启动拍照 */
    public void requestCameraPermission() {
        // Requests CAMERA with request code 3 and the shared camera rationale string; only the
        // all-granted callback continues, to takePhoto.
        requestPermissionWithCallback(3, new String[]{
                Manifest.permission.CAMERA}, getResources().getString(R.string.common_permission_camera_description), new PermissionCallback() {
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
     * 调用系统剪裁图片功能
     */
    public void cropImage(Uri uri,String path) {
        try {
            // Starts the system crop action for a square 800×800 output. A non-empty path, which
            // is a private copy from the album, is turned into a FileProvider URI and used instead
            // of uri. The output goes to a new CROP_ file in the image directory, and its path is
            // kept in cropPath for the crop result; any exception is printed and no crop starts.
            Intent intent = new Intent("com.android.camera.action.CROP");
            if (!TextUtils.isEmpty(path)) {
                Uri photoURI = FileProvider.getUriForFile(QuestionnaireWriteActivity.this,
                        getPackageName() + ".provider", new File(path));
                intent.setDataAndType(photoURI, "image/*");
            }else{
                intent.setDataAndType(uri, "image/*");
            }

            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1); // 裁剪框比例x
            intent.putExtra("aspectY", 1); // 裁剪框比例y
            intent.putExtra("outputX", 800); // 输出图片大小
            intent.putExtra("outputY", 800);
            // 设置输出路径

            String tempDir = FileUtils.getImageDir();
            // A null directory stops the method before any intent is sent.
            if (tempDir == null) {
                showToast("图片存储目录创建失败");
                return;
            }
            // Time in milliseconds plus a random number from 0 to 999 keeps file names apart when
            // crops follow each other quickly.
            String timeStamp = String.valueOf(System.currentTimeMillis());
            int randomNum = (int) (Math.random() * 1000);
            String fileName = "CROP_" + timeStamp + "_" + randomNum + ".jpg";
            cropPath = tempDir + File.separator + fileName;
            Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(cropPath));
            // The crop app writes its result to this URI through the "output" extra.
            intent.putExtra("output", photoURI);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // 查询能处理该 Intent 的应用
            List<ResolveInfo> resInfoList
                    = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

            // FileProvider URIs can be read only with explicit grants, so read and write access is
            // granted to every activity that can handle the crop intent.
            for (ResolveInfo resolveInfo : resInfoList) {
                // 获取应用包名
                String packageName = resolveInfo.activityInfo.packageName;
                // 授权其读写输出 Uri
                grantUriPermission(packageName, photoURI,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE); // 启动裁剪
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /** 打开系统相册 */
    public void openAlbum() {
        // Android 10及以上直接打开相册，无需WRITE_EXTERNAL_STORAGE权限
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            openAlbumIntent();
        } else {
            // Android 10以下需要WRITE_EXTERNAL_STORAGE权限
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            // Uses request code 2 and an empty rationale; only the all-granted callback opens the
            // album.
            requestPermissionWithCallback(2, permissions, "", new PermissionCallback() {
                @Override
                public void onAllGranted() {
                    openAlbumIntent();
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

    // ── 初始化 OSS 服务 ──────────────────────────────────────────

    public OssService createOssService(String endpoint, String bucketName, UploadDisplayer displayer) {
        // Builds an OSS client that gets credentials from the STS server URL and the temp user id,
        // with 15-second connect and socket timeouts, at most 5 concurrent requests and 2 retries
        // per error, and wraps it with the bucket and displayer in an OssService.
        String stsServer = ServerUrls.ossStsUrl;
        OssCredentialProvider credentialProvider = new OssCredentialProvider(stsServer, spt.getTempUserId());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSClient oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        return new OssService(oss, bucketName, displayer);
    }

    public void initOssService() {
        // Runs on the background thread started in onCreate. ossService stays null until this
        // finishes, and the compress callback in onActivityResult uses it.
        ossService = createOssService("https://files.example", "app-bucket",
                new UploadDisplayer(null, null, null, this));
    }

    /** 打开系统相册（权限已获取或不需要） */
    public void openAlbumIntent() {
        // ACTION_PICK on the external images collection; the result arrives under
        // REQUEST_CODE_PICK_IMAGE.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    /** 启动系统相机拍照 */
    public void takePhoto() {
        // Creates a unique IMG_ file path in the image directory, stores it in imagePath for the
        // capture result and passes its FileProvider URI as EXTRA_OUTPUT. Any exception, such as a
        // path the provider does not cover, is shown in a toast.
        try {
            String tempDir = FileUtils.getImageDir();
            if (tempDir == null) {
                showToast("图片存储目录创建失败");
                return;
            }

            String timeStamp = String.valueOf(System.currentTimeMillis());
            int randomNum = (int) (Math.random() * 1000);
            String fileName = "IMG_" + timeStamp + "_" + randomNum + ".jpg";

            imagePath = tempDir + File.separator + fileName;

            Uri photoURI = FileProvider.getUriForFile(
                    this,
                    getPackageName() + ".provider",
                    new File(imagePath)
            );

            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 先校验是否有可用的相机应用
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // The grant flags let the camera app write the full-size picture to the provider
                // URI.
                takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            } else {
                showToast("未找到相机应用");
            }
        } catch (Exception e) {
            showToast("文件路径配置错误: " + e.getMessage());
        }
    }

    // ── 上传回调 ─────────────────────────────────────────────────

    public void onUploadFailed(String path) {
        // Receives the OSS object key, looks up the compressed file stored under that key and
        // deletes it together with the camera and crop temp files.
        LogUtil.logErrorWithCaller("----uploadFailureCount", path);
        dismissLoading();
        FileDeleter.deletePath(uploadPathMap.get(path));
        FileDeleter.deletePath(imagePath);
        FileDeleter.deletePath(cropPath);
        showToast("图片上传失败");
    }

    /**
     * Attaches the object key to the question stored in currentQuestionId, then deletes the same
     * three temp files; if the form does not exist, only the cleanup runs.
     */
    public void onUploadSuccess(String path) {
        dismissLoading();
        LogUtil.logErrorWithCaller("----uploadSuccessCount", path);
        if (questionnaireForm != null) {
            questionnaireForm.setQuestionImageView(currentQuestionId, path);
        }
        FileDeleter.deletePath(uploadPathMap.get(path));
        FileDeleter.deletePath(imagePath);
        FileDeleter.deletePath(cropPath);
    }

    // ── 拍照 / 相册结果处理 ──────────────────────────────────────

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the three request codes to continue the image chain: a capture or pick
        // leads to cropImage, and a successful crop leads to compression and upload.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            // 拍照返回
            if (resultCode == RESULT_OK) {
                // imagePath was set in takePhoto or restored in onCreate; if the file is missing,
                // nothing further happens.
                File imgFile = new File(imagePath);
                if (imgFile.exists()) {
                    Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", imgFile);
                    LogUtil.logDebug(LOG_TAG,"uri:"+uri.toString());
                    // An empty path makes cropImage use this URI directly.
                    cropImage(uri,"");
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                showToast("拍照取消");
            } else {
                showToast("拍照失败");
            }
        } else if (requestCode == REQUEST_CODE_PICK_IMAGE) {
            // 相册选取返回
            if (resultCode == RESULT_OK) {
                if (data != null && data.getData() != null) {
                    Uri selectedImage = data.getData();
                    LogUtil.logDebug(LOG_TAG, "相册返回的uri:" + selectedImage.toString());
                    // 兼容Android 10，content:// Uri先复制到应用私有目录再剪裁
                    String copyToPrivateDir = null;
                    // Content URIs are copied into private storage, and the copy's path is handed
                    // to cropImage; for other URIs the path stays null, so the original URI is
                    // cropped.
                    if (Checker.isContent(selectedImage.toString())) {
                        copyToPrivateDir = Luban.copyToPrivateDir(this, selectedImage.toString());
                    }
                    LogUtil.logDebug(LOG_TAG, "copyToPrivateDir==" + copyToPrivateDir);
                    cropImage(selectedImage, copyToPrivateDir);
                    // The resolved file path is only logged.
                    String albumPath = FileUtils.getPathFromUri(this, selectedImage);
                    albumPath = "file://" + albumPath;
                    LogUtil.logDebug(LOG_TAG, "-----相册选择的实际路径 " + albumPath);
                } else {
                    showToast("获取相册图片失败");
                }
            }
        }else if (requestCode == REQUEST_CODE_CROP_IMAGE) {
            if (resultCode == RESULT_OK) {
                //截取之后的图片路径
                String albumPath = "file://" + cropPath;
                albumPath = albumPath.substring(7, albumPath.length());

                // Clearing drops keys from earlier uploads, so every entry belongs to the current
                // image.
                uploadPathMap.clear();
                List<String> files = new ArrayList<>();
                files.add(albumPath);
                // 开始压缩图片
                Luban.with(this)
                        .load(files)
                        .ignoreBy(100) // 小于100KB的图片不压缩
                        .setTargetDir(FileUtils.getCompressDir())
                        .setRenameListener(new OnRenameListener() {
                            @Override
                            public String rename(String filePath) {
                                // Compressed files are named from the current milliseconds plus
                                // "_questionnaire".
                                String filename = System.currentTimeMillis() + "_questionnaire";
                                LogUtil.logDebug(LOG_TAG, "rename==" + filename);
                                return filename;
                            }
                        })
                        .setCompressListener(new OnNewCompressListener() {
                            @Override
                            public void onError(String source, Throwable e) {
                                dismissLoading();
                                LogUtil.logDebug(LOG_TAG, "压缩失败图片---source=" + source + "Throwable--" + e);
                                showToast("图片上传失败");

                            }

                            @Override
                            public void onStart() {
                                // Loading is shown when compression starts and is dismissed in the
                                // upload callbacks or on a compression error.
                                showLoading();
                            }

                            @Override
                            public void onSuccess(String source, File compressFile) {
                                LogUtil.logDebug(LOG_TAG, "compress_onSuccess=" + compressFile.getAbsolutePath());
                                // The object key has the form questionnaire/<temp user
                                // id>/<milliseconds>_<0–999>.jpg and is also the map key under
                                // which the compressed file path is stored.
                                String s = "questionnaire/" + spt.getTempUserId() + "/" + String.valueOf(System.currentTimeMillis()) +"_"+ (int) (Math.random() * 1000) + ".jpg";
                                uploadPathMap.put(s, compressFile.getAbsolutePath());
                                ossService.asyncPutImage(s, compressFile.getAbsolutePath());
                            }
                        }).launch();

            } else if (resultCode == Activity.RESULT_CANCELED) {
                showToast("剪裁取消");
            } else {
                showToast("剪裁失败");
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.questionnair_write_layout);
        ButterKnife.bind(this);
        // imagePath is restored first, so a capture result that arrives after the activity was
        // recreated can still find the photo file.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath");
        }
        initView();
        // 初始化 OSS 服务，异步执行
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
        // Pairs with the restore in onCreate so the camera's target file survives recreation.
        outState.putString("imagePath", imagePath);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the id used by later requests is replaced.
        questionnaireId = intent.getStringExtra("id");
    }


}
