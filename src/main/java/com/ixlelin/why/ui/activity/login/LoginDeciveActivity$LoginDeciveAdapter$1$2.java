/*
 * Negative button of the delete confirmation: it only dismisses the dialog, so no request is sent
 * and the row stays.
 */
package com.ixlelin.why.ui.activity.login;

import android.content.DialogInterface;

class LoginDeciveActivity$LoginDeciveAdapter$1$2 implements DialogInterface.OnClickListener {
    final LoginDeciveActivity$LoginDeciveAdapter$1 parentListener;

    LoginDeciveActivity$LoginDeciveAdapter$1$2(LoginDeciveActivity$LoginDeciveAdapter$1 parentListener) {
        super();
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
