package com.taldedex.zxx.http.aliyunupload;

/**
 * OssImgService 的上传结果回调（在 OSS 回调线程上）
 */
public interface OnOssImgUploadListener {
    /** 上传日志（成功的 ETag 等，或失败的异常文字） */
    void uploadInfo(String info);

    /**
     * Both callbacks receive the object key, not the local file path.
     */
    void uploadSuccessFileStr(String objectKey);

    void uploadFailFileStr(String objectKey);
}
