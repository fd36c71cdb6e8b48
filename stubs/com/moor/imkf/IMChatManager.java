// Stand-in for the 7moor customer-service SDK (not served by Maven Central): a plain chat-service stand-in; only the members the app calls.
package com.moor.imkf;

import android.util.Log;

import org.json.JSONObject;

public class IMChatManager {
    private static final IMChatManager INSTANCE = new IMChatManager();

    public interface HttpUnReadListen {
        void getUnRead(int count);
    }

    public static IMChatManager getInstance() {
        return INSTANCE;
    }

    public void setUserOtherParams(String s, JSONObject info, boolean b, JSONObject labels) {
        Log.i("7moor", "user params " + info);
    }

    public void getMsgUnReadCountFromService(String accessId, String userName, String userId, HttpUnReadListen listen) {
        listen.getUnRead(0);
    }

    public void quitSDk() {
        Log.i("7moor", "chat ended");
    }
}
