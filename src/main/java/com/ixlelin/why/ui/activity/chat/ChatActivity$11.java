/*
 * Confirm-button listener that sends one chat message to activity.userId, stamped with
 * System.currentTimeMillis() as a decimal string. It hands the dialog to ChatActivity$11$1 for the
 * reply.
 */
package com.ixlelin.why.ui.activity.chat;

import android.content.DialogInterface;

import com.ixlelin.why.net.RequestNormalService;

class ChatActivity$11
  implements DialogInterface.OnClickListener
{
  final ChatActivity activity;
  final String message;
  final String type;
  final int speechLength;

  ChatActivity$11(ChatActivity activity, String message, String type, int speechLength)
  {
    this.activity = activity;
    this.message = message;
    this.type = type;
    this.speechLength = speechLength;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.addSubscription(RequestNormalService.normalApi.sendChat(this.activity.userId, System.currentTimeMillis() + "", this.message, this.type, this.speechLength), new ChatActivity$11$1(this, dialog));
    // The dialog closes right away, and the callback closes it again in onFinish.
    dialog.dismiss();
  }
}
