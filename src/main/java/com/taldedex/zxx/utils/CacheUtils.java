/*
 * Measures and empties the app's internal and external cache directories. folderSize sums file
 * lengths recursively, and formatSize renders the total in K, M or G with two decimals. clearCache
 * deletes everything inside both directories but keeps the directories themselves.
 */
package com.taldedex.zxx.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 应用缓存大小与清理（内部与外部缓存目录）
 */
public class CacheUtils {

    public static String getCacheSize(Context context) {
        // The external cache dir can be null when shared storage is unavailable; folderSize counts
        // null as 0.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        // A plain file returns its own length, which is where the recursion stops.
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        // listFiles gives null for unreadable directories, and such a directory counts as 0.
        if (files != null) {
            for (File f : files) {
                size += folderSize(f);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Subdirectories are emptied first, because File.delete fails on a non-empty
            // directory.
            if (f.isDirectory()) {
                deleteContents(f);
            }
            f.delete();
        }
    }

    /**
     * 例如 0 得 "0.00K"，1536 得 "1.50K"，3 * 1024 * 1024 得 "3.00M"
     */
    static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        double kb = size / 1024.0;
        // The unit is chosen by the unrounded value, so 1048575 bytes is 1023.999 KB and shows as
        // "1024.00K".
        if (kb < 1024) {
            return df.format(kb) + "K";
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return df.format(mb) + "M";
        }
        // Anything from 1 GB up stays in G; 2 * 1024^3 bytes gives "2.00G".
        return df.format(mb / 1024.0) + "G";
    }
}
