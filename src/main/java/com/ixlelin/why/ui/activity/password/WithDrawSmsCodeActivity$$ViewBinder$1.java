/*
 * Forwards a click on WithDrawSmsCodeActivity's back view to the activity's onClick after
 * ButterKnife's debouncing has dropped rapid repeat clicks. onClick's case for the back id handles
 * it.
 */
package com.ixlelin.why.ui.activity.password;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WithDrawSmsCodeActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final WithDrawSmsCodeActivity$$ViewBinder binder;
    final WithDrawSmsCodeActivity target;

    WithDrawSmsCodeActivity$$ViewBinder$1(WithDrawSmsCodeActivity$$ViewBinder withDrawSmsCodeActivity$$ViewBinder, WithDrawSmsCodeActivity withDrawSmsCodeActivity) {
        this.binder = withDrawSmsCodeActivity$$ViewBinder;
        this.target = withDrawSmsCodeActivity;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        // The view is passed on so onClick can switch on its id.
        this.target.onClick(view);
    }
}
