/*
 * Forwards a click on the back container to AddAcountActivity.onClick; the debouncing base class
 * filters rapid repeat taps before doClick runs, and onClick closes the screen.
 */
package com.ixlelin.why.ui.activity.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddAcountActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final AddAcountActivity$$ViewBinder binder;
    final AddAcountActivity target;

    AddAcountActivity$$ViewBinder$1(AddAcountActivity$$ViewBinder binder, AddAcountActivity addAcountActivity) {
        this.binder = binder;
        this.target = addAcountActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
