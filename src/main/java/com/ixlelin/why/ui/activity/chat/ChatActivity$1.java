/*
 * Handler that updates ChatActivity's recording-level image on the thread whose Looper it is bound
 * to.
 */
package com.ixlelin.why.ui.activity.chat;

import android.os.Handler;
import android.os.Message;

class ChatActivity$1 extends Handler
{
  final ChatActivity activity;

  ChatActivity$1(ChatActivity activity)
  {
    this.activity = activity;
  }

  // msg.what selects the microphone level image to show
  @Override
  public void handleMessage(Message msg)
  {
    try
    {
      // If what is out of range or the view is null, this line throws, and the catch only logs the
      // error, so the previous image stays.
      this.activity.micImage.setImageDrawable(this.activity.micImages[msg.what]);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
