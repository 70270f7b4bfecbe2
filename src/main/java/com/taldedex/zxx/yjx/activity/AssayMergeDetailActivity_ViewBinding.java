/*
 * Connects AssayMergeDetailActivity's view fields to the views of its inflated layout, and
 * releases them. The constructor finds each id under a root view and casts it to the field's type,
 * so every listed id must exist in the layout with a matching class. unbind nulls the same fields
 * and works only once per binding.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.MyGridView;
import com.taldedex.zxx.view.MyListView;

public class AssayMergeDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as already cleared.
     */
    private AssayMergeDetailActivity target;

    /**
     * Uses the window's decor view as the lookup root, so setContentView must run before this
     * constructor, as onCreate does.
     */
    public AssayMergeDetailActivity_ViewBinding(AssayMergeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AssayMergeDetailActivity_ViewBinding(AssayMergeDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has a different class.
        // The quoted field description goes into the error message to name the field that failed.
        target.mAssayPhotoGridView = Utils.findRequiredViewAsType(source, R.id.merge_assay_look_image_gridview, "field 'mAssayPhotoGridView'", MyGridView.class);
        target.mlv=Utils.findRequiredViewAsType(source, R.id.assay_detail_excel_mlv, "field 'mlv'", MyListView.class);
        target.memberName = Utils.findRequiredViewAsType(source, R.id.assay_list_member_name_title_tv, "field 'memberName'", TextView.class);
        target.name=Utils.findRequiredViewAsType(source, R.id.assay_list_name_content_tv, "field 'name'", TextView.class);
        target.sourceHospital=Utils.findRequiredViewAsType(source,R.id.assay_list_source_hospital_content_tv,"field 'sourceHospital'",TextView.class);
        target.price=Utils.findRequiredViewAsType(source, R.id.assay_list_price_content_tv, "field 'price'", TextView.class);
        target.costType=Utils.findRequiredViewAsType(source, R.id.assay_list_cost_type_content_tv, "field 'costType'", TextView.class);
        target.specimen = Utils.findRequiredViewAsType(source, R.id.assay_list_specimen_content_tv, "field 'specimen'", TextView.class);
        // Fills the date TextView. Inside the activity's response handler it has to be reached
        // through the outer instance because a local variable shares its name.
        target.date=Utils.findRequiredViewAsType(source,R.id.assay_detail_assay_time_content_tv,"field 'date'",TextView.class);
        target.specimen_collection_time=Utils.findRequiredViewAsType(source,R.id.assay_list_specimen_collection_time_content_tv,"field 'specimen_collection_time'",TextView.class);
        target.reportTime=Utils.findRequiredViewAsType(source, R.id.assay_list_report_time_content_tv, "field 'reportTime'", TextView.class);
        target.assay_list_detail_title_tv=Utils.findRequiredViewAsType(source,R.id.assay_list_detail_title_tv,"field 'assay_list_detail_title_tv'",TextView.class);
        target.assay_list_member_name_ll=Utils.findRequiredViewAsType(source,R.id.assay_list_member_name_ll,"field 'assay_list_member_name_ll'",LinearLayout.class);
        target.assay_list_name_title_ll=Utils.findRequiredViewAsType(source,R.id.assay_list_name_title_ll,"field 'assay_list_name_title_ll'",LinearLayout.class);
        target.assay_list_source_hospital_title_ll=Utils.findRequiredViewAsType(source,R.id.assay_list_source_hospital_title_ll,"field 'assay_list_source_hospital_title_ll'",LinearLayout.class);
        target.assay_list_price_title_ll=Utils.findRequiredViewAsType(source,R.id.assay_list_price_title_ll,"field 'assay_list_price_title_ll'",LinearLayout.class);
        target.assay_list_cost_type_title_ll=Utils.findRequiredViewAsType(source,R.id.assay_list_cost_type_title_ll,"field 'assay_list_cost_type_title_ll'",LinearLayout.class);
        target.assay_list_specimen_title_ll=Utils.findRequiredViewAsType(source,R.id.assay_list_specimen_title_ll,"field 'assay_list_specimen_title_ll'",LinearLayout.class);
        target.assay_detail_assay_time_ll=Utils.findRequiredViewAsType(source,R.id.assay_detail_assay_time_ll,"field 'assay_detail_assay_time_ll'",LinearLayout.class);
        target.assay_list_specimen_collection_time_ll=Utils.findRequiredViewAsType(source,R.id.assay_list_specimen_collection_time_ll,"field 'assay_list_specimen_collection_time_ll'",LinearLayout.class);
        target.assay_detail_report_time_ll=Utils.findRequiredViewAsType(source,R.id.assay_detail_report_time_ll,"field 'assay_detail_report_time_ll'",LinearLayout.class);

    }

    /**
     * After this call every view field of the activity is null, so any later code in the activity
     * that touches these fields will see null.
     */
    @Override
    public void unbind() {
        AssayMergeDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so a second call hits the check above
        // and throws instead of running again.
        this.target = null;

        target.mAssayPhotoGridView = null;
        target.mlv=null;
        target.memberName=null;
        target.name=null;
        target.sourceHospital=null;
        target.price=null;
        target.costType=null;
        target.specimen=null;
        target.date=null;
        target.specimen_collection_time=null;
        target.reportTime=null;
        target.assay_list_detail_title_tv=null;
        target.assay_list_member_name_ll=null;
        target.assay_list_name_title_ll=null;
        target.assay_list_source_hospital_title_ll=null;
        target.assay_list_price_title_ll=null;
        target.assay_list_cost_type_title_ll=null;
        target.assay_list_specimen_title_ll=null;
        target.assay_detail_assay_time_ll=null;
        target.assay_list_specimen_collection_time_ll=null;
        target.assay_detail_report_time_ll=null;
    }
}
