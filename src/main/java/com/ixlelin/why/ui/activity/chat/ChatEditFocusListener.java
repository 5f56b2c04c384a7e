package com.ixlelin.why.ui.activity.chat;

import android.view.View;

/**
 * When the input box gains focus, the emoticon and more panels close and the emoticon button
 * shows again.
 */
class ChatEditFocusListener implements View.OnFocusChangeListener {
    final ChatActivity activity;

    ChatEditFocusListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus changes nothing; the panels close only when focus is gained.
        if (hasFocus) {
            activity.other.setVisibility(View.GONE);
            activity.llFaceContainer.setVisibility(View.GONE);
            activity.llBtnContainer.setVisibility(View.GONE);
            activity.emoticons.setVisibility(View.VISIBLE);
            activity.setModeKeyboard.setVisibility(View.GONE);
        }
    }
}
