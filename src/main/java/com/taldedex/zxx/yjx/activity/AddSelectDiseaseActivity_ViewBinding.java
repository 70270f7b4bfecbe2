/*
 * Fills the activity's view fields: the two-argument constructor looks up each required view by id
 * under the given root, casts it to the field's type and stores it in the activity. The
 * one-argument form uses the window's decor view as that root.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.IconCenterEditText;

public class AddSelectDiseaseActivity_ViewBinding implements Unbinder {
    private AddSelectDiseaseActivity target;

    public AddSelectDiseaseActivity_ViewBinding(AddSelectDiseaseActivity target) {
        // Needs the activity's content view already set, since the lookups search the decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AddSelectDiseaseActivity_ViewBinding(AddSelectDiseaseActivity target, View source) {
        this.target = target;

        // The quoted field name goes into the error raised when a view is missing or has the wrong
        // type.
        target.leftListview = Utils.findRequiredViewAsType(source, R.id.add_patient_disease_leftlistview, "field 'leftListview'", ListView.class);
        target.rightListview = Utils.findRequiredViewAsType(source, R.id.add_patient_disease_rightlistview, "field 'rightListview'", ListView.class);
        target.cancelLayout = Utils.findRequiredViewAsType(source, R.id.add_disease_right_layout, "field 'cancelLayout'", RelativeLayout.class);
        target.searchDiseaseLayout = Utils.findRequiredViewAsType(source, R.id.search_disease_content_layout, "field 'searchDiseaseLayout'", FrameLayout.class);
        target.selectDiseaseLayout = Utils.findRequiredViewAsType(source, R.id.select_add_disease_layout, "field 'selectDiseaseLayout'", LinearLayout.class);
        target.seareEdit = Utils.findRequiredViewAsType(source, R.id.add_disease_search, "field 'seareEdit'", IconCenterEditText.class);
        target.mNoNetWorkView = Utils.findRequiredViewAsType(source, R.id.network, "field 'mNoNetWorkView'", ImageView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyView'", ImageView.class);
    }

    @Override
    public void unbind() {
        AddSelectDiseaseActivity target = this.target;
        // The target is cleared first, so a second unbind throws instead of nulling the fields
        // again; every bound field is then set to null so the views are no longer referenced.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftListview = null;
        target.rightListview = null;
        target.cancelLayout = null;
        target.searchDiseaseLayout = null;
        target.selectDiseaseLayout = null;
        target.seareEdit = null;
        target.mNoNetWorkView = null;
        target.mEmptyView = null;
    }
}
