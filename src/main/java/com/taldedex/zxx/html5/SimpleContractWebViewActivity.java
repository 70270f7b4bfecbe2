package com.taldedex.zxx.html5;

/**
 * Shows a signed contract's page ("htmlUrl", titled by "title") the way SimpleWebViewActivity
 * shows any page.
 */
public class SimpleContractWebViewActivity extends SimpleWebViewActivity {
}
