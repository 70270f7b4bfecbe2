/*
 * Saves bitmaps as JPEG files in the image directory, using a new background thread for each call.
 * Each file is then registered with the media scanner, and the path or a failure is reported on
 * the main thread. saveImage takes a bitmap in memory, while saveImageToGallery first blocks its
 * worker on a Glide download of the url. Both go through writeBitmap and post, so a null path from
 * any step becomes onFailure.
 */
package com.taldedex.zxx.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 保存图片到相册目录（FileUtils.getImageDir），保存后通知媒体库；回调在主线程
 */
public class ImageSaver {

    public interface SaveCallback<T> {
        void onSuccess(T result);

        void onFailure();
    }

    /**
     * Handler on the main looper, so callbacks run on the UI thread whichever worker finishes.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * 保存位图为 JPEG，成功回调文件路径
     */
    public static void saveImage(final Context context, final Bitmap bitmap, final SaveCallback<String> callback) {
        new Thread(() -> {
            String path = writeBitmap(context, bitmap);
            post(callback, path);
        }).start();
    }

    /**
     * 用 Glide 下载网络图片后保存，成功回调文件路径
     */
    public static void saveImageToGallery(final Context context, final String url, final SaveCallback<String> callback) {
        // The application context is captured, so the worker and Glide keep no reference to the
        // caller's context.
        final Context app = context.getApplicationContext();
        new Thread(() -> {
            String path = null;
            try {
                // submit().get() blocks until Glide has the bitmap, which is why it runs only on
                // the worker thread.
                Bitmap bitmap = Glide.with(app).asBitmap().load(url).submit().get();
                path = writeBitmap(app, bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            post(callback, path);
        }).start();
    }

    private static void post(final SaveCallback<String> callback, final String path) {
        MAIN.post(() -> {
            if (path != null) {
                callback.onSuccess(path);
            } else {
                callback.onFailure();
            }
        });
    }

    private static String writeBitmap(Context context, Bitmap bitmap) {
        String dir = FileUtils.getImageDir();
        if (bitmap == null || dir == null) {
            return null;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress returning false counts as failure even when nothing is thrown.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // The scan is started with no completion callback, so the path is returned before the
        // media library may list the file.
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return file.getAbsolutePath();
    }
}
