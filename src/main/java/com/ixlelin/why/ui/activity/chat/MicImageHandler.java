package com.ixlelin.why.ui.activity.chat;

import android.os.Handler;
import android.os.Message;

/**
 * Swaps the microphone image while a voice message is recorded; the recorder sends the sound
 * level as msg.what.
 */
class MicImageHandler extends Handler {
    final ChatActivity activity;

    /**
     * The handler uses the looper of the thread that constructs it, which must be the thread that
     * owns micImage.
     */
    MicImageHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A level outside the micImages bounds leaves the image unchanged.
        try {
            activity.micImage.setImageDrawable(activity.micImages[msg.what]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
