/*
 * Wraps a list of weather entries named lives; the getter returns the stored ArrayList itself, or
 * null if it was never set.
 */
package com.taldedex.zxx.entity;

import java.util.ArrayList;

public class WeatherInfoDataBean {
    private ArrayList<WeatherInfoBean> lives;

    public ArrayList<WeatherInfoBean> getLives() {
        return lives;
    }

    public void setLives(ArrayList<WeatherInfoBean> lives) {
        this.lives = lives;
    }
}
