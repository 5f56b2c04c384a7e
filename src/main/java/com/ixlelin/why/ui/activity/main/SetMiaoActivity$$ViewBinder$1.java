/*
 * Click listener that the binder puts on SetMiaoActivity's back button; after ButterKnife's
 * debouncing, doClick calls onViewClicked, which passes the activity to
 * ActivityManager.removeActivity.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetMiaoActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final SetMiaoActivity$$ViewBinder binder;
  final SetMiaoActivity target;

  SetMiaoActivity$$ViewBinder$1(SetMiaoActivity$$ViewBinder binder, SetMiaoActivity target)
  {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view)
  {
    this.target.onViewClicked();
  }
}
