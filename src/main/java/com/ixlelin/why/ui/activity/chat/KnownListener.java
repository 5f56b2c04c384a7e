package com.ixlelin.why.ui.activity.chat;

import android.content.DialogInterface;

/**
 * "知道了" button of the denied-permission notice; it only closes the dialog.
 */
class KnownListener implements DialogInterface.OnClickListener {
    final ChatActivity activity;

    KnownListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing is all it does; no retry or settings screen follows.
        dialog.dismiss();
    }
}
