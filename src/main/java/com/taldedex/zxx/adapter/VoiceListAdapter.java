/*
 * Adapts MsgItemBean items to VoiceListHolder rows, handing every new holder the stored context
 * and the current online Music list.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.lemon.view.adapter.BaseViewHolder;
import cn.lemon.view.adapter.RecyclerAdapter;

import com.taldedex.zxx.adapter.holder.VoiceListHolder;
import com.taldedex.zxx.entity.MsgItemBean;
import com.taldedex.zxx.utils.voiceutils.Music;

import java.util.ArrayList;

public class VoiceListAdapter extends RecyclerAdapter<MsgItemBean> {

    private Context mContext;
    private ArrayList<Music> mMusicOnlineList;

    public VoiceListAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder<MsgItemBean> onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new VoiceListHolder(parent, mContext, mMusicOnlineList);
    }

    /**
     * Only holders created after this call get the new list reference; holders made earlier keep
     * what they were given, which is null if no list had been set yet.
     */
    public void setOnlineMusicList(ArrayList<Music> musicList) {
        mMusicOnlineList = musicList;
    }
}
