/*
 * Click listener that AddBankActivity$$ViewBinder attaches to the add-card button. ButterKnife's
 * debouncing base filters rapid repeat clicks, and each accepted click goes to
 * AddBankActivity.onClick.
 */
package com.ixlelin.why.ui.activity.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddBankActivity$$ViewBinder$2 extends DebouncingOnClickListener {
	final AddBankActivity$$ViewBinder binder;
	final AddBankActivity target;

	AddBankActivity$$ViewBinder$2(final AddBankActivity$$ViewBinder binder,
			final AddBankActivity target) {
		this.binder = binder;
		this.target = target;
	}

	@Override
	public void doClick(final View view) {
		this.target.onClick(view);
	}
}
