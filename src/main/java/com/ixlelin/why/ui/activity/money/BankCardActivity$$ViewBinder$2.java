/*
 * Debounced click listener placed on BankCardActivity's add container; each accepted click is
 * passed to BankCardActivity.onClick, which dispatches on the view id.
 */
package com.ixlelin.why.ui.activity.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BankCardActivity$$ViewBinder$2 extends DebouncingOnClickListener {
	final BankCardActivity$$ViewBinder binder;
	final BankCardActivity target;

	BankCardActivity$$ViewBinder$2(final BankCardActivity$$ViewBinder binder,
			final BankCardActivity target) {
		this.binder = binder;
		this.target = target;
	}

	@Override
	public void doClick(final View view) {
		this.target.onClick(view);
	}
}
