package com.taldedex.zxx.activity;

import com.taldedex.zxx.utils.Tools;

// Encodes the chosen image off the UI thread, then hands over to the UI thread for the upload.
class ImageLoadTask implements Runnable {
    /**
     * The activity is held strongly until both this task and the UI task finish.
     */
    final BaseInfoActivity activity;
    final String path;
    final String fileSuffix;
    ImageLoadTask(BaseInfoActivity activity, String path, String fileSuffix) {
        this.activity = activity;
        this.path = path;
        this.fileSuffix = fileSuffix;
    }
    @Override
    public void run() {
        try {
            // On failure the stack trace is printed and placeholderText keeps its previous value,
            // yet the upload below still runs.
            activity.placeholderText = Tools.ToBase64(Tools.comp(path));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The upload is always handed to the UI thread, even when encoding failed.
        activity.runOnUiThread(new UiUpdateTask(this));
    }
}
