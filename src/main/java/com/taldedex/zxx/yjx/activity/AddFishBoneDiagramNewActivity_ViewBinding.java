/*
 * Connects nine fields of AddFishBoneDiagramNewActivity to views looked up by id under a root
 * view. These views are two lists, a switch, several text fields, a remark EditText and a grid.
 * Four views also forward clicks to the activity's single onClick through
 * DebouncingOnClickListener: the disease row, the save button, the begin-date row and the voice
 * row. Each clickable view is also kept in a private field so that unbind can detach its listener.
 * unbind nulls every bound field and listener, and it throws if the bindings were already cleared.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.MyGridView;
import com.taldedex.zxx.view.MyListView;
import com.taldedex.zxx.view.SwitchButton;

public class AddFishBoneDiagramNewActivity_ViewBinding implements Unbinder {
  private AddFishBoneDiagramNewActivity target;

  private View diseaseLayoutView;

  private View saveButtonView;

  private View beginDateLayoutView;

  private View voiceLayoutView;

  /**
   * Uses the window's decor view as the lookup root, so this must run after the activity has set
   * its content view.
   */
  public AddFishBoneDiagramNewActivity_ViewBinding(AddFishBoneDiagramNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddFishBoneDiagramNewActivity_ViewBinding(final AddFishBoneDiagramNewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or the view has a
    // different class. The quoted description names the field in that error.
    target.methodListView = Utils.findRequiredViewAsType(source, R.id.method_listview, "field 'methodListView'", MyListView.class);
    target.effectListView = Utils.findRequiredViewAsType(source, R.id.effect_listview, "field 'effectListView'", MyListView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.maindisease_switch_button, "field 'switchButton'", SwitchButton.class);
    target.diseaseTV = Utils.findRequiredViewAsType(source, R.id.disease_tv, "field 'diseaseTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.beginDate_tv, "field 'dateTV'", TextView.class);
    // The disease row is bound twice: once as the diseaseLayout field, cast to LinearLayout, and
    // once as a click target.
    view = Utils.findRequiredView(source, R.id.disease_ll, "field 'diseaseLayout' and method 'onClick'");
    target.diseaseLayout = Utils.castView(view, R.id.disease_ll, "field 'diseaseLayout'", LinearLayout.class);
    diseaseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id btn_save is stored in the field delTv and also forwards its clicks. The
    // target tells the clicks apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'delTv' and method 'onClick'");
    target.delTv = Utils.castView(view, R.id.btn_save, "field 'delTv'", TextView.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // remark_tv must be an EditText in the layout, or the typed lookup fails.
    target.remarkTV = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTV'", EditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.add_gridview, "field 'gridView'", MyGridView.class);
    // The begin-date row and the voice row below get no field on the target. They exist only as
    // click sources, so the only reference kept is the local field used during unbind.
    view = Utils.findRequiredView(source, R.id.beginDate_ll, "method 'onClick'");
    beginDateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_fish_bone_voice_rel, "method 'onClick'");
    voiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddFishBoneDiagramNewActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.methodListView = null;
    target.effectListView = null;
    target.switchButton = null;
    target.diseaseTV = null;
    target.dateTV = null;
    target.diseaseLayout = null;
    target.delTv = null;
    target.remarkTV = null;
    target.gridView = null;

    // Detaching the listeners releases the anonymous classes that capture the final target.
    // Nulling the fields then drops this binding's own references to the views.
    diseaseLayoutView.setOnClickListener(null);
    diseaseLayoutView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    beginDateLayoutView.setOnClickListener(null);
    beginDateLayoutView = null;
    voiceLayoutView.setOnClickListener(null);
    voiceLayoutView = null;
  }
}
