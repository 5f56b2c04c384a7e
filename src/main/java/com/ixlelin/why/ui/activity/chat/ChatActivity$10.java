/*
 * Dialog button listener whose only action is to dismiss the dialog it was clicked in; it makes no
 * other change to ChatActivity.
 */
package com.ixlelin.why.ui.activity.chat;

import android.content.DialogInterface;

class ChatActivity$10
  implements DialogInterface.OnClickListener
{
  final ChatActivity activity;

  ChatActivity$10(ChatActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
