/*
 * Generated view binding for the care team screen. It fills the activity's RecyclerView and
 * SwitchButton fields from the window decor view and sends clicks on two layouts to the activity's
 * onClick. unbind nulls those fields, removes both click listeners and drops the saved views, so
 * this object no longer refers to the activity or its views.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.SwitchButton;

public class TakeCareGroupInfoManageActivity_ViewBinding implements Unbinder {
    private TakeCareGroupInfoManageActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View view7f090ab1;
    private View view7f090aba;

    public TakeCareGroupInfoManageActivity_ViewBinding(TakeCareGroupInfoManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TakeCareGroupInfoManageActivity_ViewBinding(final TakeCareGroupInfoManageActivity target, View source) {
        this.target = target;

        target.mFishBoneRecycleView = Utils.findRequiredViewAsType(source, R.id.tct_group_member_recycle_view, "field 'mFishBoneRecycleView'", RecyclerView.class);
        target.toggleButton = Utils.findRequiredViewAsType(source, R.id.tct_group_switch_button, "field 'toggleButton'", SwitchButton.class);
        view7f090ab1 = Utils.findRequiredView(source, R.id.tct_fp_communicate_layout, "method 'onClick'");
        // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
        // main-thread message, so a quick double tap does not open the same page twice.
        view7f090ab1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view7f090aba = Utils.findRequiredView(source, R.id.tct_health_conclusion_layout, "method 'onClick'");
        view7f090aba.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TakeCareGroupInfoManageActivity target = this.target;
        // A second unbind throws here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFishBoneRecycleView = null;
        target.toggleButton = null;

        // Each listener is removed before its view reference is dropped.
        view7f090ab1.setOnClickListener(null);
        view7f090ab1 = null;
        view7f090aba.setOnClickListener(null);
        view7f090aba = null;
    }
}
