/*
 * Binds the activity's two required image views, the empty view and the no-network view, into its
 * fields and sends clicks on both to the activity's single onClick through ButterKnife's
 * debouncing listener. The one-argument constructor searches the window's decor view, so the
 * content view must already be set or the lookup throws. unbind undoes both the fields and the
 * listeners and may succeed only once.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class EquipmentTestReportRecordListActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; null after unbind, which marks the bindings
     * as cleared.
     */
    private EquipmentTestReportRecordListActivity target;

    /**
     * Kept only so unbind can detach the click listener from this view.
     */
    private View viewEmpty;
    private View viewNoNetwork;

    public EquipmentTestReportRecordListActivity_ViewBinding(EquipmentTestReportRecordListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EquipmentTestReportRecordListActivity_ViewBinding(final EquipmentTestReportRecordListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string goes into that error
        // message.
        view = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView' and method 'onClick'");
        target.mEmptyView = Utils.castView(view, R.id.empty, "field 'mEmptyView'", ImageView.class);
        viewEmpty = view;
        // The debouncing listener drops a rapid repeat click, so one tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.noNetwork, "field 'mNoNetWorkView' and method 'onClick'");
        target.mNoNetWorkView = Utils.castView(view, R.id.noNetwork, "field 'mNoNetWorkView'", ImageView.class);
        viewNoNetwork = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EquipmentTestReportRecordListActivity target = this.target;
        // A second unbind throws here instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmptyView = null;
        target.mNoNetWorkView = null;

        // Removing the listeners lets the views stop referencing the activity through the
        // anonymous listener.
        viewEmpty.setOnClickListener(null);
        viewEmpty = null;
        viewNoNetwork.setOnClickListener(null);
        viewNoNetwork = null;
    }
}
