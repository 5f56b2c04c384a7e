/*
 * Switches the chat input row between the send button and the more button on every text change,
 * reading and setting the activity's views directly; only onTextChanged acts, and the other two
 * callbacks do nothing.
 */
package com.ixlelin.why.ui.activity.chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ixlelin.why.utils.StringUtils;

/**
 * Shows the send button while the input box holds text, and the more button while it is empty.
 */
class ChatEditTextWatcher implements TextWatcher {
    final ChatActivity activity;

    ChatEditTextWatcher(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so deleting the last character leaves an empty sequence and brings
        // back the more button at once.
        if (!StringUtils.isEmpty(s)) {
            activity.btnMore.setVisibility(View.GONE);
            activity.btnSend.setVisibility(View.VISIBLE);
        } else {
            activity.btnMore.setVisibility(View.VISIBLE);
            activity.btnSend.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
