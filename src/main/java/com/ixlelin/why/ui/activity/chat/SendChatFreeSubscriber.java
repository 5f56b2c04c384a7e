package com.ixlelin.why.ui.activity.chat;

/**
 * Reply to a message an issuer sends: issuers chat free, so the server never answers that the time
 * ran out; otherwise handled as ChatActivity$13 does.
 */
class SendChatFreeSubscriber extends ChatActivity$13 {

    SendChatFreeSubscriber(ChatActivity activity, String type, int speechLength, String message) {
        // Same fields and reply handling as ChatActivity$13; nothing is overridden.
        super(activity, type, speechLength, message);
    }
}
