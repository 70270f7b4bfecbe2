/*
 * Receives BleManager's scan events: start, every device report including repeats, stop, and
 * cancel.
 */
package com.taldedex.zxx.bluetooth.callback;

import com.inuker.bluetooth.library.search.SearchResult;

public interface BleScanCallback {

    void onScanStarted();

    void onDeviceFounded(SearchResult result);

    void onScanStop();

    void onScanCanceled();
}
