/*
 * Channel plugin that offers only a pay SPI. One PaySpiLiantongImpl is made with the plugin and
 * returned on every getPay call, and the rest comes from DefaultPlugin.
 */
package com.talveto.component.plugin.liantong;

import com.talveto.component.DefaultPlugin;
import com.talveto.component.pay.IPaySpi;

/**
 * 联通插件. The unicom SDK itself is set up by the application (TripleApplication).
 */
public class LiantongPlugin extends DefaultPlugin {

    private PaySpiLiantongImpl paySpi = new PaySpiLiantongImpl();

    @Override
    public String getName() {
        return "liantong-plugin";
    }

    @Override
    public IPaySpi getPay() {
        return paySpi;
    }
}
