/*
 * Connects AddUpdateContactPeopleActivity to its layout: it looks up the ten view fields by id and
 * points seven clickable rows at the activity's onClick. The constructor does all the lookups and
 * listener wiring, and keeps each clickable view in a field so that unbind can later detach the
 * listeners and clear every reference, including the activity's view fields.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class AddUpdateContactPeopleActivity_ViewBinding implements Unbinder {
  private AddUpdateContactPeopleActivity target;

  private View symptomsTimeLayoutView;

  private View nameTitleLayoutView;

  private View sexLayoutView;

  private View relationLayoutView;

  private View contactStartTimeLayoutView;

  private View contactLastTimeLayoutView;

  private View symptomsLayoutView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public AddUpdateContactPeopleActivity_ViewBinding(AddUpdateContactPeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddUpdateContactPeopleActivity_ViewBinding(final AddUpdateContactPeopleActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception whose message includes the quoted description
    // if the id is absent or the view has the wrong type, rather than leaving the field null.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.contact_people_name_tv, "field 'mNameTv'", TextView.class);
    target.mSexTv = Utils.findRequiredViewAsType(source, R.id.contact_people_sex_tv, "field 'mSexTv'", TextView.class);
    target.mAgeTv = Utils.findRequiredViewAsType(source, R.id.contact_people_age_tv, "field 'mAgeTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.contact_people_phone_tv, "field 'mPhoneTv'", TextView.class);
    target.mRelationTv = Utils.findRequiredViewAsType(source, R.id.contact_people_relation_tv, "field 'mRelationTv'", TextView.class);
    target.mContactStartTimeTv = Utils.findRequiredViewAsType(source, R.id.contact_people_contact_start_time_tv, "field 'mContactStartTimeTv'", TextView.class);
    target.mContactLastTimeTv = Utils.findRequiredViewAsType(source, R.id.contact_people_contact_last_time_tv, "field 'mContactLastTimeTv'", TextView.class);
    target.mContactSymptomsTv = Utils.findRequiredViewAsType(source, R.id.contact_people_symptoms_tv, "field 'mContactSymptomsTv'", TextView.class);
    target.mContactSymptomsTimeTv = Utils.findRequiredViewAsType(source, R.id.contact_people_symptoms_time_tv, "field 'mContactSymptomsTimeTv'", TextView.class);
    // The symptoms-time row is both a field and a click target, so it is looked up once, cast to
    // LinearLayout for the field, and also given a listener.
    view = Utils.findRequiredView(source, R.id.contact_people_symptoms_time_layout, "field 'mContactSymptomsTimeLayout' and method 'onClick'");
    target.mContactSymptomsTimeLayout = Utils.castView(view, R.id.contact_people_symptoms_time_layout, "field 'mContactSymptomsTimeLayout'", LinearLayout.class);
    symptomsTimeLayoutView = view;
    // Debouncing drops a second click that arrives before the first has been handled, so one rapid
    // double tap cannot open two pickers or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining rows only forward clicks; they are kept in fields solely so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.contact_people_name_title_layout, "method 'onClick'");
    nameTitleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_people_sex_layout, "method 'onClick'");
    sexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_people_relation_layout, "method 'onClick'");
    relationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_people_contact_start_time_layout, "method 'onClick'");
    contactStartTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_people_contact_last_time_layout, "method 'onClick'");
    contactLastTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_people_symptoms_layout, "method 'onClick'");
    symptomsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddUpdateContactPeopleActivity target = this.target;
    // A second call throws instead of running again, because the target was set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields releases the views after unbinding; any later use of
    // them in the activity will hit null.
    target.mNameTv = null;
    target.mSexTv = null;
    target.mAgeTv = null;
    target.mPhoneTv = null;
    target.mRelationTv = null;
    target.mContactStartTimeTv = null;
    target.mContactLastTimeTv = null;
    target.mContactSymptomsTv = null;
    target.mContactSymptomsTimeTv = null;
    target.mContactSymptomsTimeLayout = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // view references are cleared.
    symptomsTimeLayoutView.setOnClickListener(null);
    symptomsTimeLayoutView = null;
    nameTitleLayoutView.setOnClickListener(null);
    nameTitleLayoutView = null;
    sexLayoutView.setOnClickListener(null);
    sexLayoutView = null;
    relationLayoutView.setOnClickListener(null);
    relationLayoutView = null;
    contactStartTimeLayoutView.setOnClickListener(null);
    contactStartTimeLayoutView = null;
    contactLastTimeLayoutView.setOnClickListener(null);
    contactLastTimeLayoutView = null;
    symptomsLayoutView.setOnClickListener(null);
    symptomsLayoutView = null;
  }
}
