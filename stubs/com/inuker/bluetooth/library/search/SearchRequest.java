package com.inuker.bluetooth.library.search;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for BluetoothKit's SearchRequest: search phases run one after another, each a BLE or a
 * classic search of a given length in ms.
 */
public class SearchRequest {

    /** One phase: BLE (true) or classic, and how long it lasts. */
    public static class Phase {
        public final boolean ble;
        public final int millis;

        Phase(boolean ble, int millis) {
            this.ble = ble;
            this.millis = millis;
        }
    }

    private final List<Phase> phases;

    private SearchRequest(List<Phase> phases) {
        this.phases = phases;
    }

    public List<Phase> getPhases() {
        return phases;
    }

    public static class Builder {
        private final List<Phase> phases = new ArrayList<>();

        public Builder searchBluetoothLeDevice(int millis) {
            return searchBluetoothLeDevice(millis, 1);
        }

        /** Adds `times` BLE phases of `millis` each. */
        public Builder searchBluetoothLeDevice(int millis, int times) {
            for (int i = 0; i < times; i++) {
                phases.add(new Phase(true, millis));
            }
            return this;
        }

        public Builder searchBluetoothClassicDevice(int millis) {
            phases.add(new Phase(false, millis));
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(new ArrayList<>(phases));
        }
    }
}
