/* Stand-in for the Hyphenate chat SDK's EMConversation (the SDK is not served by any registry). */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages exchanged with one user, group or chat room, oldest first. All of them are held in
 * memory; there is no database behind them, so loading more from it finds nothing.
 */
public class EMConversation {

    public enum EMConversationType {
        /**
         * Only two types here; the SDK's enum also has ChatRoom among others.
         */
        Chat, GroupChat
    }

    private final List<EMMessage> messages = new ArrayList<>();

    synchronized void addMessage(EMMessage message) {
        messages.add(message);
    }

    synchronized boolean contains(EMMessage message) {
        return messages.contains(message);
    }

    /** A copy of the messages, oldest first. */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    /**
     * Loads up to pageSize messages older than startMsgId that are not in memory yet. All messages
     * are in memory here, so the list is always empty.
     */
    public List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        return new ArrayList<>();
    }

    /** The newest message, or null when there is none. */
    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /**
     * The message with the given id, or null. searchStore asks to look beyond the messages in
     * memory; all of them are in memory here.
     */
    public synchronized EMMessage getMessage(String msgId, boolean searchStore) {
        for (EMMessage message : messages) {
            if (message.getMsgId().equals(msgId)) {
                return message;
            }
        }
        return null;
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.unread = false;
        }
    }

    public synchronized void removeMessage(String msgId) {
        EMMessage message = getMessage(msgId, true);
        if (message != null) {
            messages.remove(message);
        }
    }
}
