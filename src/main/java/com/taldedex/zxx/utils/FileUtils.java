/*
 * Builds the app's working directory paths and turns Uris into filesystem paths. getBaseDir picks
 * the app-specific external files dir, or internal files when that is missing. getImageDir and
 * getCompressDir create subfolders under it through ensureDir, which adds a trailing separator so
 * callers can append file names. getPathFromUri handles the file and content schemes, the latter
 * by reading the MediaStore DATA column.
 */
package com.taldedex.zxx.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.taldedex.zxx.app.ZxxApplication;

import java.io.File;

/**
 * 应用文件目录（拍照、压缩、语音、安装包）与 Uri 路径解析
 */
public class FileUtils {

    /** 旧版拍照目录，以 "/" 结尾，调用方直接拼接文件名 */
    public static final String HEALTH_IMAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "taldedex" + File.separator + "image" + File.separator;

    /** 外部存储可用（已挂载）时为 true */
    public static boolean ExistSDCard() {
        // Only MEDIA_MOUNTED counts; a read-only mount returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** 当前毫秒数，用作文件名 */
    public static String getLongTime() {
        // Two names created in the same millisecond are identical.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 应用私有外部目录（无外部存储时用内部 files 目录）
     */
    public static String getBaseDir() {
        Context context = ZxxApplication.getInstance();
        // Null when shared storage is not currently available.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 拍照与图片目录，以 "/" 结尾；创建失败时为 null
     */
    public static String getImageDir() {
        // DIRECTORY_PICTURES is "Pictures", so the result ends in "/Pictures/".
        return ensureDir(getBaseDir() + File.separator + Environment.DIRECTORY_PICTURES);
    }

    /**
     * 压缩后图片的目录，以 "/" 结尾；创建失败时为 null
     */
    public static String getCompressDir() {
        return ensureDir(getBaseDir() + File.separator + "compress");
    }

    /**
     * 语音识别音频目录（调用方追加 "/msc/iat.wav"）
     */
    public static String getMscDir() {
        return getBaseDir();
    }

    public static boolean fileExists(String path) {
        // A null or empty path returns false without touching the filesystem.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    private static String ensureDir(String path) {
        File dir = new File(path);
        // An existing path is used as it is; otherwise creation must succeed, or null is returned.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // For example, ".../files/compress" becomes ".../files/compress/".
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * file:// 与 content:// Uri 的本地路径；媒体库查不到时为 null
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] projection = {MediaStore.Images.Media.DATA};
            // try-with-resources closes the cursor. A query that throws is logged and the method
            // returns null.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // getColumnIndex returns -1 when the provider does not expose DATA.
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
