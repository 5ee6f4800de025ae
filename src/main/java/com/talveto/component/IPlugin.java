/*
 * Contract between ComponentManager and a channel plugin: its name, the optional user-center and
 * pay SPIs, lifecycle steps, and a vote on exit.
 */
package com.talveto.component;

import com.talveto.component.pay.IPaySpi;
import com.talveto.component.usercenter.IUserCenterSpi;

/**
 * 插件接口
 *
 * Loaded by ComponentManager from plugin.classes. A plugin that offers a user center or pay SPI
 * returns it, else null.
 */
public interface IPlugin {

    String getName();

    IUserCenterSpi getUserCenter();

    IPaySpi getPay();

    void init();

    void onResume();

    void onPause();

    void onDestroy();

    /**
     * True if the game may exit now.
     */
    Boolean onExit();
}
