/*
 * Shows a caller-supplied list of user infos as single TextView cells. The list is held by
 * reference, not copied, so changes the caller makes appear once the caller notifies the adapter.
 */
package com.taldedex.zxx.rong.im.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * The live room's member strip: one cell per member, with the member's name when showName is
 * set (else the first letter of it).
 */
public class MemberAdapter extends BaseAdapter {
    private final Context context;
    private final List<UserInfo> members;
    private final boolean showName;

    public MemberAdapter(Context context, List<UserInfo> members, boolean showName) {
        this.context = context;
        this.members = members;
        this.showName = showName;
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public UserInfo getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        UserInfo member = getItem(position);
        // A null or empty name falls back to the user id.
        String name = member.getName() != null && !member.getName().isEmpty() ? member.getName() : member.getUserId();
        // With showName off, only the first character is shown, so "Alice" gives "A". The isEmpty
        // check keeps substring from throwing when the fallback id is empty.
        cell.setText(showName || name.isEmpty() ? name : name.substring(0, 1));
        // Padding is given in raw pixels, not dp.
        cell.setPadding(12, 12, 12, 12);
        return cell;
    }
}
