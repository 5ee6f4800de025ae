/*
 * Static hub that ties one host Activity to the native bridge, the platform services and the
 * plugins named in the channel config. init runs once. It pushes the config to native code, stores
 * the activity and sets up the GL view bridge, platform info, local push and stats. It then loads
 * the plugin classes and registers their pay and user-center SPIs. Each plugin's init() waits
 * until native code sends "componentSync". The lifecycle methods forward to every loaded plugin in
 * load order, using the shared static PLUGINS list and the two guard flags.
 */
package com.talveto.component;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.talveto.component.common.AndroidPlatformInfo;
import com.talveto.component.common.PluginWrapper;
import com.talveto.component.jni.NativeAsyncCallback;
import com.talveto.component.jni.NativeAsyncListener;
import com.talveto.component.jni.NativeInvoker;
import com.talveto.component.marketchannel.MarketChannelConfigManager;
import com.talveto.component.notice.LocalPush;
import com.talveto.component.pay.PayAgent;
import com.talveto.component.stats.talkingdata.StatsCollectorTalkingDataImpl;
import com.talveto.component.usercenter.UserCenterAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 组件管理类
 *
 * 负责组件的整体管理
 */
public class ComponentManager {

    /**
     * Host activity given to init. It stays null until init runs, and plugins read it through
     * getMainActivity.
     */
    private static Activity APP_CONTEXT = null;

    private static boolean isInited = false;
    private static boolean isPluginInited = false;

    /**
     * Holds the plugins in the order they appear in the config. loadPlugin fills it during init.
     */
    private static List<IPlugin> PLUGINS = new ArrayList<IPlugin>();


    public static Activity getMainActivity(){
        return APP_CONTEXT;
    }

    public static void init(Activity activity,GLSurfaceView glView) {
        // Passes -1 as the icon resource id, which goes on to LocalPush.init.
        init(activity, -1, glView);
    }

    /**
     * 初始化注册渠道
     */
    public static void init(Activity appContext,int icoResourceId,GLSurfaceView glView){
        Log.i("SECOM", "component init...");
        // Later calls do nothing, even when they pass a different activity or view.
        if(!isInited){
            //渠道配置注册到nativie
            MarketChannelConfigManager.initNative();

            // Must be set before the calls below, since they read it.
            APP_CONTEXT = appContext;

            //c++通讯
            NativeInvoker.getInstance().initWithGLView(glView);

            //Internal Components插件注册
            PluginWrapper.init(APP_CONTEXT.getApplicationContext());

            //平台信息注册
            AndroidPlatformInfo.init(APP_CONTEXT);
            //推送注册
            LocalPush.init(APP_CONTEXT, icoResourceId);
            //统计分析初始化
            StatsCollectorTalkingDataImpl.init();

            // Plugins are created and their SPIs registered here, but their init() is held back
            // until the native sync below.
            loadPlugin();

            //native端同步时初始化插件
            NativeInvoker.getInstance().addAsyncListener("componentSync", new NativeAsyncListener() {
                // Native code may send componentSync more than once. Only the first one
                // initializes plugins, because initPlugin() checks isPluginInited.
                @Override
                public void onInvoke(JSONObject param, NativeAsyncCallback callback) {
                    //用户插件注册
                    initPlugin();
                }
            });
            // The flag is set only after every step succeeds, so if a step throws, the next init
            // call runs the whole sequence again.
            isInited = true;
        }
    }

    public static void onResume(){
        StatsCollectorTalkingDataImpl.onResume();

        // Forwards the call whether or not the plugins have been initialized yet.
        for(IPlugin plugin : PLUGINS){
            plugin.onResume();
        }
    }

    public static void onPause(){
        StatsCollectorTalkingDataImpl.onPause();

        for(IPlugin plugin : PLUGINS){
            plugin.onPause();
        }
    }

    /**
     * Every plugin is called, because plugin.onExit() is evaluated before the OR. The result is
     * true if any plugin returns true: for returns false, true, the result is true.
     */
    public static Boolean onExit() {
        Boolean exit = false;

        for(IPlugin plugin : PLUGINS){
            Boolean isExit = plugin.onExit();
            exit = isExit || exit;
        }
        return exit;
    }

    /**
     * 关闭
     */
    public static void destroy(){
        for(IPlugin plugin : PLUGINS){
            plugin.onDestroy();
        }
    }

    public static void initPlugin() {
        if (!isPluginInited) {
            for(IPlugin plugin : PLUGINS){
                initPlugin(plugin);
            }
            isPluginInited = true;
        }
    }

    /**
     * plugin加载
     * plugin.classes配置在marketchannel.properties
     */
    public static void loadPlugin(){
        // The value is split on commas with no trimming. For "a, b" the second name is " b", which
        // Class.forName fails to find, so it is logged and skipped.
        String pluginClassNames = MarketChannelConfigManager.getConfig().get(MarketChannelConfigManager.MKCHNL_PLUGIN_CLASSES);
        if (pluginClassNames != null) {
            String[] pluginClassNameArr = pluginClassNames.split(",");
            for (int i = 0; i < pluginClassNameArr.length; i++) {
                String className = pluginClassNameArr[i];
                try {
                    Class<?> clazz = Class.forName(className);
                    IPlugin pluginObj = (IPlugin) clazz.newInstance();
                    // A plugin's SPIs are registered with the agents at load time, before the
                    // plugin's own init() runs.
                    if (pluginObj.getUserCenter() != null) {
                        UserCenterAgent.getInstance().init(pluginObj.getUserCenter());
                    }
                    if (pluginObj.getPay() != null) {
                        PayAgent.getInstance().init(pluginObj.getPay());
                    }

                    // A plugin is added only if its class was found and instantiated.
                    PLUGINS.add(pluginObj);
                } catch (ClassNotFoundException e) {
                    Log.e("SECOM", "plugin class [" + className + "] not found.", e);
                } catch (InstantiationException e) {
                    Log.e("SECOM", "plugin class [" + className + "] instantiation error.", e);
                } catch (IllegalAccessException e) {
                    Log.e("SECOM", "plugin class [" + className + "] access error.", e);
                }
            }
        }
    }

    /**
     * 初始化插件
     */
    public static void initPlugin(IPlugin pluginObj) {
        pluginObj.init();
    }


}
