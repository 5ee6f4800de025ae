/*
 * Runs one game session on SIM operator 46000 with three plugin names and checks what
 * ComponentManager does at each stage. Most checks read GameNative's record of C++ traffic and the
 * counters in RecordingPlugin.
 */
package com.talveto.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talveto.example.GameActivity;
import com.talveto.stub.GameNative;
import com.tendcloud.tenddata.TCAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Start, componentSync, lifecycle and exit on a mobile SIM, with the triple plugin beside a
 * recording one and a name that is no class.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentManagerTest {

    @Test
    public void startsSyncsAndForwardsLifecycle() throws Exception {
        // Listing the unknown class name first shows that one bad entry is skipped without
        // stopping the plugins after it.
        ActivityController<GameActivity> game = Game.start("46000", "no.such.Plugin,"
                + "com.talveto.component.plugin.mm_dianxin_liantong.TriplePlugin,com.talveto.component.RecordingPlugin");

        // The channel config reached C++, and the bad name was logged and skipped.
        assertEquals("mm_dianxin_liantong", GameNative.CONFIG.get("market.channel.name"));
        assertTrue(ShadowLog.getLogsForTag("SECOM").stream()
                .anyMatch(log -> log.msg.equals("plugin class [no.such.Plugin] not found.")));
        // Plugins are loaded at start but not inited until C++ calls componentSync.
        assertEquals(0, RecordingPlugin.inits);

        // componentSync inits every plugin once: the mobile plugin reports its user center.
        GameNative.call("componentSync", null);
        assertEquals(true, GameNative.event("onInited").get("success"));
        // A second componentSync, this time with an empty object as param, must not init again:
        // the count stays 1 and no further events appear.
        GameNative.call("componentSync", "{}");
        GameNative.settle();
        assertEquals(1, RecordingPlugin.inits);
        assertEquals("", GameNative.events());
        assertEquals(false, GameNative.ask("isLogin", null).get("isLogin"));

        // TalkingData has the channel's app id and name; the lifecycle reaches it and the plugins.
        assertEquals("TD_APP_ID", TCAgent.getAppId());
        assertEquals("mm_dianxin_liantong", TCAgent.getChannelId());
        // setup() already resumed the activity, so TalkingData holds it and the recording plugin
        // has seen one resume.
        assertEquals(game.get(), TCAgent.getResumed());
        assertEquals(1, RecordingPlugin.resumes);
        game.pause();
        assertEquals(null, TCAgent.getResumed());
        assertEquals(1, RecordingPlugin.pauses);

        // Back: the triple plugin allows exit though the recording one does not.
        game.get().onBackPressed();
        // isFinishing is true because the triple plugin allows exit, and the recording plugin was
        // still asked once.
        assertTrue(game.get().isFinishing());
        assertEquals(1, RecordingPlugin.exits);
        game.stop().destroy();
        assertEquals(1, RecordingPlugin.destroys);
    }
}
