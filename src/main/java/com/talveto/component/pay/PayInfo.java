/*
 * Holds the product id of one pay request, set once in the constructor, as PayAgent passes it to
 * the SPI.
 */
package com.talveto.component.pay;

/**
 * 支付信息
 */
public class PayInfo {

    private String productId;

    public PayInfo(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
