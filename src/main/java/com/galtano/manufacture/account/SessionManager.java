/*
 * Process-wide singleton whose logout hook ends the IMChatManager SDK session through quitSDk.
 */
package com.galtano.manufacture.account;

import com.moor.imkf.IMChatManager;

public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void onLogout() {
        IMChatManager.getInstance().quitSDk();
    }
}
