package cn.fly.verify;

import android.os.Handler;
import android.os.Looper;

import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.datatype.VerifyResult;

/**
 * Stand-in for the carrier one-tap sign-in SDK (cn.fly.verify), which no registry serves: a plain
 * sign-in stand-in with no carrier and no authorisation page behind it.
 *
 * By default the phone has no carrier support: isVerifySupport() is false and preVerify/verify
 * report {@link #CODE_NO_CARRIER_SUPPORT}, so the app falls back to its normal login screen.
 * A test's own call to {@link #setCarrierSupport(String, String)} switches support on for a phone
 * number; preVerify and verify then succeed, verify with a result whose tokens carry that number.
 *
 * Token rule (the API server stand-in checks it on /user/phoneQuickLogin, where the app sends the
 * three values as "opToken", "operator" and "token"):
 *   opToken  = "op:" + phone
 *   token    = "fv:" + phone
 *   operator = the operator given to setCarrierSupport, e.g. "CMCC"
 * The server accepts the pair when both carry the same phone number and signs in that phone.
 *
 * Callbacks come on the main thread, posted, as the SDK's answers arrive after the call returns.
 */
public final class FlyVerify {

    /** The code the app reads as "can't get this phone's number". */
    public static final int CODE_NO_CARRIER_SUPPORT = 6119002;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile String phone;
    private static volatile String operator;

    private FlyVerify() {
    }

    /** Test hook: a SIM of this operator with this number; a null phone switches support off. */
    public static void setCarrierSupport(String phoneNumber, String operatorName) {
        phone = phoneNumber;
        operator = operatorName;
    }

    public static boolean isVerifySupport() {
        return phone != null;
    }

    /** The app's privacy consent; the stand-in has nothing to collect, so nothing waits on it. */
    public static void submitPolicyGrantResult(boolean granted) {
    }

    /** No SDK log to switch. */
    public static void setDebugMode(boolean debug) {
    }

    /** Answers come at once here, so no timeout can pass. */
    public static void setTimeOut(int millis) {
    }

    /** The class that lays out the authorisation page; the stand-in shows no page. */
    public static void setAdapterClass(Class<?> adapterClass) {
    }

    /** No authorisation page is open, so there is none to close. */
    public static void finishOAuthPage() {
    }

    public static void preVerify(final PreVerifyCallback callback) {
        final String number = phone;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (number == null) {
                    callback.onFailure(noSupport());
                } else {
                    callback.onComplete(null);
                }
            }
        });
    }

    public static void verify(final VerifyCallback callback) {
        final String number = phone;
        final String op = operator;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (number == null) {
                    callback.onFailure(noSupport());
                } else {
                    callback.onComplete(new VerifyResult("op:" + number, op, "fv:" + number));
                }
            }
        });
    }

    private static VerifyException noSupport() {
        return new VerifyException(CODE_NO_CARRIER_SUPPORT, "no carrier support for one-tap sign-in");
    }
}
