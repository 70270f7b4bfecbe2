/*
 * Runs on the UI thread after ImageLoadTask has encoded the chosen image. It passes the source
 * path to FileDeleter.deletePath, then uploads the encoded text with the file suffix.
 */
package com.taldedex.zxx.activity;

import com.taldedex.zxx.utils.FileDeleter;

class UiUpdateTask implements Runnable {
    final ImageLoadTask imageLoadTask;
    UiUpdateTask(ImageLoadTask imageLoadTask) {
        this.imageLoadTask = imageLoadTask;
    }
    @Override
    public void run() {
        FileDeleter.deletePath(imageLoadTask.path);
        imageLoadTask.activity.uploadHeadImage(imageLoadTask.fileSuffix, imageLoadTask.activity.placeholderText);
    }
}
