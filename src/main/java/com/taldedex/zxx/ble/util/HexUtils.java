package com.taldedex.zxx.ble.util;

/**
 * hex转换帮助类
 *
 */

public class HexUtils {

    /**
     * 十六进制字符转换成对应的数值，非十六进制字符返回-1
     *
     * @param b 大写的十六进制字符
     * @return 字符对应的数值
     */
    public static byte hexCharToByte(char b) {
        // indexOf returns -1 for any character outside "0-9A-F", so lowercase or invalid input
        // maps to -1 rather than failing.
        return (byte)"0123456789ABCDEF".indexOf(b);
    }


    private static final char[] DIGITS_LOWER = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final char[] DIGITS_UPPER = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Converts an array of bytes into an array of characters representing the hexadecimal values
     * of each byte in order. The returned array will be double the length of the passed array, as
     * it takes two characters to represent any given byte.
     *
     * @param data the byte array to convert to hex characters
     * @param toDigits the digit characters to use
     * @return A newly created char array containing the hex representation of the
     * bytes in the specified byte array, or null if data is null.
     */
    protected static char[] encodeHex(final byte[] data, final char[] toDigits) {
        if (data == null)
            return null;

        final int l = data.length;
        // Output is always twice the input length; an empty array gives an empty char array.
        final char[] out = new char[l << 1];

        int i = 0;
        for (int j = 0; i < l; i++) {
            // Masking before the unsigned shift keeps the index in 0..15 for negative bytes, e.g.
            // 0xAB gives 10 then 11.
            out[j++] = toDigits[(0xF0 & data[i]) >>> 4];
            out[j++] = toDigits[0x0F & data[i]];
        }
        return out;
    }


    /**
     * 将byte[]转换为一个长度为原来2倍的小写16进制字符串.
     * <p>
     * 每个字节先与0xF0做&运算并右移4位得到高4位，再与0x0F做&运算得到低4位，分别映射为一个16进制字符。
     *
     * @param data
     * @return 小写的16进制字符串
     * @throws NullPointerException if data is null
     */
    public static String toLowerHex(final byte[] data) {
        return toHex(data, true);
    }

    public static String toHex(byte[] data, boolean toLowerCase) {
        return toHexString(data, toLowerCase ? DIGITS_LOWER : DIGITS_UPPER);
    }

    protected static String toHexString(byte[] data, char[] toDigits) {
        // A null data array makes encodeHex return null, and the String constructor then throws
        // NullPointerException.
        return new String(encodeHex(data, toDigits));
    }

    /**
     * 将十六进制字符串转换为二进制
     *
     * @param hexStr 十六进制字符串
     */
    public static byte[] fromHex(String hexStr) {
        // Null and empty strings both yield null, not an empty array.
        if (hexStr == null || "".equals(hexStr))
            return null;
        // Upper-casing first lets lowercase digits map through hexCharToByte, which only knows
        // uppercase.
        hexStr = hexStr.toUpperCase();
        // An odd-length string drops its last character, e.g. "ABC" decodes only "AB" to one byte.
        int len = hexStr.length() / 2;
        char[] chars = hexStr.toCharArray();
        byte[] buff = new byte[len];
        for (int i = 0; i < len; i++) {
            // A -1 nibble from an invalid character shifts or ORs in all-ones bits, so bad input
            // corrupts the byte silently instead of throwing.
            buff[i] = (byte)((hexCharToByte(chars[2 * i]) << 4) | hexCharToByte(chars[2 * i + 1]));
        }
        return buff;
    }

}
