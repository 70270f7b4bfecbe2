/*
 * Binds an AddFishboneDiagramOldActivity to its views. The constructor looks up each required view
 * under a root view, stores the typed ones in the activity's fields, and sends clicks on six views
 * to the activity's single onClick through debouncing listeners. Each clickable view is also kept
 * in a field of this object so that unbind can detach its listener later. unbind clears the
 * activity's fields and these listeners, and may run only once.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.MyGridView;

public class AddFishboneDiagramOldActivity_ViewBinding implements Unbinder {
  private AddFishboneDiagramOldActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the five similar fields below serve the
   * same purpose.
   */
  private View view2131296377;

  private View view2131296791;

  private View view2131296814;

  private View view2131296825;

  private View view2131296872;

  private View view2131296947;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public AddFishboneDiagramOldActivity_ViewBinding(AddFishboneDiagramOldActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFishboneDiagramOldActivity_ViewBinding(final AddFishboneDiagramOldActivity target,
      View source) {
    this.target = target;

    View view;
    target.methodTV = Utils.findRequiredViewAsType(source, R.id.method_tv, "field 'methodTV'", TextView.class);
    target.effectTV = Utils.findRequiredViewAsType(source, R.id.effect_tv, "field 'effectTV'", TextView.class);
    target.diseaseTV = Utils.findRequiredViewAsType(source, R.id.disease_tv, "field 'diseaseTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.beginDate_tv, "field 'dateTV'", TextView.class);
    // btn_save is both stored in a field and wired to onClick, so the view is looked up once and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'saveTv' and method 'onClick'");
    target.saveTv = Utils.castView(view, R.id.btn_save, "field 'saveTv'", TextView.class);
    view2131296377 = view;
    // Each listener passes the clicked view through, so one onClick in the activity can serve all
    // six views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.remarkTV = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTV'", EditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.add_gridview, "field 'gridView'", MyGridView.class);
    // These views are only wired to onClick and get no field in the activity.
    view = Utils.findRequiredView(source, R.id.disease_ll, "method 'onClick'");
    view2131296814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.beginDate_ll, "method 'onClick'");
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.method_ll, "method 'onClick'");
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.effect_ll, "method 'onClick'");
    view2131296825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_fish_bone_voice_rel, "method 'onClick'");
    view2131296947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddFishboneDiagramOldActivity target = this.target;
    // Because target is cleared before anything else, a second unbind fails here instead of
    // writing to a detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.methodTV = null;
    target.effectTV = null;
    target.diseaseTV = null;
    target.dateTV = null;
    target.saveTv = null;
    target.remarkTV = null;
    target.gridView = null;

    // The anonymous listeners capture the activity, so removing them drops the views' references
    // back to it.
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131296825.setOnClickListener(null);
    view2131296825 = null;
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
  }
}
