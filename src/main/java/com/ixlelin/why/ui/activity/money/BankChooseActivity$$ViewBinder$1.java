/*
 * Forwards a debounced click on the back row ll_backimg, where the view binder attaches this
 * listener, to BankChooseActivity.onClick with the same view.
 */
package com.ixlelin.why.ui.activity.money;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BankChooseActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final BankChooseActivity$$ViewBinder binder;
  final BankChooseActivity target;

  BankChooseActivity$$ViewBinder$1(BankChooseActivity$$ViewBinder binder, BankChooseActivity activity)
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
