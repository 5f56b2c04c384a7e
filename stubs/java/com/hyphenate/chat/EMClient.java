/* Stand-in for the Hyphenate chat SDK's EMClient (the SDK is not served by any registry). */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

/**
 * The chat client, one per app. There is no chat server here: any non-empty user name and
 * password log in, and the logged-in user is kept in memory until logout. Callbacks are called at
 * once, on the caller's thread.
 */
public class EMClient {
    /** Error code given to login's callback when the user name or password is empty. */
    static final int ERROR_INVALID_LOGIN = 101;

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final EMChatRoomManager chatRoomManager = new EMChatRoomManager(this);
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    public void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
            callback.onError(ERROR_INVALID_LOGIN, "user name or password is empty");
            return;
        }
        currentUser = userName;
        callback.onSuccess();
    }

    /**
     * Logs the current user out. unbindToken would stop push notices to this device; there are
     * none here.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        callback.onSuccess();
    }

    public boolean isLoggedInBefore() {
        // Kept in memory only, so false after a restart; the SDK also counts an earlier session
        // kept for auto-login.
        return currentUser != null;
    }

    /** The logged-in user name, or null when nobody is logged in. */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatRoomManager;
    }
}
