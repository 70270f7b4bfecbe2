package io.rong.imkit.utils;

/**
 * Stand-in for RongCloud's StringUtils: text helpers of the chat rows.
 */
public class StringUtils {
    /** The text with its line breaks, tabs and runs of spaces made single spaces. */
    public static String getStringNoBlank(String str) {
        return str == null ? "" : str.replaceAll("[\\s]+", " ");
    }
}
