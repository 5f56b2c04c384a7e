/*
 * Dialog button listener whose click just dismisses the dialog, leaving AddBankActivity's fields
 * and presenter untouched.
 */
package com.ixlelin.why.ui.activity.money;

import android.content.DialogInterface;

class AddBankActivity$1 implements android.content.DialogInterface.OnClickListener {
    final AddBankActivity activity;

    AddBankActivity$1(AddBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
