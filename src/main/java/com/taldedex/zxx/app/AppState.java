package com.taldedex.zxx.app;

/**
 * Target environment for the build.
 */
public enum AppState {
    TEST, //测试环境
    ONLINE_TEST, //预发布环境
    PUBLISH; //正式环境
}
