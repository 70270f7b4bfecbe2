/*
 * Carries a picked head image path, optionally with an int type and a Uri.
 */
package com.taldedex.zxx.eventbus;

import android.net.Uri;

public class UploadHeadEvent {
    private Uri imgTouXiangUri;
    private String path;
    private int type;

    /**
     * Leaves type at 0 and imgTouXiangUri null, so receivers must check the Uri before using it.
     */
    public UploadHeadEvent(String path) {
        this.path = path;
    }

    public UploadHeadEvent(int type, String path, Uri imgTouXiangUri) {
        this.type = type;
        this.path = path;
        this.imgTouXiangUri = imgTouXiangUri;
    }

    public Uri getImgTouXiangUri() {
        return imgTouXiangUri;
    }

    public String getPath() {
        return path;
    }
}
