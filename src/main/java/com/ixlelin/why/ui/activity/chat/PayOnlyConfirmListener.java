package com.ixlelin.why.ui.activity.chat;

/**
 * "确认支付" of the prepay question asked before each send (alert setting "1"): sends the
 * message, which prepays one second.
 */
class PayOnlyConfirmListener extends SendMessageClickListener {

    PayOnlyConfirmListener(ChatActivity activity, String content, String type, int voiceTime) {
        // All sending is done by SendMessageClickListener; this class only names the button.
        super(activity, content, type, voiceTime);
    }
}
