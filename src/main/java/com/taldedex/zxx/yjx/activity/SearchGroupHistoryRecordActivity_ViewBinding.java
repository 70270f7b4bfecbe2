/*
 * Binds the search screen's views to the activity's fields by id, and sends clicks on four text
 * views to the activity's single onClick handler. The constructor does all the binding in one
 * pass. unbind undoes it and may run only once. After unbind the activity's view fields are null
 * and the four click views have no listeners.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;
import com.taldedex.zxx.view.IconCenterEditText;

public class SearchGroupHistoryRecordActivity_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can clear the fields. It is set to null by unbind, which marks the
     * binding as released.
     */
    private SearchGroupHistoryRecordActivity target;

    /**
     * The four click views are kept here because unbind must detach their listeners, and the
     * activity has no fields for them.
     */
    private View questionView;
    private View assayView;
    private View checkView;
    private View drugView;

    public SearchGroupHistoryRecordActivity_ViewBinding(SearchGroupHistoryRecordActivity target) {
        // Uses the window's decor view as the root, so the ids are looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public SearchGroupHistoryRecordActivity_ViewBinding(final SearchGroupHistoryRecordActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent under source or the view is not of the given
        // class. The quoted text names the field in that error.
        target.cancelLayout = Utils.findRequiredViewAsType(source, R.id.group_history_search_cancel_layout, "field 'cancelLayout'", RelativeLayout.class);
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.group_history_search, "field 'searchEdit'", IconCenterEditText.class);
        target.delete_icon = Utils.findRequiredViewAsType(source, R.id.group_search_delete_img, "field 'delete_icon'", RelativeLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.group_search_content_layout, "field 'contentLayout'", FrameLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmpty'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.group_search_rv, "field 'recyclerView'", RecyclerView.class);
        target.customTopLayout = Utils.findRequiredViewAsType(source, R.id.custom_top_layout, "field 'customTopLayout'", RelativeLayout.class);
        
        view = Utils.findRequiredView(source, R.id.group_history_question_tv, "method 'onClick'");
        questionView = view;
        // All four listeners forward to the same onClick, so the activity has to tell them apart
        // by the clicked view's id. The debouncing listener drops extra clicks that arrive while
        // an earlier one is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.group_history_assay_tv, "method 'onClick'");
        assayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.group_history_check_tv, "method 'onClick'");
        checkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.group_history_drug_tv, "method 'onClick'");
        drugView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchGroupHistoryRecordActivity target = this.target;
        // A second unbind call fails here instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancelLayout = null;
        target.searchEdit = null;
        target.delete_icon = null;
        target.contentLayout = null;
        target.tvEmpty = null;
        target.recyclerView = null;
        target.customTopLayout = null;

        // Each listener is removed before its reference is dropped. Otherwise the view would still
        // hold the listener, and through it the activity.
        questionView.setOnClickListener(null);
        questionView = null;
        assayView.setOnClickListener(null);
        assayView = null;
        checkView.setOnClickListener(null);
        checkView = null;
        drugView.setOnClickListener(null);
        drugView = null;
    }
}
