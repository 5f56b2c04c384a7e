/*
 * Cancel handler for the confirmation dialog; it only dismisses the dialog and leaves the typed
 * account and name untouched.
 */
package com.ixlelin.why.ui.activity.money;

import android.content.DialogInterface;

class AddAliacountActivity$1 implements DialogInterface.OnClickListener {
    final AddAliacountActivity activity;

    AddAliacountActivity$1(AddAliacountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
