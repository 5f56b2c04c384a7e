/*
 * Routes a click on the view it is attached to into the activity's onClick.
 * DebouncingOnClickListener drops clicks that come too soon after another, so a fast double tap
 * runs the handler once.
 */
package com.ixlelin.why.ui.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginDeciveActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final LoginDeciveActivity$$ViewBinder binder;
    final LoginDeciveActivity target;

    LoginDeciveActivity$$ViewBinder$1(LoginDeciveActivity$$ViewBinder binder, LoginDeciveActivity target) {
        super();
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        target.onClick(view);
    }
}
