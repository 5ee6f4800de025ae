/*
 * Starts the game with "46003" and the default plugin list, then drives it through GameNative as
 * the C++ side would. componentSync and moreGames must init the EgamePay stub with this activity
 * and start its more-games intent. pay must then answer failed, cancel and success in turn as the
 * stub's payResult is changed between calls.
 */
package com.talveto.component.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgamePay;

import com.talveto.component.Game;
import com.talveto.stub.GameNative;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shipped triple plugin on a telecom SIM: the telecom plugin inits its SDK, serves
 * "moreGames" and pays.
 */
@RunWith(RobolectricTestRunner.class)
public class TelecomSimTest {

    private static final String PRODUCT = "{\"productId\":\"gold100\"}";

    @Test
    public void paysThroughTelecom() throws Exception {
        Activity activity = Game.start("46003", null).get();
        GameNative.call("componentSync", null);
        GameNative.call("moreGames", null);
        // call does not wait for an answer, so settle runs the main looper twenty times with short
        // sleeps to let both calls finish before the checks.
        GameNative.settle();
        assertEquals(activity, EgamePay.getInitedActivity());
        assertEquals(EgamePay.ACTION_MORE_GAME, shadowOf(activity).getNextStartedActivity().getAction());

        JSONObject unpaid = GameNative.ask("pay", PRODUCT);
        assertEquals(false, unpaid.get("success"));
        assertEquals("failed", unpaid.get("message"));
        assertEquals("", unpaid.get("extra"));
        EgamePay.setPayResult("cancel");
        assertEquals("cancel", GameNative.ask("pay", PRODUCT).get("message"));
        EgamePay.setPayResult("success");
        JSONObject paid = GameNative.ask("pay", PRODUCT);
        assertEquals(true, paid.get("success"));
        assertEquals("success", paid.get("message"));
    }
}
