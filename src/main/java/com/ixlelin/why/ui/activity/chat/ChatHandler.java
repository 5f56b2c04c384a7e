package com.ixlelin.why.ui.activity.chat;

/**
 * The chat screen's handler: ChatMessageHandler reports a paid-for message read and adds the
 * other party's messages to the list.
 */
class ChatHandler extends ChatMessageHandler {

    /**
     * This adds nothing of its own; all handling lives in ChatMessageHandler.
     */
    ChatHandler(ChatActivity activity) {
        super(activity);
    }
}
