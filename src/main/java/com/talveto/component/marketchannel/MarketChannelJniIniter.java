/*
 * Declares the native method that receives channel config from Java one key and value at a time.
 */
package com.talveto.component.marketchannel;

/**
 * 渠道配置注册到native, implemented by the game's C++ side.
 */
public class MarketChannelJniIniter {

    public static native void setupConfig(String key, String value);
}
