/*
 * Lets the user fill in one assay record, chosen by the intent's "id", and save it. It loads the
 * record's check items into a RecyclerView whose header holds a date picker, a type label and a
 * photo grid. Photos come from the camera or an album screen, and the EventBus handlers add or
 * remove them. photoList feeds the grid and, once it holds photos, ends with an "ADD" entry. On
 * submit, the answers are gathered, local photos are compressed and each is uploaded through the
 * OSS service, and pendingUploadCount counts the images still outstanding. When that count reaches
 * zero, submitAssay posts the answers, the date and the uploaded URLs, with the submitting flag
 * blocking a second save in the meantime.
 */
package com.taldedex.zxx.yjx.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import cn.lemon.view.NoRefreshRecyclerView;
import cn.lemon.view.adapter.Action;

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
import com.taldedex.zxx.yjx.widget.luban.Luban;
import com.taldedex.zxx.yjx.widget.luban.OnNewCompressListener;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AssayRemindWriteActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set to the number of local images in compressAndUpload. Each compression error, upload
     * success or skipped upload lowers it by one, and whichever reaches zero calls submitAssay.
     * For example, with 3 photos the count goes 3, 2, 1, 0, and the third completion submits.
     */
    private int pendingUploadCount; // 待上传的图片数量计数器
    /**
     * Created in setupHeaderAndList on the UI thread, so refreshData's delayed runnables run
     * there. It must exist before refreshData is first called.
     */
    private Handler handler;
    private NoRefreshRecyclerView recyclerView;
    /**
     * Backs the photo grid and is handed as a Serializable to the album and photo-viewer screens.
     * Once photos exist, its last element is the "ADD" entry, which the grid click handler treats
     * as the add button.
     */
    private List<FishBonePhotoBean> photoList = new ArrayList<>(); // 照片列表
    private ArrayList<HashMap<String, String>> itemMapList;
    private String logTag = "AssayRemindWriteActivity==";
    /**
     * Attachment paths taken from photoList. The title-bar back handler checks only its length to
     * decide whether leaving needs confirmation.
     */
    private String[] photoPaths = new String[0];
    private AssayCheckDoubleEightPhotoGridViewAdapter photoAdapter; // 照片网格适配器
    InputMethodManager inputMethodManager;
    /**
     * Read from the "id" extra in initView and again in onNewIntent. refreshData shows an error
     * toast instead of loading while it is null, and submitAssay sends it with the saved report.
     */
    private String recordId;
    private LuAssayFpCheckItemListAdapter itemAdapter; // 检查项列表适配器
    private String type;
    /**
     * Filled from the loaded detail in loadDetail and sent with the save request.
     */
    private String memberId;
    /**
     * Stays null until the date dialog accepts a date in yyyy-MM-dd form. onSubmitClick refuses to
     * save while it is null.
     */
    private String selectedDate;

    /**
     * 返回键按下时显示确认退出对话框
     */
    @Override
    public void onBackPressed() {
        // System back always asks before leaving, whereas the title-bar back only asks when photos
        // or answers exist. Confirming finishes the activity and then dismisses the dialog.
        final SimpleSelectDialog dialog = new SimpleSelectDialog(this,
                "确认退出吗?", "确定", "取消");
        dialog.show();
        dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
            @Override
            public void doCancel() {
                dialog.dismiss();
            }

            @Override
            public void doConfirm() {
                AssayRemindWriteActivity.this.finish();
                dialog.dismiss();
            }
        });
    }

    /**
     * 从Uri获取真实文件路径
     * 通过查询 _data 列获取文件的实际路径
     * 
     * @param contentUri 内容Uri
     * @param cr ContentResolver实例
     * @return 文件的真实路径，失败返回空字符串
     */
    public String getRealPathFromUri(Uri contentUri, ContentResolver cr) {
        // A null Uri or resolver returns the empty string without querying.
        if (contentUri == null || cr == null) {
            return "";
        }
        String result = "";
        Cursor cursor = null;
        // Only the file-path column is requested. getColumnIndexOrThrow throws if the provider
        // lacks that column, and the catch below turns any failure into "".
        String[] projection = {MediaStore.Images.Media.DATA};
        try {
            cursor = cr.query(contentUri, projection, null, null, null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                int pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                result = cursor.getString(pathIndex);
            }
        } catch (Exception e) {
            result = "";
        } finally {
            // The cursor is closed in finally, so it is released on the success, empty and
            // exception paths alike.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Activity 创建时的初始化方法
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lu_assay_write_recycleview_layout);
        ButterKnife.bind(this);//传递了activity 相关注解都有效。
        // Registration lets the onEventMainThread handlers receive photo events; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        initView();
        // The OSS client is built on a background thread, so ossService stays null until that
        // thread has run.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initOssService();
            }
        }).start();
    }

    public void initOssService() {
        // These views are given to UploadDisplayer, which shows upload progress.
        ImageView headImage = (ImageView) findViewById(R.id.labo_imageView);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.labo_bar);
        TextView outputInfo = (TextView) findViewById(R.id.labo_output_info);
        uploadDisplayer = new UploadDisplayer(headImage, progressBar, outputInfo, this);
        String testBucket = "app-files";
        String ossEndPoint = "https://oss-files.example";
        // Bucket and endpoint are fixed here and passed with the displayer into createOssService.
        ossService = createOssService(ossEndPoint, testBucket, uploadDisplayer);
    }

    /**
     * Activity 销毁时解绑 EventBus
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Activity 新 Intent 传入时重新读取记录 id 并重新加载该记录
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one, so its record is loaded and later saved.
        setIntent(intent);
        recordId = getIntent().getStringExtra("id");
        refreshData(true);
    }

    /**
     * 处理拍照、相册及单据类型选择的返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the camera started by launchCamera. 200 is an image pick whose Uri arrives
        // in data, and 110 is a sheet-type selection.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                String photoUri = "file://" + cameraFilePath;
                addPhoto(photoUri);
            } else if (resultCode == RESULT_CANCELED) {
            } else {
                LogUtil.logDebug(logTag, "拍照失败");
            }
        } else if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                LogUtil.logDebug(logTag, "onActivityResult:相册 " + data.getData().toString());
                Uri uri = resolveImageUri(data);
                String realPathFromURI = getRealPathFromUri(uri, getContentResolver());
                String addPath = "file://" + realPathFromURI;
                addPhoto(addPath);
            }
        } else if (requestCode == 300) {
            if (resultCode == RESULT_OK && data != null) {
                String name = (String) data.getSerializableExtra("name");
                String selectedId = (String) data.getSerializableExtra("id");
            }
        } else if (requestCode == 110) {// 选择单据类型
            if (resultCode == RESULT_OK) {
                // A chosen type replaces typeId and the label, then the item list is reloaded with
                // the refresh spinner shown.
                SelectAssaySheetTypeBean mData = (SelectAssaySheetTypeBean) data.getSerializableExtra("SelectAssaySheetTypeBean");

                if (mData != null) {
                    typeId = mData.getId();
                    typeNameView.setText(mData.getName());

                    // Posting to the RecyclerView runs the spinner and the reload on the UI thread
                    // after pending view work.
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.showSwipeRefresh();
                            refreshData(true);
                        }
                    });
                }
            }
        }
    }


    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.assay_double_eight_complete_btn:
                // Rapid repeat taps are dropped here, and onSubmitClick adds its own submitting
                // guard.
                if (isFastClick()) {
                    return;
                }
                onSubmitClick();
                break;
            case R.id.assay_double_eight_select_date_layout:
                // The date cannot change while a save is in progress.
                if (submitting) {
                    showToast("正在保存中，请勿重复操作");
                    return;
                }
                // The dialog opens on the current selectedDate, which is null before the first
                // pick.
                final DateSelectDialog dateSelectDialog = new DateSelectDialog(this, selectedDate, false);
                dateSelectDialog.show();
                dateSelectDialog.setClickListener(new DateSelectDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm(String date) {
                        try {
                            // Both dates are parsed with the same day-only pattern, so the
                            // comparison is by calendar day. Picking tomorrow gives timeFrom > to,
                            // shows the toast and keeps the dialog open. Picking today passes.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                            long timeFrom = simpleDateFormat.parse(date).getTime();
                            long to = simpleDateFormat.parse(DateUtils.getTodayString()).getTime();
                            if (timeFrom > to) {
                                showToast("选择化验日期应小于或等于今天日期");
                                return;
                            }
                        } catch (ParseException e) {
                            // On a ParseException the future-date check is skipped and the date is
                            // still applied below.
                            e.printStackTrace();
                        }
                        // The dialog is dismissed only on this path, so a rejected date leaves it
                        // open for another choice.
                        dateView.setText(date);
                        selectedDate = date;
                        dateSelectDialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * 处理添加照片事件
     */
    public void onEventMainThread(AddFishBonePhotoEvent event) {
        // The event's list replaces photoList, photoPaths is taken from it, and a fresh "ADD"
        // placeholder is appended to the end.
        if (event.getMsg() != null && event.getMsg().equals("add_sure")) {
            List<FishBonePhotoBean> list = event.getList();
            // The event's list object is kept as is, so the "ADD" entry appended below is added to
            // that same list.
            photoList = list;
            LogUtil.logDebug("666", "add_sure");
            if (photoList != null) {
                ArrayList<String> p = new ArrayList<>();
                for (FishBonePhotoBean photo : photoList) {
                    p.add(photo.getAttachmentPath());
                }
                photoPaths = p.toArray(new String[p.size()]);
                FishBonePhotoBean bean = new FishBonePhotoBean();
                bean.setAttachmentPath("ADD"); // 添加占位项
                photoList.add(bean);

                // A size above 1 means at least one real photo besides the "ADD" entry, so the
                // grid replaces the empty-state add button and text.
                if (photoList.size() > 1) {
                    photoGridView.setVisibility(View.VISIBLE);
                    addImageBtn.setVisibility(View.GONE);
                    addImageDescView.setVisibility(View.GONE);
                }

                // A new adapter is set on each change, so the grid is rebuilt rather than
                // notified.
                photoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(AssayRemindWriteActivity.this);
                photoGridView.setAdapter(photoAdapter);
                photoAdapter.setList(photoList);

            }
        }
    }
    public void onEventMainThread(DelFishBonePhotoEvent event) {
        if (event.getMsg() != null && event.getMsg().equals("DEL")) {
            showToast("移除照片");
            // pos is an index into photoList, including the "ADD" entry at the end.
            int pos = event.getPos();

            if (pos > -1) {
                try {
                    if (photoList != null) {
                        // An out-of-range pos makes remove throw, and the empty catch below
                        // absorbs it, leaving the list and views unchanged.
                        photoList.remove(pos);
                    }
                    // Size 1 after removal means only the "ADD" entry is left. Example: [a, ADD]
                    // with pos 0 becomes [ADD], which is cleared, and the empty-state button
                    // returns.
                    if (photoList.size() == 1) {
                        photoList.clear();
                        addImageBtn.setVisibility(View.VISIBLE);//没图片，显示添加图片
                        addImageDescView.setVisibility(View.VISIBLE);//没图片，显示添加图片
                        photoGridView.setVisibility(View.GONE);//隐藏GirdView控件

                    }else {
                        // Repeated paths collapse to one entry, so photoPaths lists each path once
                        // in first-seen order, and the "ADD" path is kept in it.
                        ArrayList<String> attachmentPathList = new ArrayList<>();   // 去重
                        for (FishBonePhotoBean bean : photoList) {
                            if (!attachmentPathList.contains(bean.getAttachmentPath())) {
                                attachmentPathList.add(bean.getAttachmentPath());
                            }
                        }
                        photoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(AssayRemindWriteActivity.this);
                        photoGridView.setHorizontalSpacing(DensityUtils.dip2px(AssayRemindWriteActivity.this, 10));//重设 间隔
                        photoGridView.setAdapter(photoAdapter);
                        photoPaths = attachmentPathList.toArray(new String[attachmentPathList.size()]);
                        photoAdapter.setList(photoList);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Builds the upload client used by every photo upload. Credentials come from the STS token URL
     * together with the temporary user id. Each request has 15-second connect and socket timeouts
     * and at most 2 retries, and no more than 5 requests run at once.
     */
    public OssService createOssService(String ossEndPoint, String bucketName, UploadDisplayer uploadDisplayer) {
        // Token 服务 URL
        String ossAuthTokenUrl = ServerUrls.ossStsUrl;

        // 初始化 OSSClient
        OssCredentialProvider credentialProvider = new OssCredentialProvider(ossAuthTokenUrl, spt.getTempUserId());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSClient ossClient = new OSSClient(getApplicationContext(), ossEndPoint, credentialProvider, conf);
        return new OssService(ossClient, bucketName, uploadDisplayer);
    }

    /**
     * Sends the current photoList, "ADD" entry included, under "list_yu". The album screen is
     * started without a request code, so its outcome cannot reach onActivityResult.
     */
    private void openAlbum() {
        Intent intent = new Intent();
        intent.setClass(this,FirstAlbumActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("list_yu", (Serializable) photoList);
        intent.putExtras(b);
        startActivity(intent);

    }
    private String typeId;
    TextView typeNameView;
    TextView dateView;
    Button addImageBtn;

    MyGridView photoGridView;
    TextView addImageDescView;
    /**
     * Reads the intent extras, sets up the title bar, then builds the header and list.
     * setupHeaderAndList must run before setupPhotoGrid because it assigns photoGridView.
     */
    private void initView() {
        inputMethodManager =  (InputMethodManager)getSystemService(this.INPUT_METHOD_SERVICE);

        recordId = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        targetId = getIntent().getStringExtra("targetId");

        main_title.setText("化验填写详情页");
        showView(main_left_icon);
        // The title-bar back finishes at once when there are no photo paths and no answered item.
        // Otherwise it asks for confirmation first.
        main_left_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the first item with a non-empty answer.
                Iterator iterator = itemAdapter.getDataList().iterator();
                boolean hasAnswer = false;
                while(iterator.hasNext()) {
                    AssayItemBean bean = (AssayItemBean)iterator.next();
                    if (!TextUtils.isEmpty(bean.getAnswer())) {
                        hasAnswer = true;
                        break;
                    }
                }
                if (photoPaths.length > 0 || hasAnswer) {
                    final SimpleSelectDialog exitSimpleSelectDialog = new SimpleSelectDialog(AssayRemindWriteActivity.this, "确认退出吗?", "确定","取消");
                    exitSimpleSelectDialog.show();
                    exitSimpleSelectDialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                        @Override
                        public void doCancel() {
                            exitSimpleSelectDialog.dismiss();
                        }
                        @Override
                        public void doConfirm() {
                            AssayRemindWriteActivity.this.finish();
                            exitSimpleSelectDialog.dismiss();
                        }
                    });
                }else {
                    finish();
                }
            }
        });

        setupHeaderAndList();
        setupPhotoGrid();

    }

    /**
     * Configures the grid found in the header: a tap on the last cell adds a photo, and a tap on
     * any other cell opens the viewer.
     */
    private void setupPhotoGrid() {
        photoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(AssayRemindWriteActivity.this);
        photoGridView.setHorizontalSpacing(DensityUtils.dip2px(AssayRemindWriteActivity.this, 10));//重设 间隔
        photoGridView.setAdapter(photoAdapter);
        photoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (photoList != null) {
                    // size is the count of real photos because the last cell is the "ADD" entry.
                    // With 12 photos plus "ADD", size is 12, the tap on position 12 fails size <
                    // 12, and the limit toast appears.
                    int size = photoList.size() - 1;
                    if(size == position){//点击最后一个（ADD）
                        if (size < 12){    // 最多12张图片
                            showPhotoChoiceDialog();
                        }else{
                            showToast("最多选取12张图片");
                        }
                    }else {
                        // Opens the viewer with the whole list and the tapped index. The flag
                        // values are passed through as they are.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("show_list", (Serializable) photoList);
                        bundle.putInt("index", position);                    // 点击的图片位置
                        bundle.putInt("flag", 0);
                        bundle.putInt("flagFrom",2);
                        goIntent(ShowDynamicPhotoActivity.class, bundle);
                    }
                }
            }
        });
    }

    private void showPhotoChoiceDialog() {
        String[] items = {"拍照", "相册选取"};
        // The chosen label is matched against the items array, and each choice first requests its
        // own permission.
        PopDialog.showListDialog(this, "", items, new PopDialog.DialogItemClickListener() {
            @Override
            public void confirm(String result) {
                if (items[0].equals(result)) {
                    requestCameraPermission();
                    return;
                }
                if (items[1].equals(result)) {
                    requestAlbumPermission();
                }
            }
        });
    }

    private UploadDisplayer uploadDisplayer;    // 上传进度显示
    /**
     * Set in launchCamera just before the camera starts and read when result code 100 arrives.
     */
    private String cameraFilePath;
    private OssService ossService; // OSS 服务
    private String answersJson;
    /**
     * One map per answered item, holding itemId, answer, itemTitle and unit. buildAnswerJson fills
     * it and submitAssay sends it.
     */
    private Map[] itemMaps; // 已填写检查项的提交数据
    private String targetId;

    
    /**
     * Inflates the header and installs it through the item adapter, so the photo grid, date and
     * type rows scroll with the check items. It binds the header views, wires the list and posts
     * the first load.
     */
    private void setupHeaderAndList() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.lu_assay_check_item_head_top_layout, null);
        photoGridView = headerView.findViewById(R.id.assay_add_image_head_gridview);
        addImageBtn = headerView.findViewById(R.id.assay_double_eight_add_img_btn);
        addImageDescView = headerView.findViewById(R.id.assay_double_eight_add_img_description);
        dateView = headerView.findViewById(R.id.assay_double_eight_select_date_txt);
        dateView = (TextView) headerView.findViewById(R.id.assay_double_eight_select_date_txt);
        typeNameView = (TextView) headerView.findViewById(R.id.assay_double_eight_select_type_name);
        LinearLayout typeLayout = headerView.findViewById(R.id.assay_double_eight_select_type_layout);
        LinearLayout dateLayout = headerView.findViewById(R.id.assay_double_eight_select_date_layout);
        addImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoChoiceDialog();
            }
        });

        // The type row is disabled, and the label is filled from the loaded detail's name.
        typeLayout.setEnabled(false);
        dateLayout.setOnClickListener(this);
        // Zero margins with wrap-content size keep the header flush in the list.
        LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        headerLayoutParams.setMargins(0, 0, 0, 0);
        headerView.setLayoutParams(headerLayoutParams);
        itemAdapter = new LuAssayFpCheckItemListAdapter(AssayRemindWriteActivity.this);
        itemAdapter.setHeader(headerView);

        handler = new Handler();

        recyclerView = (NoRefreshRecyclerView) findViewById(R.id.default_recycleView);
        TextView completeAssayBtn = (TextView) findViewById(R.id.assay_double_eight_complete_btn);
        completeAssayBtn.setOnClickListener(this);
        recyclerView.setSwipeRefreshColors(0xff437845, 0xffe44f98, 0xff2fac21);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(itemAdapter);
        // A pull-to-refresh gesture reloads the record the same way as the first load.
        recyclerView.setRefreshAction(new Action() {
            @Override
            public void onAction() {
                refreshData(true);
            }
        });
        // Posting lets the spinner appear once the view is attached, then the first load starts.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.showSwipeRefresh();
                refreshData(true);
            }
        });
    }

    // 根据 id 获取化验填写详情及检查项
    private void loadDetail(String id) {

        // Sends the record id and, on status "200", parses "data" into the detail bean. It keeps
        // memberId, appends the items to the adapter and shows the type name; any other status
        // shows the server's "msg". Every path dismisses the swipe spinner except a JSONException,
        // which calls dismissLoading instead.
        ApiRequests.getRemindAssay(id, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtil.logDebug(logTag, jsonObject.toString());
                try {
                    JSONObject rootObj = new JSONObject(jsonObject.toString());
                    if (rootObj.getString("status").equals("200")) {
                        recyclerView.dismissSwipeRefresh();
                        String data = rootObj.getJSONObject("data").toString();
                        AssayWriteDetailsDataBean bean = JsonUtil.fromJson(data, AssayWriteDetailsDataBean.class);
                        if (bean != null) {
                            memberId = bean.getMemberId();
                            List<AssayItemBean> items = bean.getItems();
                            if (items != null) {
                                // A null item list shows the failure toast, while an empty list
                                // just leaves the adapter empty.
                                if (items.size() > 0) {
                                    itemAdapter.addAll(items);
                                    itemAdapter.UnShowNoMore();
                                }
                            } else {
                                showToast("数据获取失败,请重试");
                            }
                            if (bean.getName() != null) {
                                typeNameView.setText(bean.getName());
                            }
                        } else {
                            showToast("数据获取失败,请重试");
                        }
                    } else {
                        recyclerView.dismissSwipeRefresh();
                        String msg = rootObj.getString("msg");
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
                recyclerView.dismissSwipeRefresh();
                showToast("获数据获取失败,请重试");
            }
        });
    }

    /**
     * Set in onSubmitClick and cleared on cancel, on the no-content case and on any save failure.
     * It stays true after a successful save because the activity finishes.
     */
    private boolean submitting = false;

    /**
     * 刷新数据
     */
    public void refreshData(final boolean refresh) {
        // After 100 ms, the adapter is cleared before loading, so repeated refreshes do not
        // duplicate items. Passing false does nothing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(refresh) {
                    itemAdapter.clear();
                    if (recordId != null) {
                        loadDetail(recordId);
                    } else {
                        recyclerView.dismissSwipeRefresh();
                        showToast("获取化验填写详情失败，请重试");
                    }
                }
            }
        }, 100);
    }
    /**
     * 压缩并上传图片
     */
    public void compressAndUpload() {
        // Starts the upload phase. Old key-to-file pairs are dropped, then local photos are
        // gathered for compression.
        ossKeyToPath.clear();
        List<Uri> images = new ArrayList<>();   // 本地添加的图片
        if(photoList != null) {
            for (int i = 0, size = photoList.size(); i < size; i++) {
                FishBonePhotoBean photoBean = photoList.get(i);
                String path = photoBean.getAttachmentPath();
                if (!path.equals("ADD")) {
                    if (path.indexOf("file://") != -1) {
                        path = path.substring(7, path.length());
                        images.add(Uri.fromFile(new File(path)));
                    }
                    if (path.indexOf("content://") != -1) {
                        images.add(Uri.parse(path));// 相册选取的 content Uri
                    }
                }
            }
            LogUtil.logDebug(logTag, "本地添加的图片String个数===" + images.size());//需要上传图片的个数
            // The counter is set before compression starts, so every later completion counts down
            // from the full number of images.
            pendingUploadCount = images.size(); // 设置待上传图片数量
            boolean hasAnswer = false;
            for (int i = 0; i < itemAdapter.getDataList().size(); i++) {
                if (!TextUtils.isEmpty(itemAdapter.getDataList().get(i).getAnswer())) {
                    hasAnswer = true;//有数据
                    break;
                }
            }

            // With no photo and no answer, nothing is sent, and submitting is reset so the user
            // can try again.
            if (images.size() == 0 && !hasAnswer) {//上传0张图片，并且一个检查项，也没有填写任何内容。
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("请添加化验图片或检查项");
                    }
                });
                submitting = false;
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoadingOutsideUncancelable();
                    }
                });
                // With no photos there is nothing to wait for, so the save is sent at once.
                if (images.size() == 0) {
                    submitAssay();//压缩完之后，再提交
                } else if (images.size() > 0) {
                    Luban.with(this)
                            .load(images)                                   // 传入要压缩的图片列表
                            .ignoreBy(100)                                  // 忽略不压缩图片的大小
                            .setTargetDir(FileUtils.getCompressDir())            // 设置压缩后文件存储位置
                            .setCompressListener(new OnNewCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                }
                                @Override
                                public void onSuccess(String source, File compressFile) {
                                    LogUtil.logDebug(logTag, "compress_onSuccess=" + compressFile.getAbsolutePath());

                                    Long currentTimeMills = System.currentTimeMillis();
                                    // Each compressed file gets a key
                                    // "assay/<tempUserId>/<millis>_<0..999>.jpg". The random part,
                                    // from (int)(Math.random()*1000), ranges from 0 to 999.
                                    String imagePath = "assay/" + spt.getTempUserId() + "/" + currentTimeMills + "_" + (int) (Math.random() * 1000.0) + ".jpg";
                                    /// 保存对应的键值对，用于图片删除
                                    ossKeyToPath.put(imagePath, compressFile.getAbsolutePath());
                                    // The key-to-file pair is stored before the upload starts, so
                                    // the upload callbacks can find the local file to delete.
                                    ossService.asyncPutImage(imagePath, compressFile.getAbsolutePath());
                                }

                                @Override
                                public void onError(String source, Throwable e) {
                                    LogUtil.logDebug(logTag, "压缩失败图片" + "---source=" + source + "Throwable--" + e);
                                    showToast("部分图片上传失败");
                                    // A compression failure still counts as done, so the save goes
                                    // out with the images that did upload.
                                    pendingUploadCount--;
                                    // 全部处理完后提交
                                    if (pendingUploadCount == 0) {
                                        submitAssay();//压缩完之后，再提交
                                    }
                                }
                            }).launch();
                }
            }
        }
    }

    HashMap<String, String> ossKeyToPath = new HashMap<>();	// OSS 上传 key 与本地压缩图片路径的映射，用于上传后删除本地文件
    /**
     * Cleared in onSubmitClick and appended in onUploadSuccess. submitAssay copies it into
     * uploadedUrlArray.
     */
    ArrayList<String> uploadedUrls = new ArrayList<>();
    private String[] uploadedUrlArray = new String[0];

    /**
     * 化验看板提交图片，以及检查项输入数据
     */
    private void submitAssay() {
        // Sends recordId, memberId, selectedDate, the answered-item maps and the uploaded image
        // URLs. The first and third arguments are empty strings.
        showLoading(false);

        uploadedUrlArray = uploadedUrls.toArray(new String[uploadedUrls.size()]);//所有压缩，上传完成的图片。

        ApiRequests.saveAssayReport("", memberId, "", recordId,selectedDate,itemMaps , uploadedUrlArray, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonObject) {
                LogUtil.logDebug(logTag, jsonObject.toString());
                dismissLoading();

                try {
                    JSONObject rootObj = new JSONObject(jsonObject.toString());
                    // On success it posts RefreshPatientHomeDataEvent, records the "assay"
                    // tracking event, returns RESULT_OK and finishes. A missing "testNo" throws
                    // JSONException, which lands in the catch and resets submitting.
                    if (rootObj.getString("status").equals("200")) {
                        JSONObject dataObject = rootObj.getJSONObject("data");
                        String testNo = dataObject.getString("testNo");

                        TextUtils.isEmpty(targetId);
                        EventBus.getDefault().post(new RefreshPatientHomeDataEvent("refresh"));
                        EventTracker.getInstance().trackEvent("assay");
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        showToast("保存成功");
                        finish();
                    } else {
                        submitting = false;
                        String msg = rootObj.getString("msg");
                        if (msg != null) {
                            showToast(msg);
                        } else {
                            showToast("暂无数据");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    submitting = false;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissLoading();
                submitting = false;
                // A timeout gets its own network message, and every other error shares one toast.
                // Both paths clear submitting.
                if (volleyError instanceof TimeoutError) {
                    showToast("保存超时，请检查网络后重试");
                } else {
                    showToast("暂无数据");
                }
            }
        });
    }

    /**
     * 判断是否是新照片
     *
     * @param _path 照片路径
     * @return 列表中没有该路径时返回 true
     */
    public boolean isNewPhoto(String _path) {
        if(photoList == null || photoList.size() == 0) {
            return true;
        }

        for(int i = 0, len = photoList.size(); i < len; i++) {
            FishBonePhotoBean bean = photoList.get(i);
            if(bean.getAttachmentPath().equals(_path)) {
                return false;
            }
        }
        return true;
    }

    public Uri resolveImageUri(Intent data){
        Uri uri = data.getData();
        String mimeType = data.getType();
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE) && mimeType.contains("image/")) {
            String filePath = uri.getEncodedPath();
            if (filePath != null) {
                String path = Uri.decode(filePath);
                ContentResolver cr = getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                    .append(MediaStore.Images.ImageColumns.DATA).append("=")
                    .append("?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                int dataIdx = 0;
                cur.moveToFirst();
                while (!cur.isAfterLast()) {
                    dataIdx = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    cur.moveToNext();
                }
                // An id of 0 means no row matched, so the original Uri is kept.
                if (dataIdx != 0) {
                    Uri reUri = Uri.parse("content://media/external/images/media/" + dataIdx);
                    if (reUri != null){
                        uri = reUri;
                    }

                }
            }
        }
        return uri;
    }

    /**
     * Writes the camera photo to a new file in the image directory named
     * IMG_<millis>_<0..999>.jpg. FileProvider.getUriForFile throws IllegalArgumentException when
     * the path is not covered by the "<package>.provider" authority's configuration, and the catch
     * shows that message.
     */
    public void launchCamera(){
        try {
            String photopath = FileUtils.getImageDir();
            if (photopath == null) {
                showToast("图片存储目录创建失败");
                return;
            }

            long timestamp = System.currentTimeMillis();
            int randomSuffix = (int) (Math.random() * 1000.0);
            String fn = "IMG_" + timestamp + "_" + randomSuffix + ".jpg";

            // 完整文件路径
            String fullPath = photopath + File.separator + fn;
            // Stored before the camera starts so result code 100 can build the photo path.
            cameraFilePath = fullPath;  // 保存路径供回调使用

            // 创建目标文件
            File imageFile = new File(fullPath);

            // 生成 FileProvider Uri
            Uri mCapturedImageURI = FileProvider.getUriForFile(
                    this,
                    getPackageName() + ".provider",
                    imageFile
            );
            // 打开相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // When no app handles the capture intent, nothing is started and no path is consumed.
            if (intent.resolveActivity(getPackageManager()) == null) {
                showToast("未找到相机应用");
                return;
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mCapturedImageURI);
            // The grant flags let the camera app write to the provider Uri given in EXTRA_OUTPUT.
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivityForResult(intent, 100);

        } catch (Exception e) {
            showToast("文件路径配置错误: " + e.getMessage());
        }
    }
    /**
     * 添加照片路径
     */
    public void addPhoto(String newPhotoPath) {
        // Duplicate paths are rejected through isNewPhoto before the list changes.
        if (!isNewPhoto(newPhotoPath)) {
            showToast("照片已经存在了");
            return;
        }

        FishBonePhotoBean bean = new FishBonePhotoBean();
        bean.setAttachmentPath(newPhotoPath);
        // showImgs is photoList itself, so the edits below change the field's list. A null list
        // adds nothing.
        List<FishBonePhotoBean> showImgs = photoList;
        if (showImgs != null) {
            int size = showImgs.size();
            if (size > 0) {
                // The last element is removed as the "ADD" entry, the new photo is appended, and
                // "ADD" is added back. Example: [a, ADD] becomes [a, new, ADD], and an empty list
                // becomes [new, ADD].
                showImgs.remove(size - 1);  // 移除占位项
            }
            showImgs.add(bean);

            ArrayList<String> p = new ArrayList<>();
            for (FishBonePhotoBean showImg : showImgs) {
                p.add(showImg.getAttachmentPath());
            }
            photoPaths = p.toArray(new String[p.size()]);

            FishBonePhotoBean addBean = new FishBonePhotoBean();
            addBean.setAttachmentPath("ADD");
            showImgs.add(addBean);

            if (photoList.size() > 1) {
                photoGridView.setVisibility(View.VISIBLE);
                addImageBtn.setVisibility(View.GONE);
                addImageDescView.setVisibility(View.GONE);
            }

            photoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(AssayRemindWriteActivity.this);
            photoGridView.setHorizontalSpacing(DensityUtils.dip2px(AssayRemindWriteActivity.this, 10));//重设 间隔
            photoGridView.setAdapter(photoAdapter);

            photoAdapter.setList(showImgs);
        }
    }

    /**
     * Only items with a non-empty answer are collected. itemMaps holds one map per answered item.
     * answersJson maps item title to answer, so two items sharing a title keep only the later
     * answer.
     */
    public void buildAnswerJson() {
        Map<String, String> postData = new HashMap<>();
        List<AssayItemBean> aProjectStrings = itemAdapter.getDataList();
        ArrayList<HashMap<String, String>> itemMapList = new ArrayList<>();
        LogUtil.logDebug(logTag, "mAssayItemAdapter.getDataList().size()====" + itemAdapter.getDataList().size());
        List<String> aProjectIds = new ArrayList<>();
        for (int i = 0; i < aProjectStrings.size(); i++) {
            String answer = itemAdapter.getDataList().get(i).getAnswer();
            if (!TextUtils.isEmpty(answer)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("itemId", itemAdapter.getDataList().get(i).getId());
                map.put("answer",itemAdapter.getDataList().get(i).getAnswer());
                map.put("itemTitle",itemAdapter.getDataList().get(i).getName());
                map.put("unit", itemAdapter.getDataList().get(i).getUnit());
                itemMapList.add(map);

                String title = itemAdapter.getDataList().get(i).getName();  // 检查项标题
                String content =  itemAdapter.getDataList().get(i).getAnswer(); // 检查项内容
                postData.put(title, content);
            }
        }
        itemMaps = itemMapList.toArray(new Map[itemMapList.size()]); // 上传的检查项
        answersJson = new Gson().toJson(postData);
    }

    /**
     * Records the returned URL and deletes the local compressed file found through ossKeyToPath
     * under that value. Whichever completion brings the counter to zero triggers the save.
     */
    public void onUploadSuccess(String callBackImageurl) {//单张上传成功，返回单张的url
        pendingUploadCount--;
        uploadedUrls.add(callBackImageurl);
        FileDeleter.deleteFile(new File(ossKeyToPath.get(callBackImageurl)));   // 上传成功后删除对应的本地图片
        if (pendingUploadCount == 0) {
            submitAssay();//压缩完之后，再提交
        }
    }

    /**
     * Counts a skipped upload as done and deletes its local compressed file, without adding any
     * URL.
     */
    public void onUploadSkipped(String callBackImageurl) {
        pendingUploadCount--;
        // 跳过上传时，删除对应的本地图片
        FileDeleter.deleteFile(new File(ossKeyToPath.get(callBackImageurl)));
        // 全部处理完后提交
        if (pendingUploadCount == 0) {
            submitAssay();//压缩完之后，再提交
        }
    }

    /**
     * Checks in order: a save already in progress, then a missing date. submitting is set before
     * any work, so later taps are refused until a failure or cancel resets it.
     */
    public void onSubmitClick() {
        if (submitting) {
            showToast("正在保存中，请勿重复操作");
            return;
        }
        if (selectedDate == null) {
            showToast("请选择化验时间");
            return;
        }
        submitting = true;
        itemMapList = new ArrayList<>();
        // Clearing here keeps URLs from an earlier failed attempt out of this save.
        uploadedUrls.clear();
        // The answer snapshot is taken now, before the confirmation dialog.
        buildAnswerJson();
        boolean hasEmptyAnswer = false;
        // hasEmptyAnswer is true if any item is unanswered. That asks for confirmation before saving a
        // partial record.
        for (int i = 0; i < itemAdapter.getDataList().size(); i++) {
            if (TextUtils.isEmpty(itemAdapter.getDataList().get(i).getAnswer())) {
                hasEmptyAnswer = true;
            }
        }
        if (hasEmptyAnswer) {
            final SimpleSelectDialog confirmDialog = new SimpleSelectDialog(this, "您有未填写的检查项，是否确认提交？", "确认", "取消");
            // The dialog cannot be dismissed by back or an outside tap, so submitting is reset
            // only through doCancel.
            confirmDialog.setCancelable(false);
            confirmDialog.show();
            confirmDialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                @Override
                public void doCancel() {
                    submitting = false;
                    confirmDialog.dismiss();
                }

                @Override
                public void doConfirm() {
                    compressAndUpload();
                    confirmDialog.dismiss();
                }
            });


        } else {
            compressAndUpload();
        }
    }

    /**
     * Requests CAMERA with request code 3; only full approval opens the camera, and any denial
     * does nothing.
     */
    public void requestCameraPermission() {
        requestPermissionWithCallback(3, new String[]{
                Manifest.permission.CAMERA,
        }, "", new PermissionCallback() {
            @Override
            public void onAllGranted() {
                launchCamera();
            }

            @Override
            public void onAllDenied(List<String> deniedPermissions) {}

            @Override
            public void onDenied(List<String> grantedPermissions, List<String> deniedPermissions) {}
        });
    }

    /**
     * Requests READ_EXTERNAL_STORAGE with request code 1; only full approval opens the album
     * screen, and any denial does nothing.
     */
    public void requestAlbumPermission() {
        requestPermissionWithCallback(1, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
        }, "", new PermissionCallback() {
            @Override
            public void onAllGranted() {
                openAlbum();
            }

            @Override
            public void onAllDenied(List<String> deniedPermissions) {}

            @Override
            public void onDenied(List<String> grantedPermissions, List<String> deniedPermissions) {}
        });
    }


}
