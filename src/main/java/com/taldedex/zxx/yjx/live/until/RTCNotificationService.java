/*
 * Posts one ongoing notification when the service is created and cancels it when the service is
 * destroyed, so the notification lasts exactly as long as the service. Tapping it reopens the room
 * activity. The service can only be started, not bound.
 */
package com.taldedex.zxx.yjx.live.until;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.taldedex.zxx.yjx.live.act.RoomVerticalActivity;

/** While the live room is in the background: a notification that the live goes on, which brings the room back. */
public class RTCNotificationService extends Service {
    private static final int NOTIFICATION_ID = 4100;
    private static final String CHANNEL_ID = "live_room";

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From Android 8 a notification must name a channel or it is not shown. The low-importance
        // channel posts it without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "直播", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        // REORDER_TO_FRONT brings an existing room activity forward instead of stacking a new one.
        Intent intent = new Intent(this, RoomVerticalActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Newer Android versions require FLAG_IMMUTABLE on pending intents. UPDATE_CURRENT
        // replaces an earlier intent with the same request code.
        PendingIntent pending = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setSmallIcon(android.R.drawable.ic_media_play).setContentTitle("直播进行中").setContentText("点击返回直播间")
                .setContentIntent(pending).setOngoing(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    @Override
    public void onDestroy() {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses every bind request.
        return null;
    }
}
