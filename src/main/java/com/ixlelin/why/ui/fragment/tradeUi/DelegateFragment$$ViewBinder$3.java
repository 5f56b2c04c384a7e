/*
 * Debounced click listener that DelegateFragment$$ViewBinder.bind puts on one row. It forwards the
 * clicked view to DelegateFragment.onClick, where the view id selects the target.
 */
package com.ixlelin.why.ui.fragment.tradeUi;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

// Forwards clicks on the "history delegate" row to the fragment.
class DelegateFragment$$ViewBinder$3 extends DebouncingOnClickListener {
  final DelegateFragment$$ViewBinder binder;
  final DelegateFragment fragment;

  DelegateFragment$$ViewBinder$3(DelegateFragment$$ViewBinder binder, DelegateFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The same onClick serves every row.
    this.fragment.onClick(view);
  }
}
