/*
 * Registers the listener for the platformInfo call. Each call builds a fresh map of channel name,
 * package, version, device model and OS release, and answers C++ with it as one JSON object.
 */
package com.talveto.component.common;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.talveto.component.jni.NativeAsyncCallback;
import com.talveto.component.jni.NativeAsyncListener;
import com.talveto.component.jni.NativeInvoker;
import com.talveto.component.marketchannel.MarketChannelConfigManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 平台信息
 *
 * Serves the C++ call "platformInfo": the channel, the app and the device.
 */
public class AndroidPlatformInfo {

    public static void init(final Activity activity) {
        NativeInvoker.getInstance().addAsyncListener("platformInfo", new NativeAsyncListener() {
            @Override
            public void onInvoke(JSONObject param, NativeAsyncCallback callback) {
                // Built anew per call, so the channel name reflects the config at the time of the
                // call.
                Map<String, Object> info = new HashMap<String, Object>();
                info.put("channel", MarketChannelConfigManager.getMarketChannelName());
                info.put("packageName", activity.getPackageName());
                // If the package is not found the error is logged and versionName is left out of
                // the answer, while the other fields are still sent.
                try {
                    info.put("versionName", activity.getPackageManager()
                            .getPackageInfo(activity.getPackageName(), 0).versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e("SECOM", "package info not found.", e);
                }
                info.put("model", Build.MODEL);
                info.put("osVersion", Build.VERSION.RELEASE);
                // Answered right away on the main thread; the callback queues the JSON onto the GL
                // thread.
                callback.callback(new JSONObject(info));
            }
        });
    }
}
