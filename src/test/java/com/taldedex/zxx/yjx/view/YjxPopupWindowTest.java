package com.taldedex.zxx.yjx.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.taldedex.zxx.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YjxPopupWindowTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void recentCountPickerHandsOnTheRowCountAndCloses() {
        DownArrowSelectPopWindow popup = new DownArrowSelectPopWindow(activity);
        List<Integer> picked = new ArrayList<>();
        popup.setOnItemSelectedListener(picked::add);
        View anchor = activity.findViewById(android.R.id.content);
        popup.showPopupWindow(anchor);
        assertTrue(popup.isShowing());

        popup.getContentView().findViewById(R.id.ll_count_30).performClick();

        assertEquals(List.of(30), picked);
        assertFalse(popup.isShowing());
    }

    @Test
    public void agreeingToAuthorizationReportsOnlyAfterTheSyncDelay() {
        AgreeOrUnAgreeAuthorizationPopupWindow popup = new AgreeOrUnAgreeAuthorizationPopupWindow(activity, false);
        List<String> calls = new ArrayList<>();
        popup.setOnAuthorizationListener(new AgreeOrUnAgreeAuthorizationPopupWindow.OnAuthorizationListener() {
            @Override
            public void onAgree() {
                calls.add("agree");
            }

            @Override
            public void onRefuse() {
                calls.add("refuse");
            }
        });
        popup.showAtActivityCenter();
        Button agree = popup.getContentView().findViewById(R.id.agree_author_Btn);

        agree.performClick();
        assertFalse(agree.isEnabled());
        assertTrue(calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertEquals(List.of("agree"), calls);
        assertTrue(agree.isEnabled());
        assertFalse(popup.isShowing());
        assertEquals(1.0f, activity.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void refusingWhileTheAgreeSyncsReportsOnlyTheRefusal() {
        AgreeOrUnAgreeAuthorizationPopupWindow popup = new AgreeOrUnAgreeAuthorizationPopupWindow(activity, false);
        List<String> calls = new ArrayList<>();
        popup.setOnAuthorizationListener(new AgreeOrUnAgreeAuthorizationPopupWindow.OnAuthorizationListener() {
            @Override
            public void onAgree() {
                calls.add("agree");
            }

            @Override
            public void onRefuse() {
                calls.add("refuse");
            }
        });
        popup.showAtActivityCenter();

        popup.getContentView().findViewById(R.id.agree_author_Btn).performClick();
        popup.getContentView().findViewById(R.id.refuse_author_Btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertEquals(List.of("refuse"), calls);
    }
}
