/*
 * Connects the four view fields of SelectCheckAssayFpActivity to the views with their layout ids,
 * and clears them again on unbind.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.google.android.material.tabs.TabLayout;

public class SelectCheckAssayFpActivity_ViewBinding implements Unbinder {
    private SelectCheckAssayFpActivity target;

    public SelectCheckAssayFpActivity_ViewBinding(SelectCheckAssayFpActivity target) {
        // Searches under the window's decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public SelectCheckAssayFpActivity_ViewBinding(SelectCheckAssayFpActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view is of another type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.select_fp_viewPager, "field 'mViewPager'", ViewPager.class);
        target.mNetwork = Utils.findRequiredViewAsType(source, R.id.select_fp_no_network, "field 'mNetwork'", ImageView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.select_fp_empty, "field 'mEmptyView'", ImageView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.select_fp_tab_layout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        SelectCheckAssayFpActivity target = this.target;
        // A second unbind finds target null and throws; nulling the fields means the activity no
        // longer holds the views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewPager = null;
        target.mNetwork = null;
        target.mEmptyView = null;
        target.mTabLayout = null;

    }
}
