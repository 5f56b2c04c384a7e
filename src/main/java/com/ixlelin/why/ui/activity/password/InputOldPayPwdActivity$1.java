/*
 * Copies each finished entry from the password grid into InputOldPayPwdActivity.psw, which the
 * next-button handler then validates; partial edits are ignored.
 */
package com.ixlelin.why.ui.activity.password;

import com.ixlelin.why.widget.passwordview.GridPasswordView;

class InputOldPayPwdActivity$1 implements GridPasswordView.OnPasswordChangedListener {
    final  InputOldPayPwdActivity activity;
    InputOldPayPwdActivity$1(final InputOldPayPwdActivity activity) {
        this.activity=activity;
    }


    @Override
    public void onTextChanged(final String psw) {

    }


    @Override
    public void onInputFinish(final String psw) {
        activity.psw=psw;
    }
}
