/*
 * Binds SelecItemActivity's list view and forwards its item clicks to the activity's onItemClick
 * with the same four arguments. unbind detaches that listener and clears the field, and may run
 * only once.
 */
package com.taldedex.zxx.yjx.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.zxx.R;

public class SelecItemActivity_ViewBinding implements Unbinder {
    private SelecItemActivity target;

    private View selectItemListView;

    public SelecItemActivity_ViewBinding(SelecItemActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelecItemActivity_ViewBinding(final SelecItemActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click method. The quoted text names both in the
        // error if the id is missing.
        view = Utils.findRequiredView(source, R.id.select_item_lv, "field 'listview' and method 'onItemClick'");
        // Throws if the view found is not a ListView.
        target.listview = Utils.castView(view, R.id.select_item_lv, "field 'listview'", ListView.class);
        // Kept so unbind can still remove the listener after target.listview has been set to null.
        selectItemListView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p0, p1, p2, p3);
            }
        });

    }

    @Override
    public void unbind() {
        SelecItemActivity target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listview = null;

        ((AdapterView<?>) selectItemListView).setOnItemClickListener(null);
        selectItemListView = null;
    }
}
