/*
 * Built through Builder, whose defaults are quality 80, JPEG and the app cache directory.
 * compressToFileFlag reads the image size, decodes with a power-of-two sample, scales down exactly
 * to fit 720x960 if still larger, and writes the result in the chosen format. Every failure is
 * reported as false rather than thrown.
 */
package com.taldedex.zxx.yjx.widget.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 单张图片压缩：缩到 720x960 以内，按给定格式与质量写到 目标目录/文件名.扩展名
 */
public class CompressHelper {

    private static final int MAX_WIDTH = 720;
    private static final int MAX_HEIGHT = 960;

    private final int quality;
    private final Bitmap.CompressFormat format;
    private final String fileName;
    private final String destinationDir;

    private CompressHelper(Builder builder) {
        this.quality = builder.quality;
        this.format = builder.format;
        this.fileName = builder.fileName;
        this.destinationDir = builder.destinationDir;
    }

    /**
     * 压缩 srcPath（可带 file://），成功写出文件为 true
     */
    public boolean compressToFileFlag(String srcPath) {
        if (srcPath == null || destinationDir == null) {
            return false;
        }
        String path = srcPath.startsWith("file://") ? Uri.parse(srcPath).getPath() : srcPath;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the size, without pixels. A non-positive size means the file
        // could not be read as an image.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        int sample = 1;
        // The sample doubles only while the halved size would still reach 720 wide or 960 high, so
        // sampling alone never shrinks below the target. For example, 4000x3000 gives sample 4 and
        // decodes to 1000x750. Scale is then min(720/1000, 960/750) = 0.72, giving 720x540.
        while (options.outWidth / (sample * 2) >= MAX_WIDTH || options.outHeight / (sample * 2) >= MAX_HEIGHT) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return false;
        }
        // Never upscales: an image already within 720x960 keeps its size.
        float scale = Math.min(1f, Math.min((float) MAX_WIDTH / bitmap.getWidth(), (float) MAX_HEIGHT / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File dir = new File(destinationDir);
        dir.mkdirs();
        // Without a file name, the current time in milliseconds is used. An existing file with the
        // same name is overwritten.
        String name = (fileName != null ? fileName : String.valueOf(System.currentTimeMillis())) + extension();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // Returns compress's own result. The finally block frees the bitmap whether writing
            // succeeds or throws.
            return bitmap.compress(format, quality, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * Formats are matched by identity, and any format not listed here gets .jpg.
     */
    private String extension() {
        if (format == Bitmap.CompressFormat.PNG) {
            return ".png";
        }
        if (format == Bitmap.CompressFormat.WEBP) {
            return ".webp";
        }
        return ".jpg";
    }

    public static class Builder {
        private int quality = 80;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private String fileName;
        private String destinationDir;

        public Builder(Context context) {
            this.destinationDir = context.getCacheDir().getAbsolutePath();
        }

        public Builder setQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setDestinationDirectoryPath(String path) {
            this.destinationDir = path;
            return this;
        }

        public CompressHelper build() {
            return new CompressHelper(this);
        }
    }
}
