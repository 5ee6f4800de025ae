/*
 * Maps a PayInfo onto EgamePay.pay. Only the product id is sent, under the key "toolsAlias". Each
 * of the SDK's three results becomes an IPayCallback call with a success flag, a short message and
 * an empty third argument.
 */
package com.talveto.component.plugin.dianxin;

import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.talveto.component.ComponentManager;
import com.talveto.component.pay.IPayCallback;
import com.talveto.component.pay.IPaySpi;
import com.talveto.component.pay.PayInfo;

import java.util.HashMap;
import java.util.Map;

public class PaySpiDianxinImpl implements IPaySpi {

    @Override
    public void pay(PayInfo payInfo, final IPayCallback cb) {
        HashMap<String, String> payParams = new HashMap<String, String>();
        // The product id is the only PayInfo field sent to the SDK.
        payParams.put("toolsAlias", payInfo.getProductId());
        EgamePay.pay(ComponentManager.getMainActivity(), payParams, new EgamePayListener() {
            @Override
            public void paySuccess(Map<String, String> params) {
                cb.callback(true, "success", "");
            }

            @Override
            public void payFailed(Map<String, String> params, int errorCode) {
                // The SDK error code is only logged. The caller gets the generic message "failed".
                Log.d("~~~~~~~~~~~", "   code:" + String.format("%d", errorCode));
                cb.callback(false, "failed", "");
            }

            @Override
            public void payCancel(Map<String, String> params) {
                // A cancel also reports false, so callers can tell it apart from a failure only by
                // the "cancel" message.
                cb.callback(false, "cancel", "");
            }
        });
    }

    @Override
    public String getName() {
        return "dianxin";
    }
}
