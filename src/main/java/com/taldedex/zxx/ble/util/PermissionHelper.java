/*
 * Wraps RxPermissions behind a lazily created singleton so callers can check or request Android
 * runtime permissions for an activity. Each check or request builds a new RxPermissions for the
 * given activity, so nothing is cached between calls. requestPermissions moves to the main thread
 * before asking, then reports one granted-or-denied outcome to the listener.
 */
package com.taldedex.zxx.ble.util;

import android.app.Activity;

import com.taldedex.zxx.bluetooth.callback.PermissionListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PermissionHelper {
    private  PermissionHelper() {}

    /**
     * The holder class is loaded only on the first getInstance call, so the instance is created
     * lazily and the class loader synchronises its creation.
     */
    private static class InstanceHolder{
        private static final PermissionHelper INSTANCE = new PermissionHelper();
    }


    public static PermissionHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }


    public RxPermissions createRxPermissions(Activity activity){
        return new RxPermissions(activity);
    }

    public boolean isPermissionGranted(Activity activity, String permission){
        return createRxPermissions(activity).isGranted(permission);
    }


    /**
     * rxjava 在activity直接调用
     */
    public void requestPermissions(final Activity activity, final PermissionListener listener, final String... permissions) {
        // Fails before any work is scheduled, because the outcome has nowhere else to go.
        if (listener == null){
            throw new RuntimeException("IPermissionsListener not null");
        }

        // The single dummy item only moves the permission request onto the Android main thread,
        // whatever thread the caller is on.
        Flowable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        RxPermissions rxPermissions = createRxPermissions(activity);
                        rxPermissions
                                .request(permissions)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) throws Exception {
                                        // true arrives only when every requested permission is
                                        // granted; a single refusal leads to onDenied.
                                        if (aBoolean){
                                            listener.onGranted();
                                        }else {
                                            listener.onDenied();
                                        }
                                    }
                                });
                    }
                });

    }
}
