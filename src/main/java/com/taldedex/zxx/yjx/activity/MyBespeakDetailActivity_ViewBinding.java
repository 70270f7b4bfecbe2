/*
 * Binds MyBespeakDetailActivity's five TextView fields to views found from the given root. It
 * routes sign-button clicks through a debouncing listener to the activity's onClick, and unbind
 * clears the fields and that listener exactly once.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class MyBespeakDetailActivity_ViewBinding implements Unbinder {
    private MyBespeakDetailActivity target;

    private View signBespeakView;

    public MyBespeakDetailActivity_ViewBinding(MyBespeakDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyBespeakDetailActivity_ViewBinding(final MyBespeakDetailActivity activity, View source) {
        this.target = activity;

        activity.visitTime = Utils.findRequiredViewAsType(source, R.id.visit_time, "field 'visitTime'", TextView.class);
        activity.bespeakType = Utils.findRequiredViewAsType(source, R.id.bespeak_type_tv, "field 'bespeakType'", TextView.class);
        activity.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", TextView.class);
        View view;
        // The sign button is both a field and a click target, so it is found once, cast separately
        // to TextView, and the raw view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.sign_bespeak_button, "field 'mConfirmButton' and method 'onClick'");
        activity.mConfirmButton = Utils.castView(view, R.id.sign_bespeak_button, "field 'mConfirmButton'", TextView.class);
        this.signBespeakView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        activity.mContactScheduleTv = Utils.findRequiredViewAsType(source, R.id.contact_bespeak_schedule_tv, "field 'mContactScheduleTv'", TextView.class);
    }

    @Override
    public void unbind() {
        MyBespeakDetailActivity target = this.target;
        // Throws on a second call, since target is cleared the first time; removing the listener
        // afterwards drops the view's reference to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.visitTime = null;
        target.bespeakType = null;
        target.remarks = null;
        target.mConfirmButton = null;
        target.mContactScheduleTv = null;

        this.signBespeakView.setOnClickListener(null);
        this.signBespeakView = null;
    }
}
