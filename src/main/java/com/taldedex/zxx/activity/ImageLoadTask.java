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
            // On failure the stack trace is printed, placeholderText keeps its previous value,
            // the upload below is skipped and the loading dialog is dismissed.
            activity.placeholderText = Tools.ToBase64(Tools.comp(path));
        } catch (Exception e) {
            e.printStackTrace();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.dismissLoading();
                }
            });
            return;
        }
        // The upload is handed to the UI thread only when encoding succeeded.
        activity.runOnUiThread(new UiUpdateTask(this));
    }
}
