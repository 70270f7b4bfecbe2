/*
 * Event with a message and, through the longer constructor, a position, an int isSelect flag, a
 * path and a second index posi.
 */
package com.taldedex.zxx.yjx.eventbus;

public class UpdateAlbumEvent {
    private int isSelect;
    private String msg;
    private String path;
    private int posi;
    private int position;

    /**
     * The message-only form leaves path null and the three ints at zero.
     */
    public UpdateAlbumEvent(String msg) {
        this.msg = msg;
    }

    public UpdateAlbumEvent(String msg, int position, int isSelect, String path, int posi) {
        this.msg = msg;
        this.position = position;
        this.isSelect = isSelect;
        this.path = path;
        this.posi = posi;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public String getMsg() {
        return msg;
    }

    public String getPath() {
        return path;
    }

    public int getPosi() {
        return posi;
    }

    public int getPosition() {
        return position;
    }
}
