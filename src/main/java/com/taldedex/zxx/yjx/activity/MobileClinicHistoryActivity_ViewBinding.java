/*
 * Binds MobileClinicHistoryActivity's pager and two header TextViews, and sends clicks on both
 * headers to the activity's onClick. unbind clears the three fields and removes both listeners,
 * and it throws if called a second time.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class MobileClinicHistoryActivity_ViewBinding implements Unbinder{

    private MobileClinicHistoryActivity target;

    public MobileClinicHistoryActivity_ViewBinding(MobileClinicHistoryActivity target){
        this(target, target.getWindow().getDecorView());
    }
    public MobileClinicHistoryActivity_ViewBinding(final MobileClinicHistoryActivity target, View source){
        this.target = target;
        // Throws an IllegalStateException that names mViewPager if the layout lacks this id or
        // holds a different widget type there.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mobile_clinic_history_viewPager,"field 'mViewPager'", ViewPager.class);
        View view = Utils.findRequiredView(source, R.id.mobile_clinic_history_uncomplete,"field 'mMobileClinicHistoryUncomplete' and method 'onClick'");
        target.mMobileClinicHistoryUncomplete = Utils.castView(view,
                R.id.mobile_clinic_history_uncomplete,"field 'mMobileClinicHistoryUncomplete'", TextView.class);
        // Kept apart from the activity field so unbind can still remove the listener after that
        // field has been set to null.
        uncompleteLayout = view;
        // Debounced, so a fast double tap on a header calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
        View view1 = Utils.findRequiredView(source, R.id.mobile_clinic_history_complete,"field 'mMobileClinicHistoryComplete' and method 'onClick'");
        target.mMobileClinicHistoryComplete = Utils.castView(view1,
                R.id.mobile_clinic_history_complete,"field 'mMobileClinicHistoryComplete'",TextView.class);
        completeLayout = view1;
        view1.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v){
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(){
        MobileClinicHistoryActivity target = this.target;
        // A null target means the bindings were already cleared. A second unbind throws here
        // instead of dereferencing the header references that the first call set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewPager = null;
        target.mMobileClinicHistoryUncomplete = null;
        target.mMobileClinicHistoryComplete = null;

        uncompleteLayout.setOnClickListener(null);
        uncompleteLayout = null;
        completeLayout.setOnClickListener(null);
        completeLayout = null;
    }

    /**
     * Header views kept for listener removal. They are non-null from construction until unbind.
     */
    private View uncompleteLayout;
    private View completeLayout;
}
