package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

/**
 * Stand-in for the Umeng share SDK's platforms (see com.umeng.socialize.UMShareAPI): the ones the
 * app names, each with the keyword its board listener reads and the word the share board shows.
 */
public enum SHARE_MEDIA {
    WEIXIN("wechat", "微信"),
    WEIXIN_CIRCLE("wxcircle", "朋友圈"),
    QQ("qq", "QQ"),
    QZONE("qzone", "QQ空间"),
    SMS("sms", "短信"),
    EMAIL("email", "邮件"),
    MORE("more", "更多"),
    GENERIC("generic", "通用"),
    FLICKR("flickr", "Flickr"),
    FOURSQUARE("foursquare", "Foursquare"),
    TUMBLR("tumblr", "Tumblr"),
    POCKET("pocket", "Pocket"),
    PINTEREST("pinterest", "Pinterest"),
    INSTAGRAM("instagram", "Instagram"),
    YNOTE("ynote", "有道云笔记"),
    EVERNOTE("evernote", "印象笔记");

    private final String keyword;
    private final String showWord;

    SHARE_MEDIA(String keyword, String showWord) {
        this.keyword = keyword;
        this.showWord = showWord;
    }

    public SnsPlatform toSnsPlatform() {
        SnsPlatform platform = new SnsPlatform();
        platform.mPlatform = this;
        platform.mKeyword = keyword;
        platform.mShowWord = showWord;
        return platform;
    }
}
