/*
 * Forwards a debounced click on pay_backimg, where PayPwdConfimActivity$$ViewBinder installs it,
 * to the activity's no-argument onClick. That method hands the screen to
 * ActivityManager.removeActivity.
 */
package com.ixlelin.why.ui.activity.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PayPwdConfimActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final PayPwdConfimActivity$$ViewBinder binder;
    final PayPwdConfimActivity activity;

    PayPwdConfimActivity$$ViewBinder$1(PayPwdConfimActivity$$ViewBinder binder, PayPwdConfimActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick();
    }
}
