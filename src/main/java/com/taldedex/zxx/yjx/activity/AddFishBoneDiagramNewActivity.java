/*
 * Lets the user add or edit one past-history record for a member. The record holds a disease
 * picked on another screen, an optional begin date, a main-disease switch, one or more treatment
 * methods, exactly one treatment effect, a remark that can be dictated through the iFlytek
 * recognizer, and up to 12 photos. The "type" extra chooses add or edit mode, and in edit mode a
 * FishBoneDiagramBean extra prefills every control. Saving runs validateAndSave, then a server
 * date check if the switch was newly turned on, then compression and OSS upload of local photos,
 * and finally the add or update request once the shared pendingUploadCount reaches zero. Photo
 * additions and removals arrive as EventBus events, and a successful save or delete posts a
 * refresh event and finishes with RESULT_OK.
 */
package com.taldedex.zxx.yjx.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.adapter.AddFishBoneGridViewAdapter;
import com.taldedex.zxx.adapter.holder.FishBoneTreatMethodBean;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.api.ServerUrls;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.http.aliyunupload.OssCredentialProvider;
import com.taldedex.zxx.http.aliyunupload.OssService;
import com.taldedex.zxx.http.aliyunupload.UploadDisplayer;
import com.taldedex.zxx.utils.IatResultParser;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.FileDeleter;
import com.taldedex.zxx.utils.FileUtils;
import com.taldedex.zxx.utils.IatResultParser;
import com.taldedex.zxx.utils.IdCardUtils;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.DateSelectDialog;
import com.taldedex.zxx.view.MyGridView;
import com.taldedex.zxx.view.MyListView;
import com.taldedex.zxx.view.PopDialog;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.view.SwitchButton;
import com.taldedex.zxx.yjx.entity.FishBoneDiagramBean;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;
import com.taldedex.zxx.yjx.entity.TreatMethodBean;
import com.taldedex.zxx.yjx.eventbus.AddFishBonePhotoEvent;
import com.taldedex.zxx.yjx.eventbus.DelFishBonePhotoEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshPatientHomeDataEvent;
import com.taldedex.zxx.yjx.widget.luban.Luban;
import com.taldedex.zxx.yjx.widget.luban.OnNewCompressListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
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
import com.iflytek.cloud.ui.RecognizerDialogListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all form state in fields shared by the UI callbacks, the speech listeners, the compression
 * callbacks and the upload callbacks, so each step of the save chain reads what the earlier steps
 * left there.
 */
public class AddFishBoneDiagramNewActivity extends BaseActivity {


    @BindView(R.id.disease_tv)
    TextView diseaseTV;
    @BindView(R.id.disease_ll)
    LinearLayout diseaseLayout;
    @BindView(R.id.beginDate_tv)
    TextView dateTV;
    @BindView(R.id.remark_tv)
    EditText remarkTV;
    @BindView(R.id.effect_listview)
    MyListView effectListView;
    @BindView(R.id.method_listview)
    MyListView methodListView;
    @BindView(R.id.add_gridview)
    MyGridView gridView;
    /**
     * Bound to btn_save, but it acts as the delete button: initView makes it visible only in edit
     * mode, and onClick routes it to showDeleteConfirm.
     */
    @BindView(R.id.btn_save)
    TextView delTv;

    /**
     * Not bound by ButterKnife; showVoiceDialog looks it up in the inflated dialog layout, so
     * updateVoiceLevel only has a target after that dialog has been built.
     */
    ImageView voiceImage;

    @BindView(R.id.maindisease_switch_button)
    SwitchButton switchButton;

    /**
     * Selected treatment methods as maps with treatMethodCode and treatMethodTitle keys, rebuilt
     * by collectTreatMethods on each save before submitAdd or submitEdit sends it.
     */
    private Map[] treatMethods;

    /**
     * Attachment ids of removed server photos joined with ^, for example "a1^b2"; submitEdit sends
     * it, and it stays empty unless a removed photo carried an attachment id.
     */
    private String deletedAttachmentIds = "";

    /**
     * Grid data whose last entry is normally a placeholder with path ADD that draws the add tile;
     * initPhotoGrid, addPhoto and the add-photo event each append that placeholder after the real
     * photos.
     */
    private List<FishBonePhotoBean> photoList = new ArrayList<FishBonePhotoBean>();
    private AddFishBoneGridViewAdapter photoAdapter;
    private OssService ossService;
    /**
     * Speech fragments keyed by the result's sn field; the LinkedHashMap keeps arrival order, so
     * joining the values rebuilds the dictated sentence in order.
     */
    private HashMap<String, String> speechResults = new LinkedHashMap<>();
    /**
     * Running list of removed attachment ids, each followed by ^; deletedAttachmentIds is derived
     * from it by dropping the trailing separator.
     */
    String deleteIdsBuffer = "";

    private TreatMethodAdapter treatMethodAdapter;
    private TreatMethodAdapter effectAdapter;

    /**
     * Current state of the main-disease switch, kept in step by the switch listener set in
     * initView.
     */
    private Boolean isMainDisease;
    private String beginDate = "";

    private String logTag = "AddFishBoneDiagramActivity===";
    private String diseaseId;
    private String diseaseName;
    private String treatEffectTitle;
    private String treatEffectCode;
    /**
     * Number of local photos still in flight; the compression error path and both upload callbacks
     * decrement it, and whichever decrement reaches zero triggers the final submit.
     */
    private int pendingUploadCount;
    private String actionType = "";
    private String memberId;
    private String historyId;
    public FishBoneDiagramBean diagramBean;
    /**
     * Rebuilt from uploadedPaths right before each submit request.
     */
    private String[] uploadedUrls = {};
    /**
     * Object keys of photos that uploaded successfully; cleared at the start of each save and
     * filled by onUploadSuccess.
     */
    ArrayList<String> uploadedPaths = new ArrayList<>();
    /**
     * Main-disease state when the screen opened, false in add mode; validateAndSave compares it
     * with isMainDisease to decide whether the server date check is needed.
     */
    private Boolean initialMainDisease;
    /**
     * Absolute path of the file the camera app writes into, kept so onActivityResult can add it to
     * the grid under request code 100.
     */
    private String cameraImagePath;

    private ArrayList<HashMap<String, String>> uploadParams;


    /**
     * 选择照片弹框
     */
    private void showPhotoPicker() {
        // The chosen text is matched back against this array, so the order camera, album decides
        // which permission request runs.
        final String[] items = new String[]{"拍照", "相册选取"};
        //****** 自定义弹框 ******
        PopDialog.showListDialog(this, "", items, new PopDialog.DialogItemClickListener() {
            @Override
            public void confirm(String dialogItem) {
                if (items[0].equals(dialogItem)) {
                    requestCameraPermission();
                } else if (items[1].equals(dialogItem)) {
                    requestStoragePermission();
                }
            }
        });
    }

    /**
     * 日期校验
     */
    private void checkMainDisease() {
        showLoading();
        // Sends the date as displayed and "1" or "0" from the switch; the server's status decides
        // whether the save may go on.
        ApiRequests.saveDiseaseInfo(memberId, diseaseId, dateTV.getText().toString(), switchButton.isChecked() ? "1" : "0", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.getString("status");
                    // On status 200 the loading indicator stays up, because the upload and submit
                    // steps that follow dismiss it when the record request ends.
                    if (status.equals("200")) {
                        //处理上传逻辑
                        main_right_layout.setEnabled(false);
                        // The save button is disabled on the line above so a second tap cannot
                        // start a parallel upload while this one runs.
                        uploadPhotos();
                    } else {
                        // Any other status ends the save here; the server's msg is shown in a
                        // one-button dialog only when it is not empty.
                        String msg = jsonObject.getString("msg");
                        if(!TextUtils.isEmpty(msg)){
                            final SimpleSelectDialog dialog = new SimpleSelectDialog(AddFishBoneDiagramNewActivity.this, msg, "知道了");
                            dialog.show();
                            dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                                @Override
                                public void doCancel() {
                                    dialog.dismiss();
                                }

                                @Override
                                public void doConfirm() {
                                    dialog.dismiss();

                                }
                            });
                        }
                        // Dismissed on every non-200 path so the uncancelable loading shown by
                        // validateAndSave never stays stuck.
                        dismissLoading();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissLoading();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure also leaves the save button enabled, since it was never
                // disabled on this path.
                dismissLoading();
                showToast("请求失败，请重试");
            }
        });
    }

    /**
     * 删除确认弹框
     */
    private void showDeleteConfirm() {
        // Two-button confirmation; only doConfirm deletes, and cancelling just closes the dialog.
        final SimpleSelectDialog dialog = new SimpleSelectDialog(this, "确认删除吗?", "确定", "取消");
        dialog.show();
        dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
            @Override
            public void doCancel() {
                dialog.dismiss();
            }

            @Override
            public void doConfirm() {
                // The delete request is started before the dialog is dismissed; the result arrives
                // later in deleteHistory's listener.
                deleteHistory();
                dialog.dismiss();
            }
        });

    }


    /**
     * 删除既往史记录
     */
    private void deleteHistory() {
        showLoading();
        // Deletes the record identified by historyId for this member, which is only set in edit
        // mode, where the delete button is visible.
        ZxxRequests.deleteFishboneDiagram(memberId, historyId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.getString("status");
                    // On success the refresh event lets registered screens reload, and RESULT_OK
                    // tells the caller that the record changed before this screen closes.
                    if (status.equals("200")) {

                        EventBus.getDefault().post(new RefreshPatientHomeDataEvent("refresh"));
                        Intent data = new Intent();
                        setResult(RESULT_OK, data);
                        showToast("删除成功");
                        finish();
                    } else {
                        showToast("删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                showToast("删除失败，请重试");
            }
        });

    }

    /**
     * 子网格onItem点击逻辑
     */
    private void initPhotoGrid() {
        // Spacing is converted from 10 dp to pixels so the gap looks the same on any screen
        // density.
        gridView.setHorizontalSpacing(DensityUtils.dip2px(this, 10.0F));
        FishBonePhotoBean addBean = new FishBonePhotoBean();
        // Appends the add-tile placeholder after any photos already loaded in edit mode; initView
        // calls this last so the placeholder lands on the final list.
        addBean.setAttachmentPath("ADD");
        photoList.add(addBean);

        // The adapter is created only once here, and later changes replace it with a new instance.
        if (photoAdapter == null) {
            photoAdapter = new AddFishBoneGridViewAdapter(this);
            gridView.setAdapter(photoAdapter);
            photoAdapter.setDy_list(photoList);
        } else {
            photoAdapter.setDy_list(photoList);
        }
        //进入以前照片快照
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (photoList != null) {
                    // The last position is the add tile; for example, with 3 photos the list has 4
                    // entries and tapping index 3 opens the picker.
                    int length = photoList.size() - 1;
                    if (length == arg2) {
                        // Photo count is size minus one; with 12 photos the size is 13, 12 < 12
                        // fails and the limit toast is shown instead of the picker.
                        if (photoList.size() - 1 < 12) {
                            showPhotoPicker();
                        } else {
                            showToast("最多选取12张图片");
                        }
                    } else {
                        // Any other tap opens the preview screen with the whole list, including
                        // the placeholder, and the tapped index.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("show_list", (Serializable) photoList);
                        bundle.putInt("index", arg2);
                        bundle.putInt("flag", 0);
                        bundle.putInt("flagFrom", 2);
                        goIntent(ShowDynamicPhotoActivity.class, bundle);
                    }
                }
            }
        });
    }

    /**
     * 初始化治疗和疗效列表
     */
    private void initTreatLists() {
        // Multi-select list of treatment methods in which the item with code 10050010010000001
        // excludes all others.
        treatMethodAdapter = new TreatMethodAdapter(this);
        methodListView.setAdapter(treatMethodAdapter);
        methodListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TreatMethodBean beanTemp = (TreatMethodBean) methodListView.getItemAtPosition(i);
                // Tapping the exclusive item while exclusiveSelected is true clears that flag and
                // toggles only this item, leaving the others untouched.
                if ("10050010010000001".equals(beanTemp.getCode())) {
                    if (exclusiveSelected) {
                        //已经选中，则取消选中
                        exclusiveSelected = false;
                        if (beanTemp.getSelectFlag()) {
                            beanTemp.setSelectFlag(false);
                        } else {
                            beanTemp.setSelectFlag(true);
                        }
                        treatMethodAdapter.notifyDataSetChanged();
                    } else {
                        //取消其他选项
                        exclusiveSelected = true;
                        List<TreatMethodBean> beanList = treatMethodAdapter.getItems();
                        for (TreatMethodBean bean : beanList) {
                            bean.setSelectFlag(false);
                        }
                        beanTemp.setSelectFlag(true);
                        treatMethodAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Tapping any other item deselects the exclusive item, then toggles the tapped
                    // one, so ordinary methods can be combined freely.
                    exclusiveSelected = false;
                    List<TreatMethodBean> beanList = treatMethodAdapter.getItems();
                    for (TreatMethodBean bean : beanList) {
                        if ("10050010010000001".equals(bean.getCode())) {
                            bean.setSelectFlag(false);
                        }
                    }
                    if (beanTemp.getSelectFlag()) {
                        beanTemp.setSelectFlag(false);
                    } else {
                        beanTemp.setSelectFlag(true);
                    }
                    treatMethodAdapter.notifyDataSetChanged();
                }

            }
        });

        // Single-select list of treatment effects; treatEffectTitle and treatEffectCode mirror the
        // selected item.
        effectAdapter = new TreatMethodAdapter(this);
        effectListView.setAdapter(effectAdapter);
        effectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TreatMethodBean beanTemp = (TreatMethodBean) effectListView.getItemAtPosition(i);
                // The title and code are taken first; if the tap deselects the item they are reset
                // to empty, which makes validateAndSave reject the save.
                treatEffectTitle = beanTemp.getTitle();
                treatEffectCode = beanTemp.getCode();
                List<TreatMethodBean> beanList = effectAdapter.getItems();
                if (beanTemp.getSelectFlag()) {
                    beanTemp.setSelectFlag(false);
                    treatEffectTitle = "";
                    treatEffectCode = "";
                } else {
                    // Selecting clears every other item, so at most one effect stays selected.
                    for (TreatMethodBean bean : beanList) {
                        bean.setSelectFlag(false);
                    }
                    beanTemp.setSelectFlag(true);
                }
                effectAdapter.notifyDataSetChanged();
            }
        });
    }

    //声明监听器
    private SpeechRecognizer speechRecognizer;
    /**
     * Built anew in each showVoiceDialog together with the recognizer; results reach
     * dialogListener, which only updates recognizedText.
     */
    private RecognizerDialog recognizerDialog;
    /**
     * The voice dialog is dismissed from its buttons and from onEndOfSpeech.
     */
    private AlertDialog voiceDialog;
    /**
     * Set by the dialog's cancel and confirm buttons; when true, the final recognition result is
     * not added to the remark.
     */
    private boolean voiceCancelled;

    /**
     * 语音监听初始化监听。
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            LogUtil.logDebug(logTag, "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                showToast("语音初始化失败");
            }
        }
    };

    /**
     * Return code of the last startListening call; anything other than success keeps the start
     * icon visible.
     */
    int listenResult = 0;

    private RecognizerListener recognizerListener = new RecognizerListener() {
        //录音开始。
        @Override
        public void onBeginOfSpeech() {
        }

        //结束说话。
        @Override
        public void onEndOfSpeech() {
            // Dismissing here closes the voice dialog when the engine detects the end of speech,
            // even without a button tap.
            showToast("结束说话");
            voiceDialog.dismiss();
        }

        //听写过程中返回错误码。
        @Override
        public void onError(SpeechError error) {
            // Only errors whose description contains 10118 produce a toast; other errors are
            // ignored.
            if (error.getPlainDescription(true).contains("10118")) {
                showToast("您好像没有说话");
            }
        }

        //返回结果。
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            LogUtil.logDebug(logTag, results.getResultString());
            // Every partial result is merged into recognizedText first, so when isLast arrives it
            // holds the whole session's text.
            appendSpeechResult(results);
            //动态修改结果文本框
            if (isLast) {
                LogUtil.logDebug(logTag, "isLast==" + results.getResultString());
                // After cancel the remark is set back to its own text, so nothing is added; after
                // confirm or automatic end the full session text is appended and the cursor moves
                // to the end.
                if (voiceCancelled) {
                    String text = remarkTV.getText().toString();
                    remarkTV.setText(text);
                } else {
                    String text = remarkTV.getText().toString();
                    remarkTV.setText(text + recognizedText);
                    int charCountRemark = remarkTV.length();
                    remarkTV.setSelection(charCountRemark);
                }
            }
        }

        //音频数据。
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
            LogUtil.logDebug(logTag, "返回音频数据：" + bytes.length);
            // The volume value, not the audio bytes, drives the level image.
            updateVoiceLevel(i);
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
        }
    };

    /**
     * Maps volume to one of seven frames in steps of 8, with the last step 41 to 50; for example
     * 20 falls in 17 to 24 and shows record_animate_03, while a value above 50 leaves the current
     * frame unchanged.
     */
    private void updateVoiceLevel(int value) {
        if (value <= 0) {
            voiceImage.setImageResource(R.drawable.record_animate_00);
        } else if (value > 0 && value <= 8) {
            voiceImage.setImageResource(R.drawable.record_animate_01);
        } else if (value > 8 && value <= 16) {
            voiceImage.setImageResource(R.drawable.record_animate_02);
        } else if (value > 16 && value <= 24) {
            voiceImage.setImageResource(R.drawable.record_animate_03);
        } else if (value > 24 && value <= 32) {
            voiceImage.setImageResource(R.drawable.record_animate_04);
        } else if (value > 32 && value <= 40) {
            voiceImage.setImageResource(R.drawable.record_animate_05);
        } else if (value > 40 && value <= 50) {
            voiceImage.setImageResource(R.drawable.record_animate_06);
        }
    }

    /**
     * Concatenation of all fragments of the current session, rebuilt in full by appendSpeechResult
     * on every result.
     */
    String recognizedText = "";
    private RecognizerDialogListener dialogListener = new RecognizerDialogListener() {
        public void onResult(RecognizerResult results, boolean isLast) {
            appendSpeechResult(results);
        }

        /**
         * 识别回调错误.
         */
        public void onError(SpeechError error) {
            showToast(error.getPlainDescription(true));
        }

    };

    /**
     * Parses one result's text and its sn, stores the text under that sn, then joins all stored
     * values in order; fragments sn 1 "今天" and sn 2 "很好" give "今天很好", and a repeated sn replaces
     * its text in place.
     */
    private void appendSpeechResult(RecognizerResult results) {
        StringBuffer buffer = new StringBuffer();
        String text = IatResultParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            // If the JSON cannot be parsed, sn stays null and the text is stored under the null
            // key, which HashMap allows.
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        speechResults.put(sn, text);
        for (String key : speechResults.keySet()) {
            buffer.append(speechResults.get(key));
        }
        recognizedText = buffer.toString();
    }


    /**
     * 保存数据
     */
    private void validateAndSave() {
        // Checks run in a fixed order (disease, at least one method, effect, remark characters),
        // and the first failure shows its toast and stops the save.
        if (diseaseName == null || diseaseName.equals("")) {
            showToast("请选择事件或疾病");
            return;
        }
        boolean methodFlag = false;
        List<TreatMethodBean> beanList = treatMethodAdapter.getItems();
        for (TreatMethodBean bean : beanList) {
            if (bean.getSelectFlag()) {
                methodFlag = true;
            }
        }
        if (!methodFlag) {
            showToast("请选择治疗方式");
            return;
        }

        if (treatEffectTitle == null || treatEffectTitle.equals("")) {
            showToast("请选择治疗效果");
            return;
        }
        // A blank remark is allowed; only a non-blank one is checked for special characters, after
        // trimming.
        if (!TextUtils.isEmpty(remarkTV.getText().toString().trim())) {
            boolean flag = IdCardUtils.containsSpecialChar(remarkTV.getText().toString().trim());
            if (flag) {
                showToast("备注内容不能含有特殊字符");
                return;
            }
        }

        // Resets the per-save lists so a retried save does not resend keys collected by an earlier
        // attempt.
        uploadParams = new ArrayList<>();
        uploadedPaths.clear();
        // Uncancelable so the user cannot leave mid-save; each end of the chain dismisses it.
        showLoadingOutsideUncancelable();
        // Must run before the upload starts, because submitAdd and submitEdit read treatMethods
        // when the uploads finish.
        collectTreatMethods();
        //上传数据数据
        //非主疾病不需要日期校验
        if (initialMainDisease || (!isMainDisease)) {
            main_right_layout.setEnabled(false);
            uploadPhotos();
        } else {
            //如果主疾病发生变化首先请求beginDate是否可以作为主疾病
            checkMainDisease();
        }
    }

    /**
     * 设置dialog展示的宽度,该方法可用于常见情况的屏幕宽度适配
     */
    private void setDialogWidth(AlertDialog dialog) {

        //获取对话框
        Window window = dialog.getWindow();
        // Width is 65% of the display width in pixels; a 1080 px display gives a 702 px dialog.
        Display display = getWindowManager().getDefaultDisplay(); //获取屏幕处理类
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (display.getWidth() * 0.65);  //设置对话框宽度
        window.setAttributes(params);
    }

    /**
     * Converts the selected adapter items into the treatMethods array, skipping selected items
     * with an empty title; with none selected the array is empty, but validateAndSave has already
     * required one.
     */
    private void collectTreatMethods() {
        List<TreatMethodBean> beanList = treatMethodAdapter.getItems();
        List<Map<String, String>> mapList = new ArrayList<>();
        LogUtil.logDebug(logTag, "method size ====" + beanList.size());
        for (TreatMethodBean bean : beanList) {
            if (bean.getSelectFlag() && !TextUtils.isEmpty(bean.getTitle())) {
                Map stringMap = new HashMap<>();
                stringMap.put("treatMethodCode", bean.getCode());
                stringMap.put("treatMethodTitle", bean.getTitle());
                mapList.add(stringMap);
            }
        }
        this.treatMethods = mapList.toArray(new Map[mapList.size()]);
    }

    /**
     * Creates the record with the disease name, the current user id, the main flag as 1 or 0, the
     * method maps, the uploaded object keys, the effect and the remark.
     */
    private void submitAdd() {
        // Converted here, after every upload callback has run, so the array holds the keys of all
        // photos that uploaded successfully.
        uploadedUrls = uploadedPaths.toArray(new String[uploadedPaths.size()]);
        ZxxRequests.addFishboneDiagram(memberId, spt.getTempUserId(), diseaseId, diseaseName, beginDate, isMainDisease ? 1 : 0, treatMethods, uploadedUrls, treatEffectTitle, treatEffectCode, remarkTV.getText().toString(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                dismissLoading();
                // Re-enables the save button on both outcomes so the user can retry after a failed
                // or rejected save.
                main_right_layout.setEnabled(true);
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.getString("status");
                    // Only status 200 closes the screen; any other status keeps the form for
                    // another attempt.
                    if (status.equals("200")) {

                        EventBus.getDefault().post(new RefreshPatientHomeDataEvent("refresh"));

                        Intent data = new Intent();
                        setResult(RESULT_OK, data);
                        showToast("保存成功");
                        finish();
                    } else {
                        showToast("保存失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                main_right_layout.setEnabled(true);
                showToast("加载失败，请重试");
            }
        });

    }

    /**
     * Updates the record found by historyId and also sends deletedAttachmentIds so the server can
     * drop removed photos; the disease name is not sent because the disease cannot be changed in
     * edit mode.
     */
    private void submitEdit() {
        uploadedUrls = uploadedPaths.toArray(new String[uploadedPaths.size()]);
        ZxxRequests.updateFishboneDiagram(memberId, spt.getTempUserId(), deletedAttachmentIds, historyId, diseaseId, beginDate, isMainDisease ? 1 : 0, treatMethods, uploadedUrls, treatEffectTitle, treatEffectCode, remarkTV.getText().toString(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                dismissLoading();
                main_right_layout.setEnabled(true);
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.getString("status");
                    // A non-200 status only re-enables the button and dismisses loading; no toast
                    // is shown.
                    if (status.equals("200")) {

                        EventBus.getDefault().post(new RefreshPatientHomeDataEvent("refresh"));
                        dismissLoading();
                        Intent data = new Intent();
                        setResult(RESULT_OK, data);
                        showToast("更新成功");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                main_right_layout.setEnabled(true);
                dismissLoading();
                showToast("加载失败，请重试");
            }
        });

    }

    private void initData() {
        // Method and effect lists come from cached JSON strings; an empty string yields an empty
        // list, and malformed JSON leaves the adapter with the empty list it was created with.
        String methodListStr = spt.getMethodList();
        if (!TextUtils.isEmpty(methodListStr)) {
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<TreatMethodBean>>() {
                }.getType();
                // The TypeToken keeps the generic element type, so Gson builds TreatMethodBean
                // objects instead of generic maps.
                List<TreatMethodBean> methodList = gson.fromJson(methodListStr.toString(), type);
                if (methodList != null) {
                    treatMethodAdapter.setItems(methodList);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else {
            List<TreatMethodBean> methodList = new ArrayList<>();
            treatMethodAdapter.setItems(methodList);
        }
        String treatListStr = spt.getTreatList();
        if (!TextUtils.isEmpty(treatListStr)) {
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<TreatMethodBean>>() {
                }.getType();
                List<TreatMethodBean> treatList = gson.fromJson(treatListStr.toString(), type);
                if (treatList != null) {
                    effectAdapter.setItems(treatList);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        } else {
            List<TreatMethodBean> treatList = new ArrayList<>();
            effectAdapter.setItems(treatList);
        }
    }

    /**
     * Order matters: initTreatLists creates the adapters, initData fills them, the edit branch
     * marks selections on the filled items, and initPhotoGrid runs last on the final photo list.
     */
    private void initView() {
        main_left_icon.setVisibility(View.VISIBLE);
        actionType = getIntent().getStringExtra("type");
        memberId = getIntent().getStringExtra("memberId");
        main_right_layout.setEnabled(true);
        initTreatLists();
        initData();

        // Add mode starts with the switch off both now and initially, so turning it on later
        // triggers the server date check on save.
        if ("add".equals(actionType)) {
            main_title.setText("既往史添加");
            up_info.setVisibility(View.VISIBLE);
            up_info.setText("保存");
            isMainDisease = false;
            initialMainDisease = false;
            main_right_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    validateAndSave();
                }
            });

        } else {
            main_title.setText("既往史修改");
            up_info.setVisibility(View.VISIBLE);
            delTv.setVisibility(View.VISIBLE);
            // In edit mode the disease row is disabled and its right-side drawable is replaced, so
            // the disease stays fixed.
            diseaseLayout.setEnabled(false);
            Drawable img_right = this.getResources().getDrawable(R.drawable.shape_white_bg);
            img_right.setBounds(0, 0, img_right.getMinimumWidth(), img_right.getMinimumHeight());
            diseaseTV.setCompoundDrawables(null, null, img_right, null);
            up_info.setText("保存");
            main_right_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    validateAndSave();
                }
            });
            Intent intent = getIntent();
            // Without this extra the edit form stays empty and historyId stays null.
            diagramBean = (FishBoneDiagramBean) intent.getSerializableExtra("FishBoneDiagramBean");
            if (diagramBean != null) {
                historyId = diagramBean.getHistoryId();
                treatEffectCode = diagramBean.getTreatEffectCode();
                diseaseId = diagramBean.getDiseaseId();
                treatEffectTitle = diagramBean.getTreatEffectTitle();
                diseaseName = diagramBean.getDiseaseName();


                // Only the string "1" counts as main disease; initialMainDisease records the
                // opening state so turning the switch off and on again does not trigger the date
                // check.
                if ("1".equals(diagramBean.getIsMainDis())) {
                    isMainDisease = true;
                    switchButton.setChecked(true);
                    initialMainDisease = true;
                } else {
                    isMainDisease = false;
                    switchButton.setChecked(false);
                    initialMainDisease = false;
                }
                diseaseTV.setText(diseaseName);
                //设置治疗方式
                List<FishBoneTreatMethodBean> treatMethodList = diagramBean.getTreatMethodList();
                List<TreatMethodBean> methodsTemp = treatMethodAdapter.getItems();
                // Nested match of cached method codes against the record's codes; finding the
                // exclusive code also restores exclusiveSelected so the click rules start from the
                // right state.
                for (TreatMethodBean bean : methodsTemp) {
                    for (FishBoneTreatMethodBean methodBean : treatMethodList) {
                        if (bean.getCode().equals(methodBean.getTreatMethodCode())) {
                            bean.setSelectFlag(true);
                            if ("10050010010000001".equals(bean.getCode())) {
                                exclusiveSelected = true;
                            }
                        }
                    }
                }
                treatMethodAdapter.notifyDataSetChanged();


                List<TreatMethodBean> effectsTemp = effectAdapter.getItems();
                // Marks the stored effect by code; treatEffectTitle was already taken from the
                // record above.
                for (TreatMethodBean bean : effectsTemp) {
                    if (bean.getCode().equals(treatEffectCode)) {
                        bean.setSelectFlag(true);
                    }
                }
                effectAdapter.notifyDataSetChanged();
                // An empty begin date shows as an empty field and is sent as an empty string.
                if (!TextUtils.isEmpty(diagramBean.getBeginDate())) {
                    dateTV.setText(diagramBean.getBeginDate());
                    beginDate = diagramBean.getBeginDate();
                } else {
                    dateTV.setText("");
                    beginDate = "";
                }
                remarkTV.setText(diagramBean.getRemark());

                if (diagramBean.getAttachmentList() != null) {

                    // Uses the record's attachment list itself; initPhotoGrid then appends the
                    // add-tile placeholder to it.
                    photoList = diagramBean.getAttachmentList();
                }
            }

        }
        //主疾病开关处理
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Only tracks the flag; the server check happens later in validateAndSave.
                isMainDisease = isChecked;
            }

        });
        initPhotoGrid();
    }

    /**
     * 请求拍照权限
     */
    public void requestCameraPermission() {
        // Request code 3 is the permission request's code; the camera opens only when everything
        // is granted, and a denial does nothing.
        requestPermissionWithCallback(3, new String[]{Manifest.permission.CAMERA}, "", new PermissionCallback() {

            @Override
            public void onAllGranted() {
                openCamera();
            }

            @Override
            public void onDenied(List<String> granted, List<String> denied) {
            }

            @Override
            public void onAllDenied(List<String> denied) {
            }
        });
    }

    /**
     * 开始上传图片
     */
    public void uploadPhotos() {
        // Clears the key-to-file map from any earlier attempt before new keys are generated.
        uploadedFileMap.clear();
        List<Uri> itemList = new ArrayList<>();
        if (photoList != null) {
            int size = photoList.size();
            for (int i = 0; i < size; i++) {
                FishBonePhotoBean photoBean = photoList.get(i);
                String filePath = photoBean.getAttachmentPath();
                if (!filePath.equals("ADD")) {
                    if (filePath.indexOf("file://") != -1) {
                        filePath = filePath.substring(7, filePath.length());
                        itemList.add(Uri.fromFile(new File(filePath)));
                    }
                    if (filePath.indexOf("content://") != -1) {
                        itemList.add(Uri.parse(filePath));
                    }
                }
            }
            LogUtil.logDebug(logTag, "本地添加的图片String个数===" + itemList.size());
            // Counts local photos only; with none, the record is submitted at once with the photo
            // keys list empty.
            pendingUploadCount = itemList.size();
            if (pendingUploadCount == 0) {
                //仅处理文字数据
                if ("add".equals(actionType)) {
                    submitAdd();
                } else {
                    submitEdit();
                }
            } else if (itemList.size() > 0) {
                // 先压缩再上传
                Luban.with(this)
                        .load(itemList)
                        .ignoreBy(100)
                        .setTargetDir(FileUtils.getCompressDir())
                        .setCompressListener(new OnNewCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String source, File compressFile) {
                                LogUtil.logDebug(logTag, "compress_onSuccess=" + compressFile.getAbsolutePath());
                                //开始上传
                                Long current = System.currentTimeMillis();
                                // Object key is disease/history/memberId/millis_N.jpg with N from
                                // 0 to 999, so two photos in the same millisecond are told apart
                                // by the random part.
                                String key = "disease/history/" + memberId + "/" + current + "_" + (int) (Math.random() * 1000) + ".jpg";

                                // Remembers which local file belongs to the key so the upload
                                // callbacks can delete it afterwards.
                                uploadedFileMap.put(key, compressFile.getAbsolutePath());
                                ossService.asyncPutImage(key, compressFile.getAbsolutePath());
                            }

                            @Override
                            public void onError(String source, Throwable e) {
                                // A photo that fails to compress is counted as finished so the
                                // record is still submitted without it.
                                LogUtil.logDebug(logTag, "压缩失败图片---source=" + source + "Throwable--" + e);
                                showToast("部分图片上传失败");
                                pendingUploadCount--;
                                if (pendingUploadCount == 0) {
                                    if ("add".equals(actionType)) {
                                        submitAdd();
                                    } else {
                                        submitEdit();
                                    }
                                }

                            }
                        }).launch();
            }
        }
    }

    /**
     * Passes the current list, placeholder included, to the album screen; the chosen photos come
     * back through AddFishBonePhotoEvent rather than an activity result.
     */
    public void openAlbum() {
        Intent intent = new Intent();
        intent.setClass(AddFishBoneDiagramNewActivity.this, FirstAlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list_yu", (Serializable) photoList);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Builds a new dialog and recognizer on each call and clears speechResults so the text of an
     * earlier session is not repeated.
     */
    public void showVoiceDialog() {
        //**********讯飞插件调用*********
        View dialogView = LayoutInflater.from(this).
                inflate(R.layout.iflytek_voice_dialog_layout, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog).setView(dialogView);
        voiceDialog = builder.create();
        TextView cancleTV = (TextView) dialogView.findViewById(R.id.iflytek_voice_dialog_cancel_tv);
        TextView confirmTV = (TextView) dialogView.findViewById(R.id.iflytek_voice_dialog_confirm_tv);
        final TextView startTV = (TextView) dialogView.findViewById(R.id.iflytek_voice_start_tv);
        final ImageView startIcon = (ImageView) dialogView.findViewById(R.id.iflytek_voice_start_icon);
        final RelativeLayout logLayout = (RelativeLayout) dialogView.findViewById(R.id.record_dialog_log_rel);
        voiceImage = (ImageView) dialogView.findViewById(R.id.record_dialog_log);
//        3.创建SpeechRecognizer对象，第二个参数： 本地听写时传InitListener
        speechRecognizer = SpeechRecognizer.createRecognizer(this, initListener);
        //创建RecognizerDialog对象
        recognizerDialog = new RecognizerDialog(this, initListener);
        speechResults.clear();
        setRecognizerParams();
//        4.开始听写
        startIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Listening starts only from the start icon; on success the icon is hidden and the
                // level image area appears, and on failure the error code is shown.
                listenResult = speechRecognizer.startListening(recognizerListener);
                if (listenResult != ErrorCode.SUCCESS) {
                    startIcon.setVisibility(View.VISIBLE);
                    showToast("听写失败,错误码：" + listenResult);

                } else {
                    startIcon.setVisibility(View.GONE);
                    startTV.setText("倾听中");
                    logLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Cancel and confirm both stop listening and close the dialog; only the voiceCancelled
        // flag tells onResult whether to append the text.
        cancleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                voiceCancelled = true;
                speechRecognizer.stopListening();
                voiceDialog.dismiss();
            }
        });
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                voiceCancelled = false;
                speechRecognizer.stopListening();
                voiceDialog.dismiss();
            }
        });
        // Disabled so a tap outside cannot close the dialog without setting voiceCancelled.
        voiceDialog.setCanceledOnTouchOutside(false);
        voiceDialog.show();
        // Width is set after show(), when the dialog window has been created.
        setDialogWidth(voiceDialog);
    }

    private UploadDisplayer uploadDisplayer;

    /**
     * Builds the upload client: credentials come from the STS server for this member, with
     * 15-second connect and socket timeouts, at most 5 parallel requests and 2 retries on failure.
     */
    public OssService createOssService(String endpoint, String bucketName, UploadDisplayer displayer) {
        String stsServer = ServerUrls.ossStsUrl;
        OssCredentialProvider credentialProvider = new OssCredentialProvider(stsServer, memberId);
        //该配置类如果不设置，会有默认配置，具体可看该类
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSClient oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        return new OssService(oss, bucketName, displayer);
    }

    /**
     * Binds the displayer to the progress views in the activity layout; onCreate runs this on a
     * separate thread after initView.
     */
    public void initOssService() {
        ImageView output_img = (ImageView) findViewById(R.id.imageView);
        ProgressBar output_progress = (ProgressBar) findViewById(R.id.bar);
        TextView output_info = (TextView) findViewById(R.id.output_info);
        uploadDisplayer = new UploadDisplayer(output_img, output_progress, output_info, this);
        ossService = createOssService("https://upload.example", "taldedex", uploadDisplayer);
    }

    public void openCamera() {
//             创建一个File对象
        try {
            // A null directory stops here with a toast instead of building a path such as
            // "null/IMG_...".
            String imagePath = FileUtils.getImageDir();
            if (imagePath == null) {
                showToast("图片存储目录创建失败");
                return;
            }

            // Names the photo IMG_millis_N.jpg with N from 0 to 999 and stores the full path
            // before the camera app starts.
            String fileName = "IMG_" + System.currentTimeMillis() + "_" +
                    (int) (Math.random() * 1000) + ".jpg";
            cameraImagePath = imagePath + File.separator + fileName;
            File imageFile = new File(cameraImagePath);
            // The FileProvider authority is the package name plus .provider; a path outside the
            // provider's configured roots throws, and the catch below shows the message.
            Uri imageUri = FileProvider.getUriForFile(this,
                    getPackageName() + ".provider",
                    imageFile);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // 检查是否有相机应用可处理Intent
            if (intent.resolveActivity(getPackageManager()) != null) {
                // The grant flags let the camera app write into the provider URI; without them the
                // app would have no access to the file.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                //**添加临时权限标志**
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, 100);
            } else {
                showToast("未找到相机应用");
            }
        } catch (Exception e) {
            showToast("文件路径配置错误: " + e.getMessage());
        }
    }

    /**
     * 参数设置
     */
    public void setRecognizerParams() {
        //设置听写参数
        speechRecognizer.setParameter(SpeechConstant.PARAMS, null);
        //设置听写引擎
        speechRecognizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        // 设置返回结果格式
        speechRecognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");

        speechRecognizer.setParameter(SpeechConstant.DOMAIN, "iat");
        speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        speechRecognizer.setParameter(SpeechConstant.ACCENT, "mandarin ");

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        speechRecognizer.setParameter(SpeechConstant.VAD_BOS, "4000");

        //设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        speechRecognizer.setParameter(SpeechConstant.VAD_EOS, "10000");

        //设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        speechRecognizer.setParameter(SpeechConstant.ASR_PTT, "0");
        //设置音频保存路径
        final File externalFilesDir = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        // External storage may be unavailable; in that case no audio file is saved and recognition
        // still runs.
        if (externalFilesDir != null) {
            File file = new File(externalFilesDir, "iat.wav");
            speechRecognizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
            speechRecognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, file.getAbsolutePath());
        }
    }

    /**
     * Appends one photo before the add tile, provided its path is not already in the list.
     */
    public void addPhoto(String filePath) {
        // isNewPhoto returns true when the path is new, so false here means a duplicate path.
        boolean flag = isNewPhoto(filePath);
        if (!flag) {
            showToast("照片已经存在了");
            return;
        }
        FishBonePhotoBean photoBean = new FishBonePhotoBean();
        photoBean.setAttachmentPath(filePath);
        if (photoList != null) {
            int size = photoList.size();
            // Removes the current last entry, normally the placeholder, then adds the photo and a
            // new placeholder so the add tile stays last.
            if (size > 0) {
                photoList.remove(size - 1);
            }
            photoList.add(photoBean);
            FishBonePhotoBean addBean = new FishBonePhotoBean();
            addBean.setAttachmentPath("ADD");
            photoList.add(addBean);
            // A new adapter is set each time instead of refreshing the existing one.
            photoAdapter = new AddFishBoneGridViewAdapter(this);
            gridView.setAdapter(photoAdapter);
            photoAdapter.setDy_list(photoList);
        }
    }

    /**
     * Maps each OSS object key to its compressed local file; the upload callbacks use it to delete
     * that file.
     */
    HashMap<String, String> uploadedFileMap = new HashMap<>();

    /**
     * A failed upload still counts as finished and its compressed file is deleted; the record is
     * then sent without that photo's key.
     */
    public void onUploadFailed(String objectKey) {
        pendingUploadCount--;
        String localPath = uploadedFileMap.get(objectKey);
        File localFile = new File(localPath);
        FileDeleter.deleteFile(localFile);
        if (pendingUploadCount == 0) {

            if ("add".equals(actionType)) {
                submitAdd();
            } else {
                submitEdit();
            }

        }
    }

    /**
     * A successful upload records its key for the submit request, deletes the compressed copy, and
     * the last callback to finish sends the record.
     */
    public void onUploadSuccess(String objectKey) {
        LogUtil.logDebug("----UploadSucesssCount", objectKey);
        pendingUploadCount--;
        uploadedPaths.add(objectKey);
        //删除本地文件
        String localPath = uploadedFileMap.get(objectKey);
        File localFile = new File(localPath);
        // 获取文件大小
        long fileSize = localFile.length();
        // 输出文件大小
        System.out.println("文件" + localFile + "的大小是：" + fileSize);
        FileDeleter.deleteFile(localFile);
        if (pendingUploadCount == 0) {
            if ("add".equals(actionType)) {
                submitAdd();
            } else {
                submitEdit();
            }
        }
    }

    /**
     * 请求语音权限
     */
    public void requestRecordPermission() {
        // Request code 5; the voice dialog opens only when recording is granted.
        requestPermissionWithCallback(5, new String[]{Manifest.permission.RECORD_AUDIO}, "", new PermissionCallback() {

            @Override
            public void onAllGranted() {
                showVoiceDialog();
            }

            @Override
            public void onDenied(List<String> granted, List<String> denied) {
            }

            @Override
            public void onAllDenied(List<String> denied) {
            }
        });
    }


    /**
     * 请求相册权限
     */
    public void requestStoragePermission() {
        // Request code 1; the album opens only when storage reading is granted.
        requestPermissionWithCallback(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, "", new PermissionCallback() {

            @Override
            public void onAllGranted() {
                openAlbum();
            }

            @Override
            public void onDenied(List<String> granted, List<String> denied) {
            }

            @Override
            public void onAllDenied(List<String> denied) {
            }
        });
    }


    public boolean isNewPhoto(String filePath) {
        if (photoList != null && photoList.size() != 0) {
            int size = photoList.size();
            for (int i = 0; i < size; i++) {
                FishBonePhotoBean photoBean = photoList.get(i);
                String filePathTemp = photoBean.getAttachmentPath();
                if (filePathTemp.equals(filePath)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // 拍摄状态
                addPhoto("file://" + cameraImagePath);
            } else if (resultCode == RESULT_CANCELED) {
                //没拍照或者被中断时调用
            } else {
                LogUtil.logDebug(logTag, "拍照失败");
            }

        }


        // Request code 3 is the disease picker started from the disease row; its name and ICD code
        // set the fields that validateAndSave and the submit requests use.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 3) {
                diseaseName = data.getStringExtra("name");
                diseaseId = data.getStringExtra("icdCode");
                diseaseTV.setText(diseaseName);
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binding must run after setContentView and before initView, which uses the
        // bound views.
        setContentView(R.layout.add_fishbone_new_diagram);
        ButterKnife.bind(this);
        // The speech utility is created before any recognizer is built in showVoiceDialog.
        SpeechUtility.createUtility(AddFishBoneDiagramNewActivity.this, "appid=YOUR_IFLYTEK_APP_ID");
        // Registers for the photo events; onDestroy removes the registration.
        EventBus.getDefault().register(this);
        initView();

        new Thread(new Runnable() {
            @Override
            public void run() {
                initOssService();
            }
        }).start();
    }

    @OnClick({R.id.add_fish_bone_voice_rel, R.id.disease_ll, R.id.beginDate_ll, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_fish_bone_voice_rel:
                hideSoftKeyboard();
                requestRecordPermission();
                break;
            case R.id.beginDate_ll:
                // The current beginDate is passed in so the picker opens on the selected date.
                final DateSelectDialog dialog = new DateSelectDialog(AddFishBoneDiagramNewActivity.this, beginDate, false);
                dialog.setTitle("选择日期");
                dialog.show();
                dialog.setClickListener(new DateSelectDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm(String date) {
                        try {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            // Both dates are parsed with the same yyyy-MM-dd pattern; a date after
                            // today is rejected, today itself is accepted, and a parse error is
                            // only logged while the dialog still closes.
                            long d1 = format.parse(date).getTime();
                            long d2 = format.parse(DateUtils.getTodayString()).getTime();
                            if (d1 > d2) {
                                showToast("选择日期应小于或等于今天日期");
                            } else {
                                dateTV.setText(date);
                                beginDate = date;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }

                });
                break;
            case R.id.disease_ll:
                // The value 3 is sent as the screen type and also used as the request code that
                // onActivityResult checks.
                int type = 3;
                Intent intent = new Intent(this, AddSelectDiseaseActivity.class);
                intent.putExtra("type", type);
                startActivityForResult(intent, type);
                break;
            case R.id.btn_save:
                showDeleteConfirm();
                break;
        }
    }

    /**
     * Shared by the method and effect lists; it only draws titles and selection ticks, and the
     * click rules live in the listeners in initTreatLists.
     */
    class TreatMethodAdapter extends BaseAdapter {

        private Context context;

        private List<TreatMethodBean> items = new ArrayList<>();

        public TreatMethodAdapter(Context context) {
            this.context = context;
        }

        /**
         * Returns the live list, so callers that change selection flags must call
         * notifyDataSetChanged to redraw.
         */
        public List<TreatMethodBean> getItems() {
            return items;
        }

        /**
         * Replaces the list reference and redraws at once.
         */
        public void setItems(List<TreatMethodBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder2 holder = null;
            // Recycles row views through the holder so list rows are not inflated again on scroll.
            if (null == convertView) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.adapter_select_treat_item, null);

                holder = new ViewHolder2();
                holder.titleView = (TextView) convertView.findViewById(R.id.select_item_text);
                holder.iconView = (ImageView) convertView.findViewById(R.id.select_item_img);
                holder.layoutView = (RelativeLayout) convertView.findViewById(R.id.item_select_disease_left_layout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder2) convertView.getTag();
            }

            TreatMethodBean item = (TreatMethodBean) getItem(position);
            if (item != null) {
                // The tick image is shown only for selected items.
                if (item.getSelectFlag()) {
                    holder.iconView.setVisibility(View.VISIBLE);
                } else {
                    holder.iconView.setVisibility(View.GONE);
                }
                holder.titleView.setText(item.getTitle());
            }

            return convertView;
        }

        private class ViewHolder2 {
            TextView titleView;
            ImageView iconView;
            RelativeLayout layoutView;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * True while the exclusive method item is the selection; kept in step by the method list
     * listener and by the edit-mode prefill.
     */
    boolean exclusiveSelected = false;

    public void onEventMainThread(DelFishBonePhotoEvent event) {
        //这里移除照片
        if (event.getMsg() == null || !event.getMsg().equals("DEL")) {
            return;
        }
        showToast("移除照片");
        int position = event.getPos();
        if(position > -1){
            try {
                // Only photos with a server attachment id are recorded for deletion; local photos
                // are just removed from the list.
                if (photoList.get(position).getAttachmentId() != null && !photoList.get(position).getAttachmentId().equals("")) {
                    deleteIdsBuffer = deleteIdsBuffer + photoList.get(position).getAttachmentId() + "^";
                }
                // Drops the trailing separator: buffer "a1^b2^" gives deletedAttachmentIds
                // "a1^b2".
                if (deleteIdsBuffer.length() != 0 && deleteIdsBuffer.substring(deleteIdsBuffer.length() - 1).equals("^")) {
                    deletedAttachmentIds = deleteIdsBuffer.substring(0, deleteIdsBuffer.length() - 1);
                }
                if (photoList != null) {
                    photoList.remove(position);
                }
                photoAdapter = new AddFishBoneGridViewAdapter(this);
                gridView.setAdapter(photoAdapter);
                photoAdapter.setDy_list(photoList);
            } catch (Exception e) {

            }
        }
    }

    public void onEventMainThread(AddFishBonePhotoEvent event) {
        //这里添加照片
        if (event.getMsg() == null || !event.getMsg().equals("add_sure")) {
            return;
        }
        // Replaces the whole list with the event's list and appends a new placeholder, so the add
        // tile is shown after the chosen photos.
        photoList = event.getList();
        LogUtil.logDebug("666", "add_sure");
        if (photoList != null) {
            FishBonePhotoBean addBean = new FishBonePhotoBean();
            addBean.setAttachmentPath("ADD");
            photoList.add(addBean);
            photoAdapter = new AddFishBoneGridViewAdapter(this);
            gridView.setAdapter(photoAdapter);
            photoAdapter.setDy_list(photoList);
        }
    }
}
