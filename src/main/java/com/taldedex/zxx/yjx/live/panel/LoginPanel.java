package com.taldedex.zxx.yjx.live.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The live room's notice that joining in (chat, likes) needs a signed-in user. */
public class LoginPanel extends FrameLayout {
    public LoginPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView hint = new TextView(context);
        hint.setText("登录后可参与互动");
        // Holds only a centred hint. The panel takes no input and signs no one in.
        addView(hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
