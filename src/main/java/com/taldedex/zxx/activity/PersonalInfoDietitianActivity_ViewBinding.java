/*
 * Finds the dietitian personal-info screen's twelve value TextViews and twelve tappable layouts
 * under a root view. It stores the text views in the activity's fields and sends a click on any
 * layout to the activity's single onClick(View). The layouts are kept in this object only so that
 * unbind() can detach their listeners. A binding is built once against a root, and unbind() may
 * run once; it clears the target reference, and a second call throws.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class PersonalInfoDietitianActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null by unbind(), and that null is how a
   * second unbind() call is detected.
   */
  private PersonalInfoDietitianActivity target;

  /**
   * This and the other layout fields are held only so that unbind() can remove the click
   * listeners; the activity gets no field for these views.
   */
  private View fiberLayout;

  private View purineLayout;

  private View cholesterolLayout;

  private View saltLayout;

  private View potassiumLayout;

  private View giLayout;

  private View proteinLayout;

  private View weightLayout;

  private View sexLayout;

  private View birthdayLayout;

  private View heightLayout;

  private View activeLevelLayout;

  /**
   * Uses the window's decor view as the root. The content view must already be set, or the
   * required lookups in the other constructor throw.
   */
  public PersonalInfoDietitianActivity_ViewBinding(PersonalInfoDietitianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root that is searched. Each required lookup throws IllegalStateException if the
   * id is missing or has the wrong type, and the quoted string names the field or method in that
   * message.
   */
  public PersonalInfoDietitianActivity_ViewBinding(final PersonalInfoDietitianActivity target,
      View source) {
    this.target = target;

    View view;
    target.sex = Utils.findRequiredViewAsType(source, R.id.dietitian_personal_info_sex, "field 'sex'", TextView.class);
    target.birthday = Utils.findRequiredViewAsType(source, R.id.dietitian_personal_info_birthday, "field 'birthday'", TextView.class);
    target.height = Utils.findRequiredViewAsType(source, R.id.dietitian_personal_info_height_tv, "field 'height'", TextView.class);
    target.weight = Utils.findRequiredViewAsType(source, R.id.dietitian_personal_info_weight_tv, "field 'weight'", TextView.class);
    target.active = Utils.findRequiredViewAsType(source, R.id.dietitian_personal_info_active_level_tv, "field 'active'", TextView.class);
    target.proteinDiet = Utils.findRequiredViewAsType(source, R.id.dietitian_personal_info_protein_tv, "field 'proteinDiet'", TextView.class);
    target.saltTv = Utils.findRequiredViewAsType(source, R.id.dietitian_personal_info_salt_tv, "field 'saltTv'", TextView.class);
    target.potassiumTv = Utils.findRequiredViewAsType(source, R.id.dietitian_personal_info_potassium_tv, "field 'potassiumTv'", TextView.class);
    target.giTV = Utils.findRequiredViewAsType(source, R.id.dietitian_personal_info_gi_tv, "field 'giTV'", TextView.class);
    target.cholesterolTV = Utils.findRequiredViewAsType(source, R.id.dietitian_personal_info_cholesterol_tv, "field 'cholesterolTV'", TextView.class);
    target.purineTv = Utils.findRequiredViewAsType(source, R.id.dietitian_personal_info_purine_tv, "field 'purineTv'", TextView.class);
    target.fiberTV = Utils.findRequiredViewAsType(source, R.id.dietitian_personal_info_fiber_tv, "field 'fiberTV'", TextView.class);
    // The local variable is reused for each layout. The field copy is what keeps the view
    // reachable after the constructor returns.
    view = Utils.findRequiredView(source, R.id.dietitian_personal_info_fiber_layout, "method 'onClick'");
    fiberLayout = view;
    // All twelve layouts call the same target.onClick, so the clicked view passed as p0 is the
    // only thing that tells them apart. DebouncingOnClickListener filters rapid repeat taps before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dietitian_personal_info_purine_layout, "method 'onClick'");
    purineLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dietitian_personal_info_cholesterol_layout, "method 'onClick'");
    cholesterolLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dietitian_personal_info_salt_layout, "method 'onClick'");
    saltLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dietitian_personal_info_potassium_layout, "method 'onClick'");
    potassiumLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dietitian_personal_info_gi_layout, "method 'onClick'");
    giLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dietitian_personal_info_protein_layout, "method 'onClick'");
    proteinLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The weight, height and active-level layouts use ids ending in _tv_layout, unlike the
    // nutrient, sex and birthday layouts.
    view = Utils.findRequiredView(source, R.id.dietitian_personal_info_weight_tv_layout, "method 'onClick'");
    weightLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dietitian_personal_info_sex_layout, "method 'onClick'");
    sexLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dietitian_personal_info_birthday_layout, "method 'onClick'");
    birthdayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dietitian_personal_info_height_tv_layout, "method 'onClick'");
    heightLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dietitian_personal_info_active_level_tv_layout, "method 'onClick'");
    activeLevelLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoDietitianActivity target = this.target;
    // target was set to null by the first call, so a repeated unbind() fails here instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the work below, so any later call hits the check above.
    this.target = null;

    target.sex = null;
    target.birthday = null;
    target.height = null;
    target.weight = null;
    target.active = null;
    target.proteinDiet = null;
    target.saltTv = null;
    target.potassiumTv = null;
    target.giTV = null;
    target.cholesterolTV = null;
    target.purineTv = null;
    target.fiberTV = null;

    // The anonymous listeners capture the activity as target. Removing them leaves the views with
    // no reference back to it.
    fiberLayout.setOnClickListener(null);
    fiberLayout = null;
    purineLayout.setOnClickListener(null);
    purineLayout = null;
    cholesterolLayout.setOnClickListener(null);
    cholesterolLayout = null;
    saltLayout.setOnClickListener(null);
    saltLayout = null;
    potassiumLayout.setOnClickListener(null);
    potassiumLayout = null;
    giLayout.setOnClickListener(null);
    giLayout = null;
    proteinLayout.setOnClickListener(null);
    proteinLayout = null;
    weightLayout.setOnClickListener(null);
    weightLayout = null;
    sexLayout.setOnClickListener(null);
    sexLayout = null;
    birthdayLayout.setOnClickListener(null);
    birthdayLayout = null;
    heightLayout.setOnClickListener(null);
    heightLayout = null;
    activeLevelLayout.setOnClickListener(null);
    activeLevelLayout = null;
  }
}
