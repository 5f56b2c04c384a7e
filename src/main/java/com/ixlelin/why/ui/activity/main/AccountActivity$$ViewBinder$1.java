/*
 * Click listener for the account screen's back button; it ignores the clicked view and calls the
 * activity's no-argument onClick.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AccountActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final AccountActivity$$ViewBinder binder;
  final AccountActivity target;

  AccountActivity$$ViewBinder$1(AccountActivity$$ViewBinder binder, AccountActivity activity) {
    this.binder = binder;
    this.target = activity;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick();
  }
}
