/*
 * Gets a program item from the starting Intent and posts one notification about it; tapping the
 * notification opens MainActivity. After each start the service stops itself.
 */
package com.brilavan.superstar.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.brilavan.superstar.MainActivity;
import com.brilavan.superstar.R;
import com.brilavan.superstar.content.item.MediaItem;

/**
 * 节目提醒：ShowRemindBroadCast 在节目开始时把节目（"showInfo"）交给这里，这里发出一条通知，点开进入主界面。
 */
public class ShowRemindService extends Service {

    /**
     * Channel id, used only on Android 8.0 and later.
     */
    static final String CHANNEL = "show_remind";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing intent or missing item posts nothing but still stops the service.
        MediaItem info = intent == null ? null : (MediaItem) intent.getParcelableExtra("showInfo");
        if (info != null) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= 26) {
                // Creating a channel that already exists has no effect, so doing this on every
                // reminder is harmless.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL, "节目提醒", NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(this, CHANNEL);
            } else {
                builder = new Notification.Builder(this);
            }
            Intent open = new Intent(this, MainActivity.class);
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("节目开始啦")
                    .setContentText(info.getStar_name() + " " + info.getTitle())
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(this, (int) info.getVideo_id(), open, PendingIntent.FLAG_IMMUTABLE));
            // Uses the same id, so a second reminder for the same video replaces the first.
            manager.notify((int) info.getVideo_id(), builder.build());
        }
        // Stops only if no newer start has arrived since this one.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
