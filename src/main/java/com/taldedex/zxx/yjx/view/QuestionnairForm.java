/*
 * Builds a vertical Android form from a list of question beans, inflating one row per question by
 * its type code (single choice, multiple choice, text, number, date, time, date-time, picture, or
 * a title-only row), and later reads the answers back out of the live widgets. The constructor
 * computes font sizes first and then builds every row. The maps inputViews and questionViews,
 * keyed by question id, are the shared state used by answer collection, required-field checks,
 * visibility toggles and edit-mode switching. Radio selections show or hide other questions
 * through mappings parsed from each question's extend JSON, and the visible questions are then
 * renumbered. Number fields tagged with descn keys feed a weight calculation that writes
 * two-decimal results into the start and end fields, with text watchers detached during
 * programmatic writes. Callers hook in through PoorCallBack and ImageUploadCallBack.
 */
package com.taldedex.zxx.yjx.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.PhotoBrowserActivity;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.utils.DateUtils2;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.DateSelectDialog;
import com.taldedex.zxx.view.QuestionLinearLayout;
import com.taldedex.zxx.yjx.entity.ExtentParent;
import com.taldedex.zxx.yjx.entity.QuestionFormBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 问卷表单
 *
 * 主要功能：
 * 1. 动态生成问卷表单（单选、多选、文本、数字、日期、时间、图片等类型）
 * 2. 支持根据题目类型动态显示/隐藏题目
 * 3. 支持字体大小动态调节
 * 4. 提供答案采集功能（getValue、getMissingRequiredIds）
 * 5. 智能日期选择（支持日期范围限制）
 */
@SuppressLint("InflateParams")
public class QuestionnairForm {

    // JSON 解析工具
    private static final Gson gson = new Gson();
    
    // 上下文和布局
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Root vertical container returned by getView. createView replaces it on each build, and
     * getMissingRequiredIds searches it for the focused child before validating.
     */
    private LinearLayout linearLayout; // 表单容器
    
    // 题目数据
    List<QuestionFormBean> formModes; // 题目列表
    
    // 状态标志
    private boolean isEditMode = true; // 是否为编辑模式（true:可编辑, false:只读）
    /**
     * Public, and also settable through setPoorCallBack. Every call site null-checks it, so
     * leaving it unset only drops the notifications fired when the record mode or a weight-related
     * number field changes.
     */
    public PoorCallBack poorCallBack; // 回调接口
    
    // 图片相关
    private Map<String, String> imageAnswerMap = new HashMap<>(); // 图片答案映射 <questionId, imagePath>
    /**
     * When set, tapping an empty picture asks the host to upload and the delete icon clears the
     * picture. When null, tapping falls back to previewing the original answer and the delete icon
     * does nothing.
     */
    private ImageUploadCallBack imageUploadCallBack;
    
    // 字体大小管理
    private List<TextView> mAllTextViews = new ArrayList<>(); // 普通文本视图列表
    /**
     * Each widget list is filled during createView and walked by updateAllTextSize. Question
     * labels go in this list so they take the larger title base size rather than the text base.
     */
    private List<TextView> mAllTextTitleViews = new ArrayList<>(); // 题目标题视图列表
    private List<EditText> mAllEditTexts = new ArrayList<>(); // 编辑框列表
    private List<RadioButton> mAllRadioButtons = new ArrayList<>(); // 单选按钮列表
    private List<CheckBox> mAllCheckBoxs = new ArrayList<>(); // 复选框列表
    /**
     * Pixel sizes from sp2px with the system font scale applied but without the questionnaire
     * factor. updateAllTextSize multiplies these, not the scaled sizes below, by its new factor.
     */
    private float mSystemBaseTextSize; // 系统基础文本大小
    private float mSystemBaseTitleSize; // 系统基础标题大小
    /**
     * Last factor passed to updateAllTextSize. It starts at 1.0 and is only read inside that
     * method.
     */
    private float mTextScaleFactor = 1.0f; // 文本缩放因子
    /**
     * Base sizes already multiplied by the stored questionnaire font factor. These are the sizes
     * applied when widgets are first created in createView.
     */
    private float mSystemBaseScaleTextSize; // 系统缩放后的文本大小
    private float mSystemBaseScaleTitleSize; // 系统缩放后的标题大小
    
    // 视图映射
    private Map<String, View> inputViews; // 题目ID -> 输入控件视图
    /**
     * Maps every question id to its whole inflated row, including types 9, 10 and unknown codes,
     * and setViewIdShow toggles rows through it. inputViews only has entries for types 1 to 8. It
     * holds the input widget itself, except for type 8, where it holds the whole row.
     */
    private Map<String, View> questionViews; // 题目ID -> 整个题目容器视图
    /**
     * Holds the watcher of each number question (type 4) so that programmatic writes can detach
     * it. The set, clear and sync helpers return early when this map is empty, so a form without
     * number questions skips the weight logic entirely.
     */
    private Map<String, TextWatcher> mEditTextWatcherMap = new HashMap<>(); // EditText监听器映射
    /**
     * Filled at the end of each row's creation and keeps the first id when two questions share a
     * descn. Lookups made while a row is being built cannot yet see questions that come later in
     * the list.
     */
    private Map<String, String> mDescnToIdMap = new HashMap<>(); // descn -> questionId映射
    
    // RadioGroup 状态管理
    private Map<String, Integer> radioGroupPreCheckedIdMap = new HashMap<>(); // questionId -> 上次选中的RadioButton ID
    /**
     * Together with radioGroupPreCheckedIdMap, remembers for each radio question which button was
     * checked before the current click. A RadioButton already reports itself checked by the time
     * onClick runs, so the earlier state has to come from here. A value of -1 in the id map means
     * nothing is selected.
     */
    private Map<String, RadioButton> currentSelectedRadioBtnMap = new HashMap<>(); // questionId -> 当前选中的RadioButton

    /**
     * 回调接口：记录方式或相关数值题目变化时通知更新
     */
    public interface PoorCallBack {
        /**
         * Fired after the record-mode option changes, and after the text changes in any number
         * field whose descn is one of the weight inputs or results.
         */
        void showPoorValue();
    }

    // 图片上传回调
    public interface ImageUploadCallBack {
        /**
         * Receives the id of a picture question whose image area was tapped while no image path is
         * stored for it. The host is expected to report the uploaded path back through
         * setQuestionImageView.
         */
        void onImageUploadClick(String questionId);
    }

    /**
     * 构造方法
     * @param context 上下文
     * @param formModes 表单数据列表
     */
    public QuestionnairForm(Context context, List<QuestionFormBean> formModes) {
        // initSystemBaseTextSize must run before createView. It clears the widget lists and sets
        // mSystemBaseScaleTextSize and mSystemBaseScaleTitleSize, which createView applies to
        // every widget it inflates.
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.formModes = formModes;
        // 初始化系统字体大小
        initSystemBaseTextSize();
        // 创建表单视图
        createView();
    }

    /**
     * 根据题目描述获取题目ID
     * @param descn 题目描述（如 "start"、"in"、"end" 等）
     * @return 题目ID
     */
    public String getQuestionIdByDescn(String descn) {
        // An empty descn or an empty map gives "". A non-empty map without that key gives null, so
        // callers test the result with TextUtils.isEmpty rather than comparing it to "".
        if (!TextUtils.isEmpty(descn)) {
            if (mDescnToIdMap != null && !mDescnToIdMap.isEmpty()) {
                return mDescnToIdMap.get(descn);
            }
        }
        return "";
    }

    /**
     * 计算称量结果（start 或 end 题目）
     * start = (透析次数 * 单次进液量 + 最后一袋的摜排量) / 1000
     * @param currentQuestionId 目标题目ID
     * @return 格式化后的计算结果字符串，不满足条件返回null
     */
    private String calculateWeightResult(String currentQuestionId) {
        // 获取相关题目的值
        double cycleNum = getQuestionValue(getQuestionIdByDescn("cycleNum")); // 透析次数
        // Each value is NaN when its question is absent, is not an EditText, is empty, or holds
        // text that isValidNumber rejects; see getQuestionValue.
        double perCycleVol = getQuestionValue(getQuestionIdByDescn("perCycleVol")); // 单次进液量
        double lastBagVol = getQuestionValue(getQuestionIdByDescn("lastBagVol")); // 最后一袋的摜排量
        double zeroCycleDrain = getQuestionValue(getQuestionIdByDescn("zeroCycleDrain")); // 0循环摜排量
        double ultraFiltrateVol = getQuestionValue(getQuestionIdByDescn("ultraFiltrateVol")); // 超滤量
        
        // 检查前置条件：透析次数和单次进液量必须有效
        boolean cycleInputsValid = !Double.isNaN(cycleNum)
                && !Double.isNaN(perCycleVol);
        // Both cycle inputs are required for either result; without them the caller clears the
        // target field. Example: cycleNum 4, perCycleVol 2000 and lastBagVol 500 give start = (4 ×
        // 2000 + 500) / 1000 = 8.5, returned as "8.50".
        if (!cycleInputsValid) {
            return null;
        }
        
        // 处理可能为负数的值，统一处理为非负数
        lastBagVol = Double.isNaN(lastBagVol) ? 0 : Math.max(lastBagVol, 0);
        // Missing or negative drain volumes count as zero, so an absent lastBagVol or
        // zeroCycleDrain never blocks a result. ultraFiltrateVol is not clamped, so a negative
        // value lowers the end result.
        zeroCycleDrain = Double.isNaN(zeroCycleDrain) ? 0 : Math.max(zeroCycleDrain, 0);
        
        // If currentQuestionId matches neither the start id nor the end id, neither branch runs
        // and the method returns "0.00".
        double result = 0.0;
        
        // 根据不同类型计算
        if (currentQuestionId.equals(getQuestionIdByDescn("start"))) {
            // 泡的称量结果 —— (透析次数 * 单次进液量 + 最后一袋的摜排量)/1000
            if (cycleNum >= 0 && perCycleVol >= 0 && lastBagVol >= 0) {
                // The cycleNum and perCycleVol sign checks still matter here: a negative count or
                // volume makes the method return null, so the target is cleared instead of
                // receiving a negative total.
                result = (cycleNum * perCycleVol + lastBagVol) / 1000;
            } else {
                return null;
            }
        } else if (currentQuestionId.equals(getQuestionIdByDescn("end"))) {
            // 排的称量结果 —— (透析次数 * 单次进液量 + 0循环摜排量 + 超滤量)/1000
            if (Double.isNaN(ultraFiltrateVol)) {
                // Ultrafiltration has no default. An empty or invalid value yields null for end
                // even when the cycle inputs are present.
                return null;
            }
            if (cycleNum >= 0 && perCycleVol >= 0 && zeroCycleDrain >= 0) {
                // Example: cycleNum 4, perCycleVol 2000, zeroCycleDrain 300 and ultraFiltrateVol
                // 800 give (8000 + 300 + 800) / 1000 = 9.1, returned as "9.10".
                result = (cycleNum * perCycleVol + zeroCycleDrain + ultraFiltrateVol) / 1000;
            } else {
                return null;
            }
        }
        
        // 格式化结果：保留两位小数
        DecimalFormat df = new DecimalFormat("0.00");
        // DecimalFormat rounds HALF_EVEN by default, so 8.125 becomes "8.12".
        // setWeightResultToTarget compares this exact string with the field text to skip redundant
        // writes.
        return df.format(result);
    }

    /**
     * 创建表单视图
     * 遍历 formModes 列表，根据 type 值动态创建不同类型的输入控件
     */
    private void createView() {
        // 清空缓存
        mDescnToIdMap.clear();
        // The per-build caches are reset and both view maps are recreated. The widget font lists
        // are not cleared here; initSystemBaseTextSize clears them before the build.
        mEditTextWatcherMap.clear();
        radioGroupPreCheckedIdMap.clear();
        currentSelectedRadioBtnMap.clear();
        
        // 创建根容器
        linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        inputViews = new HashMap<>();
        questionViews = new HashMap<>();
        
        // 遍历题目列表，创建每个题目的视图
        for (int i = 0; i < formModes.size(); i++) {
            // Type codes are compared as strings. Codes 9 and 10, and any code outside 1 to 10,
            // get the empty layout and no inputViews entry.
            final QuestionFormBean formMode = formModes.get(i);
            List<QuestionFormBean.Options> options = formMode.getOptions();

            View view = null;
            
            // ==================== 单选题（RadioGroup）====================
            if (formMode.getType().equals("1")) {
                // 加载单选题布局
                view = mInflater.inflate(R.layout.qusetionnair_yjxradiogroup, null);
                final RadioGroup radioGroup = view
                        .findViewById(R.id.questionnaire_radio_group);
                // Options come entirely from the data, so anything the layout placed inside the
                // group is removed first.
                radioGroup.removeAllViews();
                
                // Captured for the click listener, which uses it as the key of both reverse-select
                // maps.
                final String currentQuestionId = formMode.getId();
                
                // 创建每个选项的 RadioButton
                for (int j = 0; j < options.size(); j++) {
                    final RadioButton radioButton = (RadioButton) mInflater
                            .inflate(R.layout.radiobutton_yjxlayout, null);
                    // The option id becomes the view id. This is how the answer echo, getValue,
                    // getViewCheckedId and isOptionSelected identify the chosen option.
                    // isOptionSelected matches by this id across every group in the form.
                    radioButton.setId(options.get(j).getId());
                    radioButton.setText(options.get(j).getContent());
                    radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            mSystemBaseScaleTextSize);
                    mAllRadioButtons.add(radioButton);
                    
                    // 设置单选按钮点击事件（实现反选功能）
                    radioButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The clicked button is already checked when onClick runs, so the
                            // previous selection has to come from the maps. preCheckedRadioBtnId
                            // is "" when nothing was selected before.
                            RadioButton clickedRadioButton = (RadioButton) v;
                            RadioButton radioButtonPre = currentSelectedRadioBtnMap.get(currentQuestionId);
                            Integer preCheckedId = radioGroupPreCheckedIdMap.get(currentQuestionId);
                            int preId = preCheckedId != null ? preCheckedId : -1;
                            String preCheckedRadioBtnId = preId != -1 ? String.valueOf(preId) : "";
                            
                            // 反选处理：如果当前选中的就是点击的，则取消选中
                            if (radioButtonPre != null && radioButtonPre == clickedRadioButton) {
                                // Reverse select: clicking the button that was already selected
                                // clears the whole group and forgets the selection. The isChecked
                                // test below then fails, so nothing is stored again. Example: with
                                // option 7 selected, tapping 7 again leaves the group empty and
                                // the id map holding -1.
                                radioGroup.clearCheck();
                                radioGroupPreCheckedIdMap.put(currentQuestionId, -1);
                                currentSelectedRadioBtnMap.remove(currentQuestionId);
                            }
                            
                            // 更新选中状态
                            if (radioButton.isChecked()) {
                                // On an ordinary click this records the new selection, which
                                // becomes the previous one on the next click.
                                radioGroupPreCheckedIdMap.put(currentQuestionId, radioButton.getId());
                                currentSelectedRadioBtnMap.put(currentQuestionId, clickedRadioButton);
                            }
                            
                            // ===== 处理记录方式逻辑（机器记录 vs 手动记录）=====
                            if ("recordMode".equals(formMode.getDescn())) {
                                // Only the question whose descn is recordMode toggles the weight
                                // fields. Its options are recognised by their own descn values,
                                // machineRecord and manualRecord, and an option without either
                                // descn matches neither.
                                String machineRecordId = "";
                                String manualRecordId = "";
                                
                                // 提取机器记录和手动记录的ID
                                if (formMode.getOptions() != null && !formMode.getOptions().isEmpty()) {
                                    for (QuestionFormBean.Options option : formMode.getOptions()) {
                                        if (option != null && !TextUtils.isEmpty(option.getDescn())) {
                                            if ("machineRecord".equals(option.getDescn())) {
                                                machineRecordId = String.valueOf(option.getId());
                                            }
                                            if ("manualRecord".equals(option.getDescn())) {
                                                manualRecordId = String.valueOf(option.getId());
                                            }
                                        }
                                    }
                                }
                                
                                // preCheckedRadioBtnId was captured before the reverse-select
                                // step, so it still names the option selected before this click
                                // even after the group was cleared.
                                boolean isPreviousMachineRecord = preCheckedRadioBtnId.equals(machineRecordId);
                                boolean isCurrentMachineRecord = String.valueOf(radioButton.getId()).equals(machineRecordId);
                                boolean isCurrentManualRecord = String.valueOf(radioButton.getId()).equals(manualRecordId);
                                boolean isChecked = radioButton.isChecked();
                                
                                // 机器记录选中：禁用手动输入，同步单次进液量到进液量
                                if (isCurrentMachineRecord && isChecked) {
                                    // Choosing machine recording copies perCycleVol into the in
                                    // field, recomputes start and end, and locks start, in and
                                    // end. Any other outcome, including deselecting machine
                                    // recording, unlocks them.
                                    syncQuestionValue(getQuestionIdByDescn("perCycleVol"), getQuestionIdByDescn("in"));
                                    refreshWeightCalculationResult();
                                    setTargetQuestionsEditable(false);
                                } else {
                                    // 其他 cases：启用手动输入
                                    setTargetQuestionsEditable(true);
                                }
                                
                                // 取消选中机器记录：清空称量结果
                                if (isPreviousMachineRecord && isCurrentMachineRecord && !isChecked) {
                                    // Deselecting machine recording, or switching from machine to
                                    // manual recording, empties start, in and end, so computed
                                    // values do not linger as if they had been typed. Switching
                                    // from manual to machine clears nothing here, because those
                                    // fields were just recomputed above.
                                    clearWeightResultToTarget(getQuestionIdByDescn("start"));
                                    clearWeightResultToTarget(getQuestionIdByDescn("in"));
                                    clearWeightResultToTarget(getQuestionIdByDescn("end"));
                                }
                                
                                // 从机器记录切换到手动记录：清空称量结果
                                if (isPreviousMachineRecord && isCurrentManualRecord && isChecked) {
                                    clearWeightResultToTarget(getQuestionIdByDescn("start"));
                                    clearWeightResultToTarget(getQuestionIdByDescn("in"));
                                    clearWeightResultToTarget(getQuestionIdByDescn("end"));
                                }
                                
                                // 通知父组件更新显示
                                if (poorCallBack != null) {
                                    poorCallBack.showPoorValue();
                                }
                            }
                            
                            // 处理 RadioGroup 内所有选项的选中状态和联动逻辑
                            RadioGroup parentRadioGroup = (RadioGroup) radioButton.getParent();
                            for (int k = 0; k < parentRadioGroup.getChildCount(); k++) {
                                View childView = parentRadioGroup.getChildAt(k);
                                if (childView instanceof RadioButton) {
                                    RadioButton rb = (RadioButton) childView;
                                    boolean isChecked = rb.isChecked();
                                    // 处理关联问题的显示/隐藏
                                    handleSingleRadioButton(formMode, rb, isChecked);
                                }
                            }
                            
                            // 刷新题目序号（仅显示可见题目的序号）
                            refreshQuestionSerialNumber();
                        }
                    });
                    
                    // Buttons are added to the group before the answer echo, so setChecked runs
                    // inside the group and the group tracks the checked id.
                    radioGroup.addView(radioButton, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    
                    // 回显答案
                    if (!TextUtils.isEmpty(formMode.getAnswer())
                            && formMode.getAnswer().equals(options.get(j).getId()
                            + "")) {
                        // The echo compares the stored answer as text with the option id; for
                        // example, answer "7" checks the option whose id is 7. setChecked does not
                        // fire the click listener, so no record-mode or visibility logic runs
                        // here.
                        radioButton.setChecked(true);
                    }
                }
                
                // 记录初始选中状态
                int initialCheckedId = radioGroup.getCheckedRadioButtonId();
                // Seeds the reverse-select maps with the echoed selection, or with -1 when there
                // is none, so the first click compares against the real starting state.
                radioGroupPreCheckedIdMap.put(currentQuestionId, initialCheckedId);
                if (initialCheckedId != -1) {
                    RadioButton initialCheckedBtn = radioGroup.findViewById(initialCheckedId);
                    currentSelectedRadioBtnMap.put(currentQuestionId, initialCheckedBtn);
                }
                
                // 处理扩展字段（控制关联问题的显示/隐藏）
                handleExtendViewVisibility(formMode, view);
                // Visibility is decided just before the group is registered. Any isOptionSelected
                // check made at that moment sees only the radio groups of earlier questions.
                inputViews.put(formMode.getId(), radioGroup);
                
            // ==================== 多选题（CheckBox）====================
            } else if (formMode.getType().equals("2")) {
                // 加载多选题布局
                view = mInflater.inflate(R.layout.qusetionnair_yjxcheckbox, null);
                QuestionLinearLayout radioCheckbox = view
                        .findViewById(R.id.questionnaire_radio_checkbox);
                radioCheckbox.removeAllViews();
                
                // 创建每个选项的 CheckBox
                for (int j = 0; j < options.size(); j++) {
                    CheckBox checkBox = (CheckBox) mInflater.inflate(
                            R.layout.checkbox_yjxlayout, null);
                    checkBox.getLayoutParams();
                    // As with radio buttons, option ids become view ids; getValue later joins the
                    // checked ids with commas.
                    checkBox.setId(options.get(j).getId());
                    checkBox.setText(options.get(j).getContent());
                    checkBox.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            mSystemBaseScaleTextSize);
                    mAllCheckBoxs.add(checkBox);
                    radioCheckbox.addView(checkBox);
                    
                    // 回显答案（多选题答案用逗号分割）
                    if (!TextUtils.isEmpty(formMode.getAnswer())) {
                        // A multiple answer is a comma-separated list of ids; for example, "3,5"
                        // checks options 3 and 5. An id that matches no option is ignored.
                        String[] idList = formMode.getAnswer().split(",");
                        for (String id : idList) {
                            if (id.equals(options.get(j).getId() + "")) {
                                checkBox.setChecked(true);
                            }
                        }
                    }
                }
                
                // 处理扩展字段
                handleExtendViewVisibility(formMode, view);
                // The QuestionLinearLayout is the input view, and getValue and
                // getMissingRequiredIds cast every one of its children to CheckBox.
                inputViews.put(formMode.getId(), radioCheckbox);
                
            // ==================== 文本输入题（EditText）====================
            } else if (formMode.getType().equals("3")) {
                // 加载文本输入框
                view = mInflater.inflate(R.layout.questionnaire_edittext, null);
                final EditText editText = view
                        .findViewById(R.id.questionnaire_text_edt);
                
                // 回显答案
                if (!TextUtils.isEmpty(formMode.getAnswer())) {
                    // Free text is echoed as stored. Text questions get no watcher and take no
                    // part in the weight logic.
                    editText.setText(formMode.getAnswer());
                }
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mSystemBaseScaleTextSize);
                mAllEditTexts.add(editText);
                
                // 处理扩展字段
                handleExtendViewVisibility(formMode, view);
                inputViews.put(formMode.getId(), editText);
                
            // ==================== 数字输入题（EditText with 数字校验）====================
            } else if (formMode.getType().equals("4")) {
                // 加载数字输入框
                view = mInflater.inflate(R.layout.questionnaire_edittext_number, null);
                final EditText editText = view
                        .findViewById(R.id.questionnaire_text_edt);

                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mSystemBaseScaleTextSize);
                mAllEditTexts.add(editText);
                
                // The descn captured here decides which weight reactions afterTextChanged performs
                // for this field.
                final String questionId = formMode.getId(); // 题目ID
                final String descn = formMode.getDescn(); // 题目描述

                // 解析扩展字段中的最大值和最小值限制
                int maxtemp = -1;
                // -1 means no bound, so a configured bound of -1 or lower has the same effect as
                // having none.
                int mintemp = -1;
                String extend = formMode.getExtend();
                // Only extend text shaped like a JSON object is parsed. Bounds must be integer
                // strings. A non-integer such as "9.5" throws; the exception is caught, and that
                // bound and any bound not yet read stay at -1. The maximum is read before the
                // minimum.
                if (!TextUtils.isEmpty(extend) && extend.trim().startsWith("{")
                        && extend.trim().endsWith("}")) {
                    ExtentParent extentParent = gson.fromJson(extend,
                            ExtentParent.class);
                    // The hint shows the range with an empty side for a missing bound: min 5 and
                    // max 100 give "5~100", and only max 100 gives "~100". Without a parsed
                    // extend, no hint is set.
                    if (extentParent != null) {
                        try {
                            String maxValue = extentParent.getMaxValue();
                            String minValue = extentParent.getMinValue();
                            if (!TextUtils.isEmpty(maxValue)) {
                                maxtemp = Integer.valueOf(maxValue);
                            }
                            if (!TextUtils.isEmpty(minValue)) {
                                mintemp = Integer.valueOf(minValue);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 设置输入提示
                        editText.setHint((mintemp == -1 ? "" : mintemp) + "~" + (maxtemp == -1 ? "" : maxtemp));
                    }
                }
                
                // 保存final变量供内部类使用
                final int finalMaxValue = maxtemp;
                final int finalMinValue = mintemp;

                // 失去焦点时进行最小值校验
                editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // The minimum is checked when focus leaves the field, not while typing. A
                        // partial entry such as "1" on the way to "15", with a minimum of 10, is
                        // not rejected. A finished value under the minimum is cleared with a
                        // toast.
                        String text = editText.getText().toString().trim();
                        if (!hasFocus && finalMinValue > -1 && isValidNumber(text)
                                && Double.parseDouble(text) < finalMinValue) {
                            Toast.makeText(mContext, "数值不能小于" + finalMinValue, Toast.LENGTH_SHORT).show();
                            editText.setText("");
                        }
                    }
                });
                
                // 添加文本监听器，实现实时数字校验和范围校验
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // ===== 输入值校验开始 =====
                        if (TextUtils.isEmpty(s.toString().trim())) {
                            // Empty or whitespace-only text skips validation, but afterTextChanged
                            // still runs, so clearing a field still updates the callback and the
                            // computed fields.
                            return;
                        }
                        String finalStr = s.toString().trim();
                        
                        // 处理以小数点开头的输入，自动补0
                        if (finalStr.startsWith(".")) {
                            // A leading dot is completed to a leading zero and written back. That
                            // write re-enters this watcher with "0.5" for the input ".5", so
                            // validation happens on the second pass.
                            finalStr = "0" + finalStr;
                            editText.setText(finalStr);
                            editText.setSelection(finalStr.length());
                            return;
                        }
                        
                        // 处理单个负号，允许继续输入
                        if (finalStr.length() == 1 && finalStr.startsWith("-")) {
                            // A lone minus sign is left in place so the user can keep typing.
                            return;
                        }
                        
                        // 检查小数点和负号是否最多各出现一次
                        boolean flag = finalStr.indexOf('.') == finalStr.lastIndexOf('.')
                                && finalStr.indexOf('-') == finalStr.lastIndexOf('-');
                        
                        // flag is true when the text has at most one dot and at most one minus
                        // sign. "1.2.3" fails and is wiped. "12-" passes this test but fails
                        // isValidNumber, so it only shows a format toast and stays in the field.
                        if (flag) {
                            // 数字格式校验
                            if (isValidNumber(finalStr)) {
                                double value;
                                try {
                                    // The maximum is enforced on every keystroke. "150" with a
                                    // maximum of 100 is cleared as soon as the third digit
                                    // arrives.
                                    value = Double.parseDouble(finalStr);
                                    // 最大值校验
                                    if (finalMaxValue > -1) {
                                        if (value > finalMaxValue) {
                                            Toast.makeText(mContext, "数值不能大于" + finalMaxValue, Toast.LENGTH_SHORT).show();
                                            editText.setText("");
                                            return;
                                        }
                                    }
                                    // 最小值校验
                                    if (finalMinValue > -1 && !editText.hasFocus()) {
                                        // The minimum applies here only while the field lacks
                                        // focus. That covers writes made with the watcher
                                        // attached, such as the answer echo below. Focused typing
                                        // is checked by the focus listener instead.
                                        if (value < finalMinValue) {
                                            Toast.makeText(mContext, "数值不能小于" + finalMinValue, Toast.LENGTH_SHORT).show();
                                            editText.setText("");
                                            return;
                                        }
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(mContext, "数字格式不正确,请重新输入", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Text with repeated dots or minus signs is erased outright, which
                            // runs afterTextChanged again with empty text.
                            editText.setText("");
                            Toast.makeText(mContext, "请输入有效的数字", Toast.LENGTH_SHORT).show();
                        }
                        // ===== 输入值校验结束 =====
                    }

                    // Runs after every change, including the clears made in onTextChanged, so an
                    // erased value also reaches the host callback and the computed fields.
                    @Override
                    public void afterTextChanged(Editable s) {
                        // ===== 根据不同字段类型触发相应的计算和显示更新 =====
                        
                        // 关键字段变化时，通知父组件更新显示
                        List<String> personList = Arrays.asList("start", "end", "cycleNum", "perCycleVol", "lastBagVol", 
                                "lastBagVol", "zeroCycleDrain", "ultraFiltrateVol");
                        // Any weight input or result field notifies the host. Other descn values,
                        // including in, do not.
                        if (personList.contains(descn)) {
                            if (poorCallBack != null) {
                                poorCallBack.showPoorValue();
                            }
                        }
                        
                        // 单次进液量变化时，同步到进液量
                        if ("perCycleVol".equals(descn)) {
                            // Typing in perCycleVol keeps the in field an exact copy of it, and
                            // clears in when the value is not a valid number.
                            syncQuestionValue(getQuestionIdByDescn("perCycleVol"), getQuestionIdByDescn("in"));
                        }
                        
                        // 泡计算相关字段变化时，刷新称量结果
                        List<String> startList = Arrays.asList("cycleNum", "perCycleVol", "lastBagVol");
                        // A change in cycleNum, perCycleVol or lastBagVol recomputes both start
                        // and end, since both formulas use the first two.
                        if (startList.contains(descn)) {
                            refreshWeightCalculationResult();
                        }
                        
                        // 最后一袋的摜排量变化时，更新泡的称量结果
                        List<String> list = Arrays.asList("lastBagVol");
                        // lastBagVol was already handled by the refresh above. This second call
                        // finds the same text in start and returns without writing.
                        if (list.contains(descn)) {
                            setWeightResultToTarget(getQuestionIdByDescn("start"));
                        }
                        
                        // 排计算相关字段变化时，更新排的称量结果
                        List<String> endlist = Arrays.asList("zeroCycleDrain", "ultraFiltrateVol");
                        // zeroCycleDrain and ultraFiltrateVol only appear in the end formula, so
                        // only end is recomputed.
                        if (endlist.contains(descn)) {
                            setWeightResultToTarget(getQuestionIdByDescn("end"));
                        }
                    }
                };
                editText.addTextChangedListener(textWatcher);
                // The watcher is stored before the answer echo below, so the set, clear and sync
                // helpers can already find it during the echo.
                mEditTextWatcherMap.put(questionId, textWatcher);
                
                // 回显答案
                if (!TextUtils.isEmpty(formMode.getAnswer())) {
                    String answer = formMode.getAnswer();
                    // The echo runs with the watcher attached, so a stored value goes through
                    // validation and triggers the weight reactions. Descn ids of later questions
                    // are not mapped yet at this point, so syncs and recomputations aimed at them
                    // return early.
                    editText.setText(answer + "");
                    // 题目 690、691 的答案四舍五入取整
                    if ("690".equals(questionId)
                            || "691".equals(questionId)) {
                        // For these two question ids the answer is shown rounded half up to a
                        // whole number: "12.5" becomes "13" and "12.4" becomes "12". The rounded
                        // text replaces the raw echo and passes through the watcher again.
                        BigDecimal bigDecimal1 = new BigDecimal(answer);
                        BigDecimal bigDecimal2 = bigDecimal1.setScale(0, BigDecimal.ROUND_HALF_UP);
                        editText.setText(Integer.parseInt(bigDecimal2.toString()) + "");
                    }
                }

                // 处理扩展字段
                handleExtendViewVisibility(formMode, view);
                // As in the radio branch, visibility is set before registration. This EditText is
                // the view that getQuestionValue, getValue and the weight helpers read and write.
                inputViews.put(formMode.getId(), editText);

            // ==================== 日期输入题（YearMonthDayLinearLayout）====================
            } else if (formMode.getType().equals("5")) {
                // 加载日期输入框布局
                view = mInflater.inflate(R.layout.questionnaire_date, null);
                // The three TextViews hold the date parts as separate strings. getValue finds them
                // again by walking the layout's RelativeLayout children and taking the first child
                // of each.
                final YearMonthDayLinearLayout yearMonthDayLayout = view
                        .findViewById(R.id.date_ll);
                final TextView year_tv = view.findViewById(R.id.year_tv);
                final TextView month_tv = view.findViewById(R.id.month_tv);
                final TextView day_tv = view.findViewById(R.id.day_tv);
                final ImageView clearDateImgiew = view.findViewById(R.id.clear_date_img);

                year_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mSystemBaseScaleTextSize);
                month_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mSystemBaseScaleTextSize);
                day_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mSystemBaseScaleTextSize);
                mAllTextViews.add(year_tv);
                mAllTextViews.add(month_tv);
                mAllTextViews.add(day_tv);
                
                // 清空日期事件
                clearDateImgiew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing empties all three parts, and getValue then reports the question
                        // as "".
                        year_tv.setText("");
                        month_tv.setText("");
                        day_tv.setText("");
                        clearDateImgiew.setVisibility(View.INVISIBLE);
                    }
                });
                
                // 弹出日期选择弹窗
                yearMonthDayLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String year = year_tv.getText().toString().trim();
                        String month = month_tv.getText().toString().trim();
                        String date = day_tv.getText().toString().trim();
                        String now = null;
                        // The dialog opens on the shown date only when all three parts are
                        // present. Otherwise now stays null and the dialog uses its own default.
                        if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(month) && !TextUtils.isEmpty(date)) {
                            now = year + "-" + month + "-" + date;
                        }
                        DateSelectDialog dialog = new DateSelectDialog(mContext, now, false);
                        dialog.show();
                        dialog.setClickListener(new DateSelectDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm(String time) {
                                // 日期范围校验
                                Boolean isValidRange = dateIsValidRange(time, formMode);
                                // A date outside the configured past or future range leaves the
                                // dialog open and the fields unchanged.
                                if (!isValidRange) {
                                    return;
                                }

                                // The confirmed string is split on dashes and must have three
                                // parts: year, month and day.
                                String[] split = time.split("-");
                                String year = split[0];
                                String month = split[1];
                                String date = split[2];
                                year_tv.setText(year);
                                month_tv.setText(month);
                                day_tv.setText(date);
                                dialog.dismiss();
                                clearDateImgiew.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
                
                // 回显答案
                if (!TextUtils.isEmpty(formMode.getAnswer())) {
                    // A stored answer is split on dashes into year, month and day without any
                    // reformatting, so it must have three parts.
                    String[] split = formMode.getAnswer().split("-");
                    String year = split[0];
                    year_tv.setText(year);
                    String month = split[1];
                    month_tv.setText(month);
                    String date = split[2];
                    day_tv.setText(date);
                } else {
                    // 无答案时默认为当前时间
                    String[] now = DateUtils.getTodayString().split("-");
                    // With no answer, today's date is prefilled. An untouched date question
                    // therefore still has a value in getValue and counts as answered in
                    // getMissingRequiredIds.
                    String year = now[0];
                    String month = now[1];
                    String date = now[2];
                    year_tv.setText(year);
                    month_tv.setText(month);
                    day_tv.setText(date);
                    clearDateImgiew.setVisibility(View.VISIBLE);
                }

                // 处理默认时间配置（hasDefaultTime）
                String extend = formMode.getExtend();
                // hasDefaultTime is applied after the echo and overrides it. "0" empties the
                // fields, "1" fills in today even when an answer was echoed, and any other value
                // keeps the result above.
                if (!TextUtils.isEmpty(extend) && extend.trim().startsWith("{")
                        && extend.trim().endsWith("}")) {
                    ExtentParent extentParent = gson.fromJson(extend,
                            ExtentParent.class);
                    if (extentParent != null) {
                        String hasDefaultTime = extentParent.getHasDefaultTime();
                        if (!TextUtils.isEmpty(hasDefaultTime)) {
                            if ("0".equals(hasDefaultTime)) {
                                year_tv.setText("");
                                month_tv.setText("");
                                day_tv.setText("");
                                clearDateImgiew.setVisibility(View.INVISIBLE);
                            } else if ("1".equals(hasDefaultTime)) {
                                String[] now = DateUtils.getTodayString().split("-");
                                String year = now[0];
                                String month = now[1];
                                String date = now[2];
                                year_tv.setText(year);
                                month_tv.setText(month);
                                day_tv.setText(date);
                                clearDateImgiew.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                // 处理扩展字段
                handleExtendViewVisibility(formMode, view);
                // The date layout is the input view. Reading it back requires each part's TextView
                // to stay the first child of its RelativeLayout.
                inputViews.put(formMode.getId(), yearMonthDayLayout);

            // ==================== 时间输入题（HourMinSecondLinearLayout）====================
            } else if (formMode.getType().equals("6")) {
                // 加载时间输入框布局
                view = mInflater.inflate(R.layout.questionnaire_time, null);
                // Same scheme as the date question, with hours, minutes and seconds split on
                // colons instead of dashes.
                final HourMinSecondLinearLayout hourMinSecondLinearLayout = view
                        .findViewById(R.id.time_ll);
                final TextView hour_tv = view.findViewById(R.id.hour_tv);
                final TextView min_tv = view.findViewById(R.id.min_tv);
                final TextView second_tv = view.findViewById(R.id.second_tv);
                final ImageView clearDateImgiew = view.findViewById(R.id.clear_date_img);
                
                hour_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mSystemBaseScaleTextSize);
                min_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mSystemBaseScaleTextSize);
                second_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mSystemBaseScaleTextSize);
                mAllTextViews.add(hour_tv);
                mAllTextViews.add(min_tv);
                mAllTextViews.add(second_tv);
                
                // 清空时间事件
                clearDateImgiew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hour_tv.setText("");
                        min_tv.setText("");
                        second_tv.setText("");
                        clearDateImgiew.setVisibility(View.INVISIBLE);
                    }
                });
                
                // 弹出时间选择弹窗
                hourMinSecondLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String hour_tv_text = hour_tv.getText().toString().trim();
                        String min_tv_text = min_tv.getText().toString().trim();
                        String second_tv_text = second_tv.getText().toString().trim();
                        String now = null;
                        // As with dates, the current value is passed to the dialog only when all
                        // three parts are present; otherwise the dialog receives null.
                        if (!TextUtils.isEmpty(hour_tv_text) && !TextUtils.isEmpty(min_tv_text) && !TextUtils.isEmpty(second_tv_text)) {
                            now = hour_tv_text + ":" + min_tv_text + ":" + second_tv_text;
                        }
                        TimeSelectDialog dialog = new TimeSelectDialog(mContext, now);
                        dialog.show();
                        dialog.setClickListener(new TimeSelectDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm(String time) {
                                String[] split = time.split(":");
                                String hour = split[0];
                                String min = split[1];
                                String second = split[2];
                                hour_tv.setText(hour);
                                min_tv.setText(min);
                                second_tv.setText(second);
                                dialog.dismiss();
                                clearDateImgiew.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
                
                // 回显答案
                if (!TextUtils.isEmpty(formMode.getAnswer())) {
                    // The answer must contain two colons. Its three parts go into the fields
                    // unchanged.
                    String[] split = formMode.getAnswer().split(":");
                    String hour = split[0];
                    hour_tv.setText(hour);
                    String min = split[1];
                    min_tv.setText(min);
                    String second = split[2];
                    second_tv.setText(second);
                } else {
                    // 无答案时默认为当前时间
                    String[] now = DateUtils2.formatTimeOfDay(System.currentTimeMillis()).split(":");
                    // Without an answer, the current time of day is prefilled, including seconds.
                    String hour = now[0];
                    String min = now[1];
                    String second = now[2];
                    hour_tv.setText(hour);
                    min_tv.setText(min);
                    second_tv.setText(second);
                    clearDateImgiew.setVisibility(View.VISIBLE);
                }

                // 处理默认时间配置
                String extend = formMode.getExtend();
                // Same hasDefaultTime override as the date question: "0" clears the fields and "1"
                // replaces any echoed answer with the current time.
                if (!TextUtils.isEmpty(extend) && extend.trim().startsWith("{")
                        && extend.trim().endsWith("}")) {
                    ExtentParent extentParent = gson.fromJson(extend,
                            ExtentParent.class);
                    if (extentParent != null) {
                        String hasDefaultTime = extentParent.getHasDefaultTime();
                        if (!TextUtils.isEmpty(hasDefaultTime)) {
                            if ("0".equals(hasDefaultTime)) {
                                hour_tv.setText("");
                                min_tv.setText("");
                                second_tv.setText("");
                                clearDateImgiew.setVisibility(View.INVISIBLE);
                            } else if ("1".equals(hasDefaultTime)) {
                                String[] now = DateUtils2.formatTimeOfDay(System.currentTimeMillis()).split(":");
                                String hour = now[0];
                                String min = now[1];
                                String second = now[2];
                                hour_tv.setText(hour);
                                min_tv.setText(min);
                                second_tv.setText(second);
                                clearDateImgiew.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                // 处理扩展字段
                handleExtendViewVisibility(formMode, view);
                inputViews.put(formMode.getId(), hourMinSecondLinearLayout);

            // ==================== 日期时间输入题（DateAndTimeLinearLayout）====================
            } else if (formMode.getType().equals("7")) {
                // 加载日期时间输入框布局
                view = mInflater.inflate(R.layout.questionnaire_date_and_time, null);
                // The six parts sit in two inner rows. getValue reads the date row as child 0 and
                // the time row as child 1 of this layout's first child.
                final DateAndTimeLinearLayout dateAndTimeLayout = view
                        .findViewById(R.id.date_time_ll);
                final TextView year_tv = view.findViewById(R.id.year_tv);
                final TextView month_tv = view.findViewById(R.id.month_tv);
                final TextView day_tv = view.findViewById(R.id.day_tv);
                final TextView hour_tv = view.findViewById(R.id.hour_tv);
                final TextView min_tv = view.findViewById(R.id.min_tv);
                final TextView second_tv = view.findViewById(R.id.second_tv);
                final ImageView clearDateImgiew = view.findViewById(R.id.clear_date_img);

                year_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mSystemBaseScaleTextSize);
                month_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mSystemBaseScaleTextSize);
                day_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mSystemBaseScaleTextSize);
                hour_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mSystemBaseScaleTextSize);
                min_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mSystemBaseScaleTextSize);
                second_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mSystemBaseScaleTextSize);
                mAllTextViews.add(year_tv);
                mAllTextViews.add(month_tv);
                mAllTextViews.add(day_tv);
                mAllTextViews.add(hour_tv);
                mAllTextViews.add(min_tv);
                mAllTextViews.add(second_tv);
                
                // 清空日期时间事件
                clearDateImgiew.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        year_tv.setText("");
                        month_tv.setText("");
                        day_tv.setText("");
                        hour_tv.setText("");
                        min_tv.setText("");
                        second_tv.setText("");
                        clearDateImgiew.setVisibility(View.INVISIBLE);
                    }
                });
                
                // 弹出日期时间选择弹窗
                dateAndTimeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String year = year_tv.getText().toString().trim();
                        String month = month_tv.getText().toString().trim();
                        String date = day_tv.getText().toString().trim();
                        String hour_tv_text = hour_tv.getText().toString().trim();
                        String min_tv_text = min_tv.getText().toString().trim();
                        String second_tv_text = second_tv.getText().toString().trim();
                        String now = null;
                        if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(month) && !TextUtils.isEmpty(date)
                                && !TextUtils.isEmpty(hour_tv_text) && !TextUtils.isEmpty(min_tv_text) && !TextUtils.isEmpty(second_tv_text)) {
                            now = year + "-" + month + "-" + date + " " + hour_tv_text + ":" + min_tv_text + ":" + second_tv_text;
                        }
                        // The third argument, true, asks the shared date dialog for date and time.
                        // The confirmed string is expected as the date, a space, then the time
                        // with three colon-separated parts.
                        DateSelectDialog dialog = new DateSelectDialog(mContext, now, true);
                        dialog.show();
                        dialog.setClickListener(new DateSelectDialog.ClickListenerInterface() {
                            @Override
                            public void doConfirm(String time) {
                                // 日期范围校验
                                Boolean isValidRange = dateIsValidRange(time, formMode);
                                // Only the date is range-checked, because dateIsValidRange parses
                                // the leading yyyy-MM-dd and ignores the rest of the string.
                                if (!isValidRange) {
                                    return;
                                }

                                String[] split = time.split(" ");
                                String[] dateList = split[0].split("-");
                                String year = dateList[0];
                                String month = dateList[1];
                                String date = dateList[2];
                                year_tv.setText(year);
                                month_tv.setText(month);
                                day_tv.setText(date);

                                String[] timeList = split[1].split(":");
                                String hour = timeList[0];
                                String min = timeList[1];
                                String second = timeList[2];
                                hour_tv.setText(hour);
                                min_tv.setText(min);
                                second_tv.setText(second);
                                clearDateImgiew.setVisibility(View.VISIBLE);
                                dialog.dismiss();
                            }
                        });
                    }
                });
                
                // 回显答案
                if (!TextUtils.isEmpty(formMode.getAnswer())) {
                    Date answerDate = null;
                    try {
                        // The pattern is chosen by counting colons. Three or more parts after
                        // splitting on ":" means seconds are present; otherwise only hours and
                        // minutes are expected.
                        String[] split = formMode.getAnswer().split(":");
                        String formatString = null;
                        if (split != null && (split.length > 2)) {
                            formatString = "yyyy-MM-dd HH:mm:ss";
                        } else {
                            formatString = "yyyy-MM-dd HH:mm";
                        }
                        SimpleDateFormat format = new SimpleDateFormat(formatString);
                        answerDate = format.parse(formMode.getAnswer());

                        // 解析为年月日时分秒
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(answerDate);
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH) + 1;
                        int date = calendar.get(Calendar.DAY_OF_MONTH);
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                        int min = calendar.get(Calendar.MINUTE);
                        int second = calendar.get(Calendar.SECOND);
                        // Parsed fields are padded to two digits by formatTime, so month 3 becomes
                        // "03". Seconds are always shown as "00", so stored seconds are dropped.
                        // On a parse failure the fields keep their layout defaults.
                        year_tv.setText(year + "");
                        month_tv.setText(formatTime(month));
                        day_tv.setText(formatTime(date));
                        hour_tv.setText(formatTime(hour));
                        min_tv.setText(formatTime(min));
                        second_tv.setText("" + "00");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    // 无答案时默认为当前时间
                    String[] current = DateUtils.getNowMinute().split(" ");
                    // Without an answer, the current minute is prefilled with seconds set to "00".
                    String[] currentDateList = current[0].split("-");
                    String year = currentDateList[0];
                    String month = currentDateList[1];
                    String date = currentDateList[2];
                    year_tv.setText(year);
                    month_tv.setText(month);
                    day_tv.setText(date);

                    String[] currentTimeList = current[1].split(":");
                    String hour = currentTimeList[0];
                    String min = currentTimeList[1];
                    hour_tv.setText(hour);
                    min_tv.setText(min);
                    second_tv.setText("00");
                    clearDateImgiew.setVisibility(View.VISIBLE);
                }

                // 处理默认时间配置
                String extend = formMode.getExtend();
                // Same hasDefaultTime override as the other date questions, with seconds set to
                // "00" when the current time is used.
                if (!TextUtils.isEmpty(extend) && extend.trim().startsWith("{")
                        && extend.trim().endsWith("}")) {
                    ExtentParent extentParent = gson.fromJson(extend,
                            ExtentParent.class);
                    if (extentParent != null) {
                        String hasDefaultTime = extentParent.getHasDefaultTime();
                        if (!TextUtils.isEmpty(hasDefaultTime)) {
                            if ("0".equals(hasDefaultTime)) {
                                year_tv.setText("");
                                month_tv.setText("");
                                day_tv.setText("");
                                hour_tv.setText("");
                                min_tv.setText("");
                                second_tv.setText("");
                                clearDateImgiew.setVisibility(View.INVISIBLE);
                            } else if ("1".equals(hasDefaultTime)) {
                                String[] current = DateUtils.getNowMinute().split(" ");
                                String[] currentDateList = current[0].split("-");
                                String year = currentDateList[0];
                                String month = currentDateList[1];
                                String date = currentDateList[2];
                                year_tv.setText(year);
                                month_tv.setText(month);
                                day_tv.setText(date);

                                String[] currentTimeList = current[1].split(":");
                                String hour = currentTimeList[0];
                                String min = currentTimeList[1];
                                hour_tv.setText(hour);
                                min_tv.setText(min);
                                second_tv.setText("00");
                                clearDateImgiew.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                // 处理扩展字段
                handleExtendViewVisibility(formMode, view);
                inputViews.put(formMode.getId(), dateAndTimeLayout);

            // ==================== 图片上传题（ImageView）====================
            } else if (formMode.getType().equals("8")) {
                // 加载图片上传布局
                view = mInflater.inflate(R.layout.questionnaire_picture_layout, null);
                // For picture questions the whole row is registered as the input view. This lets
                // the image helpers find the image, the delete icon and the eye label inside it
                // with findViewById.
                final ImageView questionnaire_picture_img = view
                        .findViewById(R.id.questionnaire_picture_img);
                final ImageView deleteImg = view.findViewById(R.id.questionnaire_picture_del_img);
                final TextView eyeTextView = view
                        .findViewById(R.id.questionnaire_picture_eye_tv);
                
                final QuestionFormBean questionFormBeanfinal = formMode;
                // 点击图片：如果没有图片则启动上传，有图片则预览
                questionnaire_picture_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tap order: a stored path opens the viewer; otherwise, if the host
                        // registered an upload callback, that callback is asked to upload;
                        // otherwise the original answer, if present, is opened.
                        String id = questionFormBeanfinal.getId();
                        if (imageAnswerMap.get(id) != null) {
                            String imgPath = imageAnswerMap.get(id);
                            if (!TextUtils.isEmpty(imgPath)) {
                                if (!TextUtils.isEmpty(imgPath)) {
                                    // A path without "http" is treated as relative and prefixed
                                    // with the fixed image host, then handed to the viewer as a
                                    // one-element array starting at index 0.
                                    String mApiUrl = imgPath;
                                    if (!mApiUrl.contains("http")) {
                                        mApiUrl = "https://images.example/" + mApiUrl;
                                    }
                                    ArrayList<String> imgList = new ArrayList<>();
                                    imgList.add(mApiUrl);
                                    String[] imgListArray = imgList.toArray(new String[imgList.size()]);
                                    Intent intent = new Intent(mContext, PhotoBrowserActivity.class);
                                    intent.putExtra("index", 0);
                                    intent.putExtra("imgList", imgListArray);
                                    intent.putExtra("flag", true);
                                    mContext.startActivity(intent);
                                }
                            }
                        } else if (null != imageUploadCallBack) {
                            imageUploadCallBack.onImageUploadClick(id);
                        } else if (!TextUtils.isEmpty(questionFormBeanfinal.getAnswer())) {
                            // This fallback runs only when imageAnswerMap has no entry for the
                            // question and no upload callback is set.
                            String imgPath = questionFormBeanfinal.getAnswer();
                            if (!TextUtils.isEmpty(imgPath)) {
                                String mApiUrl = imgPath;
                                if (!mApiUrl.contains("http")) {
                                    mApiUrl = "https://images.example/" + mApiUrl;
                                }
                                ArrayList<String> imgList = new ArrayList<>();
                                imgList.add(mApiUrl);
                                String[] imgListArray = imgList.toArray(new String[imgList.size()]);
                                Intent intent = new Intent(mContext, PhotoBrowserActivity.class);
                                intent.putExtra("index", 0);
                                intent.putExtra("imgList", imgListArray);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
                
                // 删除图片事件
                deleteImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id = questionFormBeanfinal.getId();
                        // Deletion requires a registered upload callback, even though
                        // onImageDeleteClick does not use the callback itself.
                        if (null != imageUploadCallBack) {
                            onImageDeleteClick(id);
                        }
                    }
                });
                
                // 回显图片
                if (!TextUtils.isEmpty(formMode.getAnswer())) {
                    // The echoed answer seeds imageAnswerMap, which getValue and
                    // getMissingRequiredIds read instead of any widget. The echo shows the eye
                    // label but leaves the delete icon's visibility as the layout sets it.
                    imageAnswerMap.put(formMode.getId(), formMode.getAnswer());
                    showQuestionImage(questionnaire_picture_img, formMode.getAnswer());
                    eyeTextView.setVisibility(View.VISIBLE);
                }

                // 处理扩展字段
                handleExtendViewVisibility(formMode, view);
                inputViews.put(formMode.getId(), view);
                
            // ==================== 类型 9（空布局）====================
            } else if (formMode.getType().equals("9")) {
                // Types 9 and 10 and unknown codes only show a title. They have no inputViews
                // entry, so they are never read, validated, numbered, or affected by setEditMode
                // or handleExtendViewVisibility.
                view = mInflater.inflate(R.layout.questionnaire_empty_txt, null);
                
            // ==================== 类型 10（空布局）====================
            } else if (formMode.getType().equals("10")) {
                view = mInflater.inflate(R.layout.questionnaire_empty_txt, null);
                
            // ==================== 默认空布局 ====================
            } else {
                view = mInflater.inflate(R.layout.questionnaire_empty_txt, null);
            }
            
            // ===== 公共处理：题目标题显示 =====
            TextView questionnaire_text_label = view.findViewById(R.id.questionnaire_text_label);
            // Every row layout, including the empty one, must contain this label id. The raw title
            // is also stored as the tag, so refreshQuestionSerialNumber can rebuild the text with
            // a number without reusing earlier markup.
            questionnaire_text_label.setTextColor(Color.BLACK);
            questionnaire_text_label.setText(formMode.getTitle());
            questionnaire_text_label.setTag(formMode.getTitle());
            questionnaire_text_label.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSystemBaseScaleTitleSize);
            mAllTextTitleViews.add(questionnaire_text_label);
            
            // 多选题标题添加说明
            if ("2".equals(formMode.getType())) {
                // These label forms are checked in order, and the last match wins.
                // refreshQuestionSerialNumber later rewrites every numbered label with the same
                // marks plus the number, so only title-only rows keep the text set here.
                questionnaire_text_label.setText(Html.fromHtml(formMode.getTitle() + "<font color= \"#eb6877\" >(多选)</font>"));
            }
            
            // 必填项标记
            if ("1".equals(formMode.getIsRequired())) {
                questionnaire_text_label.setText(Html.fromHtml("<font color= \"#eb6877\"  >* </font>" + formMode.getTitle()));
            }
            
            // 必填且多选
            if ("1".equals(formMode.getIsRequired()) && "2".equals(formMode.getType())) {
                questionnaire_text_label.setText(Html.fromHtml("<font color= \"#eb6877\"  >* </font>" + formMode.getTitle() + "<font color= \"#eb6877\" >(多选)</font>"));
            }
            
            // 缓存根视图以便后续显示/隐藏
            try {
                // A numeric question id also becomes the row's view id. A non-numeric id is
                // logged, and the row keeps the id from its layout.
                view.setId(Integer.valueOf(formMode.getId()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            questionViews.put(formMode.getId(), view);
            
            // 建立题目描述到id的映射
            if (!TextUtils.isEmpty(formMode.getDescn())) {
                // Only the first question with a given descn is mapped, so duplicate descn values
                // resolve to the earliest question.
                if (!mDescnToIdMap.containsKey(formMode.getDescn())) {
                    mDescnToIdMap.put(formMode.getDescn(), formMode.getId());
                }
            }
            
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Margins are set in raw pixels, not dp, so their visual size depends on screen
            // density.
            llp.setMargins(20, 0, 20, 20);
            view.setLayoutParams(llp);
            linearLayout.addView(view);
        }
        
        // 初始化所有题目序号
        refreshQuestionSerialNumber();
    }

    /**
     * 校验日期是否在允许范围内
     * @param time 选择的日期时间
     * @param formMode 题目配置
     * @return true:有效, false:无效
     */
    private Boolean dateIsValidRange(String time, QuestionFormBean formMode) {
        // Returns false, after a toast, only when dateRange is "past" and the chosen day is after
        // today, or "future" and it is before today. A missing extend, malformed JSON, an unknown
        // dateRange or a parse failure all allow the date. Both sides are parsed to midnight, so
        // today passes both rules.
        try {
            String extend = formMode.getExtend();
            if (!TextUtils.isEmpty(extend) && extend.trim().startsWith("{")
                    && extend.trim().endsWith("}")) {
                ExtentParent extentParent = gson.fromJson(extend,
                        ExtentParent.class);
                if (extentParent != null) {
                    String dateRange = extentParent.getDateRange(); // 取值：past（仅小于或等于今天的日期可选），future（仅大于或等于今天的日期可选），其他值不限制
                    if (!TextUtils.isEmpty(dateRange)) {
                        try {
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                            // Parsing reads only the leading yyyy-MM-dd, so a date-time string is
                            // compared by its date alone.
                            Date fromDate = df.parse(time);
                            long fromTime = fromDate.getTime();
                            String currentDate = DateUtils.getTodayString();
                            Date currentDate2 = df.parse(currentDate);
                            long currentTime = currentDate2.getTime();
                            if ("past".equals(dateRange)) {
                                if (fromTime > currentTime) {
                                    Toast.makeText(mContext.getApplicationContext(),
                                            "选择开始日期应小于或等于今天日期", Toast.LENGTH_SHORT).show();
                                    return false;
                                }
                            } else if ("future".equals(dateRange)) {
                                if (fromTime < currentTime) {
                                    Toast.makeText(mContext.getApplicationContext(),
                                            "选择开始日期应大于或等于今天日期", Toast.LENGTH_SHORT).show();
                                    return false;
                                }
                            } else {
                                return true;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                            return true;
                        }
                    }
                }
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return true;
        }
        return true;
    }

    /**
     * 获取所有题目的值
     * @return LinkedHashMap<questionId, value>
     */
    public LinkedHashMap<String, String> getValue() {
        // Returns null only when formModes is null. Otherwise it returns an insertion-ordered map
        // in question order, with one entry for each visible question of types 1 to 8.
        LinkedHashMap<String, String> valueMap = null;
        if (formModes != null) {
            valueMap = new LinkedHashMap<String, String>();
            for (QuestionFormBean formMode : formModes) {
                View view = inputViews.get(formMode.getId());
                // Questions whose container is hidden are left out of the map entirely, not stored
                // as "". Questions without an entry in inputViews are left out as well.
                if (view == null || ((ViewGroup) view.getParent()).getVisibility() == View.GONE) {
                    continue;
                }
                String value = "";
                
                // ===== 文本输入框取值 =====
                if (view instanceof EditText) {
                    // Whole-number answers are normalised: "12.0" becomes "12", while "12.50" is
                    // kept as typed. A value beyond int range, such as "3000000000", casts to a
                    // different int and is also kept as typed.
                    value = ((EditText) view).getText().toString();
                    if (!TextUtils.isEmpty(value)) {
                        // 数字输入框特殊处理：整数值去掉小数部分
                        if ("4".equals(formMode.getType())) {
                            LogUtil.logDebug("getValue", "---beforevalue==" + value);
                            if (isValidNumber(value)) {
                                try {
                                    double number = Double.parseDouble(value);
                                    int intNumber = (int) number;
                                    if (number == intNumber) {
                                        value = String.format("%d", intNumber);
                                    } else {
                                        value = value + "";
                                    }
                                    LogUtil.logDebug("getValue", "---value==" + value);
                                } catch (NumberFormatException e) {
                                }
                            }
                        }
                    }
                }

                // ===== 单选按钮取选中值 =====
                if (view instanceof RadioGroup) {
                    // The first checked button's id is the answer; with none checked, the value
                    // stays "".
                    RadioGroup option = (RadioGroup) view;
                    for (int i = 0; i < option.getChildCount(); i++) {
                        RadioButton button = (RadioButton) option.getChildAt(i);
                        if (button.isChecked()) {
                            value = button.getId() + "";
                            break;
                        }
                    }
                }
                
                // ===== 多选框取选中值（逗号分隔）=====
                if (view instanceof QuestionLinearLayout) {
                    // Checked ids are joined in child order with commas and the trailing comma is
                    // removed; for example, options 3 and 5 give "3,5".
                    LinearLayout option = (LinearLayout) view;
                    List<String> valueList = new ArrayList<String>();
                    for (int i = 0; i < option.getChildCount(); i++) {
                        CheckBox button = (CheckBox) option.getChildAt(i);
                        if (button.isChecked()) {
                            valueList.add(button.getId() + "");
                        }
                    }
                    for (String s : valueList) {
                        value = value + s + ",";
                    }
                    if (value.length() != 0
                            && value.substring(value.length() - 1).equals(",")) {
                        value = value.substring(0, value.length() - 1);
                    }
                }
                
                // ===== 日期选择框取值 =====
                if (view instanceof YearMonthDayLinearLayout) {
                    // Non-empty parts are joined with dashes. Empty parts are skipped rather than
                    // kept as blanks, so a cleared date gives "".
                    LinearLayout document = (YearMonthDayLinearLayout) view;
                    List<String> valueList = new ArrayList<String>();
                    for (int i = 0; i < document.getChildCount(); i++) {
                        if (document.getChildAt(i) instanceof RelativeLayout) {
                            RelativeLayout rl = (RelativeLayout) document.getChildAt(i);
                            TextView textView = (TextView) rl.getChildAt(0);
                            String node = textView.getText().toString().trim();
                            if (!TextUtils.isEmpty(node)) {
                                valueList.add(node);
                            }
                        }
                    }
                    for (String s : valueList) {
                        value = value + s + "-";
                    }
                    if (!TextUtils.isEmpty(value) && value.length() != 0
                            && value.substring(value.length() - 1).equals("-")) {
                        value = value.substring(0, value.length() - 1);
                    }
                }
                
                // ===== 时间选择框取值 =====
                if (view instanceof HourMinSecondLinearLayout) {
                    // Time parts are joined the same way, with colons.
                    LinearLayout document = (HourMinSecondLinearLayout) view;
                    List<String> valueList = new ArrayList<String>();
                    for (int i = 0; i < document.getChildCount(); i++) {
                        if (document.getChildAt(i) instanceof RelativeLayout) {
                            RelativeLayout rl = (RelativeLayout) document.getChildAt(i);
                            TextView textView = (TextView) rl.getChildAt(0);
                            String node = textView.getText().toString().trim();
                            if (!TextUtils.isEmpty(node)) {
                                valueList.add(textView.getText().toString().trim());
                            }
                        }
                    }
                    for (String s : valueList) {
                        value = value + s + ":";
                    }
                    if (!TextUtils.isEmpty(value) && value.length() != 0
                            && value.substring(value.length() - 1).equals(":")) {
                        value = value.substring(0, value.length() - 1);
                    }
                }
                
                // ===== 日期时间选择框取值 =====
                if (view instanceof DateAndTimeLinearLayout) {
                    // Date and time parts are joined separately and then combined with a space.
                    // Trimming turns a fully cleared field into "" and keeps a half-filled one
                    // free of stray spaces.
                    LinearLayout docum = (LinearLayout) view;
                    LinearLayout docum2 = (LinearLayout) docum.getChildAt(0);
                    List<String> valueList = new ArrayList<String>();
                    LinearLayout docum_date = (LinearLayout) docum2.getChildAt(0);
                    for (int i = 0; i < docum_date.getChildCount(); i++) {
                        if (docum_date.getChildAt(i) instanceof RelativeLayout) {
                            RelativeLayout rl = (RelativeLayout) docum_date.getChildAt(i);
                            TextView textView = (TextView) rl.getChildAt(0);
                            String node = textView.getText().toString().trim();
                            if (!TextUtils.isEmpty(node)) {
                                valueList.add(node);
                            }
                        }
                    }
                    List<String> valueList2 = new ArrayList<String>();
                    LinearLayout docum_time = (LinearLayout) docum2.getChildAt(1);
                    for (int i = 0; i < docum_time.getChildCount(); i++) {
                        if (docum_time.getChildAt(i) instanceof RelativeLayout) {
                            RelativeLayout rl = (RelativeLayout) docum_time.getChildAt(i);
                            TextView textView = (TextView) rl.getChildAt(0);
                            String node = textView.getText().toString().trim();
                            if (!TextUtils.isEmpty(node)) {
                                valueList2.add(node);
                            }
                        }
                    }
                    String dateValue = "";
                    for (String s : valueList) {
                        dateValue = dateValue + s + "-";
                    }
                    String timeValue = "";
                    for (String s : valueList2) {
                        timeValue = timeValue + s + ":";
                    }
                    if (!TextUtils.isEmpty(dateValue) && dateValue.length() != 0
                            && dateValue.substring(dateValue.length() - 1).equals("-")) {
                        dateValue = dateValue.substring(0, dateValue.length() - 1);
                    }
                    if (!TextUtils.isEmpty(timeValue) && timeValue.length() != 0
                            && timeValue.substring(timeValue.length() - 1).equals(":")) {
                        timeValue = timeValue.substring(0, timeValue.length() - 1);
                    }
                    value = (dateValue + " " + timeValue).trim();
                }
                
                // ===== 图片题取值 =====
                if (formMode.getType().equals("8")) {
                    // Picture answers come only from imageAnswerMap, which the echo and
                    // setQuestionImageView fill and onImageDeleteClick empties.
                    String id = formMode.getId();
                    String imagePath = imageAnswerMap.get(id);
                    if (!TextUtils.isEmpty(imagePath)) {
                        value = imagePath;
                    } else {
                        value = "";
                    }
                }
                valueMap.put(formMode.getId(), value);
            }
        }
        return valueMap;
    }

    /**
     * 获取必填项校验结果
     * @return List<String> 未填写的必填题目ID列表
     */
    public List<String> getMissingRequiredIds() {
        // Reads each visible question the same way getValue does, without the number
        // normalisation. It reports the ids whose isRequired is "1" and whose trimmed value is
        // empty.
        List<String> requiredIdList = new ArrayList<>();
        // 提交前清除焦点，正在输入的数字也做失去焦点时的最小值校验
        View focused = linearLayout.findFocus();
        // Clearing focus first fires the number field's focus listener. A value under its minimum
        // is wiped and then counted as missing if the question is required.
        if (focused != null) {
            focused.clearFocus();
        }
        if (formModes != null) {
            for (QuestionFormBean formMode : formModes) {
                View view = inputViews.get(formMode.getId());
                // For most types this tests the input's direct parent, which setViewIdShow2 hides.
                // For picture questions the input view is the row itself, whose parent is the form
                // container, so the row's own visibility is tested again below.
                if (view == null || ((ViewGroup) view.getParent()).getVisibility() == View.GONE) {
                    continue; // 隐藏的题目不需要校验
                }
                String isRequire = formMode.getIsRequired();
                String value = "";
                
                // 文本框
                if (view instanceof EditText) {
                    value = ((EditText) view).getText().toString();
                }
                
                // 单选框
                if (view instanceof RadioGroup) {
                    RadioGroup option = (RadioGroup) view;
                    for (int i = 0; i < option.getChildCount(); i++) {
                        RadioButton button = (RadioButton) option.getChildAt(i);
                        if (button.isChecked()) {
                            value = button.getId() + "";
                            break;
                        }
                    }
                }

                // 多选框
                if (view instanceof QuestionLinearLayout) {
                    LinearLayout option = (LinearLayout) view;
                    List<String> valueList2 = new ArrayList<>();
                    for (int i = 0; i < option.getChildCount(); i++) {
                        CheckBox button = (CheckBox) option.getChildAt(i);
                        if (button.isChecked()) {
                            valueList2.add(button.getId() + "");
                        }
                    }
                    for (String s : valueList2) {
                        value = value + s + ",";
                    }
                    if (value.length() != 0
                            && value.substring(value.length() - 1).equals(",")) {
                        value = value.substring(0, value.length() - 1);
                    }
                }
                
                // 日期（年月日）
                if (view instanceof YearMonthDayLinearLayout) {
                    LinearLayout document = (YearMonthDayLinearLayout) view;
                    List<String> valueList = new ArrayList<>();
                    for (int i = 0; i < document.getChildCount(); i++) {
                        if (document.getChildAt(i) instanceof RelativeLayout) {
                            RelativeLayout rl = (RelativeLayout) document.getChildAt(i);
                            TextView textView = (TextView) rl.getChildAt(0);
                            String node = textView.getText().toString().trim();
                            if (!TextUtils.isEmpty(node)) {
                                valueList.add(node);
                            }
                        }
                    }
                    for (String s : valueList) {
                        value = value + s + "-";
                    }
                    if (!TextUtils.isEmpty(value) && value.length() != 0
                            && value.substring(value.length() - 1).equals("-")) {
                        value = value.substring(0, value.length() - 1);
                    }
                }
                
                // 时间（时分秒）
                if (view instanceof HourMinSecondLinearLayout) {
                    LinearLayout document = (HourMinSecondLinearLayout) view;
                    List<String> valueList = new ArrayList<>();
                    for (int i = 0; i < document.getChildCount(); i++) {
                        if (document.getChildAt(i) instanceof RelativeLayout) {
                            RelativeLayout rl = (RelativeLayout) document.getChildAt(i);
                            TextView textView = (TextView) rl.getChildAt(0);
                            if (!TextUtils.isEmpty(textView.getText().toString()
                                    .trim())) {
                                valueList.add(textView.getText().toString()
                                        .trim());
                            }
                        }
                    }
                    for (String s : valueList) {
                        value = value + s + ":";
                    }
                    if (!TextUtils.isEmpty(value) && value.length() != 0
                            && value.substring(value.length() - 1).equals(":")) {
                        value = value.substring(0, value.length() - 1);
                    }
                }
                
                // 日期时间
                if (view instanceof DateAndTimeLinearLayout) {
                    LinearLayout docum = (LinearLayout) view;
                    LinearLayout docum2 = (LinearLayout) docum.getChildAt(0);
                    List<String> valueList = new ArrayList<>();
                    LinearLayout docum_date = (LinearLayout) docum2.getChildAt(0);
                    for (int i = 0; i < docum_date.getChildCount(); i++) {
                        if (docum_date.getChildAt(i) instanceof RelativeLayout) {
                            RelativeLayout rl = (RelativeLayout) docum_date.getChildAt(i);
                            TextView textView = (TextView) rl.getChildAt(0);
                            String node = textView.getText().toString().trim();
                            if (!TextUtils.isEmpty(node)) {
                                valueList.add(node);
                            }
                        }
                    }
                    List<String> valueList2 = new ArrayList<>();
                    LinearLayout docum_time = (LinearLayout) docum2.getChildAt(1);
                    for (int i = 0; i < docum_time.getChildCount(); i++) {
                        if (docum_time.getChildAt(i) instanceof RelativeLayout) {
                            RelativeLayout rl = (RelativeLayout) docum_time.getChildAt(i);
                            TextView textView = (TextView) rl.getChildAt(0);
                            String node = textView.getText().toString().trim();
                            if (!TextUtils.isEmpty(node)) {
                                valueList2.add(textView.getText().toString()
                                        .trim());
                            }
                        }
                    }
                    String dateValue = "";
                    for (String s : valueList) {
                        dateValue = dateValue + s + "-";
                    }
                    String timeValue = "";
                    for (String s : valueList2) {
                        timeValue = timeValue + s + ":";
                    }
                    if (!TextUtils.isEmpty(dateValue) && dateValue.length() != 0
                            && dateValue.substring(dateValue.length() - 1).equals("-")) {
                        dateValue = dateValue.substring(0, dateValue.length() - 1);
                    }
                    if (!TextUtils.isEmpty(timeValue) && timeValue.length() != 0
                            && timeValue.substring(timeValue.length() - 1).equals(":")) {
                        timeValue = timeValue.substring(0, timeValue.length() - 1);
                    }
                    value = (dateValue + " " + timeValue).trim();
                }
                
                // 图片
                if (formMode.getType().equals("8")) {
                    // Here the row itself is tested, which is what setViewIdShow hides for a
                    // picture question.
                    if (view.getVisibility() == View.GONE) {
                        continue; // 隐藏的题目不需要校验
                    }
                    String id = formMode.getId();
                    String imagePath = imageAnswerMap.get(id);
                    if (!TextUtils.isEmpty(imagePath)) {
                        value = imagePath;
                    } else {
                        value = "";
                    }
                }
                
                // 必填项校验
                if ("1".equals(isRequire) && TextUtils.isEmpty(value.trim())) {
                    // Only an isRequired of exactly "1" counts. An unanswered radio group, a
                    // cleared date or a missing image all give an empty value.
                    requiredIdList.add(formMode.getId()); // 添加未填写的题目ID
                }
            }
        }
        return requiredIdList;
    }

    public View getView() {
        // Returns the root built by the constructor for the caller to place in its own view
        // hierarchy.
        return linearLayout;
    }

    /**
     * 获取指定单选题当前选中的选项ID
     * @param formId 题目ID
     * @return 选中的选项ID，未选中返回空串
     */
    public String getViewCheckedId(String formId) {
        // Scans inputViews for the given id and returns the first checked option id. A non-radio
        // question, an unknown id or no selection all give "".
        if (inputViews != null) {
            for (String key : inputViews.keySet()) {
                if (key.equals(formId) && inputViews.get(key) instanceof RadioGroup) {
                    RadioGroup group = (RadioGroup) inputViews.get(key);
                    for (int i = 0; i < group.getChildCount(); i++) {
                        RadioButton button = (RadioButton) group.getChildAt(i);
                        if (button.isChecked()) {
                            return "" + button.getId();
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * 设置指定单选题的选中项
     * @param formId 题目ID
     * @param itemCheckedId 要选中的选项ID
     */
    public void setViewCheckedId(String formId, String itemCheckedId) {
        // Checks the button whose id matches and unchecks the rest, so an empty or unknown
        // itemCheckedId leaves nothing checked. setChecked does not fire the click listeners, so
        // linked visibility, the reverse-select maps and the record-mode handling are not updated.
        if (inputViews != null) {
            for (String key : inputViews.keySet()) {
                if (key.equals(formId) && inputViews.get(key) instanceof RadioGroup) {
                    RadioGroup group = (RadioGroup) inputViews.get(key);
                    for (int i = 0; i < group.getChildCount(); i++) {
                        RadioButton button = (RadioButton) group.getChildAt(i);
                        if (!TextUtils.isEmpty(itemCheckedId) && itemCheckedId.equals("" + button.getId())) {
                            button.setChecked(true);
                        } else {
                            button.setChecked(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reflects the last successful setEditMode call and gates initWeightCalculationResult.
     */
    public boolean isEditMode() {
        return isEditMode;
    }
    
    /**
     * 设置所有输入框是否可编辑
     * @param editMode true:可编辑, false:只读
     */
    public void setEditMode(boolean editMode) {
        // Enables or disables each input and its direct children, such as the buttons of a group
        // or the part containers of a date layout. Title-only rows have no input view and are not
        // touched.
        if (inputViews != null) {
            Set<String> keys = inputViews.keySet();
            for (String key : keys) {
                if (inputViews.get(key) instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) inputViews.get(key);
                    for (int i = 0; i < group.getChildCount(); i++) {
                        group.getChildAt(i).setEnabled(editMode);
                    }
                }
                // Only inputViews entries are affected, so types 9, 10 and unknown types are not
                // touched.
                inputViews.get(key).setEnabled(editMode);
            }
            // The flag is only recorded once the form has been built, since inputViews is null
            // before that.
            isEditMode = editMode;
        }
    }

    /**
     * 初始化目标题目的可编辑状态
     * 根据记录方式设置称量结果字段是否可编辑
     */
    public void initTargetQuestionsEditableStatus() {
        // 获取记录方式相关信息
        String machineRecordId = "";
        // Meant to run after the form is built and its answers echoed. It finds the first
        // recordMode question and its machineRecord option, then locks start, in and end if that
        // option is checked. Without a recordMode question or a machineRecord option, it does
        // nothing.
        String recordModeQuestionId = "";
        
        // 提取记录方式配置
        for (QuestionFormBean formBean : formModes) {
            if ("recordMode".equals(formBean.getDescn())) {
                recordModeQuestionId = formBean.getId();
                if (formBean.getOptions() != null && !formBean.getOptions().isEmpty()) {
                    for (QuestionFormBean.Options option : formBean.getOptions()) {
                        if (option != null && "machineRecord".equals(option.getDescn())) {
                            machineRecordId = String.valueOf(option.getId());
                            break;
                        }
                    }
                }
                break;
            }
        }
        
        if (TextUtils.isEmpty(machineRecordId)) {
            return;
        }
        
        // 判断当前选中的记录方式
        boolean isMachineRecordChecked = machineRecordId.equals(getViewCheckedId(recordModeQuestionId));
        
        // 设置 start、in、end 题目的可编辑状态
        setTargetQuestionsEditable(!isMachineRecordChecked);
        
        // 如果选中的是机器记录，初始化称量结果
        if (isMachineRecordChecked) {
            // Fills in the in field and the computed results; this only takes effect while the
            // form is editable.
            initWeightCalculationResult();
        }
    }
    
    /**
     * 设置目标题目是否可编辑
     * @param editable true:可编辑, false:只读
     */
    private void setTargetQuestionsEditable(boolean editable) {
        // Descn ids that are not mapped come back as "" or null and are skipped. Only EditText
        // questions change, with a gray background when locked and a white one when unlocked.
        List<String> targetIdList = new ArrayList<>();
        targetIdList.add(getQuestionIdByDescn("start"));
        targetIdList.add(getQuestionIdByDescn("in"));
        targetIdList.add(getQuestionIdByDescn("end"));
        
        if (inputViews == null || inputViews.isEmpty() || targetIdList.isEmpty()) {
            return;
        }
        
        for (String questionId : targetIdList) {
            if (TextUtils.isEmpty(questionId)) {
                continue;
            }
            
            View view = inputViews.get(questionId);
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                editText.setEnabled(editable);
                
                // 设置背景样式
                if (!editable) {
                    editText.setBackgroundResource(R.drawable.shape_gray_bg_grey_line_radius_bg);
                } else {
                    editText.setBackgroundResource(R.drawable.shape_white_bg_grey_line_radius_bg);
                }
            }
        }
    }
    
    /**
     * 初始化称量计算结果（编辑模式下使用）
     */
    public void initWeightCalculationResult() {
        // A read-only form keeps its stored values instead of recomputing them from the inputs.
        if (!isEditMode) {
            return;
        }
        
        // 同步单次进液量到进液量
        syncQuestionValue(getQuestionIdByDescn("perCycleVol"), getQuestionIdByDescn("in"));
        
        // 刷新称量计算结果
        refreshWeightCalculationResult();
    }
    
    /**
     * 刷新称量计算结果（泡和排）
     */
    public void refreshWeightCalculationResult() {
        // 泡的称量结果
        setWeightResultToTarget(getQuestionIdByDescn("start"));
        // 排的称量结果
        setWeightResultToTarget(getQuestionIdByDescn("end"));
    }
    
    /**
     * 获取题目值（双精度）
     * @param questionId 题目ID
     * @return double 值，无效返回 NaN
     */
    private double getQuestionValue(String questionId) {
        // NaN is the single signal for no usable number: an empty id, no inputs, a non-EditText
        // question, empty text, or text that isValidNumber rejects. Text such as "12." passes and
        // parses as 12.0.
        if (TextUtils.isEmpty(questionId)) {
            return Double.NaN;
        }
        
        if (inputViews == null || inputViews.isEmpty()) {
            return Double.NaN;
        }

        View view = inputViews.get(questionId);
        if (view instanceof EditText) {
            String text = ((EditText) view).getText().toString().trim();
            if (!TextUtils.isEmpty(text) && isValidNumber(text)) {
                try {
                    return Double.parseDouble(text);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return Double.NaN;
                }
            }
        }

        return Double.NaN;
    }

    /**
     * 设置称量结果到目标题目（泡或排）
     * @param questionId 目标题目ID
     */
    private void setWeightResultToTarget(String questionId) {
        // Writes the computed start or end value into its field, or clears the field when
        // calculateWeightResult returns null. It does nothing for an unknown id or a question that
        // is not an EditText.
        if (TextUtils.isEmpty(questionId)) {
            return;
        }

        if (inputViews == null || inputViews.isEmpty()) {
            return;
        }

        // An empty watcher map means the form has no number questions, so there is nothing to
        // compute or write.
        if (mEditTextWatcherMap == null || mEditTextWatcherMap.isEmpty()) {
            return;
        }

        View view = inputViews.get(questionId);
        if (view == null || !(view instanceof EditText)) {
            return;
        }

        EditText targetView = (EditText) view;

        // 计算目标字段结果
        String result = calculateWeightResult(questionId);
        if (result == null) {
            clearWeightResultToTarget(questionId);
            return;
        }

        // 避免无变化时重复解绑监听器
        String currentText = targetView.getText().toString().trim();
        // Equal text means no write, so the watcher is not detached and the cursor does not move.
        // For example, "8.50" already shown and recomputed as "8.50" returns here.
        if (result.equals(currentText)) {
            return;
        }

        // 临时移除监听器，防止递归触发
        TextWatcher watcher = mEditTextWatcherMap.get(questionId);
        // The target's own watcher is detached so the computed write skips range validation and
        // the target's afterTextChanged reactions, such as the host callback. It is attached again
        // right after the write.
        if (watcher != null) {
            targetView.removeTextChangedListener(watcher);
        }

        // 更新目标值
        targetView.setText(result);
        targetView.setSelection(result.length());

        // 恢复监听器
        if (watcher != null) {
            targetView.addTextChangedListener(watcher);
        }
    }

    /**
     * 清空目标题目的称量结果
     * @param questionId 目标题目ID
     */
    private void clearWeightResultToTarget(String questionId) {
        // Empties a computed field without running its watcher. An already-empty field is left
        // alone, and the watcher is not touched.
        if (TextUtils.isEmpty(questionId)) {
            return;
        }

        if (inputViews == null || inputViews.isEmpty()) {
            return;
        }

        if (mEditTextWatcherMap == null || mEditTextWatcherMap.isEmpty()) {
            return;
        }

        View view = inputViews.get(questionId);
        if (view == null || !(view instanceof EditText)) {
            return;
        }

        EditText targetView = (EditText) view;

        // 当前为空时，无需重复解绑监听器
        String currentText = targetView.getText().toString().trim();
        if (TextUtils.isEmpty(currentText)) {
            return;
        }

        // 临时移除监听器，防止递归触发
        TextWatcher watcher = mEditTextWatcherMap.get(questionId);
        if (watcher != null) {
            targetView.removeTextChangedListener(watcher);
        }

        // 清空值
        targetView.setText("");

        // 恢复监听器
        if (watcher != null) {
            targetView.addTextChangedListener(watcher);
        }
    }

    /**
     * 同步题目值
     * @param sourceId 源题目ID
     * @param targetId 目标题目ID
     */
    private void syncQuestionValue(String sourceId, String targetId) {
        // Callers resolve both ids with getQuestionIdByDescn.
        if (TextUtils.isEmpty(sourceId) || TextUtils.isEmpty(targetId)) {
            // Copies the source text into the target with the target's watcher detached, or
            // empties the target when the source is empty or not a valid number. The source is
            // only read, so its watcher stays attached.
            return;
        }

        if (inputViews == null || inputViews.isEmpty()) {
            return;
        }

        if (mEditTextWatcherMap == null || mEditTextWatcherMap.isEmpty()) {
            return;
        }

        // 获取源值
        View sourceView = inputViews.get(sourceId);
        if (sourceView == null || !(sourceView instanceof EditText)) {
            return;
        }

        EditText sourceEditText = (EditText) sourceView;
        String sourceValue = sourceEditText.getText().toString().trim();

        // 获取目标View并设置
        View targetView = inputViews.get(targetId);
        if (targetView == null || !(targetView instanceof EditText)) {
            return;
        }

        EditText targetEditText = (EditText) targetView;
        TextWatcher targetWatcher = mEditTextWatcherMap.get(targetId);
        if (targetWatcher != null) {
            targetEditText.removeTextChangedListener(targetWatcher);
        }

        // 校验并更新目标值
        if (!TextUtils.isEmpty(sourceValue) && isValidNumber(sourceValue)) {
            targetEditText.setText(sourceValue);
            targetEditText.setSelection(sourceValue.length());
        } else {
            targetEditText.setText("");
        }

        // 恢复监听器
        if (targetWatcher != null) {
            targetEditText.addTextChangedListener(targetWatcher);
        }
    }

    private boolean isValidNumber(String input) {
        // Accepts an optional minus sign followed by digits with an optional dot and fraction, or
        // by a dot and digits. "12", "12.", "-3.25", ".5" and "-.5" pass; "", "-", "." and "1e3"
        // fail.
        return input.matches("-?((\\d+(\\.\\d*)?)|(\\.\\d+))");
    }

    private boolean isValidNumber2(String input) {
        if (!"-".equals(input) && !".".equals(input)) {
            return input.matches("-?\\d+(\\.\\d+)?");
        }
        return false;
    }

    /**
     * 将数字格式化为两位字符串
     */
    public String formatTime(int number) {
        // Pads to at least two digits: 5 gives "05", 12 stays "12" and 123 stays "123".
        DecimalFormat format = new DecimalFormat("00");
        long value = number;
        try {
            return format.format(value);
        } catch (Exception e) {
            e.printStackTrace();
            return "" + number;
        }
    }

    // ===== 图片相关方法 =====
    public void setImageUploadCallBack(ImageUploadCallBack imageUploadCallBack) {
        // Should be set before the user taps a picture. The tap handler and the delete icon both
        // read it at click time.
        this.imageUploadCallBack = imageUploadCallBack;
    }

    public void setPoorCallBack(PoorCallBack poorCallBack) {
        this.poorCallBack = poorCallBack;
    }

    /**
     * 删除图片
     * @param currentId 题目ID
     */
    private void onImageDeleteClick(String currentId) {
        // The picture row is the registered input view, so its image, delete icon and eye label
        // are found inside it. The image returns to the add placeholder, and the stored path is
        // dropped so getValue reports "".
        View imageView = getInputView(currentId);
        if (imageView != null) {
            ImageView questionnaire_picture_img = (ImageView) imageView.findViewById(R.id.questionnaire_picture_img);
            ImageView deleteImg = (ImageView) imageView.findViewById(R.id.questionnaire_picture_del_img);
            TextView eyeTextView = (TextView) imageView.findViewById(R.id.questionnaire_picture_eye_tv);
            deleteImg.setVisibility(View.GONE);
            eyeTextView.setVisibility(View.GONE);
            questionnaire_picture_img.setImageDrawable(null);
            questionnaire_picture_img.setImageResource(R.drawable.gray_add_white_square_icon_selector);
        }
        if (imageAnswerMap.containsKey(currentId)) {
            imageAnswerMap.remove(currentId);
        }
    }

    /**
     * 设置题目图片
     * @param currentId 题目ID
     * @param imgPath 图片路径
     */
    public void setQuestionImageView(final String currentId, final String imgPath) {
        // The path is stored before the view lookup. For an id that is not a picture question, the
        // entry is never read, because getValue only looks up picture questions.
        imageAnswerMap.put(currentId, imgPath);
        View imageView = getInputView(currentId);
        if (imageView != null) {
            final ImageView questionnaire_picture_img = (ImageView) imageView
                    .findViewById(R.id.questionnaire_picture_img);
            showQuestionImage(questionnaire_picture_img, imgPath);

            ImageView deleteImg = (ImageView) imageView.findViewById(R.id.questionnaire_picture_del_img);
            // Shows both the delete icon and the eye label; the answer echo shows only the eye
            // label.
            deleteImg.setVisibility(View.VISIBLE);
            TextView eyeTextView = (TextView) imageView.findViewById(R.id.questionnaire_picture_eye_tv);
            eyeTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载题目图片
     * @param imageview ImageView
     * @param url 图片路径
     */
    public void showQuestionImage(ImageView imageview, String url) {
        // Loads a rounded image with a 5 dp corner radius converted to pixels. A path without
        // "http" gets the fixed image host prefix, and an empty path shows the add placeholder
        // instead.
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("http")) {
                ImageLoader.loadRoundedImage(mContext, url, imageview, DensityUtils.dip2px(mContext, 5.0f));
            } else {
                ImageLoader.loadRoundedImage(mContext, "https://images.example/" + url, imageview, DensityUtils.dip2px(mContext, 5.0f));
            }
        } else {
            imageview.setImageDrawable(mContext.getResources().getDrawable(R.drawable.gray_add_white_square_icon_selector));
        }
    }

    /**
     * 根据题目ID获取对应的视图
     * @param currentId 题目ID
     * @return View
     */
    public View getInputView(String currentId) {
        // Returns null before the form is built or for an empty id. For a picture question the
        // result is the whole row, not a single widget.
        if (inputViews == null || TextUtils.isEmpty(currentId)) {
            return null;
        }
        return inputViews.get(currentId);
    }

    /**
     * 显示或隐藏指定题目
     * @param id 题目ID
     * @param isShow true:显示, false:隐藏
     */
    public void setViewIdShow(String id, final Boolean isShow) {
        // Hides or shows the whole row registered in questionViews; a null flag or an unknown id
        // changes nothing. It does not renumber questions, and the radio click handler calls
        // refreshQuestionSerialNumber after its visibility changes.
        if (questionViews == null || questionViews.isEmpty() || TextUtils.isEmpty(id) || isShow == null) {
            return;
        }
        Set<String> set = questionViews.keySet();
        Iterator<String> iterator = set.iterator();
        do {
            if (!iterator.hasNext()) {
                return;
            }
            String key = iterator.next();
            View view = questionViews.get(key);
            if (!key.equals(id) || view == null) {
                continue;
            }
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
            return;
        } while (true);
    }

    /**
     * 显示或隐藏指定题目（通过输入控件的父视图）
     * @param id 题目ID
     * @param isShow true:显示, false:隐藏
     */
    public void setViewIdShow2(String id, final Boolean isShow) {
        // Acts on the input's direct parent rather than the registered row. Hiding also unchecks
        // every button of a radio question, so its answer and any questions it triggers read as
        // unselected; other input types keep their values while hidden.
        if (inputViews == null) {
            return;
        }
        Set<String> set = inputViews.keySet();
        for (String key : set) {
            final View view = inputViews.get(key);
            if (key.equals(id)) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (isShow) {
                    parent.setVisibility(View.VISIBLE);
                } else {
                    if (view instanceof RadioGroup) {
                        RadioGroup group = (RadioGroup) view;
                        group.setEnabled(false);
                        for (int j = 0; j < group.getChildCount(); j++) {
                            RadioButton button = (RadioButton) group.getChildAt(j);
                            if (button.isChecked()) {
                                button.setChecked(false);
                            }
                        }
                        group.setEnabled(true);
                    }
                    parent.setVisibility(View.GONE);
                }
                return;
            }
        }
    }

    /**
     * 获取题目描述对应的答案值
     * @param descn 题目描述
     * @return String 答案值
     */
    public String getFormIdValue(String descn) {
        // Looks up the question by descn and keeps the last match, unlike mDescnToIdMap, which
        // keeps the first. Only text, number, date and date-time questions produce a value; radio,
        // checkbox, time and picture questions return "". Hidden questions are read as well.
        String id = null;
        String type = "";
        String value = "";
        for (QuestionFormBean formMode : formModes) {
            String tag = formMode.getDescn();
            if (!TextUtils.isEmpty(tag) && tag.equals(descn)) {
                id = formMode.getId();
                type = formMode.getType();
            }
        }
        if (!TextUtils.isEmpty(id)) {
            View view = inputViews.get(id);
            if (view instanceof EditText) {
                value = ((EditText) view).getText().toString().trim();
                if (!TextUtils.isEmpty(value)) {
                    // 数字输入框特殊处理
                    if ("4".equals(type)) {
                        // Same whole-number normalisation as getValue: "12.0" gives "12", and
                        // other valid numbers are returned as typed.
                        LogUtil.logDebug("getFormIdValue", "---beforevalue==" + value);
                        if (isValidNumber(value)) {
                            try {
                                double number = Double.parseDouble(value);
                                int intNumber = (int) number;
                                if (number == intNumber) {
                                    value = String.format("%d", intNumber);
                                } else {
                                    value = value + "";
                                }
                                LogUtil.logDebug("getFormIdValue", "---value==" + value);
                            } catch (NumberFormatException e) {
                            }
                        }
                    }
                }
            }
            if (view instanceof DateAndTimeLinearLayout) {
                LinearLayout docum = (LinearLayout) view;
                LinearLayout docum2 = (LinearLayout) docum.getChildAt(0);
                List<String> valueList = new ArrayList<String>();
                LinearLayout docum_date = (LinearLayout) docum2.getChildAt(0);
                for (int i = 0; i < docum_date.getChildCount(); i++) {
                    if (docum_date.getChildAt(i) instanceof RelativeLayout) {
                        RelativeLayout rl = (RelativeLayout) docum_date.getChildAt(i);
                        TextView textView = (TextView) rl.getChildAt(0);
                        String node = textView.getText().toString().trim();
                        if (!TextUtils.isEmpty(node)) {
                            valueList.add(node);
                        }
                    }
                }
                List<String> valueList2 = new ArrayList<String>();
                LinearLayout docum_time = (LinearLayout) docum2.getChildAt(1);
                for (int i = 0; i < docum_time.getChildCount(); i++) {
                    if (docum_time.getChildAt(i) instanceof RelativeLayout) {
                        RelativeLayout rl = (RelativeLayout) docum_time.getChildAt(i);
                        TextView textView = (TextView) rl.getChildAt(0);
                        String node = textView.getText().toString().trim();
                        if (!TextUtils.isEmpty(node)) {
                            valueList2.add(textView.getText().toString().trim());
                        }
                    }
                }
                String dateValue = "";
                for (String s : valueList) {
                    dateValue = dateValue + s + "-";
                }
                String timeValue = "";
                for (String s : valueList2) {
                    timeValue = timeValue + s + ":";
                }
                if (!TextUtils.isEmpty(dateValue) && dateValue.length() != 0
                        && dateValue.substring(dateValue.length() - 1).equals("-")) {
                    dateValue = dateValue.substring(0, dateValue.length() - 1);
                }
                if (!TextUtils.isEmpty(timeValue) && timeValue.length() != 0
                        && timeValue.substring(timeValue.length() - 1).equals(":")) {
                    timeValue = timeValue.substring(0, timeValue.length() - 1);
                }
                value = (dateValue + " " + timeValue).trim();
            }
            // A date-only question gets the current clock time appended, padded by formatTime,
            // such as the date followed by "14:05:09". A cleared date yields only the time after
            // trimming.
            if (view instanceof YearMonthDayLinearLayout) {
                LinearLayout document = (YearMonthDayLinearLayout) view;
                List<String> valueList = new ArrayList<String>();
                for (int i = 0; i < document.getChildCount(); i++) {
                    if (document.getChildAt(i) instanceof RelativeLayout) {
                        RelativeLayout rl = (RelativeLayout) document.getChildAt(i);
                        TextView textView = (TextView) rl.getChildAt(0);
                        String node = textView.getText().toString().trim();
                        if (!TextUtils.isEmpty(node)) {
                            valueList.add(node);
                        }
                    }
                }
                for (String s : valueList) {
                    value = value + s + "-";
                }
                if (!TextUtils.isEmpty(value) && value.length() != 0
                        && value.substring(value.length() - 1).equals("-")) {
                    value = value.substring(0, value.length() - 1);
                }
                Calendar now = Calendar.getInstance();
                int hour = now.get(Calendar.HOUR_OF_DAY);
                int minute = now.get(Calendar.MINUTE);
                int second = now.get(Calendar.SECOND);
                String time = formatTime(hour) + ":" + formatTime(minute) + ":" + formatTime(second);
                value = value + " " + time;
                value = value.trim();
            }
        }
        return value;
    }

    // ===== 字体大小管理 =====
    /**
     * 初始化系统基础字体大小
     * 应用问卷调整系数
     */
    private void initSystemBaseTextSize() {
        // Clears the widget lists and derives the base sizes. Example with fontScale 1.0 and
        // scaledDensity 3.0: 15 sp text gives 15 × 3.0 + 0.5 = 45.5 px and 16 sp titles give 48.5
        // px. A stored questionnaire factor of 1.2 makes the initial text size 54.6 px.
        mAllTextViews.clear();
        mAllTextTitleViews.clear();
        mAllEditTexts.clear();
        mAllCheckBoxs.clear();
        mAllRadioButtons.clear();
        // The questionnaire factor comes from the application's settings helper as a Float and is
        // unboxed in the multiplications below, so it must not be null.
        Float questionFontScaleFactor = ZxxApplication.getInstance().getSpUtil().getQuestionFontScaleFactor();
        float systemFontScale = getCurrentEffectiveFontScale();
        mSystemBaseTextSize = sp2px(mContext, mTextSize * systemFontScale);
        mSystemBaseTitleSize = sp2px(mContext, mTitleSize * systemFontScale);
        mSystemBaseScaleTextSize = sp2px(mContext, mTextSize * systemFontScale) * questionFontScaleFactor;
        mSystemBaseScaleTitleSize = sp2px(mContext, mTitleSize * systemFontScale) * questionFontScaleFactor;
    }

    /**
     * 刷新题目序号
     * 仅对可见的题目重新计算序号，保证序号连续
     */
    private void refreshQuestionSerialNumber() {
        // Numbers rows in list order, counting only questions that have an input view and a
        // visible row. Example: four questions with the second one hidden are labelled 1, 2 and 3.
        // Title-only rows have no input view and are never numbered.
        if (formModes == null || formModes.isEmpty()) {
            return;
        }
        if (inputViews == null || inputViews.isEmpty()) {
            return;
        }
        int serialIndex = 0;
        for (QuestionFormBean formBean : formModes) {
            String qid = formBean.getId();
            View qView = inputViews.get(qid);
            if (qView == null || qView.getParent() == null) {
                continue;
            }
            // Picture questions already register their row. Other types step up to the input's
            // parent to test visibility and find the label, so the label must sit inside that
            // parent.
            if (!"8".equals(formBean.getType()) && qView.getParent() != null) {
                qView = (View) qView.getParent();
            }
            if (qView.getVisibility() != View.VISIBLE) {
                continue;
            }
            serialIndex++;
            TextView labelTv = (TextView) qView.findViewById(R.id.questionnaire_text_label);
            if (labelTv == null) {
                continue;
            }
            String titleText = (String) labelTv.getTag();
            if (TextUtils.isEmpty(titleText)) {
                titleText = formBean.getTitle();
            }
            boolean required = "1".equals(formBean.getIsRequired());
            boolean multiple = "2".equals(formBean.getType());
            StringBuilder sb = new StringBuilder();
            // Rebuilds the label from the raw title kept in the tag. Required questions get a red
            // star before the number, and multiple-choice questions get the red multiple-choice
            // suffix after the title.
            if (required) {
                sb.append("<font color= \"#eb6877\"  >* </font>");
            }
            sb.append(serialIndex);
            sb.append(". ");
            sb.append(titleText);
            if (multiple) {
                sb.append("<font color= \"#eb6877\" >(多选)</font>");
            }
            labelTv.setText(Html.fromHtml(sb.toString()));
        }
    }

    /**
     * Converts sp to pixels using the display's scaled density and adds 0.5. The result stays a
     * float, so the 0.5 is carried into the size rather than used for rounding.
     */
    private float sp2px(Context context, float spVal) {
        return (spVal * context.getResources().getDisplayMetrics().scaledDensity
                + 0.5f);
    }

    /**
     * 获取当前有效的字体缩放比例
     * @return 字体缩放比例，默认为1.0
     */
    private float getCurrentEffectiveFontScale() {
        // Falls back to 1.0 when the resources or configuration are missing, or when reading them
        // throws.
        try {
            Resources resources = mContext.getResources();
            if (resources != null && resources.getConfiguration() != null) {
                return resources.getConfiguration().fontScale;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1.0f;
    }
    
    /**
     * Base sizes in sp before any scaling, shared by every instance: titles are one sp larger than
     * body text.
     */
    private static float mTitleSize = 16; // 标题字体大小
    private static float mTextSize = 15; // 文本字体大小

    /**
     * 更新所有文本大小
     * @param scaleFactor 缩放因子
     */
    public void updateAllTextSize(float scaleFactor) {
        // Replaces the factor rather than compounding it. Each widget gets its system base size
        // times the new factor, without the questionnaire factor used at creation. Example: a 45.5
        // px text base with factor 1.2 gives 54.6 px, and a later call with 1.0 brings it back to
        // 45.5 px.
        this.mTextScaleFactor = scaleFactor;

        for (TextView textView : mAllTextViews) {
            if (textView != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mSystemBaseTextSize * mTextScaleFactor);
            }
        }
        // Titles scale from the title base; radio buttons, edit texts, checkboxes and date or time
        // parts scale from the text base.
        for (TextView textView : mAllTextTitleViews) {
            if (textView != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mSystemBaseTitleSize * mTextScaleFactor);
            }
        }
        for (RadioButton textView : mAllRadioButtons) {
            if (textView != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mSystemBaseTextSize * mTextScaleFactor);
            }
        }
        for (EditText textView : mAllEditTexts) {
            if (textView != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mSystemBaseTextSize * mTextScaleFactor);
            }
        }

        for (CheckBox textView : mAllCheckBoxs) {
            if (textView != null) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        mSystemBaseTextSize * mTextScaleFactor);
            }
        }

    }

    // ===== 扩展字段处理 =====
    /**
     * 处理 RadioGroup 单选项切换时的显示/隐藏逻辑
     * 根据 extend 字段中的关联配置，控制关联问题的显示
     * @param formMode 当前问题
     * @param rb 组内的 RadioButton
     * @param alreadyCheck 是否选中
     */
    private void handleSingleRadioButton(final QuestionFormBean formMode,
                                         final RadioButton rb, boolean alreadyCheck) {
        // Runs for each button of a clicked group and applies both kinds of mapping from that
        // question's extend. Malformed JSON is caught and leaves visibility unchanged.
        try {
            String extend = formMode.getExtend();
            if (!TextUtils.isEmpty(extend) && extend.trim().startsWith("{")
                    && extend.trim().endsWith("}")) {
                ExtentParent extentParent = gson.fromJson(extend, ExtentParent.class);
                if (extentParent != null) {
                    // 处理 optionQuestionMapping（单个选项关联单个题目）
                    Map<String, String> extentParentMap = extentParent.getOptionQuestionMapping();
                    if (null != extentParentMap && extentParentMap.size() > 0) {
                        // optionQuestionMapping maps one option id to one question id: that
                        // question is shown while this button is checked and hidden otherwise. For
                        // example, {"7":"30"} shows question 30 only while option 7 is selected.
                        String pKeyId = extentParentMap.get(String.valueOf(rb.getId()));
                        if (pKeyId != null) {
                            setViewIdShow(pKeyId, alreadyCheck);
                        }
                    }
                    
                    // 处理 optionQuestionGroupMapping（选项关联题目组）
                    Map<String, Object> optionQuestionGroupMapping = extentParent.getOptionQuestionGroupMapping();
                    if (optionQuestionGroupMapping != null && optionQuestionGroupMapping.size() > 0) {
                        // The group mapping is inverted into question id to trigger options, so a
                        // question listed under several options stays visible while any of them is
                        // checked. Example: {"11":["20","21"],"12":["21"]} shows question 20 only
                        // with option 11 checked, and question 21 with 11 or 12 checked.
                        Map<String, List<String>> questionShowTriggerMap = new HashMap<>();
                        for (Map.Entry<String, Object> entry : optionQuestionGroupMapping.entrySet()) {
                            String optionId = entry.getKey();
                            List<String> questionIds = parseQuestionGroupToList(entry.getValue());
                            if (questionIds == null) {
                                continue;
                            }
                            for (String questionId : questionIds) {
                                if (!questionShowTriggerMap.containsKey(questionId)) {
                                    questionShowTriggerMap.put(questionId, new ArrayList<String>());
                                }
                                questionShowTriggerMap.get(questionId).add(optionId);
                            }
                        }
                        // 任一触发选项被选中时显示题目，否则隐藏
                        for (Map.Entry<String, List<String>> entry : questionShowTriggerMap.entrySet()) {
                            String questionId = entry.getKey();
                            List<String> optionIdList = entry.getValue();
                            boolean shouldShow = false;
                            for (String optionId : optionIdList) {
                                // isOptionSelected checks every radio group in the form, not only
                                // this one, so trigger options may belong to other questions.
                                if (isOptionSelected(optionId)) {
                                    shouldShow = true;
                                    break;
                                }
                            }
                            setViewIdShow(questionId, shouldShow);
                        }
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏指定问题
     * @param extentParent 选项与问题ID映射 <optionId, questionId>
     */
    private void hideQuestion(Map<String, String> extentParent) {
        for (Map.Entry<String, String> entry : extentParent.entrySet()) {
            setViewIdShow(entry.getValue(), false);
        }
        refreshQuestionSerialNumber();
    }

    /**
     * 根据 extend 配置，处理问题的显示/隐藏
     * @param formMode 当前问题
     * @param view 视图
     */
    private void handleExtendViewVisibility(QuestionFormBean formMode, View view) {
        // Decides a row's initial visibility at creation from the mappings in this same question's
        // extend. If the question's own id appears there as a target, the row starts visible only
        // when one of its trigger options is already checked. A question with no such entry, no
        // extend, or an unparsable extend starts visible.
        if (null == formMode || null == view) {
            view.setVisibility(View.VISIBLE);
            return;
        }

        String extend = formMode.getExtend();
        String currentId = String.valueOf(formMode.getId());
        if (TextUtils.isEmpty(extend) || !extend.trim().startsWith("{") || !extend.trim().endsWith("}")) {
            view.setVisibility(View.VISIBLE);
            return;
        }
        
        ExtentParent optionList;
        try {
            optionList = gson.fromJson(extend, ExtentParent.class);
        } catch (Exception e) {
            e.printStackTrace();
            view.setVisibility(View.VISIBLE);
            return;
        }
        
        if (null == optionList) {
            view.setVisibility(View.VISIBLE);
            return;
        }
        
        // 处理 optionQuestionMapping（单个选项关联单个题目）
        List<String> finalShowTriggerQuestionIds = new ArrayList<>();
        // getKeyByValue returns only the first option mapped to this id, so a single-mapping entry
        // contributes at most one trigger.
        Map<String, String> optionQuestionIdMap = optionList.getOptionQuestionMapping();
        if (optionQuestionIdMap != null && !optionQuestionIdMap.isEmpty()) {
            String triggerOptionId = getKeyByValue(optionQuestionIdMap, formMode.getId());
            if (!TextUtils.isEmpty(triggerOptionId)) {
                finalShowTriggerQuestionIds.add(triggerOptionId);
            }
        }
        
        // 处理 optionQuestionGroupMapping（选项关联题目组）
        Map<String, Object> optionQuestionGroup = optionList.getOptionQuestionGroupMapping();
        // Group entries contribute every option whose parsed id list contains the current question
        // id.
        if (optionQuestionGroup != null && !optionQuestionGroup.isEmpty()) {
            for (Map.Entry<String, Object> entry : optionQuestionGroup.entrySet()) {
                String triggerOptionId = entry.getKey();
                List<String> targetQuestionIds = parseQuestionGroupToList(entry.getValue());
                if (targetQuestionIds != null && targetQuestionIds.contains(currentId)) {
                    finalShowTriggerQuestionIds.add(triggerOptionId);
                }
            }
        }
        
        boolean shouldShow = false;
        if (finalShowTriggerQuestionIds.isEmpty()) {
            shouldShow = true;
        } else {
            // At creation isOptionSelected only sees radio groups already registered, which belong
            // to questions earlier in the list, because later rows are not built yet.
            for (String triggerOptionId : finalShowTriggerQuestionIds) {
                if (isOptionSelected(triggerOptionId)) {
                    shouldShow = true;
                    break;
                }
            }
        }
        
        view.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the key of the first entry, in the map's iteration order, whose value equals the
     * given one, or null when no entry does.
     */
    public static <K, V> K getKeyByValue(Map<K, V> map, V value) {
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * 根据题目ID查找其所属的选项 key
     * @param map 选项问题组映射
     * @param selectedValue 题目ID
     * @return key
     */
    private String getKeyByGroupValue(Map<String, Object> map, String selectedValue) {
        if (map == null || map.isEmpty() || TextUtils.isEmpty(selectedValue)) {
            return null;
        }
        Type listType = new TypeToken<List<String>>() {}.getType();
        
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String currentKey = entry.getKey();
            Object currentValue = entry.getValue();
            if (currentValue == null) {
                continue;
            }
            
            if (currentValue instanceof String || currentValue instanceof Integer) {
                if (selectedValue.equals((String) currentValue)) {
                    return currentKey;
                }
            } else if (currentValue instanceof List) {
                List<?> list = (List<?>) currentValue;
                if (list.contains(selectedValue)) {
                    return currentKey;
                }
            } else {
                String currentValueStr = currentValue.toString();
                if (currentValueStr.startsWith("[") && currentValueStr.endsWith("]")) {
                    try {
                        List<String> valueList = gson.fromJson(currentValueStr, listType);
                        if (valueList != null && valueList.contains(selectedValue)) {
                            return currentKey;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        
        return null;
    }

    /**
     * 检查指定 optionId 对应的选项是否已被选中
     * @param targetOptionId 目标选项ID
     * @return true:已选中, false:未选中
     */
    public Boolean isOptionSelected(String targetOptionId) {
        // True when any radio group in the form has a checked button whose id, as text, equals
        // targetOptionId. Checkboxes are not considered.
        if (inputViews == null) {
            return false;
        }

        for (String key : inputViews.keySet()) {
            View view = inputViews.get(key);
            if (view instanceof RadioGroup) {
                RadioGroup radioGroup = (RadioGroup) view;
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    RadioButton button = (RadioButton) radioGroup.getChildAt(i);
                    String optionId = "" + button.getId();
                    if (button.isChecked() && targetOptionId.equals(optionId)) {
                        return true;
                    }
                }
            }
        }
        
        return false;
    }

    /**
     * 解析选项问题组为列表
     * @param groupValue 选项问题组的值（可能是字符串、列表或整数）
     * @return List<String> 问题ID列表
     */
    private List<String> parseQuestionGroupToList(Object groupValue) {
        // Normalises a group mapping value to a list of id strings. Gson reads JSON numbers in an
        // Object-typed map as doubles, so [20, 21] arrives as 20.0 and 21.0; stripping the
        // trailing zeros turns them back into "20" and "21".
        if (groupValue == null) {
            return null;
        }
        
        Type listType = new TypeToken<List<String>>() {}.getType();
        List<String> result = new ArrayList<>();
        
        if (groupValue instanceof List) {
            List<?> rawList = (List<?>) groupValue;
            for (Object item : rawList) {
                if (item instanceof Number) {
                    result.add(new BigDecimal(item.toString()).stripTrailingZeros().toPlainString());
                } else if (item != null) {
                    result.add(item.toString());
                }
            }
        } else if (groupValue instanceof String) {
            String strValue = (String) groupValue;
            // A string holding a JSON array is parsed as a list of strings, and any other string
            // is treated as a single id. A malformed array is logged and yields an empty list.
            if (strValue.startsWith("[") && strValue.endsWith("]")) {
                try {
                    List<String> parsedList = gson.fromJson(strValue, listType);
                    if (parsedList != null && !parsedList.isEmpty()) {
                        result.addAll(parsedList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                result = new ArrayList<>();
                result.add(strValue);
            }
        } else if (groupValue instanceof Integer) {
            // Other value types, such as nested objects, produce an empty list. null is returned
            // only for a null value.
            result.add(String.valueOf(groupValue));
        }
        
        return result;
    }

    /**
     * 隐藏选项问题组中指定的问题
     * @param optionQuestionGroupMapping 选项问题组映射
     */
    private void hideQuestionGroup(Map<String, Object> optionQuestionGroupMapping) {
        if (optionQuestionGroupMapping == null || optionQuestionGroupMapping.isEmpty()) {
            return;
        }
        
        for (Map.Entry<String, Object> entry : optionQuestionGroupMapping.entrySet()) {
            List<String> questionIds = parseQuestionGroupToList(entry.getValue());
            if (questionIds != null && !questionIds.isEmpty()) {
                for (String questionId : questionIds) {
                    setViewIdShow(questionId, false);
                }
            }
        }
    }
}
