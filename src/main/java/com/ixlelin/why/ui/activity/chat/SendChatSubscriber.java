package com.ixlelin.why.ui.activity.chat;

/**
 * Reply to a paid message sent without asking (the alert setting is off): handled as
 * ChatActivity$13 does, including the "time not enough" offer.
 */
class SendChatSubscriber extends ChatActivity$13 {

    SendChatSubscriber(ChatActivity activity, String type, int voiceTime, String content) {
        // The voice time and content fill the speechLength and message fields of ChatActivity$13.
        super(activity, type, voiceTime, content);
    }
}
