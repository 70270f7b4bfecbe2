/*
 * Mutable summary of an image folder: its name, an image count and the path of the top image.
 * imageCounts is an int starting at 0, so a summary built without setImageCounts reports zero
 * images.
 */
package com.taldedex.zxx.entity;

import java.io.Serializable;

public class ImageBean implements Serializable {
    private String folderName;
    private int imageCounts;
    private String topImagePath;

    public String getFolderName() {
        return folderName;
    }

    public int getImageCounts() {
        return imageCounts;
    }

    public String getTopImagePath() {
        return topImagePath;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setImageCounts(int imageCounts) {
        this.imageCounts = imageCounts;
    }

    public void setTopImagePath(String topImagePath) {
        this.topImagePath = topImagePath;
    }
}
