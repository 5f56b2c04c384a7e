/*
 * Connects ConfimBuyActivity to its layout. bind looks up each view by id, stores it in the
 * matching activity field, and attaches click listeners that forward to the activity's onClick
 * handlers; unbind clears the fields again. Seven views forward to onClick(View), which switches
 * on the view id, while pay_backimg forwards to the no-argument onClick(). The close, tv_fenxiang
 * and tv_chengnuo views get a listener but no field.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

public class ConfimBuyActivity$$ViewBinder<T extends ConfimBuyActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView throws an exception carrying the description string when the id is absent
     * from source. castView fails the same way when the view does not match the field's type. So a
     * layout change that drops or retypes one of these views breaks binding.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // This one local is reused for every lookup, so each setOnClickListener call must come
        // right after its own findRequiredView and before the next reassignment.
        View view;
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        view = finder.findRequiredView(source, R.id.total_price, "field 'totalPrice'");
        target.totalPrice = finder.castView(view, R.id.total_price, "field 'totalPrice'");
        view = finder.findRequiredView(source, R.id.charge, "field 'charge'");
        target.charge = finder.castView(view, R.id.charge, "field 'charge'");
        // buy_confim is both stored and wired; its listener forwards the view so that
        // onClick(View) can pick the buy branch by id.
        view = finder.findRequiredView(source, R.id.buy_confim, "field 'buyConfim' and method 'onClick'");
        target.buyConfim = finder.castView(view, R.id.buy_confim, "field 'buyConfim'");
        view.setOnClickListener(new ConfimBuyActivity$$ViewBinder$1(this, target));
        view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
        target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
        view.setOnClickListener(new ConfimBuyActivity$$ViewBinder$2(this, target));
        view = finder.findRequiredView(source, R.id.person_money, "field 'personMoney'");
        target.personMoney = finder.castView(view, R.id.person_money, "field 'personMoney'");
        view = finder.findRequiredView(source, R.id.show_check, "field 'showCheck'");
        target.showCheck = finder.castView(view, R.id.show_check, "field 'showCheck'");
        view = finder.findRequiredView(source, R.id.confirm_ll, "field 'confirmLl'");
        target.confirmLl = finder.castView(view, R.id.confirm_ll, "field 'confirmLl'");
        view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onClick'");
        target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
        view.setOnClickListener(new ConfimBuyActivity$$ViewBinder$3(this, target));
        view = finder.findRequiredView(source, R.id.pay_ll, "field 'payLl'");
        target.payLl = finder.castView(view, R.id.pay_ll, "field 'payLl'");
        view = finder.findRequiredView(source, R.id.pay_backimg, "field 'payBackimg' and method 'onClick'");
        target.payBackimg = finder.castView(view, R.id.pay_backimg, "field 'payBackimg'");
        // pay_backimg is the only view whose listener calls onClick() without the view.
        view.setOnClickListener(new ConfimBuyActivity$$ViewBinder$4(this, target));
        view = finder.findRequiredView(source, R.id.PayEditText_pay, "field 'payEditText'");
        target.payEditText = finder.castView(view, R.id.PayEditText_pay, "field 'payEditText'");
        view = finder.findRequiredView(source, R.id.Keyboard_pay, "field 'keyboard'");
        target.keyboard = finder.castView(view, R.id.Keyboard_pay, "field 'keyboard'");
        view = finder.findRequiredView(source, R.id.ll_buy_check, "field 'llBuyCheck' and method 'onClick'");
        target.llBuyCheck = finder.castView(view, R.id.ll_buy_check, "field 'llBuyCheck'");
        view.setOnClickListener(new ConfimBuyActivity$$ViewBinder$5(this, target));
        view = finder.findRequiredView(source, R.id.buy_check, "field 'buyCheck'");
        target.buyCheck = finder.castView(view, R.id.buy_check, "field 'buyCheck'");
        // These three views are looked up only to attach click listeners, so no field receives
        // them.
        view = finder.findRequiredView(source, R.id.close, "method 'onClick'");
        view.setOnClickListener(new ConfimBuyActivity$$ViewBinder$6(this, target));
        view = finder.findRequiredView(source, R.id.tv_fenxiang, "method 'onClick'");
        view.setOnClickListener(new ConfimBuyActivity$$ViewBinder$7(this, target));
        view = finder.findRequiredView(source, R.id.tv_chengnuo, "method 'onClick'");
        view.setOnClickListener(new ConfimBuyActivity$$ViewBinder$8(this, target));
    }

    /**
     * Nulls the seventeen fields set in bind; the listeners already attached to the views are left
     * in place.
     */
    @Override
    public void unbind(T target) {
        target.name = null;
        target.price = null;
        target.time = null;
        target.totalPrice = null;
        target.charge = null;
        target.buyConfim = null;
        target.llBackimg = null;
        target.personMoney = null;
        target.showCheck = null;
        target.confirmLl = null;
        target.forgetPassword = null;
        target.payLl = null;
        target.payBackimg = null;
        target.payEditText = null;
        target.keyboard = null;
        target.llBuyCheck = null;
        target.buyCheck = null;
    }
}
