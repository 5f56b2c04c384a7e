/*
 * Forwards each back-button click to HouseFacilitiesActivity.onClick, with rapid repeat clicks
 * suppressed by DebouncingOnClickListener.
 */
package com.ixlelin.why.ui.activity.House;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HouseFacilitiesActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final HouseFacilitiesActivity$$ViewBinder binder;
  final HouseFacilitiesActivity activity;

  HouseFacilitiesActivity$$ViewBinder$1(HouseFacilitiesActivity$$ViewBinder binder, HouseFacilitiesActivity activity)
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
