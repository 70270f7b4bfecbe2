/*
 * Binds CommunicateGroupInfoManageActivity's recycler view and switch to its fields and routes
 * clicks on the two layout rows to its onClick, in the ButterKnife binding form. The clicked views
 * are kept in fields so that unbind can detach their listeners. unbind also nulls the activity
 * fields and may be called only once.
 */
package com.taldedex.zxx.yjx.chat.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.SwitchButton;

public class CommunicateGroupInfoManageActivity_ViewBinding implements Unbinder {
    private CommunicateGroupInfoManageActivity target;
    /**
     * Kept so that unbind can remove the click listener set on this view.
     */
    private View fpCommunicateLayoutView;
    private View healthConclusionLayoutView;

    public CommunicateGroupInfoManageActivity_ViewBinding(CommunicateGroupInfoManageActivity target) {
        // Binds against the window decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public CommunicateGroupInfoManageActivity_ViewBinding(final CommunicateGroupInfoManageActivity target, View source) {
        this.target = target;

        target.mFishBoneRecycleView = Utils.findRequiredViewAsType(source, R.id.tct_group_member_recycle_view, "field 'mFishBoneRecycleView'", RecyclerView.class);
        target.toggleButton = Utils.findRequiredViewAsType(source, R.id.tct_group_switch_button, "field 'toggleButton'", SwitchButton.class);
        View view;
        // The description string names the bound method in the error thrown when the id is not in
        // the layout.
        view = Utils.findRequiredView(source, R.id.tct_fp_communicate_layout, "method 'onClick'");
        fpCommunicateLayoutView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the first has
        // finished dispatching, so a quick double tap starts only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The view is passed through so that onClick can switch on its id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tct_health_conclusion_layout, "method 'onClick'");
        healthConclusionLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CommunicateGroupInfoManageActivity target = this.target;
        // Calling unbind twice throws, because target is cleared below on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFishBoneRecycleView = null;
        target.toggleButton = null;

        // Removing the listeners drops the references they hold to the activity.
        fpCommunicateLayoutView.setOnClickListener(null);
        fpCommunicateLayoutView = null;
        healthConclusionLayoutView.setOnClickListener(null);
        healthConclusionLayoutView = null;
    }
}
