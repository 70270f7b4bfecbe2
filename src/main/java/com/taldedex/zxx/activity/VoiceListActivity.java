package com.taldedex.zxx.activity;

import com.taldedex.zxx.adapter.VoiceListAdapter;
import com.taldedex.zxx.entity.MsgItemBean;

import cn.lemon.view.adapter.RecyclerAdapter;

/**
 * Paged list of one category's voice pieces: TextListActivity with voice rows. A row opens the
 * player (VoiceListHolder, request code 10100); a change there reloads the list.
 */
public class VoiceListActivity extends TextListActivity {

    @Override
    protected RecyclerAdapter<MsgItemBean> createAdapter() {
        return new VoiceListAdapter(this);
    }

    @Override
    protected int refreshRequestCode() {
        // Has to match the request code VoiceListHolder opens the player with, or the list is not
        // reloaded on return.
        return 10100;
    }
}
