/*
 * Keeps the live room's messages in arrival order and renders each one as a single TextView line
 * built by lineOf. addMessage only appends to the list, so the caller must notify the adapter
 * before the list view refreshes. The sender's name comes from the user info carried in the
 * message content, then from the user-info manager's cache, and finally from the raw sender id.
 */
package com.taldedex.zxx.rong.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's chat lines, oldest first: "sender: text". A text message shows its text; another
 * type shows its searchable words, or its type name when it has none.
 */
public class ChatListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Positions are indices into this list, and getItemId returns them directly as ids.
     */
    private final List<Message> messages = new ArrayList<>();

    public ChatListAdapter(Context context) {
        this.context = context;
    }

    public void addMessage(Message message) {
        messages.add(message);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Message getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A convertView that is not a TextView is discarded and a new TextView is created.
        TextView line = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        line.setText(lineOf(getItem(position)));
        return line;
    }

    static String lineOf(Message message) {
        MessageContent content = message.getContent();
        UserInfo sender = content.getUserInfo();
        if (sender == null) {
            // This runs only when the content carries no sender info, and it looks the sender up
            // by id.
            sender = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        }
        // Falls back to the raw sender id when neither source gives a name. For example, an
        // unknown sender "u42" who says "hi" shows as "u42: hi".
        String name = sender != null && sender.getName() != null ? sender.getName() : message.getSenderUserId();
        String text;
        if (content instanceof TextMessage) {
            text = ((TextMessage) content).getContent();
        } else if (content.getSearchableWord() != null && !content.getSearchableWord().isEmpty()) {
            // Non-text content that has searchable words shows them joined with single spaces.
            text = android.text.TextUtils.join(" ", content.getSearchableWord());
        } else {
            // Content with no words shows its class's simple name in brackets. A content class
            // named VoiceMessage would give "[VoiceMessage]".
            text = "[" + content.getClass().getSimpleName() + "]";
        }
        return name + ": " + text;
    }
}
