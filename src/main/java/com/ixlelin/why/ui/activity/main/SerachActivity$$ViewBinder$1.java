/*
 * Click listener that the binder puts on the search screen's back button; ButterKnife's debouncing
 * base calls doClick, which forwards the view to SerachActivity.onClick, where the view id picks
 * the action.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SerachActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final SerachActivity$$ViewBinder binder;
  final SerachActivity target;

  SerachActivity$$ViewBinder$1(SerachActivity$$ViewBinder binder, SerachActivity target)
  {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view)
  {
    this.target.onClick(view);
  }
}
