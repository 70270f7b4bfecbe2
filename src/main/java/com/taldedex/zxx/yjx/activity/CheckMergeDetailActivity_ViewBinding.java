/*
 * Looks up views by resource id inside a source view tree and stores them into the fields of a
 * CheckMergeDetailActivity, then nulls those same fields again in unbind. The one-argument
 * constructor only picks the search root and hands off to the two-argument one, which does all
 * lookups. Every lookup goes through ButterKnife's Utils.findRequiredViewAsType, which throws when
 * a view is missing or of the wrong class. The binding is single-use: after unbind the held target
 * is gone and a second unbind throws.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.MyGridView;

public class CheckMergeDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and cleared by unbind, so a null value means the
   * bindings were already released.
   */
  private CheckMergeDetailActivity target;

  /**
   * Searches the window's decor view, so it can only find these views after the activity has set
   * its layout with setContentView; called earlier, the first required lookup throws.
   */
  public CheckMergeDetailActivity_ViewBinding(CheckMergeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root so the same lookups work on any view tree holding these ids. The quoted
   * string names the target field and goes into the exception message, so a missing id stops the
   * constructor at that line and later fields stay unassigned.
   */
  public CheckMergeDetailActivity_ViewBinding(CheckMergeDetailActivity target, View source) {
    this.target = target;

    // Title labels come first: each row has a title TextView and a matching content TextView bound
    // below, e.g. check_list_hospital_title_tv pairs with check_list_hospital_content_tv.
    target.memberNameTitle = Utils.findRequiredViewAsType(source, R.id.check_list_num_name_title_tv, "field 'memberNameTitle'", TextView.class);
    target.memberNameTv = Utils.findRequiredViewAsType(source, R.id.check_list_num_name_content_tv, "field 'memberNameTv'", TextView.class);
    target.numTitle = Utils.findRequiredViewAsType(source, R.id.check_list_num_title_tv, "field 'numTitle'", TextView.class);
    target.hospitalTitle = Utils.findRequiredViewAsType(source, R.id.check_list_hospital_title_tv, "field 'hospitalTitle'", TextView.class);
    target.priceTitle = Utils.findRequiredViewAsType(source, R.id.check_list_price_title_tv, "field 'priceTitle'", TextView.class);
    target.costTitle = Utils.findRequiredViewAsType(source, R.id.check_list_cost_title_tv, "field 'costTitle'", TextView.class);
    target.methodTitle = Utils.findRequiredViewAsType(source, R.id.check_list_method_title_tv, "field 'methodTitle'", TextView.class);
    target.projectTitle = Utils.findRequiredViewAsType(source, R.id.check_list_project_title_tv, "field 'projectTitle'", TextView.class);
    target.doctorTitle = Utils.findRequiredViewAsType(source, R.id.check_list_doctor_title_tv, "field 'doctorTitle'", TextView.class);
    target.dateTitle = Utils.findRequiredViewAsType(source, R.id.check_list_date_title_tv, "field 'dateTitle'", TextView.class);
    target.reDoctorTitle = Utils.findRequiredViewAsType(source, R.id.check_list_redoctor_title_tv, "field 'reDoctorTitle'", TextView.class);
    target.reDateTitle = Utils.findRequiredViewAsType(source, R.id.check_list_redate_title_tv, "field 'reDateTitle'", TextView.class);
    // Field names and ids follow no single pattern in this class, so a renamed field needs its
    // binding line and its unbind line changed together.
    target.mAffectShowTv = Utils.findRequiredViewAsType(source, R.id.check_list_effect_show_title_tv, "field 'mAffectShowTv'", TextView.class);
    target.mDiagnosisShowTv = Utils.findRequiredViewAsType(source, R.id.check_list_diagnosis_result_title_tv, "field 'mDiagnosisShowTv'", TextView.class);
    // Content values for the rows titled above, in the same row order.
    target.num = Utils.findRequiredViewAsType(source, R.id.check_list_num_content_tv, "field 'num'", TextView.class);
    target.hospital = Utils.findRequiredViewAsType(source, R.id.check_list_hospital_content_tv, "field 'hospital'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.check_list_price_content_tv, "field 'price'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.check_list_cost_content_tv, "field 'cost'", TextView.class);
    target.method = Utils.findRequiredViewAsType(source, R.id.check_list_method_content_tv, "field 'method'", TextView.class);
    target.project = Utils.findRequiredViewAsType(source, R.id.check_list_project_content_tv, "field 'project'", TextView.class);
    target.doctor = Utils.findRequiredViewAsType(source, R.id.check_list_doctor_content_tv, "field 'doctor'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.check_list_date_content_tv, "field 'date'", TextView.class);
    target.reDoctor = Utils.findRequiredViewAsType(source, R.id.check_list_redoctor_content_tv, "field 'reDoctor'", TextView.class);
    target.reDate = Utils.findRequiredViewAsType(source, R.id.check_list_redate_content_tv, "field 'reDate'", TextView.class);
    target.check_list_effect_show_content_tv = Utils.findRequiredViewAsType(source, R.id.check_list_effect_show_content_tv, "field 'check_list_effect_show_content_tv'", TextView.class);
    target.check_list_diagnosis_result_content_tv = Utils.findRequiredViewAsType(source, R.id.check_list_diagnosis_result_content_tv, "field 'check_list_diagnosis_result_content_tv'", TextView.class);
    // The photo grid is bound as MyGridView, so the layout view under this id must be of that
    // class or binding fails.
    target.mCheckPhotoGridView = Utils.findRequiredViewAsType(source, R.id.check_merge_look_image_gridview, "field 'mCheckPhotoGridView'", MyGridView.class);
    // Row containers for the title and content pairs, one for every row except the effect-show and
    // diagnosis-result rows, which have no container bound here.
    target.check_list_num_name_title_ll = Utils.findRequiredViewAsType(source, R.id.check_list_num_name_title_ll, "field 'check_list_num_name_title_ll'", LinearLayout.class);
    target.check_list_num_title_ll = Utils.findRequiredViewAsType(source, R.id.check_list_num_title_ll, "field 'check_list_num_title_ll'", LinearLayout.class);
    target.check_list_hospital_title_ll = Utils.findRequiredViewAsType(source, R.id.check_list_hospital_title_ll, "field 'check_list_hospital_title_ll'", LinearLayout.class);
    target.check_list_price_title_ll = Utils.findRequiredViewAsType(source, R.id.check_list_price_title_ll, "field 'check_list_price_title_ll'", LinearLayout.class);
    target.check_list_cost_title_ll = Utils.findRequiredViewAsType(source, R.id.check_list_cost_title_ll, "field 'check_list_cost_title_ll'", LinearLayout.class);
    target.check_list_method_title_ll = Utils.findRequiredViewAsType(source, R.id.check_list_method_title_ll, "field 'check_list_method_title_ll'", LinearLayout.class);
    target.check_list_project_title_ll = Utils.findRequiredViewAsType(source, R.id.check_list_project_title_ll, "field 'check_list_project_title_ll'", LinearLayout.class);
    target.check_list_doctor_title_ll = Utils.findRequiredViewAsType(source, R.id.check_list_doctor_title_ll, "field 'check_list_doctor_title_ll'", LinearLayout.class);
    target.check_list_date_title_ll = Utils.findRequiredViewAsType(source, R.id.check_list_date_title_ll, "field 'check_list_date_title_ll'", LinearLayout.class);
    target.check_list_redoctor_title_ll = Utils.findRequiredViewAsType(source, R.id.check_list_redoctor_title_ll, "field 'check_list_redoctor_title_ll'", LinearLayout.class);
    target.check_list_redate_title_ll = Utils.findRequiredViewAsType(source, R.id.check_list_redate_title_ll, "field 'check_list_redate_title_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the field can be cleared before the views are released.
    CheckMergeDetailActivity target = this.target;
    // A second call finds the field already null and throws, so each binding must be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the activity no longer holds
    // the views; any field added to the constructor needs a matching line here.
    target.memberNameTitle = null;
    target.memberNameTv = null;
    target.numTitle = null;
    target.hospitalTitle = null;
    target.priceTitle = null;
    target.costTitle = null;
    target.methodTitle = null;
    target.projectTitle = null;
    target.doctorTitle = null;
    target.dateTitle = null;
    target.reDoctorTitle = null;
    target.reDateTitle = null;
    target.mAffectShowTv = null;
    target.mDiagnosisShowTv = null;
    target.num = null;
    target.hospital = null;
    target.price = null;
    target.cost = null;
    target.method = null;
    target.project = null;
    target.doctor = null;
    target.date = null;
    target.reDoctor = null;
    target.reDate = null;
    target.check_list_effect_show_content_tv = null;
    target.check_list_diagnosis_result_content_tv = null;
    target.mCheckPhotoGridView = null;
    target.check_list_num_name_title_ll = null;
    target.check_list_num_title_ll = null;
    target.check_list_hospital_title_ll = null;
    target.check_list_price_title_ll = null;
    target.check_list_cost_title_ll = null;
    target.check_list_method_title_ll = null;
    target.check_list_project_title_ll = null;
    target.check_list_doctor_title_ll = null;
    target.check_list_date_title_ll = null;
    target.check_list_redoctor_title_ll = null;
    target.check_list_redate_title_ll = null;
  }
}
