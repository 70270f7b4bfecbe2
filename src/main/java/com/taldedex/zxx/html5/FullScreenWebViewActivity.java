package com.taldedex.zxx.html5;

/**
 * The article page host for pages opened full screen: callers pass titleFlag "全屏", which gives
 * the page a transparent bar over its content ("广告" gives the plain bar).
 */
public class FullScreenWebViewActivity extends WebViewActivity {
}
