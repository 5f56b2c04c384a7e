/*
 * Buy button of the out-of-time prompt. It opens DetailsActivity with the activity's name and the
 * investors code from the send response, then closes the prompt.
 */
package com.ixlelin.why.ui.activity.chat;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixlelin.why.ui.activity.main.DetailsActivity;
import com.ixlelin.why.ui.model.SendChatModel;

class ChatActivity$11$1$1
  implements DialogInterface.OnClickListener
{
  final ChatActivity$11$1 callback;
  final SendChatModel model;

  ChatActivity$11$1$1(ChatActivity$11$1 callback, SendChatModel model)
  {
    this.callback = callback;
    this.model = model;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    Intent intent = new Intent();
    intent.putExtra("name", this.callback.sendListener.activity.name);
    // The code is read from model only when the button is clicked, so getOBJECT() must be non-null
    // in that response.
    intent.putExtra("code", this.model.getOBJECT().getInvestorsCode());
    intent.setClass(this.callback.sendListener.activity, DetailsActivity.class);
    this.callback.sendListener.activity.startActivity(intent);
    dialog.dismiss();
  }
}
