/*
 * Receives the outcome of one pay request; PayAgent turns the three values into its answer to C++.
 */
package com.talveto.component.pay;

/**
 * 支付结果回调
 */
public interface IPayCallback {

    void callback(boolean success, String message, String extra);
}
