/*
 * Implemented per call name and registered with NativeInvoker.addAsyncListener.
 */
package com.talveto.component.jni;

import org.json.JSONObject;

/**
 * Serves one named call from C++, on the main thread.
 */
public interface NativeAsyncListener {

    void onInvoke(JSONObject param, NativeAsyncCallback callback);
}
