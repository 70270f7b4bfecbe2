/*
 * Checks the server for a newer app version, offers it in a dialog, downloads the APK to one fixed
 * file and launches the system installer. checkUpdate stores the URL, release notes and force
 * flag, then posts message 0 so the Handler shows the dialog; its confirm button only reports
 * "version" to the callback. startDownload copies the file on its own thread while a Timer thread
 * posts byte counts, and the Handler turns these into progress, success, failure or cancel
 * handling. Byte counts, streams and flags are shared across the UI, download and timer threads.
 */
package com.taldedex.zxx.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.BaseActivity;
import com.taldedex.zxx.activity.UpdateSolutionActivity;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.entity.UpdateBean;
import com.taldedex.zxx.view.ProcessAppDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateManager {
    /**
     * The single shared instance, created lazily by getInstance.
     */
    private static UpdateManager instance;
    private Context context;
    private String downloadUrl;
    private String updateFlag;
    UpdateCallback callback;
    private HttpURLConnection connection;
    private BufferedInputStream bufferedInput;
    private InputStream inputStream;
    private FileOutputStream outputStream;
    private Timer timer;
    ProcessAppDialog progressDialog;
    private String apkPath;
    private String updateContent;

    /**
     * Content-Length of the response, or -1 when the server sends none; the timer compares it with
     * downloadedBytes to detect completion.
     */
    private double totalLength = 0;
    private double downloadedBytes = 0;
    /**
     * Set on failure or cancel so that later progress ticks are ignored; it is cleared only when
     * message 0 shows the dialog again.
     */
    private Boolean cancelled = false;
    /**
     * Polled by the copy loop in downloadApk, and checked in its catch block to tell a cancel
     * apart from a failure.
     */
    private volatile boolean cancelRequested = false; // 用于通知中断控制
    /**
     * True from the start of a download until message 2001, 2 or 3 arrives; while it is set,
     * startDownload only re-shows the progress dialog and does not start a second thread.
     */
    private volatile boolean downloading = false;

    public UpdateManager(Context context, UpdateCallback callBack) {
        this.context = context;
        this.callback = callBack;

        String baseDir = FileUtils.getBaseDir();
        String fileName = "zxx.apk";
        // 安全拼接路径（避免重复 "/"）
        if (!baseDir.endsWith(File.separator)) {
            baseDir += File.separator;
        }
        // Example: a base directory "dir" becomes "dir/zxx.apk". The download, validity check,
        // delete and install all use this one path.
        this.apkPath = baseDir + fileName;
    }

    public interface UpdateCallback {
        void onFinish(String info);
    }

    /**
     * Sets the dialog to 80% of the display width, for example 864 px on a 1080 px display.
     * context must be a BaseActivity or the cast throws.
     */
    private void setDialogWidth(AlertDialog dialog) {
        Window dialogWindow = dialog.getWindow();
        Display display = ((BaseActivity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (display.getWidth() * 0.8);
        dialogWindow.setAttributes(p);
    }

    /**
     * The first call builds the instance. Later calls swap in the given context and callback only
     * when they are non-null, so a null argument keeps the previous value.
     */
    public static synchronized UpdateManager getInstance(Context activity, UpdateCallback callBack) {
        if (instance == null) {
            instance = new UpdateManager(activity, callBack);
        }

        if (activity != null) {
            instance.context = activity;
        }
        if (callBack != null) {
            instance.callback = callBack;
        }

        return instance;
    }

    /**
     * cancelRequested is set first because closing the streams or connection makes the blocked
     * read throw, and downloadApk's catch then reports cancel (3) rather than failure (2).
     * Disconnecting and closing run on new threads, off the calling thread, which is the UI thread
     * when reached from the dialog button. The file is deleted right away without waiting for
     * them.
     */
    private void cancelDownload() {
        // 1. 通知下载线程退出（通过标志位控制循环）
        cancelRequested = true;

        // 2. 强制断开网络连接（在子线程执行）
        if (connection != null) {
            new Thread(this::disconnectConnection).start();
        }

        // 3. 取消定时器
        if (timer != null) {
            timer.cancel();
        }

        // 4. 关闭输入/输出流（在子线程执行）
        new Thread(this::closeStreams).start();

        // 5. 删除已下载的文件
        deleteApkFile();
    }


    /**
     * Closes output before input and disconnects last. The first IOException is logged and ends
     * the sequence, so later resources in it are not touched.
     */
    private void closeStreams() {
        try {
            if (outputStream != null) outputStream.close();
            if (bufferedInput != null) bufferedInput.close();
            if (inputStream != null) inputStream.close();
            if (connection != null) connection.disconnect();
        } catch (IOException e) {
            LogUtil.logErrorWithThrowable("Download", "资源关闭失败", e);
        }
    }

    private void disconnectConnection() {
        try {
            connection.disconnect();
        } catch (Exception e) {
            LogUtil.logErrorWithThrowable("Download", "强制断开连接失败", e);
        }
    }

    public void showUpdateDialog() {
        // The context is cast to Activity, so it must be one. A missing or finishing Activity gets
        // only a log entry and no dialog.
        if (context == null || ((Activity) context).isFinishing()) {
            LogUtil.logErrorWithCaller("-----UpdateManager", "Context is invalid, cannot showUpdateDialog");
            return;
        }
        // 弹出对话框
        View layout = LayoutInflater.from(context).inflate(R.layout.update_version_dialog_layout, null);
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.dialog).setView(layout).create();

        ImageView cancelImg = layout.findViewById(R.id.cancel_img);
        TextView updateConfirmBtn = layout.findViewById(R.id.update_confirm_btn);
        TextView lookSolutionBtn = layout.findViewById(R.id.look_solution_btn);
        TextView updateContentTv = layout.findViewById(R.id.version_update_content_tv);

        // Y 强制更新   N 不强制更新
        if ("Y".equals(updateFlag)) {
            cancelImg.setVisibility(View.GONE);
        } else if ("N".equals(updateFlag)) {
            cancelImg.setVisibility(View.VISIBLE);
        }
        updateContentTv.setText(updateContent);

        // 设置对话框
        updateConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Does not start a download itself; startDownload is a separate call.
                    callback.onFinish("version");
                }

                dialog.dismiss();
            }
        });

        cancelImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        lookSolutionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens UpdateSolutionActivity with the download URL in the "downUrl" extra and
                // leaves this dialog open behind it.
                Intent intent = new Intent(context, UpdateSolutionActivity.class);
                intent.putExtra("downUrl", downloadUrl);
                context.startActivity(intent);

            }
        });

        // Outside touches never close the dialog. Under "Y", Back is also disabled and the close
        // icon is hidden, so only the confirm button dismisses it.
        dialog.setCancelable(!"Y".equals(updateFlag));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        setDialogWidth(dialog);
    }

    /**
     * Returns true only when the saved APK exists, parses as an archive with this app's package
     * name (compared case-insensitively) and has a versionCode at least newVersionCode. Example:
     * archive 12 with "12" gives true, and with "13" gives false. An empty newVersionCode gives
     * false, and a non-numeric one throws NumberFormatException, which the empty catch also turns
     * into false.
     */
    public boolean isLocalApkValid(Context context, String newVersionCode) {
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) return false;

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                LogUtil.logDebug("-----UpdateManager", "本地安装包版本号：" + info.versionCode + "当前app版本号：" + pm.getPackageInfo(context.getPackageName(), 0).versionCode);
                if (context.getPackageName().equalsIgnoreCase(info.packageName)) {
                    if (!TextUtils.isEmpty(newVersionCode)) {
                        Integer newVersion = Integer.valueOf(newVersionCode);
                        if (newVersionCode != null) {
                            if (info.versionCode >= newVersion) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * Deletes the file at apkPath when it exists; any exception is printed and ignored.
     */
    public void deleteApkFile() {

        try {
            boolean fileExist = FileUtils.fileExists(apkPath);

            if (fileExist) {
                LogUtil.logDebug("-----UpdateManager", "删除本地--doctor.apk");
                File file = new File(apkPath);
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startDownload() {
        // While a download runs, no second thread is started. The progress dialog is rebuilt, with
        // the same cancel action, only when one exists and is hidden, and then the method returns.
        if (downloading) {
            // 正在下载时重新显示进度框
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog = new ProcessAppDialog(context);
                progressDialog.setTitle("正在下载更新");

                progressDialog.setOnBtnListener(new ProcessAppDialog.OnBtnListener() {
                    @Override
                    public void onCancelClick() {
                        cancelDownload();
                        Toast.makeText(context, "下载已取消", Toast.LENGTH_SHORT).show();
                    }

                });
                progressDialog.show();
            }
            return;
        }

        // Without mounted external storage, only a toast is shown; nothing is started or flagged.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(context, "存储设备不可用", Toast.LENGTH_LONG).show();
        } else {
            // The thread starts before downloading and progressDialog are set, and the Handler's
            // progress and result cases use that progressDialog field.
            new Thread() {
                @Override
                public void run() {
                    downloadApk();
                }
            }.start();
            downloading = true;
            // 初始化进度对话框
            progressDialog = new ProcessAppDialog(context);
            progressDialog.setTitle("正在下载更新");

            progressDialog.setOnBtnListener(new ProcessAppDialog.OnBtnListener() {
                @Override
                public void onCancelClick() {
                    cancelDownload();
                    Toast.makeText(context, "下载已取消", Toast.LENGTH_SHORT).show();
                }

            });

            progressDialog.show();
        }
    }


    /**
     * Does blocking network and file I/O, so startDownload runs it on its own thread.
     */
    public void downloadApk() {
        try {
            // Clears what an earlier attempt left so the copy loop and the timer's completion
            // check start fresh.
            cancelRequested = false;
            downloadedBytes = 0;
            URL url = new URL(downloadUrl);
            connection = (HttpURLConnection) url.openConnection();
            // getContentLength returns -1 for an unknown length; the field is a double, so the
            // progress ratio divides without integer truncation.
            totalLength = connection.getContentLength();
            connection.setConnectTimeout(5000);
            inputStream = connection.getInputStream();

            final File apkFile = new File(this.apkPath);
            // 判断apk文件是否存在
            if (apkFile.exists()) {
                apkFile.delete();
                apkFile.createNewFile();
            }

            outputStream = new FileOutputStream(apkFile);
            bufferedInput = new BufferedInputStream(inputStream);

            // timer是一直定时刷新
            timer = new Timer();
            // Starting at once and repeating every 1000 ms, posts 2002 with the byte count. When
            // the count equals totalLength, it stops itself and posts 2001 with the file. A cancel
            // stops it through cancelDownload.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 2002;
                    message.obj = downloadedBytes;
                    updateHandler.sendMessage(message);
                    // 停止timer
                    if (downloadedBytes == totalLength) {
                        timer.cancel();
                        Message message1 = new Message();
                        message1.what = 2001;
                        message1.obj = apkFile;
                        updateHandler.sendMessage(message1);
                    }
                }
            }, 0, 1000);

            int lenght = 0;
            byte[] bytes = new byte[1024];
            // read runs before the flag check, so after a cancel one more chunk of up to 1024
            // bytes may be read, but it is never written.
            while ((lenght = bufferedInput.read(bytes)) != -1 && !cancelRequested) {
                outputStream.write(bytes, 0, lenght);
                downloadedBytes = downloadedBytes + lenght;
            }

            // 关闭流
            outputStream.close();
            bufferedInput.close();
            inputStream.close();
            // A cancel seen after the loop posts 3. With an unknown length, totalLength becomes
            // the byte count so the next timer tick completes; for example, no Content-Length and
            // 5,000 bytes read gives totalLength 5,000, and that tick posts 2001.
            if (cancelRequested) {
                updateHandler.sendEmptyMessage(3);
            } else if (totalLength < 0) {
                totalLength = downloadedBytes;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception after cancelDownload closed the streams or connection counts as a
            // cancel (3); any other exception counts as a failure (2).
            if (cancelRequested) {
                // 发送取消消息
                Message msg = new Message();
                msg.what = 3;
                updateHandler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = 2;
                updateHandler.sendMessage(msg);
            }
        }
    }


    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that
     * constructs this object. Codes: 0 shows the dialog, 2001 is success, 2002 is progress, 2 is
     * failure and 3 is cancel.
     */
    Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    // Clears the stop flag left by an earlier failure or cancel before offering
                    // the update again.
                    cancelled = false;
                    showUpdateDialog();
                    break;
                }
                case 2001: // 下载成功
                    // Resets the counters, reports "success", closes the progress dialog and
                    // releases the downloading flag so that a later startDownload begins a new
                    // download.
                    downloadedBytes = 0;
                    totalLength = 0;
                    if (callback != null) {
                        callback.onFinish("success");
                    }
                    progressDialog.dismiss();
                    downloading = false;
                    break;
                case 2002: // 更新进度
                    // Ticks after a failure or cancel, or while the length is unknown, leave the
                    // dialog unchanged.
                    if (cancelled || totalLength <= 0) {
                        return;
                    }

                    //计算百分比
                    double downloadLength = (double) msg.obj;

                    // Formats the ratio with two decimals and a US dot, removes the dot, then
                    // drops one leading zero. Examples: 0.46 gives ".46" then "46"; 0.05 gives
                    // ".05", "05", then "5"; 1.0 gives "1.00" then "100".
                    DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                    String percent = df.format(downloadLength / totalLength).replace(".", "");
                    if (percent.charAt(0) == '0') {
                        percent = percent.substring(1);
                    }
                    LogUtil.logDebug("-----UpdateManager", "下载进度=" + percent + "%");
                    progressDialog.setProgress(Integer.valueOf(percent));
                    break;
                case 2: // 下载失败
                    // Failure and cancel share the same cleanup: the flag stops further progress
                    // ticks and downloading is released.
                    cancelled = true;
                    Toast.makeText(context, "下载新版本失败", Toast.LENGTH_SHORT).show();
                    progressDialog.setCancelable(true);
                    progressDialog.dismiss();
                    downloading = false;
                    break;
                case 3: // 下载取消
                    cancelled = true;
                    Toast.makeText(context, "下载已取消", Toast.LENGTH_SHORT).show();
                    progressDialog.setCancelable(true);
                    progressDialog.dismiss();
                    downloading = false;
                    break;
            }
        }
    };

    public void checkUpdate() {


        ZxxRequests.fetchVersion(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                LogUtil.logDebug("-----UpdateManager", response.toString());
                try {

                    JSONObject jsonObject = new JSONObject(response.toString());
                    // Missing "mes" or "result" keys throw JSONException, which is only printed,
                    // so no toast or dialog appears.
                    String mes = jsonObject.getString("mes");
                    String result = jsonObject.getString("result");

                    if (result.equals("200")) {
                        JSONObject resultObj = jsonObject.getJSONObject("model");
                        UpdateBean bean = JsonUtil.fromJson(resultObj.toString(), UpdateBean.class);

                        if (bean != null) {

                            downloadUrl = bean.getDownloadUrl();
                            // Null release notes become empty, and each "===" becomes a line break
                            // for the dialog text. The local variable shadows the field, hence the
                            // qualified assignment.
                            String updateContent = bean.getUpdateContent() == null ? "" : bean.getUpdateContent();
                            updateContent = updateContent.replace("===", "\n");
                            UpdateManager.this.updateContent = updateContent;
                            // The force flag is stored and message 0 is posted only when update is
                            // "Y"; otherwise any earlier flag value remains.
                            if ("Y".equals(bean.getUpdate())) {
                                updateFlag = bean.getUpdateFlag();
                                updateHandler.obtainMessage(0).sendToTarget();
                            }

                            // Saved whether or not an update is offered.
                            String status = bean.getStatus();
                            // 保存审代状态
                            ZxxApplication.getInstance().getSpUtil().setStatus(status);
                            LogUtil.logDebug("-----UpdateManager", "status--" + status);

                        } else {

                            Toast.makeText(context, mes, Toast.LENGTH_SHORT).show();
                        }

                    } else {

                        Toast.makeText(context, mes, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // Network or server errors only show a toast.
                Toast.makeText(context, "“网络异常，下载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Dismisses any progress dialog and hands the saved APK to the system installer.
     */
    public void installApk() {
        if (context == null) {
            LogUtil.logErrorWithCaller("-----UpdateManager", "Context is invalid, cannot install APK");
            return;
        }

        // 关闭进度对话框
        if (progressDialog != null) {
            progressDialog.dismiss();
        }


        File apkfile = new File(apkPath);
        if (apkfile.exists()) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an
                // Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri apkUri;
                if (Build.VERSION.SDK_INT >= 24) {
                    apkUri = FileProvider.getUriForFile(context, "com.taldedex.zxx.provider", apkfile);
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    apkUri = Uri.fromFile(apkfile);
                }
                i.setDataAndType(apkUri, "application/vnd.android.package-archive");
                context.startActivity(i);
            } catch (Throwable e) {
                e.printStackTrace();
                Toast.makeText(context, "安装失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "未找到升级的apk", Toast.LENGTH_SHORT).show();
        }
    }

}
