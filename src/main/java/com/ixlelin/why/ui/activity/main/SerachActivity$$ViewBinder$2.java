/*
 * Click listener that the binder puts on the clear-history text; doClick forwards the view to
 * SerachActivity.onClick, whose switch on the view id clears the stored search history.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SerachActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  final SerachActivity$$ViewBinder binder;
  final SerachActivity target;

  SerachActivity$$ViewBinder$2(SerachActivity$$ViewBinder binder, SerachActivity target)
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
