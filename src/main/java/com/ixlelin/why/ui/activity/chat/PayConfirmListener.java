package com.ixlelin.why.ui.activity.chat;

/**
 * "确认支付" of the one-time prepay notice (shown once per user when the alert setting is "2"):
 * sends the message, which prepays one second.
 */
class PayConfirmListener extends SendMessageClickListener {

    PayConfirmListener(ChatActivity activity, String content, String type, int voiceTime) {
        // All sending is done by SendMessageClickListener; this class only names the dialog's
        // button.
        super(activity, content, type, voiceTime);
    }
}
