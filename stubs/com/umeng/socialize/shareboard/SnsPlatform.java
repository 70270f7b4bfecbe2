package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Stand-in for the Umeng share SDK's board entry (see SHARE_MEDIA.toSnsPlatform). */
public class SnsPlatform {
    public SHARE_MEDIA mPlatform;
    public String mKeyword;
    public String mShowWord;
}
