/*
 * Shows chat messages found by a group-history search, one row per message. updateData replaces
 * the whole list. Each bind hands the message to SearchGroupViewHolder.update, which fills in the
 * sender name, highlighted searchable text, sent day and avatar. When the context is
 * SearchGroupHistoryRecordActivity, update first reads the current keyword from it into the
 * adapter-wide mFilterString. A tap passes the holder's current message to the
 * MessageClickListener given at construction.
 */
package com.taldedex.zxx.yjx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ServerUrls;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.interfaces.MessageClickListener;
import com.taldedex.zxx.utils.AvatarUtils;
import com.taldedex.zxx.utils.DensityUtils;
import com.taldedex.zxx.utils.ImageLoader;
import com.taldedex.zxx.utils.MessageHighlighter;
import com.taldedex.zxx.yjx.activity.SearchGroupHistoryRecordActivity;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 群聊天记录搜索适配器
 */

public class ChattingRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = "ChattingRecordsAdapter---";
    private Context mContext;
    /**
     * Null until updateData is first called; getItemCount treats that as an empty list.
     */
    private List<Message> dataList;
    private MessageClickListener onGroupItemClickListener;
    private onRecyclerViewListener onRecyclerViewListener;
    /**
     * Shared by every holder and refreshed on each bind, so all rows highlight the latest keyword.
     * It stays empty when the host context is another activity.
     */
    private String mFilterString = "";

    public ChattingRecordsAdapter(Context context, MessageClickListener mItemClickListener) {
        mContext = context;
        this.onGroupItemClickListener = mItemClickListener;
    }

    private Message getItem(int position) {
        return dataList.get(position);
    }

    public List<Message> getData() {
        return dataList;
    }

    @Override
    public int getItemCount() {
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever creates SearchGroupViewHolder, so this check passes for its
        // holders.
        if (holder instanceof SearchGroupViewHolder) {
            Message item = getItem(position);
            if (item != null) {
                ((SearchGroupViewHolder) holder).update(item);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchGroupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.serach_fragment_recycler_group_item, parent, false), onGroupItemClickListener);
    }

    public void setOnRecyclerViewListener(
            onRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public interface onRecyclerViewListener {
        void addRecord();
    }

    public class SearchGroupViewHolder extends RecyclerView.ViewHolder {
        /**
         * Replaced by update on each bind. The click listener reads it at tap time, so a recycled
         * holder reports the message it now shows.
         */
        private Message message;
        private MessageClickListener groupItemClickListener;
        ImageView portraitImageView;
        TextView nameTextView;
        TextView chatRecordsDetailTextView;
        TextView chatRecordsDateTextView;

        public SearchGroupViewHolder(View itemView, MessageClickListener groupItemClickListener) {
            super(itemView);
            this.groupItemClickListener = groupItemClickListener;
            portraitImageView = itemView.findViewById(R.id.item_iv_record_image);
            nameTextView = (TextView) itemView.findViewById(R.id.item_tv_chat_name);
            chatRecordsDetailTextView = (TextView) itemView.findViewById(R.id.item_tv_chatting_records_detail);
            chatRecordsDateTextView = (TextView) itemView.findViewById(R.id.item_tv_chatting_records_date);
            // Set once per holder rather than per bind, since it reads the message field instead
            // of capturing an item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SearchGroupViewHolder.this.groupItemClickListener != null) {
                        SearchGroupViewHolder.this.groupItemClickListener.onMessage(message);
                    }
                }
            });
        }

        /**
         * 获取头像地址
         *
         * @param user 用户信息
         * @return 头像地址
         */
        public String getPortraitUri(UserInfo user) {
            // A non-empty portrait URI is returned as text. An empty or null portrait falls back
            // to a default avatar built from the user, but only when the name is non-null. A null
            // user, or a nameless user without a portrait, yields null.
            String uri = null;
            if (null != user) {
                if (null != user.getPortraitUri()) {
                    if (TextUtils.isEmpty(user.getPortraitUri().toString())) {
                        if (null != user.getName()) {
                            uri = AvatarUtils.buildDefaultAvatarUri(user);
                        }
                    } else {
                        uri = user.getPortraitUri().toString();
                    }
                } else {
                    if (null != user.getName()) {
                        uri = AvatarUtils.buildDefaultAvatarUri(user);
                    }
                }
            }

            return uri;
        }

        public void update(Message message) {
            this.message = message;
            try {
                // A message without content is skipped, so the row keeps whatever an earlier bind
                // put in its views.
                MessageContent messageContent = message.getContent();
                if (messageContent != null) {
                    UserInfo user = messageContent.getUserInfo();
                    if (user != null) {
                        nameTextView.setText(user.getName());
                    } else {
                        nameTextView.setText("");
                    }
                    if (mContext instanceof SearchGroupHistoryRecordActivity) {
                        mFilterString = ((SearchGroupHistoryRecordActivity) mContext).getKeyword();
                    }
                    MessageHighlighter.getInstance();
                    // The row shows the message's searchable words, the text the search matched.
                    List<String> words = messageContent.getSearchableWord();
                    // Words are joined with single spaces before highlighting; null words become
                    // an empty string.
                    chatRecordsDetailTextView.setText(MessageHighlighter.highlight(mFilterString, words == null ? "" : TextUtils.join(" ", words)));
                    SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
                    // The sent time in milliseconds is formatted in the default time zone as
                    // year-month-day, then the dashes are replaced so the day shows with slashes.
                    String mMessageTimeString = simpleDate.format(new Date(message.getSentTime())).replace("-", "/");
                    chatRecordsDateTextView.setText(mMessageTimeString);
                    String imageUrl = getPortraitUri(user);
                    // The portrait address is passed through the image-style helper, then loaded
                    // into a rounded avatar with corners of 5dp converted to pixels.
                    imageUrl = ServerUrls.withMaxImageStyle(imageUrl);
                    ImageLoader.loadRoundedUserAvatar(ZxxApplication.getInstance(), imageUrl, portraitImageView, DensityUtils.dip2px(mContext, 5.0F));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void updateData(List<Message> messages) {
        // A null argument becomes an empty list, so the row count drops to zero instead of keeping
        // stale rows.
        if (messages == null) {
            messages = new ArrayList<>();
        }
        dataList = messages;
        notifyDataSetChanged();
    }
}
