package com.taldedex.zxx.utils;

import com.google.gson.Gson;

/**
 * json数据解析工具类
 */
public class JsonUtil {

    /**
     * json转对象，泛型方式进行转换
     * @param jsonData json数据
     * @param <T> 对象类型
     * @return 解析后的对象
     */
    public static <T> T fromJson(String jsonData,Class<T> clazz) {
        // A new Gson is built on every call. It returns null for null or empty input and throws on
        // malformed JSON.
        return new Gson().fromJson(jsonData, clazz);
    }

}
