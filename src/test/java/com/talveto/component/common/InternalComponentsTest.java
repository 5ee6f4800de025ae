/*
 * Checks the platformInfo answer and the whole local-push path: alarm time, notification contents,
 * the tap target, and the icon chosen by init. The push helper drives one push from the C++ call
 * through the fired alarm to the posted notification.
 */
package com.talveto.component.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.talveto.component.Game;
import com.talveto.component.notice.LocalPush;
import com.talveto.stub.GameNative;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The platform info and local push that ComponentManager.init registers.
 */
@RunWith(RobolectricTestRunner.class)
public class InternalComponentsTest {

    @Test
    public void answersPlatformInfoAndPostsLocalPush() throws Exception {
        // Set before start, because LocalPush.init reads the app icon when it runs and keeps it.
        RuntimeEnvironment.getApplication().getApplicationInfo().icon = android.R.drawable.sym_def_app_icon;
        Activity activity = Game.start("46000", null).get();

        // ask returns the JSON answer sent back for this call.
        JSONObject info = GameNative.ask("platformInfo", null);
        assertEquals("mm_dianxin_liantong", info.get("channel"));
        assertEquals("com.talveto.component", info.get("packageName"));
        assertEquals("1.0", info.get("versionName"));
        assertEquals(Build.MODEL, info.get("model"));

        // The game's activity is the launcher that a tap on the notification opens.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(activity.getComponentName(), launcher);

        // The short init takes the app's icon.
        Notification notification = push(activity, "{\"title\":\"Energy\",\"content\":\"Full\",\"delay\":60}", 60);
        assertEquals(android.R.drawable.sym_def_app_icon, notification.getSmallIcon().getResId());
        assertEquals("Energy", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Full", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(activity.getComponentName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent());

        // A second init replaces the localPush listener, so the next push uses this icon. The
        // empty param gives delay 0 and empty title and text.
        LocalPush.init(activity, android.R.drawable.star_on);
        assertEquals(android.R.drawable.star_on, push(activity, "{}", 0).getSmallIcon().getResId());
    }

    private static Notification push(Activity activity, String param, int delaySeconds) throws Exception {
        // Taken before the call so the alarm's trigger minus this time is the scheduled delay: 60
        // seconds gives about 60,000 ms, with 1,000 ms allowed for elapsed time.
        long before = System.currentTimeMillis();
        GameNative.call("localPush", param);
        GameNative.settle();
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(delaySeconds * 1000, alarm.getTriggerAtMs() - before, 1000);
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        // Clearing first makes the only notification afterwards the one this alarm posts, so
        // get(0) picks it.
        notifications.cancelAll();
        // Delivering the alarm's broadcast runs LocalPush.onReceive, and settle lets it finish
        // before the notification is read.
        alarms.fireAlarm(alarm);
        GameNative.settle();
        return shadowOf(notifications).getAllNotifications().get(0);
    }
}
