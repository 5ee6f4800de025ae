/*
 * Static hooks that start TalkingData with the channel's app id from config and the channel name
 * as its channel, then report the main activity's resume and pause. ComponentManager's main
 * activity must be set before any of them runs.
 */
package com.talveto.component.stats.talkingdata;

import com.talveto.component.ComponentManager;
import com.talveto.component.marketchannel.MarketChannelConfigManager;
import com.tendcloud.tenddata.TCAgent;

/**
 * 统计分析 through TalkingData, with the channel's app id and name.
 */
public class StatsCollectorTalkingDataImpl {

    public static void init() {
        TCAgent.init(ComponentManager.getMainActivity().getApplicationContext(),
                MarketChannelConfigManager.getConfig().get(MarketChannelConfigManager.MKCHNL_KEY_TD_APPID),
                MarketChannelConfigManager.getMarketChannelName());
    }

    public static void onResume() {
        TCAgent.onResume(ComponentManager.getMainActivity());
    }

    public static void onPause() {
        TCAgent.onPause(ComponentManager.getMainActivity());
    }
}
