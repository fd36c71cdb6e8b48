/*
 * Response model holding one string, retUrl, readable only through its getter.
 */
package com.galtano.manufacture.loginAndVip.model;

public class CouponModel {
    private String retUrl;

    public String getRetUrl() {
        return retUrl;
    }
}
