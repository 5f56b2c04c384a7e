/*
 * Click listener that the view binder attaches to login_btn, the confirm button. After
 * ButterKnife's debounce it passes the view to onViewClicked, which sends the mute request.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupSetForbid$$ViewBinder$6 extends DebouncingOnClickListener {
  final GroupSetForbid$$ViewBinder outerBinder;

  final GroupSetForbid target;

  GroupSetForbid$$ViewBinder$6(GroupSetForbid$$ViewBinder outerBinder, GroupSetForbid target) {
    this.outerBinder = outerBinder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onViewClicked(view);
  }
}
