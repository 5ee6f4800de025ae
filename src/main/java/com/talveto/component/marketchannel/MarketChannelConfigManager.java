/*
 * Reads key/value channel settings from the classpath resource /assets/marketchannel.properties
 * into a static map. The static block loads them once, when the class is loaded. The settings are
 * then served to Java code through getConfig and to native code through initNative.
 * ComponentManager reads plugin.classes from here to decide which plugins to load.
 */
package com.talveto.component.marketchannel;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 *
 * 渠道配置信息
 */
public class MarketChannelConfigManager {

    private static final String LOG_TAG = "market channel mgr";

    /**
     * 模式：true or false
     */
    public static final String MKCHNL_DEBUG = "dev.debug";
    /**
     * 渠道名称
     */
    public static final String MKCHNL_NAME = "market.channel.name";

    public static final String MKCHNL_PLUGIN_CLASSES = "plugin.classes";

    public static final String MKCHNL_YOUMI_CODE = "market.channel.youmi.code";

    public static final String MKCHNL_KEY_TD_APPID = "market.channel.td.appid";

    public static final String MKCHNL_USER_CENTER_SPI_CLASS = "usercenter.spi.class";

    /**
     * The same mutable map is returned by getConfig, so callers share it.
     */
    private static Map<String, String> CONFIG = new HashMap<String, String>();

    private static boolean isInited = false;

    static {
        // 类加载时读取配置
        init();
    }

    public static void init() {
        // The static block has already run this, so explicit calls are usually no-ops.
        if (!isInited) {
            InputStream in = null;
            try {
                in = MarketChannelConfigManager.class.getResourceAsStream("/assets/marketchannel.properties");
                Properties props = new Properties();
                props.load(in);
                for(Map.Entry<Object, Object> entry : props.entrySet()) {
                    CONFIG.put(entry.getKey().toString(), entry.getValue().toString());
                }
            } catch (IOException e) {
                Log.e(LOG_TAG, "load marketchannel.properties error!", e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e){
                        // ignore
                    }
                }
            }
            // Set even when reading failed, so a failed load is not retried and CONFIG stays empty
            // or partial.
            isInited = true;
        }
    }

    public static void initNative() {
        for (Map.Entry<String,String> entry : CONFIG.entrySet()) {
            // Each pair is logged only when dev.debug is exactly "true".
            if ("true".equals(getConfig().get(MKCHNL_DEBUG))) {
                Log.v(LOG_TAG, String.format("config:%s,%s", entry.getKey(), entry.getValue()));
            }
            // Every entry is sent to native code, including keys with no constant defined here.
            MarketChannelJniIniter.setupConfig(entry.getKey(), entry.getValue());
        }
    }

    public static Map<String, String> getConfig() {
        return CONFIG;
    }

    public static String getMarketChannelName() {
        String name = CONFIG.get(MKCHNL_NAME);
        // A missing or empty name, such as market.channel.name= with no value, becomes "default".
        if (name == null || name.equals("")) {
            name = "default";
        }
        return name;
    }

    public static boolean isInited() {
        return isInited;
    }

}
