/*
 * Debounced click listener set on CountryActivity's back layout; it ignores the clicked view and
 * calls the activity's no-argument onClick().
 */
package com.ixlelin.why.ui.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CountryActivity$$ViewBinder$1 extends DebouncingOnClickListener {

    final CountryActivity$$ViewBinder viewBinder;
    final CountryActivity activity;

    CountryActivity$$ViewBinder$1(CountryActivity$$ViewBinder viewBinder,
                                  CountryActivity activity) {
        super();
        this.viewBinder = viewBinder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick();
    }
}
