/*
 * Connects ConfimSellActivity's layout to the activity. bind looks up each view by id in the
 * source, casts it into the matching activity field and attaches click listeners that forward to
 * the activity's onClick handlers; unbind clears those fields afterwards. Every lookup is
 * required, so a layout missing any listed id makes binding fail with the description string
 * naming the field or method. The pay back button forwards to the no-argument onClick, while every
 * other clickable view forwards to onClick(View), which switches on the view id.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixlelin.why.R;

public class ConfimSellActivity$$ViewBinder<T extends ConfimSellActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single reusable local holds each looked-up view just long enough to cast it into its
        // field and, where needed, to attach a listener.
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.total_price, "field 'totalPrice'");
        target.totalPrice = finder.castView(view, R.id.total_price, "field 'totalPrice'");
        view = finder.findRequiredView(source, R.id.buy_check, "field 'buyCheck'");
        target.buyCheck = finder.castView(view, R.id.buy_check, "field 'buyCheck'");
        // Views listed with both a field and a method get the field assigned first and then a
        // listener; the description names both, so a missing id reports both uses.
        view = finder.findRequiredView(source, R.id.buy_confim, "field 'buyConfim' and method 'onClick'");
        target.buyConfim = finder.castView(view, R.id.buy_confim, "field 'buyConfim'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            // Debounced listeners drop extra taps that arrive in quick succession, so a double tap
            // on the confirm button triggers one onClick rather than two.
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
        target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.confirm_ll, "field 'confirmLl'");
        target.confirmLl = finder.castView(view, R.id.confirm_ll, "field 'confirmLl'");
        view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onClick'");
        target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.pay_ll, "field 'payLl'");
        target.payLl = finder.castView(view, R.id.pay_ll, "field 'payLl'");
        view = finder.findRequiredView(source, R.id.pay_backimg, "field 'payBackimg' and method 'onClick'");
        target.payBackimg = finder.castView(view, R.id.pay_backimg, "field 'payBackimg'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // Unlike the others this calls the argument-free onClick, which returns from the
                // password panel to the confirmation panel; if the activity later sets its own
                // listener on the same view, that one replaces this.
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.charge, "field 'charge'");
        target.charge = finder.castView(view, R.id.charge, "field 'charge'");
        view = finder.findRequiredView(source, R.id.PayEditText_pay, "field 'payEditText'");
        target.payEditText = finder.castView(view, R.id.PayEditText_pay, "field 'payEditText'");
        view = finder.findRequiredView(source, R.id.Keyboard_pay, "field 'keyboard'");
        target.keyboard = finder.castView(view, R.id.Keyboard_pay, "field 'keyboard'");
        // Close, the agreement checkbox row and the two document links are bound for clicks only,
        // so they have no fields to set or clear.
        view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_buy_check, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_fenxiang, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_chengnuo, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are nulled; the click listeners stay attached to their views and still hold
        // the target.
        target.name = null;
        target.price = null;
        target.time = null;
        target.totalPrice = null;
        target.buyCheck = null;
        target.buyConfim = null;
        target.llBackimg = null;
        target.confirmLl = null;
        target.forgetPassword = null;
        target.payLl = null;
        target.payBackimg = null;
        target.charge = null;
        target.payEditText = null;
        target.keyboard = null;
    }
}
