/*
 * Joins the first candidate word of each dictation segment into one string. Any parse error stops
 * the loop and returns what was appended so far, so malformed input gives a partial or empty
 * string instead of an exception.
 */
package com.taldedex.zxx.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 讯飞听写结果解析：{"ws":[{"cw":[{"w":"今天"}]},{"cw":[{"w":"好"}]}]} 取每段第一个候选词拼接
 */
public class IatResultParser {

    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONObject joResult = new JSONObject(json);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                // Only candidate 0 is used. An empty cw array throws here and ends parsing at that
                // segment.
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
