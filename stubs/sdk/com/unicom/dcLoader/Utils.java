/*
 * Stand-in for the unicom pay SDK, which can't be had here. Pay answers resultFlag 2 (failed,
 * unpaid) unless a test's own call to setPaid says paid, then 1.
 */
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {

    private static final Utils INSTANCE = new Utils();

    private boolean isInited = false;
    private boolean isPaid = false;

    public interface UnipayPayResultListener {
        void PayResult(String code, int resultFlag, int callbackType, String error);
    }

    public static Utils getInstances() {
        return INSTANCE;
    }

    public void initSDK(Context context, UnipayPayResultListener listener) {
        isInited = true;
    }

    public boolean isInited() {
        return isInited;
    }

    public void setPaid(boolean paid) {
        isPaid = paid;
    }

    public void pay(Context context, String code, UnipayPayResultListener listener) {
        if (isPaid) {
            listener.PayResult(code, 1, 0, "");
        } else {
            listener.PayResult(code, 2, 0, "not paid");
        }
    }
}
