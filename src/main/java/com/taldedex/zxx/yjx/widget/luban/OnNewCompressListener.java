package com.taldedex.zxx.yjx.widget.luban;

import java.io.File;

/**
 * 压缩回调（主线程）：开始一次，之后每张图片成功或失败各一次
 */
public interface OnNewCompressListener {
    /**
     * Called once, before any onSuccess or onError for the batch.
     */
    void onStart();

    /**
     * @param source       原图（路径或 Uri 字符串）
     * @param compressFile 压缩后的文件；小于 ignoreBy 的图片为原图（Uri 为其私有副本）
     */
    void onSuccess(String source, File compressFile);

    /**
     * Gets the same source string onSuccess would have had; one call per image that failed.
     */
    void onError(String source, Throwable e);
}
