/*
 * Back-button click listener that keeps the activity and forwards each click to its onClick.
 * DebouncingOnClickListener suppresses clicks that arrive in quick succession before doClick runs.
 */
package com.ixlelin.why.ui.activity.House;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HouseDealAndTrendsActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final HouseDealAndTrendsActivity$$ViewBinder binder;
  final HouseDealAndTrendsActivity activity;

  HouseDealAndTrendsActivity$$ViewBinder$1(HouseDealAndTrendsActivity$$ViewBinder binder, HouseDealAndTrendsActivity activity)
  {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view)
  {
    this.activity.onClick(view);
  }
}
