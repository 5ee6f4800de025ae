/*
 * Starts the game through Game.start with "46003" and only the Dianxin plugin. It checks that the
 * EgameAgent stub holds the activity while it is resumed and null after pause. It then checks that
 * choosing Cancel in the exit dialog closes the dialog and leaves the activity running.
 */
package com.talveto.component.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import cn.egame.terminal.sdk.log.EgameAgent;

import com.talveto.component.Game;
import com.talveto.example.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The telecom plugin alone: its stats follow resume and pause, and its exit dialog decides.
 */
@RunWith(RobolectricTestRunner.class)
public class TelecomPluginTest {

    @Test
    public void exitDialogDecides() {
        ActivityController<GameActivity> game = Game.start("46003", "com.talveto.component.plugin.dianxin.DianxinPlugin");
        assertEquals(game.get(), EgameAgent.getResumed());
        game.pause();
        assertEquals(null, EgameAgent.getResumed());

        // The test relies on back leading to the stub's EgamePay.exit dialog, whose negative
        // button calls the listener's cancel().
        game.get().onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs the work posted by the click, such as dismissing the dialog,
        // before the asserts read its state.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.get().isFinishing());
    }
}
