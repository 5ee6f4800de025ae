/*
 * Edits the live config map returned by getConfig to test the channel-name fallback and
 * initNative's logging.
 */
package com.talveto.component.marketchannel;

import static org.junit.Assert.assertEquals;

import com.talveto.stub.GameNative;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The channel name's fallback, and the debug logging of the config pushed to C++.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketChannelConfigManagerTest {

    @Test
    public void namesDefaultChannelAndLogsOnlyInDebug() {
        Map<String, String> config = MarketChannelConfigManager.getConfig();
        assertEquals("mm_dianxin_liantong", MarketChannelConfigManager.getMarketChannelName());
        // An empty name and a missing name both fall back to "default".
        config.put(MarketChannelConfigManager.MKCHNL_NAME, "");
        assertEquals("default", MarketChannelConfigManager.getMarketChannelName());
        config.remove(MarketChannelConfigManager.MKCHNL_NAME);
        assertEquals("default", MarketChannelConfigManager.getMarketChannelName());

        MarketChannelConfigManager.initNative();
        // Without the debug key set to "true", initNative logs nothing under its tag.
        assertEquals(0, ShadowLog.getLogsForTag("market channel mgr").size());
        config.put(MarketChannelConfigManager.MKCHNL_DEBUG, "true");
        MarketChannelConfigManager.initNative();
        // In debug mode one log line is written per config entry, and each entry also reaches C++,
        // as the debug value itself shows.
        assertEquals(config.size(), ShadowLog.getLogsForTag("market channel mgr").size());
        assertEquals("true", GameNative.CONFIG.get(MarketChannelConfigManager.MKCHNL_DEBUG));
    }
}
