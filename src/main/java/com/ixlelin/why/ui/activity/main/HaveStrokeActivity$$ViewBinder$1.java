package com.ixlelin.why.ui.activity.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Back control click handler that forwards to onClick. Repeated rapid taps are debounced.
 */
class HaveStrokeActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final HaveStrokeActivity$$ViewBinder binder;
  final HaveStrokeActivity activity;

  HaveStrokeActivity$$ViewBinder$1(final HaveStrokeActivity$$ViewBinder binder, final HaveStrokeActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void doClick(final View view) {
    // The clicked view is not passed on, because HaveStrokeActivity.onClick takes no argument and
    // only the back control is wired to it.
    this.activity.onClick();
  }
}
