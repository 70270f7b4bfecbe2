/*
 * Casts each byte to a char with no charset decoding, so negative bytes sign-extend; for example,
 * 0xE9 becomes U+FFE9.
 */
package com.taldedex.zxx.ble.util;

/**
 * 逐字节转成字符得到文本。
 */
public class SerialNumberDecoder {

    /**
     * 将每个字节原样转成字符并拼接为字符串。
     */
    public static String bytesToText(byte[] value) {
        StringBuilder builder = new StringBuilder();
        for (byte b : value) {
            builder.append((char) b);
        }
        return builder.toString();
    }
}
