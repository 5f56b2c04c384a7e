/*
 * Click listener for the ll_share view: the debouncing base class filters rapid repeat clicks and
 * passes each accepted click to the activity's shared onClick.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PreDetailActivity$$ViewBinder$4 extends DebouncingOnClickListener {
  final PreDetailActivity$$ViewBinder binder;
  final PreDetailActivity target;

  PreDetailActivity$$ViewBinder$4(PreDetailActivity$$ViewBinder binder, PreDetailActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.onClick(view);
  }
}
