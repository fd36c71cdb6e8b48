// Stand-in for the 7moor customer-service SDK (not served by Maven Central): a plain chat-service stand-in; only the members the app calls.
package com.moor.imkf.requesturl;

public class RequestUrl {
    public static final int TENCENT_REQUEST = 2;

    public static void setRequestBasic(int type) {
    }
}
