/*
 * Click listener that the view binder attaches to the back area ll_backimg. ButterKnife's debounce
 * drops rapid repeat clicks, then doClick passes the view to the activity's onViewClicked, which
 * switches on its id.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupSetNicknameActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final GroupSetNicknameActivity$$ViewBinder outerBinder;

  final GroupSetNicknameActivity target;

  GroupSetNicknameActivity$$ViewBinder$1(GroupSetNicknameActivity$$ViewBinder outerBinder, GroupSetNicknameActivity target) {
    this.outerBinder = outerBinder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
