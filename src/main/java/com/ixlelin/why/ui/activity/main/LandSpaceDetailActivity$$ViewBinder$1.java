/*
 * Keeps the binder and the activity it was built for, one instance per bind for close_img; doClick
 * drops the clicked view and calls the activity's no-argument onClick.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced close-button listener that forwards clicks to the activity's onClick.
 */
class LandSpaceDetailActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final LandSpaceDetailActivity$$ViewBinder binder;
  final LandSpaceDetailActivity activity;

  LandSpaceDetailActivity$$ViewBinder$1(LandSpaceDetailActivity$$ViewBinder binder, LandSpaceDetailActivity activity)
  {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view)
  {
    this.activity.onClick();
  }
}
