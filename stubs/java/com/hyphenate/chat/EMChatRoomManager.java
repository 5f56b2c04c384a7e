/* Stand-in for the Hyphenate chat SDK's EMChatRoomManager (the SDK is not served by any registry). */
package com.hyphenate.chat;

import com.hyphenate.EMValueCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The chat rooms, kept by id. A room is made when it is first joined. Callbacks are called at
 * once, on the caller's thread.
 */
public class EMChatRoomManager {
    /** Error code given when joining while nobody is logged in. */
    static final int ERROR_NOT_LOGGED_IN = 201;

    private final EMClient client;
    private final Map<String, EMChatRoom> chatRooms = new ConcurrentHashMap<>();

    EMChatRoomManager(EMClient client) {
        this.client = client;
    }

    /** Adds the current user to the room. */
    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callback) {
        String user = client.getCurrentUser();
        if (user == null) {
            callback.onError(ERROR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        EMChatRoom chatRoom = chatRooms.get(roomId);
        if (chatRoom == null) {
            // A room is made for any id here; the SDK gives an error for a room the server lacks.
            chatRoom = new EMChatRoom(roomId);
            chatRooms.put(roomId, chatRoom);
        }
        if (!chatRoom.members.contains(user)) {
            chatRoom.members.add(user);
        }
        callback.onSuccess(chatRoom);
    }

    /** Takes the current user out of the room. */
    public void leaveChatRoom(String roomId) {
        EMChatRoom chatRoom = chatRooms.get(roomId);
        if (chatRoom != null) {
            chatRoom.members.remove(client.getCurrentUser());
        }
    }

    public List<EMChatRoom> getAllChatRooms() {
        return new ArrayList<>(chatRooms.values());
    }

    boolean hasJoined(String roomId, String user) {
        EMChatRoom chatRoom = chatRooms.get(roomId);
        return chatRoom != null && chatRoom.members.contains(user);
    }
}
