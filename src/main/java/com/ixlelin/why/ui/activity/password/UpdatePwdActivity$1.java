/*
 * Listens to the password grid and stores the entry in the activity's newPwd only when input is
 * finished, not on each change.
 */
package com.ixlelin.why.ui.activity.password;

import com.ixlelin.why.widget.passwordview.GridPasswordView;

class UpdatePwdActivity$1 implements GridPasswordView.OnPasswordChangedListener {
    final UpdatePwdActivity activity;

    UpdatePwdActivity$1(UpdatePwdActivity updatePwdActivity) {
        this.activity = updatePwdActivity;
    }

    @Override // com.ixlelin.why.widget.passwordview.GridPasswordView.OnPasswordChangedListener
    public void onTextChanged(String psw) {
    }

    @Override // com.ixlelin.why.widget.passwordview.GridPasswordView.OnPasswordChangedListener
    public void onInputFinish(String psw) {
        // Until this runs, newPwd keeps its earlier value, so a partly filled grid is never
        // stored.
        this.activity.newPwd = psw;
    }
}
