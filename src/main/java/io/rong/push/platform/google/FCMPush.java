/*
 * Registers the device with Firebase Cloud Messaging and passes the resulting token to
 * PushManager. register checks that Firebase options can be loaded from the app's resources,
 * initializes FirebaseApp, enables auto-init and checks Play Services, then requests a token
 * asynchronously. The completion listener forwards the fresh token, or falls back to a token
 * cached by PushCacheHelper. Failures along the way are reported through PushErrorNotifier, with
 * code -1 or the Play Services check result.
 */
package io.rong.push.platform.google;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;

import io.rong.common.fwlog.FwLog;
import io.rong.common.rlog.RLog;
import io.rong.push.PushManager;
import io.rong.push.PushType;
import io.rong.push.TokenBean;
import io.rong.push.common.PushCacheHelper;
import io.rong.push.core.PushUtils;
import io.rong.push.platform.IPush;
import io.rong.push.platform.PushErrorNotifier;
import io.rong.push.pushconfig.PushConfig;
import io.rong.push.pushconfig.PushConfigCenter;

import java.util.List;

public class FCMPush implements IPush {
    private static final String TAG = "FCMPush";

    @Override
    public PushType getPushType() {
        return PushType.GOOGLE_FCM;
    }

    @Override
    public void register(final Context context, PushConfig config, long id) {
        FwLog.LogTag tag = FwLog.LogTag.L_PUSH_CONFIG_REGISTER_T;
        FwLog.LogInfo info = FwLog.param("id", id);
        PushType type = PushType.GOOGLE_FCM;
        FwLog.info(tag,
                info.add("pushType", type.getName()).add("info", "start register"));
        // A null result means the Firebase settings could not be read from resources, so the error
        // is reported and nothing further is attempted.
        FirebaseOptions options = FirebaseOptions.fromResource(context);
        if (options == null) {
            FwLog.info(FwLog.LogTag.L_PUSH_CONFIG_REGISTER_R, FwLog.param("id", id).add("pushType", type.getName()).add("info", "load fcm sdk applicationId failed, please check."));
            PushErrorNotifier.notifyError(type, -1L, "load fcm sdk applicationId failed, please check config.");

        } else {
            try {
                // If initialization throws, the method returns early so FirebaseMessaging is never
                // used without an initialized app.
                FirebaseApp.initializeApp(context);
            } catch (Exception e) {
                FwLog.info(FwLog.LogTag.L_PUSH_CONFIG_REGISTER_R, FwLog.param("id", id).add("pushType", PushType.GOOGLE_FCM.getName()).add("info", "FirebaseApp initializeApp failed，e:" + e.getMessage()));
                PushErrorNotifier.notifyError(PushType.GOOGLE_FCM, -1L, "FirebaseApp initializeApp failed，e:" + e.getMessage());
                return;
            }

            try {
                FirebaseMessaging.getInstance().setAutoInitEnabled(true);
                long checkResult = PushUtils.checkPlayServices(context);
                // A nonzero check result is reported but does not stop registration; the token
                // request below still runs.
                if (checkResult != 0L) {
                    PushErrorNotifier.notifyError(type, checkResult, "checkPlayServices failed, result:" + checkResult);
                }

                // The token arrives later on this listener, so register returns before any token
                // is delivered.
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                    public void onComplete(Task<String> task) {
                        // The cached token is read on every completion, though only the failure
                        // branch uses it.
                        List<TokenBean> tokens = PushCacheHelper.getInstance().getToken(context);
                        String cacheToken = PushConfigCenter.getToken(tokens, PushType.GOOGLE_FCM);
                        if (!task.isSuccessful()) {
                            String errorMsg = "Unknown error";
                            if (task.getException() != null) {
                                errorMsg = task.getException().getMessage();
                                RLog.e("FCMPush", errorMsg);
                            }

                            FwLog.info(FwLog.LogTag.L_PUSH_CONFIG_S, FwLog.param("cachedToken", cacheToken).add("pushType", PushType.GOOGLE_FCM.getName()).add("info", "get fcm token error ").add("message", errorMsg));
                            // Fall back to the cached token when fetching a fresh one fails
                            if (!TextUtils.isEmpty(cacheToken)) {
                                PushManager.getInstance().onReceiveToken(context, PushType.GOOGLE_FCM, cacheToken, (String) null, true);
                            } else {
                                Exception e = task.getException();
                                // With no cached token to fall back on, the task's exception
                                // message is reported, or a generic message when the task carries
                                // no exception.
                                PushErrorNotifier.notifyError(FCMPush.this.getPushType(), -1L, e == null ? "get fcm token error" : e.getMessage());
                            }
                        } else {
                            // On success the new token is forwarded as is, without comparing it to
                            // the cached one.
                            String token = task.getResult();
                            PushManager.getInstance().onReceiveToken(context, PushType.GOOGLE_FCM, token, (String) null, true);
                        }
                    }
                });
            } catch (Exception e) {
                // Exceptions thrown while setting auto-init, checking Play Services or starting
                // the token request end up here and are reported as an FCM configuration problem.
                RLog.e("FCMPush", "getInstance() is null", e);
                PushErrorNotifier.notifyError(PushType.GOOGLE_FCM, -1L, "getInstance() is null, please check fcm sdk config.");
            }
        }
    }
}
