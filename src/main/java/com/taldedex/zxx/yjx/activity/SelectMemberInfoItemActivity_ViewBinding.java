/*
 * Binds the activity's recycler view, refresh layout and two image views by id, and routes clicks
 * on both image views to the activity's onClick through DebouncingOnClickListener. The two
 * clickable views are also kept in fields so that unbind can detach their listeners and clear
 * every reference.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class SelectMemberInfoItemActivity_ViewBinding implements Unbinder {
    private SelectMemberInfoItemActivity target;

    private View view7f0908df;
    private View view7f09040b;

    public SelectMemberInfoItemActivity_ViewBinding(SelectMemberInfoItemActivity target) {
        // Uses the window's decor view as the root in which the ids are searched.
        this(target, target.getWindow().getDecorView());
    }

    public SelectMemberInfoItemActivity_ViewBinding(final SelectMemberInfoItemActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the given description if the id is missing or has the
        // wrong type.
        target.myRecycleView = Utils.findRequiredViewAsType(source, R.id.item_recyclerView, "field 'myRecycleView'", RecyclerView.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.network, "field 'mNoNetWorkView' and method 'onClick'");
        target.mNoNetWorkView = Utils.castView(view, R.id.network, "field 'mNoNetWorkView'", ImageView.class);
        view7f0908df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView' and method 'onClick'");
        target.mEmptyView = Utils.castView(view, R.id.empty, "field 'mEmptyView'", ImageView.class);
        view7f09040b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectMemberInfoItemActivity target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myRecycleView = null;
        target.mSwipeLayout = null;
        target.mNoNetWorkView = null;
        target.mEmptyView = null;

        // Removing the listeners stops these views from keeping the activity reachable through
        // them.
        view7f0908df.setOnClickListener(null);
        view7f0908df = null;
        view7f09040b.setOnClickListener(null);
        view7f09040b = null;
    }
}
