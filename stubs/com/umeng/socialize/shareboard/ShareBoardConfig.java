package com.umeng.socialize.shareboard;

/** Stand-in for the Umeng share SDK's board look (see com.umeng.socialize.ShareAction). */
public class ShareBoardConfig {
    public static final int BG_SHAPE_NONE = 0;

    /** The stand-in's board is a plain list, which draws no item backgrounds. */
    public void setMenuItemBackgroundShape(int shape) {
    }
}
