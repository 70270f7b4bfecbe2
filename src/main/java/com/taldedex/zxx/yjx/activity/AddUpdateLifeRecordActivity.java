/*
 * Lets the user create or edit a life record: its type, start and end times, places, contact
 * people, remark text (typed or dictated through a speech recognizer) and photos, and then saves
 * it to the server. Saving is a chain of steps. The input is checked, the contacts are turned into
 * maps, and the photo paths are sorted: remote URLs are kept, while local files are compressed
 * with Luban and sent through an OssService that is built on a background thread. Each compress
 * failure, upload success or upload failure lowers pendingUploadCount, and when it reaches zero
 * the record goes out through addLifeRecord or saveLifeRecord, chosen by actionType. The record
 * type and contacts come back through onActivityResult, and photo-list changes arrive as EventBus
 * main-thread events. A successful save or delete posts a refresh event and finishes the screen.
 */
package com.taldedex.zxx.yjx.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.adapter.ContactPeopleGridViewAdapter;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.api.ServerUrls;
import com.taldedex.zxx.http.aliyunupload.OssCredentialProvider;
import com.taldedex.zxx.http.aliyunupload.OssService;
import com.taldedex.zxx.http.aliyunupload.UploadDisplayer;
import com.taldedex.zxx.utils.IatResultParser;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.utils.FileDeleter;
import com.taldedex.zxx.utils.FileUtils;
import com.taldedex.zxx.utils.IatResultParser;
import com.taldedex.zxx.utils.IdCardUtils;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.MyDecoration;
import com.taldedex.zxx.view.PopDialog;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.view.pickview.TimePickerView;
import com.taldedex.zxx.yjx.adapter.FishBonePhotoAdapter;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;
import com.taldedex.zxx.yjx.entity.LifeRecordContractPeopleBean;
import com.taldedex.zxx.yjx.entity.LifeRecordItemBean;
import com.taldedex.zxx.yjx.entity.UpdateContactPeopleEditorEvent;
import com.taldedex.zxx.yjx.eventbus.AddFishBonePhotoEvent;
import com.taldedex.zxx.yjx.eventbus.DelFishBonePhotoEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshLifeRecordDayNumEvent;
import com.taldedex.zxx.view.MyGridView;
import com.taldedex.zxx.yjx.widget.luban.Luban;
import com.taldedex.zxx.yjx.widget.luban.OnNewCompressListener;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Depends on members inherited from BaseActivity, such as showLoading, showToast, spt,
 * main_right_layout, up_info, isFastClick and requestPermissionWithCallback; the views below are
 * bound by ButterKnife in onCreate.
 */
public class AddUpdateLifeRecordActivity extends BaseActivity {

    @BindView(R.id.add_life_record_contact_people_gridview)
    MyGridView contactPeopleGridview;
    @BindView(R.id.life_record_end_place_tv)
    TextView mLifeRecordEndPlaceTv;
    @BindView(R.id.life_record_start_place_tv)
    TextView mLifeRecordStartPlaceTv;
    @BindView(R.id.life_record_end_place_title)
    TextView mLifeRecordEndPlaceTitleTv;
    @BindView(R.id.life_record_start_place_layout)
    LinearLayout mStartPlaceLayout;
    @BindView(R.id.life_record_add_photo_recyclerView)
    RecyclerView mFishBoneRecycleView;
    @BindView(R.id.add_life_record_type_tv)
    TextView mLifeRecordTypeTv;
    @BindView(R.id.add_life_record_start_time_tv)
    TextView mStatTimeTv;
    @BindView(R.id.add_life_record_end_time_tv)
    TextView mEndTimeTv;
    @BindView(R.id.reply_total_nums_txt)
    TextView mRepleyTotaTxt;
    @BindView(R.id.add_life_record_remark_edt)
    EditText mRemarkEtv;
    @BindView(R.id.life_record_contact_people_edtor_img)
    ImageView mEditorIv;
    @BindView(R.id.del_life_record)
    TextView mDeleteBtn;
    /**
     * Holds the start time as a "yyyy-MM-dd HH:mm" string; this text, not startDate, is what the
     * add and save requests send.
     */
    private String startTimeText;
    private String endTimeText;
    private OssService ossService;
    private UploadDisplayer uploadDisplayer;
    private String logTag = "AddUpdateLifeRecordActivity==";
    /**
     * Set in uploadPhotos to the number of local photos. It is lowered once per compress error,
     * upload success or upload failure, and the record is submitted when it reaches zero.
     */
    private int pendingUploadCount;// 正在上传的张数
    /**
     * Holds one string map per contact person, filled by buildContactMaps just before upload, and
     * passed as the contacts argument of both the add and the save request.
     */
    private HashMap[] attachmentMaps = new HashMap[]{};
    private ArrayList<LifeRecordContractPeopleBean> contactList;
    private ContactPeopleGridViewAdapter contactAdapter;
    private String photoFilePath;//摄像头拍照路径

    private Date startDate;
    private Date endDate;
    /**
     * Any value other than "modify", including null, is treated as add by every branch that checks
     * it.
     */
    private String actionType;//add为新增 modify 为修改
    private String selectedDate;
    private LifeRecordItemBean lifeRecordBean;
    private String recordId;
    private FishBonePhotoAdapter photoAdapter;
    private String weekDayName;
    /**
     * Indexed with DateUtils.getDayOfWeek(...) minus 1, so a result of 1 maps to index 0; a result
     * outside 1 to 7 would go past the array.
     */
    String[] weekNames = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Passed to contactAdapter.setDataList along with the list so the adapter knows whether to
     * draw the contacts in edit state; toggleEditorMode flips it.
     */
    private boolean editorMode = false;//默认编辑不可见
    /**
     * Cleared on each save, then filled with existing remote photo URLs by uploadPhotos and with
     * the uploaded URLs by onPhotoUploadSuccess; it is copied into uploadUrlArray at submit time.
     */
    ArrayList<String> uploadedUrls = new ArrayList<>();
    private String[] uploadUrlArray = new String[]{};
    private ArrayList<HashMap<String, String>> pendingAttachmentMaps = new ArrayList<>();
    //语音识别
    private SpeechRecognizer speechRecognizer;
    private AlertDialog voiceAlertDialog;
    private RecognizerDialog voiceDialog;
    ImageView voiceIcon;
    /**
     * Set by the dialog's cancel and confirm buttons before stopListening, and read by the final
     * onResult to decide whether the dictated text is appended.
     */
    private boolean voiceCancelled;
    /**
     * Keyed by each result's sentence number, so a repeated number replaces its earlier text while
     * the insertion order keeps the sentences in sequence; it is cleared each time the voice
     * dialog opens.
     */
    private HashMap<String, String> resultMap = new LinkedHashMap<>();
    TimePickerView timePicker;

    /**
     * Shows a two-item list and routes by comparing the returned label to the array: the first
     * item asks for camera permission, the second asks for storage permission to open the album.
     */
    private void showPhotoPickDialog() {
        final String[] items = new String[]{"拍照", "相册选取"};
        PopDialog.showListDialog(AddUpdateLifeRecordActivity.this, "", items, new PopDialog.DialogItemClickListener() {
            @Override
            public void confirm(String result) {
                if (items[0].equals(result)) {
                    requestCameraPermission();
                } else if (items[1].equals(result)) {
                    requestAlbumPermission();
                }
            }
        });
    }

    /**
     * Deletes the record identified by recordId, which is set only in modify mode; the delete
     * button is made visible only in that mode.
     */
    private void deleteLifeRecord() {
        showLoading();
        ApiRequests.markRecordDeleted(recordId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                dismissLoading();
                try {
                    // If "status" is missing, getString throws and the catch only logs it; no
                    // toast is shown and the screen stays open, with loading already dismissed.
                    JSONObject jb = new JSONObject(response.toString());
                    String status = jb.getString("status");
                    // The status is compared as the string "200", so only that exact text counts
                    // as success.
                    if (status.equals("200")) {
                        EventBus.getDefault().post(new RefreshLifeRecordDayNumEvent("refresh"));
                        finish();
                    } else {

                        String msg = jb.getString("msg");
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            showToast("删除失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                showToast("删除失败");
            }
        });
    }

    /**
     * Returns true when the input is invalid, and after showing a toast. Callers must stop on
     * true.
     */
    private boolean hasInvalidInput() {
        // The type text is filled from the type picker's result or from the record being edited;
        // blank after trimming means no type has been chosen.
        if (mLifeRecordTypeTv.getText().toString().trim().equals("")) {
            showToast("请选择记录类型");
            return true;
        }
        String input = mRemarkEtv.getText().toString().trim();//自描述内容
        // The remark is checked only after trimming, and any hit blocks the save before any upload
        // starts.
        if (IdCardUtils.containsSpecialChar(input)) {
            showToast("输入内容不能含有特殊字符");
            return true;
        }
        return false;
    }


    /**
     * Shared by the SpeechRecognizer and the RecognizerDialog created in showVoiceDialog; a failed
     * init only shows a toast and does not stop the dialog from opening.
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                showToast("语音初始化失败");
            }
        }
    };

    //创建一个新的生活记录
    private void submitNewRecord() {

        // Takes a snapshot of uploadedUrls at the moment of submitting, holding both the kept
        // remote URLs and the URLs reported by the finished uploads.
        uploadUrlArray = uploadedUrls.toArray(new String[uploadedUrls.size()]);
        showLoading();
        // Arguments in order: start and end text, type title, type code from the view's tag
        // (string concatenation turns a null tag into the text "null"), start place, end place,
        // contact maps, photo URLs and trimmed remark.
        ApiRequests.addLifeRecord(startTimeText, endTimeText, mLifeRecordTypeTv.getText().toString(), "" + mLifeRecordTypeTv.getTag(), mLifeRecordStartPlaceTv.getText().toString(), mLifeRecordEndPlaceTv.getText().toString(), attachmentMaps, uploadUrlArray, mRemarkEtv.getText().toString().trim(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                dismissLoading();
                try {
                    JSONObject jb = new JSONObject(response.toString());
                    String status = jb.getString("status");
                    if (status.equals("200")) {
                        // The refresh event tells other listeners to reload the day counts before
                        // this screen closes.
                        EventBus.getDefault().post(new RefreshLifeRecordDayNumEvent("refresh"));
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
                // A network or server error shows a toast and keeps the screen open, so the user
                // can tap save again.
                showToast("添加失败");
                dismissLoading();
            }
        });
    }

    /**
     * The full dictated text, rebuilt from resultMap after every recognizer result; it is appended
     * to the remark only on the last result.
     */
    private String voiceText = "";
    /**
     * Return code of the latest startListening call; any value other than ErrorCode.SUCCESS is
     * shown to the user in a toast.
     */
    int startListeningCode = 0;

    /**
     * Starts the album screen with the current photo list under "list_yu" and addFlag false. No
     * request code is used, so the new list is taken from an AddFishBonePhotoEvent with message
     * "add_sure", not from onActivityResult.
     */
    private void openAlbum() {
        Intent intent = new Intent();
        intent.setClass(this, FirstAlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list_yu", (Serializable) photoAdapter.getData());
        bundle.putBoolean("addFlag", false);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 设置dialog的宽度
     *
     * @param mAlertDialog
     */
    private void setDialogWidth(AlertDialog mAlertDialog) {
        // Called after the dialog is shown, as in showVoiceDialog. Width is 65% of the display
        // width: a 1080 px display gives (int)(1080 × 0.65) = 702 px.
        Window window = mAlertDialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int width = display.getWidth();
        layoutParams.width = (int) (width * 0.65);//宽度为屏幕0.65
        window.setAttributes(layoutParams);
    }

    /**
     * The parameter is the current mode, and the method sets the opposite: passing true clears
     * edit mode with the gray icon, and passing false turns it on with the blue icon. The adapter
     * then gets the same list again so it redraws in the new mode.
     */
    private void toggleEditorMode(boolean editorFlag) {
        if (editorFlag) {
            mEditorIv.setImageResource(R.drawable.gray_edit_icon);
            editorMode = false;
        } else {
            mEditorIv.setImageResource(R.drawable.blue_edit_icon);
            editorMode = true;
        }
        contactAdapter.setDataList(contactAdapter.getDataList(), editorMode);
    }

    /**
     * ButterKnife routes the clicks of these eight views to this one method, and the switch picks
     * the action by view id.
     */
    @OnClick({R.id.add_life_record_start_time_layout, R.id.add_life_record_voice_rel,R.id.add_life_record_contact_people_layout, R.id.del_life_record, R.id.add_life_record_type_layout, R.id.add_life_record_end_time_layout, R.id.life_record_add_photo_img_layout, R.id.life_record_contact_people_editor_rel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_life_record_start_time_layout:
                showStartTimePicker();
                break;
            case R.id.del_life_record:
                // Deleting needs a confirm step; only doConfirm calls deleteLifeRecord, and both
                // buttons dismiss the dialog.
                SimpleSelectDialog dialog = new SimpleSelectDialog(AddUpdateLifeRecordActivity.this, "确认删除吗?", "确定", "取消");
                dialog.show();
                dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                    @Override
                    public void doCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void doConfirm() {
                        deleteLifeRecord();
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.add_life_record_voice_rel:
                requestRecordAudioPermission();
                break;
            case R.id.add_life_record_end_time_layout:
                showEndTimePicker();
                break;
            case R.id.life_record_contact_people_editor_rel:
                // With no contacts, the edit toggle is ignored, so editorMode stays as it is.
                if (contactAdapter.getDataList().size() == 0) {
                    return;
                }
                toggleEditorMode(editorMode);
                break;
            case R.id.add_life_record_contact_people_layout:
                //添加联接人员
                Intent intent = new Intent(this, AddUpdateContactPeopleActivity.class);
                // The contact screen is opened in "add" mode with request 104; its result is
                // appended or, when it carries a "pos", placed at that index in onActivityResult.
                intent.putExtra("type", "add");
                startActivityForResult(intent, 104);
                break;
            case R.id.add_life_record_type_layout:
                Intent i = new Intent(AddUpdateLifeRecordActivity.this, SelectMemberInfoItemBackActivity.class);
                i.putExtra("default", mLifeRecordTypeTv.getText().toString());
                // The picker gets the current type text as its default and a fixed parent code; it
                // returns the chosen title and code under "select" and "code" for request 103.
                i.putExtra("parentCode", "10050260010000000");
                i.putExtra("title", "记录类型");
                startActivityForResult(i, 103);
                break;
            case R.id.life_record_add_photo_img_layout:
                // With a null list, tapping does nothing; no dialog opens.
                if (photoAdapter.getData() == null) {

                } else {
                    // The limit counts every entry in the adapter's list, so the dialog opens only
                    // while fewer than 12 entries are present.
                    if (photoAdapter.getData().size() < 12) {
                        showPhotoPickDialog();
                    } else {
                        showToast("最多选取12张图片");
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_life_record_layout);
        // Binding must come before initData, which reads and sets up the bound views.
        ButterKnife.bind(AddUpdateLifeRecordActivity.this);
        // The speech utility is set up here, before any recognizer is created in showVoiceDialog.
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");
        // Registering here lets the onEventMainThread handlers receive the photo and contact
        // events; onDestroy unregisters.
        EventBus.getDefault().register(AddUpdateLifeRecordActivity.this);
        initData();
        //初始化阿里云
        new Thread(new Runnable() {
            @Override
            public void run() {
                initOssService();
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a screen that is being
        // destroyed.
        EventBus.getDefault().unregister(AddUpdateLifeRecordActivity.this);
        super.onDestroy();
    }

    /**
     * A new picker is built on each open, seeded with the current endDate. A pick earlier than
     * startDate shows a toast and leaves endTimeText and the label unchanged; a pick equal to
     * startDate is accepted.
     */
    private void showEndTimePicker() {
        TimePickerView.Type type = TimePickerView.Type.ALL;
        timePicker = new TimePickerView(this, type);
        timePicker.setTime(endDate);
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // endDate takes the picked value before the order check runs.
                endDate = date;

                //如果开始时间大于结束时间，提示重新选择
                if (endDate.getTime() < startDate.getTime()) {
                    showToast("结束时间应大于开始时间");
                    return;
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                endTimeText = sdf.format(endDate);
                // The day-of-week result minus one picks the weekday name; a result of 1 shows
                // weekNames[0].
                int i = DateUtils.getDayOfWeek(endDate) - 1;
                weekDayName = weekNames[i];
                mEndTimeTv.setText(endTimeText + "  星期" + weekDayName);
            }
        });
        timePicker.show();
    }

    /**
     * Mirror of the end picker: a pick later than endDate is rejected with a toast, while equal
     * times are accepted.
     */
    private void showStartTimePicker() {
        TimePickerView.Type type = TimePickerView.Type.ALL;
        timePicker = new TimePickerView(this, type);
        timePicker.setTime(startDate);
        timePicker.setCyclic(false);
        timePicker.setCancelable(true);
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                startDate = date;
                //如果开始时间大于结束时间
                if (startDate.getTime() > endDate.getTime()) {
                    showToast("开始时间应小于结束时间");
                    return;
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                startTimeText = sdf.format(startDate);
                int i = DateUtils.getDayOfWeek(date) - 1;
                weekDayName = weekNames[i];
                mStatTimeTv.setText(startTimeText + "  星期" + weekDayName);
            }
        });
        timePicker.show();
    }

    //更新修改生活记录
    private void updateLifeRecord() {
        // Same request shape as submitNewRecord, but the record's id comes first and
        // saveLifeRecord updates it instead of creating a new one.
        uploadUrlArray = uploadedUrls.toArray(new String[uploadedUrls.size()]);
        showLoading();
        ApiRequests.saveLifeRecord(recordId, startTimeText, endTimeText, mLifeRecordTypeTv.getText().toString(), "" + mLifeRecordTypeTv.getTag(), mLifeRecordStartPlaceTv.getText().toString(), mLifeRecordEndPlaceTv.getText().toString(), attachmentMaps, uploadUrlArray, mRemarkEtv.getText().toString().trim(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                dismissLoading();
                try {
                    JSONObject jb = new JSONObject(response.toString());
                    String status = jb.getString("status");
                    if (status.equals("200")) {
                        EventBus.getDefault().post(new RefreshLifeRecordDayNumEvent("refresh"));
                        finish();
                    } else {
                        showToast("修改失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast("修改失败");
                dismissLoading();
            }
        });
    }

    /**
     * Reads the "type" extra, sets up the contact grid and photo grid, then fills the fields from
     * the passed record (modify) or from default times (add), and finally wires the save button
     * and the remark watcher.
     */
    private void initData() {
        Intent intent = getIntent();
        actionType = intent.getStringExtra("type");
        main_right_layout.setEnabled(true);
        showView(main_left_icon, up_info);
        contactList = new ArrayList<>();
        contactAdapter = new ContactPeopleGridViewAdapter(this);//联系人
        contactPeopleGridview.setAdapter(contactAdapter);
        // The adapter starts with an empty list that the grid can show right away; modify mode may
        // replace it with the record's contacts.
        contactAdapter.setDataList(contactList, editorMode);
        // The photo grid uses five columns, and its nested scrolling is turned off so it scrolls
        // with the page.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);//照片
        mFishBoneRecycleView.setLayoutManager(gridLayoutManager);
        mFishBoneRecycleView.setNestedScrollingEnabled(false);
        mFishBoneRecycleView.addItemDecoration(new MyDecoration(this, 1, 5, R.color.white));
        mFishBoneRecycleView.addItemDecoration(new MyDecoration(this, 0, 5, R.color.white));
        photoAdapter = new FishBonePhotoAdapter(this);
        mFishBoneRecycleView.setAdapter(photoAdapter);
        //新增或修改
        if ("modify".equals(actionType)) {
            mDeleteBtn.setVisibility(View.VISIBLE);
            setTopTitle("编辑生活记录");
            // The record arrives as a serializable "bean" extra; if it is missing, the fields stay
            // empty and recordId stays null.
            lifeRecordBean = (LifeRecordItemBean) getIntent().getSerializableExtra("bean");
            if (lifeRecordBean != null) {
                recordId = lifeRecordBean.getId();
                mRemarkEtv.setText(lifeRecordBean.getRemark());

                // The remark is trimmed here, so the bean must carry a non-null remark; the
                // counter is filled only when the remark is not blank.
                if (!TextUtils.isEmpty(lifeRecordBean.getRemark().trim())) {
                    mRepleyTotaTxt.setText(String.valueOf(lifeRecordBean.getRemark().length()));
                }

                mLifeRecordTypeTv.setText(lifeRecordBean.getTypeTitle());
                mLifeRecordTypeTv.setTag(lifeRecordBean.getTypeCode());
                mLifeRecordStartPlaceTv.setText(lifeRecordBean.getStartSite());
                mLifeRecordEndPlaceTv.setText(lifeRecordBean.getSite());
                // This one fixed type code shows the start-place row and relabels the other place
                // as the end point; every other code hides the row. The same rule is repeated in
                // onActivityResult and must be kept the same in both places.
                if ("10050260010000009".equals(lifeRecordBean.getTypeCode())) {
                    mStartPlaceLayout.setVisibility(View.VISIBLE);
                    mLifeRecordEndPlaceTitleTv.setText("终   点");
                } else {
                    mStartPlaceLayout.setVisibility(View.GONE);
                    mLifeRecordEndPlaceTitleTv.setText("地点");
                }
                // The record's contact list replaces the empty starting list; a null list leaves
                // the empty one in place.
                ArrayList<LifeRecordContractPeopleBean> lifeRecordContactArrayList = lifeRecordBean.getLifeRecordContactArrayList();
                if (lifeRecordContactArrayList != null) {
                    contactAdapter.setDataList(lifeRecordContactArrayList, editorMode);
                }

                //照片
                String[] imgUrls = lifeRecordBean.getImageUrls();
                // Blank URLs are skipped, and the adapter's data is replaced only when at least
                // one URL is left, so a record without photos keeps the adapter's default list.
                if (imgUrls != null && imgUrls.length > 0) {
                    List<FishBonePhotoBean> list = new ArrayList<>();
                    for (String imgUrl : imgUrls) {
                        if (!TextUtils.isEmpty(imgUrl)) {
                            FishBonePhotoBean bean = new FishBonePhotoBean();
                            bean.setAttachmentPath(imgUrl);
                            list.add(bean);
                        }
                    }
                    if (list.size() > 0) {
                        photoAdapter.setData(list);
                    }
                }

                //底部开始结束时间
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                try {
                    // Each time is parsed only when its string is present; a parse failure is only
                    // logged, and the fields that were already set stay as they are.
                    if (!TextUtils.isEmpty(lifeRecordBean.getStartTimeString())) {
                        startDate = sdf.parse(lifeRecordBean.getStartTimeString());
                        startTimeText = lifeRecordBean.getStartTimeString();
                        int i = DateUtils.getDayOfWeek(startDate) - 1;
                        weekDayName = weekNames[i];
                        mStatTimeTv.setText(lifeRecordBean.getStartTimeString() + "  星期" + weekDayName);
                    }
                    if (!TextUtils.isEmpty(lifeRecordBean.getEndTimeString())) {
                        endDate = sdf.parse(lifeRecordBean.getEndTimeString());
                        endTimeText = lifeRecordBean.getEndTimeString();
                        mEndTimeTv.setText(lifeRecordBean.getEndTimeString() + "  星期" + weekDayName);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        } else {
            setTopTitle("创建生活记录");
            // The "date" extra is combined with the current clock time and parsed as "yyyy-MM-dd
            // HH:mm", so it must be in the "yyyy-MM-dd" form.
            selectedDate = getIntent().getStringExtra("date");//已选择的日期


            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat sdfHourMinute = new SimpleDateFormat("HH:mm");
            String nowDate = sdfHourMinute.format(new Date());
            // Without a date extra, the current minute from DateUtils is used, and it is parsed
            // with the same pattern.
            String dateTime = DateUtils.getNowMinute();
            if (!TextUtils.isEmpty(selectedDate)) {
                dateTime = selectedDate + " " + nowDate;
            }
            Date startDate1 = null;
            try {
                startDate1 = sdf.parse(dateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            startDate = startDate1;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startDate);
            // nextDayTime is the start plus one calendar day, and it is used as the upper limit
            // for the default end.
            calendar.add(Calendar.DATE, 1);
            //第二天
            Date nextDayTime = calendar.getTime();
            LogUtil.logDebug(logTag, "startTime的nextDayTime---" + nextDayTime);
            startTimeText = DateUtils.formatDateTime(startDate);
            LogUtil.logDebug(logTag, "startDateStr==" + startTimeText);

            // 1000 × 60 × 60 = 3,600,000 ms, one hour, which fits in int arithmetic. A start at
            // 09:15 gives an end of 10:15, and the branch below caps the end at one minute before
            // nextDayTime.
            long endDateTime = startDate.getTime() + 1000 * 60 * 60;
            //如果当前结束时间大于第二天
            if (endDateTime > nextDayTime.getTime()) {
                endDate = new Date(nextDayTime.getTime() - 60 * 1000);
            } else {
                endDate = new Date(endDateTime);
            }
            int i = DateUtils.getDayOfWeek(startDate) - 1;
            weekDayName = weekNames[i];
            // endTimeText is formatted by DateUtils.formatDateTime, like startTimeText, rather
            // than by the local pattern.
            endTimeText = DateUtils.formatDateTime(endDate);//初始化结束时间默认比开始时间晚1小时

            mStatTimeTv.setText(startTimeText + "  星期" + weekDayName);
            mEndTimeTv.setText(endTimeText + "  星期" + weekDayName);
        }
        up_info.setText("保存");
        // The save order is: validate, throttle repeated taps, turn contacts into maps, reset the
        // URL list, then uploadPhotos, which ends by submitting. A failed check stops everything
        // before any upload starts.
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasInvalidInput()) {
                    return;
                }
                if (isFastClick()) {
                    return;
                }
                buildContactMaps();

                // uploadPhotos appends the remote URLs again on every save, so without clearing, a
                // second save attempt would send each URL twice.
                uploadedUrls.clear();
                pendingAttachmentMaps = new ArrayList<>();
                uploadPhotos();
            }
        });
        // Only the hint is restyled: a 14 dip size span covers the whole hint text, while typed
        // text keeps the view's own size.
        SpannableString ss = new SpannableString("请输入生活记录内容...");
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRemarkEtv.setHint(new SpannedString(ss));
        // Counts the remark's length and warns at the limit; it does not cut the text, and the
        // counter shows characters used, not characters left.
        mRemarkEtv.addTextChangedListener(new TextWatcher() {

            private CharSequence lastText;
            private int maxLength = 140;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the latest text so afterTextChanged can read its length.
                lastText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With maxLength 140, a length of 138 leaves 2 and shows no toast; a length of 140
                // leaves 0 and shows the toast, as does any longer length.
                int surplusLength = maxLength - lastText.length();//剩余字数
                String inputContent = String.valueOf(lastText.length());
                mRepleyTotaTxt.setText(inputContent);
                if (surplusLength > 0) {

                } else {
                    showToast("最多输入" + maxLength + "个字哦~");
                }
            }
        });

    }

    /**
     * Uses request code 1 and an empty rationale. If any permission is denied, nothing happens and
     * no message is shown.
     */
    public void requestAlbumPermission() {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        String rationale = "";
        requestPermissionWithCallback(1, permissions, rationale, new PermissionCallback() {
            @Override
            public void onAllGranted() {
                openAlbum();
            }

            @Override
            public void onAllDenied(List<String> deniedPermissions) {

            }

            @Override
            public void onDenied(List<String> grantedPermissions, List<String> deniedPermissions) {

            }
        });
    }

    /**
     * Request code 3. The camera opens only when every requested permission is granted.
     */
    public void requestCameraPermission() {
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        String rationale = "";
        requestPermissionWithCallback(3, permissions, rationale, new PermissionCallback() {
            @Override
            public void onAllGranted() {
                takePhoto();
            }

            @Override
            public void onAllDenied(List<String> deniedPermissions) {

            }

            @Override
            public void onDenied(List<String> grantedPermissions, List<String> deniedPermissions) {

            }
        });
    }

    /**
     * Request code 5. The voice dialog opens only after microphone access is granted.
     */
    public void requestRecordAudioPermission() {
        String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        String rationale = "";
        requestPermissionWithCallback(5, permissions, rationale, new PermissionCallback() {
            @Override
            public void onAllGranted() {
                showVoiceDialog();
            }

            @Override
            public void onAllDenied(List<String> deniedPermissions) {

            }

            @Override
            public void onDenied(List<String> grantedPermissions, List<String> deniedPermissions) {

            }
        });
    }

    /**
     * Turns each contact into a map with nine string keys, where a null field becomes "". The maps
     * keep the adapter's order, and an empty contact list gives an empty array.
     */
    public void buildContactMaps() {
        ArrayList<HashMap> list = new ArrayList<>();
        //添加联接人员
        List<LifeRecordContractPeopleBean> dataList = contactAdapter.getDataList();
        for (LifeRecordContractPeopleBean bean : dataList) {
            HashMap<String, String> map = new HashMap<>();
            map.put("contactName", bean.getContactName() == null ? "" : bean.getContactName());
            map.put("contactSex", bean.getContactSex() == null ? "" : bean.getContactSex());
            map.put("contactAge", bean.getContactAge() == null ? "" : bean.getContactAge());
            map.put("contactType", bean.getContactType() == null ? "" : bean.getContactType());
            map.put("contactPhone", bean.getContactPhone() == null ? "" : bean.getContactPhone());
            map.put("contactManifestation", bean.getContactManifestation() == null ? "" : bean.getContactManifestation());
            map.put("contactManifestationTimeString", bean.getContactManifestationTimeString() == null ? "" : bean.getContactManifestationTimeString());
            map.put("contactStartTimeString", bean.getContactStartTimeString() == null ? "" : bean.getContactStartTimeString());
            map.put("contactEndTimeString", bean.getContactEndTimeString() == null ? "" : bean.getContactEndTimeString());
            list.add(map);
        }
        // This replaces the array sent by the next submit; it is built only on the save click, so
        // contacts changed afterwards are not included until the next save.
        attachmentMaps = list.toArray(new HashMap[list.size()]);
    }

    /**
     * Runs on the background thread started in onCreate. It looks up the upload status views and
     * builds the OssService that reports progress through them.
     */
    public void initOssService() {
        ImageView iv = (ImageView) findViewById(R.id.check_imageView);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.check_bar);
        TextView tv = (TextView) findViewById(R.id.check_output_info);
        uploadDisplayer = new UploadDisplayer(iv, progressBar, tv, this);
        ossService = createOssService("https://files.example", "record-files", uploadDisplayer);
    }

    public void takePhoto() {
        try {
            // A null directory stops the capture with a toast before any file path is stored.
            String picDir = FileUtils.getImageDir();
            if (picDir == null) {
                showToast("图片存储目录创建失败");
                return;
            }
            // Names look like IMG_<epoch millis>_<0..999>.jpg; the random part lowers the chance
            // of two names clashing within the same millisecond.
            String filename = "IMG_" + System.currentTimeMillis() + "_" +
                    ((int) (Math.random() * 1000)) + ".jpg";
            photoFilePath = picDir + File.separator + filename;
            // The authority is the package name plus ".provider", and it must match a provider
            // that covers this directory; any exception here ends in the catch-all toast.
            Uri imageUri = FileProvider.getUriForFile(
                    this,
                    getPackageName() + ".provider",
                    new File(photoFilePath)
            );
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Returns before the launch when no app can handle the capture intent, which avoids an
            // ActivityNotFoundException.
            if (intent.resolveActivity(getPackageManager()) == null) {
                showToast("未找到相机应用");
                return;
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // These grants let the camera app write the picture to the content URI that points at
            // photoFilePath.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, 100);

        } catch (Exception e) {
            showToast("文件路径配置错误: " + e.getMessage());
        }
    }

    /**
     * Builds an OSS client that takes temporary credentials from the STS endpoint for the current
     * temporary user id. It has 15-second connection and socket timeouts, up to 5 requests at once
     * and 2 retries, and is wrapped in an OssService bound to the given bucket and displayer.
     */
    public OssService createOssService(String ossUrl, String ossBucket, UploadDisplayer uploadDisplayer) {
        OssCredentialProvider credentialProvider =
                new OssCredentialProvider(ServerUrls.ossStsUrl, spt.getTempUserId());
        // 使用credentialProvider进行初始化
        OSSClient ossClient = null;
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试2次
        ossClient = new OSSClient(getApplicationContext(), ossUrl, credentialProvider, conf);
        return new OssService(ossClient, ossBucket, uploadDisplayer);
    }

    /**
     * Duplicates are found by exact path string. The new photo is appended to the adapter's own
     * list, which is then set again; if that list is null, the photo is silently dropped.
     */
    public void addPhoto(String path) {
        if (!isNewPhoto(path)) {
            showToast("照片已经存在了");
            return;
        }
        FishBonePhotoBean bean = new FishBonePhotoBean();
        bean.setAttachmentPath(path);
        List<FishBonePhotoBean> list = photoAdapter.getData();
        if (list != null) {
            list.add(bean);
            photoAdapter.setData(list);
        }
    }

    public void uploadPhotos() {
        List<Uri> listFile = new ArrayList<Uri>();
        // Cleared so that each save tracks only its own compressed files.
        compressedFileMap.clear();
        List<FishBonePhotoBean> list = photoAdapter.getData();
        if (list == null) {
            return;
        }
        int count = list.size();
        for (int i = 0; i < count; i++) {
            String path = list.get(i).getAttachmentPath();
            if (!path.equals("ADD")) {
                //本地添加的图片
                if (path.indexOf("file://") != -1) {
                    path = path.substring(7, path.length());
                    listFile.add(Uri.fromFile(new File(path)));
                }
                if (path.indexOf("content://") != -1) {
                    listFile.add(Uri.parse(path));
                }
                //原本就有的图片不用上传
                if (path.indexOf("http") != -1) {
                    uploadedUrls.add(path);
                }
            }
        }
        LogUtil.logDebug(logTag, "本地添加的图片String个数===" + listFile.size());
        // Must be set before compression starts, because the callbacks lower it and compare it
        // with zero.
        pendingUploadCount = listFile.size();
        // With no local photos, there are no callbacks to wait for, so the record is submitted at
        // once.
        if (listFile.size() == 0) {
            if ("modify".equals(actionType)) {
                updateLifeRecord();
            } else {
                submitNewRecord();
            }
        }
        if (listFile.size() > 0) {
            // The loading dialog cannot be cancelled while photos are compressed and uploaded; the
            // submit request then shows and dismisses its own loading.
            showLoadingOutsideUncancelable();
        }

        if (listFile.size() > 0) {
            Luban.with(this)
                    .load(listFile)                                   //传入要压缩的图片列表
                    .ignoreBy(100)                                  //忽略不压缩图片的大小
                    .setTargetDir(FileUtils.getCompressDir())//设置压缩后文件存储位置
                    .setCompressListener(new OnNewCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String source, File compressFile) {
                            LogUtil.logDebug(logTag, "compress_onSuccess=" + compressFile.getAbsolutePath());
                            String suffix = "jpg";
                            Long timestamp = System.currentTimeMillis();
                            int rand = (int) (Math.random() * 1000);
                            String userId = spt.getUserId();
                            String fileStoreName = "life/" + userId + "/" + timestamp + "_" + rand + "." + suffix;
                            compressedFileMap.put(fileStoreName, compressFile.getAbsolutePath());
                            ossService.asyncPutImage(fileStoreName, compressFile.getAbsolutePath());
                        }

                        @Override
                        public void onError(String source, Throwable e) {
                            LogUtil.logDebug(logTag, "压缩失败图片---source=" + source + "Throwable--" + e);
                            showToast("部分图片上传失败");
                            pendingUploadCount--;
                            if (pendingUploadCount == 0) {
                                if ("modify".equals(actionType)) {
                                    updateLifeRecord();
                                } else {
                                    submitNewRecord();
                                }
                            }
                        }
                    }).launch();
        }
    }


    /**
     * Reads the file path from the MediaStore DATA column. It returns "" for null inputs, an empty
     * or null cursor, or any exception, and always closes the cursor in finally.
     */
    public String getImagePathFromUri(Uri mUri, ContentResolver mCr) {
        if (mUri == null || mCr == null) {
            return "";
        }
        String[] projection = {MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA};
        Cursor mCursor = null;
        try {
            mCursor = mCr.query(mUri, projection, null, null, null);
            if (mCursor == null || mCursor.getCount() <= 0
                    || !mCursor.moveToFirst()) {
                return "";
            }
            return mCursor.getString(mCursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        } catch (Exception e) {
            return "";
        } finally {
            if (mCursor != null && !mCursor.isClosed()) {
                mCursor.close();
            }
        }
    }

    public boolean isNewPhoto(String path) {
        List<FishBonePhotoBean> list = photoAdapter.getData();
        if (list == null || list.size() == 0) {

            return true;
        } else {
            int count = list.size();
            for (int i = 0; i < count; i++) {
                if (list.get(i).getAttachmentPath().equals(path)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * For a file-scheme image URI, this looks up the MediaStore id whose DATA column equals the
     * decoded path and rewrites it as a content URI; other URIs are returned unchanged. The
     * intent's data and type must be non-null for this branch.
     */
    public Uri resolveImageUri(Intent data) {
        Uri uri = data.getData();
        String type = data.getType();
        if (uri.getScheme().equals("file") && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                // When several rows match, the last one's id wins.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                }
                if (index == 0) {

                } else {
                    Uri uri_temp = Uri
                            .parse("content://media/external/images/media/"
                                    + index);
                    if (uri_temp != null) {
                        uri = uri_temp;
                    }
                }
            }
        }
        return uri;
    }

    /**
     * Each opening builds a new dialog and a new recognizer, clears earlier sentences and sets the
     * parameters before any listening can start. The start icon begins listening, and the cancel
     * and confirm buttons both stop listening and close the dialog.
     */
    public void showVoiceDialog() {
        View convertView = LayoutInflater.from(this).inflate(R.layout.iflytek_voice_dialog_layout, null);
        voiceAlertDialog = new AlertDialog.Builder(this, R.style.dialog).setView(convertView).create();
        TextView cancelTv = (TextView) convertView.findViewById(R.id.iflytek_voice_dialog_cancel_tv);
        TextView confirmTv = (TextView) convertView.findViewById(R.id.iflytek_voice_dialog_confirm_tv);
        TextView startTv = (TextView) convertView.findViewById(R.id.iflytek_voice_start_tv);
        final ImageView startIcon = (ImageView) convertView.findViewById(R.id.iflytek_voice_start_icon);
        final RelativeLayout logRel = (RelativeLayout) convertView.findViewById(R.id.record_dialog_log_rel);
        voiceIcon = (ImageView) convertView.findViewById(R.id.record_dialog_log);
        speechRecognizer = SpeechRecognizer.createRecognizer(AddUpdateLifeRecordActivity.this, initListener);
        voiceDialog = new RecognizerDialog(AddUpdateLifeRecordActivity.this, initListener);
        resultMap.clear();
        setRecognizerParams();
        startIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If listening fails to start, the start icon stays visible so the user can try
                // again; if it starts, the icon hides and the volume indicator appears.
                startListeningCode = speechRecognizer.startListening(recognizerListener);
                if (startListeningCode != ErrorCode.SUCCESS) {
                    startIcon.setVisibility(View.VISIBLE);
                    showToast("听写失败,错误码：" + startListeningCode);
                } else {
                    startIcon.setVisibility(View.GONE);
                    startTv.setText("倾听中");
                    logRel.setVisibility(View.VISIBLE);
                }
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag must be set before stopListening, because the last onResult that
                // follows reads it to decide whether to append.
                voiceCancelled = true;
                speechRecognizer.stopListening();
                voiceAlertDialog.dismiss();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceCancelled = false;
                speechRecognizer.stopListening();
                voiceAlertDialog.dismiss();
            }
        });
        voiceAlertDialog.setCanceledOnTouchOutside(false);
        voiceAlertDialog.show();
        setDialogWidth(voiceAlertDialog);
    }

    /**
     * Links the recognizer to the dialog: volume drives the indicator, the end of speech closes
     * the dialog, results build up in resultMap, and only the last result changes the remark.
     */
    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
            updateVoiceIcon(i);
        }

        @Override
        public void onBeginOfSpeech() {

        }

        @Override
        public void onEndOfSpeech() {
            showToast("结束说话");
            voiceAlertDialog.dismiss();
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            // Each partial result is stored first, so voiceText already contains every sentence
            // when isLast arrives.
            appendVoiceResult(recognizerResult);
            if (isLast) {
                // When cancelled, the remark is set back to its own text, so it is left unchanged.
                if (voiceCancelled) {
                    String oldInputStr = mRemarkEtv.getText().toString();
                    mRemarkEtv.setText(oldInputStr);
                } else {
                    String oldInputStr = mRemarkEtv.getText().toString();
                    // On confirm or natural end, the dictated text is appended after the existing
                    // remark, and the cursor moves to the end.
                    mRemarkEtv.setText(oldInputStr + voiceText);
                    mRemarkEtv.setSelection(mRemarkEtv.length());
                }
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            // Only an error whose plain description contains this code shows a toast; every other
            // recognizer error is silent.
            if (speechError.getPlainDescription(true).contains("10118")) {
                showToast("您好像没有说话");
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    /**
     * Maps the volume level to seven indicator frames in steps of about 8. For example, 20 falls
     * in 17 to 24 and shows frame 03; 0 or less shows frame 00; above 50, no branch matches and
     * the frame stays as it was.
     */
    private void updateVoiceIcon(int i) {
        if (i <= 0) {
            voiceIcon.setImageResource(R.drawable.record_animate_00);
        } else if (i > 0 && i <= 8) {
            voiceIcon.setImageResource(R.drawable.record_animate_01);
        } else if (i > 8 && i <= 16) {
            voiceIcon.setImageResource(R.drawable.record_animate_02);
        } else if (i > 16 && i <= 24) {
            voiceIcon.setImageResource(R.drawable.record_animate_03);
        } else if (i > 24 && i <= 32) {
            voiceIcon.setImageResource(R.drawable.record_animate_04);
        } else if (i > 32 && i <= 40) {
            voiceIcon.setImageResource(R.drawable.record_animate_05);
        } else if (i > 40 && i <= 50) {
            voiceIcon.setImageResource(R.drawable.record_animate_06);
        }
    }

    /**
     * Extracts the text with IatResultParser and the "sn" with org.json, stores the text under
     * that sn and joins all stored texts in insertion order. With sn 1 → "A" and then sn 2 → "B",
     * voiceText becomes "AB".
     */
    private void appendVoiceResult(RecognizerResult recognizerResult) {
        String text = IatResultParser.parseIatResult(recognizerResult.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(recognizerResult.getResultString());
            // If the JSON fails to parse, sn stays null, and the text is stored under the null
            // key, which the LinkedHashMap accepts.
            sn = resultJson.optString("sn"); //获取每句话的sn号
        } catch (JSONException e) {
            e.printStackTrace();
        }
        resultMap.put(sn, text); //添加识别结果到map中
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : resultMap.keySet()) {
            resultBuffer.append(resultMap.get(key));
        }
        voiceText = resultBuffer.toString();
    }

    /**
     * Clears all earlier parameters first, then asks for cloud recognition with JSON results, the
     * format appendVoiceResult parses. When the app's external music directory exists, the audio
     * is also saved there as iat.wav.
     */
    public void setRecognizerParams() {
        speechRecognizer.setParameter(SpeechConstant.PARAMS, null);
        speechRecognizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        speechRecognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");
        speechRecognizer.setParameter(SpeechConstant.DOMAIN, "iat");
        speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        speechRecognizer.setParameter(SpeechConstant.ACCENT, "mandarin ");
        speechRecognizer.setParameter(SpeechConstant.VAD_BOS, "4000");
        speechRecognizer.setParameter(SpeechConstant.VAD_EOS, "10000");
        speechRecognizer.setParameter(SpeechConstant.ASR_PTT, "0");
        File folder = getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (folder != null) {
            File file = new File(folder, "iat.wav");
            speechRecognizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
            speechRecognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, file.getAbsolutePath());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //自定义相机返回
        if (requestCode == 100) {
            // Only RESULT_OK adds the captured file; a cancel does nothing, and any other code is
            // only logged.
            if (resultCode == RESULT_OK) {
                //拍照成功
                addPhoto("file://" + photoFilePath);
            } else if (resultCode == RESULT_CANCELED) {
                //取消拍照
            } else {
                LogUtil.logDebug(logTag, "拍照失败");
            }
            //相册返回
        } else if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                LogUtil.logDebug(logTag, "onActivityResult:相册 " + data.getData().toString());
                addPhoto("file://" + getImagePathFromUri(resolveImageUri(data), getContentResolver()));
            }
        }
        // The type and contact results are used only when the result is OK and carries data.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 103) {//记录类型
                // The picker returns the display title and its code; the title goes into the text
                // view, and the code into the tag that the requests send.
                String resultValue = (String) data.getSerializableExtra("select");
                String typeCode = (String) data.getSerializableExtra("code");
                //选中后
                if (resultValue != null) {
                    mLifeRecordTypeTv.setText(resultValue);
                    mLifeRecordTypeTv.setTag(typeCode);
                    if ("10050260010000009".equals(typeCode)) {
                        mStartPlaceLayout.setVisibility(View.VISIBLE);
                        mLifeRecordEndPlaceTitleTv.setText("终   点");
                    } else {
                        mStartPlaceLayout.setVisibility(View.GONE);
                        mLifeRecordEndPlaceTitleTv.setText("地点");
                    }
                }
            } else if (requestCode == 104) {//联系人
                LifeRecordContractPeopleBean added = (LifeRecordContractPeopleBean) data.getSerializableExtra("bean");
                // A "pos" of -1, which is also the default when missing, appends the contact; any
                // other value replaces the entry at that index in the adapter's live list.
                int editPostion = data.getIntExtra("pos", -1);
                List<LifeRecordContractPeopleBean> list = contactAdapter.getDataList();
                if (added != null) {
                    if (editPostion != -1) {
                        list.set(editPostion, added);
                    } else {
                        list.add(added);
                    }
                    // The list was changed in place, so notifying the adapter is enough to redraw
                    // it.
                    contactAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * The argument is added as a photo URL and also looked up in compressedFileMap, whose keys are
     * the object keys built in onSuccess, so it must equal that key for the temporary file to be
     * found and deleted.
     */
    public void onPhotoUploadSuccess(String callBackImageurl) {
        LogUtil.logDebug(logTag, "uploadSuccessCount==" + callBackImageurl);
        pendingUploadCount--;
        uploadedUrls.add(callBackImageurl);
        String deletedFileAbsolutePath = compressedFileMap.get(callBackImageurl);
        FileDeleter.deleteFile(new File(deletedFileAbsolutePath));
        //开始创建档案
        if (pendingUploadCount == 0) {
            if ("modify".equals(actionType)) {
                updateLifeRecord();
            } else {
                submitNewRecord();
            }
        }
    }

    /**
     * Like the success path, but no URL is recorded, so the saved record leaves out this photo.
     */
    public void onPhotoUploadFailed(String callBackImageurl) {
        pendingUploadCount--;
        String deletedFileAbsolutePath = compressedFileMap.get(callBackImageurl);
        FileDeleter.deleteFile(new File(deletedFileAbsolutePath));
        //开始创建档案 add update
        if (pendingUploadCount == 0) {
            if ("modify".equals(actionType)) {
                updateLifeRecord();
            } else {
                submitNewRecord();
            }
        }
    }

    /**
     * Maps each upload's object key to its compressed local path. It is cleared on each save,
     * written in the compress callback and read by the upload callbacks to delete the temporary
     * files.
     */
    HashMap<String, String> compressedFileMap = new HashMap<>();

    /**
     * When the editor reports a change and no contacts are left, edit mode is switched off and the
     * gray icon is restored.
     */
    public void onEventMainThread(UpdateContactPeopleEditorEvent event) {
        String msg = event.getMsg();
        if (msg.equals("editor")) {
            if (contactAdapter.getDataList().size() == 0) {
                mEditorIv.setImageResource(R.drawable.gray_edit_icon);
                editorMode = false;
            }
        }
    }

    /**
     * Removes the photo at the event's position from the adapter's list and sets the list again;
     * an out-of-range position raises an exception that the empty catch swallows, after the toast
     * has already been shown.
     */
    public void onEventMainThread(DelFishBonePhotoEvent event) {
        if (event.getMsg() != null && event.getMsg().equals("DEL")) {
            showToast("移除照片");
            int position = event.getPos();
            if (position > -1) {
                try {
                    List<FishBonePhotoBean> list = photoAdapter.getData();
                    if (list != null) {
                        list.remove(position);
                    }
                    ArrayList<String> imgList = new ArrayList<>();
                    for (FishBonePhotoBean photoBean : list) {
                        if (!imgList.contains(photoBean.getAttachmentPath())) {
                            imgList.add(photoBean.getAttachmentPath());
                        }
                    }
                    photoAdapter.setData(list);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Replaces the whole photo list with the one sent by the album screen when the message is
     * "add_sure"; other messages and a null list are ignored.
     */
    public void onEventMainThread(AddFishBonePhotoEvent event) {
        String msg = event.getMsg();
        if (msg != null && msg.equals("add_sure")) {
            List<FishBonePhotoBean> list = event.getList();
            LogUtil.logDebug("666", "add_sure");
            if (list != null) {
                photoAdapter.setData(list);
            }
        }
    }
}
