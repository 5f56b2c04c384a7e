/*
 * Routes a debounced click into the activity's onClick, the same way as
 * LoginDeciveActivity$$ViewBinder$1. LoginDeciveActivity$$ViewBinder attaches this one to the
 * edit/finish row, whose id selects the toggle branch.
 */
package com.ixlelin.why.ui.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginDeciveActivity$$ViewBinder$2 extends DebouncingOnClickListener {
    final LoginDeciveActivity$$ViewBinder binder;
    final LoginDeciveActivity target;

    LoginDeciveActivity$$ViewBinder$2(LoginDeciveActivity$$ViewBinder binder, LoginDeciveActivity target) {
        super();
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
