/*
 * Binds ten views of WithDrawToCardActivity in one pass. Six clickable ones are stored and each
 * gets its own relay class, numbered $1 to $6 in the order bound, and four are only stored. Every
 * relay forwards the clicked view to the same onClick. unbind sets all ten fields back to null.
 */
package com.ixlelin.why.ui.activity.money;

import android.view.View;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

/**
 * Binds the views of WithDrawToCardActivity to its fields and gives each clickable one its own
 * debounced relay to onClick.
 */
public class WithDrawToCardActivity$$ViewBinder<T extends WithDrawToCardActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The view local is reused for each clickable view so its listener can be set after the field
     * is assigned; a missing id or wrong type stops binding at that view with the quoted field
     * description.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
        target.llBackimg = finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
        view.setOnClickListener(new WithDrawToCardActivity$$ViewBinder$1(this, target));
        view = finder.findRequiredView(source, R.id.container_more, "field 'containerMore' and method 'onClick'");
        target.containerMore = finder.castView(view, R.id.container_more, "field 'containerMore'");
        view.setOnClickListener(new WithDrawToCardActivity$$ViewBinder$2(this, target));
        view = finder.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onClick'");
        target.imgAdd = finder.castView(view, R.id.img_add, "field 'imgAdd'");
        view.setOnClickListener(new WithDrawToCardActivity$$ViewBinder$3(this, target));
        // account, recharge_money, available_money and fee_money carry no listener, so taps on
        // them never reach onClick.
        target.account = finder.castView((View) finder.findRequiredView(source, R.id.account, "field 'account'"), R.id.account, "field 'account'");
        view = finder.findRequiredView(source, R.id.linear_add_account, "field 'linearAddAccount' and method 'onClick'");
        target.linearAddAccount = finder.castView(view, R.id.linear_add_account, "field 'linearAddAccount'");
        view.setOnClickListener(new WithDrawToCardActivity$$ViewBinder$4(this, target));
        target.rechargeMoney = finder.castView((View) finder.findRequiredView(source, R.id.recharge_money, "field 'rechargeMoney'"), R.id.recharge_money, "field 'rechargeMoney'");
        view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
        target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
        view.setOnClickListener(new WithDrawToCardActivity$$ViewBinder$5(this, target));
        target.availableMoney = finder.castView((View) finder.findRequiredView(source, R.id.available_money, "field 'availableMoney'"), R.id.available_money, "field 'availableMoney'");
        view = finder.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
        target.sure = finder.castView(view, R.id.sure, "field 'sure'");
        // The six relays differ only in class name and all call target.onClick(view), so swapping
        // which one a view gets changes nothing at run time.
        view.setOnClickListener(new WithDrawToCardActivity$$ViewBinder$6(this, target));
        target.feeMoney = finder.castView((View) finder.findRequiredView(source, R.id.fee_money, "field 'feeMoney'"), R.id.fee_money, "field 'feeMoney'");
    }

    /**
     * Clears all ten fields; the listeners stay on the views and keep their own reference to the
     * activity for as long as those views exist.
     */
    @Override
    public void unbind(T target) {
        target.llBackimg = null;
        target.containerMore = null;
        target.imgAdd = null;
        target.account = null;
        target.linearAddAccount = null;
        target.rechargeMoney = null;
        target.tvAll = null;
        target.availableMoney = null;
        target.sure = null;
        target.feeMoney = null;
    }
}
