/*
 * Cancel button of the out-of-time prompt built in ChatActivity$11$1. It only closes the prompt,
 * and the typed text stays in place.
 */
package com.ixlelin.why.ui.activity.chat;

import android.content.DialogInterface;

class ChatActivity$11$1$2
  implements DialogInterface.OnClickListener
{
  final ChatActivity$11$1 callback;

  ChatActivity$11$1$2(ChatActivity$11$1 callback)
  {
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
