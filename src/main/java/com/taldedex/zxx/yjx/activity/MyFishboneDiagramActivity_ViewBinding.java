/*
 * Binds MyFishboneDiagramActivity's no-network image from a view tree and clears that field again
 * on unbind.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class MyFishboneDiagramActivity_ViewBinding implements Unbinder {
  private MyFishboneDiagramActivity target;

  public MyFishboneDiagramActivity_ViewBinding(MyFishboneDiagramActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyFishboneDiagramActivity_ViewBinding(MyFishboneDiagramActivity target, View source) {
    this.target = target;

    // Fails if the view is missing or is not an ImageView, and names the field in the message.
    target.mNoNetWorkView = Utils.findRequiredViewAsType(source, R.id.contact_no_network, "field 'mNoNetWorkView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyFishboneDiagramActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoNetWorkView = null;
  }
}
