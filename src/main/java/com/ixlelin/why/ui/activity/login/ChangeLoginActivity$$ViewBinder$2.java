/*
 * Click listener that the view binder attaches to ChangeLoginActivity's confirm button;
 * ButterKnife's debouncing base drops clicks that arrive before its posted re-enable runs, then
 * doClick forwards the view.
 */
package com.ixlelin.why.ui.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangeLoginActivity$$ViewBinder$2 extends DebouncingOnClickListener {

    final ChangeLoginActivity$$ViewBinder viewBinder;
    final ChangeLoginActivity activity;

    ChangeLoginActivity$$ViewBinder$2(ChangeLoginActivity$$ViewBinder viewBinder,
                                      ChangeLoginActivity activity) {
        super();
        this.viewBinder = viewBinder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        // onClick switches on the view id, so passing the view along selects the confirm branch.
        activity.onClick(view);
    }
}
