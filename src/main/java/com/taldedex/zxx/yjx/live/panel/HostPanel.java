/*
 * Builds a vertical card in code, with a 64dp square avatar above two text lines: the host's name
 * and the room name. setHostInfo fills all three.
 */
package com.taldedex.zxx.yjx.live.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedex.zxx.api.ServerUrls;
import com.taldedex.zxx.utils.ImageLoader;

/** The live room host's card: avatar, name and the room's theme. */
public class HostPanel extends LinearLayout {
    private final ImageView avatar;
    private final TextView nameText;
    private final TextView roomText;

    public HostPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        avatar = new ImageView(context);
        nameText = new TextView(context);
        roomText = new TextView(context);
        // This is 64 dp in pixels, for example 192 px at density 3.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        addView(avatar, new LayoutParams(size, size));
        addView(nameText);
        addView(roomText);
    }

    public void setHostInfo(String name, String roomName, String headPic) {
        nameText.setText(name);
        roomText.setText(roomName);
        // The head picture path goes through ServerUrls.withMaxImageStyle before ImageLoader loads
        // it into the avatar.
        ImageLoader.loadUserAvatar(getContext(), ServerUrls.withMaxImageStyle(headPic), avatar);
    }
}
