package com.taldedex.zxx.yjx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.LoginActivity;
import com.taldedex.zxx.api.YjxTokenManager;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import apistub.ApiStub;

/** Shared steps of the follow-up area's job tests: sign-in, the records account, waiting for replies. */
public final class FollowUpJobs {

    private FollowUpJobs() {
    }

    /** Signs in by SMS code through the login screen, then binds the seed records account and switches to it. */
    public static void signInWithRecordsAccount(String phone) throws Exception {
        // Reset first, so nothing a previous test left behind applies to this sign-in.
        freshProcess();
        ApiStub.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone_tv)).setText(phone);
        login.findViewById(R.id.verification_code_tv).performClick();
        String code = await(() -> ApiStub.smsCode(phone));
        ((EditText) login.findViewById(R.id.login_code_tv)).setText(code);
        // This click toggles the checkbox, so it ticks it only if it starts unticked.
        login.findViewById(R.id.login_choose_ok).performClick();
        login.findViewById(R.id.login_tv).performClick();
        await(() -> login.isFinishing() ? Boolean.TRUE : null);

        SharedPreferenceUtil sp = ZxxApplication.getInstance().getSpUtil();
        JSONObject[] reply = new JSONObject[1];
        ZxxRequests.bindCdmsAccount(sp.getUserId(), "本人", "110101199001011234", "123456", r -> reply[0] = r, e -> { });
        String memberId = await(() -> reply[0]).getJSONObject("model").getString("refUserId");
        // The slot is cleared, or the next await would return the bind reply at once.
        reply[0] = null;
        ZxxRequests.fetchCdmsAccountToken(memberId, r -> reply[0] = r, e -> { });
        sp.setTempToken(await(() -> reply[0]).getJSONObject("model").getString("token"));
        sp.setTempUserId(memberId);
    }

    /**
     * Robolectric gives each test a new Application, but the app's singletons (its preferences, the
     * records token manager), ButterKnife's click debounce and FileProvider's roots (the last app's
     * dirs) outlive it: this puts them back as a new process has them, before a test and after it.
     * So does the Volley queue, whose replies still in flight it lets arrive.
     */
    public static void freshProcess() throws Exception {
        // Posted runnables run first, including ButterKnife's own re-enable, before the state is
        // reset.
        shadowOf(Looper.getMainLooper()).idle();
        letRepliesInFlightArrive();
        Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        // The debounce flag is set to enabled whether or not a pending runnable would have done
        // it.
        debounce.setBoolean(null, true);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        SharedPreferenceUtil sp = ZxxApplication.getInstance().getSpUtil();
        sp.setTempToken("");
        sp.setTempUserId("");
        sp.setTempHealthAccountId("");
        sp.setTempImId("");
        sp.setTempMemberPhone("");
        YjxTokenManager.getInstance().clearPendingRequests();
        YjxTokenManager.getInstance().setTokenStatus(1L);
    }

    /**
     * The app's Volley queue outlives each test's Application, and Robolectric empties the main
     * looper between tests: a reply still in flight when a test ends is never delivered, and Volley
     * holds every later request to the same address behind it for good (a view record, a tab's list
     * the next test opens). Waits until no request is left unfinished.
     */
    public static void letRepliesInFlightArrive() throws Exception {
        await(() -> {
            boolean[] inFlight = {false};
            // The filter is run over the queue's requests, which only reveals whether any is still
            // unfinished.
            ZxxApplication.getRequestQueueInstance().cancelAll(request -> {
                inFlight[0] = true;
                return false; // cancels none: only looks for a request not yet finished
            });
            return inFlight[0] ? null : Boolean.TRUE;
        });
    }

    /** Grants the camera permission and installs a camera app that answers ACTION_IMAGE_CAPTURE. */
    public static void installCamera() {
        // The permission is granted and a camera is made resolvable, so a capture Intent the
        // screen sends can be resolved.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** The next screen the activity started, checked against the expected class. */
    public static Intent started(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the Intent, so each started screen can be taken only
        // once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Lets the main looper deliver Volley's replies, its clock running 50 ms a round (delayed posts,
     * layout passes), until value gives a result (10 s at most).
     */
    public static <T> T await(Callable<T> value) throws Exception {
        // 200 rounds of 50 ms give 10 s on the looper clock, plus about 10 s of real sleep.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T result = value.call();
            if (result != null) {
                return result;
            }
            // Real time passes so that Volley's threads can post the reply to the main looper.
            Thread.sleep(50);
        }
        // One last check after the rounds. A result that is still null fails the test here.
        T result = value.call();
        assertNotNull(result);
        return result;
    }
}
