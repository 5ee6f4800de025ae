/* Stand-in for the telecom (Egame) stats SDK: keeps which activity is resumed. */
package cn.egame.terminal.sdk.log;

import android.content.Context;

public class EgameAgent {

    private static Context resumed = null;

    public static void onResume(Context context) {
        resumed = context;
    }

    public static void onPause(Context context) {
        resumed = null;
    }

    public static Context getResumed() {
        return resumed;
    }
}
