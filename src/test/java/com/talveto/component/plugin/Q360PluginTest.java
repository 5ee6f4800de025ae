/*
 * Walks the 360 plugin through each login outcome in one session, changing one input at a time.
 * The inputs are network state, the SDK's reply through Matrix, and ProfileApi's registered tokens
 * and online state. Each showLogin is judged by the C++ event it raises and by a later isLogin
 * query.
 */
package com.talveto.component.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.talveto.component.ComponentManager;
import com.talveto.component.Game;
import com.talveto.stub.GameNative;
import com.talveto.stub.ProfileApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The 360 plugin: login through its SDK and profile API, a cancel, no network, a token the profile
 * API refuses, the profile API unreachable, and exit.
 */
@RunWith(RobolectricTestRunner.class)
public class Q360PluginTest {

    @Test
    public void logsInThroughSdkAndProfileApi() throws Exception {
        Activity activity = Game.start("46000", "com.talveto.component.plugin.q360.Q360Plugin").get();
        GameNative.call("componentSync", null);
        GameNative.settle();
        assertTrue(Matrix.isInited());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, showLogin reports onInited with success false; the original
        // network is kept so it can be restored.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        GameNative.call("showLogin", null);
        assertEquals(false, GameNative.event("onInited").get("success"));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With network but no reply set, the SDK's container activity is started and the attempt
        // ends as a cancel.
        GameNative.call("showLogin", null);
        GameNative.event("onLoginCancel");
        assertEquals(ContainerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(false, GameNative.ask("isLogin", null).get("isLogin"));

        // The SDK now returns token-1, but ProfileApi does not know that token yet, so login fails
        // and isLogin stays false.
        Matrix.setReply("{\"errno\":0,\"data\":{\"access_token\":\"token-1\"}}");
        GameNative.call("showLogin", null);
        assertEquals(false, GameNative.event("onInited").get("success"));
        assertEquals(false, GameNative.ask("isLogin", null).get("isLogin"));

        ProfileApi.register("token-1", "360001", "player");
        // With the token registered but the profile API offline, login still fails.
        ProfileApi.setOffline(true);
        GameNative.call("showLogin", null);
        assertEquals(false, GameNative.event("onInited").get("success"));

        ProfileApi.setOffline(false);
        // Only with the token known and the API online does login succeed and isLogin turn true.
        GameNative.call("showLogin", null);
        assertEquals(true, GameNative.event("onInited").get("success"));
        assertEquals(true, GameNative.ask("isLogin", null).get("isLogin"));

        // onExit allows exit and also shuts the SDK down, as Matrix no longer reports itself
        // inited.
        assertTrue(ComponentManager.onExit());
        assertFalse(Matrix.isInited());
    }
}
