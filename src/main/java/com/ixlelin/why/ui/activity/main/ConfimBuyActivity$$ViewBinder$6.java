/*
 * Click listener for the close view. Once the debouncing base lets a click through, doClick
 * forwards the view to ConfimBuyActivity.onClick(View), which switches on the view's id.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfimBuyActivity$$ViewBinder$6 extends DebouncingOnClickListener {
    final ConfimBuyActivity$$ViewBinder viewBinder;
    final ConfimBuyActivity target;

    ConfimBuyActivity$$ViewBinder$6(ConfimBuyActivity$$ViewBinder binder, ConfimBuyActivity target) {
        this.viewBinder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View p0) {
        this.target.onClick(p0);
    }
}
