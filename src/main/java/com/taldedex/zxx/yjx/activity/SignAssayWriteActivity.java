/*
 * Collects the photos for one lab-test follow-up record, uploads them to object storage, and then
 * saves the record with the stored image keys. On start it loads the item named by the "id" extra,
 * which supplies memberId and the header title. The photo grid is backed by dy_list, which keeps a
 * placeholder entry with path "ADD" as its last element; the grid shows it as the add button.
 * Photos come from the camera, or as a whole list replaced by an EventBus event from the album
 * screen. Pressing upload runs compressAndUpload on a worker thread, which sets uploadCount to the
 * number of local files and starts one upload per compressed copy. Each success, failure or failed
 * compression counts down, and when the count reaches zero saveAssayWriteDetails posts the record.
 */
package com.taldedex.zxx.yjx.activity;

import android.content.ContentResolver;
import com.taldedex.zxx.api.ApiRequests;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.taldedex.zxx.view.MyGridView;
import com.taldedex.zxx.view.PopDialog;
import com.taldedex.zxx.yjx.adapter.AssayCheckDoubleEightPhotoGridViewAdapter;
import com.taldedex.zxx.yjx.entity.AssayItemBean;
import com.taldedex.zxx.yjx.entity.AssayWriteDetailsDataBean;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;
import com.taldedex.zxx.yjx.eventbus.AddFishBonePhotoEvent;
import com.taldedex.zxx.yjx.eventbus.DelFishBonePhotoEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshPatientHomeDataEvent;
import com.taldedex.zxx.yjx.widget.compresshelper.CompressHelper;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SignAssayWriteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Follow-up item id, read from the "id" extra in initView and replaced in onNewIntent; it is
     * used both to load the item and as a field of the saved report.
     */
    private String id;
    /**
     * Set only when getAssayCheckItemById succeeds, so saving sends whatever value it holds at
     * that moment, which is null if the load has not finished.
     */
    private String memberId;
    /**
     * Each element is a map with keys "id" and "answer", built by collectAnswers and sent as-is by
     * saveAssayWriteDetails.
     */
    private Map[] answers;
    /**
     * Number of files still pending in the current upload round; it is set once in
     * compressAndUpload and then decremented per finished or failed file, and reaching zero
     * triggers the save.
     */
    private int uploadCount;
    private String[] imageUrls;//图片上传阿里云后返回的key集合
    private String recordTime;//记录时间

    @BindView(R.id.sign_assay_add_image_gridview)
    MyGridView mAssayPhotoGridView;//照片列表
    private List<FishBonePhotoBean> dy_list = new ArrayList<FishBonePhotoBean>();
    private AssayCheckDoubleEightPhotoGridViewAdapter assayCheckPhotoAdapter;//图片列表适配器
    private static final int REQUEST_CAMERA = 100;
    public static final int REQUEST_PHOTO = 200;
    /**
     * Target path for the camera shot, kept in a field because the camera result does not carry it
     * back.
     */
    private String pic_path;

    private String TAG = "AssayWriteActivity==";

    private OssService ossService;
    private UploadDisplayer displayer; // UI显示类
    private static final String endpoint = "https://file-storage.example";
    private static final String bucket = "media-bucket";
    private String title;

    /**
     * Holds one single-entry map per local photo, mapping the storage key to the source file path;
     * it is recreated on every upload click.
     */
    private ArrayList<HashMap<String, String>> fileList;
    /**
     * Keys of uploads that succeeded in this round, in completion order; saveAssayWriteDetails
     * turns them into imageUrls.
     */
    ArrayList<String> uploadImageList = new ArrayList<String>();
    /**
     * Maps a storage key to its compressed temp file, so the upload callbacks can delete that file
     * once the key is done.
     */
    HashMap<String, String> tempPathMap = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_assay_details_layout);
        ButterKnife.bind(this);
        // Registration is paired with unregister in onDestroy; the onEventMainThread handlers
        // receive photo add and delete events only while registered.
        EventBus.getDefault().register(this);
        initView();//初始化view控件
        // Must run before any upload, since compressAndUpload calls ossService directly.
        initOssService();//初始化阿里云OSS存储服务
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only id is replaced here; the title and memberId loaded earlier are not reloaded.
        id = intent.getStringExtra("id");
    }

    /**
     * 初始化view控件
     */
    private void initView() {
        id = this.getIntent().getStringExtra("id");
        // The record is stamped with the date the screen opened, not the date it is saved.
        recordTime = DateUtils.getTodayString();
        //显示右侧上传按钮
        up_info.setText("上传");
        showView(up_info);
        showView(main_left_icon);

        main_right_layout.setEnabled(true);
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh list per click, so keys from an earlier round are not uploaded again;
                // uploadImageList is cleared for the same reason.
                fileList = new ArrayList<>();
                uploadImageList.clear();
                // The loading dialog cannot be cancelled; it is dismissed in the save callbacks,
                // so the user waits for the whole upload-and-save round.
                showLoadingOutsideUncancelable();
                // Compression reads and writes files, so it runs off the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        compressAndUpload(fileList);
                    }
                }).start();
            }
        });

        //初始化图片Gridview
        initGridView();

        //获取指定化验随访信息
        getAssayCheckItemById();
    }

    /**
     * 拼装化验项目数组
     */
    public void collectAnswers() {
        // Walks the item list and keeps only entries with a non-empty answer, turning each into an
        // id/answer map; on an empty list answers becomes a zero-length array.
        List<AssayItemBean> assayItemList = new ArrayList<AssayItemBean>();
        ArrayList<Map<String, String>> arrayList = new ArrayList<Map<String, String>>();
        for (int i = 0; i < assayItemList.size(); i++) {
            if (!TextUtils.isEmpty(assayItemList.get(i).getAnswer())) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("id", assayItemList.get(i).getId());
                map.put("answer", assayItemList.get(i).getAnswer());
                arrayList.add(map);
            }
        }
        answers = arrayList.toArray(new Map[arrayList.size()]);
    }

    /**
     * 保存化验报告详情
     */
    private void saveAssayWriteDetails() {

        // Converts the collected keys to an array; if every upload failed or there were no photos,
        // an empty array is sent.
        imageUrls = uploadImageList.toArray(new String[uploadImageList.size()]);
        showLoadingOutsideUncancelable();
        ApiRequests.saveAssayReport("", memberId, "", id,recordTime, answers, imageUrls,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject arg0) {
                        // Dismisses the dialog before parsing, so a JSONException below still
                        // leaves the screen usable.
                        LogUtil.logDebug(TAG, arg0.toString());

                        dismissLoading();

                        try {
                            JSONObject jsonObject = new JSONObject(arg0.toString());
                            // Status is compared as the string "200"; any other value shows the
                            // server's "msg", and a missing "msg" throws JSONException, which is
                            // only printed.
                            if (jsonObject.getString("status").equals("200")) {
                                Intent intent = new Intent();
                                // RESULT_OK tells the caller the record was saved; the refresh
                                // event lets other screens reload the patient's home data before
                                // this one finishes.
                                SignAssayWriteActivity.this.setResult(RESULT_OK, intent);
                                showToast("保存成功");
                                EventBus.getDefault().post(new RefreshPatientHomeDataEvent("refresh"));
                                finish();
                            } else {
                                String message = jsonObject.getString("msg");
                                if (message != null) {
                                    showToast(message);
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
                    public void onErrorResponse(VolleyError arg0) {
                        // On a network or server error nothing is retried; uploaded images stay in
                        // storage and the user can press upload again.
                        dismissLoading();
                        showToast("暂无数据");
                    }
                });
    }

    /**
     * 获取指定化验随访任务项目
     */
    private void getAssayCheckItemById() {
        YjxHttpRequestUtil.getAssayCheckItemById(id,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject arg0) {
                        LogUtil.logDebug(TAG, arg0.toString());
                        try {
                            final JSONObject jsonObject = new JSONObject(arg0.toString());
                            // A "200" response carries the item in "data"; memberId from it is
                            // needed later by saveAssayWriteDetails, and the name becomes the
                            // screen title.
                            if (jsonObject.getString("status").equals("200")) {
                                JSONObject data = jsonObject.getJSONObject("data");

                                AssayWriteDetailsDataBean bean = JsonUtil.fromJson(data.toString(),
                                        AssayWriteDetailsDataBean.class);
                                if (bean != null) {
                                    memberId = bean.getMemberId();
                                    String name = bean.getName();
                                    main_title.setText(name);

                                } else {

                                    showToast("数据获取失败,请重试");
                                }
                            } else {
                                String message = jsonObject.getString("msg");
                                if (message != null) {
                                    showToast(message);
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
                    public void onErrorResponse(VolleyError arg0) {
                        // On failure memberId stays null and the title is left unchanged.
                        showToast("获数据获取失败,请重试");
                    }
                });
    }


/***************************************************************阿里云OSS STS上传  ********************************************************/

    /**
     * 初始化阿里云OSS
     */
    public OssService createOssService(String endpoint, String bucket, UploadDisplayer uiDisplayer) {
        // Temporary credentials are fetched from the STS server for the current temporary user id,
        // so the client holds no fixed access key.
        String stsServer = Constant.STSSERVER_URL;
        OssCredentialProvider stsGetter = new OssCredentialProvider(stsServer, spt.getTempUserId());
        ClientConfiguration conf = new ClientConfiguration();
        // With 15-second timeouts and 2 retries, one stalled upload can take up to about 45
        // seconds before it fails.
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        // Up to 5 uploads run at once; the rest wait in the client, because compressAndUpload
        // starts every upload without waiting.
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        OSSClient client = new OSSClient(getApplicationContext(), endpoint, stsGetter,
                conf);
        return new OssService(client, bucket, uiDisplayer);
    }

    public void initOssService() {
        // The displayer is bound to the progress views in this layout, so setContentView must
        // already have run, as it does in onCreate.
        ImageView uploadImage = (ImageView) findViewById(R.id.labo_imageView);
        ProgressBar uploadProgressBar = (ProgressBar) findViewById(R.id.labo_bar);
        TextView uploadInfo = (TextView) findViewById(R.id.labo_output_info);
        displayer = new UploadDisplayer(uploadImage, uploadProgressBar, uploadInfo,
                SignAssayWriteActivity.this);
        ossService = createOssService(endpoint, bucket, displayer);
    }

    /**
     * 上传成功后处理
     */
    public void uploadSucessCount(String key) {
        // Records a finished upload: keeps its key, deletes the compressed temp file found through
        // tempPathMap, and saves once this was the last pending file.
        uploadCount--;
        uploadImageList.add(key);
        // Relies on compressAndUpload having stored the key in tempPathMap before starting the
        // upload.
        String pathToWrite = tempPathMap.get(key);
        FileDeleter.deleteFile(new File(pathToWrite));
        if (uploadCount == 0) {
            saveAssayWriteDetails();
        }
    }

    /**
     * 上传失败后处理
     */
    public void uploadFailureCount(String key) {
        // Counts a failed upload as done so the round can still end; the key is not added, so the
        // saved record omits that image.
        uploadCount--;
        String fileName = tempPathMap.get(key);
        FileDeleter.deleteFile(new File(fileName));
        if (uploadCount == 0) {
            saveAssayWriteDetails();
        }
    }

    /**
     * 获取文件列表，压缩后上传
     */
    public void compressAndUpload(ArrayList<HashMap<String, String>> fileList) {
        // One timestamp serves the whole round, and the loop index i keeps keys distinct within
        // it, e.g. "assay/<user>/1700000000000_2.jpg" for the third entry.
        Long timestamp = System.currentTimeMillis();
        if (dy_list != null) {
            int size = dy_list.size();
            for (int i = 0; i < size; i++) {
                // 获取要上传的文件路径
                String path = dy_list.get(i).getAttachmentPath();
                HashMap<String, String> fileMap = new HashMap<String, String>();
                if (!path.equals("ADD") && path.indexOf("file://") != -1) {
                    fileMap.put("assay/" + spt.getTempUserId() + "/" + timestamp
                            + "_" + i + ".jpg", path.substring(7, path.length()));
                    fileList.add(fileMap);
                }
            }

            LogUtil.logDebug(TAG, "本地添加的图片String个数===" + fileList.size());
            // The count is fixed before any upload starts, so callbacks arriving early cannot
            // reach zero too soon.
            uploadCount = fileList.size();

            // With no local photos nothing is uploaded and the record is saved straight away.
            if (fileList.size() == 0) {
                saveAssayWriteDetails();
            } else if (fileList != null && fileList.size() > 0) {

                for (int j = 0; j < fileList.size(); j++) {
                    for (Map.Entry<String, String> entry : fileList.get(j)
                            .entrySet()) {
                        // The index j keeps names distinct when two files are compressed within
                        // the same millisecond; compressPath is built from the same fileName and
                        // directory passed to the builder, so it names the file the helper writes.
                        String fileName = System.currentTimeMillis() + "_" + j;
                        String compressPath = FileUtils.getImageDir() + fileName + ".jpg";
                        boolean flag = new CompressHelper.Builder(this)
                                .setQuality(96)// 压缩质量96
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)// 压缩为jpg格式
                                .setFileName(fileName)
                                .setDestinationDirectoryPath(FileUtils.getImageDir())
                                .build().compressToFileFlag(entry.getValue());
                        if (flag) {
                            LogUtil.logDebug(TAG, "压缩成功" + "---entry.getKey()===" + entry.getKey());
                            // The mapping must exist before asyncPutImage, because the upload
                            // callbacks look the temp file up by key.
                            tempPathMap.put(entry.getKey(), compressPath);
                            ossService.asyncPutImage(entry.getKey(), compressPath);
                        } else {
                            LogUtil.logDebug(TAG, "压缩失败" + "---entry.getKey()===" + entry.getKey());
                            // A failed compression counts as finished, so the round can still
                            // reach zero; the save then runs on the UI thread because this code is
                            // on the worker thread.
                            uploadCount--;
                            FileDeleter.deleteFile(new File(compressPath));
                            if (uploadCount == 0) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        saveAssayWriteDetails();
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化图片Gridview
     */
    private void initGridView() {

        assayCheckPhotoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(this);
        mAssayPhotoGridView.setHorizontalSpacing(DensityUtils.dip2px(this, 16f));
        mAssayPhotoGridView.setAdapter(assayCheckPhotoAdapter);
        mAssayPhotoGridView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int arg2, long arg3) {

                        if (dy_list != null) {// 判断点击的是否是添加按钮，不是则弹出查看图片的页面
                            // The index of the last cell, which is the "ADD" placeholder, so a
                            // click there means "add" and any other index opens the preview.
                            int size = dy_list.size() - 1;
                            if (size == arg2) {// 添加按钮
                                // size is also the count of real photos: with nine photos and the
                                // placeholder there are ten cells, size is 9, and the toast
                                // refuses a tenth.
                                if (size < 9) {
                                    add_photo();
                                } else {
                                    showToast("只能选择9张图片");
                                }
                            } else {// 查看已选择的图片
                                Bundle bundle = new Bundle();
                                // The preview screen gets the whole list, including the
                                // placeholder, and the clicked position.
                                bundle.putSerializable("show_list",
                                        (Serializable) dy_list);
                                bundle.putInt("index", arg2);
                                bundle.putInt("flag", 0);
                                bundle.putInt("flagFrom", 2);
                                goIntent(ShowDynamicPhotoActivity.class, bundle);
                            }
                        }
                    }
                });

        // Seeds the empty list with the placeholder so the grid starts with the add button alone.
        FishBonePhotoBean fishBonePhotoBean = new FishBonePhotoBean();
        fishBonePhotoBean.setAttachmentPath("ADD");
        dy_list.add(fishBonePhotoBean);
        assayCheckPhotoAdapter.setList(dy_list);
    }

    /**
     * SDCard读写授权成功
     */
    @Override
    public void doSDCardPermission() {
        // Reached once storage permission is held, either already granted or granted through
        // request code 1 in the base activity.
        addselect_image_photo();//打开相册选择已有图片文件
    }

    /**
     * 相机拍照授权成功
     */
    @Override
    public void doCameraSDCardPermission() {
        setPaiZhao();
    }

    /**
     * 拍照
     */
    public void camera() {
        // The camera writes the shot to external storage, so both the camera and storage
        // permissions are required; request code 4 is used when they are missing.
        if (hasPermission(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"})) {
            LogUtil.logDebug(TAG, "CAMERA==1");
            doCameraSDCardPermission();
        } else {
            requestPermission(4,
                    "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    /**
     * SDCard读写权限
     */
    public void doSDPermission() {
        if (hasPermission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
            LogUtil.logDebug(TAG, "WRITE_EXTERNAL_STORAGE==1");
            doSDCardPermission();
        } else {
            requestPermission(1,
                    "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    /**
     * 增加图片
     */
    private void add_photo() {
        // The chosen text is matched against the same array, so the labels and the branches below
        // must stay in step.
        final String[] item = {"拍照", "相册选取"};
        PopDialog.showListDialog(this, "", item,
                new PopDialog.DialogItemClickListener() {

                    @Override
                    public void confirm(String msgInfo) {
                        if (item[0].equals(msgInfo)) {
                            camera();
                        } else if (item[1].equals(msgInfo)) {
                            doSDPermission();
                        }

                    }
                });
    }

    /**
     * 从相册已经选择好的照片里获取
     */
    private void addselect_image_photo() {
        Intent intent = new Intent();
        intent.setClass(this, FirstAlbumActivity.class);
        Bundle b = new Bundle();
        // The album screen receives the current list and later returns the full selection through
        // AddFishBonePhotoEvent, which replaces dy_list.
        b.putSerializable("list_yu", (Serializable) dy_list);
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * 拍照
     */
    public void setPaiZhao() {
        LogUtil.logDebug(TAG, "setPaiZhao==1");
        boolean hasSDCard = FileUtils.ExistSDCard();
        if (hasSDCard) {
            LogUtil.logDebug(TAG, "setPaiZhao==2");
            String PAI_PATH = FileUtils.HEALTH_IMAGE_PATH;
            File file = new File(PAI_PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            // A number from 0 to 99 is appended to the time to make name clashes between shots
            // less likely.
            int random = (int) (Math.random() * 100);
            StringBuffer sb = new StringBuffer();
            sb.append(FileUtils.getLongTime()).append(random).append(".jpg");
            Intent camera = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            pic_path = PAI_PATH + sb;
            // EXTRA_OUTPUT makes the camera write the full-size image to pic_path, so the result
            // intent is not needed to find the file.
            camera.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(pic_path)));
            LogUtil.logDebug(TAG, "setPaiZhao==3");
            startActivityForResult(camera, REQUEST_CAMERA);
        } else {
            showToast("sd卡不可用");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            // A cancelled shot is ignored; any other result code is only logged.
            if (resultCode == RESULT_OK) {
                addPhoto("file://" + pic_path);
            } else if (resultCode == RESULT_CANCELED) {

            } else {
                LogUtil.logDebug(TAG, "拍照失败");
            }
        } else if (requestCode == REQUEST_PHOTO) {
            if (resultCode == RESULT_OK) {
                LogUtil.logDebug(TAG, "onActivityResult:相册 " + data.getData().toString());
                String imagePath = getFilePath(this.resolveImageUri(data),
                        this.getContentResolver());
                addPhoto("file://" + imagePath);
            }
        }
    }

    /**
     * 添加照片并刷新列表
     */
    public void addPhoto(String path) {
        if (isNewPhoto(path)) {
            FishBonePhotoBean fishBonePhotoBean = new FishBonePhotoBean();
            fishBonePhotoBean.setAttachmentPath(path);
            if (dy_list != null) {
                int size = dy_list.size();
                if (size > 0) {
                    // Removes the trailing placeholder so the new photo goes before it; the
                    // placeholder is then appended again to stay last.
                    dy_list.remove(size - 1);
                }
                dy_list.add(fishBonePhotoBean);
                List<String> ar = new ArrayList<String>();

                for (FishBonePhotoBean dy_bean : dy_list) {
                    ar.add(dy_bean.getAttachmentPath());
                }
                FishBonePhotoBean addBean = new FishBonePhotoBean();
                addBean.setAttachmentPath("ADD");
                dy_list.add(addBean);
                // A new adapter is set instead of refreshing the old one, and the spacing here is
                // 10dp against 16dp at first setup.
                assayCheckPhotoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(this);
                mAssayPhotoGridView.setHorizontalSpacing(DensityUtils.dip2px(this, 10f));
                mAssayPhotoGridView.setAdapter(assayCheckPhotoAdapter);
                assayCheckPhotoAdapter.setList(dy_list);
            }
        } else {
            showToast("照片已经存在了");
        }
    }

    /**
     * 判断集合中是否包含了已经选择好的照片
     *
     * @return 未包含时返回true
     */
    public boolean isNewPhoto(String path) {
        // Linear scan by exact string equality; a null or empty list counts every path as new.
        if (dy_list != null) {
            if (dy_list.size() != 0) {
                int size = dy_list.size();
                for (int i = 0; i < size; i++) {
                    if (dy_list.get(i).getAttachmentPath().equals(path)) {
                        return false;
                    }
                }
            } else {
                return true;
            }
        } else {
            return true;
        }
        return true;
    }

    public String getFilePath(Uri uri, ContentResolver mContentResolver) {
        String filePath = "";
        // Returns "" for a null URI or resolver, for a query with no rows, or when the query or
        // column lookup throws; the cursor is closed in every case.
        if (uri == null || mContentResolver == null) {
            return filePath;
        }
        String[] filePathColumn = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = mContentResolver.query(uri, filePathColumn, null, null,
                    null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor
                            .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                    filePath = cursor.getString(columnIndex);
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return filePath;
    }

    public Uri resolveImageUri(android.content.Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        // Only file URIs with an image MIME type are looked up; other URIs are returned unchanged.
        if (uri.getScheme().equals("file") && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                // Builds the selection "(_data=?)" so the decoded path is passed as a bound
                // argument, not pasted into the query.
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA)
                        .append("=?").append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur
                            .getColumnIndex(MediaStore.Images.ImageColumns._ID));
                }
                if (index != 0) {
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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.assay_double_eight_complete_btn://完成

                // Same round setup as the header upload button, but here the answers array is
                // rebuilt before the upload starts.
                fileList = new ArrayList<HashMap<String, String>>();
                uploadImageList.clear();

                //拼装化验项目数组
                collectAnswers();

                showLoadingOutsideUncancelable();
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        compressAndUpload(fileList);
                    }
                }).start();

                break;
        }
    }

    /**
     * 删除列表图片
     */
    public void onEventMainThread(DelFishBonePhotoEvent event) {
        // Only "DEL" events with a position of zero or more are handled; an invalid position
        // throws inside the try and is ignored.
        if (event.getMsg() != null) {
            if (event.getMsg().equals("DEL")) {
                showToast("移除照片");
                int pos = event.getPos();
                if (pos > -1) {
                    try {
                        if (dy_list != null) {
                            // The placeholder is not re-added here, so the list keeps it last only
                            // if the removed position was a real photo.
                            dy_list.remove(pos);
                        }
                        List<String> ar = new ArrayList<String>();
                        for (FishBonePhotoBean dy_bean : dy_list) {
                            if (!ar.contains(dy_bean.getAttachmentPath())) {
                                ar.add(dy_bean.getAttachmentPath());
                            }
                        }
                        assayCheckPhotoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(this);
                        mAssayPhotoGridView.setHorizontalSpacing(DensityUtils.dip2px(this, 10f));
                        mAssayPhotoGridView.setAdapter(assayCheckPhotoAdapter);
                        assayCheckPhotoAdapter.setList(dy_list);
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    //添加图片
    public void onEventMainThread(AddFishBonePhotoEvent event) {
        // On "add_sure" the list from the event replaces dy_list as a whole, and a fresh
        // placeholder is appended since the returned list is expected to lack one.
        if (event.getMsg() != null) {
            if (event.getMsg().equals("add_sure")) {
                dy_list = event.getList();
                LogUtil.logDebug("666", "add_sure");
                if (dy_list != null) {
                    FishBonePhotoBean fishBonePhotoBean = new FishBonePhotoBean();
                    fishBonePhotoBean.setAttachmentPath("ADD");
                    dy_list.add(fishBonePhotoBean);
                    assayCheckPhotoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(this);
                    mAssayPhotoGridView.setAdapter(assayCheckPhotoAdapter);
                    assayCheckPhotoAdapter.setList(dy_list);
                }

            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics page view; a matching onPageStart is expected in onResume so the
        // time on this screen is recorded.
        MobclickAgent.onPageEnd("填写化验随访详情界面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that events posted after the screen is gone do not reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
