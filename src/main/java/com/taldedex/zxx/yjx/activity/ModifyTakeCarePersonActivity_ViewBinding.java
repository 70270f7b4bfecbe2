/*
 * Connects ModifyTakeCarePersonActivity's annotated fields to the views in its layout and forwards
 * relation-grid item clicks to the activity's onItemClick. The constructor looks up each required
 * view by id and writes it straight into the activity's package-visible fields. unbind reverses
 * this and can run only once.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class ModifyTakeCarePersonActivity_ViewBinding implements Unbinder {
    private ModifyTakeCarePersonActivity target;

    /**
     * Keeps the grid so unbind can remove its listener after the activity's field has been nulled.
     */
    private View relationGridView;

    public ModifyTakeCarePersonActivity_ViewBinding(ModifyTakeCarePersonActivity target) {
        // Searches the whole window's decor view, so the activity must already have set its
        // content view. The activity binds right after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyTakeCarePersonActivity_ViewBinding(final ModifyTakeCarePersonActivity target, View source) {
        this.target = target;

        View view;
        target.mMemberNameEdt = Utils.findRequiredViewAsType(source, R.id.takecare_person_name_edt, "field 'mMemberNameEdt'", EditText.class);
        target.mNameDeleteImgLayout = Utils.findRequiredViewAsType(source, R.id.takecare_person_name_delete_img, "field 'mNameDeleteImgLayout'", RelativeLayout.class);
        target.mMemberPhoneEdt = Utils.findRequiredViewAsType(source, R.id.takecare_person_phone_edt, "field 'mMemberPhoneEdt'", EditText.class);
        // The description string names the field and method in the error raised when the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.take_care_relation_gridview, "field 'mSelectGridView' and method 'onItemClick'");
        target.mSelectGridView = Utils.castView(view, R.id.take_care_relation_gridview, "field 'mSelectGridView'", GridView.class);
        relationGridView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p0, p1, p2, p3);
            }
        });
        target.mPhoneDeleteImgLayout = Utils.findRequiredViewAsType(source, R.id.takecare_person_phone_delete_img, "field 'mPhoneDeleteImgLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ModifyTakeCarePersonActivity target = this.target;
        // A second unbind throws because target was already cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMemberNameEdt = null;
        target.mNameDeleteImgLayout = null;
        target.mMemberPhoneEdt = null;
        target.mSelectGridView = null;
        target.mPhoneDeleteImgLayout = null;

        ((AdapterView<?>) relationGridView).setOnItemClickListener(null);
        relationGridView = null;
    }
}
