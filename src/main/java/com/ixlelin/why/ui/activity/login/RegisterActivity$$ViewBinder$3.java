/*
 * Click listener for the country selection row, the only bound view without a field; it forwards
 * the clicked view to the activity's onClick.
 */
package com.ixlelin.why.ui.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterActivity$$ViewBinder$3 extends DebouncingOnClickListener {
  final RegisterActivity$$ViewBinder binder;
  final RegisterActivity target;

  RegisterActivity$$ViewBinder$3(RegisterActivity$$ViewBinder binder, RegisterActivity activity) {
    this.binder = binder;
    this.target = activity;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
