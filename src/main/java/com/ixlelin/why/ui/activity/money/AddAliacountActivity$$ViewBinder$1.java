/*
 * Passes clicks on the back container to AddAliacountActivity.onClick after the debouncing base
 * class filters rapid repeats; that handler closes the screen through ActivityManager.
 */
package com.ixlelin.why.ui.activity.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddAliacountActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final AddAliacountActivity$$ViewBinder binder;
    final AddAliacountActivity target;

    AddAliacountActivity$$ViewBinder$1(AddAliacountActivity$$ViewBinder binder, AddAliacountActivity addAliacountActivity) {
        this.binder = binder;
        this.target = addAliacountActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
