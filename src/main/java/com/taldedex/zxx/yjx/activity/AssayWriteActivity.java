/*
 * Screen for filling in one assay report: it loads the check items for the id in the intent into a
 * list whose header holds a photo grid, the assay type name and a date row. Photos come from the
 * camera, from the album screen or from EventBus events, and are kept in dy_list, which ends in an
 * "ADD" placeholder tile. On save, collectAnswers snapshots the filled answers, then a worker
 * thread compresses each local photo and starts its upload to object storage. Each file decrements
 * uploadCount once; at zero, saveAssayWriteDetails posts the report with the uploaded keys, may
 * send a group chat message, and finishes.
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
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import cn.lemon.view.NoRefreshRecyclerView;
import cn.lemon.view.adapter.Action;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.yjx.chat.message.AssayFpMessage;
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
import com.taldedex.zxx.view.DateSelectDialog;
import com.taldedex.zxx.view.MyGridView;
import com.taldedex.zxx.view.PopDialog;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.yjx.adapter.AssayCheckDoubleEightPhotoGridViewAdapter;
import com.taldedex.zxx.yjx.adapter.LuAssayFpCheckItemListAdapter;
import com.taldedex.zxx.yjx.entity.AssayItemBean;
import com.taldedex.zxx.yjx.entity.AssayWriteDetailsDataBean;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;
import com.taldedex.zxx.yjx.entity.SelectAssaySheetTypeBean;
import com.taldedex.zxx.yjx.eventbus.AddFishBonePhotoEvent;
import com.taldedex.zxx.yjx.eventbus.DelFishBonePhotoEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshPatientHomeDataEvent;
import com.taldedex.zxx.yjx.widget.compresshelper.CompressHelper;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that both the save button and the date row are handled by the
 * switch in onClick; the photo button and the grid cells have their own listeners.
 */
public class AssayWriteActivity extends BaseActivity implements View.OnClickListener{


    /**
     * Photo entries shown in the grid. Once photos exist, addPhoto and the add event keep a
     * placeholder whose path is "ADD" as the last element, so the number of real photos is size
     * minus one. The add event replaces this list with the one it carries.
     */
    private List<FishBonePhotoBean> dy_list = new ArrayList<>();
    TextView mAssayDateTxt,  mAssayAddImgDescription,mAssayTypeNameTxt;
    Button mImageBtn;
    MyGridView mAssayPhotoGridView;
    private LuAssayFpCheckItemListAdapter mAssayItemAdapter;
    private AssayCheckDoubleEightPhotoGridViewAdapter assayCheckPhotoAdapter;
    private String TAG = "AssayWriteActivity==";
    /**
     * memberId is only set by getAssayCheckItemById and recordTime only by the date dialog; saving
     * reads both.
     */
    private String id, type,memberId,recordTime;
    private Handler mHandler;
    /**
     * Number of files of the current save that have not yet reported back; the report is posted
     * when this reaches zero.
     */
    private int uploadCount;
    private OssService ossService;
    /**
     * Absolute path the camera app is asked to write to; onActivityResult turns it into a photo
     * entry.
     */
    private String pic_path;
    /**
     * Rebuilt from uploadImageList each time a save is posted, so it holds only the keys of
     * uploads that succeeded.
     */
    private String[] imageUrls  = new String[0];
    private static final int REQUEST_CAMERA = 100;
    public static final int REQUEST_PHOTO = 200;
    private String fpId;
    private NoRefreshRecyclerView mRecyclerView;
    private String targetId;
    /**
     * Snapshot of the photo paths, rebuilt by addPhoto and the delete handler. The toolbar back
     * handler only checks whether it is empty, to decide whether to ask before leaving.
     */
    private String[] assayPhotoArray  = new String[0];

    /**
     * Object keys of the uploads that succeeded in the current save; cleared at the start of every
     * save click.
     */
    ArrayList<String> uploadImageList = new ArrayList<>();
    /**
     * Copy of the items from the last successful fetch; it is replaced, not appended to, on each
     * load.
     */
    private ArrayList<AssayItemBean> saveAssayCheckItemList = new ArrayList<>();
    /**
     * One single-entry map per local photo, mapping the object key to the local file path; a new
     * list is made on every save click.
     */
    private ArrayList<HashMap<String, String>> fileList ;
    /**
     * Maps each object key to its compressed temp file, so the upload callbacks can delete that
     * copy once the upload has ended.
     */
    HashMap<String, String> tempPathMap = new HashMap<String, String>();//获取待上传本地绝对路径
    private UploadDisplayer displayer;
    /**
     * Endpoint and bucket are passed to createOssService once, from initOssService.
     */
    private static final String endpoint = "https://files.example";
    private static final String bucket = "taldedex";
    InputMethodManager imm;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lu_assay_write_recycleview_layout);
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

    private void initView() {
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        targetId = getIntent().getStringExtra("targetId");
        main_title.setText("化验填写详情页");
        // Toolbar back: it leaves at once only when no photo path is held and the item list is
        // empty; otherwise it asks for confirmation first.
        showView(main_left_icon);
        main_left_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (assayPhotoArray.length <= 0 && mAssayItemAdapter.getDataList().size() <= 0){
                    finish();
                }else {
                    final SimpleSelectDialog dialog = new SimpleSelectDialog(AssayWriteActivity.this, "确认退出吗?", "确定", "取消");
                    dialog.show();
                    dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            AssayWriteActivity.this.finish();
                            dialog.dismiss();
                        }

                        @Override
                        public void doCancel() {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
        initListView();
        initGridView();

    }
    private void initListView() {
        // The header is set on the adapter rather than placed in the layout, so the photo grid,
        // the type name and the date row scroll as the first row of the list.
        View head_top = LayoutInflater.from(this).inflate(R.layout.lu_assay_check_item_head_top_layout, null);
        mAssayPhotoGridView = (MyGridView) head_top.findViewById(R.id.assay_add_image_head_gridview);
        mImageBtn = (Button) head_top.findViewById(R.id.assay_double_eight_add_img_btn);
        mAssayAddImgDescription = (TextView) head_top.findViewById(R.id.assay_double_eight_add_img_description);
        mAssayDateTxt = (TextView) head_top.findViewById(R.id.assay_double_eight_select_date_txt);
        mAssayDateTxt = (TextView) head_top.findViewById(R.id.assay_double_eight_select_date_txt);
        mAssayTypeNameTxt = (TextView) head_top.findViewById(R.id.assay_double_eight_select_type_name);
        LinearLayout asssay_type_layout = (LinearLayout) head_top.findViewById(R.id.assay_double_eight_select_type_layout);
        LinearLayout asssay_date_layout = (LinearLayout) head_top.findViewById(R.id.assay_double_eight_select_date_layout);
        mImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_photo();
            }
        });
        // The type row is disabled, so the type name shown comes from the server response (or from
        // request code 110 in onActivityResult).
        asssay_type_layout.setEnabled(false);
        asssay_date_layout.setOnClickListener(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        head_top.setLayoutParams(params);
        mAssayItemAdapter = new LuAssayFpCheckItemListAdapter(this);
        mAssayItemAdapter.setHeader(head_top);
        // getData posts through this handler, so getData must not run before this line has
        // executed.
        mHandler = new Handler();
        mRecyclerView = (NoRefreshRecyclerView) findViewById(R.id.default_recycleView);
        TextView saveBtn = (TextView) findViewById(R.id.assay_double_eight_complete_btn);
        saveBtn.setOnClickListener(this);
        mRecyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98, 0xff2fac21);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAssayItemAdapter);
        // A pull to refresh clears and reloads the items through getData(true).
        mRecyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                getData(true);
            }
        });
        // Posted so that the refresh spinner is shown after the view is laid out, followed by the
        // first load.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.showSwipeRefresh();
                getData(true);
            }
        });
    }
    /**
     * Builds the two outputs of the save from the adapter's items and skips any item with an empty
     * answer. For example, item "A" with answer "5.2" and unit "mmol/L" plus an item "B" with no
     * answer gives a list holding one map {itemId, answer "5.2", itemTitle "A", unit "mmol/L"},
     * and msgValueMapStr becomes {"A":"5.2"}. Two items with the same name both stay in the list,
     * but in the JSON map the later answer overwrites the earlier one.
     */
    public void collectAnswers(){
        Map[] list;
        HashMap<String, Object> assayCheckItemMap = new HashMap<String, Object>();
        List<AssayItemBean> listItem = mAssayItemAdapter.getDataList();
        List<Map> hashMapList = new ArrayList<>();
        LogUtil.logDebug(TAG,"saveAssayCheckItemList size ===="+saveAssayCheckItemList.size());
        LogUtil.logDebug(TAG,"mAssayItemAdapter.getDataList().size()===="+mAssayItemAdapter.getDataList().size());
        for(int i=0;i<listItem.size();i++) {
            if (!TextUtils.isEmpty(mAssayItemAdapter.getDataList().get(i).getAnswer())) {
                HashMap<String, Object> itemMap = new HashMap<String, Object>();
                itemMap.put("itemId", mAssayItemAdapter.getDataList().get(i).getId());
                itemMap.put("answer", mAssayItemAdapter.getDataList().get(i).getAnswer());
                itemMap.put("itemTitle", mAssayItemAdapter.getDataList().get(i).getName());
                itemMap.put("unit", mAssayItemAdapter.getDataList().get(i).getUnit());
                hashMapList.add(itemMap);
                assayCheckItemMap.put(mAssayItemAdapter.getDataList().get(i).getName(),mAssayItemAdapter.getDataList().get(i).getAnswer());
            }
        }
        list = hashMapList.toArray(new Map[hashMapList.size()]);
        // Stored in the field so that saveAssayWriteDetails can read it later.
        this.list = list;
        msgValueMapStr = new Gson().toJson(assayCheckItemMap);

    }

    /**
     * Answer maps from the last collectAnswers call; sent as the report's items.
     */
    private Map[] list;
    /**
     * Posts the report once every file has reported back. Because imageUrls comes from
     * uploadImageList, failed uploads are left out of the report instead of stopping the save.
     */
    private void saveAssayWriteDetails(){
        imageUrls = uploadImageList.toArray(new String[uploadImageList.size()]);
        // list and msgValueMapStr must already have been filled by collectAnswers before this
        // runs; the save button calls that before any upload starts.
        ApiRequests.saveAssayReport("", memberId, "", id,recordTime,list,imageUrls, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                dismissLoading();
                try {
                    JSONObject reJson = new JSONObject(response.toString());
                    String status = reJson.getString("status");
                    // On status "200", the testNo from the response is used for the optional group
                    // chat message. A refresh event is then posted, RESULT_OK is set and the
                    // screen finishes.
                    if (status.equals("200")) {
                        String testNo = reJson.getJSONObject("data").getString("testNo");
                        // The chat message is only sent when the screen was opened with a
                        // targetId.
                        if (!TextUtils.isEmpty(targetId)){
                            sendAssayMessage(testNo,mAssayTypeNameTxt.getText().toString(),msgValueMapStr,"1");
                        }
                        EventBus.getDefault().post(new RefreshPatientHomeDataEvent("refresh"));
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        showToast("保存成功");
                        finish();
                    } else {
                        // org.json's getString throws JSONException when "msg" is absent; that
                        // lands in the catch below, which only prints it, after the loading dialog
                        // has already been dismissed.
                        String msg = reJson.getString("msg");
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
            public void onErrorResponse(VolleyError error) {
                dismissLoading();
                showToast("暂无数据");
            }
        });
    }
    /**
     * Name-to-answer JSON from collectAnswers, carried in the chat message.
     */
    private String msgValueMapStr;
    /**
     * Wraps the report number, memberId, type name, answer JSON and flag in a custom message and
     * sends it to the group conversation targetId. The callbacks only log, so a failed send
     * changes nothing on screen and does not block finish.
     */
    private void sendAssayMessage(String testNo,String name,String valueMap,String isSave) {
        AssayFpMessage templateMessage = AssayFpMessage.obtain(testNo,memberId,name,valueMap,isSave);
        Message message = Message.obtain(targetId, Conversation.ConversationType.GROUP, templateMessage);
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                LogUtil.logDebug(TAG,"onAttached===");
            }

            @Override
            public void onSuccess(Message message) {
                LogUtil.logDebug(TAG,"onSuccess===");
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                LogUtil.logDebug(TAG,"onError===");
            }
        });
    }

    /**
     * Loads the report's items for the given id. On success it sets memberId, which the save and
     * the chat message rely on, then replaces saveAssayCheckItemList and adds those items to the
     * adapter. getData cleared the adapter just before this request, so items do not pile up.
     */
    private void getAssayCheckItemById(String assay_check_id_str) {
        YjxHttpRequestUtil.getAssayCheckItemById(assay_check_id_str, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG, response.toString());
                try {
                    JSONObject reJson = new JSONObject(response.toString());
                    String status = reJson.getString("status");
                    if (status.equals("200")) {
                        mRecyclerView.dismissSwipeRefresh();
                        JSONObject data = reJson.getJSONObject("data");
                        AssayWriteDetailsDataBean assayWriteDetailsDataBean = JsonUtil.fromJson(data.toString(),AssayWriteDetailsDataBean.class);
                        if (assayWriteDetailsDataBean != null) {
                            memberId = assayWriteDetailsDataBean.getMemberId();
                            List<AssayItemBean> items =  assayWriteDetailsDataBean.getItems();
                            // A null items list is reported as a load failure, while an empty one
                            // quietly shows nothing.
                            if (items != null) {
                                if (items != null && items.size() > 0) {
                                    saveAssayCheckItemList.clear();
                                    saveAssayCheckItemList.addAll(items);
                                    mAssayItemAdapter.addAll(saveAssayCheckItemList);
                                    mAssayItemAdapter.UnShowNoMore();
                                }
                            } else {
                                showToast("数据获取失败,请重试");
                            }
                            if (assayWriteDetailsDataBean.getName() != null) {
                                mAssayTypeNameTxt.setText(assayWriteDetailsDataBean.getName());
                            }

                        } else {
                            showToast("数据获取失败,请重试");
                        }
                    } else {
                        mRecyclerView.dismissSwipeRefresh();
                        String msg = reJson.getString("msg");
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
            public void onErrorResponse(VolleyError error) {
                mRecyclerView.dismissSwipeRefresh();
                showToast("获数据获取失败,请重试");
            }
        });
    }
    /**
     * Builds the upload client. Credentials come from an STS provider keyed by the current user
     * id. The client gets 15 s connection and socket timeouts, at most 5 concurrent requests and 2
     * retries, and is wrapped with the bucket and progress displayer into an OssService.
     */
    public OssService createOssService(String endpoint, String bucket,  UploadDisplayer displayer) {
        String stsServer = Constant.STSSERVER_URL;
        OssCredentialProvider credentialProvider = new OssCredentialProvider(stsServer,spt.getUserId());
        // 创建OSSClient实例。
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15000);
        conf.setSocketTimeout(15000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSClient oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
        return new OssService(oss, bucket, displayer);
    }
    /**
     * The hidden progress views in the layout are handed to UploadDisplayer, which gets upload
     * progress.
     */
    public void initOssService(){
        ImageView displayImage = (ImageView) findViewById(R.id.labo_imageView);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.labo_bar);
        TextView info = (TextView) findViewById(R.id.labo_output_info);
        displayer = new UploadDisplayer(displayImage, progressBar, info,this);
        ossService = createOssService(endpoint, bucket, displayer);
    }
    /**
     * Per-file success report. The path argument is the object key, the same key under which
     * compressAndUpload stored the temp file in tempPathMap. It records the key, deletes the
     * compressed copy and, for the last outstanding file, posts the report.
     */
    public void uploadSucessCount(String path){

        uploadCount--;
        uploadImageList.add(path);
        String temp_Path = tempPathMap.get(path);
        File tempFile = new File(temp_Path);
        FileDeleter.deleteFile(tempFile);
        if (uploadCount == 0)
            saveAssayWriteDetails();

    }
    /**
     * Per-file failure report: the same steps as the success case except that no key is recorded,
     * so the report is still saved, just without that image.
     */
    public void uploadFailureCount(String path){


        uploadCount--;
        String temp_Path = tempPathMap.get(path);
        File tempFile = new File(temp_Path);
        FileDeleter.deleteFile(tempFile);
        if (uploadCount == 0)
            saveAssayWriteDetails();

    }
    public void compressAndUpload(ArrayList<HashMap<String, String>> fileList){
        Long tsLong = System.currentTimeMillis();
        if (null != dy_list) {
            int listSize = dy_list.size();
            for (int i = 0; i < listSize; i++) {
                String imagePath = dy_list.get(i).getAttachmentPath();
                HashMap<String, String> map = new HashMap<>();
                if (!imagePath.equals("ADD")) {
                    int fileSchemeIndex = imagePath.indexOf("file://");
                    if (fileSchemeIndex != -1) {
                        // Every key shares one timestamp and differs by the list index, so keys
                        // are unique within a save.
                        map.put("assay/" + spt.getUserId() + "/" + tsLong + "_" + i + ".jpg", imagePath.substring(7, imagePath.length()));
                        fileList.add(map);
                    }
                }
            }

            LogUtil.logDebug(TAG, "本地添加的图片String个数===" + fileList.size());
            // uploadCount starts at the number of files and is decremented once per file: on
            // compression failure here, or by uploadSucessCount / uploadFailureCount. The save
            // request fires when it reaches zero, so every file must report back exactly once.
            uploadCount = fileList.size();
            // With no local photos nothing will ever decrement the counter, so the report is
            // posted right away with no images.
            if (fileList.size() == 0)
                saveAssayWriteDetails();
            if (fileList != null && fileList.size()>0){

                for(int i = 0; i < fileList.size(); i++){
                    Map.Entry<String, String> entry = fileList.get(i).entrySet().iterator().next();
                    // The compressed copy gets a fresh timestamp-plus-index name in the image
                    // directory and is written as a JPEG at quality 96.
                    String fileName = System.currentTimeMillis()+"_"+i;
                    String destinationPath = FileUtils.getImageDir() + fileName + ".jpg";
                    boolean result = new CompressHelper.Builder(this)
                            .setQuality(96)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setFileName(fileName)
                            .setDestinationDirectoryPath(FileUtils.getImageDir())
                            .build()
                            .compressToFileFlag(entry.getValue());
                    if (result){
                        LogUtil.logDebug(TAG, "压缩成功---entry.getKey()===" + entry.getKey());
                        // The temp path is stored before the upload starts, so the completion
                        // callbacks can always find it.
                        tempPathMap.put(entry.getKey(),destinationPath);
                        ossService.asyncPutImage(entry.getKey(),destinationPath);
                    }else {
                        LogUtil.logDebug(TAG, "压缩失败---entry.getKey()===" + entry.getKey());
                        uploadCount--;
                        File tempFile = new File(destinationPath);
                        FileDeleter.deleteFile(tempFile);
                        if (uploadCount == 0)
                            saveAssayWriteDetails();
                    }

                }

            }
        }
    }

    /**
     * Configures the header grid. Tapping the last cell, where the placeholder sits, opens the
     * photo picker while there are fewer than 9 real photos. For example, 9 photos plus "ADD"
     * gives size 10 and adapter_count 9, so tapping position 9 shows the limit toast. Tapping any
     * other cell opens the viewer with the whole list and that index.
     */
    private void initGridView() {
        assayCheckPhotoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(this);
        mAssayPhotoGridView.setHorizontalSpacing(DensityUtils.dip2px(this, 10));
        mAssayPhotoGridView.setAdapter(assayCheckPhotoAdapter);
        mAssayPhotoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                if(dy_list == null){
                    return;
                }
                int adapter_count = dy_list.size() - 1;

                if (adapter_count == position) {
                    if (adapter_count < 9)
                        add_photo();
                    else
                        showToast("只能选择9张图片");
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("show_list", (Serializable) dy_list);
                    bundle.putInt("index", position);
                    bundle.putInt("flag", 0);
                    bundle.putInt("flagFrom", 2);
                    goIntent(ShowDynamicPhotoActivity.class, bundle);
                }
            }

        });
    }

    /**
     * Album route. camera() and doSDPermission() call these two hooks directly when the
     * permissions are already held.
     */
    @Override
    public void doSDCardPermission() {
        addselect_image_photo();
    }

    @Override
    public void doCameraSDCardPermission() {
        setPaiZhao();
    }
    /**
     * Asks for camera and storage together under request code 4. The album route in doSDPermission
     * asks only for storage, under code 1.
     */
    public void camera(){
        if (hasPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            LogUtil.logDebug(TAG,"CAMERA==1");
            doCameraSDCardPermission();
        }else {
            requestPermission(4, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }
    public void doSDPermission(){
        if (hasPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            LogUtil.logDebug(TAG,"WRITE_EXTERNAL_STORAGE==1");
            doSDCardPermission();
        }else {
            requestPermission(1,  Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    // 上传病历的图片
    private void add_photo() {
        // The chosen value is compared with these labels, so the first entry starts the camera
        // route and the second the album route.
        final String[] item = {"拍照", "相册选取"};

        PopDialog.showListDialog(AssayWriteActivity.this, "", item,
                new PopDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String value) {
                        if(item[0].equals(value)){

                            camera();
                        }else if(item[1].equals(value)){

                            doSDPermission();
                        }
                    }
                });

    }

    /**
     * Hands the current dy_list to the album screen. It is started without a request code, so
     * onActivityResult never sees it; the AddFishBonePhotoEvent handler below replaces dy_list.
     */
    private void addselect_image_photo() {

        Intent mIntent = new Intent();
        mIntent.setClass(AssayWriteActivity.this,
                FirstAlbumActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("list_yu", (Serializable) dy_list);
        mIntent.putExtras(mBundle);
        startActivity(mIntent);

    }

    /**
     * Needs external storage. It creates the image directory if missing, names the file from
     * FileUtils.getLongTime() plus a random 0–99 and ".jpg", keeps the full path in pic_path and
     * passes it to the camera as EXTRA_OUTPUT before starting it for REQUEST_CAMERA.
     */
    public void setPaiZhao() {
        LogUtil.logDebug(TAG,"setPaiZhao==1");
        boolean sdExist = FileUtils.ExistSDCard();
        if (sdExist) {
            LogUtil.logDebug(TAG,"setPaiZhao==2");
            String imagePath = FileUtils.HEALTH_IMAGE_PATH;
            File fileView = new File(imagePath);
            if (!fileView.exists()) {

                fileView.mkdirs();
            }
            int num = (int) (Math.random() * 100);
            StringBuffer sb = new StringBuffer();
            sb.append(FileUtils.getLongTime());
            sb.append(num);
            sb.append(".jpg");

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            pic_path = imagePath + sb;
            File mFile = new File(pic_path);
            Uri mUri = Uri.fromFile(mFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
            LogUtil.logDebug(TAG,"setPaiZhao==3");
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            showToast("sd卡不可用");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CAMERA) {

            if (resultCode == RESULT_OK) {
                    // The camera writes to pic_path, so the path is known without reading the
                    // result intent.
                    addPhoto("file://" + pic_path);
            } else if (RESULT_CANCELED == resultCode) {

            }else {
                LogUtil.logDebug(TAG,"拍照失败");
            }
        } else if (requestCode ==REQUEST_PHOTO ) {

            if (resultCode == RESULT_OK) {
                LogUtil.logDebug(TAG, "onActivityResult:相册 " + data.getData().toString());
                addPhoto("file://" + getFilePath(resolveImageUri(data), getContentResolver()));
            }

        }
        else if (requestCode == 300) {
            if (resultCode == RESULT_OK && data != null) {
                String name = (String) data.getSerializableExtra("name");
                String id = (String) data.getSerializableExtra("id");
            }
        }else if (requestCode == 110) {
            if (resultCode == RESULT_OK) {
                SelectAssaySheetTypeBean bean = (SelectAssaySheetTypeBean)data.getSerializableExtra("SelectAssaySheetTypeBean");
                if (null != bean){
                    // fpId and the type name are updated before the reload, but getData still
                    // loads by id.
                    fpId = bean.getId();
                    mAssayTypeNameTxt.setText(bean.getName());
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.showSwipeRefresh();
                            getData(true);
                        }
                    });
                }

            }
        }

    }

    // 病例 照片的返回list
    public void addPhoto(String path) {
        if (isNewPhoto(path)){
            FishBonePhotoBean bean = new FishBonePhotoBean();
            bean.setAttachmentPath(path);
            if(null == dy_list){
                return;
            }
            int count = dy_list.size();
            if (count > 0) {
                dy_list.remove(count - 1);
            }
            dy_list.add(bean);
            List<String> stringList = new ArrayList<>();
            for (FishBonePhotoBean bean1 :dy_list){
                stringList.add(bean1.getAttachmentPath());
            }
            assayPhotoArray = stringList.toArray(new String[stringList.size()]);
            FishBonePhotoBean addbean = new FishBonePhotoBean();
            addbean.setAttachmentPath("ADD");
            dy_list.add(addbean);
            // With at least one photo the grid replaces the empty-state button and hint.
            if (dy_list.size() > 1) {
                mAssayPhotoGridView.setVisibility(View.VISIBLE);
                mImageBtn.setVisibility(View.GONE);
                mAssayAddImgDescription.setVisibility(View.GONE);
            }
            // A new adapter is set each time instead of notifying the old one.
            assayCheckPhotoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(this);
            mAssayPhotoGridView.setHorizontalSpacing(DensityUtils.dip2px(this, 10));
            mAssayPhotoGridView.setAdapter(assayCheckPhotoAdapter);
            assayCheckPhotoAdapter.setList(dy_list);
        }else {
            showToast("照片已经存在了");
        }

    }
    /**
     * Linear scan by exact path string; the "ADD" placeholder is compared like any other entry. A
     * null or empty list means every path is new.
     */
    public boolean isNewPhoto(String path) {
        List<FishBonePhotoBean> temp = dy_list;
        if (null == temp || temp.size() == 0) return true;
        int count = temp.size();
        for (int i = 0; i < count; i++) {
            FishBonePhotoBean bean1 = temp.get(i);
            if (bean1.getAttachmentPath().equals(path)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the MediaStore DATA column for the uri. It returns "" for a null uri or resolver, an
     * empty cursor, or any exception, and the cursor is always closed in finally.
     */
    public String getFilePath(Uri uri, ContentResolver resolver) {
        String path = "";
        if (null == uri || null == resolver)
            return path;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, projection, null, null, null);
            if (null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            path = "";
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return path;
    }
    public Uri resolveImageUri(Intent intent) {
        Uri uri = intent.getData();
        String type = intent.getType();
        if (uri.getScheme().equals("file") && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=").append("?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID}, buff.toString(), new String[]{path}, null);
                int index = 0;
                int dataIdx = 0;
                cur.moveToFirst();
                while (!cur.isAfterLast()) {
                    dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    index = cur.getInt(dataIdx);
                    cur.moveToNext();
                }
                if (index == 0) {

                } else {
                    Uri uri_temp = Uri.parse("content://media/external/images/media/" + index);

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
            // Save: each click starts with a new fileList and an empty uploadImageList. A date is
            // required. collectAnswers runs before any upload so that the report fields are ready
            // when the counter reaches zero.
            case R.id.assay_double_eight_complete_btn:
                fileList = new ArrayList<HashMap<String, String>>();
                uploadImageList.clear();
                if (recordTime == null) {
                    showToast("填写时间");
                    return;
                }
                collectAnswers();
                boolean hasEmptyAnswer = false;
                // Any item without an answer triggers a confirmation; with the confirm choice the
                // save goes ahead the same way as the fully answered path below.
                for(int i=0;i<mAssayItemAdapter.getDataList().size();i++){
                    if(TextUtils.isEmpty(mAssayItemAdapter.getDataList().get(i).getAnswer())){
                        hasEmptyAnswer = true;
                    }
                }
                if (hasEmptyAnswer) {
                    final SimpleSelectDialog dialog = new SimpleSelectDialog(this, "您有未填写的检查项，是否确认提交？", "确认", "取消");
                    dialog.show();
                    dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            // An uncancelable loading dialog is shown, and compression and uploads
                            // run off the main thread; the dialog is dismissed in the save
                            // request's callbacks.
                            showLoadingOutsideUncancelable();
                            Thread thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    compressAndUpload(fileList);
                                }
                            });
                            thread.start();
                            dialog.dismiss();
                        }

                        @Override
                        public void doCancel() {
                            dialog.dismiss();
                        }
                    });
                }else {
                    showLoadingOutsideUncancelable();
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            compressAndUpload(fileList);
                        }
                    });
                    thread.start();
                }

                break;
            case R.id.assay_double_eight_select_date_layout:
                // Opens the date dialog with the current recordTime. Dates after today, compared
                // at yyyy-MM-dd precision, are rejected and the dialog stays open. If either
                // string fails to parse, the check is skipped and the date is accepted.
                final DateSelectDialog dateSelectDialog = new DateSelectDialog(this, recordTime,false);
                dateSelectDialog.show();
                dateSelectDialog.setClickListener(new DateSelectDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm(String time) {
                        try {
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                            Date selectDate = df.parse(time);
                            Date curDate = df.parse(DateUtils.getTodayString());
                            if (selectDate.getTime() > curDate.getTime()) {
                                showToast("选择化验日期应小于或等于今天日期");
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        mAssayDateTxt.setText(time);
                        recordTime = time;
                        dateSelectDialog.dismiss();
                    }
                });
                break;

        }
    }


    /**
     * 刷新化验检查项数据
     *
     * @param isRefresh
     */

    public void getData(final boolean isRefresh) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (isRefresh) {
                    mAssayItemAdapter.clear();
                    if (id != null){
                        getAssayCheckItemById(id);
                    }else {
                        mRecyclerView.dismissSwipeRefresh();
                        showToast("获取化验填写详情失败，请重试");
                    }

                }
            }

        }, 300);
    }
    /**
     * Removes the photo at the event's position from dy_list; pos is treated as an index into that
     * list, placeholder included. Any exception, such as an index out of range, is swallowed and
     * leaves the screen as it was.
     */
    public void onEventMainThread(DelFishBonePhotoEvent event) {

        if (event.getMsg() != null && event.getMsg().equals("DEL")) {
            showToast("移除照片");
            int pos = event.getPos();
            if (pos > -1) {
                try {
                    if (dy_list != null){
                        dy_list.remove(pos);
                    }else {
                        return;
                    }
                    // After a removal, a size of 1 means only the "ADD" placeholder is left. The
                    // list is cleared and the empty-state button comes back, which matches the
                    // first-photo path in addPhoto, where nothing is removed from an empty
                    // list.
                    if (dy_list.size() == 1) {
                        dy_list.clear();
                        mImageBtn.setVisibility(View.VISIBLE);
                        mAssayAddImgDescription.setVisibility(View.VISIBLE);
                        mAssayPhotoGridView.setVisibility(View.GONE);
                    } else {
                        // The path snapshot is rebuilt without duplicates, while the adapter still
                        // gets the full dy_list.
                        List<String> noRepeatList = new ArrayList<>();
                        for (FishBonePhotoBean bean1 : dy_list){
                            if (!noRepeatList.contains(bean1.getAttachmentPath())){
                                noRepeatList.add(bean1.getAttachmentPath());
                            }
                        }

                        // A new adapter is set so that the grid redraws from the shortened list.
                        assayCheckPhotoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(this);
                        mAssayPhotoGridView.setHorizontalSpacing(DensityUtils.dip2px(this, 10));
                        mAssayPhotoGridView.setAdapter(assayCheckPhotoAdapter);
                        assayPhotoArray = noRepeatList.toArray(new String[noRepeatList.size()]);
                        assayCheckPhotoAdapter.setList(dy_list);
                    }
                } catch (Exception e) {


                }

            }
        }
    }
    /**
     * Handles the album result. The list from the event becomes dy_list itself, and a placeholder
     * is appended so the grid gets its add tile.
     */
    public void onEventMainThread(AddFishBonePhotoEvent event) {

        if (event.getMsg() != null && event.getMsg().equals("add_sure")) {
            dy_list = event.getList();
            LogUtil.logDebug("666", "add_sure");
            if (null != dy_list) {
                FishBonePhotoBean bean = new FishBonePhotoBean();
                bean.setAttachmentPath("ADD");
                dy_list.add(bean);
                // Size above 1 means at least one real photo besides the placeholder, so the grid
                // replaces the empty-state button.
                if (dy_list.size() > 1) {
                    mAssayPhotoGridView.setVisibility(View.VISIBLE);
                    mImageBtn.setVisibility(View.GONE);
                    mAssayAddImgDescription.setVisibility(View.GONE);
                }
                assayCheckPhotoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(this);
                mAssayPhotoGridView.setAdapter(assayCheckPhotoAdapter);
                assayCheckPhotoAdapter.setList(dy_list);
            }
        }
    }

    /**
     * Ends the analytics page and session timing for this screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("填写化验随访详情界面");
        MobclickAgent.onPause(this);
    }

    /**
     * Hardware back always asks for confirmation, unlike the toolbar back, which leaves at once
     * when nothing has been entered.
     */
    @Override
    public void onBackPressed() {
        final SimpleSelectDialog dialog = new SimpleSelectDialog(this, "确认退出吗?", "确定", "取消");
        dialog.show();
        dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                finish();
                dialog.dismiss();
            }

            @Override
            public void doCancel() {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
