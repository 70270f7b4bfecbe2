/*
 * Shows the profile header, with the avatar and nickname when the stored login flag is set or a
 * login prompt when it is not, and routes each row tap to another screen, sending protected ones
 * through ensureLoggedIn. A logged-in user can rename themself through a dialog, or change the
 * avatar by camera or gallery. Either image source goes to a square crop intent, and the cropped
 * file is decoded, re-saved, compressed and Base64-encoded on a worker thread, then uploaded. The
 * returned URL is saved as the head picture and an UpdatePersonInfoEvent "refresh" is posted,
 * which onEventMainThread here receives to reload the header. The fields pic_path, cropPath and
 * imgTouXiangUri carry paths between the launch of each intent and its onActivityResult branch.
 */
package com.taldedex.zxx.activity;

import android.Manifest;
import com.taldedex.zxx.api.ZxxRequests;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.eventbus.UpdatePersonInfoEvent;
import com.taldedex.zxx.eventbus.UploadHeadEvent;
import com.taldedex.zxx.utils.FileUtils;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.LogUtil;
import com.taldedex.zxx.utils.Tools;
import com.taldedex.zxx.view.PopDialog;
import com.taldedex.zxx.yjx.activity.MyFishboneDiagramActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息界面
 */
public class PersonalInfoActivity extends BaseActivity {
    /**
     * Tag for the LogUtil.logDebug calls in this class.
     */
    public static String TAG = PersonalInfoActivity.class.getSimpleName()+"==";
    @BindView(R.id.personal_editor_layout)
    RelativeLayout nickNameEditorLayout;
    @BindView(R.id.personal_login_register_layout)
    LinearLayout login_register_ll;
    @BindView(R.id.personal_login_head_iv)
    ImageView head_iv;
    @BindView(R.id.personal_login_name_tv)
    TextView name_tv;
    @BindView(R.id.personal_info_base_info_img)
    ImageView baseInfoImg;
    @BindView(R.id.personal_info_my_collect_img)
    ImageView collectImg;
    @BindView(R.id.personal_info_fish_bone_img)
    ImageView fishBoneImg;
    @BindView(R.id.personal_info_setting_img)
    ImageView settingImg;

    private String localHeadPath;
    /**
     * Copy of the login state at the last updateHeadInfo call; it gates the avatar tap and the
     * nickname row.
     */
    private boolean onClickHeadFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the key that onSaveInstanceState writes, so a camera result delivered to a
        // recreated activity still has its target path.
        if (savedInstanceState != null) {
            pic_path = savedInstanceState.getString("pic_path");
        }
        setContentView(R.layout.acitivity_personal_info_layout);
        // Paired with unregister in onDestroy; EventBus finds onEventMainThread by its name and
        // calls it on the main thread.
        EventBus.getDefault().register(this);
        // Must follow setContentView, because binding looks up views in the inflated layout, and
        // must precede initView, which touches the bound views.
        ButterKnife.bind(this);
        initView();
    }
    private void initView() {
        top_main_layout.setVisibility(View.GONE);
        updateHeadInfo();
    }
    /**
     * Runs for every UpdatePersonInfoEvent posted, including the one updateHeadImgInfo posts here
     * after an avatar change; only the message "refresh" reloads the header.
     */
    public void onEventMainThread(UpdatePersonInfoEvent event) {
        if ("refresh".equals(event.getMsg())) {
            updateHeadInfo();
        }
    }
    /**
     * When logged in, this sets the nickname and loads the avatar only if a stored head image URL
     * exists, otherwise leaving the ImageView as it was. When logged out, it hides the edit row
     * and shows the login prompt text but does not reset the avatar image.
     */
    public void updateHeadInfo() {
        if(ZxxApplication.getInstance().getSpUtil().getIsLogin()) {
            onClickHeadFlag = true;
            nickNameEditorLayout.setVisibility(View.VISIBLE);
             name_tv.setText(ZxxApplication.getInstance().getSpUtil().getNickName());
            if(!TextUtils.isEmpty(spt.getHeadImage())) {
                ImageLoader.loadUserAvatar(ZxxApplication.getInstance(), spt.getHeadImage(), head_iv);
            }
        }else {
            nickNameEditorLayout.setVisibility(View.GONE);
            onClickHeadFlag = false;
            name_tv.setText("登录/注册");
        }
    }


    /**
     * Butter Knife routes clicks on all nine ids to this one method, and the switch dispatches by
     * view id.
     */
    @OnClick({R.id.personal_back_layout,
            R.id.personal_login_register_layout,
            R.id.personal_login_head_iv,
            R.id.personal_editor_layout,
            R.id.personal_base_info_layout,
            R.id.personal_account_bind_layout,
            R.id.personal_my_collect_layout,
            R.id.personal_my_fish_bone_layout,
            R.id.personal_system_setting_layout
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_back_layout:
                finish();
                break;

            case R.id.personal_login_register_layout:
                startActivity(new Intent(PersonalInfoActivity.this, LoginActivity.class));
                break;
            case R.id.personal_editor_layout:
                // The edit row is hidden while logged out, so the login branch is reached only if
                // the flag and the row's visibility disagree.
                if (onClickHeadFlag) {
                    // The trimmed label text becomes the dialog's "old name" and its prefilled
                    // value.
                    showDialog(name_tv.getText().toString().trim());
                } else {
                    startActivity(new Intent(PersonalInfoActivity.this, LoginActivity.class));
                }
                break;
            case R.id.personal_login_head_iv:
                // A logged-out avatar tap does nothing here; the surrounding login row handles
                // navigation instead.
                if (onClickHeadFlag) {
                    add_photo();
                }
                break;
            case R.id.personal_base_info_layout:
                // Each protected screen is checked through ensureLoggedIn with its own class;
                // system settings below open without that check.
                if(ensureLoggedIn(BaseInfoActivity.class)) {
                    startActivity(new Intent(PersonalInfoActivity.this, BaseInfoActivity.class));
                }
                break;
            case R.id.personal_account_bind_layout:
                if(ensureLoggedIn(AccountBindActivity.class)) {
                    startActivity(new Intent(PersonalInfoActivity.this, AccountBindActivity.class));
                }
                break;
            case R.id.personal_my_collect_layout:
                if(ensureLoggedIn(MyCollectActivity.class)) {
                    startActivity(new Intent(PersonalInfoActivity.this, MyCollectActivity.class));
                }
                break;
            case R.id.personal_my_fish_bone_layout:
                if(ensureLoggedIn(MyFishboneDiagramActivity.class)) {
                    startActivity(new Intent(PersonalInfoActivity.this, MyFishboneDiagramActivity.class));
                }
                break;
            case R.id.personal_system_setting_layout:
                startActivity(new Intent(PersonalInfoActivity.this, SettingActivity.class));
                break;
            default:
                break;
        }
    }

    private void add_photo() {
        // confirm matches the chosen label by text against this array, so any label change is
        // picked up by the comparisons below as long as the order stays camera, gallery, view
        // large.
        final String[] item = {"拍照", "从手机相册选取", "查看大图"};

        PopDialog.showListDialog(this, "", item, new PopDialog.DialogItemClickListener() {
            @Override
            public void confirm(String content) {
                if (item[0].equals(content)) {
                    camera();
                } else if (item[1].equals(content)) {
                    doSDPermission();
                } else if (item[2].equals(content)) {
                    // The viewer gets a one-element array holding the current head image URL at
                    // index 0; it starts only when that URL is non-empty.
                    Intent intent = new Intent(PersonalInfoActivity.this, PhotoBrowserActivity.class);
                    intent.putExtra("index", 0);
                    intent.putExtra("flag", true);
                    String[] str = new String[1];
                    str[0] = spt.getHeadImage();
                    intent.putExtra("imgList", str);
                    if (!TextUtils.isEmpty(spt.getHeadImage())) {
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade, R.anim.hold);
                    } else {
                        showToast("获取大图失败");
                    }
                }
            }

        });
    }

    /**
     * Request code for the gallery pick result.
     */
    public static final int REQUEST_PHOTO = 201;
    /**
     * Request code for the crop result, which starts the upload.
     */
    public static final int REQUEST_CROP = 301;
    /**
     * File Uri passed to the camera as EXTRA_OUTPUT.
     */
    private Uri paiZhaoUri;
    /**
     * Absolute path the camera writes to; the REQUEST_CAMERA branch reads it back instead of
     * relying on the result Intent.
     */
    private String pic_path;
    private static final int REQUEST_CAMERA = 101;
    /**
     * File Uri of the crop output, set by cropImg and read in upLoadImg to decode the cropped
     * bitmap.
     */
    private Uri imgTouXiangUri;
    /**
     * Path of the crop output, set by cropImg before launching and used in the REQUEST_CROP
     * branch.
     */
    private String cropPath;

    /**
     * If write access is already held, this goes straight to the overridden doSDCardPermission;
     * otherwise it asks with request code 1.
     */
    public void doSDPermission() { // 照片及存储
        if (hasPermission(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            doSDCardPermission();
        } else {
            requestPermission(
                    1,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);// 写权限申请
        }
    }

    @Override
    public void doSDCardPermission() {
        addselect_image_photo();
    }

    public void addselect_image_photo() { // 从手机相册取照片
        // ACTION_PICK over external images; the chosen item comes back under REQUEST_PHOTO.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(intent, REQUEST_PHOTO);
    }

    public void camera() { // 拍照
        // The camera path needs both CAMERA and write storage, and asks with request code 4 when
        // either is missing.
        if (hasPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            doCameraSDCardPermission();
        } else {
            requestPermission(
                    4,
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void doCameraSDCardPermission() {
        setPaiZhao();
    }

    public void setPaiZhao() {
        // If no SD card is reported, only a toast is shown and no intent starts.
        if (FileUtils.ExistSDCard()) {
            String pat = FileUtils.HEALTH_IMAGE_PATH;
            File f = new File(pat);
            if (!f.exists()) {
                f.mkdirs();
            }
            // Truncates a value in [0,100) to 0..99, for example 0.427 * 100 = 42.7 gives 42,
            // which is appended after the time string to lower the chance of two shots sharing a
            // name.
            int r = (int) (Math.random() * 100);
            // For a time string T and r = 42 the file is HEALTH_IMAGE_PATH + "T42.jpg".
            pic_path = pat + FileUtils.getLongTime() + r
                    + ".jpg";
            paiZhaoUri = Uri.fromFile(new File(pic_path));
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With EXTRA_OUTPUT set, the camera writes the full image to this file.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, paiZhaoUri);
            // Bitmap.CompressFormat.JPEG.toString() is "JPEG".
            intent.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            showToast("sd卡不可用");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera and gallery results both feed cropImg, and only the crop result leads to an
        // upload.
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                // pic_path is a field set in setPaiZhao and kept across activity recreation through
                // the saved instance state.
                Uri originalUri = Uri.fromFile(new File(pic_path));
                cropImg(originalUri);
                localHeadPath = "file://" + pic_path;
                LogUtil.logDebug(TAG, "-----showLocalPath " + localHeadPath);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled camera gets its own toast, and any other result code counts as
                // failure.
                showToast("拍照取消");
            } else {// 照相失败
                showToast("拍照失败");
            }
        } else if (requestCode == REQUEST_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                // The gallery Uri is first turned into a media content Uri, then its DATA column
                // gives a file path, which is wrapped as a file Uri for the crop intent.
                Uri photoUri = resolveImageUri(data);
                ContentResolver resolver = getContentResolver();
                String path = getFilePath(photoUri, resolver);
                Uri originalUri = Uri.fromFile(new File(path));
                cropImg(originalUri);
                // getFilePath runs a second query here to rebuild the same path.
                localHeadPath = "file://" + getFilePath(photoUri, resolver);
            }
        } else if (requestCode == REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                // cropImg set cropPath and imgTouXiangUri before starting the crop, so both point
                // at the file the crop app just wrote.
                LogUtil.logDebug(TAG, "-----onActivityResult:剪裁照相 " + cropPath);
                String showLocalPath = "file://" + cropPath;
                upLoadImg(new UploadHeadEvent(3, showLocalPath, imgTouXiangUri));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                showToast("剪裁取消");
            } else {
                showToast("剪裁失败");
            }
        }
    }

    /**
     * Written by the worker thread in upLoadImg and read in the runOnUiThread callback that
     * follows; it keeps its previous value if encoding throws.
     */
    String dataStr = "";
    /**
     * The re-saved cropped bitmap, which the worker thread compresses.
     */
    File myCaptureFile = null;

    public void upLoadImg(UploadHeadEvent event) {
        // The cropped image is shown at once, before the upload finishes.
        ImageLoader.loadUserAvatar(ZxxApplication.getInstance(), event.getPath(), head_iv);
        LogUtil.logDebug(TAG, "3===" + event.getPath());
        String showLocalPath = event.getPath();
        LogUtil.logDebug(TAG, "showLocalPath===" + event.getPath());
        showLoading();
        String strPath = showLocalPath;
        Uri imgTouXiangUri = event.getImgTouXiangUri();
        final String extension = strPath.substring(strPath.indexOf(".") + 1, strPath.length());
        try {
            // Decodes the crop output through the ContentResolver, and Tools.saveBitmap2file
            // returns the File that the worker thread reads.
            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(imgTouXiangUri));
            myCaptureFile = Tools.saveBitmap2file(bitmap);
            // Compression and Base64 encoding run off the main thread, then updateHeadImg is
            // posted back to it, because the request and its UI callbacks start there.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        dataStr = Tools.ToBase64(Tools.comp(myCaptureFile.getPath()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateHeadImg(extension, dataStr);
                        }
                    });
                }
            }).start();
        } catch (Exception e) {
            // A failure in decoding or saving is only printed, and no upload request is sent.
            e.printStackTrace();
        }
    }

    /**
     * Sends the Base64 data and extension. A "200" result whose "model" array holds a URL string
     * at index 0 moves on to updateHeadImgInfo. A result of "-1" shows nothing, and any other
     * result shows the server's "mes". The loading indicator closes on both response and network
     * error.
     */
    private void updateHeadImg(String extension, String dataStr) {
        LogUtil.logDebug(TAG, "上传文件==" + extension + "base64String===" + dataStr);
        ZxxRequests.uploadBase64(dataStr, extension, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(TAG, response.toString());
                try {
                    // Reparses the response text into a fresh JSONObject, so a JSONException is
                    // possible here and is only printed.
                    JSONObject mainObject = new JSONObject(response.toString());
                    String mes = mainObject.optString("mes");
                    if (mainObject.optString("result").equals("200")) {
                        try {
                            JSONArray jsonArray = mainObject.optJSONArray("model");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                LogUtil.logErrorWithCaller("-----array.get(0)", jsonArray.get(0) + "===");
                                if (jsonArray.get(0) != null) {
                                    // Assumes the first array element is a String; the value is
                                    // the hosted avatar URL.
                                    String headUrl = (String) jsonArray.get(0);
                                    updateHeadImgInfo(headUrl);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (mainObject.optString("result").equals("-1")) {

                    } else {
                        showToast(mes);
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
    /**
     * Saves the uploaded URL as the user's head picture. On "200" it stores the URL in spt and
     * posts "refresh", so onEventMainThread reloads the avatar from the new value. Other results
     * and network errors show nothing.
     */
    private void updateHeadImgInfo(final String headUrl) {
        String userId = ZxxApplication.getInstance().getSpUtil().getUserId();
        ZxxRequests.updateHeadPic(userId, headUrl, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtil.logDebug(TAG,response.toString());
                try {
                    JSONObject mainObject = new JSONObject(response.toString());
                    String mes = mainObject.optString("mes");
                    if (mainObject.optString("result").equals("200")) {
                        showToast("头像修改成功");
                        spt.setHeadImage(headUrl);
                        EventBus.getDefault().post(new UpdatePersonInfoEvent("refresh"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }
    /**
     * Asks any app handling this crop action for a 1:1 crop scaled to 800x800 and written to a new
     * "_compress.jpg" file. cropPath and imgTouXiangUri are set before the launch because the
     * REQUEST_CROP branch reads them.
     */
    public void cropImg(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        int crW = 800;
        intent.putExtra("outputX", crW);// 输出图片大小
        intent.putExtra("outputY", crW);
        String pat = FileUtils.HEALTH_IMAGE_PATH;
        File f = new File(pat);
        if (!f.exists()) {
            f.mkdirs();
        }
        // Same 0..99 suffix as in setPaiZhao, placed before "_compress.jpg", for example
        // T42_compress.jpg.
        int r = (int) (Math.random() * 100);
        cropPath = pat + FileUtils.getLongTime() + r
                + "_compress" + ".jpg";
        imgTouXiangUri = Uri.fromFile(new File(cropPath));
        intent.putExtra("output", imgTouXiangUri);
        startActivityForResult(intent, REQUEST_CROP);
    }

    public Uri resolveImageUri(android.content.Intent data) {
        Uri uri = data.getData();
        String type = data.getType();
        if (uri.getScheme().equals("file") && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = getContentResolver();
                StringBuffer buff = new StringBuffer();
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
     * Returns "" for a null Uri or resolver, for no rows, for a null DATA value, or when any
     * exception is swallowed; otherwise it returns the first row's DATA path. The finally block
     * closes the cursor on every path.
     */
    public String getFilePath(Uri uri, ContentResolver resolver) {
        if (uri == null) {
            return "";
        }
        if (resolver == null) {
            return "";
        }
        Cursor cursor = null;
        try {
            String[] colums = {MediaStore.Images.ImageColumns.DATA};
            cursor = resolver.query(uri, colums, null, null, null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                return path != null ? path : "";
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return "";
    }

    private void showDialog(String oldName) {
        View view = LayoutInflater.from(PersonalInfoActivity.this).inflate(R.layout.dialog_editor_name_layout, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(PersonalInfoActivity.this, R.style.dialog).setView(view).create();
        TextView cancle_tv = (TextView) view.findViewById(R.id.dialog_double_select_cancel);
        TextView confirm_tv = (TextView) view.findViewById(R.id.dialog_double_select_confirm);
        TextView old_name_tv = (TextView) view.findViewById(R.id.old_name_tv);
        old_name_tv.setText("原昵称：" + oldName);
        final EditText name_et = (EditText) view.findViewById(R.id.name_et);
        // Prefills the old name and puts the cursor at its end, so the user can edit from there.
        if (!TextUtils.isEmpty(oldName)) {
            name_et.setText(oldName);
            name_et.setSelection(oldName.length());
        }
        cancle_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        // The dialog stays open until editorName gets a "200" result, so an empty name or a server
        // refusal leaves it up for another try.
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = name_et.getText().toString().trim();
                editorName(alertDialog, name);
            }

        });

        // Only the cancel button or a success closes the dialog, not an outside tap.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // Width is set after show(), so it overrides the size the dialog window was shown with.
        Window dialogWindow = alertDialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For a display 1080 pixels wide, (int)(1080 * 0.7) gives 756.
        lp.width = (int) (d.getWidth() * 0.7); // 宽度设置为屏幕的0.7
        dialogWindow.setAttributes(lp);
    }

    /**
     * An empty trimmed name shows a toast and sends no request. Otherwise only the "nickName"
     * field is updated. On "200" the dialog closes and the label and stored nickname change. The
     * server's "mes" is toasted whether or not the update succeeded.
     */
    private void editorName(final AlertDialog alertDialog, final String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            showToast("昵称不能为空！");
            return;
        }
        showLoading();
        String userId = ZxxApplication.getInstance().getSpUtil().getUserId();
        String keyName = "nickName";
        ZxxRequests.updateProfileField(userId, nickName, keyName, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissLoading();
                LogUtil.logDebug(TAG,response.toString());
                try {
                    JSONObject mainObject = new JSONObject(response.toString());
                    if(mainObject.optString("result").equals("200")) {
                        alertDialog.dismiss();
                        name_tv.setText(nickName);
                        ZxxApplication.getInstance().getSpUtil().setNickName(nickName);
                        showToast(mainObject.optString("mes"));
                    }else {
                        showToast(mainObject.optString("mes"));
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key onCreate reads, for the camera result after recreation.
        outState.putString("pic_path", pic_path);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters here because onCreate registered; otherwise EventBus would keep delivering
        // events to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page name as onPause, so each page start pairs with a page end.
        MobclickAgent.onPageStart("个人信息界面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("个人信息界面");
        MobclickAgent.onPause(this);
    }

}
