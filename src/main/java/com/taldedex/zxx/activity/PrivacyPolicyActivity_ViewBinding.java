/*
 * Binds the privacy-policy screen's WebView and its error layout, and sends taps on the error
 * layout to the activity's onclick(View). unbind() clears both fields and the listener, and it
 * throws if called a second time.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
  private PrivacyPolicyActivity target;

  private View webviewErrorView;

  public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyPolicyActivity_ViewBinding(final PrivacyPolicyActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.common_webview, "field 'webview'", WebView.class);
    // The error view is looked up once and used twice: cast to LinearLayout for the field, and as
    // the click source. castView throws if the view is some other type.
    view = Utils.findRequiredView(source, R.id.common_webview_error, "field 'webview_error' and method 'onclick'");
    target.webview_error = Utils.castView(view, R.id.common_webview_error, "field 'webview_error'", LinearLayout.class);
    webviewErrorView = view;
    // The listener captures the activity as target. unbind() removes it so the view no longer
    // refers to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyPolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.webview_error = null;

    webviewErrorView.setOnClickListener(null);
    webviewErrorView = null;
  }
}
