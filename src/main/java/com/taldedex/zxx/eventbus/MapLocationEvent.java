/*
 * Wraps a state string, set once by the constructor, with no setter.
 */
package com.taldedex.zxx.eventbus;

public class MapLocationEvent {
    private String state;

    public MapLocationEvent(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
