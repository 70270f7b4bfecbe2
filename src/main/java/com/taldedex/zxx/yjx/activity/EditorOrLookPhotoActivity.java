/*
 * Shows a swipeable pager of photos passed in through the intent, and offers a menu to take a
 * photo, pick one from the album, or save the first photo to the gallery. A camera or album image
 * is cropped to a square 800x800 file at cropImagePath. That crop is compressed with Luban and
 * uploaded asynchronously through ossService under an object key beginning "headIcon/".
 * onUploadSuccess then sends that key to the server as the member's headPic, posts refresh events
 * and finishes. cameraImagePath, cropImagePath and uploadedPathMap carry state between the
 * startActivityForResult round trips and the upload callbacks; ossService is built on a background
 * thread started in onCreate.
 */
package com.taldedex.zxx.yjx.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.api.ApiRequests;
import com.taldedex.zxx.api.ServerUrls;
import com.taldedex.zxx.eventbus.YjxAccountListEvent;
import com.taldedex.zxx.http.aliyunupload.OssCredentialProvider;
import com.taldedex.zxx.http.aliyunupload.OssService;
import com.taldedex.zxx.http.aliyunupload.UploadDisplayer;
import com.taldedex.zxx.utils.FileDeleter;
import com.taldedex.zxx.utils.FileUtils;
import com.taldedex.zxx.utils.ImageSaver;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.PopDialog;
import com.taldedex.zxx.view.photoview.HackyViewPager;
import com.taldedex.zxx.yjx.adapter.ImagePagerAdapter2;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;
import com.taldedex.zxx.yjx.eventbus.RefreshPatientHomeDataEvent;
import com.taldedex.zxx.yjx.widget.luban.Checker;
import com.taldedex.zxx.yjx.widget.luban.Luban;
import com.taldedex.zxx.yjx.widget.luban.OnNewCompressListener;
import com.taldedex.zxx.yjx.widget.luban.OnRenameListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditorOrLookPhotoActivity extends BaseActivity  implements ViewPager.OnPageChangeListener {
    private String logTag = "EditorOrLookPhotoActivity===";
    /**
     * Replaced in onCreate by the intent's "show_list" extra before initView hands it to the
     * adapter; saveImageToAlbum reads element 0, so at least one entry is needed for saving.
     */
    private List<FishBonePhotoBean> imageList = new ArrayList<>();
    private ImagePagerAdapter2 imageAdapter;
    /**
     * Read from the intent in onCreate; it is sent with the headPic update and passed to the OSS
     * credential provider.
     */
    private String memberId;

    @BindView(R.id.more_rel)
    RelativeLayout more_rel;
    /**
     * Not bound by ButterKnife; initView assigns it with findViewById.
     */
    HackyViewPager viewPager;
    @BindView(R.id.text_count)
    TextView text_count;
    @BindView(R.id.custom_top_layout)
    RelativeLayout customTopLayout;

    /**
     * Assigned by initOssService on a background thread, so it stays null until that thread has
     * run.
     */
    private OssService ossService;
    private UploadDisplayer ossUploadDisplayer;

    /**
     * Maps an OSS object key to the local compressed file uploaded under it, so the upload
     * callbacks can delete that file by key; cleared before each new crop upload.
     */
    HashMap<String, String> uploadedPathMap = new HashMap<>();
    /**
     * Must run after ButterKnife.bind in onCreate, because more_rel is a bound view.
     */
    private void initView() {
        more_rel.setVisibility(View.VISIBLE);
        more_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickOptionsDialog();
            }
        });

        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        imageAdapter = new ImagePagerAdapter2(this);
        viewPager.setAdapter(imageAdapter);
        imageAdapter.setDataList(imageList);
        viewPager.setOnPageChangeListener(this);
    }
    private void showPickOptionsDialog() {
        final String[] items = {"拍照", "从手机相册选择", "保存图片"};
        // The dialog reports the tapped label, so the branches compare it against items in order:
        // take photo, choose from album, save image.
        PopDialog.showListDialog(this, "", items,
                new PopDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String type) {
                        if(items[0].equals(type)){
                            openCamera();
                        }else if (items[1].equals(type)){
                            openAlbum();
                        }else if (items[2].equals(type)){
                            requestSavePermissionAndSave();
                        }
                    }
                });
    }

    /**
     * 上传头像地址
     */
    private void uploadHeadPic(String url) {
        // Sends url as the member's "headPic" value. Both callbacks dismiss the loading shown when
        // the crop result started the upload. Status "200" posts both refresh events and closes
        // the screen; any other status shows the server's "msg".
        ApiRequests.updateMemberParam(memberId, "headPic", url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                dismissLoading();
                LogUtil.logDebug(logTag, object.toString());
                try {
                    // A JSONException here is only printed; the loading indicator has already been
                    // dismissed.
                    JSONObject obj = new JSONObject(object.toString());
                    if (obj.optString("status").equals("200")) {
                        EventBus.getDefault().post(new RefreshPatientHomeDataEvent("refresh"));
                        EventBus.getDefault().post(new YjxAccountListEvent("refresh"));
                        showToast("保存成功");
                        finish();
                    } else {
                        showToast(obj.optString("msg"));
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
    public void dismiss_button(View view) {
        finish();
    }
    /**
     * The chosen image comes back to onActivityResult under REQUEST_IMAGE_SELECT.
     */
    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_IMAGE_SELECT);
    }

    public void openCamera() {
        // The denial callbacks are empty, so refusing the camera permission just leaves the screen
        // as it is.
        requestPermissionWithCallback(3, new String[]{
                Manifest.permission.CAMERA
        }, "", new PermissionCallback() {
            @Override
            public void onAllGranted() {
                takePhoto();
            }

            @Override
            public void onAllDenied(List<String> denied) {
            }

            @Override
            public void onDenied(List<String> granted, List<String> denied) {

            }
        });
    }

    /**
     * The three request codes let onActivityResult tell album, camera and crop results apart.
     */
    private static final int REQUEST_IMAGE_SELECT = 201;
    private static final int REQUEST_CAMERA = 101;
    /**
     * Set by takePhoto before the camera starts, and kept across recreation through
     * onSaveInstanceState.
     */
    private String cameraImagePath;
    /**
     * Set by cropImage before the crop activity starts, and read back when the crop result
     * arrives.
     */
    private String cropImagePath;
    private static final int REQUEST_CROP_REQUEST = 301;


    /**
     * A non-empty privateFilePath wins: a FileProvider URI for that file replaces sourceUlr as
     * input. The camera branch passes "", so its own FileProvider URI is used as given.
     */
    public void cropImage(Uri sourceUlr, String privateFilePath) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        //从私有目录启动裁剪
        if (!TextUtils.isEmpty(privateFilePath)) {
            intent.setDataAndType(
                    FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(privateFilePath))
                    , "image/*");
        } else {
            //从系统目录启动裁剪
            intent.setDataAndType(sourceUlr, "image/*");
        }

        intent.putExtra("crop", "true");       // 启动裁剪
        intent.putExtra("aspectX", 1);         // 宽高比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 800);       // 输出尺寸
        intent.putExtra("outputY", 800);

        String storageDir = FileUtils.getImageDir();
        // Returning here starts no crop, and cropImagePath keeps whatever value it had before.
        if (storageDir == null) {
            showToast("图片存储目录创建失败");
            return;
        }

        // 创建图片文件
        String imageFileName = "CROP_" + System.currentTimeMillis() + "_" + ((int) (Math.random() * 1000)) + ".jpg";
        // For example CROP_<millis>_<0..999>.jpg; the random part ranges from 0 to 999.
        cropImagePath = storageDir + File.separator + imageFileName;

        // 获取FileProvider URI
        Uri photoURI = FileProvider.getUriForFile(this,
                getPackageName() + ".provider",
                new File(cropImagePath));
        // The crop activity writes its output through this provider URI into cropImagePath.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

        // 添加URI读写权限标志
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // 显式授予URI权限给所有可能处理Intent的应用
        List<ResolveInfo> resInfoList =
                getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Each package whose activity resolves the implicit crop intent gets read and write access
        // to photoURI before the intent is launched.
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        startActivityForResult(intent, REQUEST_CROP_REQUEST);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK) {
                // cameraImagePath was set in takePhoto before the camera started. If the activity
                // is recreated meanwhile, the field is restored from the saved Bundle in onCreate.
                File imageFile = new File(cameraImagePath);
                // If the camera reported success but wrote no file, nothing further happens.
                if (imageFile.exists()) {
                    // 通过FileProvider获取兼容Uri
                    Uri imageUri = FileProvider.getUriForFile(this,
                            getPackageName() + ".provider",
                            imageFile);
                    LogUtil.logDebug(logTag, "uri:" + imageUri.toString());
                    cropImage(imageUri, "");
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                showToast("拍照取消");
            } else {
                showToast("拍照失败");
            }
        } else if (requestCode == REQUEST_IMAGE_SELECT) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getData() != null) {
                    Uri selectedImageUri = data.getData();
                    LogUtil.logDebug(logTag, "相册返回的uri:" + selectedImageUri.toString());
                    String privateFilePath = null;

                    // 检查URI是否需要复制到私有目录
                    if (Checker.isContent(selectedImageUri.toString())) {
                        privateFilePath = Luban.copyToPrivateDir(EditorOrLookPhotoActivity.this, selectedImageUri.toString());
                    }
                    LogUtil.logDebug(logTag, "copyToPrivateDir==" + privateFilePath);

                    // 启动裁剪
                    cropImage(selectedImageUri, privateFilePath);

                    // The resolved path is only logged.
                    String pathFromUri = "file://" + FileUtils.getPathFromUri(this, selectedImageUri);
                    LogUtil.logDebug(logTag, "-----相册选择的实际路径 " + pathFromUri);
                } else {
                    showToast("获取相册图片失败");
                }
            }
        } else if (requestCode == REQUEST_CROP_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                String fileUri = "file://" + cropImagePath;
                // The adapter switches to a one-element list holding the crop, while the imageList
                // field keeps the intent's list.
                List<FishBonePhotoBean> imageList = new ArrayList<>();
                FishBonePhotoBean photoBean = new FishBonePhotoBean();
                photoBean.setAttachmentPath(fileUri);
                imageList.add(photoBean);
                imageAdapter.setDataList(imageList);
                //开始上传
                String path = fileUri.substring(7, fileUri.length());
                showLoading();
                uploadedPathMap.clear();
                List<String> paths = new ArrayList<>();
                paths.add(path);
                // Compresses the single cropped file into the compress directory. The rename
                // listener names the output "<millis>_avatar". onSuccess starts the OSS upload.
                Luban.with(this)
                        .load(paths)
                        .ignoreBy(100)
                        .setTargetDir(FileUtils.getCompressDir())
                        .setRenameListener(new OnRenameListener() {
                            @Override
                            public String rename(String filePath) {
                                String suffix = System.currentTimeMillis() + "_avatar";
                                LogUtil.logDebug(logTag, "rename==" + suffix);
                                return suffix;
                            }
                        }).setCompressListener(new OnNewCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String source, File compressFile) {
                                LogUtil.logDebug(logTag, "compress_onSuccess=" + compressFile.getAbsolutePath());
                                // Object key such as headIcon/<tempUserId>/<millis>_<0..999>.jpg;
                                // it is stored with the local compressed path before the
                                // asynchronous upload starts.
                                String fileName = "headIcon/" + spt.getTempUserId() + "/" + (System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
                                uploadedPathMap.put(fileName, compressFile.getAbsolutePath());
                                ossService.asyncPutImage(fileName, compressFile.getAbsolutePath());
                            }

                            @Override
                            public void onError(String source, Throwable e) {
                                // Dismissing here ends the loading shown before compression when
                                // no upload will follow.
                                dismissLoading();
                                LogUtil.logDebug(logTag, "压缩失败图片---source=" + source + "Throwable--" + e);
                                showToast("部分图片上传失败");
                            }
                        }).launch();
            } else if (resultCode == RESULT_CANCELED) {
                showToast("剪裁取消");
            } else {
                showToast("剪裁失败");
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_or_look_photo);
        ButterKnife.bind(this);

        // setStatusBarColor exists only from API 21, hence the version check before painting the
        // status bar black.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }

        hideGone(top_main_layout);
        addStatusHeightDynamically(customTopLayout);
        imageList = (List<FishBonePhotoBean>) getIntent().getSerializableExtra("show_list");
        memberId = getIntent().getStringExtra("memberId");
        if (savedInstanceState != null) {
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
        }
        initView();
        // initOssService runs off the main thread; until it finishes, ossService is null.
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
        // Keeps the pending camera file path across recreation while the camera app is in front.
        outState.putString("cameraImagePath", cameraImagePath);
    }
    /**
     * Credentials come from an OssCredentialProvider built from the STS url and memberId. The
     * returned OssService wraps the client together with the bucket name and the upload displayer.
     */
    public OssService createOssService(String endPoint, String bucketName, UploadDisplayer uploadDisplayer) {
        String url = ServerUrls.ossStsUrl;
        OssCredentialProvider credentialProvider = new OssCredentialProvider(url,memberId);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        //用以上配置创建OSSClient
        OSSClient ossClient = new OSSClient(getApplicationContext(), endPoint, credentialProvider, conf);
        return new OssService(ossClient, bucketName, uploadDisplayer);
    }
    public void initOssService() {
        // The displayer receives the image view, progress bar, info text and this activity.
        ImageView ivPic = (ImageView) findViewById(R.id.imageView);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.bar);
        TextView bottomInfo = (TextView) findViewById(R.id.output_info);
        ossUploadDisplayer = new UploadDisplayer(ivPic, progressBar, bottomInfo, this);
        ossService = createOssService("https://oss-file.example", "taldedex", ossUploadDisplayer);
    }

    public void saveImageToAlbum() {
        // Saves the attachment path of the first item in the imageList field, not the adapter's
        // current list.
        ImageSaver.saveImageToGallery(this, imageList.get(0).getAttachmentPath(), new ImageSaver.SaveCallback<String>() {
            @Override
            public void onFailure() {
                showToast("图片保存失败");
            }

            @Override
            public void onSuccess(String s) {
                showToast("图片保存成功至相册\n" + s);
            }
        });
    }

    public void requestSavePermissionAndSave(){
        // On API 29 and above the save runs without asking for WRITE_EXTERNAL_STORAGE; below that
        // it waits for the grant, and a denial does nothing.
        if(Build.VERSION.SDK_INT >= 29){
            saveImageToAlbum();
        }else {
            requestPermissionWithCallback(2, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, "", new PermissionCallback() {
                @Override
                public void onAllGranted() {
                    saveImageToAlbum();
                }

                @Override
                public void onAllDenied(List<String> denied) {
                }

                @Override
                public void onDenied(List<String> granted, List<String> denied) {

                }
            });
        }
    }


    public void takePhoto() {
        try {
            // 1. 获取存储目录
            String storageDir = FileUtils.getImageDir();
            if (storageDir == null) {
                showToast("图片存储目录创建失败");
                return;
            }

            // 2. 创建图片文件
            String imageFileName = "IMG_" + System.currentTimeMillis() + "_" + ((int) (Math.random() * 1000)) + ".jpg";
            // Stored before the camera launches so that onActivityResult can find the file under
            // the same path.
            cameraImagePath = storageDir + File.separator + imageFileName;

            // 3. 获取FileProvider URI
            Uri photoURI = FileProvider.getUriForFile(this,
                    getPackageName() + ".provider",
                    new File(cameraImagePath));

            // 4. 启动相机Intent
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With no camera app the user only gets a toast, and cameraImagePath keeps the name
            // that was just generated.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                takePictureIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            } else {
                showToast("未找到相机应用");
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("文件路径配置错误: " + e.getMessage());
        }
    }

    /**
     * The page-change callbacks are empty, so text_count is not updated by paging.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
    /**
     * path is the object key: the map lookup finds the compressed copy, and the camera and crop
     * files are deleted as well.
     */
    public void onUploadFailed(String path) {
        dismissLoading();
        FileDeleter.deletePath(uploadedPathMap.get(path));
        FileDeleter.deletePath(cameraImagePath);
        FileDeleter.deletePath(cropImagePath);
        showToast("保存失败");
    }

    /**
     * After the same local cleanup, the object key itself is sent as the headPic value;
     * uploadHeadPic then dismisses the loading.
     */
    public void onUploadSuccess(String path) {
        LogUtil.logDebug("----UploadSucesssCount", path);
        FileDeleter.deletePath(uploadedPathMap.get(path));
        FileDeleter.deletePath(cameraImagePath);
        FileDeleter.deletePath(cropImagePath);
        uploadHeadPic(path);
    }
}
