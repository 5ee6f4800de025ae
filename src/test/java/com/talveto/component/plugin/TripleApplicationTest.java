/*
 * Runs under Robolectric with TripleApplication as the application and sets the SIM operator on
 * the shadow TelephonyManager before each call to onCreate. With "46003" the Utils stub must stay
 * uninited; with "46001" its initSDK must have run.
 */
package com.talveto.component.plugin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.talveto.component.plugin.mm_dianxin_liantong.TripleApplication;
import com.unicom.dcLoader.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The triple application inits the unicom SDK on a unicom SIM only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TripleApplication.class)
public class TripleApplicationTest {

    @Test
    public void initsUnicomOnUnicomSim() {
        TripleApplication application = (TripleApplication) RuntimeEnvironment.getApplication();
        TelephonyManager telephony = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimOperator("46003");
        // Robolectric has already called onCreate before the test set the operator, so it is
        // called again by hand. The "46003" check must come first, because the Utils singleton
        // never resets isInited once it is true.
        application.onCreate();
        assertFalse(Utils.getInstances().isInited());
        shadowOf(telephony).setSimOperator("46001");
        application.onCreate();
        assertTrue(Utils.getInstances().isInited());
    }
}
