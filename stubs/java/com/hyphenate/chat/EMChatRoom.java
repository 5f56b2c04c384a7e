/* Stand-in for the Hyphenate chat SDK's EMChatRoom (the SDK is not served by any registry). */
package com.hyphenate.chat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A chat room and the users in it. Rooms are named by the app's own server, which hands out only
 * their ids, so a room's name is its id.
 */
public class EMChatRoom {
    private final String id;
    final List<String> members = new CopyOnWriteArrayList<>();

    EMChatRoom(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return id;
    }
}
