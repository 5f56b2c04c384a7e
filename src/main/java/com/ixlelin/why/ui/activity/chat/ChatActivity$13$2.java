/*
 * Cancel listener holding a ChatActivity$13 reference; it dismisses the dialog and does nothing
 * else.
 */
package com.ixlelin.why.ui.activity.chat;

import android.content.DialogInterface;

class ChatActivity$13$2
  implements DialogInterface.OnClickListener
{
  final ChatActivity$13 callback;

  ChatActivity$13$2(ChatActivity$13 callback)
  {
    this.callback = callback;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
