/*
 * Read-only model of a product's display texts. Both prices are kept as strings, so any arithmetic
 * needs parsing first.
 */
package com.galtano.manufacture.loginAndVip.model;

public class VipGoodsModel {
    private String paperWork;
    private String accName;
    private String productPrice;
    private String productOriginalPrice;

    public String getPaperWork() {
        return paperWork;
    }

    public String getAccName() {
        return accName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductOriginalPrice() {
        return productOriginalPrice;
    }
}
