/*
 * Implemented per channel to carry out payment; PayAgent forwards the C++ pay call to the one it
 * was given.
 */
package com.talveto.component.pay;

/**
 * 支付接口, one a market channel.
 */
public interface IPaySpi {

    /**
     * Pays for the product, and reports the result through cb.
     */
    void pay(PayInfo payInfo, IPayCallback cb);

    String getName();
}
