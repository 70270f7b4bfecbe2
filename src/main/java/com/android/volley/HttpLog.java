/*
 * Wraps android.util.Log behind one static switch, mIsShow, which starts from VolleyLog.DEBUG and
 * can be changed through setShow; every logging method checks it except print. The two-argument e,
 * d and v forms prefix the message with the caller's class, method and line, read from a fresh
 * Throwable's stack trace. d then passes the text to print, which splits long text into pieces of
 * about 4000 UTF-8 bytes. print uses cutStr to find each break and drops the last decoded
 * character of each piece, so a character split at the byte boundary is not logged broken.
 */
package com.android.volley;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class HttpLog {
    /**
     * Read by every gated method; it is public and non-final, so code can flip it directly as well
     * as through setShow.
     */
    public static boolean mIsShow = VolleyLog.DEBUG;

    public static void e(String tag, String str) {
        if (mIsShow) {
            // trace[0] is this method itself, so trace[1] is the direct caller; the header reads
            // like Foo::bar@42>>> followed by the message.
            StackTraceElement[] trace = (new Throwable()).getStackTrace();
            String head = "";
            head += trace[1].getClassName() + "::";
            head += trace[1].getMethodName();
            head += "@" + trace[1].getLineNumber() + ">>>";
            String msg = head + str;
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String str, Throwable tr) {
        if (mIsShow) {
            Log.e(tag, str, tr);
        }
    }
    /**
     * Unlike e and v, the prefixed message goes through print, so long debug text is split into
     * several log lines.
     */
    public static void d(String tag, String str) {
        if (mIsShow) {
            StackTraceElement[] trace = (new Throwable()).getStackTrace();
            String head = "";
            head += trace[1].getClassName() + "::";
            head += trace[1].getMethodName();
            head += "@" + trace[1].getLineNumber() + ">>>";
            String msg = head + str;
            print(tag,msg);
        }
    }

    /**
     * 在AS的logcat里，如果输出的文字太多，会产生缩略法，此方法是为了按一定大小分批打log
     * @param tag 标签
     * @param logText log内容
     */
    public static void print(String tag,String logText){
        // Not gated by mIsShow, so direct callers log even while logging is switched off.
        try {
            // 少于1000个字符直接log
            if (logText.length()<1000) {
                // Under 1000 chars the text is at most about 3000 UTF-8 bytes, since each Java
                // char encodes to three bytes or fewer. That stays below the 4000-byte step, so no
                // split is needed.
                Log.d(tag,logText);
            } else {
                // 按UTF-8字节计算长度
                byte[] logTextByte = logText.getBytes("UTF-8");
                int step = 4000;
                int maxLength = logTextByte.length;
                // 如果字节数不超过step则直接显示
                if (step>=maxLength) {
                    Log.d(tag,logText);
                } else {
                    // 如果字节数大于step则需要多次显示
                    while (step<logTextByte.length) {
                        // cuttingStr为前step个字节对应的字符串，去掉了可能被截断的最后一个字符
                        String cuttingStr = cutStr(logTextByte,step);
                        Log.d(tag,cuttingStr);
                        // The remainder starts after the re-encoded bytes of the piece actually
                        // logged, not after step, so the dropped character leads the next piece
                        // instead of being lost.
                        logTextByte = Arrays.copyOfRange(logTextByte,cuttingStr.getBytes("UTF-8").length, logTextByte.length);
                    }
                    // 当剩余的文字长度小于step时，则直接显示
                    Log.d(tag,new String(logTextByte, "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 截取字符串
     * @param strByte 源字符串
     * @param length 截取出的长度
     * @return 目的字符串
     */
    public static String cutStr(byte[] strByte,int length) {
        String str;
        try {
            // Returns null for a null array or a length below 1, and the whole decoded text, with
            // nothing dropped, when length reaches the array size.
            if (strByte==null || length<1) {
                return null;
            }
            // 如果要截取的长度比源字符串还长直接返回
            if (length>=strByte.length) {
                str = new String(strByte, "UTF-8");
                return str;
            }

            byte[] newStrByte = Arrays.copyOf(strByte, length);
            str = new String(newStrByte, "UTF-8");
            // -1的作用为去掉最后一个字符是乱码这种特殊情况
            str = str.substring(0, str.length()-1);
            return str;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Every Java platform must support UTF-8, so this return is not expected to be reached.
        return "";
    }

    /**
     * Same caller header as the two-argument e, logged at verbose level without splitting.
     */
    public static void v(String tag, String str) {
        if (mIsShow) {
            StackTraceElement[] trace = (new Throwable()).getStackTrace();
            String head = "";
            head += trace[1].getClassName() + "::";
            head += trace[1].getMethodName();
            head += "@" + trace[1].getLineNumber() + ">>>";
            String msg = head + str;
            Log.v(tag, msg);
        }
    }

    /**
     * The three-argument forms pass the message and throwable straight to Log, with no caller
     * header and no splitting.
     */
    public static void v(String tag, String str, Throwable tr) {
        if (mIsShow) {
            Log.v(tag, str, tr);
        }
    }

    public static void d(String tag, String str, Throwable tr) {
        if (mIsShow) {
            Log.d(tag, str, tr);
        }
    }

    public static void setShow(boolean pIsShow) {
        mIsShow = pIsShow;
    }
}
