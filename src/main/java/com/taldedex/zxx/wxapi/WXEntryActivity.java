/*
 * Makes the Umeng WeChat callback screen available in this package by inheriting
 * WXCallbackActivity unchanged.
 */
package com.taldedex.zxx.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
