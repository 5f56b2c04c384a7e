/*
 * Listener on the to_red_record link of the red packet detail screen. Each click that passes the
 * debounce goes to the activity's onViewClicked, which opens RedTotalRecordActivity for this id.
 */
package com.ixlelin.why.ui.activity.redpacket;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RedDetailActivity$$ViewBinder$2 extends DebouncingOnClickListener {
    final RedDetailActivity$$ViewBinder binder;
    final RedDetailActivity target;

    RedDetailActivity$$ViewBinder$2(RedDetailActivity$$ViewBinder binder, RedDetailActivity redDetailActivity) {
        this.binder = binder;
        this.target = redDetailActivity;
    }

    @Override
    public void doClick(View p0) {
        // Shares the same handler as the back button; the view id passed here selects the branch.
        this.target.onViewClicked(p0);
    }
}
