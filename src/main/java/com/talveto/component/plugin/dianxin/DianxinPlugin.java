/*
 * Plugin for the EgamePay SDK. Its pay SPI is created with the object, so ComponentManager can
 * register it with PayAgent at load time. init, which runs after native sync, starts EgamePay with
 * the main activity and adds a "moreGames" listener for native calls. Resume and pause are
 * forwarded to EgameAgent, and exit is handed to EgamePay's exit flow.
 */
package com.talveto.component.plugin.dianxin;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.sdk.log.EgameAgent;

import com.talveto.component.ComponentManager;
import com.talveto.component.DefaultPlugin;
import com.talveto.component.jni.NativeAsyncCallback;
import com.talveto.component.jni.NativeAsyncListener;
import com.talveto.component.jni.NativeInvoker;
import com.talveto.component.pay.IPaySpi;

import org.json.JSONObject;

public class DianxinPlugin extends DefaultPlugin {

    /**
     * Created at construction, so getPay returns the same object during loading, before init has
     * run.
     */
    private PaySpiDianxinImpl paySpi = new PaySpiDianxinImpl();

    @Override
    public String getName() {
        return "dianxin-plugin";
    }

    @Override
    public IPaySpi getPay() {
        return paySpi;
    }

    @Override
    public void init() {
        // Runs after ComponentManager.init has stored the activity, because init is reached only
        // through the componentSync path.
        super.init();

        // 初始化
        EgamePay.init(ComponentManager.getMainActivity());

        // The param and callback are ignored; each call opens the SDK's more-games view.
        NativeInvoker.getInstance().addAsyncListener("moreGames", new NativeAsyncListener() {
            @Override
            public void onInvoke(JSONObject param, NativeAsyncCallback callback) {
                EgamePay.moreGame(ComponentManager.getMainActivity());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //启动统计分析
        EgameAgent.onResume(ComponentManager.getMainActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止统计分析
        EgameAgent.onPause(ComponentManager.getMainActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Boolean onExit() {
        super.onExit();

        // 退出支付
        EgamePay.exit(ComponentManager.getMainActivity(), new EgameExitListener(){

            @Override
            public void exit() {
                // Runs when the user confirms leaving: it finishes the activity, then ends the
                // process.
                ComponentManager.getMainActivity().finish();
                System.exit(0);
            }

            @Override
            public void cancel() {
            }
        });
        // Always reports false to ComponentManager.onExit. Any exit happens inside the listener
        // instead.
        return false;
    }
}
