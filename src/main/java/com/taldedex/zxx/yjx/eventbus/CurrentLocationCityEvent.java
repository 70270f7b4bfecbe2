/*
 * Event with a message and, optionally, a city's name and code. The one-argument constructor
 * leaves name and cityCode null, so receivers should check them before use.
 */
package com.taldedex.zxx.yjx.eventbus;

public class CurrentLocationCityEvent {
    private String cityCode;
    private String msg;
    private String name;

    public CurrentLocationCityEvent(String msg) {
        this.msg = msg;
    }

    public CurrentLocationCityEvent(String msg, String name, String cityCode) {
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
