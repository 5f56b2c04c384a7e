/*
 * Routes debounced clicks on ll_backimg to the activity's shared onClick handler, as wired in
 * ChatActivity$$ViewBinder.bind.
 */
package com.ixlelin.why.ui.activity.chat;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChatActivity$$ViewBinder$8 extends DebouncingOnClickListener {
  final ChatActivity$$ViewBinder binder;
  final ChatActivity target;

  ChatActivity$$ViewBinder$8(ChatActivity$$ViewBinder binder, ChatActivity target)
  {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view)
  {
    // The view is passed through so onClick can branch on which button fired.
    this.target.onClick(view);
  }
}
