/*
 * Click listener for the guide_open image. It keeps the binder and fragment it was built with and
 * hands each click that DebouncingOnClickListener passes on to the fragment's onClick.
 */
package com.ixlelin.why.ui.fragment.guide;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GuideTwoFragment$$ViewBinder$1 extends DebouncingOnClickListener {
  final GuideTwoFragment$$ViewBinder binder;
  final GuideTwoFragment target;

  GuideTwoFragment$$ViewBinder$1(GuideTwoFragment$$ViewBinder binder, GuideTwoFragment target)
  {
    super();
    this.binder = binder;
    this.target = target;
  }

  /**
   * DebouncingOnClickListener invokes doClick in place of onClick, so a fast second tap can be
   * dropped instead of opening MainActivity twice.
   */
  @Override
  public void doClick(View view)
  {
    this.target.onClick();
  }
}
