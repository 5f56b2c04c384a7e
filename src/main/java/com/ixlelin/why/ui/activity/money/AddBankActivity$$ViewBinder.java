/*
 * Wires AddBankActivity's seven view fields to its inflated layout and routes three of those views
 * to its onClick. bind looks up each id through the ButterKnife finder, casts the view to the
 * field's declared widget type and stores it on the target. The back container, the add button and
 * the bank-type selector also get debounced listeners that call onClick. unbind clears the same
 * seven fields so the target no longer holds the views.
 */
package com.ixlelin.why.ui.activity.money;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixlelin.why.R;

public class AddBankActivity$$ViewBinder<T extends AddBankActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
		// findRequiredView fails with this description if the id is absent from the source, so
		// every view listed here must exist in the layout.
		final View view = (View) finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
		target.llBackimg = (LinearLayout) finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
		view.setOnClickListener(new AddBankActivity$$ViewBinder$1(this, target));
		target.addBankCardNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.add_bank_card_num, "field 'addBankCardNum'"),
				R.id.add_bank_card_num, "field 'addBankCardNum'");
		target.addBankCardNumEdit = (EditText) finder.castView(finder.findRequiredView(source, R.id.add_bank_card_num_edit, "field 'addBankCardNumEdit'"), R.id.add_bank_card_num_edit,
				"field 'addBankCardNumEdit'");
		target.addBankCardUser = (TextView) finder.castView(finder.findRequiredView(source, R.id.add_bank_card_user, "field 'addBankCardUser'"),
				R.id.add_bank_card_user, "field 'addBankCardUser'");
		target.addBankCardUserEdit = (EditText) finder.castView(finder.findRequiredView(source, R.id.add_bank_card_user_edit, "field 'addBankCardUserEdit'"), R.id.add_bank_card_user_edit,
				"field 'addBankCardUserEdit'");
		// The same View instance is cast into the field and given the listener, so the add button
		// both holds state and drives the submit branch of onClick.
		final View view2 = (View) finder.findRequiredView(source, R.id.add_card_btn, "field 'addCardBtn' and method 'onClick'");
		target.addCardBtn = (Button) finder.castView(view2, R.id.add_card_btn, "field 'addCardBtn'");
		view2.setOnClickListener(new AddBankActivity$$ViewBinder$2(this, target));
		final View view3 = (View) finder.findRequiredView(source, R.id.select_bank_type, "field 'selectBankType' and method 'onClick'");
		target.selectBankType = (TextView) finder.castView(view3, R.id.select_bank_type, "field 'selectBankType'");
		view3.setOnClickListener(new AddBankActivity$$ViewBinder$3(this, target));
	}

	@Override
	public void unbind(final T target) {
		target.llBackimg = null;
		target.addBankCardNum = null;
		target.addBankCardNumEdit = null;
		target.addBankCardUser = null;
		target.addBankCardUserEdit = null;
		target.addCardBtn = null;
		target.selectBankType = null;
	}
}
