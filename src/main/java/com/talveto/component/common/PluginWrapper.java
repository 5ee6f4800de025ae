/*
 * Holds one Handler on the main looper, so work posted from any thread runs on the main thread.
 */
package com.talveto.component.common;

import android.content.Context;
import android.os.Handler;

/**
 * Runs work on the main thread, since C++ calls arrive on the GL thread.
 */
public class PluginWrapper {

    private static Handler sMainThreadHandler = null;

    /**
     * Must run before any runOnMainThread call; a later call replaces the handler.
     */
    public static void init(Context context) {
        sMainThreadHandler = new Handler(context.getMainLooper());
    }

    public static void runOnMainThread(Runnable runnable) {
        sMainThreadHandler.post(runnable);
    }
}
