/*
 * Builds a shareable card of the day's step, calorie and lap figures over a background image, then
 * shares or saves a snapshot of that card. The figures come from intent extras and go into two
 * sets of text views, the plain ones and their *_include copies. The background is either one of
 * four preset drawables from the one-row grid, or a user image from the camera or gallery that
 * goes through a system crop step before it is loaded. Activity results are routed by request code
 * (101 camera, 201 gallery, 301 crop), and each result is also forwarded to the share SDK. The
 * share button draws share_background into screenBitmap, which the share-board callback reads when
 * the user taps a platform.
 */
package com.taldedex.zxx.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldedex.zxx.R;
import com.taldedex.zxx.adapter.HomeHealthStepShareGridViewAdapter;
import com.taldedex.zxx.entity.SelectShareImageBean;
import com.taldedex.zxx.utils.FileDeleter;
import com.taldedex.zxx.utils.FileUtils;
import com.taldedex.zxx.utils.ImageSaver;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.view.PopDialog;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.yjx.widget.luban.Checker;
import com.taldedex.zxx.yjx.widget.luban.Luban;
import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.SLog;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//首页 运动数据  分享
public class HomeHealthStepShareActivity extends BaseActivity implements View.OnClickListener{


    private String localImagePath; // 原图
    /**
     * Absolute path of the crop output file, named CROP_<millis>_<0-999>.jpg by startCrop; the
     * crop result only logs it.
     */
    private String cropImagePath; // 裁剪图片的路径
    /**
     * FileProvider content URI of cropImagePath, passed to the crop app as its output; the 301
     * result decodes the cropped image from it.
     */
    private Uri resultUri;      //裁剪之后的路径
    /**
     * Preview of the chosen background; every image load writes this view and image_step_include
     * together.
     */
    @BindView(R.id.image_step)
    ImageView image_step;
    /**
     * Hidden only for the moment the share snapshot is drawn.
     */
    @BindView(R.id.share_top_view_img)  //顶部的人物背景图
            ImageView shareTopImg;
    /**
     * Whatever this view draws at capture time is what gets shared or saved.
     */
    @BindView(R.id.share_background) //截图的空间
    View share_background;
    @BindView(R.id.relate_share)
    View relate_share;

    /**
     * Each image load writes both image_step and this view, so the two always show the same
     * picture.
     */
    @BindView(R.id.image_step_include)
    ImageView image_step_include;  //截图上的图片


    @BindView(R.id.step_share_today_ka_tv)    //今日消耗卡路里
            TextView calorieTv;

    @BindView(R.id.step_share_today_step_tv) //今日步数
            TextView stepTv;

    @BindView(R.id.step_share_today_circle_tv) //运动圈数
            TextView circleTv;

    /**
     * The three *_include text views get the same values as calorieTv, stepTv and circleTv in
     * init.
     */
    @BindView(R.id.step_share_today_ka_tv_include)
    TextView kaTvInclude;   // 今日消耗卡路里

    @BindView(R.id.step_share_today_step_tv_include)
    TextView stepTvInclude; //今日步数

    @BindView(R.id.step_share_today_circle_tv_include)
    TextView circleTvInclude; //运动圈数


    /**
     * Laid out as a single row: init sets its width and column count from the number of items.
     */
    @BindView(R.id.step_share_grid_view)
    GridView grid_view;

    private HomeHealthStepShareGridViewAdapter gridAdapter;

    /**
     * Snapshot taken on each share tap, read by the share-board callback and recycled in
     * onDestroy.
     */
    private Bitmap screenBitmap; //截图的文件

    /**
     * Built once in initShare and opened again on every share tap.
     */
    private ShareAction shareAction;
    private UMShareListener shareListener;
    private UMImage shareImage;
    /**
     * Full-size decode of the user's cropped image; it is re-encoded to JPEG bytes before Glide
     * gets it.
     */
    private Bitmap selectedBitmap;  //所选图片的bitmap

    //用来选择图片
    private SelectShareImageBean selectedImage;
    private String logTag = "HomeHealthStepShareActivity==";
    /**
     * True while a user image is shown; loadImageFromUri sets it and tapping a preset tile clears
     * it.
     */
    boolean hasSelectedImage = false; // 标记，记录是否选了图片


    /**
     * Decodes the image behind the URI, re-encodes it as JPEG at quality 80 and loads those bytes
     * into both image views through Glide, so preview and snapshot match. The flag is raised
     * before the stream is opened. A FileNotFoundException is caught and printed, leaving both
     * views as they were.
     */
    private void loadImageFromUri(Uri uri) {
        try {
            hasSelectedImage = true; // 用户选择了图片
            // 1. 将图片解码为Bitmap（内存中的图片对象）
            selectedBitmap = BitmapFactory.decodeStream(
                    this.getContentResolver().openInputStream(uri)
            );
            // 2. 将原始Bitmap转为字节数组
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // 使用JPEG压缩
            selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
            // Glide accepts a byte[] model, so the same array feeds both targets without a
            // temporary file.
            byte[] imageBytes = byteArrayOutputStream.toByteArray();
            // 3. 用Glide加载压缩后的字节数组
            Glide.with(this)
                    .load(imageBytes)
                    .into(image_step);

            Glide.with(this)
                    .load(imageBytes)
                    .into(image_step_include);



        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The share board lists four platforms and only reports which one was tapped; the callback
     * builds and sends a fresh share each time.
     */
    private void initShare() {
        shareListener = new ShareResultListener(this);
        shareAction = new ShareAction(this)
                .setDisplayList(
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE
                )
                .setShareboardclickCallback(new ShareBoardlistener() {

                    // Runs on a platform tap: it checks that the matching app is installed, wraps
                    // the current screenBitmap as both image and thumbnail, and shares it through
                    // a new ShareAction wired to shareListener. The keywords "wechat" and
                    // "wxcircle" check one package and "qq" and "qzone" another; a missing app
                    // shows a toast and nothing is shared.
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        String keyword = snsPlatform.mKeyword;
                        // 检查微信相关分享
                        if ("wechat".equals(keyword) || "wxcircle".equals(keyword)) {
                            if (!isWeChatInstalled(HomeHealthStepShareActivity.this)) {
                                showToast("没有安装微信应用程序，请先下载安装");
                                return;
                            }
                        }

                        if ("qq".equals(keyword) || "qzone".equals(keyword)) {
                            if (!isQQInstalled(HomeHealthStepShareActivity.this)) {
                                showToast("没有安装QQ应用程序，请先下载安装");
                                return;
                            }

                        }

                        shareImage = null;

                        LogUtil.logDebug(logTag, "mShareAction--screenBitmap==" + screenBitmap);
                        // screenBitmap was captured in onClick just before the board opened, so
                        // the share uses the snapshot from the latest tap.
                        shareImage = new UMImage(HomeHealthStepShareActivity.this, screenBitmap);
                        shareImage.setThumb(new UMImage(HomeHealthStepShareActivity.this, screenBitmap));
                        //压缩格式设置
                        shareImage.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
                        new ShareAction(HomeHealthStepShareActivity.this)
                                .withMedia(shareImage)
                                .setPlatform(share_media)//传入平台
                                .setCallback(shareListener)//回调监听器
                                .share();
                    }
                });
    }

    //弹出dialog
    private void showPickDialog() {
        // The dialog hands back the chosen label, so the confirm branches match against this array
        // by string; renaming or reordering an entry must keep those branches in step.
        final String[] items = new String[]{"拍照", "从手机相册选取", "保存分享截图"};
        PopDialog.showListDialog(this, "", items, new PopDialog.DialogItemClickListener() {
            @Override
            public void confirm(String value) {
                if (items[0].equals(value)) {
                    //拍照
                    requestCameraAndTakePhoto();

                } else if (items[1].equals(value)) {
                    //相册
                    pickImageFromGallery();
                } else if( items[2].equals(value)){
                    // 保存分享的截图
                    saveShareScreenshot();
                }
            }
        });
    }


    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which becomes false; the
     * info it returns is discarded, so GET_ACTIVITIES has no effect on the answer.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Used for both the "qq" and "qzone" share keywords.
     */
    public static boolean isQQInstalled(Context context) {
        return isPackageInstalled(context, "com.tencent.mobileqq");
    }

    /**
     * Used for both the "wechat" and "wxcircle" share keywords.
     */
    public static boolean isWeChatInstalled(Context context) {
        return isPackageInstalled(context, "com.tencent.mm");
    }

    /**
     * 分享 保存截图
     */
    public void saveShareScreenshot() {
        // 判断当前Android版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10及以上版本，不申请存储权限，直接执行操作
            saveBitmapToAlbum(captureView(share_background));
        } else {
            // Android 9及以下版本，需要动态申请存储权限
            requestPermissionWithCallback(2,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    "",
                    new BaseActivity.PermissionCallback() {
                        // Only the granted path does any work; both denial callbacks are empty, so
                        // a refused permission ends the save with no message.
                        @Override
                        public void onAllGranted() {
                            // Neither branch hides shareTopImg before capturing, unlike the share
                            // button.
                            Bitmap bitmap = captureView(share_background);
                            saveBitmapToAlbum(bitmap);
                        }

                        @Override
                        public void onAllDenied(List<String> permissions) {
                        }

                        @Override
                        public void onDenied(List<String> granted, List<String> denied) {
                        }
                    });
        }
    }




    //从相册中选择图片
    public void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 201);
    }

    /**
     * Set by openCamera before the camera starts and kept in onSaveInstanceState, because the 101
     * result and the crop cleanup read it after the activity may have been recreated.
     */
    private String cameraImagePath; // 存储拍照图片的路径

    /**
     * Creates a uniquely named target file, turns it into a FileProvider content URI and asks a
     * camera app to write the photo there; the result returns under code 101. Any exception is
     * shown as a toast with its message.
     */
    public void openCamera() {
        try {
            String photoDir = FileUtils.getImageDir();

            if (photoDir == null) {
                showToast("图片存储目录创建失败");
                return;
            }

            // 生成唯一的文件名
            String fileName = "IMG_" + System.currentTimeMillis() + "_" + (int)(Math.random() * 1000) + ".jpg";
            // Example: directory /d, millis 123456 and random 42 give /d/IMG_123456_42.jpg; the
            // random part runs from 0 to 999.
            cameraImagePath = photoDir + File.separator + fileName;

            // 创建文件对象
            File imageFile = new File(cameraImagePath);

            // 使用 FileProvider 生成 Uri
            String authority = getPackageName() + ".provider"; // 需要在 AndroidManifest 中配置
            // Throws IllegalArgumentException when the file lies outside the provider's declared
            // paths; the catch below turns that into a toast.
            Uri imageUri = FileProvider.getUriForFile(this, authority, imageFile);

            // 创建 Intent
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // 检查是否有应用可以处理此 Intent
            if (intent.resolveActivity(getPackageManager()) == null) {
                // Checked before the extras are added, so nothing is launched when no camera app
                // can take the intent.
                showToast("未找到相机应用");
                return;
            }

            // 添加输出位置和权限标志
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            // setFlags replaces the intent's flags; these grants let the camera app write to the
            // content URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            startActivityForResult(intent, 101);
        } catch (Exception e) {
            showToast("文件路径配置错误: " + e.getMessage());
        }
    }

    /**
     * Fills in the figures, sets the date title, builds the share board, sizes and fills the
     * preset grid, then shows the first preset as the default background. onCreate calls it after
     * ButterKnife.bind because every bound view is used here.
     */
    public void init() {
        String step  = getIntent().getStringExtra("step");
        String calorie = getIntent().getStringExtra("calorie");
        String circle = getIntent().getStringExtra("circle");

        // Each figure is written twice, to the plain views and to the *_include copies.
        stepTv.setText(step);  //步数
        kaTvInclude.setText(calorie); //卡路里

        stepTvInclude.setText(step);
        calorieTv.setText(calorie);
        circleTv.setText("相当于走了" + circle + "圈");
        // Copies the already formatted lap sentence, so both circle views read the same.
        circleTvInclude.setText(circleTv.getText());



        // 获取当前日期并设置格式
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        // Two-digit month and day with 月 and 日 suffixes; month 3, day 5 gives 03月05日.
        String currentDate = sdf.format(new Date());
        main_title.setText(currentDate);

        initShare();

        int imageWidth = DensityUtils.dip2px(this, 78); // 每个图片宽度
        int spacing = DensityUtils.dip2px(this, 6);    // 间距

        // buildShareImageList returns five beans, the add tile plus four presets, so count is 5;
        // the list is built again for the adapter below, and both must have the same length.
        int count = buildShareImageList().size(); //添加按钮加4款备选的分享图片

        // 2. 计算GridView的总宽度（所有条目+间距）
        int totalWidth = (imageWidth + spacing) * count;

        // 3. 动态设置GridView的宽高
        LinearLayout.LayoutParams gridLayoutParams = new LinearLayout.LayoutParams(
                totalWidth,  // 总宽度=单个条目宽度×数量+总间距
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        // With count 5, if 78dp and 6dp convert to 156px and 12px, the grid is (156+12)*5 = 840px
        // wide, enough for all tiles in one row.
        grid_view.setLayoutParams(gridLayoutParams);

        // 4. 配置GridView属性
        grid_view.setColumnWidth(imageWidth);      // 单个列宽
        grid_view.setHorizontalSpacing(spacing);    // 水平间距
        grid_view.setStretchMode(GridView.NO_STRETCH); // 禁止自动拉伸
        // One column per item keeps the grid to a single row.
        grid_view.setNumColumns(count);            // 列数=条目数量




        gridAdapter = new HomeHealthStepShareGridViewAdapter(this);
        grid_view.setAdapter(gridAdapter);
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<SelectShareImageBean> dataList = gridAdapter.getList();
                // Index 0 is the ADD bean, which has no drawable id, so it opens the source dialog
                // instead of loading an image.
                if (position == 0) {
                    //显示选择图片的相册
                    showPickDialog();
                } else {
                    hasSelectedImage = false;
                    // Positions follow buildShareImageList order, so position n loads that
                    // preset's drawable id into both image views.
                    selectedImage = dataList.get(position);
                    Glide.with(HomeHealthStepShareActivity.this).load(selectedImage.getId()).into(image_step);
                    Glide.with(HomeHealthStepShareActivity.this).load(selectedImage.getId()).into(image_step_include);

                }
            }
        });
        // Must be set before the default below reads index 1, the first preset after the add tile.
        gridAdapter.setDataList(buildShareImageList());



        //第一张默认
        selectedImage = gridAdapter.getList().get(1);
        //默认的显示图片
        Glide.with(this).load(selectedImage.getId()).into(image_step);
        Glide.with(this).load(selectedImage.getId()).into(image_step_include);



    }


    /**
     * Routes results by request code after passing each one to the share SDK. Camera (101) and
     * gallery (201) results lead to startCrop; a crop result (301) deletes the camera file and
     * loads the cropped image from resultUri.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sets this activity's own result to OK on every returned result, whatever its code.
        setResult(RESULT_OK);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // cameraImagePath must be set here, since new File(null) throws NullPointerException;
        // openCamera sets it and onCreate restores it after recreation.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                // 使用 FileProvider 获取拍照文件的 Uri
                File imageFile = new File(cameraImagePath);
                // Only an existing photo goes to crop; the empty cutFile makes startCrop use this
                // URI as given.
                if (imageFile.exists()) {
                    String authority = getPackageName() + ".provider";
                    Uri imageUri = FileProvider.getUriForFile(this, authority, imageFile);
                    LogUtil.logDebug(logTag,"uri:"+imageUri.toString());
                    // 跳转到裁剪页面
                    startCrop(imageUri,"");
                }

                // 本地路径
                localImagePath = "file://" + cameraImagePath;
                LogUtil.logDebug(logTag,"-----showLocalPath "+localImagePath);
            } else if (resultCode == RESULT_CANCELED) {
                showToast("拍照取消");
            } else {
                showToast("拍照失败");
            }
        } else if (requestCode == 201) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getData() != null) {
                    Uri originUri = data.getData();
                    LogUtil.logDebug(logTag,"相册返回的uri:"+originUri.toString());
                    String cutFile = null;
                    if (Checker.isContent(originUri.toString())) {
                        cutFile = Luban.copyToPrivateDir(HomeHealthStepShareActivity.this, originUri.toString());
                    }
                    LogUtil.logDebug(logTag,"copyToPrivateDir=="+cutFile);
                    startCrop(originUri, cutFile);
                    // 从相册选择的实际路径

                    String imgUrl = FileUtils.getPathFromUri(this,originUri);

                    String galleryPath = "file://" + imgUrl;

                    LogUtil.logDebug(logTag,"-----相册选择的实际路径 "+galleryPath);
                } else {
                    showToast("获取相册图片失败");
                }
            }
        }else if(requestCode == 301){
            //截照相
            if (resultCode == RESULT_OK) {
                // By now the crop has written to resultUri, so the original camera file is no
                // longer needed.
                LogUtil.logDebug(logTag,"-----onActivityResult:剪裁照相 "+cropImagePath);
                // 有了裁剪的图片再删除照相图片
                FileDeleter.deletePath(cameraImagePath);
                loadImageFromUri(resultUri);
            } else if (resultCode == RESULT_CANCELED) {
                showToast("剪裁取消");
            }else{
                showToast("剪裁失败");
            }
        }
    }

    /**
     * The top image is hidden, share_background is drawn into screenBitmap and the image is shown
     * again, all in one call, so it does not appear in the snapshot. The board then opens with
     * plain item backgrounds; the share itself happens in the initShare callback.
     */
    @Override
    @OnClick({R.id.step_share_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.step_share_button:
                // 暂时隐藏头部人物背景图
                shareTopImg.setVisibility(View.GONE);
                // 截图
                screenBitmap = captureView(share_background);
                // 还原显示
                shareTopImg.setVisibility(View.VISIBLE);
                ShareBoardConfig config = new ShareBoardConfig();
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                shareAction.open(config);
                break;

        }
    }

    /**
     * cameraImagePath is restored before init, so a camera result that arrives after recreation
     * can still find its file.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_health_step_share);
        ButterKnife.bind(this);

        if (savedInstanceState != null) {
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
        }

        init();
    }

    /**
     * Keeps only the camera path; it is the one value the camera result needs across recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraImagePath", cameraImagePath);
    }




    /**
     * Recycles the last snapshot when it exists and is not recycled already, then calls the share
     * SDK's release for this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解决内存泄漏问题
        if (screenBitmap != null && !screenBitmap.isRecycled()) {
            screenBitmap.recycle();//回收图片所占的内存
            screenBitmap = null;//将bitmap置为null
        }
        UMShareAPI.get(this).release();
    }

    /**
     * Requests CAMERA under request code 3 and opens the camera only when it is granted; both
     * denial callbacks do nothing.
     */
    public void requestCameraAndTakePhoto() {
        // 定义需要请求的权限
        String[] permissions = new String[]{
                Manifest.permission.CAMERA
        };

        requestPermissionWithCallback(3, permissions, "", new PermissionCallback() {
            @Override
            public void onAllGranted() {
                // 权限全部授予，执行拍照逻辑
                openCamera();
            }

            @Override
            public void onAllDenied(List<String> permissions) {
            }

            @Override
            public void onDenied(List<String> grantedPermissions, List<String> deniedPermissions) {
            }
        });
    }

    //裁剪照片
    public void startCrop(Uri originUri, String cutFile) {
        // Builds a crop request with extras read by the app that handles the action: a 5:8 frame
        // and an 800x1280 JPEG at quality 95, written to a new CROP_ file through resultUri. A
        // non-empty cutFile, the private gallery copy, is shared through FileProvider; otherwise
        // originUri is cropped as given. The result returns under code 301.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // 设置要裁剪的图片
        if (!TextUtils.isEmpty(cutFile)) {
            // 使用 FileProvider 生成符合 content:// 的 Uri
            File cutFileObj = new File(cutFile);
            String authority = getPackageName() + ".provider"; // 需与 AndroidManifest 中配置一致
            Uri cutUri = FileProvider.getUriForFile(this, authority, cutFileObj);
            intent.setDataAndType(cutUri, "image/*");
        } else {
            intent.setDataAndType(originUri, "image/*");
        }
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY是宽高的比例
        intent.putExtra("aspectX",5);
        // 800/5 and 1280/8 both equal 160, so the output size matches the 5:8 frame.
        intent.putExtra("aspectY",8);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 800);
        intent.putExtra("outputY", 1280);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("outputQuality", 95);
        //输出文件的路径和文件名
        String photoDir = FileUtils.getImageDir();
        // Returns before launching, so when no directory is available, cropImagePath and resultUri
        // keep their earlier values.
        if (photoDir == null) {
            showToast("图片存储目录创建失败");
            return;
        }

        String fileName = "CROP_" + System.currentTimeMillis() + "_" + (int)(Math.random() * 1000) + ".jpg";
        cropImagePath = photoDir + File.separator + fileName;
        File cropFile = new File(cropImagePath);
        // 使用 FileProvider 生成 Uri
        String authority = getPackageName() + ".provider"; // 必须与 AndroidManifest 中的 FileProvider authority 一致
        resultUri = FileProvider.getUriForFile(this, authority, cropFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, resultUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // 授予能处理裁剪的应用读写输出文件的权限
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // The intent's flags reach only its data URI; the output URI travels in an extra, so every
        // activity that can take the intent is granted read and write access to it directly.
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            grantUriPermission(packageName, resultUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION |
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // 启动裁剪页面
        startActivityForResult(intent, 301);
    }



    //  备选的分享图片 4款
    public List<SelectShareImageBean> buildShareImageList(){
        // Returns five beans in fixed order: an ADD bean with no drawable at index 0, then the
        // four presets, each with its resource id for Glide. The grid width in init and the click
        // positions both depend on this order and count.
        List<SelectShareImageBean> allbean = new ArrayList<>();
        //点击相机
        SelectShareImageBean bean = new SelectShareImageBean();
        bean.setType("ADD");
        allbean.add(bean);


        SelectShareImageBean bean2 = new SelectShareImageBean();
        bean2.setDrawable(getResources().getDrawable(R.drawable.select_share1_icon));
        bean2.setId(R.drawable.select_share1_icon);
        allbean.add(bean2);

        SelectShareImageBean bean3 = new SelectShareImageBean();
        bean3.setDrawable(getResources().getDrawable(R.drawable.select_share2_icon));
        bean3.setId(R.drawable.select_share2_icon);
        allbean.add(bean3);

        SelectShareImageBean bean4 = new SelectShareImageBean();
        bean4.setDrawable(getResources().getDrawable(R.drawable.select_share3_icon));
        bean4.setId(R.drawable.select_share3_icon);
        allbean.add(bean4);

        SelectShareImageBean bean5 = new SelectShareImageBean();
        bean5.setDrawable(getResources().getDrawable(R.drawable.select_share4_icon));
        bean5.setId(R.drawable.select_share4_icon);
        allbean.add(bean5);
        return allbean;
    }

    //截屏操作
    public Bitmap captureView(View view) {
        // Draws the view's current content into a new ARGB_8888 bitmap of its width and height; at
        // 4 bytes per pixel, 1080x1920 takes about 8.3 million bytes. The view must already be
        // laid out, since Bitmap.createBitmap rejects a zero width or height.
        if (view == null) {
            return null;
        }
        // 1. 创建Bitmap对象
        Bitmap bitmap = Bitmap.createBitmap(
                view.getWidth(),
                view.getHeight(),
                Bitmap.Config.ARGB_8888
        );
        // 2. 创建Canvas
        Canvas canvas = new Canvas(bitmap);
        // 3. 将View内容绘制到Bitmap
        view.draw(canvas);
        return bitmap;
    }

    // 处理保存
    public void saveBitmapToAlbum(Bitmap mBitmap)  {
        // A null bitmap, as captureView returns for a null view, shows a not-found toast;
        // otherwise ImageSaver stores it and reports the saved path or a failure through the
        // callback.
        if (mBitmap != null) {
            // 回调返回保存的文件路径
            ImageSaver.saveImage(this, mBitmap, new ImageSaver.SaveCallback<String>() {
                @Override
                public void onSuccess(String savePath) {
                    // 成功回调，Toast显示路径
                    showToast("图片保存成功至相册\n" + savePath);
                }

                @Override
                public void onFailure() {
                    // 失败回调
                    showToast("图片保存失败");
                }
            });

        } else {
            showToast("图片未找到");
        }
    }

    /**
     * Share callbacks: a loading indicator is shown on start and dismissed on result, error and
     * cancel. The activity is held through a WeakReference and used only as the toast context.
     */
    private class ShareResultListener implements UMShareListener {

        private ShareResultListener(HomeHealthStepShareActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        private WeakReference<HomeHealthStepShareActivity> activityRef;


        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // 分享开始
            showLoading();
        }

        /**
         * Shows a success toast only for platforms outside the listed set; the loading indicator
         * is dismissed either way.
         */
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // 分享完成，展示分享结果
            if (share_media != SHARE_MEDIA.MORE && share_media != SHARE_MEDIA.SMS
                    && share_media != SHARE_MEDIA.EMAIL
                    && share_media != SHARE_MEDIA.FLICKR
                    && share_media != SHARE_MEDIA.FOURSQUARE
                    && share_media != SHARE_MEDIA.TUMBLR
                    && share_media != SHARE_MEDIA.POCKET
                    && share_media != SHARE_MEDIA.PINTEREST

                    && share_media != SHARE_MEDIA.INSTAGRAM
                    && share_media != SHARE_MEDIA.YNOTE
                    && share_media != SHARE_MEDIA.EVERNOTE) {
                dismissLoading();
                Toast.makeText(activityRef.get(), "分享成功", Toast.LENGTH_SHORT).show();
            }
            dismissLoading();
        }

        /**
         * Uses the same platform filter as onResult: listed platforms get no failure toast or log,
         * and the others show a toast and log the throwable's message when there is one.
         */
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            if (share_media != SHARE_MEDIA.MORE && share_media != SHARE_MEDIA.SMS
                    && share_media != SHARE_MEDIA.EMAIL
                    && share_media != SHARE_MEDIA.FLICKR
                    && share_media != SHARE_MEDIA.FOURSQUARE
                    && share_media != SHARE_MEDIA.TUMBLR
                    && share_media != SHARE_MEDIA.POCKET
                    && share_media != SHARE_MEDIA.PINTEREST

                    && share_media != SHARE_MEDIA.INSTAGRAM
                    && share_media != SHARE_MEDIA.YNOTE
                    && share_media != SHARE_MEDIA.EVERNOTE) {
                dismissLoading();
                Toast.makeText(activityRef.get(), "分享失败", Toast.LENGTH_SHORT).show();
                if (throwable != null) {
                    SLog.TI("throw", "throw:" + throwable.getMessage());
                }
            }
            dismissLoading();
        }

        /**
         * Always shows a cancel toast, with no platform filter.
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media) {

            Toast.makeText(activityRef.get(), " 分享取消", Toast.LENGTH_SHORT).show();
            dismissLoading();
        }
    }
}
