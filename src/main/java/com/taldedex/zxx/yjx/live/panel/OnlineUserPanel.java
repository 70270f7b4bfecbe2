/*
 * Keeps the online members in a list that backs a ListView adapter. addUser and removeUser change
 * the list and notify the adapter, and getUserInfo finds a member by scanning the user ids one by
 * one. A caller that changes a member in place, such as its roleType, must call
 * notifyDataSetChanged for the row to redraw. getAllUsers returns the list itself, so any change
 * made through it skips the adapter notice.
 */
package com.taldedex.zxx.yjx.live.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.taldedex.zxx.yjx.live.bean.OnlineUserInfo;
import com.taldedex.zxx.yjx.live.bean.RoleType;

import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/** The live room's online members, one row each (name, and "连麦中" for one on the mic); a row click goes to the listener. */
public class OnlineUserPanel extends FrameLayout {
    public interface UserPanelItemClickListenr {
        void onItemClick(UserInfo userInfo);
    }

    private final List<OnlineUserInfo> users = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return users.size();
        }

        @Override
        public OnlineUserInfo getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are positions, so they shift when a member is removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when it is a TextView and creates one otherwise. The text is
            // set every time, so a reused row shows no stale name.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            OnlineUserInfo user = getItem(position);
            // Only HOST gets the on-mic suffix; a VIEWER row shows just the name.
            row.setText(user.getName() + (user.roleType == RoleType.HOST ? "  连麦中" : ""));
            return row;
        }
    };
    private UserPanelItemClickListenr listenr;

    public OnlineUserPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listenr != null) {
                // The position indexes users directly, which matches the row because the adapter
                // lists users in the same order.
                listenr.onItemClick(users.get(position));
            }
        });
        addView(listView);
    }

    public void setListenr(UserPanelItemClickListenr listenr) {
        this.listenr = listenr;
    }

    /** Adds a member once; a member already listed stays as it is. */
    public void addUser(OnlineUserInfo user) {
        // Duplicates are found by user id, not by object. A second OnlineUserInfo with the same id
        // is dropped, and the first one keeps its roleType.
        if (getUserInfo(user.getUserId()) == null) {
            users.add(user);
            adapter.notifyDataSetChanged();
        }
    }

    public void removeUser(String userId) {
        OnlineUserInfo user = getUserInfo(userId);
        if (user != null) {
            users.remove(user);
            adapter.notifyDataSetChanged();
        }
    }

    public OnlineUserInfo getUserInfo(String userId) {
        for (OnlineUserInfo user : users) {
            // equals is called on each stored id, so each stored user id must be non-null. A null
            // userId argument matches nothing, and the method returns null.
            if (user.getUserId().equals(userId)) {
                return user;
            }
        }
        return null;
    }

    public List<OnlineUserInfo> getAllUsers() {
        return users;
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }
}
