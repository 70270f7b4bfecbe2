/*
 * Uploads one local image to the bucket given at construction and reports through the
 * UploadDisplayer. While sending it reports percentage progress, then an info text and either
 * success or failure for the object key. asyncPutImage checks its inputs first. An empty or null
 * key is only logged, with no displayer call. A missing file is reported as a failure before any
 * request is made.
 */
package com.taldedex.zxx.http.aliyunupload;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.taldedex.zxx.utils.LogUtil;

import java.io.File;

/**
 * 图片上传到 OSS，进度与结果交给 UploadDisplayer（它转到主线程并通知所在页面）
 */
public class OssService {

    private static final String TAG = "OssService";
    private final OSS oss;
    private final String bucket;
    private final UploadDisplayer displayer;

    public OssService(OSS oss, String bucket, UploadDisplayer displayer) {
        this.oss = oss;
        this.bucket = bucket;
        this.displayer = displayer;
    }

    /**
     * 异步上传 localFile 为 objectKey；成功与失败都以 objectKey 回报
     */
    public void asyncPutImage(final String objectKey, String localFile) {
        if (objectKey == null || objectKey.isEmpty()) {
            LogUtil.logErrorWithCaller(TAG, "empty object key");
            return;
        }
        // localFile must not be null: new File(null) throws a NullPointerException.
        if (!new File(localFile).exists()) {
            LogUtil.logErrorWithCaller(TAG, "file not found: " + localFile);
            displayer.showUploadFailure(objectKey);
            return;
        }
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, localFile);
        put.setProgressCallback((request, currentSize, totalSize) -> {
            if (totalSize > 0) {
                // Multiplies before dividing in long arithmetic, so 512 of 2048 bytes gives
                // 100*512/2048 = 25. A total of zero is skipped to avoid dividing by zero.
                displayer.setProgress((int) (100 * currentSize / totalSize));
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                displayer.showInfo("Bucket: " + bucket + "\nObject: " + request.getObjectKey()
                        + "\nETag: " + result.getETag());
                displayer.showUploadSuccess(request.getObjectKey());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                // A service error is preferred over a client error; with neither, the info text is
                // empty.
                String info = serviceException != null ? serviceException.toString()
                        : clientException != null ? clientException.toString() : "";
                LogUtil.logErrorWithCaller(TAG, info);
                displayer.showInfo(info);
                displayer.showUploadFailure(request.getObjectKey());
            }
        });
    }
}
