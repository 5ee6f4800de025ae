/*
 * Turns a localPush call into a one-shot alarm and later a notification. init registers a listener
 * that packs id, icon, title and content into a broadcast Intent aimed back at this receiver and
 * schedules it with AlarmManager. When the alarm fires, onReceive rebuilds the notification from
 * those extras. Nothing passes between the two halves except through the Intent.
 */
package com.talveto.component.notice;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.talveto.component.jni.NativeAsyncCallback;
import com.talveto.component.jni.NativeAsyncListener;
import com.talveto.component.jni.NativeInvoker;

import org.json.JSONObject;

/**
 * 本地推送
 *
 * Serves the C++ call "localPush" {"title": ..., "content": ..., "delay": seconds} by an alarm
 * that broadcasts to this receiver, which posts the notification.
 */
public class LocalPush extends BroadcastReceiver {

    private static final String CHANNEL_ID = "local_push";

    /**
     * Counts up from 0 in this process; each push takes the next value as both the PendingIntent
     * request code and the notification id.
     */
    private static int nextId = 0;

    /**
     * An icoResourceId of -1 takes the app's own icon.
     */
    public static void init(Activity activity, int icoResourceId) {
        final Context context = activity.getApplicationContext();
        // The icon is fixed when init runs, so a later change to the app's icon is not seen by
        // this listener; calling init again replaces the listener, and with it the icon.
        final int icon = icoResourceId == -1 ? context.getApplicationInfo().icon : icoResourceId;
        NativeInvoker.getInstance().addAsyncListener("localPush", new NativeAsyncListener() {
            @Override
            public void onInvoke(JSONObject param, NativeAsyncCallback callback) {
                // Distinct request codes keep each push its own PendingIntent, so a second push
                // does not overwrite the first one's extras through FLAG_UPDATE_CURRENT.
                int id = nextId++;
                Intent intent = new Intent(context, LocalPush.class);
                intent.putExtra("id", id);
                intent.putExtra("icon", icon);
                intent.putExtra("title", param.optString("title"));
                intent.putExtra("content", param.optString("content"));
                PendingIntent operation = PendingIntent.getBroadcast(context, id, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // delay is in seconds: 3600 gives now plus 3,600,000 ms, and a missing or
                // non-numeric delay reads as 0, so the alarm is due at once. RTC_WAKEUP counts in
                // wall-clock time and wakes the device.
                alarmManager.set(AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + param.optLong("delay") * 1000, operation);
            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Notification channels exist from Android O on; creating the same channel id on every
        // receive is allowed and leaves the existing channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    "Local push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // The launch intent opens the app's launcher activity when the notification is tapped, and
        // autoCancel removes the notification on that tap.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        builder.setSmallIcon(intent.getIntExtra("icon", 0))
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("content"))
                .setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);
        // Posting under the push's own id keeps several pending pushes from replacing each other;
        // a missing id falls back to 0.
        notificationManager.notify(intent.getIntExtra("id", 0), builder.build());
    }
}
