/* Stand-in for the Hyphenate chat SDK's EMChatManager (the SDK is not served by any registry). */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends messages and keeps the conversations in memory. A conversation is keyed by the other
 * party: the receiver of a sent message, the sender of a received one-to-one message, and the
 * group or chat room of a group or room message. It is made when first needed.
 */
public class EMChatManager {
    private final EMClient client;
    private final Map<String, EMConversation> conversations = new ConcurrentHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    private static String conversationIdOf(EMMessage message) {
        if (message.direct() == EMMessage.Direct.RECEIVE && message.getChatType() == EMMessage.ChatType.Chat) {
            return message.getFrom();
        }
        return message.getTo();
    }

    private EMConversation conversationOf(EMMessage message) {
        return getConversation(conversationIdOf(message), null, true);
    }

    /**
     * The conversation with the given id; when there is none, a new empty one if
     * createIfNotExists, else null. The type does not change how it is kept.
     */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation();
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /** Loads the conversations from the database; they are all in memory here already. */
    public void loadAllConversations() {
    }

    /** Removes the conversation; true if there was one. Its messages go with it. */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        // deleteMessages is ignored here; the SDK keeps the stored messages when it is false.
        return conversations.remove(id) != null;
    }

    /**
     * Sends the message: it is kept in its conversation and marked sent. As the SDK tells a
     * message's status callback after the send has gone through, the callback is told on the main
     * looper's next turn, so one set just after this call is told too.
     */
    public void sendMessage(final EMMessage message) {
        conversationOf(message).addMessage(message);
        // Marked SUCCESS at once with nothing sent; the SDK sends asynchronously and sets the
        // status when the server answers.
        message.status = EMMessage.Status.SUCCESS;
        message.progress = 100;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (message.messageStatusCallback != null) {
                    message.messageStatusCallback.onSuccess();
                }
            }
        });
    }

    /**
     * Saves a message's changed attributes. The message objects are the store here, so the change
     * is kept already; true if the message is in its conversation.
     */
    public boolean updateMessage(EMMessage message) {
        EMConversation conversation = getConversation(conversationIdOf(message), null, false);
        return conversation != null && conversation.contains(message);
    }

    /** Tells the sender that the message was read, and marks it so. */
    public void ackMessageRead(String to, String messageId) throws HyphenateException {
        if (!client.isLoggedInBefore()) {
            throw new HyphenateException("not logged in");
        }
        EMConversation conversation = getConversation(to, null, false);
        EMMessage message = conversation != null ? conversation.getMessage(messageId, true) : null;
        if (message != null) {
            // Nothing reaches a sender here; only the local message's acked flag is set.
            message.acked = true;
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Stand-in only, never called by the app: plays the chat server's part for tests and tries,
     * handing this client a message from another party (customer service, an admin notice,
     * another group member, a chat room). Build it with EMMessage.createReceiveMessage, setFrom,
     * setTo, addBody and, for a group or room, setChatType. When it reaches the client (someone
     * is logged in; for a group, its messages are not blocked; for a chat room, the current user
     * has joined it), it is kept unread in its conversation and every message listener hears it,
     * on the caller's thread. Returns whether it reached the client.
     */
    public boolean deliverIncoming(EMMessage message) {
        String user = client.getCurrentUser();
        if (user == null
                || message.getChatType() == EMMessage.ChatType.GroupChat && client.groupManager().isBlocked(message.getTo())
                || message.getChatType() == EMMessage.ChatType.ChatRoom && !client.chatroomManager().hasJoined(message.getTo(), user)) {
            return false;
        }
        message.status = EMMessage.Status.SUCCESS;
        message.progress = 100;
        message.unread = true;
        conversationOf(message).addMessage(message);
        List<EMMessage> messages = Collections.singletonList(message);
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(messages);
        }
        return true;
    }
}
