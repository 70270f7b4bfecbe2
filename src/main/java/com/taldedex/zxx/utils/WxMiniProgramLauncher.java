/*
 * Opens a WeChat mini program through the WeChat open SDK. It creates an IWXAPI from the given
 * context, shows a toast and stops if WeChat is not installed, and otherwise sends a
 * WXLaunchMiniProgram request.
 */
package com.taldedex.zxx.utils;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信小程序打开工具类
 */
public class WxMiniProgramLauncher {

    /**
     * 打开微信小程序
     * @param context 应用上下文
     */
    public static void launchMiniProgram(Context context) {
        // 1.初始化微信API
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        // 2.检查微信是否安装
        if (!api.isWXAppInstalled()) {
            // Toast.makeText needs a thread with a Looper, so this method should be called on the
            // main thread.
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        // 3.打开小程序请求
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 小程序原始ID
        req.path = ""; // 打开首页
        req.miniprogramType = 0; // 正式版

        // 4.发送请求
        api.sendReq(req);
    }
}
