/*
 * Static holder for ad switches and ad-slot code ids. Setters fill it, and AdPreferences and the
 * ad base classes read it.
 */
package com.galtano.manufacture.ad;

public class AdConfig {
    public static boolean adEnabled = true;
    /**
     * When true, AdPreferences.showAd skips every ad and runs its callback at once.
     */
    public static boolean adClosed;
    public static boolean splashEnabled = true;
    public static int adMode;
    /**
     * Read when AdPreferences.init starts the SDK, so it must be set before that call.
     */
    private static String adAppId;
    private static String splashCodeId;
    private static String videoCodeId;
    /**
     * A null or empty code id also makes showAd skip the ad and run its callback at once.
     */
    private static String dialogCodeId;
    private static String bannerCodeId;

    public static String getAdAppId() {
        return adAppId;
    }

    public static void setAdAppId(String id) {
        adAppId = id;
    }

    public static String getSplashCodeId() {
        return splashCodeId;
    }

    public static void setSplashCodeId(String id) {
        splashCodeId = id;
    }

    public static String getVideoCodeId() {
        return videoCodeId;
    }

    public static void setVideoCodeId(String id) {
        videoCodeId = id;
    }

    public static String getDialogCodeId() {
        return dialogCodeId;
    }

    public static void setDialogCodeId(String id) {
        dialogCodeId = id;
    }

    public static void setBannerCodeId(String id) {
        bannerCodeId = id;
    }
}
