/*
 * Screen for creating or editing a fishbone-diagram medical record: a begin date, a disease, a
 * treatment method, a treatment effect, a free-text remark and up to eight photos. The intent
 * extra "type" picks the mode. "ADD" starts an empty form, and any other value fills the form from
 * a serialized FishBoneDiagramBean and offers deletion. Photos live in dy_list, whose last entry
 * is a placeholder that the grid shows as the add button. Camera results, EventBus events and
 * addPhoto all edit this list. Saving validates the form, then a worker thread compresses and
 * Base64-encodes local photos, uploads them through ZxxRequests and keeps the returned URLs.
 * iFlytek dictation appends spoken text to the remark.
 */
package com.taldedex.zxx.activity;

import android.Manifest;
import com.taldedex.zxx.utils.IatResultParser;
import com.taldedex.zxx.api.ZxxRequests;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.adapter.AddFishBoneGridViewAdapter;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.FileUtils;
import com.taldedex.zxx.utils.InputEmotionFilter;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.FileDeleter;
import com.taldedex.zxx.utils.Tools;
import com.taldedex.zxx.view.DateSelectDialog;
import com.taldedex.zxx.view.MyGridView;
import com.taldedex.zxx.view.PopDialog;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.yjx.activity.FirstAlbumActivity;
import com.taldedex.zxx.yjx.activity.ShowDynamicPhotoActivity;
import com.taldedex.zxx.yjx.entity.FishBoneDiagramBean;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;
import com.taldedex.zxx.yjx.eventbus.AddFishBonePhotoEvent;
import com.taldedex.zxx.yjx.eventbus.DelFishBonePhotoEvent;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields and methods used here but not declared here, such as main_title, up_info,
 * main_right_layout, main_left_icon, spt, showToast, showLoading, hasPermission and
 * requestPermission, are inherited from BaseActivity.
 */
public class AddFishboneDiagramOldActivity extends BaseActivity {

    public static final int REQUEST_PHOTO = 200;
    /**
     * Request code for the camera intent. It differs from the picker request codes 1, 2 and 3 used
     * in onClick, so onActivityResult can tell the results apart.
     */
    private static final int REQUEST_CAMERA = 100;

    private static final String TAG = "-----AddFishboneDiagramOldActivity";
    @BindView(R.id.btn_save)
    TextView saveTv;
    @BindView(R.id.beginDate_tv)
    TextView dateTV;
    @BindView(R.id.disease_tv)
    TextView diseaseTV;
    @BindView(R.id.method_tv)
    TextView methodTV;
    @BindView(R.id.effect_tv)
    TextView effectTV;
    @BindView(R.id.remark_tv)
    EditText remarkTV;
    @BindView(R.id.add_gridview)
    MyGridView gridView;

    /**
     * Volume indicator inside the dictation dialog. It is assigned in iflytekVoiceialog, which has
     * to run before setDialogImage can be called.
     */
    ImageView dialog_image;
    /**
     * Photos shown in the grid. initGridView, addPhoto and the add event each put a placeholder
     * whose attachment path is "ADD" at the end. The grid's click handler treats the last position
     * as the add button, and the upload worker skips the placeholder.
     */
    private List<FishBonePhotoBean> dy_list = new ArrayList<FishBonePhotoBean>();
    /**
     * Set only in edit mode, from the "FishBoneDiagramBean" intent extra. It may be null if the
     * extra is missing.
     */
    public FishBoneDiagramBean fishBoneDiagramBean;
    private AddFishBoneGridViewAdapter gridViewAdapter;
    /**
     * Record id taken from the edited bean. deleteFishBoneDiagram sends it.
     */
    private String historyId;
    /**
     * Server attachment ids of photos removed from the grid. Photos without an id, which are local
     * only, are not recorded.
     */
    private List<String> deleteIdArray = new ArrayList<>();
    /**
     * strDel with its trailing "^" removed. For example, removing attachments with ids a and then
     * b gives strDel "a^b^" and deleteId "a^b".
     */
    private String deleteId = "";
    private String typeSourse = "";
    /**
     * Running "^"-terminated list of removed attachment ids. The delete event handler appends to
     * it.
     */
    String strDel = "";
    /**
     * Either "save" or "update". onClick sets it before the upload starts, and it is read
     * afterwards to choose between save() and update().
     */
    private String requestType = "";  //请求更新还是保存
    /**
     * Ids and names from the picker screens, or from the bean in edit mode. On save, only the
     * three names are checked for being present.
     */
    private String method_id;
    private String method_name;
    private String effect_id;
    private String effect_name;
    private String disease_id;
    private String disease_name;

    /**
     * 科大讯飞语音
     */
    private static double voiceValue;
    /**
     * Dictation dialog built by iflytekVoiceialog. onEndOfSpeech dismisses it, so speech callbacks
     * assume the dialog has already been built.
     */
    private AlertDialog alertIflytekViceDialog;
    private SpeechRecognizer mIat; //语音听写对象
    private RecognizerDialog mIatDialog; //语音听写UI
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();

    /**
     * URLs from the "model" array of the last successful upload. It is cleared only when a new
     * upload succeeds.
     */
    ArrayList<String> uploadImageList = new ArrayList<String>();

    /**
     * Array snapshots: imageUrls from uploadImageList in save() and update(), and deleteIds from
     * deleteIdArray in the delete event handler.
     */
    private String[] imageUrls = new String[]{};
    private String[] deleteIds = new String[]{};
    /**
     * Return code of the last mIat.startListening call, compared against ErrorCode.SUCCESS.
     */
    int ret = 0; // 函数调用返回值

    /**
     * Shared by the SpeechRecognizer and the RecognizerDialog. Any code other than
     * ErrorCode.SUCCESS is shown to the user in a toast.
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            LogUtil.logDebug(TAG, "-----SpeechRecognizer init() code =  " + code);
            if (code != ErrorCode.SUCCESS) {
                showToast("初始化失败，错误码：" + code);
            }
        }
    };
    /**
     * Listener passed to mIat.startListening. Partial results are stored by printResult, and the
     * remark is changed only when the final result arrives.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        // 听写结果回调接口
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {

            LogUtil.logDebug(TAG, results.getResultString());
            // printResult runs for every piece, so lastVocieResult always holds all text so far.
            // Appending it only when isLast is true stops interim text from being appended more
            // than once.
            printResult(results);

            if (isLast) {
                LogUtil.logDebug(TAG, "isLast==" + results.getResultString());
                // Appends rather than replaces, so typed remark text is kept. The cursor is then
                // moved to the end.
                String old = remarkTV.getText().toString();
                remarkTV.setText(old + lastVocieResult);
                remarkTV.setSelection(remarkTV.length());
            }
        }

        // 会话发生错误回调接口
        @Override
        public void onError(SpeechError error) {
            // A toast appears only when the error description contains "10118". All other errors
            // are silent.
            if (error.getPlainDescription(true).contains("10118")) {
                showToast("您好像没有说话");
            }
        }

        @Override
        public void onBeginOfSpeech() {

        }

        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
            LogUtil.logDebug(TAG, "返回音频数据：" + bytes.length);
            // The volume level picks one of the indicator frames in setDialogImage.
            setDialogImage(i);
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
        }

        @Override
        public void onEndOfSpeech() {
            // Ending speech closes the dialog without the user pressing confirm or cancel.
            alertIflytekViceDialog.dismiss();
        }
    };
    /**
     * Concatenation of every value in mIatResults, rebuilt by printResult after each piece.
     */
    String lastVocieResult = "";
    int i =0;
    /**
     * Listener meant for the RecognizerDialog UI. It only updates lastVocieResult and never writes
     * to the remark. Errors are shown as a toast.
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results);
        }

        @Override
        public void onError(SpeechError speechError) {
            showToast(speechError.getPlainDescription(true));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_fishbone_diagram);
        // Views must be bound before initView runs, because initView writes to them.
        ButterKnife.bind(this);
        // Registers the onEventMainThread handlers. onDestroy unregisters them.
        EventBus.getDefault().register(this);
        initView();
        initoptions();
    }


    public DisplayImageOptions options;

    public void initoptions() {
        // Universal Image Loader options that use the default icon for loading, empty and failed
        // images, with memory and disk caching.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_icon) //设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.default_icon)  //设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.default_icon)  //设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)  //设置下载的图片是否缓存在内存中
                .considerExifParams(true)  //是否考虑JPEG图像EXIF参数（旋转，翻转）
                .cacheOnDisk(true)  //设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.ALPHA_8) // 改变图片的Bitmap  设置为最低的质量
                .build();  //构建完成
    }

    private void initView() {

        InputFilter[] filters = {InputEmotionFilter.emojiFilter};
        // Blocks the characters that InputEmotionFilter.emojiFilter rejects from the remark field.
        remarkTV.setFilters(filters);

        //默认显示当前日期
        recordTime = DateUtils.getTodayString();
        // recordTime is only the date the date dialog opens with. The save check reads the text of
        // dateTV, which edit mode replaces with the bean's begin date.
        dateTV.setText(recordTime);
        main_left_icon.setVisibility(View.VISIBLE);
        // "ADD" selects add mode. Any other value, including a missing extra, selects edit mode.
        typeSourse = getIntent().getStringExtra("type");
        main_right_layout.setEnabled(true);
        if ("ADD".equals(typeSourse)) {
            main_title.setText("添加病历鱼骨图");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            dateTV.setText(format.format(new Date()));
        } else {
            main_title.setText("修改病历鱼骨图");
            up_info.setVisibility(View.VISIBLE);
            up_info.setText("删除");
            // The title-bar delete action is enabled only in edit mode and asks for confirmation
            // before sending anything.
            main_right_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog();
                }
            });
            fishBoneDiagramBean = (FishBoneDiagramBean) getIntent().getSerializableExtra("FishBoneDiagramBean");
            // If the bean is missing, the form stays empty but the delete action remains, with
            // historyId null.
            if (fishBoneDiagramBean != null) {
                historyId = fishBoneDiagramBean.getHistoryId();
                method_id = fishBoneDiagramBean.getTreatMethod();
                effect_id = fishBoneDiagramBean.getTreatEffect();
                disease_id = fishBoneDiagramBean.getDiseaseId();
                method_name = fishBoneDiagramBean.getTreatMethodName();
                effect_name = fishBoneDiagramBean.getTreatEffectName();
                disease_name = fishBoneDiagramBean.getDiseaseName();
                diseaseTV.setText(disease_name);
                dateTV.setText(fishBoneDiagramBean.getBeginDate());
                methodTV.setText(method_name);
                effectTV.setText(effect_name);
                remarkTV.setText(fishBoneDiagramBean.getRemark());

                // dy_list becomes the bean's attachment list when there is one. Otherwise it stays
                // the empty list.
                if (null != fishBoneDiagramBean && null != fishBoneDiagramBean.getAttachmentList()) {
                    dy_list = fishBoneDiagramBean.getAttachmentList();
                }
            }
        }
        // Runs in both modes and appends the add placeholder after any existing attachments.
        initGridView();
    }

    private void setDialogImage(int volume) {
        // Maps the volume to seven frames: 0 or less gives 00, 1–8 gives 01, 9–16 gives 02, 17–24
        // gives 03, 25–32 gives 04, 33–40 gives 05 and 41–50 gives 06. For example, volume 20
        // gives 03. Values above 50 leave the current frame unchanged.
        if (volume <= 0) {
            dialog_image.setImageResource(R.drawable.record_animate_00);
        } else if (volume > 0 && volume <= 8) {
            dialog_image.setImageResource(R.drawable.record_animate_01);
        } else if (volume > 8 && volume <= 16) {
            dialog_image.setImageResource(R.drawable.record_animate_02);
        } else if (volume > 16 && volume <= 24) {
            dialog_image.setImageResource(R.drawable.record_animate_03);
        } else if (volume > 24 && volume <= 32) {
            dialog_image.setImageResource(R.drawable.record_animate_04);
        } else if (volume > 32 && volume <= 40) {
            dialog_image.setImageResource(R.drawable.record_animate_05);
        } else if (volume > 40 && volume <= 50) {
            dialog_image.setImageResource(R.drawable.record_animate_06);
        }
    }

    private void printResult(RecognizerResult results) {
        // Readable text comes from IatResultParser. The "sn" key is read separately from the same
        // JSON.
        String text = IatResultParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        // Rebuilds the full text each time. For example, sn "1" giving "ab" and sn "2" giving "cd"
        // produce "abcd".
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));

        }
        lastVocieResult = resultBuffer.toString();
    }

    public void setParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);

        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");

        // 设置听写领域
        mIat.setParameter(SpeechConstant.DOMAIN, "iat");

        // 设置语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");

        // 设置语言区域
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin ");

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, "4000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, "10000");

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "0");

        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // The audio is written to external storage, which is why the record permission check also
        // asks for WRITE_EXTERNAL_STORAGE.
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }


    /******************************* 添加病历鱼骨图图片 ***********************/
    private void initGridView() {
        // Converts 10 dp to pixels so the column gap matches on any screen density.
        gridView.setHorizontalSpacing(DensityUtils.dip2px(this, 10));
        FishBonePhotoBean dynamicBean = new FishBonePhotoBean();//在最后加一个添加图片的按钮
        dynamicBean.setAttachmentPath("ADD");
        // The placeholder goes at the end, so the last grid position is always the add button and
        // every earlier position indexes a real photo.
        dy_list.add(dynamicBean);

        // The adapter is reused if one exists. Elsewhere a new adapter is created after each list
        // change.
        if (gridViewAdapter == null) {
            gridViewAdapter = new AddFishBoneGridViewAdapter(this);
            gridView.setAdapter(gridViewAdapter);
            gridViewAdapter.setDy_list(dy_list);
        } else {
            gridViewAdapter.setDy_list(dy_list);
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dy_list != null) {
                    int nums = dy_list.size();
                    // A size of 9 means eight photos plus the placeholder. Adding is allowed only
                    // below that: for example, 7 photos give nums 8, which opens the picker, and 8
                    // photos give nums 9, which shows the limit toast.
                    if (nums - 1 == position) {
                        if (nums < 9) {
                            add_photo();
                        } else {
                            showToast("只能选择8张图片");
                        }
                    } else {

                        // Opens the preview with the whole list and the tapped position. That
                        // position matches dy_list directly because the placeholder is last.
                        Bundle sBundle = new Bundle();
                        sBundle.putSerializable("show_list", (Serializable) dy_list);
                        sBundle.putInt("index", position);
                        sBundle.putInt("flag", 0);
                        sBundle.putInt("flagFrom", 2);
                        goIntent(ShowDynamicPhotoActivity.class, sBundle);
                    }

                }

            }
        });
    }

    @Override
    public void doCameraSDCardPermission() {
        // Runs once camera and storage permission are held. camera() calls it directly when both
        // are already granted.
        setPaiZhao();

    }

    public void camera() {
        if (hasPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            // 已经获取到权限执行操作
            LogUtil.logDebug(TAG, "CAMERA==1");
            doCameraSDCardPermission();
        } else {
            // Request code 4 asks for camera and storage together.
            requestPermission(4, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void doSDCardPermission() {
        // Runs once storage permission is held and opens the album.
        addselect_image_photo();
    }

    public void doSDPermission() {
        if (hasPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            // 已经获取到权限执行操作
            LogUtil.logDebug(TAG, "WRITE_EXTERNAL_STORAGE==1");
            doSDCardPermission();
        } else {
            // Request code 1 asks for storage only.
            requestPermission(1, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void add_photo() {
        final String[] item = {"拍照", "相册选取"};
        PopDialog.showListDialog(this, "", item, new PopDialog.DialogItemClickListener() {
            @Override
            public void confirm(String item_code) {
                // The chosen label is compared with the item texts: the first starts the camera,
                // the second the album.
                if (item[0].equals(item_code)) {
                    camera();//拍照
                } else if (item[1].equals(item_code)) {
                    doSDPermission();
                }
            }
        });
    }


    //删除图片
    public void onEventMainThread(DelFishBonePhotoEvent event) {
        // EventBus delivers this on the main thread, going by its onEventMainThread name. Only the
        // "DEL" message with a non-negative position is handled.
        if (event.getMsg() != null) {
            if (event.getMsg().equals("DEL")) {
                showToast("移除照片");
                int pos = event.getPos();
                if (pos > -1) {

                    try {
                        // Only photos that already have a server attachment id are recorded for
                        // deletion. Local photos are just dropped from the list.
                        if (dy_list.get(pos).getAttachmentId() != null && !dy_list.get(pos).getAttachmentId().equals("")) {
                            //添加到要删除的附件
                            deleteIdArray.add(dy_list.get(pos).getAttachmentId());
                            strDel = strDel + dy_list.get(pos).getAttachmentId() + "^";
                        }
                        // deleteIds is rebuilt from the whole list each time, so it holds every id
                        // removed so far.
                        deleteIds = deleteIdArray.toArray(new String[deleteIdArray.size()]);
                        // Cuts the trailing "^", so deleteId always lists every recorded id
                        // without a final separator.
                        if (strDel.length() != 0) {
                            String lastChar = strDel.substring(strDel.length() - 1);
                            if (lastChar.equals("^")) {
                                deleteId = strDel.substring(0, strDel.length() - 1);
                            }
                        }
                        if (dy_list != null) {
                            dy_list.remove(pos);
                        }
                        // A new adapter is set instead of refreshing the old one, so the grid
                        // redraws from the changed list.
                        gridViewAdapter = new AddFishBoneGridViewAdapter(AddFishboneDiagramOldActivity.this);
                        gridView.setAdapter(gridViewAdapter);
                        gridViewAdapter.setDy_list(dy_list);

                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    //增加图片的返回事件
    public void onEventMainThread(AddFishBonePhotoEvent event) {
        // Only the "add_sure" message is handled. The event's list replaces dy_list outright.
        if (event.getMsg() != null) {
            if (event.getMsg().equals("add_sure")) {
                dy_list = event.getList();
                LogUtil.logDebug("666", "add_sure");
                // A null list leaves dy_list null. The grid is then not rebuilt, and the null
                // checks in the click handler, addPhoto and startPhotoUpload skip their work.
                if (dy_list != null) {
                    // A new placeholder is appended to the incoming list so the add button is last
                    // again.
                    FishBonePhotoBean dynamicBean = new FishBonePhotoBean();//在最后加一个添加图片的按钮
                    dynamicBean.setAttachmentPath("ADD");
                    dy_list.add(dynamicBean);
                    gridViewAdapter = new AddFishBoneGridViewAdapter(this);
                    gridView.setAdapter(gridViewAdapter);
                    gridViewAdapter.setDy_list(dy_list);
                }
            }
        }
    }

    /**
     * 从图库中选择照片
     */
    public void addselect_image_photo() {
        // Passes the current list, placeholder included, as "list_yu". startActivity is used, not
        // startActivityForResult, so onActivityResult never sees this screen.
        Intent intent = new Intent();
        intent.setClass(this, FirstAlbumActivity.class);
        Bundle bundep = new Bundle();
        bundep.putSerializable("list_yu", (Serializable) dy_list);
        intent.putExtras(bundep);
        startActivity(intent);
    }

    /**
     * Absolute path the camera writes to. It is set in setPaiZhao and read back in
     * onActivityResult.
     */
    private String pic_path;

    //设置拍照
    public void setPaiZhao() {
        if (FileUtils.ExistSDCard()) {
            String sdcardPath = FileUtils.HEALTH_IMAGE_PATH;
            File sdcardDir = new File(sdcardPath);
            if (!sdcardDir.exists()) {
                sdcardDir.mkdirs();
            }
            // Math.random() times 100 cast to int gives 0–99. For example, a getLongTime value X
            // and 42 give the file name "X42.jpg".
            int randomNum = (int) (Math.random() * 100);
            String fileName = "" + FileUtils.getLongTime() + randomNum + ".jpg";
            Intent pZIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            pic_path = sdcardPath + fileName;
            //  把path 转 uri
            Uri photoUri = Uri.fromFile(new File(pic_path));
            pZIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(pZIntent, REQUEST_CAMERA);
        } else {
            showToast("sd卡不可用");
        }
    }

    private String recordTime;

    /**
     * The picker cases reuse type as both the intent extra and the request code: 1 is the method,
     * 2 the effect and 3 the disease. onActivityResult checks the same numbers.
     */
    @OnClick({R.id.beginDate_ll, R.id.disease_ll, R.id.method_ll, R.id.effect_ll, R.id.add_fish_bone_voice_rel, R.id.btn_save})
    public void onClick(View view) {
        Intent intent = null;
        int type = -1;
        switch (view.getId()) {
            case R.id.beginDate_ll:
                // The dialog opens at recordTime, which starts as today and follows every
                // confirmed date.
                DateSelectDialog mSelectDialog = new DateSelectDialog(this, recordTime, false);
                mSelectDialog.show();
                mSelectDialog.setClickListener(new DateSelectDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm(String date) {
                        try {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            // Both dates are parsed from yyyy-MM-dd to midnight, so the comparison
                            // is per day: today is accepted and tomorrow is refused.
                            long beginTime = format.parse(date).getTime();//记录时间
                            long endTime = format.parse(DateUtils.getTodayString()).getTime();//当前时间
                            if (beginTime > endTime) {
                                showToast("日期小于或等于今天");
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        dateTV.setText(date);
                        recordTime = date;
                        mSelectDialog.dismiss();
                    }

                });

                break;
            case R.id.disease_ll:
                intent = new Intent(this, SelectDiseaseActivity.class);
                intent.putExtra("name", disease_name);
                type = 3;
                break;
            case R.id.method_ll:
                intent = new Intent(this, SelectTreatActivity.class);
                intent.putExtra("name", method_name);
                intent.putExtra("title", "治疗方式");
                type = 1;
                break;
            case R.id.effect_ll:
                intent = new Intent(this, SelectTreatActivity.class);
                intent.putExtra("name", effect_name);
                intent.putExtra("title", "治疗效果");
                type = 2;
                break;
            case R.id.add_fish_bone_voice_rel:
                hideSoftKeyboard();
                requestRecordAudioPermission();
                break;
            case R.id.btn_save:
                // Validation checks the names only, in the order disease, method, effect, and
                // stops at the first one missing.
                if (disease_name == null || disease_name.equals("")) {
                    showToast("请选择疾病");
                    return;
                } else if (method_name == null || method_name.equals("")) {
                    showToast("请选择治疗方式");
                    return;
                } else if (effect_name == null || effect_name.equals("")) {
                    showToast("请选择治疗效果");
                    return;
                }

                long diff = 0;
                try {
                    // A negative day count from DateUtils.daysSinceDate is refused. A parse
                    // failure is only logged and saving continues.
                    diff = DateUtils.daysSinceDate(dateTV.getText().toString());
                    if (diff < 0) {
                        showToast("时间应小于或等于今天日期");
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The worker fills this field. startPhotoUpload does not read its argument.
                photoPaths = new ArrayList<String>();
                // Disabled to stop repeat taps. It is enabled again only in the branch of
                // compressAndUploadPhotos where some photos were not counted.
                saveTv.setEnabled(false);


                if ("ADD".equals(typeSourse)) {  //新建保存
                    requestType = "save";
                    startPhotoUpload(photoPaths);

                } else {

                    requestType = "update";
                    startPhotoUpload(photoPaths);
                }

                break;
        }
        //这里要处理页面跳转
        if (intent != null) {
            intent.putExtra("type", type);
            startActivityForResult(intent, type);
        }


    }

    @Override
    public void doRecordAudioPermission() {
        // Runs once record and storage permission are held.
        iflytekVoiceialog();
    }

    public void requestRecordAudioPermission() {
        if (hasPermission(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            // 已经获取到权限执行操作
            LogUtil.logDebug(TAG, "requestRecordAudioPermission==1");
            doRecordAudioPermission();
        } else {
            // Request code 5 asks for the microphone and storage together.
            requestPermission(5, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    public void iflytekVoiceialog() {


        //自定义dialog加载view
        View view = LayoutInflater.from(this).inflate(R.layout.iflytek_voice_dialog_layout, null);
        TextView cancelTv = (TextView) view.findViewById(R.id.iflytek_voice_dialog_cancel_tv);
        TextView confirmTv = (TextView) view.findViewById(R.id.iflytek_voice_dialog_confirm_tv);
        final TextView iflytek_voice_start_tv = (TextView) view.findViewById(R.id.iflytek_voice_start_tv);
        final ImageView startVoiceImage = (ImageView) view.findViewById(R.id.iflytek_voice_start_icon);
        final RelativeLayout record_dialog_log_rel = (RelativeLayout) view.findViewById(R.id.record_dialog_log_rel);


        // The dialog uses a custom layout with a microphone icon, a status text, a volume frame
        // and cancel and confirm buttons.
        alertIflytekViceDialog = new AlertDialog.Builder(this, R.style.dialog)
                .setView(view).create();


        dialog_image = (ImageView) view.findViewById(R.id.record_dialog_log);
        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);

        // 语音听写UI
        mIatDialog = new RecognizerDialog(this, mInitListener);


        // Clearing stored pieces means the next appended text does not repeat an earlier session.
        mIatResults.clear();

        mIatResults.clear();
        // 设置参数
        setParam();


        startVoiceImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success the microphone is hidden and the status and volume frame are shown.
                // On failure the microphone stays visible and the error code is shown.
                ret = mIat.startListening(mRecognizerListener);

                if (ret != ErrorCode.SUCCESS) {
                    startVoiceImage.setVisibility(View.VISIBLE);
                    showToast("听写失败,错误码：" + ret);
                } else {
                    startVoiceImage.setVisibility(View.GONE);
                    iflytek_voice_start_tv.setText("倾听中");
                    record_dialog_log_rel.setVisibility(View.VISIBLE);
                }

            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel and confirm behave the same: stop listening and close. The remark changes
                // only when the recognizer delivers its final result.
                mIat.stopListening();
                alertIflytekViceDialog.dismiss();
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIat.stopListening();
                alertIflytekViceDialog.dismiss();
            }
        });
        // The dialog stays open when the user touches outside it.
        alertIflytekViceDialog.setCanceledOnTouchOutside(false); // 点击对话框外不消失
        alertIflytekViceDialog.show();
        setDialogWindowSize(alertIflytekViceDialog);
    }


    /**
     * 设置对话框 大小
     */
    private void setDialogWindowSize(AlertDialog alertDialog) {
        Window window = alertDialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 65% of the display width. For example, a display 1080 px wide gives
        // (int)(1080 × 0.65) = 702 px.
        lp.width = (int) (display.getWidth() * 0.65);
        window.setAttributes(lp);
    }

    private void update() {
        // Copies the uploaded URLs into imageUrls.
        imageUrls = uploadImageList.toArray(new String[uploadImageList.size()]);
    }

    private void save() {
        // Copies the uploaded URLs into imageUrls and shows the loading indicator unless the
        // activity is finishing.
        imageUrls = uploadImageList.toArray(new String[uploadImageList.size()]);
        if (!isFinishing()) {
            showLoading();
        }
    }

    /******************************* 上传编辑图片 ****************************************/
    private ArrayList<String> photoPaths;

    public void startPhotoUpload(ArrayList<String> f1) {
        // If dy_list is null nothing runs, including the loading indicator.
        if (dy_list != null) {
            showLoading();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The count of handled photos starts at 0.
                    compressAndUploadPhotos(dy_list, 0);
                }
            }).start();

        }
    }

    /**
     * Runs on a worker thread, started from startPhotoUpload. It collects the local photos,
     * compresses and Base64-encodes each one, then goes back to the UI thread to upload them or to
     * save. The caller must have set photoPaths to a fresh list first; onClick does this before
     * every save.
     */
    private void compressAndUploadPhotos(List<FishBonePhotoBean> dy_list1, int j) {
        // One timestamp names every compressed copy from this run.
        Long timestamp = System.currentTimeMillis();
        for (int i = 0; i < dy_list1.size(); i++) {
            String path = dy_list1.get(i).getAttachmentPath();

            if (!path.equals("ADD")) {
                if (path.contains("file://")) {
                    photoPaths.add(path.substring(7, path.length()));
                }
            }
        }
        for (int i = 0; i < photoPaths.size(); i++) {
            compress_path = FileDeleter.getDir();
            // The name is the timestamp, an underscore, the index and the source's suffix from its
            // first dot. For example, timestamp T, index 0 and "/sdcard/a.jpg" give the directory
            // plus "T_0.jpg".
            compress_path.append(timestamp + "_" + i + photoPaths.get(i).substring(photoPaths.get(i).indexOf("."), photoPaths.get(i).length()));
            // The copy is encoded only when compressToJpeg reports success (480 and 800 are the
            // sizes it is given). A photo that fails here does not add to j.
            if (FileDeleter.compressToJpeg(photoPaths.get(i), compress_path.toString(), 480, 800)) {

                // The compressed copy is decoded, saved again through Tools.saveBitmap2file,
                // reduced by Tools.comp and then encoded with Tools.ToBase64.
                Uri uri = Uri.fromFile(new File(compress_path.toString()));
                try {
                    myCaptureFile = Tools.saveBitmap2file(BitmapFactory.decodeStream(getContentResolver().openInputStream(uri)));
                    dataStr = Tools.ToBase64(Tools.comp(myCaptureFile.getPath()));
                    // The extension is the text after the first dot of the compressed path.
                    extension = compress_path.toString().substring(compress_path.toString().indexOf(".") + 1, compress_path.toString().length());
                    // Extensions and Base64 strings are built as comma-joined lists with a trailing
                    // comma. The trailing comma is cut off before upload.
                    extensions += extension.trim() + ",";
                    imgBase64 += dataStr.trim() + ",";
                    j++;
                } catch (Exception e) {
                    // A failed decode still counts toward j. Only photos rejected by
                    // compressToJpeg keep j below photoPaths.size().
                    j += 1;
                    e.printStackTrace();
                }
            }
        }
        // With no local photos, nothing is uploaded and save or update runs on the UI thread with
        // the URLs already in uploadImageList.
        if (photoPaths != null && photoPaths.size() > 0) {
            // The upload happens only when every collected photo was counted. Otherwise nothing is
            // sent, the loading indicator is hidden and the save button is enabled again.
            if (j == photoPaths.size()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        uploadImages(extensions.substring(0, extensions.length() - 1), imgBase64.substring(0, imgBase64.length() - 1));
                    }
                });

            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        saveTv.setEnabled(true);
                    }
                });
            }
        } else {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (requestType.equals("save")) {
                        save();
                    } else {
                        update();
                    }
                }
            });

        }
    }

    File myCaptureFile = null;
    /**
     * Comma-joined Base64 strings and extensions. They start empty, and the worker only appends to
     * them.
     */
    String imgBase64 = "";
    String extensions = "";
    String extension;
    String dataStr = "";

    /**
     * Replaced for each photo with a new builder from FileDeleter.getDir.
     */
    StringBuffer compress_path;

    //上传图片
    private void uploadImages(String extensions, String base64s) {


        LogUtil.logErrorWithCaller("-----dataStr", extensions + "===" + base64s);
        // Both lists are comma-separated in the same order, so the nth extension belongs to the
        // nth image.
        ZxxRequests.uploadBase64(base64s, extensions, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                dismissLoading();
                LogUtil.logErrorWithCaller("------onResponse", response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String message = jsonObject.optString("mes");
                    // A result of "200" is success. Otherwise the "mes" text is shown.
                    if (jsonObject.optString("result").equals("200")) {
                        JSONArray array = jsonObject.optJSONArray("model");
                        // The "model" strings replace any URLs from an earlier upload.
                        uploadImageList.clear();
                        for (int i = 0; i < array.length(); i++) {
                            uploadImageList.add((String) array.get(i));
                        }

                        // requestType from onClick chooses the follow-up and the toast.
                        if (requestType.equals("save")) {
                            save();
                            showToast("保存成功");
                        } else {
                            update();
                            showToast("更新成功");
                        }


                    } else {
                        showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the indicator is hidden and a no-network message is shown.
                dismissLoading();
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On success the photo at pic_path is added. On cancel nothing happens. Any other result
        // is only logged.
        if (requestCode == REQUEST_CAMERA) {
            // Cancelling does nothing.
            if (resultCode == RESULT_OK) {
                String imgPath = "file://" + pic_path;
                addPhoto(imgPath);
            } else if (resultCode == RESULT_CANCELED) {

            } else {
                LogUtil.logDebug(TAG, "拍照失败");
            }
        }
        // Picker screens must return data with "name" and "id" extras. A result without data is
        // ignored.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1) {
                method_name = data.getStringExtra("name");
                method_id = data.getStringExtra("id");
                methodTV.setText(method_name);
            }
            if (requestCode == 2) {
                effect_name = data.getStringExtra("name");
                effect_id = data.getStringExtra("id");
                effectTV.setText(effect_name);
            }
            if (requestCode == 3) {
                disease_name = data.getStringExtra("name");
                disease_id = data.getStringExtra("id");
                diseaseTV.setText(disease_name);
            }
        }

    }

    /**
     * 删除疾病鱼骨图
     */
    public void showDeleteDialog() {
        // Deletion runs only after the user confirms. Cancelling just closes the dialog.
        final SimpleSelectDialog dialog = new SimpleSelectDialog(this, "确认删除吗?", "确定", "取消");
        dialog.show();
        dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                deleteFishBoneDiagram();
                dialog.dismiss();
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
    }

    private void deleteFishBoneDiagram() {
        showLoading();
        // Sends the temporary user id from spt together with historyId.
        ZxxRequests.deleteFishboneDiagram(spt.getTempUserId(), historyId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                dismissLoading();
                try {
                    JSONObject jo = new JSONObject(response.toString());
                    // getString throws when "result" is missing. The JSONException is caught and
                    // logged, and no toast is shown.
                    String result = jo.getString("result");
                    if (result.equals("200")) {
                        Intent intent = new Intent();
                        // On success the starting activity receives RESULT_OK and this screen
                        // closes.
                        setResult(RESULT_OK, intent);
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
                showToast(getResources().getString(R.string.no_network));
            }
        });
    }

    public void addPhoto(String url) {
        // Duplicates are detected by exact path match, so the same file cannot be added twice.
        if (!isNewPhoto(url)) {
            showToast("照片已经存在了");
            return;
        }
        FishBonePhotoBean bean = new FishBonePhotoBean();
        bean.setAttachmentPath(url);
        if (dy_list != null) {
            int num = dy_list.size();
            // The last entry, the placeholder, is removed so the new photo goes before it. For
            // example, [p1, ADD] becomes [p1, new, ADD]. The eight-photo limit is checked only in
            // the grid's click handler.
            if (num > 0) {
                dy_list.remove(num - 1);
            }
            dy_list.add(bean);
            FishBonePhotoBean dynamicBean = new FishBonePhotoBean();//在最后加一个添加图片的按钮
            dynamicBean.setAttachmentPath("ADD");
            dy_list.add(dynamicBean);

            gridViewAdapter = new AddFishBoneGridViewAdapter(this);
            gridView.setAdapter(gridViewAdapter);
            gridViewAdapter.setDy_list(dy_list);
        }
    }

    public boolean isNewPhoto(String path) {
        if (dy_list != null && dy_list.size() != 0) {
            int size = dy_list.size();
            for (int i = 0; i < size; i++) {
                if (dy_list.get(i).getAttachmentPath().equals(path)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so no further events reach this activity.
        EventBus.getDefault().unregister(this);

    }

    //时间控件
    public static void showDataPick(Context context, final TextView changeView) {
        // Static helper that opens a DatePickerDialog at the date written in changeView, or at now
        // when the view is empty. Text that fails to parse is logged and now is used.
        Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);
        final DateFormat df = new SimpleDateFormat("yyyy-MM-dd");//此日期用于显示在EditText
        if (!changeView.getText().toString().equals("")) {
            try {
                dateAndTime.setTime(df.parse(changeView.getText().toString()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's zero-based month goes straight into Calendar, which also counts
                // months from zero.
                dateAndTime.set(year, monthOfYear, dayOfMonth);
                changeView.setText(df.format(dateAndTime.getTime()));
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                // The same yyyy-MM-dd text is stored both as the view's text and as its tag.
                changeView.setTag(df.format(dateAndTime.getTime()));
            }
        }, dateAndTime.get(Calendar.YEAR), dateAndTime.get(Calendar.MONTH), dateAndTime.get(Calendar.DAY_OF_MONTH)).show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Add and edit modes report different analytics page names.
        if ("ADD".equals(typeSourse)) {
            MobclickAgent.onPageStart("添加鱼骨图病历");
        } else {
            MobclickAgent.onPageStart("修改鱼骨图病历");
        }
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name here must match the one started in onResume, so the mode test is repeated.
        if ("ADD".equals(typeSourse)) {
            MobclickAgent.onPageEnd("添加鱼骨图病历");
        } else {
            MobclickAgent.onPageEnd("修改鱼骨图病历");
        }
        MobclickAgent.onPause(this);
    }
}
