/*
 * Forwards clicks on the add-Alipay-account row to AddAcountActivity.onClick through the
 * debouncing base listener; onClick then starts AddAliacountActivity after matching the view id.
 */
package com.ixlelin.why.ui.activity.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddAcountActivity$$ViewBinder$3 extends DebouncingOnClickListener {
    final AddAcountActivity$$ViewBinder binder;
    final AddAcountActivity target;

    AddAcountActivity$$ViewBinder$3(AddAcountActivity$$ViewBinder binder, AddAcountActivity addAcountActivity) {
        this.binder = binder;
        this.target = addAcountActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
