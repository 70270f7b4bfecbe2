/*
 * Logs each name-to-root mapping that a FileProvider holds for an authority by reading the
 * provider's private fields through reflection. It finds the provider through an unstable client
 * and works only when the provider runs in the calling process, because a remote provider has no
 * local object.
 */
package com.taldedex.zxx.utils;

import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.Context;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

public class MyFileProvider extends FileProvider {
    private static String TAG="MyFileProvider==";
    public static void logProviderRoots(Context context, String authority) {
        ContentProviderClient client = context.getContentResolver()
                .acquireUnstableContentProviderClient(authority);
        // A null client means the authority resolved to no provider, and nothing is logged.
        if (client != null) {
            try {
                ContentProvider provider = client.getLocalContentProvider();
                if (provider instanceof FileProvider) {
                    FileProvider fileProvider = (FileProvider) provider;
                    // 1. 获取mStrategy/mRoots字段
                    Field strategyField;
                    // On API 24 and later the roots are a mRoots map inside the mStrategy object;
                    // below that, both lookups read a field named mRoots, first on FileProvider
                    // and then on the value it returns.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        strategyField = FileProvider.class.getDeclaredField("mStrategy");
                    } else {
                        strategyField = FileProvider.class.getDeclaredField("mRoots");
                    }
                    strategyField.setAccessible(true);
                    Object rootsStrategy = strategyField.get(fileProvider);

                    // 2. 获取mRoots字段
                    Field internalRootsField;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        internalRootsField = rootsStrategy.getClass().getDeclaredField("mRoots");
                    } else {
                        internalRootsField = rootsStrategy.getClass().getDeclaredField("mRoots");
                    }
                    internalRootsField.setAccessible(true);
                    Map<String, ?> rootsMap = (Map<String, ?>) internalRootsField.get(rootsStrategy);

                    // 3. 打印所有虚拟路径映射
                    for (Map.Entry<String, ?> entry : rootsMap.entrySet()) {
                        String name = entry.getKey();
                        Object root = entry.getValue();
                        LogUtil.logDebug(TAG, "Name: " + name + ", Root: " + root.toString());
                    }
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                // A missing field or denied access is printed and the loop is skipped; the client
                // is still freed in finally.
                e.printStackTrace();
            } finally {
                // ContentProviderClient.close() exists only from API 24, so older versions call
                // release().
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    client.close();
                } else {
                    client.release();
                }
            }
        }
    }
}
