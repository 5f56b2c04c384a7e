/*
 * Forwards a debounced click on bank_cmbc_rel, a row the view binder wires for clicks only with no
 * activity field, to BankChooseActivity.onClick.
 */
package com.ixlelin.why.ui.activity.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BankChooseActivity$$ViewBinder$15 extends DebouncingOnClickListener {
  final BankChooseActivity$$ViewBinder binder;
  final BankChooseActivity target;

  BankChooseActivity$$ViewBinder$15(BankChooseActivity$$ViewBinder binder, BankChooseActivity activity)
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
