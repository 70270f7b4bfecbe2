package com.taldedex.zxx.yjx.chat.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.LoginActivity;
import com.taldedex.zxx.api.YjxTokenManager;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;
import com.taldedex.zxx.im.IMManager;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import apistub.ApiStub;

/** Shared steps of the chat, group, live and media job tests: sign-in, the records account, IM, reading screens. */
public final class ImSession {
    /** The seed member of the records host (stubs/apistub/seed.json). */
    public static final String MEMBER_ID_NO = "110101199001011234";

    /**
     * Static helpers only; no instances.
     */
    private ImSession() {
    }

    /**
     * Signs a new phone in by SMS through the login screen, binds the seed records account and takes
     * its temp token, as the health center does.
     */
    public static SharedPreferenceUtil signInWithRecords() throws Exception {
        // The stub is started before the login screen, so the SMS code and the records calls get
        // answers.
        ApiStub.start();
        // "136" plus eight digits makes 11 and gives a new phone on each call; 5_123_456_789 %
        // 100_000_000 = 23_456_789 gives "13623456789", and %08d pads 42 to "00000042".
        String phone = "136" + String.format("%08d", System.nanoTime() % 100_000_000L);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone_tv)).setText(phone);
        login.findViewById(R.id.verification_code_tv).performClick();
        // The code is only known to the stub after the request, so it is awaited.
        String code = await(() -> ApiStub.smsCode(phone));
        ((EditText) login.findViewById(R.id.login_code_tv)).setText(code);
        ((CheckBox) login.findViewById(R.id.login_choose_ok)).setChecked(true);
        // Login is tapped only after the code is entered and the consent box is checked.
        login.findViewById(R.id.login_tv).performClick();
        await(() -> login.isFinishing() ? Boolean.TRUE : null);

        SharedPreferenceUtil sp = ZxxApplication.getInstance().getSpUtil();
        JSONObject[] bound = new JSONObject[1];
        ZxxRequests.bindCdmsAccount(sp.getUserId(), "本人", MEMBER_ID_NO, "123456", r -> bound[0] = r, e -> { });
        // The bound account's refUserId is the member id that the token call and the temp user id
        // use.
        String memberId = await(() -> bound[0]).getJSONObject("model").getString("refUserId");
        JSONObject[] token = new JSONObject[1];
        ZxxRequests.fetchCdmsAccountToken(memberId, r -> token[0] = r, e -> { });
        JSONObject model = await(() -> token[0]).getJSONObject("model");
        sp.setTempToken(model.getString("token"));
        // The token status is set after the temp token is stored.
        YjxTokenManager.getInstance().setTokenStatus(1L);
        sp.setTempUserId(memberId);
        sp.setTempImId(model.getString("imId"));
        return sp;
    }

    /**
     * Each test is a fresh app process: what an earlier test left waiting on its main looper (which
     * Robolectric empties between tests) is let go: ButterKnife's click debounce, re-enabled by a
     * posted runnable, the IMManager whose LiveData posts its values there, and the records
     * requests parked for a temp token whose answer never came.
     */
    public static void freshProcess() throws Exception {
        // Parked requests are cleared before the status is reset, so none of them runs on the new
        // status.
        YjxTokenManager.getInstance().clearPendingRequests();
        YjxTokenManager.getInstance().setTokenStatus(1L);
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the receiver is null.
        enabled.setBoolean(null, true);
        Field instance = IMManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // With the singleton nulled, the next getInstance builds a new IMManager on this test's
        // looper.
        instance.set(null, null);
    }

    /** IM as the app starts it after consent, connected as userId. */
    public static void connectIm(String userId) {
        Application app = RuntimeEnvironment.getApplication();
        // The order matters: the client is set up, then the manager, then the connection.
        IMManager.getInstance().initRongIM(app);
        IMManager.getInstance().init(app);
        IMManager.getInstance().connect(userId, null);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next started activity's Intent as the started screen gets it: through a Parcel, as on a device. */
    public static Intent nextStarted() {
        return delivered(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A copy of the Intent through a Parcel, as a device hands it to the started screen (its extras are no shared objects). */
    public static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            // Recycled even when the copy throws.
            parcel.recycle();
        }
    }

    /** The texts a view shows, in order (labels only: no inputs or buttons). */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // EditText and Button are TextViews, so they are left out by name. Only a label's own
        // visibility is checked, so a visible label inside a GONE group is still listed.
        if (view instanceof TextView && !(view instanceof EditText) && !(view instanceof Button)) {
            if (view.getVisibility() == View.VISIBLE) out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }

    public static <T extends View> T find(View view, Class<T> type) {
        // Depth first, the view itself first; the first match in child order wins, and null if
        // there is none.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays a list out so that its rows are bound. */
    public static void layOut(View view) {
        // EXACTLY 1080 x 1920 gives a list a full screen's worth of rows to bind.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Lets the main looper deliver Volley's replies until value gives a result (10 s at most). */
    public static <T> T await(Callable<T> value) throws Exception {
        // 200 tries with 50 ms between them is about 10 s. After that, one more call, and a null
        // result fails the test.
        for (int i = 0; i < 200; i++) {
            idle();
            T result = value.call();
            if (result != null) {
                return result;
            }
            Thread.sleep(50);
        }
        T result = value.call();
        assertNotNull(result);
        return result;
    }
}
