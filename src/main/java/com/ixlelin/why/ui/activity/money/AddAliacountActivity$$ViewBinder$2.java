/*
 * Passes clicks on the submit button to AddAliacountActivity.onClick through the debouncing base,
 * so a repeat tap delivered before the debounce resets does not open a second confirmation dialog.
 */
package com.ixlelin.why.ui.activity.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddAliacountActivity$$ViewBinder$2 extends DebouncingOnClickListener {
    final AddAliacountActivity$$ViewBinder binder;
    final AddAliacountActivity target;

    AddAliacountActivity$$ViewBinder$2(AddAliacountActivity$$ViewBinder binder, AddAliacountActivity addAliacountActivity) {
        this.binder = binder;
        this.target = addAliacountActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
