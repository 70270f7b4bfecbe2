package com.taldedex.zxx.activity;

import com.taldedex.zxx.adapter.HandBookVertavalListAdapter;
import com.taldedex.zxx.entity.MsgItemBean;

import cn.lemon.view.adapter.RecyclerAdapter;

/**
 * Paged list of one category's diet articles: TextListActivity with diet rows. A row opens its
 * page (HandBookVerticalListHolder, request code 10030); a change there reloads the list.
 */
public class HealthDietListActivity extends TextListActivity {

    @Override
    protected RecyclerAdapter<MsgItemBean> createAdapter() {
        return new HandBookVertavalListAdapter(this);
    }

    @Override
    protected int refreshRequestCode() {
        // Request code for the rows' pages (10030, as HandBookVerticalListHolder starts them); a
        // changed result reloads the list.
        return 10030;
    }
}
