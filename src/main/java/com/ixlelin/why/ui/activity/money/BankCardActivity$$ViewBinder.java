/*
 * Binds BankCardActivity's back container, card list and status view from the layout into its
 * fields. It gives the back container and the add container debounced listeners that call onClick.
 * The add container is looked up only for its listener and stored in no field, so unbind clears
 * just the three bound fields.
 */
package com.ixlelin.why.ui.activity.money;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ixlelin.why.R;
import com.ixlelin.why.widget.CommonStatusView;

public class BankCardActivity$$ViewBinder<T extends BankCardActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
		final View view = (View) finder.findRequiredView(source, R.id.ll_backimg, "field 'llBackimg' and method 'onClick'");
		target.llBackimg = (LinearLayout) finder.castView(view, R.id.ll_backimg, "field 'llBackimg'");
		view.setOnClickListener(new BankCardActivity$$ViewBinder$1(this, target));
		target.bankCardList = (ListView) finder.castView(finder.findRequiredView(source, R.id.bank_card_list, "field 'bankCardList'"), R.id.bank_card_list, "field 'bankCardList'");
		target.commonstatusview = (CommonStatusView) finder.castView(finder.findRequiredView(source, R.id.commonstatusview, "field 'commonstatusview'"), R.id.commonstatusview,
				"field 'commonstatusview'");
		((View) finder.findRequiredView(source, R.id.container_bill_add, "method 'onClick'")).setOnClickListener(new BankCardActivity$$ViewBinder$2(this, target));
	}

	@Override
	public void unbind(final T target) {
		target.llBackimg = null;
		target.bankCardList = null;
		target.commonstatusview = null;
	}
}
