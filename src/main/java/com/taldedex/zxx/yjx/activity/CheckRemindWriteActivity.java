/*
 * A screen for filling in one check record. The user picks a check date no later than today, types
 * a description, attaches photos from the camera or an album, and saves. On save, new local photos
 * are compressed with Luban and each compressed file is put to OSS under a generated key; once
 * every photo has failed or finished, submitCheck sends the date, the text and the collected keys
 * to the server. The fields pendingUploadCount, uploadedUrls and pendingLocalPaths link the
 * compression callbacks, the two upload outcome methods and submitCheck. isSaving blocks a second
 * save until a failure clears it or the screen closes.
 */
package com.taldedex.zxx.yjx.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.FileDeleter;
import com.taldedex.zxx.utils.FileUtils;
import com.taldedex.zxx.utils.JsonUtil;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.DateSelectDialog;
import com.taldedex.zxx.view.MyGridView;
import com.taldedex.zxx.view.PopDialog;
import com.taldedex.zxx.yjx.adapter.AssayCheckDoubleEightPhotoGridViewAdapter;
import com.taldedex.zxx.yjx.entity.CheckWriteDetailsDataBean;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;
import com.taldedex.zxx.yjx.eventbus.AddFishBonePhotoEvent;
import com.taldedex.zxx.yjx.eventbus.DelFishBonePhotoEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshPatientHomeDataEvent;
import com.taldedex.zxx.yjx.widget.luban.Luban;
import com.taldedex.zxx.yjx.widget.luban.OnNewCompressListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckRemindWriteActivity extends BaseActivity {
    private ArrayList<HashMap<String, String>> pendingItems;
    /**
     * Number of compression or upload outcomes still awaited in the current save. It starts at the
     * count of local images, and the compression error path and both upload outcome methods each
     * subtract one; whichever brings it to zero calls submitCheck. Example: with three images
     * where one fails to compress and two upload, it goes 3, 2, 1, 0, and the last outcome
     * submits.
     */
    private int pendingUploadCount;

    @BindView(R.id.check_add_details_name_txt)
    TextView mCheckNameTxt;
    /**
     * Comes from the "id" extra. It is used to load the record and is sent again on save;
     * onNewIntent can replace it.
     */
    private String checkId;
    private String checkType;
    private String targetId;
    /**
     * Filled by loadCheckDetail from the server record and passed to updateRecordWithImages; until
     * that load succeeds it is still null.
     */
    private String userId;
    @BindView(R.id.check_add_edt)
    EditText mCheckEdt;

    @BindView(R.id.check_double_eight_select_date_layout)
    LinearLayout mCheckDateLayout;
    @BindView(R.id.check_double_eight_select_date_txt)
    TextView mCheckDateTxt;
    /**
     * Holds the empty string until a date is confirmed in the picker; the save click refuses to
     * start while it is empty.
     */
    private String checkDate;
    private AssayCheckDoubleEightPhotoGridViewAdapter photoAdapter;
    @BindView(R.id.check_add_image_gridview)
    MyGridView mCheckPhotoGridView;
    @BindView(R.id.check_upload_img_btn)
    Button mImageBtn;
    private List<FishBonePhotoBean> photoList = new ArrayList<>();
    private UploadDisplayer uploadDisplayer;
    private OssService ossService;

    private String logTag = "CheckRemindWriteActivity==";

    /**
     * Snapshot of uploadedUrls taken right before the save request; when no upload succeeded it is
     * an empty array.
     */
    private String[] imageUrlArray = new String[0];
    private String checkTitle;

    /**
     * OSS keys of uploads that succeeded, in the order their success callbacks ran. It is cleared
     * at the start of each save, so a retry does not resend keys from a failed attempt.
     */
    ArrayList<String> uploadedUrls = new ArrayList<>();
    /**
     * Set by the save click before any compression starts and cleared only on a failed save
     * request; while it is true, both the save and date clicks are refused.
     */
    private boolean isSaving = false;

    // OSS 上传路径 -> 本地压缩文件路径
    HashMap<String, String> pendingLocalPaths = new HashMap<>();

    /**
     * Absolute file path handed to the camera app as its output. It is read back when request 100
     * returns, so it must stay set between openCamera and onActivityResult.
     */
    private String cameraImagePath;

    /**
     * The chosen label is matched against the same array that built the dialog: the first entry
     * goes through the camera permission path and the second through the album permission path.
     */
    private void showPhotoSourceDialog() {
        String[] items = {"拍照", "相册选取"};
        PopDialog.showListDialog(this, "", items, new PopDialog.DialogItemClickListener() {
            @Override
            public void confirm(String result) {
                if (items[0].equals(result)) {
                    takePhotoWithPermission();
                } else if (items[1].equals(result)) {
                    pickAlbumWithPermission();
                }
            }
        });
    }

    /**
     * Loads the record for checkId, keeps its userId for the later save and shows its title,
     * falling back to a fixed title when the title is empty. Both the success and error paths
     * dismiss the loading view.
     */
    private void loadCheckDetail() {
        showLoading();
        ApiRequests.getOldExamineRecord(checkId, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtil.logDebug(logTag, jsonObject.toString());
                try {

                    JSONObject response = new JSONObject(jsonObject.toString());
                    String status = response.getString("status");
                    // status is read as a string, so a numeric 200 in the JSON still compares
                    // equal after getString converts it.
                    if (status.equals("200")) {
                        dismissLoading();
                        JSONObject object = response.getJSONObject("data");
                        CheckWriteDetailsDataBean checkWriteDetailsDataBean = JsonUtil.fromJson(object.toString(), CheckWriteDetailsDataBean.class);
                        if (checkWriteDetailsDataBean != null) {
                            userId = checkWriteDetailsDataBean.getUserId();
                            checkTitle = checkWriteDetailsDataBean.getqTitle();
                            if (!TextUtils.isEmpty(checkTitle)) {
                                mCheckNameTxt.setText(checkTitle);
                            } else {
                                mCheckNameTxt.setText("检查填写");
                            }

                        } else {
                            showToast("数据获取失败,请重试");
                        }
                    } else {
                        dismissLoading();
                        String msg = response.getString("msg");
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
     * Builds the photo grid. Tapping a cell opens the photo viewer with the whole current
     * photoList and the tapped position as the starting index.
     */
    private void initPhotoGrid() {
        photoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(this);
        mCheckPhotoGridView.setHorizontalSpacing(DensityUtils.dip2px(this, 16.0F));
        mCheckPhotoGridView.setAdapter(photoAdapter);
        mCheckPhotoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("show_list", (Serializable) photoList);
                bundle.putInt("index", i);
                bundle.putInt("flag", 0);
                bundle.putInt("flagFrom", 3);
                goIntent(ShowDynamicPhotoActivity.class, bundle);
            }
        });
    }

    /**
     * Sends the date, the trimmed description and every uploaded OSS key in the order the uploads
     * finished. On success the home screen is refreshed through EventBus, RESULT_OK is set
     * and the activity closes. On any failure isSaving is cleared so the save can be retried.
     */
    private void submitCheck() {
        showLoading(false);
        imageUrlArray = uploadedUrls.toArray(new String[uploadedUrls.size()]);
        ApiRequests.updateRecordWithImages(userId, checkId, checkDate, mCheckEdt.getText().toString().trim(), imageUrlArray, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtil.logDebug(logTag, jsonObject.toString());
                dismissLoading();
                try {

                    JSONObject response = new JSONObject(jsonObject.toString());
                    String status = response.getString("status");
                    if (status.equals("200")) {
                        JSONObject object = response.getJSONObject("data");
                        String resText = object.getString("testNo");
                        if (!TextUtils.isEmpty(targetId) && uploadedUrls.size() > 0) {
                            String imgStr = "https://files.example/" + uploadedUrls.get(0);
                        }
                        EventBus.getDefault().post(new RefreshPatientHomeDataEvent("refresh"));

                        EventTracker.getInstance().trackEvent("examine");
                        Intent intent = new Intent();
                        CheckRemindWriteActivity.this.setResult(RESULT_OK, intent);
                        showToast("保存成功");
                        finish();
                    } else {
                        isSaving = false;
                        String msg = response.getString("msg");
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            showToast("暂无数据");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    isSaving = false;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoading();
                isSaving = false;
                if (volleyError instanceof TimeoutError) {
                    showToast("保存超时，请检查网络后重试");
                } else {
                    showToast("暂无数据");
                }
            }
        });
    }

    /**
     * Opens the album screen with the current list and addFlag false. It is started with
     * startActivity, not for a result, so it causes no onActivityResult call here.
     */
    private void openAlbum() {
        Intent intent = new Intent();
        intent.setClass(this, FirstAlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list_yu", (Serializable) photoList);
        bundle.putBoolean("addFlag", false);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Opens a date dialog that starts at today's date; the confirmed text becomes both the label
     * and checkDate.
     */
    private void showDatePicker() {

        final DateSelectDialog dateSelectDialog = new DateSelectDialog(this,
                DateUtils.getTodayString(), Boolean.FALSE);
        dateSelectDialog.show();
        dateSelectDialog.setClickListener(new DateSelectDialog.ClickListenerInterface() {
            @Override
            public void doConfirm(String text) {
                // Both dates are parsed with the same yyyy-MM-dd pattern, so they compare as
                // midnight times. A later day shows a toast and returns with the dialog still
                // open. Today itself passes, and a parse failure falls through and accepts the
                // text as chosen.
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    long selectTime = sdf.parse(text).getTime();
                    long time = sdf.parse(DateUtils.getTodayString()).getTime();
                    if (selectTime > time) {
                        showToast("选择检查日期应小于或等于今天日期");
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mCheckDateTxt.setText(text);
                mCheckDateTxt.setTextColor(getResources().getColor(R.color.c3));
                checkDate = text;
                dateSelectDialog.dismiss();
            }
        });
    }

    /**
     * Reads the intent extras first, sets up the title bar and the click guards, then builds the
     * grid and starts loading the record detail.
     */
    private void initView() {
        checkId = getIntent().getStringExtra("id");
        checkType = getIntent().getStringExtra("type");
        targetId = getIntent().getStringExtra("targetId");

        main_title.setText("检查填写详情页");
        up_info.setText("完成");
        showView(up_info);
        showView(main_left_icon);
        checkDate = "";
        mCheckDateTxt.setText("请选择检查时间");
        mCheckDateTxt.setTextColor(getResources().getColor(R.color.C5));
        main_right_layout.setEnabled(true);
        // The save click checks the date, then the isSaving guard, then resets the per-save state
        // and hands off to compression and upload.
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(checkDate)) {
                    showToast("请选择检查时间");
                    return;
                }
                if (isSaving) {
                    showToast("正在保存中，请勿重复操作");
                    return;
                }
                // The flag is raised before any asynchronous work, so a second tap during
                // compression or upload is refused instead of starting a parallel save.
                isSaving = true;
                pendingItems = new ArrayList<>();
                uploadedUrls.clear();
                compressAndUploadPhotos();

            }
        });

        // The date cannot be changed while a save is running, because submitCheck reads checkDate
        // only when the last upload finishes.
        mCheckDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSaving) {
                    showToast("正在保存中，请勿重复操作");
                    return;
                }
                showDatePicker();
            }
        });
        mImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is offered while the list holds up to 12 entries; above that, a toast
                // is shown instead.
                if ((photoList.size()) <= 12) {
                    showPhotoSourceDialog();
                } else {
                    showToast("只能选择12张图片");
                }
            }
        });

        initPhotoGrid();
        loadCheckDetail();
    }

    /**
     * Asks for the camera permission under request code 3 and opens the camera only when it is
     * granted; a denial does nothing.
     */
    public void takePhotoWithPermission() {
        requestPermissionWithCallback(
                3,
                new String[]{Manifest.permission.CAMERA},
                "",
                new PermissionCallback() {
                    @Override
                    public void onAllGranted() {
                        openCamera();
                    }

                    @Override
                    public void onDenied(List<String> grantedItems, List<String> deniedItems) {

                    }

                    @Override
                    public void onAllDenied(List<String> deniedItems) {

                    }
                }
        );
    }

    /**
     * Collects the local images in photoList, then compresses each and starts its OSS upload, or
     * submits directly when there is nothing to upload but there is text. With neither images nor
     * text, it shows a toast and clears isSaving.
     */
    public void compressAndUploadPhotos() {

        List<Uri> fileList = new ArrayList<>();
        // Clears key-to-file entries left over from an earlier save, so the outcome handlers only
        // see files compressed in this attempt.
        pendingLocalPaths.clear();
        if (photoList != null) {
            int rearLength = photoList.size();
            for (int i = 0; i < rearLength; i++) {
                String img_path = photoList.get(i).getAttachmentPath();

                if (!img_path.equals("ADD")) {
                    if (img_path.indexOf("file://") != -1) {
                        // 用户新添加的图片
                        img_path = img_path.substring(7, img_path.length());
                        Uri fileUri = Uri.fromFile(new File(img_path));
                        fileList.add(fileUri);
                    }
                    if (img_path.indexOf("content://") != -1) {
                        Uri fileUri = Uri.parse(img_path);
                        fileList.add(fileUri);
                    }
                }
            }

            LogUtil.logDebug(logTag, "本地添加的图片String个数===" + fileList.size());
            // The counter is set before compression starts, so every callback decrements from the
            // full image count.
            pendingUploadCount = fileList.size();
            // If there are no images, the trimmed description must be non-empty; otherwise the
            // save stops here and isSaving is reset so the user can try again.
            if (fileList.size() == 0) {
                if (TextUtils.isEmpty(mCheckEdt.getText().toString().trim())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("请添加检查图片或输入描述");
                        }
                    });
                    isSaving = false;
                    return;
                }
            }

            // The loading view cannot be dismissed by the user and stays up until submitCheck's
            // response dismisses it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoadingOutsideUncancelable();
                }
            });
            if (fileList.size() > 0) {

                Luban.with(this)
                        .load(fileList)
                        .ignoreBy(100)
                        .setTargetDir(FileUtils.getCompressDir())
                        .setCompressListener(new OnNewCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onError(String source, Throwable e) {
                                LogUtil.logDebug(logTag, "压缩失败图片---source=" + source + "Throwable--" + e);

                                showToast("部分图片上传失败");
                                pendingUploadCount--;

                                if (pendingUploadCount == 0) {
                                    submitCheck();
                                }
                            }

                            @Override
                            public void onSuccess(String source, final File compressFile) {

                                LogUtil.logDebug(logTag, "compress_onSuccess=" + compressFile.getAbsolutePath());

                                Long currentTime = System.currentTimeMillis();
                                // Keys are built from the temporary user id, the current
                                // milliseconds and a random integer from 0 to 999. For example,
                                // time 1234567 with a random value of 0.42 gives
                                // check/<id>/1234567_420.jpg.
                                String filePath = "check/" + spt.getTempUserId() + "/" + currentTime + "_" + (int) (Math.random() * 1000.0) + ".jpg";
                                // This mapping lets onUploadSuccess and onUploadFailed find and
                                // delete the compressed local file for the key they receive.
                                pendingLocalPaths.put(filePath, compressFile.getAbsolutePath());
                                ossService.asyncPutImage(filePath, compressFile.getAbsolutePath());
                            }
                        }).launch();
            } else {
                submitCheck();
            }
        }
    }

    /**
     * 通过uri获取文件的绝对路径
     *
     * @return 文件路径
     */
    public String getRealPathFromUri(Uri mUri, ContentResolver mCr) {
        if (mUri == null || mCr == null) {
            return "";
        }

        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = mCr.query(mUri, projection, null, null, null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {

                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
            }
        } catch (Exception e) {
            return "";
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * 检查本地照片目前是否已经存在
     */
    public boolean isNewPhoto(String photoPath) {
        boolean isNew = true;

        if (photoList == null || photoList.size() == 0) {
        } else {
            int len = photoList.size();
            for (int i = 0; i < len; i++) {
                String localPath = photoList.get(i).getAttachmentPath();
                if (localPath.equals(photoPath)) {
                    isNew = false;
                    break;
                }
            }
        }
        return isNew;
    }

    /**
     * For a file-scheme image Uri, looks up the media store row whose DATA equals the decoded
     * path. If one is found, it returns the media content Uri ending in that row's id; otherwise
     * the original Uri is returned.
     */
    public Uri resolveImageUri(Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        // file 类型的图片 Uri 通过媒体库转换为 content Uri
        if (uri.getScheme().equals("file") && type.contains("image/")) {
            String path = uri.getEncodedPath();

            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = getContentResolver();
                StringBuffer buffer = new StringBuffer();
                buffer.append("(").append(MediaStore.Images.ImageColumns.DATA)
                        .append("=").append("?").append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buffer.toString(), new String[]{path}, null);
                int index = 0;
                // When several rows match, the loop keeps the id of the last one; an id of 0 means
                // no row matched and the file Uri is kept.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur
                            .getColumnIndex(MediaStore.Images.ImageColumns._ID));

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
     * Builds an OSS client whose credentials are fetched from the STS server for the temporary
     * user id. The client uses 15-second connect and socket timeouts, at most 5 concurrent
     * requests and 2 retries per failed request.
     */
    public OssService createOssService(String endpoint, String bucketName,
                                       UploadDisplayer uploadDisplayer) {
        String stsServer = ServerUrls.ossStsUrl;
        OssCredentialProvider credentialProvider = new OssCredentialProvider(
                stsServer, spt.getTempUserId());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);

        OSSClient client = new OSSClient(getApplicationContext(), endpoint,
                credentialProvider, conf);
        return new OssService(client, bucketName, uploadDisplayer);
    }

    /**
     * Runs on the background thread started in onCreate; ossService stays null until this returns.
     */
    public void initOssService() {
        String testBucket = "example-bucket";
        String endpoint = "https://files.example";

        ImageView uploadImg = (ImageView) findViewById(R.id.check_imageView);
        ProgressBar bar = (ProgressBar) findViewById(R.id.check_bar);
        TextView uploadInfo = (TextView) findViewById(R.id.check_output_info);
        uploadDisplayer = new UploadDisplayer(uploadImg, bar, uploadInfo, this);
        ossService = createOssService(endpoint, testBucket, uploadDisplayer);

    }

    /**
     * Creates a uniquely named file path in the image directory and exposes it to the camera app
     * through the FileProvider authority of package name plus ".provider". It then starts the
     * capture for request 100. A missing directory, no camera app or any exception ends with a
     * toast and no capture.
     */
    public void openCamera() {
        try {
            // 获取图片存储目录
            String dateDir = FileUtils.getImageDir();
            if (dateDir == null) {
                showToast("图片存储目录创建失败");
                return;
            }

            String fileName = "IMG_" + System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg";
            cameraImagePath = dateDir + File.separator + fileName;

            Uri photoUri = FileProvider.getUriForFile(
                    CheckRemindWriteActivity.this,
                    getPackageName() + ".provider",
                    new File(cameraImagePath));

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(getPackageManager()) == null) {
                showToast("未找到相机应用");
                return;
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // The camera app needs write access to store the picture at photoUri, and read access
            // is granted along with it.
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, 100);
        } catch (Exception e) {
            showToast("文件路径配置错误: " + e.getMessage());
        }
    }

    /**
     * Adds the path only if no existing entry has the same string. It then replaces the grid
     * adapter with a new one bound to photoList instead of refreshing the old adapter.
     */
    public void addPhoto(String photoPath) {
        if (isNewPhoto(photoPath)) {
            FishBonePhotoBean fishBonePhotoBean = new FishBonePhotoBean();
            fishBonePhotoBean.setAttachmentPath(photoPath);
            if (photoList == null) {
            } else {
                photoList.add(fishBonePhotoBean);

                List<String> photos = new ArrayList<>();
                for (FishBonePhotoBean photo : photoList) {
                    if (!photos.contains(photo.getAttachmentPath())) {
                        photos.add(photo.getAttachmentPath());
                    }
                }
                photoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(CheckRemindWriteActivity.this);
                mCheckPhotoGridView.setAdapter(photoAdapter);
                photoAdapter.setList(photoList);
            }
        } else {
            showToast("照片已经存在了");
        }
    }

    /**
     * Records a failed upload: the key is not added to uploadedUrls, the compressed copy is
     * deleted, and the last outstanding outcome triggers submitCheck with whatever succeeded.
     */
    public void onUploadFailed(String callBackImageurl) {
        // 上传失败处理
        pendingUploadCount--;
        // 判断是否所有图片都上传完成
        String filePath = pendingLocalPaths.get(callBackImageurl);
        File file = new File(filePath);
        FileDeleter.deleteFile(file);

        if (pendingUploadCount == 0) {
            submitCheck();
        }
    }

    /**
     * OSS上传成功
     */
    public void onUploadSuccess(String callBackImageurl) {
        // Records a successful upload: the key is added to uploadedUrls and the compressed copy is
        // deleted. When the counter reaches zero, the save request is sent.
        pendingUploadCount--;
        uploadedUrls.add(callBackImageurl);
        String filePath = pendingLocalPaths.get(callBackImageurl);
        File file = new File(filePath);
        FileDeleter.deleteFile(file);
        if (pendingUploadCount == 0) {
            submitCheck();
        }
    }

    public void pickAlbumWithPermission() {
        requestPermissionWithCallback(
                1,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                "",
                new PermissionCallback() {
                    @Override
                    public void onAllGranted() {
                        openAlbum();
                    }

                    @Override
                    public void onDenied(List<String> grantedItems, List<String> deniedItems) {
                    }

                    @Override
                    public void onAllDenied(List<String> deniedItems) {

                    }
                }
        );
    }

    /**
     * Request 100 is the camera capture from openCamera and request 200 is an image picker result;
     * a cancelled capture is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理拍照 ----
         */
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // 使用拍照保存的路径，加上 file:// 前缀
                String savedPath = "file://" + cameraImagePath;
                addPhoto(savedPath);
            } else if (resultCode == RESULT_CANCELED) {
            } else {
                LogUtil.logDebug(logTag, "拍照失败");
            }
        } else if (requestCode == 200) {

            if (resultCode == RESULT_OK) {
                LogUtil.logDebug(logTag, "onActivityResult:相册 " + data.getData().toString());
                Uri uri = resolveImageUri(data);

                String path = getRealPathFromUri(uri, getContentResolver());
                String imgPath = "file://" + path;
                addPhoto(imgPath);
            }
        }
    }

    /**
     * Binding views and registering with EventBus happen before initView, which uses the bound
     * views. The OSS client is then built on a separate thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_details_layout);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        new Thread(new Runnable() {
            @Override
            public void run() {
                initOssService();

            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, matching the registration in onCreate, so the finished
        // activity stops receiving photo events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    // 移除照片的方法
    public void onEventMainThread(DelFishBonePhotoEvent event) {

        // Only events whose message is "DEL" are handled; pos indexes into photoList. A position
        // outside the list throws inside the try and is silently ignored, leaving the grid
        // unchanged.
        if (event.getMsg() != null && event.getMsg().equals("DEL")) {
            showToast("移除照片");
            int pos = event.getPos();
            if (pos > -1) {
                try {
                    if (photoList != null) {
                        photoList.remove(pos);
                    }

                    List<String> photos = new ArrayList<>();
                    for (FishBonePhotoBean photo : photoList) {
                        if (!photos.contains(photo.getAttachmentPath())) {
                            photos.add(photo.getAttachmentPath());
                        }
                    }
                    photoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(CheckRemindWriteActivity.this);
                    mCheckPhotoGridView.setAdapter(photoAdapter);
                    photoAdapter.setList(photoList);

                } catch (Exception e) {
                }

            }
        }
    }

    /**
     * Only checkId is replaced. The other extras, the loaded title and userId, and the current
     * photos stay as they were, and no reload is started.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkId = intent.getStringExtra("id");
    }

    /**
     * An "add_sure" event replaces photoList with the event's list, and the grid is rebound to it;
     * a null list leaves the old adapter showing while photoList itself is now null.
     */
    public void onEventMainThread(AddFishBonePhotoEvent event) {
        if (event.getMsg() != null && event.getMsg().equals("add_sure")) {
            photoList = event.getList();
            LogUtil.logDebug("666", "add_sure");

            if (photoList != null) {
                photoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(CheckRemindWriteActivity.this);
                mCheckPhotoGridView.setAdapter(photoAdapter);
                photoAdapter.setList(photoList);
            }
        }
    }
}
