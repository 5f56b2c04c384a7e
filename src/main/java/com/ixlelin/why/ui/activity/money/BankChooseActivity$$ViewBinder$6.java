/*
 * Relays a debounced click on the bank_bcm_rel row, where the view binder attaches this listener,
 * to BankChooseActivity.onClick, which builds the result Intent.
 */
package com.ixlelin.why.ui.activity.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BankChooseActivity$$ViewBinder$6 extends DebouncingOnClickListener {
  final BankChooseActivity$$ViewBinder binder;
  final BankChooseActivity target;

  BankChooseActivity$$ViewBinder$6(BankChooseActivity$$ViewBinder binder, BankChooseActivity activity)
  {
    this.binder = binder;
    this.target = activity;
  }

  @Override
  public void doClick(View view)
  {
    this.target.onClick(view);
  }
}
