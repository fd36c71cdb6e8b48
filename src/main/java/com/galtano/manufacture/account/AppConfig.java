/*
 * Static, mutable settings shared across the app: the server base URL, a few ids, and flags. The
 * base URL is read from the app.server system property, with a fixed fallback.
 */
package com.galtano.manufacture.account;

public class AppConfig {
    public static String baseUrl = System.getProperty("app.server", "http://203.0.113.10/");
    public static String appId = "YOUR_APP_ID";
    public static String umengKey = "YOUR_UMENG_KEY";
    public static String wxId = "YOUR_WX_APP_ID";
    public static boolean needInit = true;
    public static Boolean customerService = true;
    public static String customerServiceQq = "123456789";

    /**
     * Only clears needInit; it sets nothing else.
     */
    public static void init() {
        needInit = false;
    }
}
