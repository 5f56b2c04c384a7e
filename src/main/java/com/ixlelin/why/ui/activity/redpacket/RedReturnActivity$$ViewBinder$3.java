/*
 * Listener on the check_red_record link of the red packet return screen. Each click that passes
 * the debounce goes to onViewClicked, which opens BillRecordActivity.
 */
package com.ixlelin.why.ui.activity.redpacket;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RedReturnActivity$$ViewBinder$3 extends DebouncingOnClickListener {
    final RedReturnActivity$$ViewBinder binder;
    final RedReturnActivity target;

    RedReturnActivity$$ViewBinder$3(RedReturnActivity$$ViewBinder binder, RedReturnActivity redReturnActivity) {
        this.binder = binder;
        this.target = redReturnActivity;
    }

    @Override
    public void doClick(View p0) {
        // Same handler as the other two views; only the view id picks the action.
        this.target.onViewClicked(p0);
    }
}
