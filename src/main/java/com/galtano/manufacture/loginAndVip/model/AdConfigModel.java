/*
 * Response model for the ad configuration, read through getters only. It has no setters or
 * constructor, so values arrive only through field-level deserialisation such as Gson's. toString
 * prints the whole object as JSON after a fixed prefix.
 */
package com.galtano.manufacture.loginAndVip.model;

import com.google.gson.Gson;

public class AdConfigModel {
    private int code;
    private int status;
    /**
     * An int flag, left at 0 when the data lacks it, as with every int field here.
     */
    private int closeAd;
    private String adAppId;
    private String splashCodeId;
    private String videoCodeId;
    private String dialogCodeId;
    private String bannerCodeId;
    private String honor;
    private String vivo;
    private String baidu;
    private String huawei;
    private String xiaomi;
    private String oppo;
    private String three;
    private String tencent;
    private int vacationNormal;
    private int adGeneralMode;
    /**
     * An int rather than a boolean, so callers compare it with numeric values.
     */
    private int isShowSplashAd;
    private String umengId;

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public String getAdAppId() {
        return adAppId;
    }

    public String getSplashCodeId() {
        return splashCodeId;
    }

    public String getVideoCodeId() {
        return videoCodeId;
    }

    public String getDialogCodeId() {
        return dialogCodeId;
    }

    public String getBannerCodeId() {
        return bannerCodeId;
    }

    public String getHonor() {
        return honor;
    }

    public String getVivo() {
        return vivo;
    }

    public String getBaidu() {
        return baidu;
    }

    public String getHuawei() {
        return huawei;
    }

    public String getXiaomi() {
        return xiaomi;
    }

    public String getOppo() {
        return oppo;
    }

    public String getThree() {
        return three;
    }

    public String getTencent() {
        return tencent;
    }

    public int getVacationNormal() {
        return vacationNormal;
    }

    public int getAdGeneralMode() {
        return adGeneralMode;
    }

    public int getIsShowSplashAd() {
        return isShowSplashAd;
    }

    public String getUmengId() {
        return umengId;
    }

    /**
     * Builds a new Gson on each call and serialises every field, so the output includes all the
     * ids.
     */
    @Override
    public String toString() {
        return "AdConfigModel" + new Gson().toJson(this);
    }
}
