/*
 * Android logging wrappers, all gated by logEnabled, which is copied from the application's log
 * switch. The debug, verbose and caller-aware error methods prefix each message with
 * "class::method@line>>>" taken from the caller's stack frame. Debug output goes through
 * logLongDebug, which splits long text into chunks of at most LOG_MAX_BYTES UTF-8 bytes;
 * truncateUtf8 cuts each chunk. logErrorWithThrowable adds no caller prefix and passes the
 * throwable to Log.e.
 */
package com.taldedex.zxx.utils;

import android.util.Log;

import com.taldedex.zxx.app.ZxxApplication;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * 日志工具类
 */
public class LogUtil {
    /**
     * Copied once when the class initializes; later changes to ZxxApplication.sLogSwitch are not
     * seen unless this field is assigned again.
     */
    public static boolean logEnabled = ZxxApplication.sLogSwitch;
    public static void logDebug(final String tag, final String msg) {
        if (logEnabled) {
            // Frame 0 is logDebug itself and frame 1 is its caller, producing a prefix such as
            // "com.x.Foo::bar@42>>>". If another helper wraps this call, the prefix names that
            // helper.
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            StringBuilder builder = new StringBuilder()
                    .append(caller.getClassName()).append("::")
                    .append(caller.getMethodName()).append("@")
                    .append(caller.getLineNumber()).append(">>>");
            logLongDebug(tag, builder.toString() + msg);
        }
    }
    public static void logVerbose(final String tag, final String msg) {
        if (logEnabled) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            StringBuilder builder = new StringBuilder()
                    .append(caller.getClassName()).append("::")
                    .append(caller.getMethodName()).append("@")
                    .append(caller.getLineNumber()).append(">>>");
            Log.v(tag, builder.toString() + msg);
        }
    }
    public static void logErrorWithCaller(final String tag, final String msg) {
        if (logEnabled) {
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            StringBuilder builder = new StringBuilder()
                    .append(caller.getClassName()).append("::")
                    .append(caller.getMethodName()).append("@")
                    .append(caller.getLineNumber()).append(">>>");
            Log.e(tag, builder.toString() + msg);
        }
    }
    public static void logErrorWithThrowable(final String tag, final String msg, final Throwable tr) {
        if (logEnabled) {
            Log.e(tag, msg, tr);
        }
    }

    /**
     * This method does not check logEnabled, so a direct call always logs.
     */
    public static void logLongDebug(String tag, String content) {
        try {
            // Fewer than 1000 chars is at most 999 × 3 = 2997 UTF-8 bytes (a surrogate pair is 2
            // chars for 4 bytes), which is under the 4000-byte limit, so no encoding is needed.
            if (content.length() < 1000) {
                Log.d(tag, content);
                return;
            }
            byte[] sourceBytes = content.getBytes("UTF-8");
            if (LOG_MAX_BYTES >= sourceBytes.length) {
                Log.d(tag, content);
                return;
            }
            // Example with 9000 ASCII bytes: each chunk decodes 4000 bytes and keeps 3999 chars.
            // That leaves 5001 bytes, then 1002, which the final Log.d writes, giving three lines
            // in all.
            while (LOG_MAX_BYTES < sourceBytes.length) {
                String subBuffer = truncateUtf8(sourceBytes, LOG_MAX_BYTES);
                Log.d(tag, subBuffer);
                // The chunk's byte length is measured again because truncateUtf8 dropped its last
                // char; advancing by 4000 would skip that char.
                int length = subBuffer.getBytes("UTF-8").length;
                sourceBytes = Arrays.copyOfRange(sourceBytes, length, sourceBytes.length);
            }
            Log.d(tag, new String(sourceBytes, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    /**
     * Upper bound on the bytes per Log.d call made by logLongDebug.
     */
    private static final int LOG_MAX_BYTES = 4000; // 单条日志最大字节数

    /**
     * 截取UTF-8字符串，避免截断多字节字符（如中文）
     * @param utf8StringBytes 原始UTF-8字节数组
     * @param lengthLimit 截取最大字节数
     * @return 截取后的字符串
     */
    public static String truncateUtf8(byte[] utf8StringBytes, int lengthLimit) {
        // A null array or a limit below 1 returns null.
        if (utf8StringBytes == null || lengthLimit < 1) {
            return null;
        }

        try {
            // 若限制长度≥原数组长度，直接转换
            if (lengthLimit >= utf8StringBytes.length) {
                return new String(utf8StringBytes, "UTF-8");
            }

            // 截取指定长度的字节
            final String partialString = new String(Arrays.copyOf(utf8StringBytes, lengthLimit), "UTF-8");
            // 去掉可能因截断导致的乱码字符（末尾1个字符）
            return partialString.substring(0, partialString.length() - 1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only after UnsupportedEncodingException, which UTF-8 cannot raise because every
        // Java platform must support it.
        return "";
    }

}
