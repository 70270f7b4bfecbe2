/*
 * Small file helpers. Two of them delete a file, given as a File or as a path string, and log the
 * outcome; the path version also treats an empty path as a failure. getDir returns the directory
 * for compressed images. compressToJpeg decodes a source image in two passes and writes a
 * downsampled JPEG to a destination path.
 */
package com.taldedex.zxx.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;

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
            // "Success" is logged as soon as the file existed; the boolean that delete() returns
            // is not read.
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
                file.delete();
                LogUtil.logDebug(tag, file.getAbsolutePath() + "--文件删除成功");
            } else {
                LogUtil.logDebug(tag, file.getAbsolutePath() + "--file不存在，删除失败");
            }
        } else {
            LogUtil.logDebug(tag, filePath + "--path为空，-删除失败");
        }
    }

    /**
     * 压缩图片的目录（以 "/" 结尾），调用方追加文件名
     */
    public static StringBuffer getDir() {
        // Returns a new buffer on each call, so a caller appending a file name does not change
        // what other callers get.
        return new StringBuffer(String.valueOf(FileUtils.getCompressDir()));
    }

    /**
     * 把 srcPath 的图片按 width x height 采样后以 JPEG 写到 destPath；成功为 true
     */
    public static boolean compressToJpeg(String srcPath, String destPath, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this first decode allocates no pixels; it only fills
        // outWidth and outHeight for the sample-size calculation.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        // Tools.sampleSize gets the source dimensions and the requested width and height; its
        // result makes the second decode load a reduced bitmap.
        options.inSampleSize = Tools.sampleSize(options.outWidth, options.outHeight, width, height);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        // decodeFile returns null when the source is missing or cannot be decoded; in that case
        // nothing is written.
        if (bitmap == null) {
            return false;
        }
        // try-with-resources closes the stream whether or not compress succeeds. Quality 80 trades
        // file size against JPEG artifacts.
        try (FileOutputStream out = new FileOutputStream(destPath)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
