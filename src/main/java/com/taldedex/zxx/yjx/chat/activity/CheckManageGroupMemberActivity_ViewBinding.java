/*
 * Wires the four views of CheckManageGroupMemberActivity to its fields by id and clears them
 * again, in the ButterKnife binding form. The single-argument constructor binds against the
 * window's decor view, so setContentView must have run before it.
 */
package com.taldedex.zxx.yjx.chat.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedex.yjxdoctor.view.search.SearchLayout;
import com.taldedex.zxx.R;

public class CheckManageGroupMemberActivity_ViewBinding implements Unbinder {
    private CheckManageGroupMemberActivity target;

    public CheckManageGroupMemberActivity_ViewBinding(CheckManageGroupMemberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CheckManageGroupMemberActivity_ViewBinding(CheckManageGroupMemberActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // type. The quoted string names the field in that error.
        target.mMemberRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_check_group_members_rv, "field 'mMemberRecycleView'", RecyclerView.class);
        target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.rv_check_group_members_search_layout, "field 'mSearchEditText'", SearchLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.search_empty_result_layout, "field 'mEmptyView'", LinearLayout.class);
        target.mSearchTv = Utils.findRequiredViewAsType(source, R.id.search_txt_empty_result_tv, "field 'mSearchTv'", TextView.class);
    }

    @Override
    public void unbind() {
        CheckManageGroupMemberActivity target = this.target;
        // A second unbind throws instead of doing nothing, because the first call sets target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity holding its views after unbinding.
        target.mMemberRecycleView = null;
        target.mSearchEditText = null;
        target.mEmptyView = null;
        target.mSearchTv = null;
    }
}
