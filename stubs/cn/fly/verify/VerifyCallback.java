package cn.fly.verify;

import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.datatype.VerifyResult;

/**
 * Stand-in for the one-tap sign-in SDK's verify callback (see FlyVerify). onUserCanceled and
 * onOtherLogin come from the authorisation page, which the stand-in doesn't show.
 */
public interface VerifyCallback {
    void onComplete(VerifyResult data);

    void onFailure(VerifyException e);

    void onUserCanceled();

    void onOtherLogin();
}
