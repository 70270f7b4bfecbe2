/*
 * Uploads one local image file to an Alibaba Cloud OSS bucket asynchronously and reports the
 * outcome through the injected listener. The constructor and setters supply the client, bucket and
 * optional callback address, which asyncPutImage reads when it builds each PutObjectRequest. An
 * empty key, a missing file or a failed upload all end in uploadFailFileStr with the object key. A
 * successful upload sends a summary to uploadInfo and then calls uploadSuccessFileStr.
 */
package com.taldedex.zxx.http.aliyunupload.uploadimg;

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
import com.taldedex.zxx.http.aliyunupload.OnOssImgUploadListener;

import java.io.File;
import java.util.HashMap;

public class OssImgService {
    /**
     * Public and replaceable through initOss; asyncPutImage dereferences it, so it must be set
     * before an upload starts.
     */
    public OSS mOss;
    private static String mResumableObjectKey = "resumableObject";
    private OnOssImgUploadListener mOssImgUploadListener;
    private String mBucket;
    //回调同应用服务器地址
    private String mCallbackAddress = null;

    /**
     * The listener must be non-null: every exit path of asyncPutImage calls it without a check.
     */
    public OssImgService(OSS oss, String bucket, OnOssImgUploadListener onOssImgUploadListener) {
        mOss = oss;
        mBucket = bucket;
        mOssImgUploadListener = onOssImgUploadListener;
    }

    /**
     * Takes effect on the next asyncPutImage call, which reads the bucket when building the
     * request and again in the success summary.
     */
    public void setBucketName(String bucketName) {
        mBucket = bucketName;
    }

    /**
     * Replaces the client for later uploads; the parameter shadows the field, hence the explicit
     * this.
     */
    public void initOss(OSS mOss) {
        this.mOss = mOss;
    }


    /**
     * Null, the default, sends the upload without server callback parameters; any non-null value
     * becomes the callbackUrl.
     */
    public void setCallbackAddress(String callbackAddress) {
        this.mCallbackAddress = callbackAddress;
    }

    //简单上传
    public void asyncPutImage(String objectKey, String localFile) {
        // Captured before validation, so the logged cost spans from this call to the success
        // callback.
        final long upload_start = System.currentTimeMillis();

        OSSLog.logDebug("upload start");
        // An empty key is rejected without sending a request; a null key throws here instead,
        // because equals is called on it.
        if (objectKey.equals("")) {
            Log.w("AsyncPutImage", "ObjectNull");
            mOssImgUploadListener.uploadFailFileStr(objectKey);
            return;
        }

        File file = new File(localFile);
        // A missing file is reported to the listener as a failure for the object key.
        if (!file.exists()) {
            Log.w("AsyncPutImage", "FileNotExist");
            Log.w("LocalFile", localFile);
            mOssImgUploadListener.uploadFailFileStr(objectKey);
            return;
        }

        //创建上传请求
        OSSLog.logDebug("create PutObjectRequest ");
        // Bucket, key and path are copied into the request now, so setter calls made later do not
        // alter this upload.
        PutObjectRequest put = new PutObjectRequest(mBucket, objectKey, localFile);
        //CRC校验
        put.setCRC64(OSSRequest.CRC64Config.YES);

        if (mCallbackAddress != null) {
            //设置上传回调
            put.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", mCallbackAddress);
                    // ${object} is left unexpanded here for the OSS service to substitute with the
                    // uploaded object's name.
                    put("callbackBody", "filename=${object}");
                }
            });
        }
        //设置百分比回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                long progress = 100 * currentSize / totalSize;
            }
        });

        //异步上传
        OSSLog.logDebug(" asyncPutObject ");

        // Returns immediately; the callbacks below run later, after asyncPutImage has returned.
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");

                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());

                // Elapsed milliseconds divided by 1000f give seconds, e.g. 2500 ms is logged as
                // 2.5.
                OSSLog.logDebug("upload cost: " + (System.currentTimeMillis() - upload_start) / 1000f);

                String log = "Bucket: " + mBucket +
                        "\nObject: " + request.getObjectKey() +
                        "\nETag: " + result.getETag() +
                        "\nRequestId: " + result.getRequestId() +
                        "\nCallback: " + result.getServerCallbackReturnBody();

                // The summary is delivered before the success notice, so a listener reacting to
                // success already has it.
                mOssImgUploadListener.uploadInfo(log);
                mOssImgUploadListener.uploadSuccessFileStr(request.getObjectKey());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                String log = "";

                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    log = clientException.toString();
                }

                // If both exceptions are present, the service exception's text is the one kept,
                // because it is assigned last.
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());

                    log = serviceException.toString();
                }
                // Failure is signalled before the info string, the reverse of the success order;
                // the info stays empty only when both exceptions are null.
                mOssImgUploadListener.uploadFailFileStr(request.getObjectKey());
                mOssImgUploadListener.uploadInfo(log);
            }
        });
    }
}
