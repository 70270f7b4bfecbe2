/*
 * Exercises the Bluetooth blood-sugar meter and blood-pressure screens against StandInMeter
 * devices that each test places in range, with tearDown clearing them after every test. A test
 * enables Bluetooth, grants location as needed and opens a screen with a SearchResult extra for
 * the device. It then drives the main looper by hand. Scanning and device replies run off the main
 * thread, so the loops sleep between idles and use wall-clock deadlines. The focus tests call
 * onWindowFocusChanged directly to imitate a dialog or another window taking and returning focus.
 */
package com.taldedex.zxx.yjx.activity;

import static com.taldedex.zxx.activity.AccountJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.inuker.bluetooth.library.StandInMeter;
import com.inuker.bluetooth.library.search.SearchResult;
import com.taldedex.zxx.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SocketSugarActivityTest {

    /**
     * The one device address most tests use; the result page must carry it back as the mac extra.
     */
    private static final String MAC = "A4:C1:38:00:00:01";

    @After
    public void tearDown() {
        // Clears every device put in range so none carries into the next test.
        StandInMeter.clearRange();
    }

    /** Opens the meter screen for the meter at MAC, with Bluetooth on and location granted. */
    private static SocketSugarActivity meterScreen() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SocketSugarActivity.class)
                .putExtra("device", new SearchResult("Bioland-BGM-01", MAC, -60));
        // setup takes the activity through create, start and resume, so it has already begun its
        // work when returned.
        return Robolectric.buildActivity(SocketSugarActivity.class, start).setup().get();
    }

    /**
     * Puts a meter in range that sends this device-info packet, then a 6.0 reading, opens the meter
     * screen for it and waits for the page it starts (10 s at most).
     */
    private static Intent resultPageAfter(byte[] info) throws Exception {
        // The same reading packet follows every info packet, and every caller expects it to yield
        // 6.0.
        byte[] reading = {0x55, 14, 0x03, 26, 5, 6, 9, 30, 0, 108, 0, 0, 0, 0};
        StandInMeter.putInRange(new StandInMeter("Bioland-BGM-01", MAC, -60).answer(0, info, reading));
        ShadowActivity shadow = shadowOf(meterScreen());

        // Uses the wall clock rather than the looper's clock, because the replies come from other
        // threads. Each pass sleeps 20 ms and then runs what they posted.
        long end = System.currentTimeMillis() + 10000;
        Intent result;
        // getNextStartedActivity removes what it returns, so the first non-null intent is the page
        // the screen started.
        while ((result = shadow.getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) {
                fail("no result page");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void meterReadingOpensTheResultPageWithTheSugarValue() throws Exception {
        // An info packet whose second byte is 18. The sn extra matches the characters it carries,
        // BG1234567.
        Intent result = resultPageAfter(new byte[]{0x55, 18, 0x00, 0, 1, 0, 0, 0, 'B', 'G', '1', '2', '3', '4', '5', '6', '7', 0});
        assertEquals(BloodSugarResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("6.0", result.getStringExtra("sugarValue"));
        assertEquals("BG1234567", result.getStringExtra("sn"));
        assertEquals(MAC, result.getStringExtra("mac"));
    }

    @Test
    public void meterSendingAFifteenByteInfoPacketStillOpensTheResultPage() throws Exception {
        // Here the second byte is 15 and the serial is shorter, yet the same reading must still
        // reach the result page.
        Intent result = resultPageAfter(new byte[]{0x55, 15, 0x00, 0, 1, 0, 0, 0, 'B', 'G', '1', '2', '3', '4', 0});
        assertEquals(BloodSugarResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("6.0", result.getStringExtra("sugarValue"));
    }

    @Test
    public void meterTurnedOnAfterAFailedConnectIsFoundBesideANamelessDevice() throws Exception {
        // A device with no name at another address stays in range for the whole test.
        StandInMeter.putInRange(new StandInMeter(null, "A4:C1:38:00:00:02", -70));
        SocketSugarActivity activity = meterScreen();
        TextView status = activity.findViewById(R.id.tv_status);
        await(() -> {
            // Each poll moves the looper clock 21 s forward, so delayed work on the main looper
            // within that span runs without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
            return "设备连接失败".equals(status.getText().toString()) ? status : null;
        });

        // The meter comes into range only after the failure. Losing and then regaining focus is
        // what makes the screen search again, and it must find the meter beside the nameless
        // device.
        StandInMeter.putInRange(new StandInMeter("Bioland-BGM-01", MAC, -60));
        activity.onWindowFocusChanged(false);
        activity.onWindowFocusChanged(true);

        await(() -> "设备已连接".equals(status.getText().toString()) ? status : null);
    }

    @Test
    public void meterSearchWithANamelessDeviceInRangeListsTheMeter() {
        // Two devices are in range, but the list is expected to hold 1 item: the nameless one is
        // left out.
        StandInMeter.putInRange(new StandInMeter(null, "A4:C1:38:00:00:02", -70));
        StandInMeter.putInRange(new StandInMeter("Bioland-BGM-01", MAC, -60));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        BloodSugarActivity activity = Robolectric.buildActivity(BloodSugarActivity.class).setup().get();

        activity.findViewById(R.id.ll_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The search opened by the ll_start click shows in the latest popup window.
        PopupWindow search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = search.getContentView().findViewById(R.id.ble_search_recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void permissionDialogTakingFocusOnTheFirstStartDoesNotCrash() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SocketSugarActivity.class);
        // No device extra and no location permission are given, as on a first start before the
        // dialog is answered.
        SocketSugarActivity activity = Robolectric.buildActivity(SocketSugarActivity.class, start).setup().get();

        activity.onWindowFocusChanged(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pressureScreenLosingAndRegainingFocusAroundThePermissionDialogOnTheFirstStartDoesNotCrash() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SocketPressureActivity.class)
                .putExtra("device", new SearchResult("Bioland-BPM-01", MAC, -60)).putExtra("snCode", "");
        SocketPressureActivity activity = Robolectric.buildActivity(SocketPressureActivity.class, start).setup().get();
        // A delayed scan that fails reaches the main thread's uncaught-exception handler, which
        // on a phone ends the app.
        List<Throwable> crashes = new ArrayList<>();
        // The old handler is saved so the finally block can put it back whatever happens.
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        // Failures that would end the app are recorded instead, so the test can report them.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            activity.onWindowFocusChanged(false);
            shadowOf(Looper.getMainLooper()).idle();
            activity.onWindowFocusChanged(true);
            letTheScanRunASecond();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        // Comparing with an empty list prints any recorded throwables when it fails.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void pressureScreenStopsSearchingWhileItHasNoFocusAndSearchesAgainOnItsReturn() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SocketPressureActivity.class)
                .putExtra("device", new SearchResult("Bioland-BPM-01", MAC, -60)).putExtra("snCode", "");
        SocketPressureActivity activity = Robolectric.buildActivity(SocketPressureActivity.class, start).setup().get();
        TextView status = activity.findViewById(R.id.tv_status);
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
            return "设备连接失败".equals(status.getText().toString()) ? status : null;
        });
        // Back on the screen after the failed connect, it searches for the cuff (still off).
        activity.onWindowFocusChanged(false);
        activity.onWindowFocusChanged(true);
        letTheScanRunASecond();

        // Another window takes the focus, so the search is stopped; the cuff is turned on meanwhile.
        activity.onWindowFocusChanged(false);
        // The cuff is turned on only while the screen has no focus.
        StandInMeter.putInRange(new StandInMeter("Bioland-BPM-01", MAC, -60));
        // For 60 passes of 50 ms, about 3 s, the status must stay 设备连接失败, which shows no search
        // runs while focus is away.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("设备连接失败", status.getText().toString());
        }

        // Regaining focus alone must start the search that connects to the cuff.
        activity.onWindowFocusChanged(true);
        await(() -> "设备已连接".equals(status.getText().toString()) ? status : null);
    }

    @Test
    public void sugarMeterStaysMarkedAsLastUsedAfterACuffUsedBeforeIsOpened() throws Exception {
        // The sugar meter is read first, so its address is the one recorded as last used.
        resultPageAfter(new byte[]{0x55, 18, 0x00, 0, 1, 0, 0, 0, 'B', 'G', '1', '2', '3', '4', '5', '6', '7', 0});
        // The cuff list opens a cuff used before with the serial it remembers for it.
        Intent cuff = new Intent(RuntimeEnvironment.getApplication(), SocketPressureActivity.class)
                .putExtra("device", new SearchResult("Bioland-BPM-01", "A4:C1:38:00:00:03", -60))
                .putExtra("snCode", "BP7654321");
        // Opens a cuff at a different address with a remembered serial, which must not replace the
        // meter's mark.
        Robolectric.buildActivity(SocketPressureActivity.class, cuff).setup();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BloodSugarActivity activity = Robolectric.buildActivity(BloodSugarActivity.class).setup().get();
        activity.findViewById(R.id.ll_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = search.getContentView().findViewById(R.id.ble_search_recycler_view);
        // Creates and binds the first row directly, so no layout of the popup list is needed to
        // read its label.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("上次使用", ((TextView) row.itemView.findViewById(R.id.ble_last_mac_des_tv)).getText().toString());
    }

    /** Lets the scan's background work and what it posts to the main thread run for about a second. */
    private static void letTheScanRunASecond() throws Exception {
        // 20 passes of 50 ms each give about one second, with queued main-thread work run after
        // every sleep.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
