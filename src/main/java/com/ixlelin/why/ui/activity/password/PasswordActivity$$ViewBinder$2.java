/*
 * Listener on linear_pwd_one; PasswordActivity.onClick answers that id by starting
 * InputOldPayPwdActivity.
 */
package com.ixlelin.why.ui.activity.password;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PasswordActivity$$ViewBinder$2 extends DebouncingOnClickListener {
    final  PasswordActivity$$ViewBinder binder;
    final  PasswordActivity activity;
    PasswordActivity$$ViewBinder$2( PasswordActivity$$ViewBinder binder,  PasswordActivity activity) {
        this.binder=binder;
        this.activity=activity;
    }
    /**
     * The base class drops clicks that arrive before its pending reset runs.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
