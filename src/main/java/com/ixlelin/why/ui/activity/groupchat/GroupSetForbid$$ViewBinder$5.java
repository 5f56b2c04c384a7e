/*
 * Click listener that the view binder attaches to linear4, the row that selects one day. After
 * ButterKnife's debounce it passes the view to onViewClicked, which switches on the view id.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupSetForbid$$ViewBinder$5 extends DebouncingOnClickListener {
  final GroupSetForbid$$ViewBinder outerBinder;

  final GroupSetForbid target;

  GroupSetForbid$$ViewBinder$5(GroupSetForbid$$ViewBinder outerBinder, GroupSetForbid target) {
    this.outerBinder = outerBinder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
