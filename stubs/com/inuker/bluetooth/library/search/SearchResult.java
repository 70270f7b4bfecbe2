/*
 * Holds a found device only as a plain name, MAC and RSSI, with no BluetoothDevice or scan record
 * like those in BluetoothKit's SearchResult.
 */
package com.inuker.bluetooth.library.search;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for BluetoothKit's SearchResult: one device a search found, with its name, MAC and
 * signal strength. Two results are the same device when their MACs are equal.
 */
public class SearchResult implements Parcelable {

    private final String name;
    private final String address;
    public final int rssi;

    public SearchResult(String name, String address, int rssi) {
        this.name = name;
        this.address = address;
        this.rssi = rssi;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SearchResult && address.equals(((SearchResult) o).address);
    }

    @Override
    public int hashCode() {
        return address.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeInt(rssi);
    }

    public static final Creator<SearchResult> CREATOR = new Creator<SearchResult>() {
        @Override
        public SearchResult createFromParcel(Parcel in) {
            return new SearchResult(in.readString(), in.readString(), in.readInt());
        }

        @Override
        public SearchResult[] newArray(int size) {
            return new SearchResult[size];
        }
    };
}
