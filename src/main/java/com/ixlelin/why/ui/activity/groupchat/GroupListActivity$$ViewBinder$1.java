/*
 * Click listener bound to the back button that forwards each click to
 * GroupListActivity.onViewClicked; DebouncingOnClickListener drops rapid repeat clicks.
 */
package com.ixlelin.why.ui.activity.groupchat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GroupListActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final GroupListActivity$$ViewBinder binder;
  final GroupListActivity activity;

  GroupListActivity$$ViewBinder$1(final GroupListActivity$$ViewBinder binder, final GroupListActivity target) {
    this.binder = binder;
    this.activity = target;
  }

  @Override
  public void doClick(final View view) {
    this.activity.onViewClicked();
  }
}
