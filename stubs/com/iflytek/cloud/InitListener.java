package com.iflytek.cloud;

/** Stand-in for the speech SDK's init listener: told ErrorCode.SUCCESS once the engine is made. */
public interface InitListener {
    void onInit(int code);
}
