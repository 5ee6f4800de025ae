/*
 * Singleton that connects one user-center SPI to C++ in both directions. init gives the SPI a
 * fixed listener that turns its events into invokeNative calls. It also registers three call
 * listeners that delegate to whichever SPI was set last.
 */
package com.talveto.component.usercenter;

import com.talveto.component.jni.NativeAsyncCallback;
import com.talveto.component.jni.NativeAsyncListener;
import com.talveto.component.jni.NativeInvoker;

import java.util.Collections;

import org.json.JSONObject;

/**
 * 用户中心代理
 *
 * Serves the C++ calls "showLogin", "isLogin" and "logout" through the current user center SPI,
 * and sends its events to C++: "onInited" {"success": ...} and "onLoginCancel" {}.
 */
public class UserCenterAgent {

    private static final UserCenterAgent INSTANCE = new UserCenterAgent();

    private IUserCenterSpi userCenterSpi = null;

    /**
     * One listener for the life of the agent, so every SPI passed to init gets this same object.
     * onInited sends {"success":true} or false, and onLoginCancel sends an empty object.
     */
    private IUserCenterListener listener = new IUserCenterListener() {
        @Override
        public void onInited(Boolean isSuccess) {
            NativeInvoker.getInstance().invokeNative("onInited",
                    new JSONObject(Collections.singletonMap("success", isSuccess)));
        }

        @Override
        public void onLoginCancel() {
            NativeInvoker.getInstance().invokeNative("onLoginCancel", new JSONObject());
        }
    };

    public static UserCenterAgent getInstance() {
        return INSTANCE;
    }

    /**
     * A later init replaces the SPI.
     */
    public void init(IUserCenterSpi spi) {
        userCenterSpi = spi;
        // The SPI gets the listener before the call listeners are registered, so events it raises
        // during its own init already reach C++.
        spi.init(listener);

        NativeInvoker invoker = NativeInvoker.getInstance();
        invoker.addAsyncListener("showLogin", new NativeAsyncListener() {
            @Override
            public void onInvoke(JSONObject param, NativeAsyncCallback callback) {
                // No answer is sent for showLogin; its outcome reaches C++ only as the listener's
                // events.
                userCenterSpi.showLogin();
            }
        });
        invoker.addAsyncListener("isLogin", new NativeAsyncListener() {
            @Override
            public void onInvoke(JSONObject param, NativeAsyncCallback callback) {
                // Answered at once, for example {"isLogin":false} before any login.
                callback.callback(new JSONObject(Collections.singletonMap("isLogin", userCenterSpi.isLogin())));
            }
        });
        invoker.addAsyncListener("logout", new NativeAsyncListener() {
            @Override
            public void onInvoke(JSONObject param, NativeAsyncCallback callback) {
                // Like showLogin, logout sends no answer.
                userCenterSpi.logout();
            }
        });
    }
}
