/*
 * Attached to img_add; the binder reference is kept beside the activity, but doClick reads only
 * the activity and calls its onClick with the clicked view once the debounce check lets the tap
 * through.
 */
package com.ixlelin.why.ui.activity.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Relays a debounced click on the add-account icon to WithDrawToCardActivity.onClick.
 */
class WithDrawToCardActivity$$ViewBinder$3 extends DebouncingOnClickListener {
    final WithDrawToCardActivity$$ViewBinder binder;
    final WithDrawToCardActivity target;

    WithDrawToCardActivity$$ViewBinder$3(WithDrawToCardActivity$$ViewBinder binder, WithDrawToCardActivity withDrawToCardActivity) {
        this.binder = binder;
        this.target = withDrawToCardActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onClick(view);
    }
}
