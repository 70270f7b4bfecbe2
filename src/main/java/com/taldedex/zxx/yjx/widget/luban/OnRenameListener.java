/*
 * Given a source path, supplies the base name used for the compressed output file.
 */
package com.taldedex.zxx.yjx.widget.luban;

/**
 * 压缩文件命名：返回不含扩展名的文件名
 */
public interface OnRenameListener {
    String rename(String filePath);
}
