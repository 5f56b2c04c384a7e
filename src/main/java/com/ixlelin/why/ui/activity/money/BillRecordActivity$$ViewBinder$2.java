/*
 * Forwards a debounced click to BillRecordActivity.onClick(View) with the clicked view;
 * BillRecordActivity$$ViewBinder installs it on the shaixuan view, so the activity's switch opens
 * the filter popup.
 */
package com.ixlelin.why.ui.activity.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BillRecordActivity$$ViewBinder$2 extends DebouncingOnClickListener {
    final BillRecordActivity$$ViewBinder binder;
    final BillRecordActivity activity;

    BillRecordActivity$$ViewBinder$2(BillRecordActivity$$ViewBinder binder, BillRecordActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
