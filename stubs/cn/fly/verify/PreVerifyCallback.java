package cn.fly.verify;

import cn.fly.verify.common.exception.VerifyException;

/** Stand-in for the one-tap sign-in SDK's pre-verify callback (see FlyVerify). */
public interface PreVerifyCallback {
    void onComplete(Void data);

    void onFailure(VerifyException e);
}
