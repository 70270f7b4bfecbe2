/*
 * Binds QuestionRecordListActivity's two image fields to the views under a root and forwards their
 * debounced clicks to the activity's onClick. unbind nulls both fields and detaches the listeners
 * through the view references it kept, and it throws if called a second time.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class QuestionRecordListActivity_ViewBinding implements Unbinder {
    private QuestionRecordListActivity target;

    private View emptyView;

    private View noNetWorkView;

    /**
     * Uses the window's decor view as the search root, so setContentView must already have run.
     */
    public QuestionRecordListActivity_ViewBinding(QuestionRecordListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionRecordListActivity_ViewBinding(final QuestionRecordListActivity target, View source) {
        this.target = target;

        View view;
        // Throws, naming the field and method in its message, if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.empty, "field 'mEmptyView' and method 'onClick'");
        target.mEmptyView = Utils.castView(view, R.id.empty, "field 'mEmptyView'", ImageView.class);
        emptyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.noNetwork, "field 'mNoNetWorkView' and method 'onClick'");
        target.mNoNetWorkView = Utils.castView(view, R.id.noNetwork, "field 'mNoNetWorkView'", ImageView.class);
        noNetWorkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionRecordListActivity target = this.target;
        // A null target means unbind already ran once, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEmptyView = null;
        target.mNoNetWorkView = null;

        // Clearing the listeners drops the views' references back to the activity.
        emptyView.setOnClickListener(null);
        emptyView = null;
        noNetWorkView.setOnClickListener(null);
        noNetWorkView = null;
    }
}
