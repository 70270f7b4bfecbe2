/*
 * Connects the list and empty-view fields of SelectFrequencyItemAcitvity to their layout views and
 * sends list item taps to the activity's onItemClick, undoing both on unbind.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class SelectFrequencyItemAcitvity_ViewBinding implements Unbinder {

    private SelectFrequencyItemAcitvity target;

    /**
     * Keeps the list view after binding so unbind can remove its item listener.
     */
    private View view2131299254;

    public SelectFrequencyItemAcitvity_ViewBinding(SelectFrequencyItemAcitvity target) {
        // Uses the window's decor view as the search root, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public SelectFrequencyItemAcitvity_ViewBinding(final SelectFrequencyItemAcitvity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.select_team_list_listview, "field 'listView' and method 'onItemClick'");
        target.listView = Utils.castView(view, R.id.select_team_list_listview, "field 'listView'", ListView.class);
        view2131299254 = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Passes the adapter view, row view, position and id on unchanged to the
                // activity's handler.
                target.onItemClick(p0, p1, p2, p3);
            }
        });
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.select_team_list_empty, "field 'emptyView'", ImageView.class);
    }

    @Override
    public void unbind() {
        SelectFrequencyItemAcitvity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.listView = null;
        target.emptyView = null;

        ((AdapterView<?>) view2131299254).setOnItemClickListener(null);
        view2131299254 = null;
    }
}
