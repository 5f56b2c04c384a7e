/*
 * Positive button of the delete confirmation. It closes the dialog, then sends a delete request
 * for the row's infoId through the hosting activity's addSubscription.
 * LoginDeciveActivity$LoginDeciveAdapter$1$1$1 handles the reply.
 */
package com.ixlelin.why.ui.activity.login;

import android.content.DialogInterface;

import com.ixlelin.why.net.RequestNormalService;

class LoginDeciveActivity$LoginDeciveAdapter$1$1 implements DialogInterface.OnClickListener {
    final LoginDeciveActivity$LoginDeciveAdapter$1 parentListener;

    LoginDeciveActivity$LoginDeciveAdapter$1$1(LoginDeciveActivity$LoginDeciveAdapter$1 parentListener) {
        super();
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed before the request is sent, so the dialog closes whatever the outcome.
        dialog.dismiss();
        // the adapter's context is the hosting activity
        ((LoginDeciveActivity) this.parentListener.adapter.context).addSubscription(RequestNormalService.normalApi.deleteDevice(this.parentListener.adapter.getItem(this.parentListener.position).getInfoId()),
                new LoginDeciveActivity$LoginDeciveAdapter$1$1$1(this));
    }
}
