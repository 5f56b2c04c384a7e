/*
 * Listener the binder puts on ll_change_phone, forwarding each accepted click to
 * ManagerAccountActivity.onClick unchanged.
 */
package com.ixlelin.why.ui.activity.password;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ManagerAccountActivity$$ViewBinder$4 extends DebouncingOnClickListener {
    final  ManagerAccountActivity$$ViewBinder binder;
    final  ManagerAccountActivity activity;
    ManagerAccountActivity$$ViewBinder$4( ManagerAccountActivity$$ViewBinder binder,  ManagerAccountActivity activity) {
        this.binder=binder;
        this.activity=activity;
    }
    /**
     * The clicked view is passed through so onClick can read its id.
     */
    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
