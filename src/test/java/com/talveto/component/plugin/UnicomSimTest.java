/*
 * Starts the game with "46001" and the default plugins, then asks pay through GameNative twice.
 * With the Utils stub unpaid the answer is a failure; after setPaid(true) it is a success.
 */
package com.talveto.component.plugin;

import static org.junit.Assert.assertEquals;

import com.talveto.component.Game;
import com.talveto.stub.GameNative;
import com.unicom.dcLoader.Utils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shipped triple plugin on a unicom SIM pays through the unicom plugin.
 */
@RunWith(RobolectricTestRunner.class)
public class UnicomSimTest {

    private static final String PRODUCT = "{\"productId\":\"001\"}";

    @Test
    public void paysThroughUnicom() throws Exception {
        Game.start("46001", null);

        JSONObject unpaid = GameNative.ask("pay", PRODUCT);
        assertEquals(false, unpaid.get("success"));
        // Worked case: the Utils stub answers resultFlag 2 with error "not paid", and the game
        // receives the message "2not paid".
        assertEquals("2not paid", unpaid.get("message"));
        Utils.getInstances().setPaid(true);
        JSONObject paid = GameNative.ask("pay", PRODUCT);
        assertEquals(true, paid.get("success"));
        assertEquals("1success", paid.get("message"));
    }
}
