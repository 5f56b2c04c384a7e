/*
 * Listener on the back button of the red packet detail screen. Each click that passes the debounce
 * goes to the activity's onViewClicked, which switches on the clicked view's id.
 */
package com.ixlelin.why.ui.activity.redpacket;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RedDetailActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final RedDetailActivity$$ViewBinder binder;
    final RedDetailActivity target;

    RedDetailActivity$$ViewBinder$1(RedDetailActivity$$ViewBinder binder, RedDetailActivity redDetailActivity) {
        this.binder = binder;
        this.target = redDetailActivity;
    }

    @Override
    public void doClick(View p0) {
        // The clicked view is passed through unchanged so onViewClicked can tell the back button
        // from the record link.
        this.target.onViewClicked(p0);
    }
}
