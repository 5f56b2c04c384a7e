/*
 * Connects AddAcountActivity to its layout. bind looks up the three required rows by id, stores
 * each in the matching activity field and gives each its own forwarding click listener, and unbind
 * clears those fields. bind must run after the layout is in place, because findRequiredView throws
 * rather than returning null when an id is missing.
 */
package com.ixlelin.why.ui.activity.money;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

public class AddAcountActivity$$ViewBinder<T extends AddAcountActivity> implements ButterKnife.ViewBinder<T> {
    public AddAcountActivity$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string appears only in the error raised when this id is absent from
        // source.
        View view = (View) finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
        target.llBackimg = (LinearLayout) finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
        view.setOnClickListener(new AddAcountActivity$$ViewBinder$1(this, target));
        view = (View) finder.findRequiredView(source, R.id.add_bank_account, "field \'addBankAccount\' and method \'onClick\'");
        target.addBankAccount = (LinearLayout) finder.castView(view, R.id.add_bank_account, "field \'addBankAccount\'");
        view.setOnClickListener(new AddAcountActivity$$ViewBinder$2(this, target));
        view = (View) finder.findRequiredView(source, R.id.add_alipay_account, "field \'addAlipayAccount\' and method \'onClick\'");
        target.addAlipayAccount = (LinearLayout) finder.castView(view, R.id.add_alipay_account, "field \'addAlipayAccount\'");
        view.setOnClickListener(new AddAcountActivity$$ViewBinder$3(this, target));
    }

    @Override
    public void unbind(T target) {
        target.llBackimg = null;
        target.addBankAccount = null;
        target.addAlipayAccount = null;
    }
}
