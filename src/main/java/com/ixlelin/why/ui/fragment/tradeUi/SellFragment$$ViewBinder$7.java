/*
 * A debounced listener that ignores which view was clicked and calls the fragment's no-argument
 * onClick(), which spins the refresh icon and requests a new quote.
 */
package com.ixlelin.why.ui.fragment.tradeUi;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SellFragment$$ViewBinder$7 extends DebouncingOnClickListener {
  final SellFragment$$ViewBinder binder;
  final SellFragment fragment;

  SellFragment$$ViewBinder$7(SellFragment$$ViewBinder binder, SellFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onClick();
  }
}
