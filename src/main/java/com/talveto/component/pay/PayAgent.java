/*
 * Singleton that links C++ pay requests to one IPaySpi. init stores the SPI and registers the pay
 * listener. The listener wraps the productId in a PayInfo and answers C++ only when the SPI
 * reports back through IPayCallback.
 */
package com.talveto.component.pay;

import com.talveto.component.jni.NativeAsyncCallback;
import com.talveto.component.jni.NativeAsyncListener;
import com.talveto.component.jni.NativeInvoker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支付代理
 *
 * Serves the C++ call "pay" {"productId": ...} through the current pay SPI, and answers
 * {"success": ..., "message": ..., "extra": ...}.
 */
public class PayAgent {

    private static final PayAgent INSTANCE = new PayAgent();

    /**
     * Read at call time by the listener, so calls made after a later init go to the newer SPI.
     */
    private IPaySpi paySpi = null;

    public static PayAgent getInstance() {
        return INSTANCE;
    }

    /**
     * A later init replaces the SPI.
     */
    public void init(IPaySpi spi) {
        paySpi = spi;
        NativeInvoker.getInstance().addAsyncListener("pay", new NativeAsyncListener() {
            @Override
            public void onInvoke(JSONObject param, final NativeAsyncCallback callback) {
                // A missing productId becomes an empty string; the answer goes out from whatever
                // thread the SPI calls back on, and NativeAsyncCallback sends only the first one.
                paySpi.pay(new PayInfo(param.optString("productId")), new IPayCallback() {
                    @Override
                    public void callback(boolean success, String message, String extra) {
                        Map<String, Object> result = new HashMap<String, Object>();
                        result.put("success", success);
                        result.put("message", message);
                        result.put("extra", extra);
                        callback.callback(new JSONObject(result));
                    }
                });
            }
        });
    }
}
