/*
 * Singleton bridge between Java and the game's C++ side. Incoming calls are parsed on the caller's
 * thread, then looked up by name and run on the main thread through PluginWrapper. Answers and
 * events go back through the two native methods, always queued on the GL view set by
 * initWithGLView. PluginWrapper.init and initWithGLView must both have run before calls flow.
 */
package com.talveto.component.jni;

import android.opengl.GLSurfaceView;
import android.util.Log;

import com.talveto.component.common.PluginWrapper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * c++通讯
 *
 * C++ calls invokeAsync through JNI; the named listener runs on the main thread, where listeners
 * are added too. Every call into C++ is queued on the game's GL thread.
 */
public class NativeInvoker {

    private static final String LOG_TAG = "native invoker";

    private static final NativeInvoker INSTANCE = new NativeInvoker();

    private GLSurfaceView glView;

    /**
     * Read only from the main-thread tasks posted by invokeAsync.
     */
    private Map<String, NativeAsyncListener> listeners = new HashMap<String, NativeAsyncListener>();

    public static NativeInvoker getInstance() {
        return INSTANCE;
    }

    public void initWithGLView(GLSurfaceView glView) {
        this.glView = glView;
    }

    /**
     * One listener a name: a later one replaces it.
     */
    public void addAsyncListener(String name, NativeAsyncListener listener) {
        listeners.put(name, listener);
    }

    /**
     * Called by C++. A null or empty param is {}.
     */
    public static void invokeAsync(final String name, String param, final int callbackId) {
        final JSONObject json;
        try {
            // A param of {"productId":"gold100"} becomes that object, while null or an empty
            // string gives an empty object whose opt lookups return defaults.
            json = (param == null || param.equals("")) ? new JSONObject() : new JSONObject(param);
        } catch (JSONException e) {
            // Invalid JSON is logged and the call ends here: no listener runs and nothing is sent
            // back for its id.
            Log.e(LOG_TAG, "call [" + name + "] param is not json: " + param, e);
            return;
        }
        // The lookup happens when the task runs, so a listener added after the call arrived but
        // before the task runs still serves it.
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                NativeAsyncListener listener = INSTANCE.listeners.get(name);
                if (listener == null) {
                    // An unknown name is logged and the call is dropped without an answer.
                    Log.e(LOG_TAG, "call [" + name + "] has no listener.");
                    return;
                }
                listener.onInvoke(json, new NativeAsyncCallback(callbackId));
            }
        });
    }

    /**
     * Sends an event to C++.
     */
    public void invokeNative(final String name, final JSONObject param) {
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The param is serialized on the GL thread when the task runs.
                nativeInvoke(name, param.toString());
            }
        });
    }

    /**
     * Needs initWithGLView to have run first.
     */
    void runOnGLThread(Runnable runnable) {
        glView.queueEvent(runnable);
    }

    static native void nativeCallback(int callbackId, String result);

    static native void nativeInvoke(String name, String param);
}
