package com.ixlelin.why.ui.activity.chat;

import android.view.View;

/**
 * A tap on the input box focuses it and closes the emoticon and more panels.
 */
class ChatEditClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ChatEditClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This sets the same panel state as ChatEditFocusListener. A tap on a box that already has
        // focus causes no focus change, so this listener is needed too.
        activity.chatEditInput.requestFocus();
        activity.other.setVisibility(View.GONE);
        activity.llFaceContainer.setVisibility(View.GONE);
        activity.llBtnContainer.setVisibility(View.GONE);
        activity.emoticons.setVisibility(View.VISIBLE);
        activity.setModeKeyboard.setVisibility(View.GONE);
    }
}
