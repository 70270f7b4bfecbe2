/*
 * Logs a new user in through LoginActivity with an SMS code read from ApiStub, binds a member
 * account, and stores that member's token and id as the temporary values in SharedPreferenceUtil.
 * The tests then save records through ApiRequests and read them back. The call helper turns each
 * callback-style request into a blocking call by polling await until either a reply or an error
 * arrives, and rethrows errors.
 */
package com.taldedex.zxx.api;

import static com.taldedex.zxx.activity.AccountJobsTest.await;
import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.taldedex.zxx.R;
import com.taldedex.zxx.activity.LoginActivity;
import com.taldedex.zxx.app.SharedPreferenceUtil;
import com.taldedex.zxx.app.ZxxApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import apistub.ApiStub;

/** Records-host saves and the reads that show them, on the paths ApiRequests names, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RecordsHostPathsTest {

    private String memberId;

    @Before
    public void chooseMember() throws Exception {
        ApiStub.start();
        // Builds an 11-digit phone from 137 and the last eight decimal digits of nanoTime,
        // zero-padded, so repeated runs seldom reuse one; a nanoTime ending in 00001234 gives
        // 13700001234.
        String phone = "137" + String.format("%08d", System.nanoTime() % 100_000_000L);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_phone_tv)).setText(phone);
        login.findViewById(R.id.verification_code_tv).performClick();
        // Tapping the code button asks for a code to be sent; await polls ApiStub until it holds
        // one for this phone.
        String code = await(() -> ApiStub.smsCode(phone));
        ((TextView) login.findViewById(R.id.login_code_tv)).setText(code);
        ((CheckBox) login.findViewById(R.id.login_choose_ok)).setChecked(true);
        login.findViewById(R.id.login_tv).performClick();
        // await returns once the supplier gives non-null, so null here means still waiting and
        // TRUE means the login activity has finished.
        await(() -> login.isFinishing() ? Boolean.TRUE : null);

        SharedPreferenceUtil sp = ZxxApplication.getInstance().getSpUtil();
        memberId = call((r, e) -> ZxxRequests.bindCdmsAccount(sp.getUserId(), "自己", "110101199001011234", "123456", r, e))
                .getJSONObject("model").getString("refUserId");
        // The token is fetched for the member id just bound, so the bind must come first; the
        // token and id are then stored as the temporary values.
        sp.setTempToken(call((r, e) -> ZxxRequests.fetchCdmsAccountToken(memberId, r, e)).getJSONObject("model").getString("token"));
        sp.setTempUserId(memberId);
    }

    @Test
    public void physiologicalValueSavedAndEditedIsListedUnderItsItem() throws Exception {
        // Saves item 690 with value 128 for the member; the reply's data.id is what the edit and
        // the listing below refer to.
        JSONObject saved = call((r, e) -> ApiRequests.updateMemberBodyInfo(memberId, "690", "0", "128", "2026-01-05 08:00", "", "收缩压", r, e));
        assertEquals("200", saved.optString("status"));
        String id = saved.getJSONObject("data").getString("id");

        assertEquals("200", call((r, e) -> ApiRequests.editPhysiologicalHistory(id, "126", "", r, e)).optString("status"));
        // Lists page 1 with page size 20 for item 690; the one row with the same id and answer 126
        // shows that the edit changed the saved row rather than adding a new one.
        JSONArray rows = call((r, e) -> ApiRequests.listItemRecords(memberId, "690", 1, "20", r, e))
                .getJSONObject("data").getJSONArray("list");

        assertEquals(1, rows.length());
        assertEquals(id, rows.getJSONObject(0).getString("id"));
        assertEquals("126", rows.getJSONObject(0).getString("answer"));
    }

    @Test
    public void huaweiResearchNumberSavedIsReadBack() throws Exception {
        // Neither the save nor the read here passes a member id, yet the read returns the saved
        // code.
        assertEquals("200", call((r, e) -> ApiRequests.saveHuaweirenjiCode("HW2026", r, e)).optString("status"));

        assertEquals("HW2026", call((r, e) -> ApiRequests.getHuaweirenjiCode(r, e)).getJSONObject("data").getString("code"));
    }

    /**
     * Lets each test pass an ApiRequests or ZxxRequests call as a lambda that takes both
     * callbacks.
     */
    private interface Request {
        void send(Response.Listener<JSONObject> listener, Response.ErrorListener error);
    }

    /** Sends one request and lets the main looper deliver its reply. */
    private static JSONObject call(Request request) throws Exception {
        // A one-element array lets the lambdas store whichever callback fires; await polls it
        // until it is non-null.
        Object[] reply = new Object[1];
        request.send(r -> reply[0] = r, e -> reply[0] = e);
        Object answer = await(() -> reply[0]);
        // An error reply is rethrown, so the test fails with the VolleyError itself rather than a
        // ClassCastException.
        if (answer instanceof VolleyError) throw (VolleyError) answer;
        return (JSONObject) answer;
    }
}
