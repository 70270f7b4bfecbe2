package com.taldedex.zxx.yjx.activity;

import static com.taldedex.zxx.activity.AccountJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.LoginActivity;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiStub;

/** The health-record jobs' shared steps: a signed-in user with the seed records account bound and chosen. */
final class RecordsSession {

    /** The screens a test started, closed after it (they stay registered on the app-wide EventBus). */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private RecordsSession() {
    }

    /**
     * Re-opens ButterKnife's process-wide click guard: it lets one click through and re-opens by a
     * task posted to the main looper, which Robolectric drops when a test ends first, leaving every
     * later ButterKnife click (the sign-in's code button among them) shut.
     */
    static void reopenButterKnifeClicks() throws Exception {
        // "enabled" is a private static field, hence the null receiver. Renaming it in ButterKnife
        // would make this throw NoSuchFieldException.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Closes the screens the test started and lets their last posted work run. */
    static void closeAll() {
        for (ActivityController<?> screen : STARTED) {
            try {
                // Screens that are already stopped or finished throw on pause or stop; for those
                // only destroy is run.
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyStopped) {
                screen.destroy();
            }
        }
        STARTED.clear();
        // Runs the work the destroyed screens posted, so it cannot run during the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs a new phone in by SMS on the login screen and binds the seed patient; returns the member id. */
    static String signInAndBind() throws Exception {
        ApiStub.start();
        // Gives a new number each run: nanoTime modulo 100 000 000, zero-padded to 8 digits (42 →
        // "13900000042"). The stub then sees a user it has not met before.
        String phone = "139" + String.format("%08d", System.nanoTime() % 100_000_000L);
        LoginActivity login = open(LoginActivity.class, null);
        ((TextView) login.findViewById(R.id.login_phone_tv)).setText(phone);
        login.findViewById(R.id.verification_code_tv).performClick();
        String code = await(() -> ApiStub.smsCode(phone));
        ((TextView) login.findViewById(R.id.login_code_tv)).setText(code);
        ((android.widget.CheckBox) login.findViewById(R.id.login_choose_ok)).setChecked(true);
        login.findViewById(R.id.login_tv).performClick();
        // The login screen finishing marks the end of sign-in.
        await(() -> login.isFinishing() ? Boolean.TRUE : null);

        SharedPreferenceUtil sp = ZxxApplication.getInstance().getSpUtil();
        // A one-element array lets the lambda store the reply for await to poll. Errors are
        // ignored, so a failed bind shows up as await timing out.
        JSONObject[] bound = new JSONObject[1];
        ZxxRequests.bindCdmsAccount(sp.getUserId(), "自己", "110101199001011234", "123456", r -> bound[0] = r, e -> { });
        JSONObject account = await(() -> bound[0]);
        // "result" is compared as the string "200".
        assertEquals("200", account.optString("result"));
        return account.getJSONObject("model").getString("refUserId");
    }

    /** signInAndBind, then the member's temp token taken as the health tab takes it. */
    static String chooseMember() throws Exception {
        String memberId = signInAndBind();
        JSONObject[] token = new JSONObject[1];
        ZxxRequests.fetchCdmsAccountToken(memberId, r -> token[0] = r, e -> { });
        SharedPreferenceUtil sp = ZxxApplication.getInstance().getSpUtil();
        // The token and member id are stored in the same preferences the health tab reads.
        sp.setTempToken(await(() -> token[0]).getJSONObject("model").getString("token"));
        sp.setTempUserId(memberId);
        return memberId;
    }

    /** Starts a screen with the Intent its caller built and lets its first requests answer. */
    static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        // Recorded so that closeAll ends this screen after the test.
        STARTED.add(screen);
        idle();
        return screen.get();
    }

    /** Lets the main looper deliver Volley's replies for a moment. */
    static void idle() throws Exception {
        // Ten rounds of idle plus a 30 ms sleep (about 300 ms) give Volley's worker threads time
        // to answer. Each idle then runs the replies they posted.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        // Runs anything posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a TextView on the screen (its lists' rows too) shows text, once the looper has run. */
    static boolean shows(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text) != null;
    }

    /** The TextView under root that shows text, or null, once the looper has run 50 ms (layout passes). */
    static TextView find(android.view.View root, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        // Breadth-first walk; the first exact, whole-text match is returned.
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(root);
        while (!views.isEmpty()) {
            android.view.View view = views.poll();
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) views.add(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
        return null;
    }

    /** Clicks the option showing text in the dialog shown last (a list row: the view under it that takes clicks). */
    static void choose(String text) throws Exception {
        android.view.View option = await(() -> find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        while (!option.hasOnClickListeners()) option = (android.view.View) option.getParent();
        option.performClick();
        idle();
    }
}
