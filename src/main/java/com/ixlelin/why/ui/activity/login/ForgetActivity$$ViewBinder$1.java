/*
 * Debounced click listener set on ForgetActivity's back layout; it ignores the clicked view and
 * calls the activity's no-argument onClick().
 */
package com.ixlelin.why.ui.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ForgetActivity$$ViewBinder$1 extends DebouncingOnClickListener {

    final ForgetActivity$$ViewBinder viewBinder;
    final ForgetActivity activity;

    ForgetActivity$$ViewBinder$1(ForgetActivity$$ViewBinder viewBinder,
                                 ForgetActivity activity) {
        super();
        this.viewBinder = viewBinder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick();
    }
}
