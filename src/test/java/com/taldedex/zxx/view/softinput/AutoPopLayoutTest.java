/*
 * Checks that an ID-card keypad attached to an AutoPopLayout edits the bound EditText through the
 * key codes passed to callBackData: plain keys append their text, "delete" drops the last
 * character and "xdelete" empties the field.
 */
package com.taldedex.zxx.view.softinput;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.ref.WeakReference;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AutoPopLayoutTest {

    /** The ID-card keypad types into the field, deletes one char, and clears on a long press. */
    @Test
    public void keypadKeysEditTheField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText edit = new EditText(activity);
        AutoPopLayout layout = new AutoPopLayout(activity);
        // The board is anonymous, with no-op view lookup and click handlers, so only its
        // callBackData path is exercised, not any drawn keys.
        BaseInputBoard board = new BaseInputBoard(activity) {
            @Override
            protected void findViewsForResource(android.content.Context context) {
            }

            @Override
            public void onClick(android.view.View v) {
            }

            @Override
            public boolean onLongClick(android.view.View v) {
                return false;
            }
        };
        // The field is handed to the layout before the board is attached; the asserts below rest
        // on this pair of calls routing the board's keys into edit.
        layout.hideSoftInputMethod(Collections.singletonList(edit), new WeakReference<>(activity));
        layout.initSoftInputBoard(board);

        board.callBackData("1");
        board.callBackData("2");
        board.callBackData("X");
        assertEquals("12X", edit.getText().toString());
        // Traced: "12X" loses only its last character, leaving "12".
        board.callBackData("delete");
        assertEquals("12", edit.getText().toString());
        board.callBackData("xdelete");
        assertEquals("", edit.getText().toString());
    }
}
