/*
 * Lets the user attach up to nine photos to a check record and submit it. Startup loads the record
 * by id to get the member id and title, and builds the grid from dy_list, where the add paths keep
 * an "ADD" placeholder last. The upload tap runs compressAndUpload on a worker thread. Each local
 * photo is compressed to a temp JPEG and sent through OssService under a per-user key, while
 * uploadCount counts down on success, failure or failed compression. At zero,
 * saveCheckWriteDetails posts the collected URLs, signals a refresh and finishes. Photos arrive
 * from the camera, the gallery result, or AddFishBonePhotoEvent and DelFishBonePhotoEvent.
 */
package com.taldedex.zxx.yjx.activity;

import android.Manifest;
import com.taldedex.zxx.api.ApiRequests;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SignCheckWriteActivity extends BaseActivity {

    private List<FishBonePhotoBean> dy_list = new ArrayList<>();//上传图片的列表
    private String id;
    private String recordTime;
    private String title;
    /**
     * Uploads still pending in the current batch. It is set to the number of queued files and goes
     * down once per compress failure, upload success or upload failure. The save runs when it
     * reaches zero.
     */
    private int uploadCount;
    private String TAG="CheckWriteActivity==";
    private static final int REQUEST_CAMERA = 100;// 拍照
    /**
     * Handled in onActivityResult, but this class opens the album with startActivity rather than
     * for a result.
     */
    public static final int REQUEST_PHOTO = 200;// 相册
    /**
     * Recreated whenever dy_list changes instead of being refreshed in place.
     */
    private AssayCheckDoubleEightPhotoGridViewAdapter assayCheckPhotoAdapter;
    /**
     * Filled from the loaded record's userId and sent by saveCheckWriteDetails, so a save before
     * getCheckItemById succeeds sends null.
     */
    private String memberId;
    private String[] imageUrls = {};// 录入上传图片的数组
    private CustomDialog.Builder builder;
    /**
     * Target file of the last camera capture, kept in a field because onActivityResult only
     * receives the result code for it.
     */
    private String pic_path;
    private UploadDisplayer displayer;

    @BindView(R.id.sign_check_add_image_gridview)
    MyGridView mCheckPhotoGridView;

    /**
     * Binding must come before initView, which uses mCheckPhotoGridView. The EventBus registration
     * here pairs with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_check_details_layout);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initOssService();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        id = intent.getStringExtra("id");
    }

    /**
     * Rebuilt on each upload tap. Each map in it holds one object key mapped to one local file
     * path.
     */
    private ArrayList<HashMap<String,String>> fileList;
    private void initView() {
        id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        main_title.setText(title);
        up_info.setText("上传");
        showView(up_info);
        showView(main_left_icon);
        recordTime = DateUtils.getTodayString();
        main_right_layout.setEnabled(true);
        main_right_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a fresh batch, with a new file list and an empty URL list, so
                // URLs from an earlier tap are not sent again.
                fileList = new ArrayList<>();
                uploadImageList.clear();
                // Compression runs off the main thread, which is why compressAndUpload posts its
                // toast, dialog and save work through runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        compressAndUpload(fileList);
                    }
                }).start();

            }
        });

        initGridView();
        getCheckItemById();
    }

    /**
     * 通过ID，获取检查选项
     */
    private void getCheckItemById() {
        showLoading();
        // Only status "200" with a parsable data object supplies memberId and replaces the intent
        // title with qTitle. Any other status shows the server's msg instead.
        YjxHttpRequestUtil.getCheckItemById(id, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.getString("status");
                    if (status.equals("200")) {
                        dismissLoading();
                        CheckWriteDetailsDataBean checkWriteDetailsDataBeans = JsonUtil.fromJson(jsonObject.getJSONObject("data").toString(), CheckWriteDetailsDataBean.class);
                        if (checkWriteDetailsDataBeans != null) {
                            memberId = checkWriteDetailsDataBeans.getUserId();
                            String qTitle = checkWriteDetailsDataBeans.getqTitle();
                            main_title.setText(qTitle);
                        } else {
                            showToast("数据获取失败,请重试");
                        }
                    } else {
                        dismissLoading();
                        String msg = jsonObject.getString("msg");
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            showToast("暂无数据");
                        }
                    }
                } catch (JSONException e) {
                    // A missing status or data field ends up here; the spinner is dismissed but no
                    // message is shown.
                    e.printStackTrace();
                    dismissLoading();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                showToast("获数据获取失败,请重试");
            }
        });
    }

    /**
     * 保存填写的检查信息
     */
    private void saveCheckWriteDetails() {
        // URLs appear in the order their uploads completed, not in grid order.
        imageUrls = uploadImageList.toArray(new String[uploadImageList.size()]);
        showLoading();
        // The record date is the day captured in initView, and the fourth argument is sent as an
        // empty string.
        ApiRequests.updateRecordWithImages(memberId, id, recordTime,"", imageUrls, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                dismissLoading();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.getString("status");
                    // On success the screen returns RESULT_OK with an empty intent, and posts
                    // RefreshPatientHomeDataEvent before finishing so other subscribers can
                    // reload.
                    if (status.equals("200")) {
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        showToast("保存成功");
                        EventBus.getDefault().post(new RefreshPatientHomeDataEvent("refresh")); //检查单提交成功后，发送刷新数据事件
                        finish();
                    } else {
                        String msg = jsonObject.getString("msg");
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            showToast("暂无数据");
                        }
                    }
                } catch (JSONException e) {
                    // Loading was already dismissed above, so a parse failure here is only logged.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                showToast("暂无数据");
            }
        });
    }

    private static final String endpoint = "https://files.example";
    private static final String bucket = "example-bucket";
    private OssService ossService;
    /**
     * Returns a new OssService on every call; the activity keeps only the one created in
     * initOssService. The displayer passed in is handed to that service.
     */
    public OssService createOssService(String endpoint, String bucket, UploadDisplayer displayer) {
        String STSSERVER_URL = Constant.STSSERVER_URL;
        // Credentials come from the app server per temp user id; the OSS client asks the OssCredentialProvider
        // when it needs them.
        OssCredentialProvider stsGetter = new OssCredentialProvider(STSSERVER_URL, spt.getTempUserId());// 向app server 获取临时凭证
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        // endpoint是一个云OSS地址
        OSSClient oss = new OSSClient(getApplicationContext(), endpoint, stsGetter, conf);
        return new OssService(oss, bucket, displayer);
    }
    /**
     * Must run after setContentView because it looks up check_imageView, check_bar and
     * check_output_info. onCreate calls it before any upload tap can use ossService.
     */
    public void initOssService() {
        ImageView resultPic = (ImageView) findViewById(R.id.check_imageView);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.check_bar);
        TextView textinformation = (TextView) findViewById(R.id.check_output_info);
        displayer = new UploadDisplayer(resultPic, progressBar, textinformation, this);
        ossService = createOssService(endpoint, bucket, displayer);
    }

    // 保存上传成功的图片的 url 地址
    ArrayList<String> uploadImageList = new ArrayList<>();
    /**
     * Maps each object key to its compressed temp file, so the upload callbacks can delete that
     * file.
     */
    HashMap<String,String> tempPathMap = new HashMap<>();
    /**
     * 一张图片上传成功，计数
     */
    public void uploadSucessCount(String url){
        uploadCount --;
        uploadImageList.add(url);
        String tempPath = tempPathMap.get(url);
        FileDeleter.deleteFile(new File(tempPath));
        if(uploadCount==0){
            saveCheckWriteDetails();
        }
    }

    /**
     * 一张图片上传失败，计数
     */
    public void uploadFailureCount(String url){
        uploadCount --;
        String tempPath = tempPathMap.get(url);
        FileDeleter.deleteFile(new File(tempPath));
        if(uploadCount==0){
            saveCheckWriteDetails();
        }
    }

    /**
     * 准备上传文件
     */
    @SuppressWarnings("unchecked")
    public void compressAndUpload(ArrayList<HashMap<String,String>> fileList) {
        final long nowTime=System.currentTimeMillis();
        if (dy_list != null) {
            int size = dy_list.size();
            for (int i = 0; i < size; i++) {
                String url = dy_list.get(i).getAttachmentPath();
                HashMap<String,String> map = new HashMap<>();
                if(!url.equals("ADD") && url.indexOf("file://")!=-1){
                    map.put("check/"+spt.getTempUserId()+"/"+nowTime+"_"+i+".jpg",
                            url.substring(7,url.length()));
                    fileList.add(map);
                }
            }
            LogUtil.logDebug(TAG,"本地添加的图片String个数===" + fileList.size());
            // Set before any upload starts, so callbacks that arrive early still count down from
            // the full batch size.
            uploadCount=fileList.size();
            // With nothing to upload the method returns before the save, so the record is not
            // submitted without at least one local photo.
            if(fileList.size()==0){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("请添加图片");
                    }
                });
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoadingOutsideUncancelable();
                }
            });

            if (fileList != null && fileList.size() > 0) {
                for(int i=0;i<fileList.size();i++){
                    HashMap<String,String> map = fileList.get(i);
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        /*** 图片压缩操作 **/
                        String fileName = System.currentTimeMillis() + "_" + i;
                        String tempPath = FileUtils.getImageDir() + fileName+".jpg";
                        boolean compressed = new CompressHelper.Builder(this)
                                .setQuality(96)    // 压缩质量
                                .setCompressFormat(Bitmap.CompressFormat.JPEG) // 设置压缩为jpg格式
                                .setFileName(fileName)
                                .setDestinationDirectoryPath(FileUtils.getImageDir())
                                .build().compressToFileFlag(entry.getValue());
                        // Only a successful compression registers the temp path and starts the
                        // async upload; its completion is then counted by uploadSucessCount or
                        // uploadFailureCount.
                        if(compressed){
                            LogUtil.logDebug(TAG,"压缩成功---entry.getKey()===" + entry.getKey());
                            tempPathMap.put(entry.getKey(),tempPath);
                            ossService.asyncPutImage(entry.getKey(), tempPath);
                        }else{
                            LogUtil.logDebug(TAG,"压缩失败---entry.getKey()===" + entry.getKey());
                            // A failed compression counts as finished at once. If it was the last
                            // pending file, the save is posted to the main thread.
                            uploadCount --;
                            FileDeleter.deleteFile(new File(tempPath));
                            if(uploadCount==0){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        saveCheckWriteDetails();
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
     * Items are spaced 16dp apart horizontally, and the grid starts out holding only the "ADD"
     * placeholder.
     */
    private void initGridView() {
        assayCheckPhotoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(this);
        mCheckPhotoGridView.setHorizontalSpacing(DensityUtils.dip2px(this, 16));
        mCheckPhotoGridView.setAdapter(assayCheckPhotoAdapter);
        mCheckPhotoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dy_list == null) {
                    return;
                }

                // size is the number of real photos, since the placeholder is last. With 4 photos
                // size is 4, so tapping position 4 opens the picker; with 9 photos that tap shows
                // the nine-photo limit.
                int size = dy_list.size() - 1;
                if (size == position) {
                    if (size < 9) {
                        add_photo();
                    } else {
                        showToast("只能选择9张图片");
                    }
                } else {
                    // Any other position opens the preview screen with the whole list, placeholder
                    // included, and the tapped index.
                    Bundle b = new Bundle();
                    b.putSerializable("show_list", (Serializable) dy_list);
                    b.putInt("index", position);
                    b.putInt("flag", 0);
                    b.putInt("flagFrom", 2);
                    goIntent(ShowDynamicPhotoActivity.class, b);
                }
            }
        });
        FishBonePhotoBean fishBonePhotoBean = new FishBonePhotoBean();
        fishBonePhotoBean.setAttachmentPath("ADD");
        dy_list.add(fishBonePhotoBean);
        assayCheckPhotoAdapter.setList(dy_list);
    }

    /**
     * 添加照片
     */
    private void add_photo() {
        // The chosen label decides the path: the first option goes to the camera permission check,
        // the second to the storage check that precedes the album.
        final String item[] = { "拍照", "相册选取" };
        PopDialog.showListDialog(this, "", item, new PopDialog.DialogItemClickListener() {
            @Override
            public void confirm(String value) {
                if (item[0].equals(value)) {
                    camera();
                } else if (item[1].equals(value)) {
                    doSDPermission();
                }
            }
        });
    }
    /**
     * 回调函数
     */
    @Override
    public void doCameraSDCardPermission() {
        setPaiZhao();
    }
    /**照相*/
    public void camera(){
        if (hasPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            LogUtil.logDebug(TAG,"CAMERA==1");
            doCameraSDCardPermission();
        }else{
            // Request code 4 covers camera plus storage, while doSDPermission uses 1 for storage
            // alone.
            requestPermission(4, Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }
    /** SD回调 */
    @Override
    public void doSDCardPermission() {
        // BaseActivity hook for storage access, which opens the album screen.
        addselect_image_photo();
    }
    public void doSDPermission(){
        if (hasPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            LogUtil.logDebug(TAG,"WRITE_EXTERNAL_STORAGE==1");
            doSDCardPermission();
        }else{
            requestPermission(1, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }
    /** 从相册选取***/
    private void addselect_image_photo() {
        // Passes the current list, placeholder included, with addFlag true. The album is started
        // with startActivity, not for a result.
        Intent in = new Intent();
        in.setClass(this, FirstAlbumActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("list_yu", (Serializable) dy_list);
        b.putBoolean("addFlag", true);
        in.putExtras(b);
        startActivity(in);
    }
    /***照相*/
    public void setPaiZhao() {
        if(FileUtils.ExistSDCard()){
            String path_root=FileUtils.HEALTH_IMAGE_PATH;

            File path = new File(path_root);
            if (!path.exists()) {
                path.mkdirs();
            }
            // random is 0 to 99 and is appended after FileUtils.getLongTime() to form the file
            // name under HEALTH_IMAGE_PATH.
            int random = (int) (Math.random()*100);
            StringBuffer stringBuffer=new StringBuffer();
            stringBuffer.append(FileUtils.getLongTime()).append(random).append(".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            pic_path=path_root+stringBuffer;// 照片目录
            File f = new File(pic_path);
            // With EXTRA_OUTPUT set, the camera app writes the full-size photo to this file URI
            // instead of returning a thumbnail.
            Uri u = Uri.fromFile(f);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
            startActivityForResult(intent, REQUEST_CAMERA);
        }else{
            showToast("sd卡不可用");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {// 拍照
            if (resultCode == RESULT_OK) {
                addPhoto("file://" + pic_path);
            } else if (resultCode == RESULT_CANCELED) {// 取消选择
            } else {
                LogUtil.logDebug(TAG,"拍照失败");
            }
        } else if (requestCode == REQUEST_PHOTO) {
            if (resultCode == RESULT_OK) {
                LogUtil.logDebug(TAG,"onActivityResult:相册 " + data.getData().toString());
                addPhoto("file://"+getFilePath(resolveImageUri(data), getContentResolver()));
                return;
            }
        }
    }
    public Uri resolveImageUri(android.content.Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        if (uri.getScheme().equals("file") && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=")
                        .append("?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[] { MediaStore.Images.ImageColumns._ID },
                        buff.toString(), new String[] { path }, null);
                int index = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index =  cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    // set _id value
                }
                if (index == 0) {
                    // do nothing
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
    /*****添加图片到列表*****/
    public void addPhoto(String path){
        if(!isNewPhoto(path)){
            showToast("照片已经存在了");
            return;
        }
        FishBonePhotoBean fishBonePhotoBean = new FishBonePhotoBean();
        fishBonePhotoBean.setAttachmentPath(path);
        if (dy_list != null) {
            int size = dy_list.size();
            if (size > 0) {
                dy_list.remove(size - 1);
            }
            dy_list.add(fishBonePhotoBean);
            List<String> bean = new ArrayList<>();
            for (FishBonePhotoBean mFishBonePhotoBean : dy_list) {
                if (!bean.contains(mFishBonePhotoBean.getAttachmentPath())) {
                    bean.add(mFishBonePhotoBean.getAttachmentPath());
                }
            }
            FishBonePhotoBean addBean = new FishBonePhotoBean();
            addBean.setAttachmentPath("ADD");
            dy_list.add(addBean);
            assayCheckPhotoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(this);
            mCheckPhotoGridView.setAdapter(assayCheckPhotoAdapter);
            assayCheckPhotoAdapter.setList(dy_list);
        }
    }
    /*****判断图片是否尚未添加*****/
    public boolean isNewPhoto(String path){
        if(dy_list!=null){
            if(dy_list.size() != 0){
                int size= dy_list.size();
                for(int i=0;i< size;i++){
                    if(dy_list.get(i).getAttachmentPath().equals(path)){
                        return false;
                    }
                }

            }
        }
        return true;
    }
    /**
     * Returns the DATA column of the first row for the URI. It returns an empty string on a null
     * argument, no cursor, zero rows or any exception. The finally block closes the cursor on
     * every path.
     */
    public String getFilePath(Uri uri, ContentResolver cr) {
        if (uri == null || cr == null) {
            return "";
        }
        Cursor cursor = null;
        try {
            cursor = cr.query(uri, new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA }, null, null, null);
            if (null == cursor) {
                return "";
            }
            if (cursor.getCount() <= 0) {
                return "";
            }
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            } else {
                return "";
            }
        } catch (Exception e) {
            return "";
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }
    /*****用于编辑之后删除和添加过后显示图片****/
    public void onEventMainThread(DelFishBonePhotoEvent event) {
        if (event.getMsg() != null && event.getMsg().equals("DEL")) {
            showToast("移除照片");
            int pos = event.getPos();
            if (pos > -1) {
                try {
                    if (dy_list != null) {
                        dy_list.remove(pos);
                    }
                    List<String> bean = new ArrayList<>();
                    for (FishBonePhotoBean mFishBonePhotoBean : dy_list) {
                        if (!bean.contains(mFishBonePhotoBean.getAttachmentPath())) {
                            bean.add(mFishBonePhotoBean.getAttachmentPath());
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
    /**
     * Replaces dy_list with the list carried by the event, then appends one "ADD" placeholder and
     * rebuilds the adapter.
     */
    public void onEventMainThread(AddFishBonePhotoEvent event) {
        if (event.getMsg() != null && event.getMsg().equals("add_sure")) {
            dy_list = event.getList();
            LogUtil.logDebug("666","add_sure");
            if (dy_list != null) {

                FishBonePhotoBean fishBonePhotoBean = new FishBonePhotoBean();
                fishBonePhotoBean.setAttachmentPath("ADD");
                dy_list.add(fishBonePhotoBean);
                assayCheckPhotoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(this);
                mCheckPhotoGridView.setAdapter(assayCheckPhotoAdapter);
                assayCheckPhotoAdapter.setList(dy_list);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired in onResume and onPause under the same page name, so the
        // analytics agent can time this screen.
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
        EventBus.getDefault().unregister(this);
    }
}
