package com.taldedex.zxx.yjx.widget.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片批量压缩：按长边采样到 1664px 以内，JPEG 质量 60 写入目标目录；
 * 小于 ignoreBy（KB）的图片不压缩。压缩在后台线程，回调在主线程。
 */
public class Luban {

    private static final int MAX_LONG_SIDE = 1664;
    private static final int QUALITY = 60;

    private final Context context;
    private final List<String> sources = new ArrayList<>();
    /**
     * Multiplied by 1024 and compared with the file length in bytes, so the default leaves files
     * up to 102400 bytes untouched.
     */
    private int ignoreByKb = 100;
    private String targetDir;
    private OnRenameListener renameListener;
    private OnNewCompressListener compressListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Luban(Context context) {
        // Holding the application context keeps a passed activity from being referenced by the
        // worker thread.
        this.context = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    /**
     * 文件路径、File、Uri 均可
     */
    public <T> Luban load(List<T> list) {
        for (T item : list) {
            // A File becomes its absolute path. Anything else, including a Uri, becomes its
            // toString text.
            sources.add(item instanceof File ? ((File) item).getAbsolutePath() : String.valueOf(item));
        }
        return this;
    }

    public Luban ignoreBy(int sizeKb) {
        this.ignoreByKb = sizeKb;
        return this;
    }

    public Luban setTargetDir(String dir) {
        this.targetDir = dir;
        return this;
    }

    public Luban setRenameListener(OnRenameListener listener) {
        this.renameListener = listener;
        return this;
    }

    public Luban setCompressListener(OnNewCompressListener listener) {
        this.compressListener = listener;
        return this;
    }

    public void launch() {
        if (compressListener != null) {
            compressListener.onStart();
        }
        new Thread(() -> {
            for (final String source : sources) {
                try {
                    final File result = compress(source);
                    post(() -> compressListener.onSuccess(source, result));
                } catch (final Exception e) {
                    // A failure is reported for that source only, and the loop continues with the
                    // next one.
                    post(() -> compressListener.onError(source, e));
                }
            }
        }).start();
    }

    private void post(Runnable r) {
        // With no compress listener set, every result is dropped.
        if (compressListener != null) {
            mainHandler.post(r);
        }
    }

    private File compress(String source) throws IOException {
        File input = Checker.isContent(source) ? copyToFile(context, source) : new File(stripScheme(source));
        if (input == null || !input.exists()) {
            throw new IOException("image not found: " + source);
        }
        if (input.length() <= ignoreByKb * 1024L) {
            return input;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(input.getAbsolutePath(), options);
        // BitmapFactory reports a failed size read as -1, which sampleSize turns into 1. The full
        // decode then returns null.
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(input.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getAbsolutePath());
        dir.mkdirs();
        // The rename listener gets the input path, and .jpg is appended to whatever it returns.
        String name = renameListener != null ? renameListener.rename(input.getAbsolutePath())
                : System.currentTimeMillis() + "_" + (int) (Math.random() * 1000);
        File output = new File(dir, name + ".jpg");
        try (OutputStream out = new FileOutputStream(output)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        }
        bitmap.recycle();
        return output;
    }

    /**
     * 长边除以采样率不超过 1664 的最小 2 的幂，例如 4000x3000 得 4
     */
    static int sampleSize(int width, int height) {
        int longSide = Math.max(width, height);
        int size = 1;
        // Stops at the first power of two that brings the long side to 1664 or less. For example,
        // 1664 gives 1, while 1665 gives 2, since 1665 / 2 = 832.
        while (longSide / size > MAX_LONG_SIDE) {
            size *= 2;
        }
        return size;
    }

    private static String stripScheme(String path) {
        // Uri.getPath also decodes percent escapes in the path.
        return path.startsWith("file://") ? Uri.parse(path).getPath() : path;
    }

    /**
     * 把相册 content:// 图片复制到应用私有目录，返回副本路径；失败为 null
     */
    public static String copyToPrivateDir(Context context, String uriString) {
        File file = copyToFile(context, uriString);
        return file == null ? null : file.getAbsolutePath();
    }

    private static File copyToFile(Context context, String uriString) {
        File dir = new File(context.getFilesDir(), "luban_copy");
        dir.mkdirs();
        // The copy is always named .jpg, whatever the source type. The time plus a random 0–999
        // suffix keeps names apart.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(uriString));
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            // If opening, reading or writing throws, the partial copy is deleted and null is
            // returned. compress then reports the source as not found.
            file.delete();
            return null;
        }
    }
}
