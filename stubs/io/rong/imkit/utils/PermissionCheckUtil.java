package io.rong.imkit.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RongCloud's PermissionCheckUtil: asks for the permissions a chat feature needs.
 * When the app has set a listener, it first explains the denied permissions and the request
 * goes ahead only if the user confirms.
 */
public class PermissionCheckUtil {

    public interface IPermissionEventCallback {
        void confirmed();

        void cancelled();
    }

    public interface IRequestPermissionListListener {
        void onRequestPermissionList(Context context, List<String> deniedPermissions, IPermissionEventCallback eventCallback);
    }

    private static IRequestPermissionListListener listener;

    public static void setRequestPermissionListListener(IRequestPermissionListListener requestListener) {
        listener = requestListener;
    }

    public static String[] getMediaStoragePermissions(Context context) {
        if (Build.VERSION.SDK_INT >= 33) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /** True when all are granted already; otherwise asks for the denied ones and returns false. */
    public static boolean requestPermissions(final Fragment fragment, String[] permissions, final int requestCode) {
        Context context = fragment.requireContext();
        final List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            return true;
        }
        IPermissionEventCallback callback = new IPermissionEventCallback() {
            @Override
            public void confirmed() {
                fragment.requestPermissions(denied.toArray(new String[0]), requestCode);
            }

            @Override
            public void cancelled() {
            }
        };
        if (listener != null) {
            listener.onRequestPermissionList(context, denied, callback);
        } else {
            callback.confirmed();
        }
        return false;
    }
}
