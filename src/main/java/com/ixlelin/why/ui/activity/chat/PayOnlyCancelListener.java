package com.ixlelin.why.ui.activity.chat;

import android.content.DialogInterface;

/**
 * Cancel button of the prepay question asked before each send; it only closes the dialog.
 */
class PayOnlyCancelListener implements DialogInterface.OnClickListener {
    final ChatActivity activity;

    PayOnlyCancelListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing is sent or prepaid, and the question is asked again at the next send.
        dialog.dismiss();
    }
}
