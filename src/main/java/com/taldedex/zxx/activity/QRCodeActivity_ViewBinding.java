/*
 * Does nothing: every constructor leads to the empty Context one, since QRCodeActivity has no
 * bound views or listeners, so unbind() has nothing to clear.
 */
package com.taldedex.zxx.activity;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

public class QRCodeActivity_ViewBinding implements Unbinder {
  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    this(target, target);
  }

  @Deprecated
  public QRCodeActivity_ViewBinding(QRCodeActivity target, View source) {
    this(target, source.getContext());
  }

  public QRCodeActivity_ViewBinding(QRCodeActivity target, Context context) {
  }

  @Override
  public void unbind() {
  }
}
