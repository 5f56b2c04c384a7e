/*
 * Click listener that the view binder attaches to the confirm text tv_edit. ButterKnife's debounce
 * drops rapid repeat clicks, then doClick passes the view to onViewClicked, which validates the
 * input and sends the nickname.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupSetNicknameActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  final GroupSetNicknameActivity$$ViewBinder outerBinder;

  final GroupSetNicknameActivity target;

  GroupSetNicknameActivity$$ViewBinder$2(GroupSetNicknameActivity$$ViewBinder outerBinder, GroupSetNicknameActivity target) {
    this.outerBinder = outerBinder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
