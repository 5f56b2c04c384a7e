/*
 * A ButterKnife debouncing listener that sends each click that gets through, with its view, on to
 * SellFragment.onClick(View) for dispatch by view id.
 */
package com.ixlelin.why.ui.fragment.tradeUi;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SellFragment$$ViewBinder$6 extends DebouncingOnClickListener {
  final SellFragment$$ViewBinder binder;
  final SellFragment fragment;

  SellFragment$$ViewBinder$6(SellFragment$$ViewBinder binder, SellFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onClick(p0);
  }
}
