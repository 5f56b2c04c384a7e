/*
 * Binds six views of PayPwdConfimActivity into its fields by id and attaches debounced click
 * forwarders to two of them. The two listeners call different onClick overloads: the back view
 * uses the no-argument one, and forget_password uses the View one. unbind clears all six fields.
 */
package com.ixlelin.why.ui.activity.money;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

public class PayPwdConfimActivity$$ViewBinder<T extends PayPwdConfimActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // view keeps the looked-up View so the same instance receives both the cast field and the
        // click listener. The other four are cast inline because no listener is attached to them.
        view = finder.findRequiredView(source, R.id.pay_backimg, "field 'payBackimg' and method 'onClick'");
        target.payBackimg = finder.castView(view, R.id.pay_backimg, "field 'payBackimg'");
        view.setOnClickListener(new PayPwdConfimActivity$$ViewBinder$1(this, target));
        target.payEditText = finder.castView((View) finder.findRequiredView(source, R.id.PayEditText_pay, "field 'payEditText'"), R.id.PayEditText_pay, "field 'payEditText'");
        target.keyboard = finder.castView((View) finder.findRequiredView(source, R.id.Keyboard_pay, "field 'keyboard'"), R.id.Keyboard_pay, "field 'keyboard'");
        view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onClick'");
        target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
        view.setOnClickListener(new PayPwdConfimActivity$$ViewBinder$2(this, target));
        target.payLl = finder.castView((View) finder.findRequiredView(source, R.id.pay_ll, "field 'payLl'"), R.id.pay_ll, "field 'payLl'");
        target.withdrawDetail = finder.castView((View) finder.findRequiredView(source, R.id.withdraw_detail, "field 'withdrawDetail'"), R.id.withdraw_detail, "field 'withdrawDetail'");
    }

    @Override
    public void unbind(T target) {
        target.payBackimg = null;
        target.payEditText = null;
        target.keyboard = null;
        target.forgetPassword = null;
        target.payLl = null;
        target.withdrawDetail = null;
    }
}
