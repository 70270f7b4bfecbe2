/*
 * Connects AboutAPPActivity's layout to its fields and click handler. The constructor looks up
 * three TextViews by id, assigns them to the activity, and installs debouncing listeners on five
 * views that all forward to the activity's onClick. The listening views are kept in fields so
 * unbind can remove each listener and null every reference. unbind works once; a second call
 * throws IllegalStateException.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class AboutAPPActivity_ViewBinding implements Unbinder {
    private AboutAPPActivity target;
    private View view7f090bc8;
    private View view7f090bc7;
    private View view7f090289;
    private View view7f090972;
    private View view7f0900fb;

    public AboutAPPActivity_ViewBinding(AboutAPPActivity target) {
        // Uses the window's decor view as the search root, so any id in the activity's window can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    public AboutAPPActivity_ViewBinding(final AboutAPPActivity target, View source) {
        this.target = target;

        View view;
        // setting_version is bound twice: as the versionNameTv field and as a click source, which
        // is how taps reach showDebugEntryDialog.
        view = Utils.findRequiredView(source, R.id.setting_version, "field 'versionNameTv' and method 'onClick'");
        target.versionNameTv = Utils.castView(view, R.id.setting_version, "field 'versionNameTv'", TextView.class);
        this.view7f090bc8 = view;
        // Clicks pass through ButterKnife's debouncing listener, which suppresses
        // near-simultaneous repeats before the activity's onClick sees them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Required lookups throw if the id is absent or the view has another type, so a layout
        // mismatch fails at bind time.
        target.findNewTv = Utils.findRequiredViewAsType(source, R.id.check_update_find_new_tv,

                "field 'findNewTv'", TextView.class);
        target.latestNewTv = Utils.findRequiredViewAsType(source, R.id.check_update_latest_new_tv,
                "field 'latestNewTv'", TextView.class);
        // The remaining views are bound for clicks only; they are kept in this class for unbind
        // and not exposed on the activity.
        view = Utils.findRequiredView(source, R.id.setting_filing_info_layout,
                "method 'onClick'");

        this.view7f090bc7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.check_update_ll, "method 'onClick'");
        this.view7f090289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_policy_ll, "method 'onClick'");
        this.view7f090972 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.agreement_ll, "method 'onClick'");
        this.view7f0900fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
    @Override
    public void unbind() {
        // target is read and then cleared, so a repeated unbind reaches the exception below.
        AboutAPPActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.versionNameTv = null;
        target.findNewTv = null;
        target.latestNewTv = null;

        // Removing the listeners lets go of the anonymous classes that capture the activity, so
        // the views stop referencing it.
        this.view7f090bc8.setOnClickListener(null);
        this.view7f090bc8 = null;
        this.view7f090bc7.setOnClickListener(null);
        this.view7f090bc7 = null;
        this.view7f090289.setOnClickListener(null);
        this.view7f090289 = null;
        this.view7f090972.setOnClickListener(null);
        this.view7f090972 = null;
        this.view7f0900fb.setOnClickListener(null);
        this.view7f0900fb = null;
    }
}
