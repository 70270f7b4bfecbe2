/*
 * Looks up the required no-network ImageView in the activity's window decor view and stores it in
 * mNoNetWorkView; unbind clears that field. findRequiredViewAsType throws if the id is missing or
 * the view is of another type. A second unbind throws IllegalStateException because target is
 * already null.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class SignServiceArrangeFpPlanListActivity_ViewBinding implements Unbinder {
    private SignServiceArrangeFpPlanListActivity target;

    public SignServiceArrangeFpPlanListActivity_ViewBinding(SignServiceArrangeFpPlanListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SignServiceArrangeFpPlanListActivity_ViewBinding(SignServiceArrangeFpPlanListActivity target, View source) {
        this.target = target;

        target.mNoNetWorkView = Utils.findRequiredViewAsType(source, R.id.network, "field 'mNoNetWorkView'", ImageView.class);
    }

    @Override
    public void unbind() {
        SignServiceArrangeFpPlanListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNoNetWorkView = null;
    }
}
