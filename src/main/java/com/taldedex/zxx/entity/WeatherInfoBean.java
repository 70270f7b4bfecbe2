/*
 * Holds a city's weather as four strings; temperature and humidity are text, not numbers, so
 * callers must parse them before doing arithmetic.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class WeatherInfoBean implements Serializable {
    private String city;
    private String humidity;
    private String temperature;
    private String weather;

    public String getCity() {
        return city;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWeather() {
        return weather;
    }
}
