/*
 * Stand-in for the telecom (Egame) pay SDK, which can't be had here. Pay answers unpaid (failed)
 * unless a test's own call to setPayResult says otherwise; moreGame starts an activity so that
 * its call is seen; exit shows a plain dialog whose buttons call exit() and cancel().
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.Map;

public class EgamePay {

    public static final String ACTION_MORE_GAME = "cn.egame.terminal.MORE_GAME";
    public static final int PAY_FAILED = -1;

    private static Activity initedActivity = null;
    private static String payResult = "failed";

    public static void init(Activity activity) {
        initedActivity = activity;
    }

    public static Activity getInitedActivity() {
        return initedActivity;
    }

    /**
     * "success", "cancel" or "failed".
     */
    public static void setPayResult(String result) {
        payResult = result;
    }

    public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
        if ("success".equals(payResult)) {
            listener.paySuccess(params);
        } else if ("cancel".equals(payResult)) {
            listener.payCancel(params);
        } else {
            listener.payFailed(params, PAY_FAILED);
        }
    }

    public static void moreGame(Activity activity) {
        activity.startActivity(new Intent(ACTION_MORE_GAME));
    }

    public static void exit(Activity activity, final EgameExitListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.exit();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.cancel();
                    }
                })
                .show();
    }
}
