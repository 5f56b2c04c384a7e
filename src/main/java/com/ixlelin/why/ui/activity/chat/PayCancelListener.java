package com.ixlelin.why.ui.activity.chat;

import android.content.DialogInterface;

/**
 * Cancel button of the one-time prepay notice before sending; it only closes the dialog.
 */
class PayCancelListener implements DialogInterface.OnClickListener {
    final ChatActivity activity;

    PayCancelListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closing the notice sends nothing and prepays nothing.
        dialog.dismiss();
    }
}
