/*
 * Maps weather codes 0 to 36 to Chinese weather names. Each constant's value matches its position
 * in the declaration. Both static lookups scan values() in order, skip any entry whose type is not
 * "weather", and stop at the first match. Every constant here has the type "weather".
 */
package com.taldedex.zxx.utils;

/**
 * 天气枚举类
 */
public enum WeatherEnuNewConstant {

    Type0("晴", 0, "weather"),
    Type1("多云", 1, "weather"),
    Type2("阴", 2, "weather"),
    Type3("阵雨", 3, "weather"),
    Type4("雷阵雨", 4, "weather"),
    Type5("雷阵雨并伴有冰雹", 5, "weather"),
    Type6("雨夹雪", 6, "weather"),
    Type7("小雨", 7, "weather"),
    Type8("中雨", 8, "weather"),
    Type9("大雨", 9, "weather"),
    Type10("暴雨", 10, "weather"),
    Type11("大暴雨", 11, "weather"),
    Type12("特大暴雨", 12, "weather"),
    Type13("阵雪", 13, "weather"),
    Type14("小雪", 14, "weather"),
    Type15("中雪", 15, "weather"),
    Type16("大雪", 16, "weather"),
    Type17("暴雪", 17, "weather"),
    Type18("雾", 18, "weather"),
    Type19("冻雨", 19, "weather"),
    Type20("沙尘暴", 20, "weather"),
    Type21("小雨-中雨", 21, "weather"),
    Type22("中雨-大雨", 22, "weather"),
    Type23("大雨-暴雨", 23, "weather"),
    Type24("暴雨-大暴雨", 24, "weather"),
    Type25("大暴雨-特大暴雨", 25, "weather"),
    Type26("小雪-中雪", 26, "weather"),
    Type27("中雪-大雪", 27, "weather"),
    Type28("大雪-暴雪", 28, "weather"),
    Type29("浮尘", 29, "weather"),
    Type30("扬沙", 30, "weather"),
    Type31("强沙尘暴", 31, "weather"),
    Type32("飑", 32, "weather"),
    Type33("龙卷风", 33, "weather"),
    Type34("弱高吹雪", 34, "weather"),
    Type35("轻雾", 35, "weather"),
    Type36("霾", 36, "weather");


    private String name;
    private int value;
    /**
     * Every constant is declared with "weather", so the type filter in both lookups currently
     * matches all entries.
     */
    private String type;

    WeatherEnuNewConstant(String name, int value, String type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }


    /**
     * 获取名字
     */
    public String getName() {
        return name;
    }

    /**
     * 获取值
     */
    public int getValue() {
        return value;
    }

    /**
     * 根据value查找天气
     */
    public static String getWeatherNameByValue(int weatherValue) {
        // Stays null when nothing matches, for example for 37 or any negative code.
        String weatherName = null;
        for (WeatherEnuNewConstant enu : WeatherEnuNewConstant.values()) {
            if (enu.type.equals("weather")) {
                if (enu.value == weatherValue) {
                    weatherName = enu.name;
                    break;
                }
            }
        }
        return weatherName;
    }

    /**
     * 根据天气名字查找值
     */
    public static int getWeatherValueByName(String weatherName) {
        // An unknown or null name also returns 0, which cannot be told apart from the result for
        // "晴" (Type0).
        int weatherValue = 0;
        for (WeatherEnuNewConstant enu : WeatherEnuNewConstant.values()) {
            if (enu.type.equals("weather")) {
                // This is an exact string comparison, so "小雨" gives 7, but the range form "小雨-中雨"
                // is a separate entry with the value 21.
                if (enu.name.equals(weatherName)) {
                    weatherValue = enu.value;
                    break;
                }
            }
        }
        return weatherValue;
    }

}
