/*
 * Binds PrimaryNurseActivity's annotated fields to the views under a root and forwards clicks on
 * more_ll and send_msg_tv to the activity's onClick. The constructor looks up each required view,
 * casts it to the field's type and assigns it. unbind reverses this by nulling every field and
 * detaching the two listeners whose views it kept; it may be called only once, and a second call
 * throws.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class PrimaryNurseActivity_ViewBinding implements Unbinder {
    private PrimaryNurseActivity target;

    private View moreLlView;

    private View sendMsgView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    public PrimaryNurseActivity_ViewBinding(PrimaryNurseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrimaryNurseActivity_ViewBinding(final PrimaryNurseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id; the description string is used only
        // in that exception's message.
        view = Utils.findRequiredView(source, R.id.more_ll, "field 'more_ll' and method 'onClick'");
        target.more_ll = Utils.castView(view, R.id.more_ll, "field 'more_ll'", LinearLayout.class);
        // Kept so unbind can remove this listener later.
        moreLlView = view;
        // The debouncing listener ignores a click that follows another too quickly, then forwards
        // the view to the activity's onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.briefIntro = Utils.findRequiredViewAsType(source, R.id.brief_introduction_content_tv, "field 'briefIntro'", TextView.class);
        target.arrow_iv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'arrow_iv'", ImageView.class);
        target.sc = Utils.findRequiredViewAsType(source, R.id.health_sc, "field 'sc'", ScrollView.class);
        target.head = Utils.findRequiredViewAsType(source, R.id.head_iv, "field 'head'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title'", TextView.class);
        target.education = Utils.findRequiredViewAsType(source, R.id.education_tv, "field 'education'", TextView.class);
        target.memberNumOk = Utils.findRequiredViewAsType(source, R.id.member_num_tv, "field 'memberNumOk'", TextView.class);
        target.hospital_content_tv = Utils.findRequiredViewAsType(source, R.id.hospital_content_tv, "field 'hospital_content_tv'", TextView.class);
        target.skill = Utils.findRequiredViewAsType(source, R.id.skill_content_tv, "field 'skill'", TextView.class);
        target.department = Utils.findRequiredViewAsType(source, R.id.department_tv, "field 'department'", TextView.class);
        target.accountRoleNameTv = Utils.findRequiredViewAsType(source, R.id.account_role_name_tv, "field 'accountRoleNameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.send_msg_tv, "field 'msgLayout' and method 'onClick'");
        target.msgLayout = Utils.castView(view, R.id.send_msg_tv, "field 'msgLayout'", TextView.class);
        sendMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PrimaryNurseActivity target = this.target;
        // The target field doubles as a "still bound" flag: it is null after the first unbind, so
        // a repeated call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.more_ll = null;
        target.briefIntro = null;
        target.arrow_iv = null;
        target.sc = null;
        target.head = null;
        target.name = null;
        target.title = null;
        target.education = null;
        target.memberNumOk = null;
        target.hospital_content_tv = null;
        target.skill = null;
        target.department = null;
        target.accountRoleNameTv = null;
        target.msgLayout = null;

        // Clearing the listeners drops the views' references back to the activity held by the
        // anonymous listener classes.
        moreLlView.setOnClickListener(null);
        moreLlView = null;
        sendMsgView.setOnClickListener(null);
        sendMsgView = null;
    }
}
