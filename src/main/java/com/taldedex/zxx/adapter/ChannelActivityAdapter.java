/*
 * Shows two sections in one RecyclerView, each led by a header row, over two lists passed in by
 * the caller, which this adapter edits in place. Each position maps to a section and a list index
 * through the size of the first list: the headers sit at 0 and at myCount + 1. A click moves a
 * channel between the lists and redraws everything. A long press on a user channel hands its
 * holder to the ItemTouchHelper, and onItemMove reorders the user list while the row is moved.
 */
package com.taldedex.zxx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.entity.OpenClassClassificationBean;
import com.taldedex.zxx.view.drag.listener.OnDragVHListener;
import com.taldedex.zxx.view.drag.listener.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The channel editor's grid: a "我的频道" header and the user's channels (view types 0 and 1), then a
 * "可添加频道" header and the channels that can be added (types 2 and 3). Tapping one of the user's
 * channels moves it to the addable ones and the reverse; pressing one of the user's channels drags
 * it to a new place. getMyChannelData gives the user's channels in their new order. The
 * category code (parentCode) is the screen's; the grid shows what it is given.
 */
public class ChannelActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements OnItemMoveListener {

    /**
     * Types 0 and 2 share the header layout; types 1 and 3 share the channel layout and its click
     * handling.
     */
    public static final int TYPE_MY_HEADER = 0;
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER_HEADER = 2;
    public static final int TYPE_OTHER = 3;

    public interface OnMyChannelItemClickListener {
        void onItemClick(View v, int position);
    }

    private final Context mContext;
    private final ItemTouchHelper mItemTouchHelper;
    /**
     * Both lists are the caller's own objects, not copies, so the caller sees every move and swap.
     */
    private final List<OpenClassClassificationBean> mMyChannelItems;
    private final List<OpenClassClassificationBean> mOtherChannelItems;
    /**
     * Optional; while it is null, clicks still move channels but nobody is told.
     */
    private OnMyChannelItemClickListener mChannelItemClickListener;

    public ChannelActivityAdapter(Context context, String parentCode, ItemTouchHelper helper,
                                  List<OpenClassClassificationBean> myChannels,
                                  List<OpenClassClassificationBean> otherChannels) {
        this.mContext = context;
        this.mItemTouchHelper = helper;
        this.mMyChannelItems = myChannels;
        this.mOtherChannelItems = otherChannels;
    }

    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        this.mChannelItemClickListener = listener;
    }

    /**
     * Returns the live list, already reordered by clicks and drags.
     */
    public List<OpenClassClassificationBean> getMyChannelData() {
        return mMyChannelItems;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 user channels and 4 addable ones, position 0 is the first header, 1 to 3 are user
        // channels, 4 is the second header and 5 to 8 are addable channels. With no user channels,
        // position 1 is the second header.
        if (position == 0) {
            return TYPE_MY_HEADER;
        }
        if (position <= mMyChannelItems.size()) {
            return TYPE_MY;
        }
        return position == mMyChannelItems.size() + 1 ? TYPE_OTHER_HEADER : TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        // Both header rows are always counted, so with both lists empty the grid still has 2 rows.
        return mMyChannelItems.size() + mOtherChannelItems.size() + 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_MY_HEADER || viewType == TYPE_OTHER_HEADER) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_channel_activity_header, parent, false)) {
            };
        }
        final ChannelHolder holder = new ChannelHolder(inflater.inflate(R.layout.item_channel_activity_item, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time because holders are reused; NO_POSITION means
                // the row is being removed or is not yet laid out.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (getItemViewType(position) == TYPE_MY) {
                    // Tapping position 2 removes user channel 1 and puts it first among the
                    // addable channels.
                    mOtherChannelItems.add(0, mMyChannelItems.remove(position - 1));
                } else {
                    // remove runs before add, so the index uses the user list's size before the
                    // move: with 3 user channels, tapping position 6 takes addable index 1 and
                    // appends it to the user list.
                    mMyChannelItems.add(mOtherChannelItems.remove(position - mMyChannelItems.size() - 2));
                }
                // A full refresh is needed because the second header and every row between the two
                // changed places shift by one.
                notifyDataSetChanged();
                if (mChannelItemClickListener != null) {
                    // The listener gets the position the row had before the move.
                    mChannelItemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                // For headers and addable rows this returns false, leaving the long press
                // unconsumed and starting no drag.
                if (position == RecyclerView.NO_POSITION || getItemViewType(position) != TYPE_MY) {
                    return false;
                }
                mItemTouchHelper.startDrag(holder);
                return true;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_MY_HEADER) {
            ((TextView) holder.itemView.findViewById(R.id.item_channel_activity_header_tv)).setText("我的频道");
        } else if (type == TYPE_OTHER_HEADER) {
            ((TextView) holder.itemView.findViewById(R.id.item_channel_activity_header_tv)).setText("可添加频道");
        } else {
            // Addable rows get a "+ " prefix; user rows show the bare title.
            OpenClassClassificationBean bean = type == TYPE_MY ? mMyChannelItems.get(position - 1)
                    : mOtherChannelItems.get(position - mMyChannelItems.size() - 2);
            ((ChannelHolder) holder).title.setText((type == TYPE_MY ? "" : "+ ") + bean.getTitle());
        }
    }

    /**
     * Moves one of the user's channels while it is dragged; headers and addable channels stay.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Headers and addable rows can be neither dragged nor dropped onto, so the list is
        // unchanged then.
        if (getItemViewType(fromPosition) != TYPE_MY || getItemViewType(toPosition) != TYPE_MY) {
            return;
        }
        // Swaps two entries instead of shifting the ones between: a move from 1 to 3 exchanges
        // channels 0 and 2 and leaves channel 1 in place.
        Collections.swap(mMyChannelItems, fromPosition - 1, toPosition - 1);
        notifyItemMoved(fromPosition, toPosition);
    }

    class ChannelHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        final TextView title;

        ChannelHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_channel_activity_title_tv);
        }

        /**
         * Gives the title a light grey background while the row is selected for dragging;
         * onItemFinish sets it back to transparent.
         */
        @Override
        public void onItemSelected() {
            title.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemFinish() {
            title.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
