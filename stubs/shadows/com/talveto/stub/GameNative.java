/*
 * Stand-in for the game's C++ side, under Robolectric: shadows of the library's native methods
 * that keep the config, the answers by callback id and the events that C++ is given, and ask
 * lets a test make a C++ call.
 */
package com.talveto.stub;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talveto.component.jni.NativeInvoker;
import com.talveto.component.marketchannel.MarketChannelJniIniter;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class GameNative {

    public static final Map<String, String> CONFIG = new ConcurrentHashMap<>();
    private static final Map<Integer, String> ANSWERS = new ConcurrentHashMap<>();
    private static final List<String[]> EVENTS = new CopyOnWriteArrayList<>();
    private static int nextCallbackId = 1;

    /** When set, prints each call that C++ makes and each answer and event that it gets. */
    public static boolean echo = false;

    @Implements(MarketChannelJniIniter.class)
    public static class ConfigShadow {
        @Implementation
        protected static void setupConfig(String key, String value) {
            CONFIG.put(key, value);
        }
    }

    @Implements(NativeInvoker.class)
    public static class InvokerShadow {
        @Implementation
        protected static void nativeCallback(int callbackId, String result) {
            print("C++ <- answer " + callbackId + ": " + result);
            ANSWERS.put(callbackId, result);
        }

        @Implementation
        protected static void nativeInvoke(String name, String param) {
            print("C++ <- event " + name + ": " + param);
            EVENTS.add(new String[] {name, param});
        }
    }

    /** Makes a C++ call and returns its callback id. */
    public static int call(String name, String param) {
        int callbackId = nextCallbackId++;
        print("C++ -> call " + callbackId + " " + name + ": " + param);
        NativeInvoker.invokeAsync(name, param, callbackId);
        return callbackId;
    }

    /** Makes a C++ call and waits for its answer. */
    public static JSONObject ask(String name, String param) throws Exception {
        int callbackId = call(name, param);
        return new JSONObject(waitFor(() -> ANSWERS.get(callbackId)));
    }

    /** Waits for an event of that name, and takes it. */
    public static JSONObject event(String name) throws Exception {
        return new JSONObject(waitFor(() -> {
            for (String[] event : EVENTS) {
                if (event[0].equals(name) && EVENTS.remove(event)) {
                    return event[1];
                }
            }
            return null;
        }));
    }

    /** Runs the main thread's work and gives the GL thread time for its own. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The names of the events that have come and not been taken. */
    public static String events() {
        StringBuilder names = new StringBuilder();
        EVENTS.forEach(event -> names.append(event[0]).append(' '));
        return names.toString().trim();
    }

    private static void print(String line) {
        if (echo) {
            System.out.println(line);
        }
    }

    private static String waitFor(Supplier<String> value) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String result = value.get();
            if (result != null) {
                return result;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("C++ got no answer");
    }
}
