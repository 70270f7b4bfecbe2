/*
 * Looks up the seven annotated views of ChineseHerbalMedicinePrescriptionHistoryDetailActivity by
 * resource id and writes them into its fields, with unbind nulling the same fields.
 * ButterKnife.bind in that activity's onCreate creates it after setContentView, so the decor view
 * already holds the layout.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.MyGridView;

public class ChineseHerbalMedicinePrescriptionHistoryDetailActivity_ViewBinding implements Unbinder {
  private ChineseHerbalMedicinePrescriptionHistoryDetailActivity target;

  public ChineseHerbalMedicinePrescriptionHistoryDetailActivity_ViewBinding(ChineseHerbalMedicinePrescriptionHistoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChineseHerbalMedicinePrescriptionHistoryDetailActivity_ViewBinding(ChineseHerbalMedicinePrescriptionHistoryDetailActivity target, View source) {
    this.target = target;

    // Each id must equal the @BindView id on the same field in the activity; an id absent from the
    // layout throws here, naming the field.
    target.mOneDayDoseNumTxt = Utils.findRequiredViewAsType(source, R.id.chinese_herbal_medicine_details_oneDay_dose_num, "field 'mOneDayDoseNumTxt'", TextView.class);
    target.mCategoryTxt = Utils.findRequiredViewAsType(source, R.id.chinese_herbal_medicine_details_category, "field 'mCategoryTxt'", TextView.class);
    target.mAmountDoseNumTxt = Utils.findRequiredViewAsType(source, R.id.chinese_herbal_medicine_details_amountDose_num, "field 'mAmountDoseNumTxt'", TextView.class);
    target.mUseMethodShowTxt = Utils.findRequiredViewAsType(source, R.id.chinese_herbal_medicine_details_useMethod_show_txt, "field 'mUseMethodShowTxt'", TextView.class);
    target.mDecoctingTxt = Utils.findRequiredViewAsType(source, R.id.chinese_herbal_medicine_details_decocting, "field 'mDecoctingTxt'", TextView.class);
    target.mMedicalInsuranceTxt = Utils.findRequiredViewAsType(source, R.id.chinese_herbal_medicine_details_medicalInsurance, "field 'mMedicalInsuranceTxt'", TextView.class);
    target.mFormulaGv = Utils.findRequiredViewAsType(source, R.id.item_chinese_herbal_medicine_formula_gv, "field 'mFormulaGv'", MyGridView.class);
  }

  @Override
  public void unbind() {
    ChineseHerbalMedicinePrescriptionHistoryDetailActivity target = this.target;
    // A second call throws; the target is cleared before the fields, so the binding cannot be used
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOneDayDoseNumTxt = null;
    target.mCategoryTxt = null;
    target.mAmountDoseNumTxt = null;
    target.mUseMethodShowTxt = null;
    target.mDecoctingTxt = null;
    target.mMedicalInsuranceTxt = null;
    target.mFormulaGv = null;
  }
}
