/*
 * Runs BleManager against StandInMeter devices put in range. Scanning reports both devices and
 * stops on its own; connecting to the meter succeeds; enabling notifications and then writing the
 * command built by PressureCommand yields two frames, which decode to a serial and a glucose
 * reading. A second test covers a failed connect to an absent address and a connect followed by a
 * disconnect. Callbacks append to the shared events list, and the main looper is advanced by hand
 * because results are delivered there.
 */
package com.taldedex.zxx.ble.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.inuker.bluetooth.library.StandInMeter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchResult;
import com.taldedex.zxx.bluetooth.BleUuids;
import com.taldedex.zxx.bluetooth.callback.BleScanCallback;
import com.taldedex.zxx.bluetooth.callback.ConnectListener;
import com.taldedex.zxx.bluetooth.callback.NotifyListener;
import com.taldedex.zxx.bluetooth.callback.WriteListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleManagerTest {

    /**
     * Address of the meter in range, used for connect, notify and write alike and expected back in
     * the event strings.
     */
    private static final String METER_MAC = "A4:C1:38:00:00:01";

    /**
     * BleManager is a singleton, so init is called again before each test with the Robolectric
     * application.
     */
    private final BleManager ble = BleManager.getInstance();
    /**
     * Callback names in arrival order; each test instance has a fresh list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        ble.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Clears the devices put in range so the next test starts with none.
        StandInMeter.clearRange();
    }

    @Test
    public void glucoseMeterIsFoundConnectedAndAnswersWithAReading() throws Exception {
        // Device info: 0x55, length, type 0x00, .., brand at 4, serial in bytes 8..16.
        byte[] info = {0x55, 18, 0x00, 0, 1, 0, 0, 0, 'B', 'G', '1', '2', '3', '4', '5', '6', '7', 0};
        // Reading: type 0x03, yy MM dd HH mm, glucose in mg/dL little-endian in bytes 9 and 10.
        byte[] reading = {0x55, 14, 0x03, 26, 5, 6, 9, 30, 0, 108, 0, 0, 0, 0};
        // The meter is given info and reading as its replies; the test later expects exactly two
        // frames, info first and reading second.
        StandInMeter.putInRange(new StandInMeter("Bioland-BGM-01", METER_MAC, -60).answer(0, info, reading));
        // A second device with a weaker signal, there only so the scan has to report more than one
        // result.
        StandInMeter.putInRange(new StandInMeter("Band", "00:11:22:33:44:55", -80));

        // A set, so repeated sightings of one device collapse into a single entry.
        final Set<String> found = new LinkedHashSet<>();
        ble.startSearch(new BleScanCallback() {
            @Override public void onScanStarted() { events.add("started"); }
            @Override public void onDeviceFounded(SearchResult result) { found.add(result.getName() + " " + result.getAddress()); }
            @Override public void onScanStop() { events.add("stopped"); }
            @Override public void onScanCanceled() { events.add("canceled"); }
        });
        // Advances the looper clock 15 seconds so the search runs to its end; seeing stopped
        // rather than canceled shows it ended on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(Arrays.asList("started", "stopped"), events);
        assertEquals(new LinkedHashSet<>(Arrays.asList("Bioland-BGM-01 " + METER_MAC, "Band 00:11:22:33:44:55")), found);

        ble.connect(METER_MAC, new RecordingConnectListener());
        // The connect completes asynchronously; waitFor polls until the listener has recorded it.
        waitFor(() -> events.contains("connected " + METER_MAC));

        final List<byte[]> frames = new ArrayList<>();
        // The write is issued only from onNotifySuccess, so the meter's replies can only arrive
        // once notifications are on.
        ble.enableNotify(METER_MAC, BleUuids.UUID_SERVICE, BleUuids.UUID_NOTIFY_CHARACTERISTIC, new NotifyListener() {
            @Override
            public void onNotifySuccess() {
                ble.write(METER_MAC, BleUuids.UUID_SERVICE, BleUuids.UUID_WRITE_CHARACTERISTIC,
                        HexUtils.fromHex(PressureCommand.buildCommand(0)), new WriteListener() {
                            @Override public void onWriteSuccess() { events.add("written"); }
                            @Override public void onWriteFailed(int code) { events.add("write failed " + code); }
                        });
            }
            @Override public void onNotifyFailed(int code) { events.add("notify failed " + code); }
            @Override public void onDataReceived(byte[] data) { frames.add(data); }
        });
        // A single idle runs the notify, the write and both replies.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(events.toString(), events.contains("written"));
        assertEquals(2, frames.size());
        // Bytes 8 to 16 of the info frame hold the nine characters BG1234567.
        assertEquals("BG1234567", SerialNumberDecoder.bytesToText(Arrays.copyOfRange(frames.get(0), 8, 17)));
        byte[] r = frames.get(1);
        // The glucose bytes are read high byte first, r[10] and then r[9]: with 0 and 108 the hex
        // is 006c, which is 108, and 108 / 18.0 = 6.0, formatted to one decimal.
        assertEquals("6.0", GlucoseFormatter.formatOneDecimal(
                Integer.valueOf(HexUtils.toLowerHex(new byte[]{r[10], r[9]}), 16) / 18.0));
    }

    @Test
    public void failedConnectsAndDropsReachTheListener() throws Exception {
        // No device sits at this address, so every attempt fails.
        ble.connect("00:00:00:00:00:09", new RecordingConnectListener());
        waitFor(() -> events.contains("start"));
        // Three retries of 5 s each after the first attempt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // Once the retries run out, the listener gets a single failed after start, with nothing in
        // between.
        assertEquals(Arrays.asList("start", "failed"), events);

        // Cleared so the second half checks only its own sequence.
        events.clear();
        StandInMeter.putInRange(new StandInMeter("Bioland-BPM-01", METER_MAC, -50));
        ble.connect(METER_MAC, new RecordingConnectListener());
        waitFor(() -> events.contains("connected " + METER_MAC));
        // The disconnect reports back through the same listener, whose onDisconnected carries the
        // address.
        ble.disconnect(METER_MAC);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("start", "connected " + METER_MAC, "disconnected " + METER_MAC), events);
    }

    /**
     * Records each ConnectListener callback in events, adding the address where the callback gives
     * one.
     */
    private class RecordingConnectListener implements ConnectListener {
        @Override public void onConnected(int code, BleGattProfile data, String mac) { events.add("connected " + mac); }
        @Override public void onConnectFailed() { events.add("failed"); }
        @Override public void onConnectStart() { events.add("start"); }
        @Override public void onDisconnected(String mac) { events.add("disconnected " + mac); }
    }

    /** BleManager connects after a 300 ms Rx timer that ends on the main looper. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 5-second wall-clock deadline; each pass sleeps 20 ms and then idles the looper, so
        // work posted from other threads gets delivered.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // fail throws, so on timeout the loop ends here.
                fail("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
