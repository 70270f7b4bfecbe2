package com.taldedex.zxx.yjx.widget.luban;

/**
 * 图片来源判断
 */
public class Checker {

    /** content:// 形式的 Uri（相册返回）为 true */
    public static boolean isContent(String path) {
        return path != null && path.startsWith("content://");
    }
}
