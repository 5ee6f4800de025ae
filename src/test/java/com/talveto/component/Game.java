/*
 * Test helper that sets the SIM operator and can override plugin.classes, then builds the
 * GameActivity through create, start and resume. Because setup runs the library's init, every
 * setting here must be made before it.
 */
package com.talveto.component;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.talveto.component.marketchannel.MarketChannelConfigManager;
import com.talveto.example.GameActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the example's game activity on a SIM.
 */
public class Game {

    /** With the plugins named, or the shipped plugin.classes when null. */
    public static ActivityController<GameActivity> start(String simOperator, String pluginClasses) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(simOperator);
        // With null the config's own plugin.classes is kept; otherwise the given comma-separated
        // list replaces it.
        if (pluginClasses != null) {
            MarketChannelConfigManager.getConfig().put(MarketChannelConfigManager.MKCHNL_PLUGIN_CLASSES, pluginClasses);
        }
        return Robolectric.buildActivity(GameActivity.class).setup();
    }
}
