/*
 * Click listener that passes each debounced tap on the back-button view to
 * TodayHaveActivity.onClick. It keeps the binder and target it was created with.
 */
package com.ixlelin.why.ui.fragment.tradeUi.tradequeryActivity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TodayHaveActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final TodayHaveActivity$$ViewBinder binder;
  final TodayHaveActivity target;

  TodayHaveActivity$$ViewBinder$1(TodayHaveActivity$$ViewBinder binder, TodayHaveActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick();
  }
}
