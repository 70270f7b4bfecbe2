package com.inuker.bluetooth.library.connect.options;

/**
 * Stand-in for BluetoothKit's connect options. BluetoothClient uses the connect retries and
 * timeout to tell when a device that is not in range has failed to connect.
 */
public class BleConnectOptions {

    final int connectRetry;
    final int connectTimeout;

    private BleConnectOptions(Builder builder) {
        connectRetry = builder.connectRetry;
        connectTimeout = builder.connectTimeout;
    }

    /** How long, in ms, connecting goes on before it fails: every attempt runs to its timeout. */
    public int getFailAfterMillis() {
        return (connectRetry + 1) * connectTimeout;
    }

    public static class Builder {
        private int connectRetry;
        private int connectTimeout = 30000;

        public Builder setConnectRetry(int retry) {
            connectRetry = retry;
            return this;
        }

        public Builder setConnectTimeout(int millis) {
            connectTimeout = millis;
            return this;
        }

        /** The stand-in meter's services are found at once, so discovery never retries. */
        public Builder setServiceDiscoverRetry(int retry) {
            return this;
        }

        /**
         * The argument is ignored here; in BluetoothKit it bounds each service discovery attempt.
         */
        public Builder setServiceDiscoverTimeout(int millis) {
            return this;
        }

        public BleConnectOptions build() {
            return new BleConnectOptions(this);
        }
    }
}
