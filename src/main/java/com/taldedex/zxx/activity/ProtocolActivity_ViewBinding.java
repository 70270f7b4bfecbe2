/*
 * Finds the protocol screen's WebView and error LinearLayout under a root view and stores them in
 * the activity. A debounced tap on the error layout is routed to the activity's onclick(View).
 * unbind() clears the fields and the listener once, and a repeat call throws
 * IllegalStateException.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class ProtocolActivity_ViewBinding implements Unbinder {
  private ProtocolActivity target;

  private View webviewErrorView;

  public ProtocolActivity_ViewBinding(ProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProtocolActivity_ViewBinding(final ProtocolActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.common_webview, "field 'webview'", WebView.class);
    // A single lookup serves both the field and the click listener, so both refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.common_webview_error, "field 'webview_error' and method 'onclick'");
    target.webview_error = Utils.castView(view, R.id.common_webview_error, "field 'webview_error'", LinearLayout.class);
    webviewErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind() call fails the null check above.
    this.target = null;

    target.webview = null;
    target.webview_error = null;

    webviewErrorView.setOnClickListener(null);
    webviewErrorView = null;
  }
}
