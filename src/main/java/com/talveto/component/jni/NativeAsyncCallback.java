/*
 * Wraps the id C++ gave one call; callback hands the result to nativeCallback on the GL thread.
 */
package com.talveto.component.jni;

import org.json.JSONObject;

/**
 * Answers one call from C++. Only the first answer is sent.
 */
public class NativeAsyncCallback {

    private final int callbackId;
    private boolean isCalled = false;

    NativeAsyncCallback(int callbackId) {
        this.callbackId = callbackId;
    }

    public void callback(final JSONObject result) {
        // The flag makes later callbacks no-ops, so C++ gets one answer per id.
        if (!isCalled) {
            isCalled = true;
            NativeInvoker.getInstance().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // toString runs on the GL thread when the queued task runs, not when callback
                    // is called.
                    NativeInvoker.nativeCallback(callbackId, result.toString());
                }
            });
        }
    }
}
