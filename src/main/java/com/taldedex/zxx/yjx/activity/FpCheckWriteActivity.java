/*
 * Collects a check record for the item named by the Intent's "fpId" extra (a check date no later
 * than today, a free-text description and photos from the camera or the album) and saves it to the
 * server. The photos live in photoList, which the grid adapter shows and which the album and
 * viewer screens receive as extras; EventBus handlers replace that list or remove entries from it.
 * The title bar's right action starts the save: uploadPhotos compresses each local image and
 * uploads it through ossService. Compression failures and the upload callbacks count
 * pendingUploadCount down, and when it reaches zero submitCheckRecord sends the record with the
 * uploaded object names. isSaving blocks a second save and any date change until a request fails
 * or the screen finishes.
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
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.DateSelectDialog;
import com.taldedex.zxx.view.MyGridView;
import com.taldedex.zxx.view.PopDialog;
import com.taldedex.zxx.yjx.adapter.AssayCheckDoubleEightPhotoGridViewAdapter;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;
import com.taldedex.zxx.yjx.eventbus.AddFishBonePhotoEvent;
import com.taldedex.zxx.yjx.eventbus.DelFishBonePhotoEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshCheckRecordListEvent;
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

public class FpCheckWriteActivity extends BaseActivity {
    @BindView(R.id.check_add_details_name_txt)
    TextView mCheckNameTxt;
    @BindView(R.id.check_double_eight_select_date_txt)
    TextView mCheckDateTxt;
    @BindView(R.id.check_add_edt)
    EditText mCheckEdt;
    @BindView(R.id.check_double_eight_select_date_layout)
    LinearLayout mCheckDateLayout;
    @BindView(R.id.check_add_image_gridview)
    MyGridView mCheckPhotoGridView;
    @BindView(R.id.check_upload_img_btn)
    Button mImageBtn;

    /**
     * Empty until a date is confirmed in the picker. Saving is refused while it is empty, so a
     * record is never submitted without a date.
     */
    private String checkDate;
    private String fpName;
    private String fpId;
    private String groupId;
    /**
     * The grid adapter, the album screen and the viewer all work from this list. The add-photo
     * event can replace it with a different list instance, after which a new adapter is bound to
     * the new list.
     */
    private List<FishBonePhotoBean> photoList = new ArrayList<>();
    private AssayCheckDoubleEightPhotoGridViewAdapter photoAdapter;
    private int pendingUploadCount; // 剩余要上传的数量
    /**
     * Recreated empty on each save attempt and not read anywhere in this class.
     */
    private ArrayList<HashMap<String, String>> uploadRecords;
    private String currentPhotoPath;
    private String logTag = "FpCheckWriteActivity==";

    /**
     * Array copy of uploadedUrls, taken just before the save request because the API takes an
     * array.
     */
    private String[] imageUrlArray = {};
    /**
     * Names of successfully uploaded objects, in completion order rather than photo order; cleared
     * at the start of every save.
     */
    ArrayList<String> uploadedUrls = new ArrayList<>();
    /**
     * Set when a save begins and cleared on every failing path. On success the activity finishes
     * instead of clearing it.
     */
    private boolean isSaving = false;

    private UploadDisplayer uploadDisplayer;
    private OssService ossService;
    /**
     * Maps each generated object name to the compressed file made for it, so the upload callbacks
     * can delete that temporary file whether the upload succeeded or failed.
     */
    HashMap<String, String> localPathMap = new HashMap<>();

    /**
     * Called once from initView. Tapping a cell opens the photo viewer with the whole list and the
     * tapped position.
     */
    private void initPhotoGrid() {
        photoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(this);
        mCheckPhotoGridView.setHorizontalSpacing(DensityUtils.dip2px(this, 16.0F));
        mCheckPhotoGridView.setAdapter(photoAdapter);
        ArrayList<String> phonePathList = new ArrayList<>();
        for (FishBonePhotoBean entity : photoList) {
            if (!phonePathList.contains(entity.getAttachmentPath())) {
                phonePathList.add(entity.getAttachmentPath());
            }
        }
        photoAdapter.setList(photoList);
        mCheckPhotoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("show_list", (Serializable) photoList);
                // index is the tapped grid position, sent together with the full list so the
                // viewer can page from that photo.
                bundle.putInt("index", position);
                bundle.putInt("flag", 0);
                bundle.putInt("flagFrom", 3); // 跳转来源
                goIntent(ShowDynamicPhotoActivity.class, bundle);
            }
        });
    }

    /**
     * 保存数据
     */
    private void submitCheckRecord() {
        // Runs once every photo is settled: either directly from uploadPhotos when there is
        // nothing to upload, or from the last upload or compression callback. The loading dialog
        // stays up until the response or the error arrives.
        showLoading(false);
        // With no successful uploads the array is empty, and the record carries only the date and
        // description.
        imageUrlArray = uploadedUrls.toArray(new String[uploadedUrls.size()]);
        // Sends a fixed record code, the current user id from spt, fpId from the Intent, an empty
        // field, the chosen date, the trimmed description and the uploaded object names.
        ApiRequests.saveReportRecord("100101300000003", spt.getTempUserId(), fpId, "", checkDate, mCheckEdt.getText().toString().trim(), imageUrlArray, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(logTag, response.toString());
                dismissLoading();
                try {
                    JSONObject jO = new JSONObject(response.toString());
                    // Only the status string "200" counts as success. A missing "data" or "testNo"
                    // throws JSONException, which lands in the catch below and re-enables saving
                    // without finishing.
                    if (jO.getString("status").equals("200")) {
                        String testNo = jO.getJSONObject("data").getString("testNo");

                        if (!TextUtils.isEmpty(groupId) && uploadedUrls.size() > 0) {
                            String fullImageUrl =
                                    "https://file-host.example/" + uploadedUrls.get(0);
                        }
                        // Runs before finish: posts the refresh event for record lists, records an
                        // "examine" tracking event and returns RESULT_OK to the caller.
                        EventBus.getDefault().post(new RefreshCheckRecordListEvent("refresh"));
                        com.taldedex.zxx.app.EventTracker.getInstance().trackEvent("examine");
                        Intent returnIntent = new Intent();
                        FpCheckWriteActivity.this.setResult(RESULT_OK,
                                returnIntent);
                        showToast("保存成功");
                        finish();
                    } else {
                        // Re-enables the save action so the user can retry after reading the
                        // server message.
                        isSaving = false;
                        String jB = jO.getString("msg");
                        if (jB != null) {
                            showToast(jB);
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
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                isSaving = false;
                // Timeouts get their own retry message; every other Volley error shows the generic
                // no-data toast.
                if (error instanceof TimeoutError) {
                    showToast("保存超时，请检查网络后重试");
                } else {
                    showToast("暂无数据");
                }
            }
        });
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // Opens the album screen with the current photos under "list_yu" and does not wait for a
        // result. Chosen photos come back through AddFishBonePhotoEvent, which replaces photoList.
        Intent intent = new Intent();
        intent.setClass(this, FirstAlbumActivity.class);
        Bundle b2 = new Bundle();
        b2.putSerializable("list_yu", (Serializable) photoList);
        b2.putBoolean("addFlag", false);
        intent.putExtras(b2);
        startActivity(intent);

    }

    private void showDatePicker() {
        // The dialog opens on today's date.
        final DateSelectDialog dialog = new DateSelectDialog(this, DateUtils.getTodayString(),
                false);
        dialog.show();
        dialog.setClickListener(new DateSelectDialog.ClickListenerInterface() {

            @Override
            public void doConfirm(String outputDate) {
                try {
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    // The chosen date and today are both parsed with the same day-only pattern, so
                    // comparing the millisecond values compares whole days. Today gives equal
                    // values and is accepted. A later day is larger, so the toast shows and the
                    // dialog stays open because dismiss is skipped.
                    long startDateStamp = formatter.parse(outputDate).getTime();
                    String curentDate = DateUtils.getTodayString();
                    long endDateStamp = formatter.parse(curentDate).getTime();
                    if (startDateStamp > endDateStamp) {

                        showToast("选择检查日期应小于或等于今天日期");
                        return;
                    }

                } catch (ParseException e) {
                    // If parsing fails, the range check is skipped and the date is accepted as
                    // returned.
                    e.printStackTrace();
                }
                mCheckDateTxt.setText(outputDate);
                // Switches from the placeholder color C5 to c3 to mark that a real date is set.
                mCheckDateTxt.setTextColor(getResources().getColor(R.color.c3));
                checkDate = outputDate;
                dialog.dismiss();

            }
        });
    }

    private void initView() {
        // fpId, groupId and fpName come from the launching Intent. fpId is sent with the record,
        // and a missing or empty fpName falls back to a generic title.
        fpId = getIntent().getStringExtra("fpId");
        groupId = getIntent().getStringExtra("groupId");
        fpName = getIntent().getStringExtra("fpName");
        if (!TextUtils.isEmpty(fpName)) {
            mCheckNameTxt.setText(fpName);
        } else {
            mCheckNameTxt.setText("检查填写");
        }
        main_title.setText("检查填写详情页");
        up_info.setText("完成");
        showView(up_info);
        showView(main_left_icon);
        // The screen starts without a date, so the save check below fails until the picker is
        // used.
        checkDate = "";
        mCheckDateTxt.setText("请选择检查时间");
        mCheckDateTxt.setTextColor(getResources().getColor(R.color.C5));
        main_right_layout.setEnabled(true);
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A date is required first, then a save already in progress is refused. Only after
                // both checks is isSaving raised and the per-save state reset before uploads
                // start.
                if (TextUtils.isEmpty(checkDate)) {
                    showToast("请选择检查时间");
                    return;
                }
                if (isSaving) {
                    showToast("正在保存中，请勿重复操作");
                    return;
                }
                isSaving = true;
                uploadRecords = new ArrayList<>();
                uploadedUrls.clear();
                uploadPhotos();
            }
        });
        mCheckDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Date changes are blocked during a save, so the date sent cannot change while a
                // request is in flight.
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
                // The source dialog opens while the list holds 12 or fewer entries; above that,
                // only a toast is shown.
                if (photoList.size() <= 12) {
                    showPhotoSourceDialog();
                } else {
                    showToast("只能选择12张图片");
                }
            }
        });

        initPhotoGrid();

    }

    private void showPhotoSourceDialog() {
        // The chosen text is matched against these same strings, so labels and branches stay in
        // step. Camera and album each request their own permission before opening.
        final String[] items = {"拍照", "相册选取"};

        PopDialog.showListDialog(FpCheckWriteActivity.this,
                "", items,
                new PopDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String text) {

                        if (items[0].equals(text)) {
                            requestCameraPermission();

                        } else if (items[1].equals(text)) {
                            requestAlbumPermission();
                        }
                    }
                });
    }

    /**
     * Entry point of the save path, called from the title bar action after isSaving is set. It
     * builds a Uri list from the local photos and sets pendingUploadCount to its size. Then it
     * either submits directly or compresses each file and hands it to ossService.
     */
    public void uploadPhotos() {
        List<Uri> filesList = new ArrayList<>();
        localPathMap.clear();
        if (photoList != null) {
            int listSize = photoList.size();
            for (int i = 0; i < listSize; i++) {
                String filePath = photoList.get(i).getAttachmentPath();
                // Entries whose path is "ADD" are skipped and never uploaded.
                if (!filePath.equals("ADD")) {
                    if (filePath.indexOf("file://") != -1) {
                        filePath = filePath.substring(7, filePath.length());
                        filesList.add(Uri.fromFile(new File(filePath)));
                    }
                    if (filePath.indexOf("content://") != -1) {

                        filesList.add(Uri.parse(filePath));
                    }
                }
            }

            LogUtil.logDebug(logTag, "本地添加的图片String个数===" + filesList.size());

            // 初始化剩余上传数量
            pendingUploadCount = filesList.size();

            // A record needs at least one photo or a non-empty description. Otherwise saving is
            // released and nothing is sent.
            if (filesList.size() == 0 && TextUtils.isEmpty(mCheckEdt.getText().toString().trim())) {
                // Toasts and the loading dialog are posted through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("请添加检查图片或输入描述");
                    }
                });
                isSaving = false;
                return;
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoadingOutsideUncancelable();
                }
            });

            // Each Uri is compressed into the compress directory, and each result gets an object
            // name and is uploaded; the counter is decremented later by the upload callbacks. With
            // three photos where one fails to compress, the failure and the two upload results
            // take the count from 3 to 0, and whichever comes last triggers the save.
            if (filesList.size() > 0) {

                Luban.with(this)
                        .load(filesList)
                        .ignoreBy(100)
                        .setTargetDir(FileUtils.getCompressDir())
                        .setCompressListener(new OnNewCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String fromPath, File compressedPath) {
                                LogUtil.logDebug(logTag, "compress_onSuccess=" + compressedPath.getAbsolutePath());
                                Long timestamp = System.currentTimeMillis();
                                // The object name is "check/" + user id + "/" + current millis +
                                // "_" + a number from 0 to 999 + ".jpg". The random part keeps two
                                // files compressed in the same millisecond apart in most cases.
                                String newObjectName = "check/" + spt.getTempUserId() + "/" + timestamp + "_" + (int) (Math.random() * 1000) + ".jpg";
                                // Stored before the upload starts, so the callback for this name
                                // can find and delete the compressed file.
                                localPathMap.put(newObjectName, compressedPath.getAbsolutePath());
                                ossService.asyncPutImage(newObjectName, compressedPath.getAbsolutePath());
                            }

                            @Override
                            public void onError(String source, Throwable error) {
                                LogUtil.logDebug(logTag, "压缩失败---" + error);
                                // A failed compression never reaches ossService, so it has to
                                // count down here; otherwise the counter would never reach 0 and
                                // the save would never be submitted.
                                showToast("部分图片压缩失败，上传失败");
                                // 失败也算完成一张
                                pendingUploadCount--;
                                if (pendingUploadCount == 0) {
                                    submitCheckRecord();
                                }
                            }
                        }).launch();

            } else {
                submitCheckRecord(); // 如果没有图片需要上传，直接走后续逻辑
            }
        }
    }


    /**
     * 通过Uri获取Path
     *
     * @param mUri 图片Uri
     * @param mCr  ContentResolver
     * @return Path
     */
    public String getImagePathFromUri(Uri mUri, ContentResolver mCr) {
        // Returns the file system path in the media store's DATA column for the Uri. It returns ""
        // for null arguments, no rows or any query error, and the finally block closes the cursor
        // on every path.
        if (mUri == null || mCr == null) {
            return "";
        }
        Cursor cursor = null;
        final String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA
        };
        try {
            cursor = mCr.query(mUri, projection, null, null, null);
            if (cursor == null || cursor.getCount() <= 0 || !cursor.moveToFirst()) {
                return "";
            }

            int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            return cursor.getString(index);

        } catch (Exception e) {
            return "";
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    public boolean isNewPhoto(String path) {
        if (photoList == null || photoList.size() == 0) {

            return true;
        }

        int rowcount = photoList.size();
        for (int i = 0; i < rowcount; i++) {
            if (photoList.get(i).getAttachmentPath().equals(path)) {

                return false;
            }
        }
        return true;
    }

    public Uri resolveImageUri(Intent data) {

        /**
         * 图片的 file 类型 Uri 转换成媒体库中的 content Uri
         */

        Uri uri = data.getData();
        // Only a file-scheme Uri with an image MIME type is translated; any other Uri is returned
        // unchanged.
        String type = data.getType();
        if (uri.getScheme().equals("file") && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                // Decodes the path so percent-encoded characters match the DATA column exactly in
                // the query below.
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
                // If several rows match, the id of the last one is kept. An id of 0 means no
                // match, and the file Uri is kept.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));

                }
                if (index != 0) {
                    Uri uri_temp = Uri.parse("content://media/external/images/media/"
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
     * 创建OSS Service
     */
    public OssService createOssService(
            String ossPath, String bucketName, UploadDisplayer uploadDisplayer) {

        // Credentials come from OssCredentialProvider, built with the STS endpoint from ServerUrls
        // and the current user id.
        String stsServer = ServerUrls.ossStsUrl;

        OssCredentialProvider credentialProvider = new OssCredentialProvider(stsServer, spt.getTempUserId());

        // 创建OSSClient实例
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSClient ossClient = new OSSClient(getApplicationContext(), ossPath, credentialProvider, conf);

        // OssService receives the client, the bucket name and the displayer that shows upload
        // progress.
        return new OssService(ossClient, bucketName, uploadDisplayer);
    }


    public void initOssService() {
        // Runs on a background thread started in onCreate. It finds the upload progress views and
        // builds ossService, which uploadPhotos needs later.
        ImageView headImage = (ImageView) findViewById(R.id.check_imageView);
        ProgressBar bar = (ProgressBar) findViewById(R.id.check_bar);
        TextView output = (TextView) findViewById(R.id.check_output_info);

        // init OSSService
        uploadDisplayer = new UploadDisplayer(headImage, bar, output, this);
        ossService = createOssService("https://file-host.example", "sample-bucket", uploadDisplayer);
    }


    /**
     * 调拍照
     */
    public void takePhoto() {
        // Prepares a uniquely named file in the image directory and asks a camera app to write
        // into it through a FileProvider Uri. The result arrives in onActivityResult under request
        // code 100.
        try {
            // 获取图片保存目录
            String saveDir = FileUtils.getImageDir();

            // 检查目录
            if (saveDir == null) {

                showToast("图片存储目录创建失败");
                return;
            }

            // Names follow IMG_<millis>_<0-999>.jpg; for example, saveDir "/x" gives
            // "/x/IMG_<millis>_57.jpg".
            String fileName = "IMG_" + System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg";

            // 拼接完整文件路径
            currentPhotoPath = saveDir + File.separator + fileName;


            // 转换为FileProvider URI
            File photoFile = new File(currentPhotoPath);
            // The authority is the package name plus ".provider". If the file lies outside the
            // paths that provider allows, getUriForFile throws and the catch shows the message.
            Uri photoUri = FileProvider.getUriForFile(this,
                    getPackageName() + ".provider",
                    photoFile);


            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // 检查是否有相机应用可以处理这个Intent
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

                // 添加权限标志
                takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                // Request code 100 is what onActivityResult matches to add the taken photo.
                startActivityForResult(takePictureIntent, 100);
            } else {
                showToast("未找到相机应用");
            }

        } catch (Exception e) {
            e.printStackTrace();

            // Any exception, including a rejected FileProvider path, ends in a toast showing its
            // message.
            showToast("文件路径配置错误: " + e.getMessage());
        }
    }

    public void addPhoto(String photoUri) {
        if (!isNewPhoto(photoUri)) {
            showToast("照片已经存在了");
            return;
        }
        FishBonePhotoBean photoBean = new FishBonePhotoBean();
        photoBean.setAttachmentPath(photoUri);

        if (photoList != null) {
            photoList.add(photoBean);
            ArrayList<String> phonePathList = new ArrayList<>();
            for (FishBonePhotoBean entity : photoList) {
                if (!phonePathList.contains(entity.getAttachmentPath())) {
                    phonePathList.add(entity.getAttachmentPath());
                }
            }
            String[] filesPathList = phonePathList.toArray(new String[phonePathList.size()]);

            // 更新数据
            photoAdapter.setList(photoList);
        }
    }

    /**
     * 上传失败回调 - 不添加到成功列表中
     */
    public void onUploadFailed(String callBackImageurl) {
        // 失败也算完成一张
        pendingUploadCount--;
        // The name is the key into localPathMap, used to delete the compressed temp file. Because
        // the decrement above counts a failed upload as done, the record is still saved with only
        // the successful images.
        String path = localPathMap.get(callBackImageurl);
        File localFile = new File(path);
        FileDeleter.deleteFile(localFile);
        if (pendingUploadCount == 0) {
            submitCheckRecord();
        }
    }


    /**
     * Records the uploaded name and deletes its compressed file, then submits once the counter
     * reaches 0. With two photos, the second callback, success or failure, triggers the save.
     */
    public void onUploadSucceeded(String name) {
        pendingUploadCount--;

        uploadedUrls.add(name);

        String path = localPathMap.get(name);
        File localFile = new File(path);
        FileDeleter.deleteFile(localFile);
        if (pendingUploadCount == 0) {
            /** 所有上传动作都执行完成，提交记录 */
            submitCheckRecord();
        }

    }

    /**
     * 申请相册权限
     */
    public void requestAlbumPermission() {

        // Request code 1 asks for storage read access. Only a full grant opens the album; a denial
        // leaves the screen unchanged.
        requestPermissionWithCallback(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, "", new PermissionCallback() {

            @Override
            public void onAllGranted() {
                openAlbum();
            }

            @Override
            public void onDenied(List<String> grantedPermissions, List<String> deniedPermissions) {
                //  部分权限已授予，可以在这里处理
            }

            @Override
            public void onAllDenied(List<String> deniedPermissions) {
                // 所有权限都被拒绝
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the camera; only RESULT_OK adds the file written at currentPhotoPath.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // 添加当前照片
                addPhoto("file://" + currentPhotoPath);
            } else if (resultCode == RESULT_CANCELED) {
            } else {
                LogUtil.logDebug(logTag, "拍照失败");
            }

        } else if (requestCode == 200) {
            if (resultCode == RESULT_OK) {

                LogUtil.logDebug(logTag, "onActivityResult:相册 " + data.getData().toString());
                addPhoto("file://" + (getImagePathFromUri(resolveImageUri(data), getContentResolver())));

            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_details_layout);
        // Must run after setContentView, so the @BindView fields exist before initView uses them.
        ButterKnife.bind(this);

        // 注册EventBus
        EventBus.getDefault().register(this);
        // EventBus is registered before the view is built, so photo add and delete events reach
        // this screen until onDestroy unregisters it.
        initView();
        // Builds the upload service off the main thread; ossService stays null until that thread
        // finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initOssService();
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 删除照片
     */
    public void onEventMainThread(DelFishBonePhotoEvent event) {
        // Removes the photo at the event's position. Negative positions are ignored, and an index
        // outside the list is swallowed by the catch, leaving the grid as it was.
        if (event.getMsg() != null && event.getMsg().equals("DEL")) {
            showToast("移除照片");
            int pos = event.getPos();
            if (pos <= -1) {
                return;
            } else {
                try {
                    if (photoList != null) {
                        photoList.remove(pos);

                    }

                    ArrayList<String> phonePathList = new ArrayList<>();
                    for (FishBonePhotoBean entity : photoList) {
                        if (!phonePathList.contains(entity.getAttachmentPath())) {
                            phonePathList.add(entity.getAttachmentPath());
                        }
                    }
                    // A new adapter is bound instead of only refreshing, so the grid redraws over
                    // the shortened list.
                    photoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(this);
                    mCheckPhotoGridView.setAdapter(photoAdapter);

                    // 更新数据
                    photoAdapter.setList(photoList);
                } catch (Exception e) {
                }

            }
        }
    }

    /**
     * 申请相机权限
     */
    public void requestCameraPermission() {
        // Request code 3 asks for the camera; only a full grant opens it.
        requestPermissionWithCallback(3, new String[]{Manifest.permission.CAMERA}, "", new PermissionCallback() {

            @Override
            public void onAllGranted() {
                takePhoto();
            }

            @Override
            public void onDenied(List<String> grantedPermissions, List<String> deniedPermissions) {
                //  部分权限已授予，可以在这里处理
            }

            @Override
            public void onAllDenied(List<String> deniedPermissions) {
                // 所有权限都被拒绝
            }
        });
    }

    /**
     * 从相册选取照片后返回
     */
    public void onEventMainThread(AddFishBonePhotoEvent event) {
        // Handles only the "add_sure" message. photoList is replaced by the list from the album
        // screen and a new adapter is bound to it; when the event carries no list, the grid is not
        // rebound.
        if (event.getMsg() != null && event.getMsg().equals("add_sure")) {
            photoList = event.getList();
            LogUtil.logDebug("666", "add_sure");
            if (photoList != null) {
                photoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(this);
                mCheckPhotoGridView.setAdapter(photoAdapter);
                photoAdapter.setList(photoList);

            }
        }
    }


}
