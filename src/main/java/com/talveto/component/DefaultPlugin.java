/*
 * Base for channel plugins: a subclass overrides only the SPI getters and lifecycle steps it
 * needs, and inherits nulls, empty steps and a refusal to exit for the rest.
 */
package com.talveto.component;

import com.talveto.component.pay.IPaySpi;
import com.talveto.component.usercenter.IUserCenterSpi;

/**
 * 插件基类
 *
 * Offers no user center and no pay, its lifecycle steps do nothing, and it does not allow exit.
 */
public class DefaultPlugin implements IPlugin {

    @Override
    public String getName() {
        return "default-plugin";
    }

    @Override
    public IUserCenterSpi getUserCenter() {
        return null;
    }

    @Override
    public IPaySpi getPay() {
        return null;
    }

    @Override
    public void init() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public Boolean onExit() {
        return false;
    }
}
