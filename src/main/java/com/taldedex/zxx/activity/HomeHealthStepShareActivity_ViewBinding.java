/*
 * Binds the step-share screen's views into fields of HomeHealthStepShareActivity and sends taps on
 * the share button to the activity's onClick, following Butter Knife's Unbinder contract. The
 * constructor looks up each view by id under the source view and assigns it to the matching
 * activity field; each lookup is a required one, so a missing view makes construction fail. unbind
 * reverses this once, nulling every assigned field and detaching the button listener.
 */
package com.taldedex.zxx.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class HomeHealthStepShareActivity_ViewBinding implements Unbinder {
    private HomeHealthStepShareActivity target;

    /**
     * Kept only so unbind can detach the click listener it installs.
     */
    private View viewStepShareButton;

    public HomeHealthStepShareActivity_ViewBinding(HomeHealthStepShareActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public HomeHealthStepShareActivity_ViewBinding(final HomeHealthStepShareActivity target, View source) {
        this.target = target;

        // relate_share and share_background are bound as plain View, while the others are checked
        // against GridView, ImageView or TextView by findRequiredViewAsType.
        target.relate_share = Utils.findRequiredView(source, R.id.relate_share, "field 'relate_share'");
        target.grid_view = Utils.findRequiredViewAsType(source, R.id.step_share_grid_view, "field 'grid_view'", GridView.class);
        target.image_step = Utils.findRequiredViewAsType(source, R.id.image_step, "field 'image_step'", ImageView.class);
        target.shareTopImg = Utils.findRequiredViewAsType(source, R.id.share_top_view_img, "field 'shareTopImg'", ImageView.class);
        target.calorieTv = Utils.findRequiredViewAsType(source, R.id.step_share_today_ka_tv, "field 'calorieTv'", TextView.class);
        target.circleTv = Utils.findRequiredViewAsType(source, R.id.step_share_today_circle_tv, "field 'circleTv'", TextView.class);
        target.stepTv = Utils.findRequiredViewAsType(source, R.id.step_share_today_step_tv, "field 'stepTv'", TextView.class);


        // The "_include" ids are a second set of step, calorie and circle views, bound separately
        // from the three above.
        target.kaTvInclude = Utils.findRequiredViewAsType(source, R.id.step_share_today_ka_tv_include, "field 'kaTvInclude'", TextView.class);
        target.stepTvInclude = Utils.findRequiredViewAsType(source, R.id.step_share_today_step_tv_include, "field 'stepTvInclude'", TextView.class);
        target.circleTvInclude = Utils.findRequiredViewAsType(source, R.id.step_share_today_circle_tv_include, "field 'circleTvInclude'", TextView.class);
        target.image_step_include = Utils.findRequiredViewAsType(source, R.id.image_step_include, "field 'image_step_include'", ImageView.class);

        target.share_background = Utils.findRequiredView(source, R.id.share_background, "field 'share_background'");

        // The description says "method 'onClick'" because this view is looked up only to attach
        // the handler, not stored on the activity.
        viewStepShareButton = Utils.findRequiredView(source, R.id.step_share_button, "method 'onClick'");
        // Butter Knife's debouncing listener suppresses a repeat click that arrives in quick
        // succession, so onClick is not triggered twice by a double tap.
        viewStepShareButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled, so a second unbind call
        // finds null and throws instead of clearing twice.
        HomeHealthStepShareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.relate_share = null;
        target.grid_view = null;
        target.image_step = null;
        target.shareTopImg = null;

        target.calorieTv = null;
        target.circleTv = null;
        target.stepTv = null;

        target.kaTvInclude = null;
        target.stepTvInclude = null;
        target.circleTvInclude = null;
        target.image_step_include = null;

        target.share_background = null;

        // Removing the listener drops the anonymous class's reference to the activity held by the
        // button.
        viewStepShareButton.setOnClickListener(null);
        viewStepShareButton = null;
    }
}
