/*
 * Routes a custom key board's key presses into EditTexts that no longer open the system keyboard
 * on focus. Callers register the inputs and the activity with hideSoftInputMethod, then pass the
 * board to initSoftInputBoard. Each key then goes through currentEdit to pick a target and through
 * apply to edit it.
 */
package com.taldedex.zxx.view.softinput;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 页面底部承载自定义键盘的容器：给定的输入框不弹系统键盘，键盘按键写入其中获得焦点的一个
 */
public class AutoPopLayout extends LinearLayout {

    private final List<EditText> editTexts = new ArrayList<>();
    private WeakReference<Activity> activityRef = new WeakReference<>(null);

    public AutoPopLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public AutoPopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * 这些输入框获得焦点时不弹系统键盘
     */
    public void hideSoftInputMethod(List<EditText> edits, WeakReference<Activity> activity) {
        editTexts.clear();
        editTexts.addAll(edits);
        activityRef = activity;
        for (EditText edit : edits) {
            edit.setShowSoftInputOnFocus(false);
        }
    }

    /**
     * 把键盘放到本容器底部（初始隐藏），按键写入当前输入框
     */
    public void initSoftInputBoard(BaseInputBoard board) {
        // A board that already has a parent is not added again, since addView would throw; the
        // listener below is still replaced.
        if (board.getParent() == null) {
            addView(board, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        board.setOnInputListener(data -> {
            EditText target = currentEdit();
            if (target != null) {
                apply(target, data);
            }
        });
    }

    private EditText currentEdit() {
        Activity activity = activityRef.get();
        View focus = activity == null ? null : activity.getCurrentFocus();
        // A focused view counts only if it is registered. Otherwise a single registered input is
        // used, and with several registered and none focused the key is dropped.
        if (focus instanceof EditText && editTexts.contains(focus)) {
            return (EditText) focus;
        }
        return editTexts.size() == 1 ? editTexts.get(0) : null;
    }

    static void apply(EditText edit, String data) {
        Editable text = edit.getText();
        int start = Math.max(0, Math.min(edit.getSelectionStart(), edit.getSelectionEnd()));
        int end = Math.max(edit.getSelectionStart(), edit.getSelectionEnd());
        // Both ends are negative only when there is no selection at all, and the input then goes
        // to the end of the text.
        if (start < 0 || end < 0) {
            start = end = text.length();
        }
        if ("xdelete".equals(data)) {
            text.clear();
        } else if ("delete".equals(data)) {
            // Example: "1234" with the cursor after "2" (2..2) becomes "134"; with 1..3 selected
            // it becomes "14".
            if (end > start) {
                text.delete(start, end);
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else if (!data.isEmpty()) {
            text.replace(start, end, data);
        }
    }
}
