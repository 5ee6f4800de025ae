/*
 * Drives the example game activity through one session under Robolectric and prints what happens.
 * The SIM operator is set before the activity is built. Named C++ calls are then made one after
 * another through GameNative, with the alarm count and the next started activity printed along the
 * way. Finally the back key and the rest of the lifecycle are run, with the library's log sent to
 * standard output.
 */
package com.talveto.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.talveto.stub.GameNative;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game on a telecom SIM under Robolectric, with the shipped marketchannel.properties,
 * and the C++ side's part with its stand-in; prints what C++ gets and the library's log.
 * Run by `mvn -q test -Dtest=ExampleRun`, it is no test of the suite.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void play() throws Exception {
        // Robolectric's log shadow writes every Log call to standard output, so the library's log
        // lines appear between the printed results.
        ShadowLog.stream = System.out;
        GameNative.echo = true;
        Context context = RuntimeEnvironment.getApplication();
        // Set before the activity is built, so the whole session runs with this operator.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46003");

        // setup() runs create, start and resume, so the library's listeners are registered before
        // the first call below.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        call("componentSync", null);
        call("platformInfo", null);
        call("isLogin", null);
        call("showLogin", null);
        call("pay", "{\"productId\":\"gold100\"}");
        call("localPush", "{\"title\":\"Energy\",\"content\":\"Your energy is full\",\"delay\":3600}");
        System.out.println("alarms scheduled: "
                + shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        call("moreGames", null);
        System.out.println("started: " + shadowOf(game.get()).getNextStartedActivity());

        game.get().onBackPressed();
        System.out.println("back: the game is finishing: " + game.get().isFinishing());
        game.pause().stop().destroy();
        System.out.println("destroyed");
    }

    /**
     * Every call in play goes through here, so none is made without the GameNative.settle that
     * follows it.
     */
    private static void call(String name, String param) throws Exception {
        GameNative.call(name, param);
        GameNative.settle();
    }
}
