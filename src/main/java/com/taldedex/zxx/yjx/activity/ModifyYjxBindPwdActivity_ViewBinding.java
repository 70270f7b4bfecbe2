/*
 * Connects ModifyYjxBindPwdActivity to its layout. The constructor looks up each required view,
 * stores it in the matching activity field, and attaches listeners that forward clicks on the
 * submit button and the two toggle rows to the activity's single onClick. unbind reverses all of
 * this and may run only once.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class ModifyYjxBindPwdActivity_ViewBinding implements Unbinder {
    private ModifyYjxBindPwdActivity target;

    private View upPasswordButtonView;
    private View newPwdRelView;
    private View okPwdRelView;

    /**
     * Searches from the window's decor view, so the activity must already have set its content
     * view, as onCreate does before binding.
     */
    public ModifyYjxBindPwdActivity_ViewBinding(ModifyYjxBindPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ModifyYjxBindPwdActivity_ViewBinding(final ModifyYjxBindPwdActivity activity, View source) {
        this.target = activity;

        // Each lookup throws if the id is absent or the view has the wrong type, and the quoted
        // text names the field in that error, so layout mismatches fail at bind time.
        activity.old_password = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'old_password'", EditText.class);
        activity.new_password = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'new_password'", EditText.class);
        activity.mConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.up_password_confirm_pw, "field 'mConfirmNewPassword'", EditText.class);
        activity.mNewPwdIv = Utils.findRequiredViewAsType(source, R.id.new_pwd_iv, "field 'mNewPwdIv'", ImageView.class);
        activity.mOkPwdIv = Utils.findRequiredViewAsType(source, R.id.ok_pwd_iv, "field 'mOkPwdIv'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.up_passowrd_button, "method 'onClick'");
        // Kept so that unbind can remove the listener later.
        upPasswordButtonView = view;
        // The debouncing listener drops extra clicks that arrive before the first has been
        // processed, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.newPwd_rel, "method 'onClick'");
        newPwdRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.okPwd_rel, "method 'onClick'");
        okPwdRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyYjxBindPwdActivity target = this.target;
        // A second call throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbinding.
        target.old_password = null;
        target.new_password = null;
        target.mConfirmNewPassword = null;
        target.mNewPwdIv = null;
        target.mOkPwdIv = null;

        // Removing each listener drops the view's reference back to the activity.
        upPasswordButtonView.setOnClickListener(null);
        upPasswordButtonView = null;
        newPwdRelView.setOnClickListener(null);
        newPwdRelView = null;
        okPwdRelView.setOnClickListener(null);
        okPwdRelView = null;
    }
}
