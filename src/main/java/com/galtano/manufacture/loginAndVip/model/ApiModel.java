/*
 * Common response shape: a numeric code, a message and a User payload. The callers shown treat
 * code 200 as success.
 */
package com.galtano.manufacture.loginAndVip.model;

public class ApiModel {
    private int code;
    private String msg;
    private User obj;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public User getObj() {
        return obj;
    }
}
