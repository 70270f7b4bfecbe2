/*
 * Connects the QR button of HumanBodyAnalysisActivity to its onClick through a debouncing click
 * listener, and undoes that link in unbind. The button is located by id under the given source
 * view, defaulting to the window's decor view. Unbinding twice throws.
 */
package com.taldedex.zxx.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class HumanBodyAnalysisActivity_ViewBinding implements Unbinder {
    private HumanBodyAnalysisActivity target;

    private View viewQrButton;

    public HumanBodyAnalysisActivity_ViewBinding(HumanBodyAnalysisActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HumanBodyAnalysisActivity_ViewBinding(final HumanBodyAnalysisActivity target, View source) {
        this.target = target;

        viewQrButton = Utils.findRequiredView(source, R.id.human_body_analysis_qr_btn, "method 'onClick'");
        viewQrButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Detaching the listener drops the button's reference to the activity.
        viewQrButton.setOnClickListener(null);
        viewQrButton = null;
    }
}
