/*
 * Buy-button listener that opens DetailsActivity with the activity's name and the investors code
 * from the send response, then closes the dialog.
 */
package com.ixlelin.why.ui.activity.chat;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixlelin.why.ui.activity.main.DetailsActivity;
import com.ixlelin.why.ui.model.SendChatModel;

class ChatActivity$13$1
  implements DialogInterface.OnClickListener
{
  final ChatActivity$13 callback;
  final SendChatModel model;

  ChatActivity$13$1(ChatActivity$13 callback, SendChatModel model)
  {
    this.callback = callback;
    this.model = model;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    Intent intent = new Intent();
    intent.putExtra("name", this.callback.activity.name);
    // The extra keys "name" and "code" must match what DetailsActivity reads; getOBJECT() must be
    // non-null here.
    intent.putExtra("code", this.model.getOBJECT().getInvestorsCode());
    intent.setClass(this.callback.activity, DetailsActivity.class);
    this.callback.activity.startActivity(intent);
    dialog.dismiss();
  }
}
