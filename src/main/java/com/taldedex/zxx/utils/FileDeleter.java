package com.taldedex.zxx.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * 文件删除帮助类
 */

public class FileDeleter {
    private static String tag = "PictureUtil===";

    /**
     * 文件删除
     *
     * @param filePath 待删除的文件
     */
    public static void deleteFile(File filePath) {
        if (filePath != null && filePath.exists()) {
            // The result of delete() is ignored, so "删除成功" is logged even when deletion failed.
            filePath.delete();
            LogUtil.logDebug(tag, filePath.getAbsolutePath() + "文件删除成功");
        } else {
            LogUtil.logDebug(tag, (filePath != null ? filePath.getAbsolutePath() : null) + "文件删除失败");
        }
    }


    /**
     * 文件删除
     *
     * @param filePath 待删除文件的路径
     */
    public static void deletePath(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                // This also deletes an empty directory. The log claims success regardless of what
                // delete() returns.
                file.delete();
                LogUtil.logDebug(tag, file.getAbsolutePath() + "--文件删除成功");
            } else {
                LogUtil.logDebug(tag, file.getAbsolutePath() + "--file不存在，删除失败");
            }
        } else {
            LogUtil.logDebug(tag, filePath + "--path为空，-删除失败");
        }
    }
}
