/*
 * Uploads one local file into a fixed bucket through an OSS client and reports progress, success
 * and failure to a caller-supplied listener. uploadFile checks its inputs, builds a
 * PutObjectRequest with CRC64 checking and an optional server callback, then starts an
 * asynchronous put whose callbacks relay to the listener. Early rejections (empty object name,
 * missing file) return without calling the listener at all. The progress throttle field belongs to
 * the instance and is not reset per call, so every upload through one instance shares it.
 */
package com.taldedex.zxx.http.aliyunupload.ossutil;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.util.HashMap;

public class OssService2 {

    /**
     * Client given by the constructor; all puts go through it.
     */
    public OSS client;

    /**
     * Last percentage passed to a listener, used to drop repeated values; -1 lets the first report
     * through.
     */
    private int lastProgress = -1;

    private String logTag = "OssService2==";

    // 定义接口
    public interface UploadResultListener {
        void onProgress(int percent);
        void onSuccess(String objectKey);
        void onFailure(String objectKey);
    }
    /**
     * Every upload from this instance goes to this bucket.
     */
    private String bucketName;
    private String callbackUrl;

    public OssService2(OSS client, String bucketName) {
        this.client = client;
        this.bucketName = bucketName;
    }

    public void uploadFile(String objectName, final String filePath, final UploadResultListener listener) {
        final long upload_start_at = System.currentTimeMillis();
        OSSLog.logDebug("upload start");
        // An empty name ends the upload with only a warning log; the listener is not called.
        if(objectName.equals("")){
            Log.w("AsyncPutImage","ObjectNull");
            return;
        }

        // 文件是否存在
        File file = new File(filePath);
        // A missing file ends the upload the same way, so a caller waiting on the listener hears
        // nothing.
        if (!file.exists()) {
            Log.w("AsyncPutImage","FileNotExist");
            Log.w("LocalFile",filePath);
            return;
        }

        OSSLog.logDebug("create PutObjectRequest ");

        // 创建上传请求
        PutObjectRequest put = new PutObjectRequest(bucketName, objectName, filePath);

        // 开启CRC64校验
        put.setCRC64(OSSRequest.CRC64Config.YES);

        // 设置了回调地址时附带回调参数
        if (callbackUrl != null) {
            // When set, OSS is asked to call this URL after the put, with a body whose ${object}
            // placeholder the server fills with the object key.
            put.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", callbackUrl);
                    put("callbackBody", "filename=${object}");
                }
            });
        }

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Long arithmetic before the cast, e.g. 1536 of 2048 bytes gives 153600 / 2048 =
                // 75.
                int progress = (int) (currentSize * 100 / totalSize);
                Log.d(logTag, "上传进度: " + String.valueOf(progress) + "%");

                // 限制进度范围在 0-100
                progress = Math.max(Math.min(progress, 100), 0);
                // 减少回调，避免UI频繁刷新
                if (progress != lastProgress && listener != null) {
                    // Updated before notifying, so repeated reports of the same percent, such as
                    // many chunks all at 75, reach the listener once.
                    lastProgress = progress;
                    Log.d(logTag, "上传进度: " + String.valueOf(progress) + "%");
                    listener.onProgress(progress);
                }
            }
        });

        OSSLog.logDebug(" asyncPutObject ");
        client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                final long upload_end_at = System.currentTimeMillis();
                // Elapsed time in seconds, e.g. 2350 ms gives 2.35.
                final float upload_cost = (float) (upload_end_at - upload_start_at) / 1000;
                Log.d("upload cost", String.valueOf(upload_cost));

                Log.d(logTag, "Bucket: " + bucketName + "\nObject: " + request.getObjectKey()
                        + "\nETag: " + result.getETag() + "\nRequestId: " + result.getRequestId() + "\nCallback: " + result.getServerCallbackReturnBody());

                if (listener != null) {
                    listener.onSuccess(request.getObjectKey());  // 通知上传成功
                }
            }

            @Override
            // request		请求信息
// clientExcepion	客户端错误信息
// serviceException	服务端错误信息
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {

                // Either exception may be null; each one present is logged on its own.
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等
                    clientExcepion.printStackTrace();
                    String clientexp = clientExcepion.toString();
                    Log.e(logTag,"RawMessage--clientExcepion--"+clientexp);
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e(logTag,"ErrorCode--"+serviceException.getErrorCode());
                    Log.e(logTag,"RequestId--"+serviceException.getRequestId());
                    Log.e(logTag,"HostId--"+serviceException.getHostId());
                    Log.e(logTag,"RawMessage--"+serviceException.getRawMessage());

                    String exp =serviceException.toString();
                    Log.e(logTag,"RawMessage--serviceException--"+exp);
                }

                if (listener != null) {
                    // The listener gets only the object key, not the exceptions.
                    listener.onFailure(request.getObjectKey());  // 通知上传失败
                }
            }
        });
    }
}
