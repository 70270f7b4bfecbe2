package com.inuker.bluetooth.library;

import com.inuker.bluetooth.library.search.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the BluetoothKit stand-in: a plain stand-in for a BLE meter in range (a device, not
 * rebuilt). A test puts meters in range with their name, MAC and RSSI; BluetoothClient's search
 * reports them, connects to them, and hands each frame the app writes to the meter, which answers
 * a command frame (5A 0A [SEND_PACK] ...) with the reading bytes the test gave for that SEND_PACK,
 * sent back as notifications.
 */
public class StandInMeter {

    private static final Map<String, StandInMeter> IN_RANGE = new LinkedHashMap<>();

    final SearchResult advertisement;
    private final Map<Integer, List<byte[]>> answers = new HashMap<>();

    public StandInMeter(String name, String mac, int rssi) {
        advertisement = new SearchResult(name, mac, rssi);
    }

    /** The frames the meter notifies when the app writes a command with this SEND_PACK. */
    public StandInMeter answer(int sendPack, byte[]... frames) {
        List<byte[]> list = answers.get(sendPack);
        if (list == null) {
            answers.put(sendPack, list = new ArrayList<>());
        }
        Collections.addAll(list, frames);
        return this;
    }

    /** The frames answering one frame the app wrote: none unless it is a command frame. */
    List<byte[]> onWrite(byte[] frame) {
        if (frame == null || frame.length < 3 || frame[0] != (byte) 0x5A || frame[1] != (byte) 0x0A) {
            return Collections.emptyList();
        }
        List<byte[]> list = answers.get(frame[2] & 0xFF);
        return list == null ? Collections.<byte[]>emptyList() : list;
    }

    public static synchronized void putInRange(StandInMeter meter) {
        IN_RANGE.put(meter.advertisement.getAddress(), meter);
    }

    public static synchronized void clearRange() {
        IN_RANGE.clear();
    }

    static synchronized StandInMeter find(String mac) {
        return IN_RANGE.get(mac);
    }

    static synchronized List<StandInMeter> inRange() {
        return new ArrayList<>(IN_RANGE.values());
    }
}
