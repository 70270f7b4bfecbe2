/*
 * Drives the SMS login screen under Robolectric against the ApiStub server, which is started once
 * for the whole class. The helper signInBySms enters a phone number, asks for a code, reads that
 * code back from ApiStub, enters it with the check box ticked, and waits for the screen to finish.
 * The tests then check the session stored in SharedPreferenceUtil, or make signed-in ZxxRequests
 * calls. Each wait hands await a supplier that yields null until the awaited value is ready.
 */
package com.taldedex.zxx.activity;

import static com.taldedex.zxx.activity.AccountJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.taldedex.zxx.R;
import com.taldedex.zxx.api.ZxxRequests;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import apistub.ApiStub;

/** Signing in by SMS code through the app's login screen, then a signed-in request, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() {
        ApiStub.start();
    }

    @Test
    public void smsCodeLoginStoresTheSession() throws Exception {
        String phone = "13800000007";
        signInBySms(phone);

        SharedPreferenceUtil sp = ZxxApplication.getInstance().getSpUtil();
        assertTrue(sp.getIsLogin());
        assertEquals(phone, sp.getLoginName());
        assertFalse(sp.getToken().isEmpty());
    }

    @Test
    public void aRememberedPasswordIsNotWrittenToThePreferenceFile() {
        SharedPreferenceUtil sp = ZxxApplication.getInstance().getSpUtil();
        sp.setLoginPWD("secret123");

        assertEquals("secret123", sp.getLoginPWD());
        // The stored password must still read back through the util, but no entry in the raw
        // "zxx_shared" preference file may hold it as a value.
        assertFalse(ZxxApplication.getInstance().getSharedPreferences("zxx_shared", Context.MODE_PRIVATE).getAll().containsValue("secret123"));
    }

    @Test
    public void collectedResourceIsListedForTheSignedInUser() throws Exception {
        signInBySms("13800000008");
        String userId = ZxxApplication.getInstance().getSpUtil().getUserId();
        // Lambdas can only capture effectively final locals, so each callback writes its reply
        // into a one-slot array that await polls.
        JSONObject[] saved = new JSONObject[1];
        JSONObject[] listed = new JSONObject[1];

        ZxxRequests.saveCollect("collect", "1000", "1", userId, r -> saved[0] = r, e -> { });
        assertEquals("200", await(() -> saved[0]).optString("result"));
        ZxxRequests.listUserCollections(userId, 1, 10, r -> listed[0] = r, e -> { });
        // The listing is checked in the same run as the save, so the saved row is the only one
        // expected for this user.
        JSONArray rows = await(() -> listed[0]).getJSONObject("model").getJSONArray("list");

        assertEquals(1, rows.length());
        assertEquals("1000", rows.getJSONObject(0).optString("resId"));
    }

    private static void signInBySms(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mPhoneEt.setText(phone);
        login.findViewById(R.id.verification_code_tv).performClick();
        // The code is taken from ApiStub's record for this phone, not read from the screen.
        String code = await(() -> ApiStub.smsCode(phone));

        login.mCodeEt.setText(code);
        login.checkBox.setChecked(true);
        login.findViewById(R.id.login_tv).performClick();
        // The login screen finishing is the sign that the login reply was handled.
        await(() -> login.isFinishing() ? Boolean.TRUE : null);
    }
}
