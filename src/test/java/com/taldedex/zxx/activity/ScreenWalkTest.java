/*
 * Drives the app from first launch by simulated touches under Robolectric and checks every
 * clickable view on each screen it reaches. The test moves through the activities, building each
 * from the intent the previous screen started. visitTabs and the tree walk call
 * assertControlsUsable, which records failures in faults so the walk can go on. tap instead calls
 * assertUsable directly and fails at once. All checks share window coordinates from bounds and
 * centre, and touchTarget searches children from last to first, as touch dispatch does.
 */
package com.taldedex.zxx.activity;

import static com.taldedex.zxx.activity.AccountJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TabWidget;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedex.zxx.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import apistub.ApiStub;

/**
 * The way in from the start on a phone of 360 x 740 dp, by touch: the consent dialog, the tabs,
 * sign-in by SMS code from the health tab, and the five tabs again signed in. On each screen every control
 * shown has a size, lies in the window (or in a list or scroll view) and is the one a touch at its
 * centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before any test, because sign-in later reads the SMS code from this stub.
        ApiStub.start();
    }

    /** What the walk found wrong with the controls it saw but did not touch. */
    private final List<String> faults = new ArrayList<>();

    @Test
    public void walkFromTheStartByTouch() throws Exception {
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The consent dialog is the most recent dialog shown during LaunchActivity's setup;
        // confirming it is what starts the next activity.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertControlsUsable(consent.getWindow().getDecorView());
        tap(consent.findViewById(R.id.dialog_double_select_confirm));

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        visitTabs(main, 0, 1, 3, 4);
        tap(main.mTabHost.getTabWidget().getChildTabViewAt(2)); // health: signed out, it opens sign-in

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertControlsUsable(login.getWindow().getDecorView());
        String phone = "13800000042";
        login.mPhoneEt.setText(phone);
        tap(login.findViewById(R.id.verification_code_tv));
        // Tapping the send-code control comes first, and the code is then read back from the stub
        // for the same phone number.
        login.mCodeEt.setText(await(() -> ApiStub.smsCode(phone)));
        tap(login.checkBox);
        tap(login.findViewById(R.id.login_tv));
        // The supplier yields null until the login activity is finishing, so the walk resumes only
        // after login completes.
        await(() -> login.isFinishing() ? Boolean.TRUE : null);

        visitTabs(main, 0, 1, 2, 3, 4);
        // Comparing with an empty list makes a failure print every recorded fault at once.
        assertEquals(new ArrayList<String>(), faults);
    }

    private void visitTabs(MainActivity main, int... indices) throws Exception {
        TabWidget tabs = main.mTabHost.getTabWidget();
        for (int i : indices) {
            tap(tabs.getChildTabViewAt(i));
            // Confirms the tap really switched tabs before the new screen is checked.
            assertEquals(i, main.mTabHost.getCurrentTab());
            await(() -> Boolean.TRUE);
            assertControlsUsable(main.getWindow().getDecorView());
        }
    }

    /** Touches a control at its centre, as a finger would, after checking that the touch reaches it. */
    private static void tap(View control) {
        // With no scroll area given, the control must lie wholly in the window, and a failure here
        // stops the test.
        assertUsable(control, null);
        int[] at = centre(control);
        View root = control.getRootView();
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up at the same time and point make a click; the event goes through the root
            // so that covering views can take it.
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0], at[1], 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs work posted by click handlers, such as starting an activity, before the next step
        // reads its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertControlsUsable(View view) {
        assertControlsUsable(view, null);
    }

    /** scrolledInto: the part of the window that the lists and scroll views around the view show, if any. */
    private void assertControlsUsable(View view, Rect scrolledInto) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // An AdapterView with no items is not checked itself, though its children still are.
        boolean emptyList = view instanceof AdapterView && ((AdapterView<?>) view).getCount() == 0;
        if (view.isClickable() && !emptyList) {
            try {
                assertUsable(view, scrolledInto);
            } catch (AssertionError fault) {
                faults.add(fault.getMessage());
            }
        }
        // Children of a zero-size group are never visited.
        if (view instanceof ViewGroup && view.getWidth() > 0 && view.getHeight() > 0) {
            ViewGroup group = (ViewGroup) view;
            Rect into = scrolledInto;
            if (view instanceof AbsListView || view instanceof RecyclerView || view instanceof ScrollView
                    || view instanceof NestedScrollView || view instanceof HorizontalScrollView) {
                // For example, a list at (0,100)-(360,600) inside a scroll view showing
                // (0,0)-(360,400) gives (0,100)-(360,400). If the two do not overlap,
                // Rect.intersect leaves the list's bounds unchanged.
                into = bounds(view);
                if (scrolledInto != null) {
                    into.intersect(scrolledInto);
                }
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                assertControlsUsable(group.getChildAt(i), into);
            }
        }
    }

    /**
     * A control has a size, lies in its window (in a list or scroll view: it may lie partly or wholly
     * outside what that shows, to be scrolled in), and a touch at its centre reaches it.
     */
    private static void assertUsable(View control, Rect scrolledInto) {
        // Gives messages such as "login_tv TextView", or " View" for a view without an id.
        String name = (control.getId() > 0 ? control.getResources().getResourceEntryName(control.getId()) : "")
                + " " + control.getClass().getSimpleName();
        assertTrue(name + " is not shown", control.isShown());
        assertTrue(name + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
        View root = control.getRootView();
        int[] at = centre(control);
        // A centre outside the visible scroll area means the control must be scrolled in before it
        // can be touched, so the remaining checks are skipped.
        if (scrolledInto != null && !scrolledInto.contains(at[0], at[1])) {
            return;
        }
        // Outside any scroll area, the whole control must fit in the root's rectangle, not just
        // its centre.
        assertTrue(name + " is off the screen", scrolledInto != null
                || new Rect(0, 0, root.getWidth(), root.getHeight()).contains(bounds(control)));
        View reached = touchTarget(root, at[0], at[1]);
        boolean inside = false;
        // The control counts as reached if the touch lands on it or on any clickable descendant,
        // found by walking up the parents.
        for (View v = reached; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            inside |= v == control;
        }
        // reached may be null when nothing clickable lies under the point, giving "covered by
        // null".
        assertTrue(name + " is covered by " + reached, inside);
    }

    /** The view that takes a touch at (x, y), found as ViewGroup hands touches on: the topmost child first. */
    private static View touchTarget(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The last child is drawn on top, so it gets the first chance at the touch.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && bounds(child).contains(x, y)) {
                    View target = touchTarget(child, x, y);
                    if (target != null) {
                        return target;
                    }
                }
            }
        }
        // If no child took the touch, this view takes it only when it is clickable or
        // long-clickable; returning null lets the caller try earlier siblings.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static Rect bounds(View view) {
        int[] at = new int[2];
        // Uses window coordinates, the same space that tap dispatches its events in.
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static int[] centre(View view) {
        Rect r = bounds(view);
        // Rect's centre is rounded down: bounds 0 to 101 give 50.
        return new int[] {r.centerX(), r.centerY()};
    }
}
