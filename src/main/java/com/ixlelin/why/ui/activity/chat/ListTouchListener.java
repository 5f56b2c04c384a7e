package com.ixlelin.why.ui.activity.chat;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the message list closes the keyboard and the panels and stops recording or
 * playing; it returns false so the list still scrolls.
 */
class ListTouchListener implements View.OnTouchListener {
    final ChatActivity activity;

    ListTouchListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This runs for every touch event, down and each move, so scrolling the list also stops a
        // playing voice message.
        activity.hideInput();
        activity.releaseResources();
        activity.other.setVisibility(View.GONE);
        activity.emoticons.setVisibility(View.VISIBLE);
        activity.setModeKeyboard.setVisibility(View.GONE);
        activity.llFaceContainer.setVisibility(View.GONE);
        activity.llBtnContainer.setVisibility(View.GONE);
        return false;
    }
}
