/*
 * Retry handler for the status view: shows the loading dialog, then runs the device-list query
 * again, whose callback hides the dialog.
 */
package com.ixlelin.why.ui.activity.login;

import android.view.View;

class LoginDeciveActivity$1 implements View.OnClickListener {
    final LoginDeciveActivity activity;

    LoginDeciveActivity$1(LoginDeciveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoadingDialog();
        activity.queryList();
    }
}
