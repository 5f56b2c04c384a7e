package com.ixlelin.why.ui.activity.chat;

import android.view.KeyEvent;
import android.view.View;

import com.ixlelin.why.app.ActivityManager;

/**
 * Back pressed in the input box closes the chat, releasing the recorder and player and hiding the
 * keyboard; it returns false so the default Back handling still runs.
 */
class ChatEditKeyListener implements View.OnKeyListener {
    final ChatActivity activity;

    ChatEditKeyListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of Back acts, so the ACTION_UP that follows does not close the chat
        // a second time.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ActivityManager.removeActivity(activity);
            activity.releaseResources();
            activity.hideInput();
        }
        return false;
    }
}
