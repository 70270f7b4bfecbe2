/*
 * Loads one check item by the id passed in the intent, shows its title, and lets the user collect
 * photos from the camera or the album into dy_list, shown in a grid. Confirming the date dialog
 * starts a worker thread that compresses each local photo and sends it through ossService, setting
 * uploadCount to the number of files first. Each finished or failed upload, and each failed
 * compression, lowers uploadCount by one; when it reaches zero, saveCheckWriteDetails posts the
 * text, date and uploaded keys, may send a group chat message, and closes the screen. Photo
 * additions and removals made on other screens arrive as EventBus events, so registration in
 * onCreate and unregistration in onDestroy must stay paired.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.ContentResolver;
import com.taldedex.zxx.api.ApiRequests;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.yjx.chat.message.CheckFpMessage;
import com.taldedex.zxx.http.Constant;
import com.taldedex.zxx.http.YjxHttpRequestUtil;
import com.taldedex.zxx.http.aliyunupload.OssService;
import com.taldedex.zxx.http.aliyunupload.OssCredentialProvider;
import com.taldedex.zxx.http.aliyunupload.UploadDisplayer;
import com.taldedex.zxx.utils.DateUtils;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.FileUtils;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.FileDeleter;
import com.taldedex.zxx.view.CustomDialog;
import com.taldedex.zxx.view.MyGridView;
import com.taldedex.zxx.view.PopDialog;
import com.taldedex.zxx.yjx.adapter.AssayCheckDoubleEightPhotoGridViewAdapter;
import com.taldedex.zxx.yjx.entity.CheckWriteDetailsDataBean;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;
import com.taldedex.zxx.yjx.eventbus.AddFishBonePhotoEvent;
import com.taldedex.zxx.yjx.eventbus.DelFishBonePhotoEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshPatientHomeDataEvent;
import com.taldedex.zxx.yjx.widget.compresshelper.CompressHelper;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen fields such as main_title, up_info, main_right_layout and spt, and helpers such as
 * showToast and showLoading, are inherited from BaseActivity.
 */
public class CheckWriteActivity extends BaseActivity {
    @BindView(R.id.check_add_details_name_txt)
    TextView mCheckNameTxt;
    @BindView(R.id.check_upload_img_btn)
    Button mImageBtn;
    @BindView(R.id.check_add_image_gridview)
    MyGridView mCheckPhotoGridView;
    @BindView(R.id.check_add_edt)
    EditText mCheckEdt;
    private AssayCheckDoubleEightPhotoGridViewAdapter assayCheckPhotoAdapter;
    private List<FishBonePhotoBean> dy_list = new ArrayList<>();
    private CustomDialog.Builder builder;
    /**
     * Check item id from the launching intent. It is also overwritten by onNewIntent, and it is
     * sent with the save request.
     */
    private String id;
    /**
     * Starts as today's date and is replaced by whatever date the user picks in the confirm
     * dialog.
     */
    private String recordTime;
    private String TAG = "CheckWriteActivity==";
    private String fpName;
    private String targetId;
    private String memberId;
    private String type;
    /**
     * Uploads still outstanding in the current batch. The save request fires exactly when this
     * drops to zero.
     */
    private int uploadCount;
    private ArrayList<HashMap<String, String>> fileList;
    private String[] imageUrls = {};
    /**
     * OSS keys of the uploads that succeeded in this batch. Only these are saved with the record,
     * and the list is cleared on every confirm.
     */
    ArrayList<String> uploadImageList = new ArrayList<>();
    /**
     * Maps each OSS key to its compressed copy so the copy can be deleted once that key's upload
     * ends.
     */
    HashMap<String, String> tempPathMap = new HashMap<>();    // 压缩后的临时图片路径

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_details_layout);
        ButterKnife.bind(this);
        // Needed before any DelFishBonePhotoEvent or AddFishBonePhotoEvent can reach the
        // onEventMainThread handlers below.
        EventBus.getDefault().register(this);
        initView();
        // Must run before the user can confirm, because compressAndUpload calls ossService
        // directly.
        initOssService();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only id is refreshed here; type, targetId and the loaded title keep their values from
        // the first launch, and nothing is reloaded.
        id = intent.getStringExtra("id");
    }

    private void initView() {
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        targetId = getIntent().getStringExtra("targetId");
        main_title.setText("检查填写详情页");
        up_info.setText("完成");
        showView(up_info);
        showView(main_left_icon);
        // Used as the record date if the user confirms without picking another date.
        recordTime = DateUtils.getTodayString();
        main_right_layout.setEnabled(true);
        // The "完成" button does not save directly; it opens the date dialog, whose confirm button
        // starts compression and upload.
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAlertDialog();
            }
        });
        mImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gates opening the camera/album chooser on how many photos dy_list already holds.
                if(dy_list.size() <= 12){
                    add_photo();
                }else{
                    showToast("只能选择12张图片");
                }
            }
        });
        initGridView();
        getCheckItemById();
    }

    /**
     * Fetches the check item and, on status "200", keeps its user id in memberId and shows its
     * title. memberId must be loaded before saving, because both the save request and the chat
     * message send it. Other statuses show the server's msg, and network errors show a retry
     * toast.
     */
    private void getCheckItemById() {
        showLoading();
        YjxHttpRequestUtil.getCheckItemById(id, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject s) {
                LogUtil.logDebug(TAG, s.toString());
                try {
                    // Re-parses the response text into a fresh JSONObject before reading the
                    // status and data fields.
                    JSONObject obj = new JSONObject(s.toString());
                    String status = obj.getString("status");
                    if (status.equals("200")) {
                        dismissLoading();
                        JSONObject response = obj.getJSONObject("data");
                        CheckWriteDetailsDataBean detailsDataBean = JsonUtil.fromJson(response.toString(), CheckWriteDetailsDataBean.class);
                        if (detailsDataBean != null) {
                            memberId = detailsDataBean.getUserId();  // 用户Id
                            fpName = detailsDataBean.getqTitle();
                            // Falls back to a generic title when the item has no title text.
                            if(!TextUtils.isEmpty(fpName)) mCheckNameTxt.setText(fpName);
                            else mCheckNameTxt.setText("检查填写");
                        } else {
                            showToast("数据获取失败,请重试");
                        }
                    } else {
                        dismissLoading();
                        String msg = obj.getString("msg");
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            showToast("暂无数据");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissLoading();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoading();
                showToast("获数据获取失败,请重试");
            }
        });
    }

    /**
     * Turns the succeeded OSS keys into an array and posts them with memberId, id, recordTime and
     * the trimmed note. dismissLoading here closes the loading dialog opened in compressAndUpload.
     * On status "200" it reads data.testNo for the chat message, broadcasts a refresh, returns
     * RESULT_OK and finishes. Otherwise the activity stays open, so the user can confirm again.
     */
    private void saveCheckWriteDetails(){
        imageUrls = uploadImageList.toArray(new String[uploadImageList.size()]);
        ApiRequests.updateRecordWithImages(memberId, id, recordTime, mCheckEdt.getText().toString().trim(), imageUrls,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject result) {
                        LogUtil.logDebug(TAG, result.toString());
                        dismissLoading();
                        try {
                            JSONObject obj = new JSONObject(result.toString());
                            String status = obj.getString("status");
                            if (status.equals("200")) {
                                JSONObject data = obj.getJSONObject("data");
                                String testNo = data.getString("testNo");
                                // The chat message is only sent when the screen was opened with a
                                // group target id.
                                if(!TextUtils.isEmpty(targetId)){
                                    // 发送检查自定义消息
                                    if(uploadImageList.size() > 0){
                                        // The first successfully uploaded key becomes the message
                                        // image. If nothing uploaded, the message is sent with an
                                        // empty image string.
                                        String urlStr =  "https://files.example/" + uploadImageList.get(0);
                                        sendCheckMessage(testNo, fpName, urlStr, "1");
                                    }else{
                                        sendCheckMessage(testNo, fpName, "", "1");
                                    }
                                }
                                // Other screens listening for RefreshPatientHomeDataEvent reload.
                                // The empty result intent only signals RESULT_OK to the caller.
                                EventBus.getDefault().post(new RefreshPatientHomeDataEvent("refresh"));
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                showToast("保存成功");
                                finish();
                            } else {
                                String msg = obj.getString("msg");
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
                    public void onErrorResponse(VolleyError volleyError) {
                        dismissLoading();
                        showToast("暂无数据");
                    }
                });
    }

    //检查填写类型消息（typeCode->1）
    private void sendCheckMessage(String testNo, String fpName, String imgUrl, String typeCode) {
        // Builds the custom check message from testNo, memberId, the title and the current note
        // text, and addresses it to the GROUP conversation identified by targetId.
        CheckFpMessage content = CheckFpMessage.obtain(testNo, memberId, fpName, mCheckEdt.getText().toString().trim(), imgUrl, typeCode);
        io.rong.imlib.model.Message myMessage = io.rong.imlib.model.Message.obtain(targetId, Conversation.ConversationType.GROUP, content);
        // The send callbacks only log, so a failed message does not affect the already-saved
        // record or the finished screen.
        RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                LogUtil.logDebug(TAG, "onAttached===");
            }

            @Override
            public void onSuccess(Message message) {
                LogUtil.logDebug(TAG, "onSuccess===");
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                LogUtil.logDebug(TAG, "onError===");
            }
        });
    }

    //----------- 上传阿里OSS图片 ---------------
    private OssService ossService;
    private static final String endpoint = "https://files.example";
    private UploadDisplayer displayer;
    private static final String bucket = "taldedex";

    /**
     * Builds an OSS client whose credentials come from the STS server URL and the current user id.
     * It uses 15-second connect and socket timeouts, at most 5 concurrent requests and 2 retries
     * after a failure, and wraps the client with the bucket and displayer into an OssService.
     */
    public OssService createOssService(String endpoint, String bucket, UploadDisplayer display) {
        final String STSSERVER_URL = Constant.STSSERVER_URL;
        OssCredentialProvider credentialProvider = new OssCredentialProvider(STSSERVER_URL, spt.getUserId());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSClient client = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        return new OssService(client, bucket, display);
    }

    /**
     * Hands the layout's image, progress bar and info text views to UploadDisplayer, so upload
     * progress is shown in them.
     */
    public void initOssService() {
        ImageView iv_photo = (ImageView) findViewById(R.id.check_imageView);
        ProgressBar pb = (ProgressBar) findViewById(R.id.check_bar);
        TextView tv_info = (TextView) findViewById(R.id.check_output_info);

        displayer = new UploadDisplayer(iv_photo, pb, tv_info, this);
        ossService = createOssService(endpoint, bucket, displayer);
    }

    // 上传统计
    public void uploadSucessCount(String path) {
        // Success path for one key: it records the key for saving and deletes its compressed copy.
        // For example, with 3 files the counter goes 3 → 2 → 1 → 0, and only the last call
        // triggers the save.
        uploadCount--;
        uploadImageList.add(path);
        String tempPath = tempPathMap.get(path);
        // 上传结束后删除压缩生成的临时文件
        FileDeleter.deleteFile(new File(tempPath));
        if (uploadCount == 0) {
            saveCheckWriteDetails();
        }
    }

    /**
     * Same countdown as the success path, but the key is not added, so the record is saved without
     * that image instead of waiting for it.
     */
    public void uploadFailureCount(String path) {
        uploadCount--;
        String tempPath = tempPathMap.get(path);
        // 上传结束后删除压缩生成的临时文件
        FileDeleter.deleteFile(new File(tempPath));
        if (uploadCount == 0) {
            saveCheckWriteDetails();
        }
    }

    // 获取本地相册添加图片String路径(在子线程中调用)
    public void compressAndUpload(ArrayList<HashMap<String, String>> fileList) {
        // One timestamp is shared by the whole batch, so keys differ only by index. For example,
        // the photo at i = 2 gets "check/<tempUserId>/<time>_2.jpg".
        Long longTime = System.currentTimeMillis();
        if (dy_list != null) {
            int size = dy_list.size();
            for (int i = 0; i < size; i++) {
                String imagePath = dy_list.get(i).getAttachmentPath();
                HashMap<String, String> map = new HashMap<>();
                if (!imagePath.equals("ADD") && imagePath.indexOf("file://") != -1) {
                    map.put("check/" + spt.getTempUserId() + "/" + longTime + "_" + i + ".jpg", imagePath.substring(7, imagePath.length()));
                    fileList.add(map);
                }
            }
            LogUtil.logDebug(TAG, "本地添加的图片String个数===" + fileList.size());
            // Set to the full total before any upload starts, so the callbacks count down from the
            // right number.
            uploadCount = fileList.size();
            // With no local photos, nothing is saved and no loading dialog appears; the user only
            // gets a toast.
            if (fileList.size() == 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("请添加图片");
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This method runs on a worker thread, so UI work such as this dialog has
                        // to be posted to the main thread.
                        showLoadingOutsideUncancelable();  // 显示加载框
                    }
                });
                if (fileList != null && fileList.size() > 0) {
                    for (int j = 0; j < fileList.size(); j++) {
                        for (Map.Entry<String, String> entry : fileList.get(j).entrySet()) {
                            // desPath must match the file the compressor writes, which is the same
                            // directory plus randomStr plus ".jpg". Otherwise the upload and the
                            // deletion would point at a missing file.
                            String randomStr = System.currentTimeMillis() + "_" + j;
                            String desPath = FileUtils.getImageDir() + randomStr + ".jpg";
                            // Compression returns a success flag synchronously, which is why the
                            // whole method runs off the main thread.
                            boolean ret = new CompressHelper.Builder(CheckWriteActivity.this)
                                    .setQuality(96)    // 压缩图片质量
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)  // 压缩为jpg格式
                                    .setFileName(randomStr)
                                    .setDestinationDirectoryPath(FileUtils.getImageDir())
                                    .build()
                                    .compressToFileFlag(entry.getValue());
                            if (ret) {
                                LogUtil.logDebug(TAG, "压缩成功---entry.getKey()===" + entry.getKey());
                                // The temp path is stored before the asynchronous upload starts,
                                // so the completion callback can always find it.
                                tempPathMap.put(entry.getKey(), desPath);
                                ossService.asyncPutImage(entry.getKey(), desPath);
                            } else {
                                LogUtil.logDebug(TAG, "压缩失败---entry.getKey()===" + entry.getKey());
                                // A failed compression counts as finished. If it is the last
                                // pending item, the save still happens with whatever uploaded.
                                uploadCount--;
                                FileDeleter.deleteFile(new File(desPath));
                                if (uploadCount == 0) {
                                    saveCheckWriteDetails();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Tapping a grid cell opens ShowDynamicPhotoActivity with the whole photo list and the tapped
     * position.
     */
    private void initGridView() {
        assayCheckPhotoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(this);
        mCheckPhotoGridView.setHorizontalSpacing(DensityUtils.dip2px(this, 16));
        mCheckPhotoGridView.setAdapter(assayCheckPhotoAdapter);
        mCheckPhotoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("show_list", (Serializable) dy_list);
                bundle.putInt("index", position);
                bundle.putInt("flag", 0);
                bundle.putInt("flagFrom", 3);
                goIntent(ShowDynamicPhotoActivity.class, bundle);
            }
        });
    }

    /**
     * The chooser compares the selected label with items: the first goes to the camera flow, the
     * second to the album permission check.
     */
    private void add_photo() {
        final String[] items = {"拍照", "相册选取"};
        PopDialog.showListDialog(this, "", items, new PopDialog.DialogItemClickListener() {
            @Override
            public void confirm(String select) {
                if (items[0].equals(select)) {
                    camera();
                } else if (items[1].equals(select)) {
                    doSDPermission();
                }
            }
        });
    }

    @Override
    public void doCameraSDCardPermission() {
        setPaiZhao();
    }

    /**
     * The camera needs both camera and storage permission. Without them, it requests both, and the
     * photo is taken only through doCameraSDCardPermission.
     */
    public void camera() {
        if (hasPermission(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
            LogUtil.logDebug(TAG, "CAMERA==1");
            doCameraSDCardPermission();
        } else {
            requestPermission(4, "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    @Override
    public void doSDCardPermission() {
        addselect_image_photo();
    }

    /**
     * The album only needs storage permission. Once it is granted, doSDCardPermission opens the
     * album.
     */
    public void doSDPermission() {
        if (hasPermission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
            LogUtil.logDebug(TAG, "WRITE_EXTERNAL_STORAGE==1");
            doSDCardPermission();
        } else {
            requestPermission(1, "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    // ---------------------------------------相册---------------------------------------

    // 添加照片
    private void addselect_image_photo() {
        // The album is started without requesting a result, so the chosen photos come back only
        // through the AddFishBonePhotoEvent handler.
        Intent intent = new Intent();
        intent.setClass(this, FirstAlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list_yu", (Serializable) dy_list);
        bundle.putBoolean("addFlag", false);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Request code whose result onActivityResult handles as an album pick, reading its content
     * URI.
     */
    public static final int REQUEST_PHOTO = 200;
    private String pic_path;

    /**
     * Saves the camera output to a file named with the current time plus a random number from 0 to
     * 99. The path is kept in pic_path because the camera result does not return it.
     */
    public void setPaiZhao() {
        if (FileUtils.ExistSDCard()) {
            String sdCardDir = FileUtils.HEALTH_IMAGE_PATH;
            File mediaStorageDir = new File(sdCardDir);
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            int random = (int) (Math.random() * 100);
            StringBuffer sb = new StringBuffer().append(FileUtils.getLongTime()).append(random).append(".jpg");//拍照后保存的图片名称
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//设置拍照
            pic_path = sdCardDir + sb;        //照片路径
            Uri uri = Uri.fromFile(new File(pic_path)); //将路径转换成uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);//将uri加入到intent中
            // REQUEST_CAMERA ties the result back to pic_path in onActivityResult.
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            showToast("sd卡不可用");
        }
    }

    private static final int REQUEST_CAMERA = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            switch (resultCode) {
                case RESULT_OK:  // -1
                    addPhoto("file://" + pic_path);
                    break;
                case RESULT_CANCELED:  // 0
                    break;
                default:
                    LogUtil.logDebug(TAG, "拍照失败");
                    break;
            }
        } else if (requestCode == REQUEST_PHOTO) {
            if (resultCode == RESULT_OK) {
                LogUtil.logDebug(TAG, "onActivityResult:相册 " + data.getData().toString());
                ContentResolver contentResolver = getContentResolver();
                // The album result is first normalised to a content URI, and the file system path
                // is then read from the media store.
                Uri resultUri = resolveImageUri(data);
                String imageaddress = getFilePath(resultUri, contentResolver);
                addPhoto("file://" + imageaddress);
            }
        }
    }

    /**
     * For a file-scheme image URI, it looks up the media-store _ID whose DATA column equals the
     * decoded path and returns the content URI built from that id. If no row matches, so the id
     * stays 0, or the URI is not a file image, the original URI is returned.
     */
    public Uri resolveImageUri(android.content.Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        if (uri.getScheme().equals("file") && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                int dataIdx = 0;
                cur.moveToFirst();
                // If several rows match, the id from the last row is the one kept.
                while (!cur.isAfterLast()) {
                    dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    index = cur.getInt(dataIdx);
                    cur.moveToNext();
                }
                if (index == 0) {
                } else {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    if (null != u) {
                        uri = u;
                    }
                }
            }
        }
        return uri;
    }

    /**
     * Rejects exact duplicate paths with a toast. Otherwise it appends the photo and rebinds the
     * grid with a fresh adapter holding the whole list.
     */
    public void addPhoto(String path) {
        if (!isNewPhoto(path)) {
            showToast("照片已经存在了");
        } else {
            FishBonePhotoBean bean = new FishBonePhotoBean();
            bean.setAttachmentPath(path);
            if (dy_list != null) {
                dy_list.add(bean);
                ArrayList<String> temp = new ArrayList<>();
                for (FishBonePhotoBean beans : dy_list) {
                    if (!temp.contains(beans.getAttachmentPath())) {
                        temp.add(beans.getAttachmentPath());
                    }
                }
                assayCheckPhotoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(this);
                mCheckPhotoGridView.setAdapter(assayCheckPhotoAdapter);
                assayCheckPhotoAdapter.setList(dy_list);
            }
        }
    }

    /**
     * The comparison is an exact string match, so the same file reached through different path
     * forms counts as new.
     */
    public boolean isNewPhoto(String path) {
        if (dy_list == null || dy_list.size() == 0) {
            return true;
        }
        int size = dy_list.size();
        for (int i = 0; i < size; i++) {
            if (dy_list.get(i).getAttachmentPath().equals(path)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the DATA column for the URI. It returns an empty string for null arguments, no
     * matching row or any query error, and always closes the cursor.
     */
    public String getFilePath(Uri uri, ContentResolver resolver) {
        if (uri == null || resolver == null) {
            return "";
        }
        String[] projection = new String[]{
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA
        };
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, projection, null, null, null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(projection[1]);
                return cursor.getString(columnIndex);
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return "";
    }

    // ---------------------------------------相册---------------------------------------

    public void showAlertDialog() {
        builder = new CustomDialog.Builder(this);
        builder.setTitle("填写时间");
        //设置确定按钮
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A fresh list and a cleared success list on each confirm keep keys from an
                // earlier attempt out of this save.
                fileList = new ArrayList<HashMap<String, String>>();
                uploadImageList.clear();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        compressAndUpload(fileList);
                    }
                }).start();
                dialog.dismiss();
            }
        });
        //设置取消按钮
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setDateTextView(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), new CustomDialog.Builder.OnSelectDateLinstener() {
            @Override
            public void onClickDate(String date) {
                recordTime = date;
            }
        });
        builder.create().show();
    }

    // 图片删除
    public void onEventMainThread(DelFishBonePhotoEvent event) {
        if (event.getMsg() != null && event.getMsg().equals("DEL")) {
            showToast("移除照片");
            int pos = event.getPos();
            if (pos > -1) {
                try {
                    if (dy_list != null) {
                        dy_list.remove(pos);
                    }
                    ArrayList<String> temp = new ArrayList<>();
                    for (FishBonePhotoBean beans : dy_list) {
                        if (!temp.contains(beans.getAttachmentPath())) {
                            temp.add(beans.getAttachmentPath());
                        }
                    }
                    assayCheckPhotoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(this);
                    mCheckPhotoGridView.setAdapter(assayCheckPhotoAdapter);
                    assayCheckPhotoAdapter.setList(dy_list);
                } catch (Exception e) {
                }
            }
        }
    }

    // 图片添加
    public void onEventMainThread(AddFishBonePhotoEvent event) {
        if (event.getMsg() != null && event.getMsg().equals("add_sure")) {
            // The event's list replaces dy_list, and the grid is rebuilt from it when it is
            // non-null.
            dy_list = event.getList();
            LogUtil.logDebug("666", "add_sure");
            if (dy_list != null) {
                assayCheckPhotoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(this);
                mCheckPhotoGridView.setAdapter(assayCheckPhotoAdapter);
                assayCheckPhotoAdapter.setList(dy_list);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking is paired with the onPageEnd and onPause calls in onPause.
        MobclickAgent.onPageStart("检查填写详情界面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("检查填写详情界面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the destroyed activity no longer receives photo
        // events.
        EventBus.getDefault().unregister(this);
    }
}
