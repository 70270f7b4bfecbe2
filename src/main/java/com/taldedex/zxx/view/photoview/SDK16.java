/*
 * Posts a task to run on a view's next animation frame, an API 16 call.
 */
package com.taldedex.zxx.view.photoview;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {

    public static void postOnAnimation(View view, Runnable task) {
        view.postOnAnimation(task);
    }
}
