/*
 * Channel plugin that offers only a user center. init calls the SPI's onInited at once, and
 * ComponentManagerTest expects this to reach C++ during componentSync as an onInited event with
 * success true.
 */
package com.talveto.component.plugin.mm;

import com.talveto.component.DefaultPlugin;
import com.talveto.component.usercenter.IUserCenterSpi;

/**
 * 移动插件. The mobile channel needs no login, so its user center is inited with the plugin.
 */
public class MMPlugin extends DefaultPlugin {

    private UserCenterMMSpiImpl userCenterSpi = new UserCenterMMSpiImpl();

    @Override
    public String getName() {
        return "mm-plugin";
    }

    @Override
    public IUserCenterSpi getUserCenter() {
        return userCenterSpi;
    }

    @Override
    public void init() {
        super.init();
        userCenterSpi.onInited();
    }
}
