/*
 * Stand-in for the 360 SDK, which can't be had here. execute starts the intent it is given and
 * answers with the reply that a test sets, by default a cancel (a reply without errno).
 */
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

public class Matrix {

    private static boolean isInited = false;
    private static String reply = "{}";

    public static void init(Activity activity) {
        isInited = true;
    }

    public static void destroy(Context context) {
        isInited = false;
    }

    public static boolean isInited() {
        return isInited;
    }

    public static void setReply(String data) {
        reply = data;
    }

    public static void execute(Activity activity, Intent intent, IDispatcherCallback callback) {
        activity.startActivity(intent);
        callback.onFinished(reply);
    }
}
