/*
 * Assigns AccountBindActivity's two SwitchView fields from the layout by id, throwing at bind time
 * if either is missing or has another type. unbind clears the fields again. No listeners are set
 * here, and because the first unbind nulls target, a second call throws IllegalStateException.
 */
package com.taldedex.zxx.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.SwitchView;

public class AccountBindActivity_ViewBinding implements Unbinder {
    private AccountBindActivity target;

    public AccountBindActivity_ViewBinding(AccountBindActivity target) {
        // Searches from the window's decor view, so both switches must exist somewhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public AccountBindActivity_ViewBinding(AccountBindActivity target, View source) {
        this.target = target;

        target.mQQSwitch = Utils.findRequiredViewAsType(source, R.id.account_bind_qq_switch, "field 'mQQSwitch'",
                SwitchView.class);
        target.mWeiXinSwitch = Utils.findRequiredViewAsType(source, R.id.account_bind_weixin_switch,
                "field 'mWeiXinSwitch'", SwitchView.class);
    }
    @Override
    public void unbind() {
        AccountBindActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind hit the exception above.
        this.target = null;

        target.mQQSwitch = null;
        target.mWeiXinSwitch = null;
    }
}
