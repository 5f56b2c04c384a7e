/*
 * Forwards a click on UpdatePwdActivity's back view to that activity's onClick, after
 * ButterKnife's debouncing base class has dropped rapid repeat clicks.
 */
package com.ixlelin.why.ui.activity.password;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UpdatePwdActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final UpdatePwdActivity$$ViewBinder binder;
    final UpdatePwdActivity target;

    UpdatePwdActivity$$ViewBinder$1(UpdatePwdActivity$$ViewBinder updatePwdActivity$$ViewBinder, UpdatePwdActivity updatePwdActivity) {
        this.binder = updatePwdActivity$$ViewBinder;
        this.target = updatePwdActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // The clicked view is passed through unchanged, so onClick can tell the views apart by
        // their ids.
        this.target.onClick(view);
    }
}
