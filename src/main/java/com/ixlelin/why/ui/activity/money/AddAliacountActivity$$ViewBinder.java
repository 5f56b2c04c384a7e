/*
 * Wires AddAliacountActivity to its layout. bind finds four required views by id and stores them
 * in the activity fields, but attaches forwarding click listeners only to the back container and
 * the submit button. unbind nulls all four fields. findRequiredView throws on any missing id, so
 * the layout must contain every one.
 */
package com.ixlelin.why.ui.activity.money;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

public class AddAliacountActivity$$ViewBinder<T extends AddAliacountActivity> implements ButterKnife.ViewBinder<T> {
    public AddAliacountActivity$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
        target.llBackimg = (LinearLayout) finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
        view.setOnClickListener(new AddAliacountActivity$$ViewBinder$1(this, target));
        // The two text fields get no listener. castView fails with a descriptive error if the view
        // under that id is not an EditText.
        target.addAlipayCardNumEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.add_alipay_card_num_edit, "field 'addAlipayCardNumEdit'"), R.id.add_alipay_card_num_edit, "field 'addAlipayCardNumEdit'");
        target.addBankCardUserEdit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.add_bank_card_user_edit, "field 'addBankCardUserEdit'"), R.id.add_bank_card_user_edit, "field 'addBankCardUserEdit'");
        view = (View) finder.findRequiredView(source, R.id.add_alipay_card_btn, "field \'addAlipayCardBtn\' and method \'onClick\'");
        target.addAlipayCardBtn = (Button) finder.castView(view, R.id.add_alipay_card_btn, "field \'addAlipayCardBtn\'");
        view.setOnClickListener(new AddAliacountActivity$$ViewBinder$2(this, target));
    }

    @Override
    public void unbind(T target) {
        target.llBackimg = null;
        target.addAlipayCardNumEdit = null;
        target.addBankCardUserEdit = null;
        target.addAlipayCardBtn = null;
    }
}
