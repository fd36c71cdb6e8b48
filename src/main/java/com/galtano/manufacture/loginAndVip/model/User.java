/*
 * Account data returned inside ApiModel and read through getters. Only password and isVip can be
 * changed afterwards, and vipTimes is a public field.
 */
package com.galtano.manufacture.loginAndVip.model;

public class User {
    private String id;
    private String username;
    private String nickName;
    private String password;
    private String loginType;
    /**
     * An int, not a boolean, and 0 when the data lacks it.
     */
    private int isVip;
    private String vipType;
    private String vipDay;
    private String orderNo;
    private boolean openVipFaild;
    public String vipTimes;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPassword() {
        return password;
    }

    /**
     * LoginIndexActivity sets this from the typed password before passing the user to UserManager.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public String getLoginType() {
        return loginType;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getVipType() {
        return vipType;
    }

    public String getVipDay() {
        return vipDay;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public boolean isOpenVipFaild() {
        return openVipFaild;
    }
}
