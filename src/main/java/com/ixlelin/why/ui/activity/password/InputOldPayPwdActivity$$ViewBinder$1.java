/*
 * Forwards clicks from ll_backimg, where InputOldPayPwdActivity$$ViewBinder attaches it, to the
 * activity's onClick, which then switches on the view id.
 */
package com.ixlelin.why.ui.activity.password;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InputOldPayPwdActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final  InputOldPayPwdActivity$$ViewBinder binder;
    final  InputOldPayPwdActivity activity;
    InputOldPayPwdActivity$$ViewBinder$1( InputOldPayPwdActivity$$ViewBinder binder,  InputOldPayPwdActivity activity) {
        this.binder=binder;
        this.activity=activity;
    }
    /**
     * Reached only for clicks that the debouncing base class lets through.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
