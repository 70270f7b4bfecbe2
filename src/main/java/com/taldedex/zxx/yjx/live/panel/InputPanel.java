package com.taldedex.zxx.yjx.live.panel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** The live room's chat input: a line of text and a send button that hands the text on with the panel's type. */
public class InputPanel extends LinearLayout {
    public interface InputPanelListener {
        void onSendClick(String text, int type);
    }

    private final EditText textEditor;
    private InputPanelListener panelListener;
    /** 1: a text message */
    private int type;

    public InputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        textEditor = new EditText(context);
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        addView(textEditor, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(sendButton);
        sendButton.setOnClickListener(v -> {
            // Trimmed, so text of only whitespace counts as empty and is not sent.
            String text = textEditor.getText().toString().trim();
            // Without a listener the text stays in the box rather than being cleared and lost.
            if (TextUtils.isEmpty(text) || panelListener == null) {
                return;
            }
            // Cleared before the listener runs, so the listener gets the text only through its
            // argument.
            textEditor.setText("");
            panelListener.onSendClick(text, type);
        });
    }

    public void setPanelListener(InputPanelListener panelListener) {
        this.panelListener = panelListener;
    }

    /**
     * The type is 0 until set, and goes unchanged to onSendClick.
     */
    public void setType(int type) {
        this.type = type;
    }

    /** Back closes no inner board of this panel (it has none): false. */
    public boolean onBackAction() {
        return false;
    }
}
