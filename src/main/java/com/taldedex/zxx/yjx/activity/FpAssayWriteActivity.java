/*
 * Runs the screen for filling in one assay report for the form whose id arrives as the "fpId"
 * extra. The check items are loaded from the server into a RecyclerView; its header holds the
 * photo grid, the type name and the test-date picker. Photos come from the camera through
 * onActivityResult or from the album through EventBus events, and photoList keeps an "ADD" tile at
 * its end whenever it is non-empty. Pressing complete collects the answers and compresses each
 * local photo, then uploads it to OSS. pendingUploadCount counts these uploads down through the
 * success, failure and compression-error callbacks, and submitAssay runs when it reaches zero,
 * guarded by the submitting flag.
 */
package com.taldedex.zxx.yjx.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;

import cn.lemon.view.NoRefreshRecyclerView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.android.volley.TimeoutError;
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
import com.taldedex.zxx.view.PopDialog;
import com.taldedex.zxx.view.SimpleSelectDialog;
import com.taldedex.zxx.yjx.adapter.AssayCheckDoubleEightPhotoGridViewAdapter;
import com.taldedex.zxx.yjx.adapter.LuAssayFpCheckItemListAdapter;
import com.taldedex.zxx.yjx.entity.AssayItemBean;
import com.taldedex.zxx.yjx.entity.FishBonePhotoBean;
import com.taldedex.zxx.yjx.entity.LuAssayListDataBean;
import com.taldedex.zxx.yjx.eventbus.AddFishBonePhotoEvent;
import com.taldedex.zxx.yjx.eventbus.DelFishBonePhotoEvent;
import com.taldedex.zxx.yjx.eventbus.RefreshAssayRecordListEvent;
import com.taldedex.zxx.yjx.widget.luban.Luban;
import com.taldedex.zxx.yjx.widget.luban.OnNewCompressListener;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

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

public class FpAssayWriteActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The four header views below have no binding annotation; setupHeaderAndList assigns them from
     * the inflated header, so they stay null until initView has run.
     */
    GridView photoGridView;

    Button addImageButton;

    TextView addImageDescView;

    TextView dateView;

    private String cameraImagePath;

    private NoRefreshRecyclerView itemRecyclerView;
    private AssayCheckDoubleEightPhotoGridViewAdapter photoAdapter;
    /**
     * Grid contents: real photos, followed by one entry whose path is "ADD" that draws the add
     * tile whenever the list is non-empty. addPhoto and the delete handler both rely on that last
     * entry being the tile.
     */
    private List<FishBonePhotoBean> photoList = new ArrayList<>();
    private LuAssayFpCheckItemListAdapter assayItemAdapter;
    TextView typeNameView;
    private String fpId;
    private String groupId;
    private String logTag = "FpAssayWriteActivity==";
    private OssService ossService;

    private UploadDisplayer ossDisplayer;
    /**
     * Stays null until a date is confirmed in the date dialog; pressing complete refuses to submit
     * while it is null. It holds the dialog's "yyyy-MM-dd" string.
     */
    private String testDate;
    private String[] imageurls = new String[]{};
    /**
     * The title-bar back handler checks only its length, to decide whether leaving needs a
     * confirmation.
     */
    private String[] photoPaths = new String[0];
    /**
     * Built by collectAnswers with one map per answered item, and sent as-is by submitAssay.
     */
    private Map[] answerItems;

    /**
     * Holds the keys passed to onImageUploaded. It is cleared when complete is pressed, so each
     * submission sends only the images uploaded for it.
     */
    ArrayList<String> uploadedUrls = new ArrayList<>();
    /**
     * Set to the number of local photos before compression starts. Each compression error, upload
     * success or upload failure lowers it by one, and whichever callback brings it to zero calls
     * submitAssay.
     */
    private int pendingUploadCount;
    /**
     * Set to true when complete passes its checks. Every path that does not finish the activity
     * sets it back to false: empty form, cancelled dialog, non-200 status, bad JSON and network
     * error.
     */
    private boolean submitting = false; // 防重复提交标志

    private String fpName;
    InputMethodManager inputMethodManager;

    /**
     * 设置相册表格
     */
    private void setupPhotoGrid() {
        // Must run after setupHeaderAndList, which takes photoGridView from the header; initView
        // calls the two in that order.
        photoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(this);
        photoGridView.setHorizontalSpacing(DensityUtils.dip2px(this, 10.0F));
        photoGridView.setAdapter(photoAdapter);
        photoGridView.setOnItemClickListener((parent, view, pos, id) -> {
            // A null list only happens if an album event carried null; taps are then ignored.
            if (photoList == null) return;

            int IMAGEMAXSIZE = 12;
            // The last index is the add tile, and its index equals the number of real photos. With
            // 3 photos plus the tile, size is 4 and endPos is 3; tapping 3 opens the picker
            // because 3 < 12. With 12 photos endPos is 12, so a 13th is refused.
            int endPos = photoList.size() - 1;
            if (endPos == pos) {
                // 点击添加按钮
                if (endPos < IMAGEMAXSIZE) {
                    showPhotoPicker();
                } else {
                    showToast("最多选取" + IMAGEMAXSIZE + "张图片");
                }
            } else {
                // 点击查看大图
                Bundle bd = new Bundle();
                // Sends the whole list, add tile included, together with the tapped index.
                bd.putSerializable("show_list", (Serializable) photoList);
                bd.putInt("index", pos);
                bd.putInt("flag", 0);
                bd.putInt("flagFrom", 2);
                goIntent(ShowDynamicPhotoActivity.class, bd);
            }
        });
    }

    /**
     * 设置列表表头和 List 数据
     */
    private void setupHeaderAndList() {
        // Inflated with no parent, so no layout params come from the XML root; they are set by
        // hand further down before the header is handed to the adapter.
        View headView = LayoutInflater.from(this).inflate(R.layout.lu_assay_check_item_head_top_layout, null);
        photoGridView = headView.findViewById(R.id.assay_add_image_head_gridview);
        addImageButton = headView.findViewById(R.id.assay_double_eight_add_img_btn);
        addImageDescView = headView.findViewById(R.id.assay_double_eight_add_img_description);
        dateView = headView.findViewById(R.id.assay_double_eight_select_date_txt);
        dateView = headView.findViewById(R.id.assay_double_eight_select_date_txt);
        typeNameView = headView.findViewById(R.id.assay_double_eight_select_type_name);

        // The type row is disabled, so the type stays the one from the intent. Only the date row
        // gets a click listener, and onClick handles it.
        LinearLayout xuanjinfuGroup = headView.findViewById(R.id.assay_double_eight_select_type_layout);
        LinearLayout xuanjinriqiGroup = headView.findViewById(R.id.assay_double_eight_select_date_layout);


        addImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoPicker();
            }
        });

        // Shows the intent's name at once; loadAssayItems replaces it with the name the server
        // returns.
        if (!TextUtils.isEmpty(fpName)) {
            typeNameView.setText(fpName);
        }
        xuanjinfuGroup.setEnabled(false);
        xuanjinriqiGroup.setOnClickListener(this);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, 0);
        headView.setLayoutParams(layoutParams);

        assayItemAdapter = new LuAssayFpCheckItemListAdapter(this);
        // Attached as the adapter's header, so the photo grid and date row scroll together with
        // the check items.
        assayItemAdapter.setHeader(headView);

        itemRecyclerView = (NoRefreshRecyclerView) findViewById(R.id.default_recycleView);
        // The complete button lives in the activity layout, not in the header, and onClick handles
        // it.
        TextView completeView = (TextView) findViewById(R.id.assay_double_eight_complete_btn);
        completeView.setOnClickListener(this);

        itemRecyclerView.setSwipeRefreshColors(-12355515, -1814632, -13652959);
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemRecyclerView.setAdapter(assayItemAdapter);

        // Posting defers getData until the current main-thread setup pass has finished, after the
        // adapter is attached.
        itemRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        });
    }

    /**
     * 提交化验表单
     */
    private void submitAssay() {
        showLoading(false);

        // Only images whose upload succeeded are in uploadedUrls. Failed or uncompressible photos
        // are simply left out of the report.
        imageurls = uploadedUrls.toArray(new String[uploadedUrls.size()]);
        // A fixed hospital code and an empty type code are sent with every report; the form id,
        // date, answers and image keys vary.
        String hospitalCode = "100101300000003";
        String typeCode = "";
        String uid = spt.getTempUserId();
        ApiRequests.saveAssayReport(hospitalCode, uid, typeCode, fpId, testDate,
                answerItems, imageurls, response -> {
                    LogUtil.logDebug(logTag, response.toString());
                    dismissLoading();
                    try {
                        JSONObject jo = new JSONObject(response.toString());
                        // getString turns a numeric status into text as well, so both 200 and
                        // "200" pass. A missing "data" or "testNo" throws into the catch, which
                        // re-enables submitting.
                        if (jo.getString("status").equals("200")) {
                            JSONObject jsonObject = jo.getJSONObject("data");
                            String testNo = jsonObject.getString("testNo");

                            if (TextUtils.isEmpty(groupId)) {
                            } else {
                            }
                            // On success the record list is told to refresh, the event is tracked
                            // and RESULT_OK is returned. submitting is not reset because the
                            // activity finishes.
                            EventBus.getDefault().post(new RefreshAssayRecordListEvent("refresh"));
                            EventTracker.getInstance().trackEvent("assay");
                            Intent mIntent = new Intent();
                            setResult(Activity.RESULT_OK, mIntent);
                            showToast("保存成功");
                            finish();
                        } else {
                            submitting = false;
                            // getString throws when "msg" is absent, which leads to the catch
                            // below; that catch also resets submitting.
                            String message = jo.getString("msg");
                            if (message != null) {
                                showToast(message);
                            } else {
                                showToast("暂无数据");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        submitting = false;
                    }
                },
                error -> {
                    // Network failures re-enable submitting; timeouts get their own retry message.
                    dismissLoading();
                    submitting = false;
                    if (error instanceof TimeoutError) {
                        showToast("保存超时，请检查网络后重试");
                    } else {
                        showToast("暂无数据");
                    }
                });
    }

    /**
     * 打开相册
     */
    private void openAlbum() {
        // Opens the album with startActivity and the current list under "list_yu". No result is
        // read back; in this activity, only the AddFishBonePhotoEvent handler replaces photoList
        // wholesale.
        Intent intent = new Intent();
        intent.setClass(this, FirstAlbumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list_yu", (Serializable) photoList);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void initView() {
        inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

        // All three extras may be absent. A null fpId is passed straight to loadAssayItems, and a
        // null groupId only picks an empty branch after saving.
        fpId = getIntent().getStringExtra("fpId");
        fpName = getIntent().getStringExtra("fpName");
        groupId = getIntent().getStringExtra("groupId");

        main_title.setText("化验填写详情页");
        showView(main_left_icon);
        main_left_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike onBackPressed, the title-bar back asks for confirmation only when a photo
                // was added or at least one item has a non-empty answer; otherwise it leaves at
                // once.
                boolean hasAnswer = false;
                /**
                 * (1)如果有内容，给出提示框是否退出
                 * (2)如果都没有内容，直接退出
                 */
                for (AssayItemBean item : assayItemAdapter.getDataList()) {
                    if (!TextUtils.isEmpty(item.getAnswer())) {
                        hasAnswer = true;
                        break;
                    }
                }

                if (photoPaths.length > 0 || hasAnswer) {
                    final SimpleSelectDialog dialog = new SimpleSelectDialog(FpAssayWriteActivity.this,"确认退出吗?","确定","取消");
                    dialog.show();
                    dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                        @Override
                        public void doCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void doConfirm() {
                            finish();
                            dialog.dismiss();
                        }
                    });
                } else {
                    finish();
                }
            }
        });

        // The header must be built first because setupPhotoGrid uses the grid view found in it.
        setupHeaderAndList();
        setupPhotoGrid();
    }

    /**
     * 显示照片选择弹框
     */
    private void showPhotoPicker() {
        String[] items = {"拍照", "相册选取"};
        PopDialog.showListDialog(FpAssayWriteActivity.this, "", items, new PopDialog.DialogItemClickListener() {
            @Override
            public void confirm(String result) {
                // The choice is matched by its label text, so the labels in items are also the
                // keys for the two actions.
                if (items[0].equals(result)) {
                    takePhotoWithPermission();
                } else if (items[1].equals(result)) {
                    chooseAlbumWithPermission();
                }
            }
        });
    }

    /**
     * 加载化验检查项
     */
    private void loadAssayItems(String fpId) {
        // The loader cannot be cancelled by touching outside. Both response paths dismiss it.
        showLoadingOutsideUncancelable();
        ApiRequests.getFpById(fpId,
                response -> {
                    LogUtil.logDebug(logTag, response.toString());
                    dismissLoading();
                    try {
                        JSONObject jo = new JSONObject(response.toString());
                        if (jo.getString("status").equals("200")) {
                            JSONObject jsonObject = jo.getJSONObject("data");
                            // fromJson may give null here; that case gets a retry toast instead of
                            // an empty list.
                            LuAssayListDataBean data = JsonUtil.fromJson(jsonObject.toString(), LuAssayListDataBean.class);
                            if (data != null) {
                                String typeName = data.getName();
                                typeNameView.setText(typeName);
                                List<AssayItemBean> itemDatas = data.getItems();
                                // Items are appended to an adapter that getData has just cleared,
                                // so a reload does not duplicate rows. An empty or missing item
                                // list leaves only the header.
                                if (itemDatas != null && itemDatas.size() > 0) {
                                    assayItemAdapter.addAll(itemDatas);
                                    assayItemAdapter.UnShowNoMore();
                                }
                            } else {
                                showToast("数据获取失败,请重试");
                            }
                        } else {
                            // As in submitAssay, a missing "msg" throws rather than returning
                            // null, and the catch only logs.
                            String message = jo.getString("msg");
                            if (message != null) {
                                showToast(message);
                            } else {
                                showToast("暂无数据");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    dismissLoading();
                    showToast("获取化验单类型检查项失败");
                }
        );
    }

    /**
     * 上传图片到 OSS 并提交
     */
    HashMap<String, String> pendingPhotoPaths = new HashMap<>();
    public void uploadPhotosAndSubmit() {
        // Cleared on every submission so keys from an earlier attempt are not looked up again.
        pendingPhotoPaths.clear();
        List<Uri> listPhotoPath = new ArrayList<>();
        if (photoList != null) {
            int len = photoList.size();
            int i = 0;
            String path;
            while (i < len) {
                // Every entry is expected to have a non-null path; a null path would throw on
                // equals.
                path = photoList.get(i).getAttachmentPath();
                // Skips the add tile. Paths carrying neither prefix below are not uploaded at all.
                if (!path.equals("ADD")) {
                    if (path.indexOf("file://") != -1) {
                        path = path.substring(7, path.length());
                        listPhotoPath.add(Uri.fromFile(new File(path)));
                    }
                    if (path.indexOf("content://") != -1) {
                        // Content URIs from the album are passed to the compressor unchanged.
                        listPhotoPath.add(Uri.parse(path));
                    }
                }
                i = i + 1;
            }

            /**
             * 有新增图片才进行上传（不然直接完成提交）
             */
            LogUtil.logDebug(logTag, "本地添加的图片String个数===" + listPhotoPath.size());

            // The count must be set before compression starts, because its callbacks begin
            // decrementing it.
            pendingUploadCount = listPhotoPath.size();


            /**
             * 判断检查项中是否有填写内容
             */
            boolean hasAnswer = false;
            for (int j = 0; j < assayItemAdapter.getDataList().size(); j++) {
                if (!TextUtils.isEmpty(assayItemAdapter.getDataList().get(j).getAnswer())) {
                    hasAnswer = true;
                    break;
                }
            }

            // With no photo and no answer there is nothing to send, so submitting is released and
            // the user can press complete again.
            if (listPhotoPath.size() == 0 && hasAnswer == false) {
                // 一张图也没有，提示一下吧，避免空白提交
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("请添加化验图片或检查项");
                    }
                });
                submitting = false;
                return;
            }

            // The loader covers both the compression and the upload phases; submitAssay replaces
            // it with its own and dismisses it when the save returns.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoadingOutsideUncancelable();
                }
            });

            // With answers but no local photos, the save runs at once with the empty uploadedUrls.
            if (listPhotoPath.size() == 0) {
                // 无本地图片需要上传, 直接提交
                submitAssay();
            } else {
                if (listPhotoPath.size() > 0) {
                    // Compression runs per image; each success starts its own upload and each
                    // error counts down directly, so every photo lowers pendingUploadCount exactly
                    // once.
                    Luban.with(FpAssayWriteActivity.this)
                            .load(listPhotoPath)                             //传人要压缩的图片集合
                            .ignoreBy(100)                                  //忽略不压缩图片的大小
                            .setTargetDir(FileUtils.getCompressDir())   //设置压缩后文件存储位置
                            .setCompressListener(new OnNewCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                    // 压缩开始前调用
                                }

                                @Override
                                public void onSuccess(String source, File compressFile) {
                                    // 压缩成功后调用，返回压缩后的图片文件
                                    LogUtil.logDebug(logTag, "compress_onSuccess=" + compressFile.getAbsolutePath());

                                    // 使用当前时间戳拼接一个唯一的 OSS key
                                    Long tsTime = System.currentTimeMillis();

                                    // Key format is "assay/<user id>/<millis>_<0..999>.jpg". For
                                    // user "u1" at millis 123456 with random 42 this gives
                                    // "assay/u1/123456_42.jpg"; the random suffix separates images
                                    // compressed in the same millisecond.
                                    String ossKey = "assay/" + spt.getTempUserId() + "/" + tsTime + "_" + (int) (Math.random() * 1000) + ".jpg";
                                    // Recorded before the upload starts so the callbacks below
                                    // find the temporary file under the same key.
                                    pendingPhotoPaths.put(ossKey, compressFile.getAbsolutePath());
                                    ossService.asyncPutImage(ossKey, compressFile.getAbsolutePath());
                                }

                                @Override
                                public void onError(String source, Throwable e) {
                                    // 当压缩过程出现问题时调用
                                    LogUtil.logDebug(logTag, "压缩失败图片---source=" + source + "Throwable--" + e);
                                    // A failed compression still counts as finished, so the
                                    // countdown can reach zero and the report is saved without
                                    // that image.
                                    showToast("部分图片上传失败");
                                    pendingUploadCount--;
                                    if (pendingUploadCount == 0) {
                                        submitAssay();
                                    }
                                }
                            }).launch();    //启动压缩
                }
            }
        }
    }


    public boolean isNewPhoto(String path) {
        if (photoList == null || photoList.size() == 0) {
            return true;
        } else {
            int size = photoList.size();
            for (int i = 0; i < size; i++) {
                if (photoList.get(i).getAttachmentPath().equals(path)) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Builds the OSS client with credentials from the STS URL for the current user: 15 s connect
     * and socket timeouts, up to 5 concurrent requests and 2 retries per failed request.
     */
    public OssService createOssService(String ossEndpoint, String bucketName, UploadDisplayer ossDisplayer) {
        OssCredentialProvider credentialProvider;
        String ossStsUrl = ServerUrls.ossStsUrl;
        credentialProvider = new OssCredentialProvider(ossStsUrl, spt.getTempUserId());

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        OSSClient oss = new OSSClient(getApplicationContext(), ossEndpoint, credentialProvider, conf);

        return new OssService(oss, bucketName, ossDisplayer);
    }

    /**
     * onCreate calls this on a worker thread, so ossService and ossDisplayer are assigned while
     * the screen is already showing. The displayer gets the labo_* views from the activity layout.
     */
    public void initOssService() {
        ImageView imageView = this.findViewById(R.id.labo_imageView);
        ProgressBar progressbar = this.findViewById(R.id.labo_bar);
        TextView text = this.findViewById(R.id.labo_output_info);
        String ossEndpoint = "https://oss.example";
        String bucketName = "taldedex";
        ossDisplayer = new UploadDisplayer(imageView, progressbar, text, this);
        ossService = createOssService(ossEndpoint, bucketName, ossDisplayer);
    }

    /**
     * 拍照
     */
    private static final int TAKE_PHOTO_WITH_CAMERA = 100;
    public void takePhoto() {
        try {
            // A null directory stops the capture before any file name or Uri is made.
            String cameraPath = com.taldedex.zxx.utils.FileUtils.getImageDir();
            
            if (cameraPath == null) {
                showToast("图片存储目录创建失败");
                return;
            }
            
            // 生成文件名
            String fileName = "IMG_" + System.currentTimeMillis() + "_" + ((int) (Math.random() * 1000)) + ".jpg";
            cameraImagePath = cameraPath + File.separator + fileName;
            
            // 获取 Uri
            Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(cameraImagePath));
            
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            
            // 检查是否有相机应用可以处理这个Intent
            if (intent.resolveActivity(getPackageManager()) == null) {
                showToast("未找到相机应用");
                return;
            }
            
            // The camera writes the full image into this file; onActivityResult reads the file
            // through cameraImagePath, not through the returned Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // 授予 URI 权限给相机应用
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, TAKE_PHOTO_WITH_CAMERA);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("文件路径配置错误: " + e.getMessage());
        }
    }

    /**
     * Rebuilds the list by dropping the last entry, which is the add tile, then appending the
     * photo and a new tile. [A, ADD] plus B becomes [A], then [A, B] with photoPaths {A, B}, then
     * [A, B, ADD]. An empty list drops nothing and ends as [B, ADD].
     */
    public void addPhoto(String path) {
        if (!isNewPhoto(path)) {
            showToast("照片已经存在了");
        } else {
            FishBonePhotoBean photoBena = new FishBonePhotoBean();
            photoBena.setAttachmentPath(path);
            if (photoList != null) {
                int size = photoList.size();
                if (size > 0) {
                    photoList.remove(size - 1);
                }
                photoList.add(photoBena);

                ArrayList<String> pathlist = new ArrayList<>();
                for (FishBonePhotoBean photo : photoList) {
                    pathlist.add(photo.getAttachmentPath());
                }
                photoPaths = pathlist.toArray(new String[pathlist.size()]);

                FishBonePhotoBean addBean = new FishBonePhotoBean();
                addBean.setAttachmentPath("ADD");
                photoList.add(addBean);
                // After the photo and the tile have been added the size is at least 2, so the grid
                // is shown and the big add button and its text are hidden.
                if (photoList.size() > 1) {
                    photoGridView.setVisibility(View.VISIBLE);
                    addImageButton.setVisibility(View.GONE);
                    addImageDescView.setVisibility(View.GONE);
                }

                // A new adapter is created each time rather than refreshing the old one, so the
                // grid redraws from the current list.
                photoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(this);
                photoGridView.setHorizontalSpacing(DensityUtils.dip2px(this, 10.0F));
                photoGridView.setAdapter(photoAdapter);
                photoAdapter.setList(photoList);
            }
        }
    }

    /**
     * 图片上传失败回调
     */
    public void onImageUploadFailed(String callBackImageurl) {
        // A failed upload still counts toward the total, so the save goes ahead without that
        // image. The key must be one recorded in pendingPhotoPaths, because its path is used to
        // delete the temporary file.
        pendingUploadCount--;

        // 删除对应压缩临时文件
        String compressPath = pendingPhotoPaths.get(callBackImageurl);
        File compressFile = new File(compressPath);
        FileDeleter.deleteFile(compressFile);

        if (pendingUploadCount == 0) {
            submitAssay();
        }
    }

    /**
     * 图片上传成功回调
     */
    public void onImageUploaded(String callBackImageurl) {
        pendingUploadCount--;
        // The key is added before the count is checked, so the upload that brings the count to
        // zero is included in the saved image list.
        uploadedUrls.add(callBackImageurl);

        // 删除对应压缩临时文件
        String compressPath = pendingPhotoPaths.get(callBackImageurl);
        File compressFile = new File(compressPath);
        FileDeleter.deleteFile(compressFile);

        if (pendingUploadCount == 0) {
            submitAssay();
        }
    }

    public void getData() {
        // Clearing first keeps a reload from appending items on top of the earlier ones.
        assayItemAdapter.clear();
        loadAssayItems(fpId);
    }

    // 选择相册图片权限
    public void chooseAlbumWithPermission() {
        // Request code 1 asks for storage read access; the album opens only when it is granted,
        // and a denial does nothing.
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
                    public void onAllDenied(List<String> deniedPermissions) {
                    }

                    @Override
                    public void onDenied(List<String> grantedPermissions, List<String> deniedPermissions) {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A camera result with RESULT_OK adds the captured file. A cancel is ignored silently, and
        // any other code is only logged.
        if (requestCode == TAKE_PHOTO_WITH_CAMERA) {
            // 返回码 == -1 == RESULT_OK
            if (resultCode == Activity.RESULT_OK) {
                // 使用本地缓存图片的路径
                String cameraPathString = "file://" + cameraImagePath;
                addPhoto(cameraPathString);
            } else if (resultCode != Activity.RESULT_CANCELED) {
                LogUtil.logDebug(logTag, "拍照失败");
            }
        } else if (requestCode == 300) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String set_name = (String) data.getSerializableExtra("name");
                String set_id = (String) data.getSerializableExtra("id");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back always asks for confirmation, whatever has been filled in. super is
        // not called, so only Confirm closes the screen.
        final SimpleSelectDialog dialog = new SimpleSelectDialog(FpAssayWriteActivity.this, "确认退出吗?", "确定", "取消");
        dialog.show();
        dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
            @Override
            public void doCancel() {
                dialog.dismiss();
            }

            @Override
            public void doConfirm() {
                finish();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.assay_double_eight_select_date_layout:
                // The date cannot change while a submission is running, because testDate is read
                // when the save is sent.
                if (submitting) {
                    showToast("正在保存中，请勿重复操作");
                    return;
                }

                final DateSelectDialog dateSelectDialog = new DateSelectDialog(this, testDate, false);
                dateSelectDialog.show();
                dateSelectDialog.setClickListener(new DateSelectDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm(String time) {
                        try {
                            // Both dates are parsed at local midnight, so choosing today gives
                            // equal values and is accepted; a later day gives a larger value and
                            // is rejected, with the dialog left open.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Date choose_time = sdf.parse(time);
                            Date today_time = sdf.parse(DateUtils.getTodayString());
                            long choose_timel = choose_time.getTime();
                            long today_timel = today_time.getTime();
                            if (choose_timel > today_timel) {
                                showToast("选择化验日期应小于或等于今天日期");
                                return;
                            }
                        } catch (ParseException e) {
                            // If parsing fails, the future-date check is skipped and the chosen
                            // string is still accepted.
                            e.printStackTrace();
                        }
                        dateView.setText(time);
                        testDate = time;
                        dateSelectDialog.dismiss();
                    }
                });
                break;
            case R.id.assay_double_eight_complete_btn:

                // 防重复提交检查
                if (submitting) {
                    showToast("正在保存中，请勿重复操作");
                    return;
                }

                // The date is checked before submitting is set, so this early return needs no
                // reset.
                if (testDate == null) {
                    showToast("请选择化验时间");
                    return;
                }

                // Set before the confirmation dialog opens, so a second tap while the dialog is up
                // is already refused.
                submitting = true;

                answerMaps = new ArrayList<>();
                uploadedUrls.clear();

                // The answers must be collected before any upload starts, because submitAssay
                // sends answerItems whenever the last upload finishes.
                collectAnswers();

                /**
                 * 判断检查项中是否有未填写内容
                 */
                boolean hasEmptyAnswer = false;
                for (int j = 0; j < assayItemAdapter.getDataList().size(); j++) {
                    if (TextUtils.isEmpty(assayItemAdapter.getDataList().get(j).getAnswer())) {
                        hasEmptyAnswer = true;
                        break;
                    }
                }

                if (hasEmptyAnswer) {
                    final SimpleSelectDialog dialog = new SimpleSelectDialog(FpAssayWriteActivity.this, "您有未填写的检查项，是否确认提交？", "确认", "取消");
                    // The dialog cannot be dismissed without a choice, because only Cancel sets
                    // submitting back to false.
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.setClickListener(new SimpleSelectDialog.ClickListenerInterface() {
                        @Override
                        public void doCancel() {
                            submitting = false;
                            dialog.dismiss();
                        }

                        @Override
                        public void doConfirm() {
                            uploadPhotosAndSubmit();
                            dialog.dismiss();
                        }
                    });
                } else {
                    uploadPhotosAndSubmit();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lu_assay_write_recycleview_layout);
        ButterKnife.bind(this);
        // Registered before the views exist; unregistered in onDestroy, so photo events reach this
        // activity only while it is alive.
        EventBus.getDefault().register(this);
        initView();
        // OSS setup runs off the main thread; see initOssService.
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
     **/
    public void onEventMainThread(DelFishBonePhotoEvent flag) {
        // Only "DEL" messages with a position of 0 or more remove an entry. An out-of-range
        // position throws and is swallowed by the empty catch, leaving the grid unchanged.
        if (flag.getMsg() != null && flag.getMsg().equals("DEL")) {
            showToast("移除照片");
            int position = flag.getPos();
            if (position > -1) {
                try {
                    if (photoList != null) {
                        photoList.remove(position);
                    }

                    // If only the add tile is left, for example [A, ADD] after removing index 0,
                    // the list is emptied and the big add button replaces the grid.
                    if (photoList.size() == 1) {
                        photoList.clear();
                        addImageButton.setVisibility(View.VISIBLE);
                        addImageDescView.setVisibility(View.VISIBLE);
                        photoGridView.setVisibility(View.GONE);
                    } else {
                        // The paths are rebuilt without duplicates; the add tile's path is
                        // included here, unlike in addPhoto.
                        List<String> pathlist = new ArrayList<>();
                        for (FishBonePhotoBean photo : photoList) {
                            if (!pathlist.contains(photo.getAttachmentPath())) {
                                pathlist.add(photo.getAttachmentPath());
                            }
                        }
                        photoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(this);
                        photoGridView.setHorizontalSpacing(DensityUtils.dip2px(this, 10.0F));
                        photoGridView.setAdapter(photoAdapter);
                        photoPaths = pathlist.toArray(new String[pathlist.size()]);
                        photoAdapter.setList(photoList);
                    }
                } catch (Exception e) {

                }
            }
        }
    }


    /**
     * Only "add_sure" messages act. The event's list replaces photoList outright and gets the add
     * tile appended, so [P1, P2] becomes [P1, P2, ADD]; the loop before that only logs resolved
     * paths.
     */
    public void onEventMainThread(AddFishBonePhotoEvent flag) {
        if (flag.getMsg() != null && flag.getMsg().equals("add_sure")) {
            photoList = flag.getList();
            for (FishBonePhotoBean item : photoList) {
                Uri originUri = Uri.parse(item.getAttachmentPath());

                String pathFromUri = FileUtils.getPathFromUri(FpAssayWriteActivity.this, originUri);
                LogUtil.logDebug(logTag, "pathFromUri=" + pathFromUri);
            }
            LogUtil.logDebug("666", "add_sure");
            if (photoList != null) {
                FishBonePhotoBean photoBena = new FishBonePhotoBean();
                photoBena.setAttachmentPath("ADD");
                photoList.add(photoBena);
                if (photoList.size() > 1) {
                    photoGridView.setVisibility(View.VISIBLE);
                    addImageButton.setVisibility(View.GONE);
                    addImageDescView.setVisibility(View.GONE);
                }
                photoAdapter = new AssayCheckDoubleEightPhotoGridViewAdapter(this);
                photoGridView.setAdapter(photoAdapter);
                photoAdapter.setList(photoList);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public void takePhotoWithPermission() {
        // Request code 3 asks for camera access; the capture starts only when it is granted, and a
        // denial does nothing.
        requestPermissionWithCallback(
                3,
                new String[]{Manifest.permission.CAMERA},
                "",
                new PermissionCallback() {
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
     * 收集已填写的检查项答案
     */
    private ArrayList<HashMap<String, String>> answerMaps;
    /**
     * Gson JSON of item name to answer, built together with answerItems.
     */
    private String answersJson;

    /**
     * Walks the adapter's items and keeps only those with a non-empty answer. An item with id "7",
     * name "WBC", answer "5.2" and unit "g" becomes the map {itemId:7, answer:5.2, itemTitle:WBC,
     * unit:g}.
     */
    public void collectAnswers() {
        Map map = new HashMap<String, String>();
        List<AssayItemBean> beanList = assayItemAdapter.getDataList();

        LogUtil.logDebug(logTag, "mAssayItemAdapter.getDataList().size()====" + assayItemAdapter.getDataList().size());
        List<HashMap<String, String>> list = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            if (!TextUtils.isEmpty(assayItemAdapter.getDataList().get(i).getAnswer())) {
                HashMap<String, String> itemMap = new HashMap<>();
                itemMap.put("itemId", assayItemAdapter.getDataList().get(i).getId());
                itemMap.put("answer", assayItemAdapter.getDataList().get(i).getAnswer());
                itemMap.put("itemTitle", assayItemAdapter.getDataList().get(i).getName());
                itemMap.put("unit", assayItemAdapter.getDataList().get(i).getUnit());
                list.add(itemMap);

                // Keyed by name, so two items with the same name keep only the later answer in
                // answersJson, while answerItems keeps both.
                map.put(assayItemAdapter.getDataList().get(i).getName(), assayItemAdapter.getDataList().get(i).getAnswer());
            }
        }

        // Replaced on every call, so each submission sends only the answers present at that
        // moment.
        answerItems = list.toArray(new Map[list.size()]);
        Gson gson = new Gson();
        answersJson = gson.toJson(map);
    }
}
