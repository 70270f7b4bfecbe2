/*
 * Shows a circle QR code screen with save and share actions handled by one onClick. Save first
 * checks that external storage is mounted. It then fetches a bitmap on a worker thread and
 * switches to the UI thread to write it as a JPEG under FileUtils.HEALTH_IMAGE_PATH, after which
 * it asks the media scanner to index the file. The fetched bitmap passes from the worker thread to
 * the UI runnable through the bitmap field.
 */
package com.taldedex.zxx.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.taldedex.zxx.R;
import com.taldedex.zxx.utils.FileUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 圈子二维码
 */
public class CircleQRCodeActivity extends BaseActivity {

    private static final String TAG = "-----CircleQRCodeActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_qr_code);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        getData();
    }

    private void initView() {
        showView(main_left_icon);
        main_title.setText("圈子二维码");

    }

    /**
     * Both actions go through this one handler and are told apart by view id.
     */
    @OnClick({R.id.save_ll, R.id.share_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_ll://保存到本地
                // Without mounted external storage, nothing is fetched and the user sees a failure
                // toast.
                if (!Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    showToast("保存失败");
                    return;
                }
                // Captured by the runnables below, so it must stay effectively final.
                String dir = FileUtils.HEALTH_IMAGE_PATH;
                // Network access must stay off the main thread on Android, so the fetch runs on a
                // worker thread and the file write and toasts are posted back with runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        bitmap = getBitmapFromUrl("");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                savePictrue(dir, bitmap);
                            }
                        });
                    }
                }).start();

                break;
            case R.id.share_ll://分享到群组

                break;

        }
    }

    /**
     * Written by the worker thread before runOnUiThread posts the save, then read by the save
     * runnable on the UI thread.
     */
    Bitmap bitmap = null;

    //保存图片
    private void savePictrue(String dir, Bitmap mBitmap) {

        Calendar mCalendar = new GregorianCalendar();

        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss",
                Locale.getDefault());

        // 通过Calendar得到系统时间，并用定义的格式输出.
        String mFileName = formatter.format(mCalendar.getTime());

        try {

            File file = new File(dir);//判断文件目录是否存在
            if (!file.exists()) {
                file.mkdirs();
            }

            // dir and the name are joined by plain concatenation, so dir must end with a path
            // separator.
            File vFile = new File(dir + mFileName + ".jpg");

            if (vFile.exists()) {
                showToast("此图片已经存在");
                return;
            }

            FileOutputStream vFileStream = new FileOutputStream(vFile);

            // Quality 100 is the highest JPEG quality setting and keeps the most detail.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, vFileStream);

            vFileStream.flush();

            vFileStream.close();

            Uri vUri = Uri.fromFile(vFile);

            // Broadcasting the file URI asks the media scanner to add the new image so that
            // gallery apps can list it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, vUri));
            showToast("保存成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 从图片地址读取bitmap，失败时返回null
    public static Bitmap getBitmapFromUrl(String urlpath) {
        Bitmap map = null;
        try {
            URL url = new URL(urlpath);
            URLConnection conn = url.openConnection();
            conn.connect();
            InputStream in;
            in = conn.getInputStream();
            // decodeStream returns null for data it cannot decode, so the caller sees the same
            // null as for an I/O failure.
            map = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return map;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd and onPause in onPause for page and duration statistics.
        MobclickAgent.onPageStart("圈子二维码");  //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("圈子二维码"); // 保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
        MobclickAgent.onPause(this);
    }

    private void getData() {

    }
}
