/*
 * Event with a message, a city name and a city code; unlike CurrentLocationCityEvent, all three
 * must be passed to its only constructor.
 */
package com.taldedex.zxx.yjx.eventbus;

public class MapCityEvent {
    private String cityCode;
    private String msg;
    private String name;

    public MapCityEvent(String msg, String name, String cityCode) {
        this.msg = msg;
        this.name = name;
        this.cityCode = cityCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }
}
