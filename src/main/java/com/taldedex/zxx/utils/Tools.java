/*
 * Prepares images for upload by writing a bitmap to a timestamped JPEG in the image directory from
 * FileUtils, decoding a file downscaled by a power-of-two sample size, and encoding a bitmap as
 * unwrapped Base64 JPEG. comp decodes twice: the first pass reads only the bounds, and the second
 * decodes the pixels with the sample size computed from them.
 */
package com.taldedex.zxx.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像与图片上传前的处理：存文件、按尺寸采样压缩、转 Base64
 */
public class Tools {

    /**
     * 位图存为应用图片目录下的 JPEG 文件
     */
    public static File saveBitmap2file(Bitmap bitmap) throws IOException {
        String dir = FileUtils.getImageDir();
        if (dir == null) {
            throw new IOException("image dir unavailable");
        }
        // The name is the current millisecond, so two saves within the same millisecond target the
        // same file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /**
     * 读取图片并按 480x800 采样（2 的幂），例如 1080x1920 采样率 2
     */
    public static Bitmap comp(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, 480, 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Keeps doubling while halving once more still leaves both sides at or above the target; for
     * 1080x1920 to 480x800, factor 2 gives 540x960, factor 4 would give 270 wide, so the result is
     * 2.
     */
    static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int size = 1;
        while (width / (size * 2) >= reqWidth && height / (size * 2) >= reqHeight) {
            size *= 2;
        }
        return size;
    }

    /**
     * JPEG 质量 80 压缩后转 Base64（不换行）
     */
    public static String ToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
