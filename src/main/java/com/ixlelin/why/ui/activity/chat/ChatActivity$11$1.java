/*
 * Handles the server reply to a send started by ChatActivity$11, and reads the message, type and
 * speech length back from that listener. Status "0" clears and hides the input and appends the
 * sent message to the list. Status "7" opens a prompt whose buttons are ChatActivity$11$1$1 and
 * ChatActivity$11$1$2, and any other status shows the server's message in a toast. onFinish
 * dismisses the dialog passed in.
 */
package com.ixlelin.why.ui.activity.chat;

import android.content.DialogInterface;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.ChatListModel;
import com.ixlelin.why.ui.model.SendChatModel;
import com.ixlelin.why.utils.InputUtil;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.dialog.CustomDialog;

class ChatActivity$11$1 extends RequestCallBack<SendChatModel>
{
  final ChatActivity$11 sendListener;
  final DialogInterface dialog;

  ChatActivity$11$1(ChatActivity$11 sendListener, DialogInterface dialog)
  {
    this.sendListener = sendListener;
    this.dialog = dialog;
  }

  @Override
  public void onFinish()
  {
    this.dialog.dismiss();
  }

  @Override
  public void onSuccess(SendChatModel model)
  {

    // A null status fails both this check and the "7" check, so it ends up in the toast.
    if ("0".equals(model.getSTATUS()))
    {
      this.sendListener.activity.chatEditInput.setText("");
      this.sendListener.activity.hideInput();
      InputUtil.hideSoftInput(this.sendListener.activity, this.sendListener.activity.chatEditInput);
      // For "txt" the clearing and keyboard hiding done just above run a second time.
      if (this.sendListener.type.equals("txt"))
      {
        this.sendListener.activity.chatEditInput.setText("");
        InputUtil.hideSoftInput(this.sendListener.activity, this.sendListener.activity.chatEditInput);
      }
      ChatListModel.LISTBean bean = new ChatListModel.LISTBean();
      bean.setSpeechLength(this.sendListener.speechLength);
      // Only audio messages get miaochatId, taken from the activity's voiceName, while
      // speechLength is copied for every type.
      if (this.sendListener.type.equals("audio"))
        bean.setMiaochatId(this.sendListener.activity.voiceName);
      bean.setMiaochatContent(this.sendListener.message);
      bean.setMsgType(this.sendListener.type);
      bean.setMiaochatStatus(1);
      bean.setMiaochatSeat(1);
      bean.setUserAvatar(MyApplication.getInstance().getLoginModel().getOBJECT().getUserAvatar());
      // Without an adapter the input is still cleared, but no row is added to the list.
      if (this.sendListener.activity.mAdapter != null)
      {
        this.sendListener.activity.mAdapter.addData(bean);
        this.sendListener.activity.mAdapter.refreshSelectLast();
      }
      return;
    }
    // status 7: not enough time left, offer to buy more
    if ("7".equals(model.getSTATUS()))
    {
      CustomDialog.Builder builder = new CustomDialog.Builder(this.sendListener.activity);
      builder.setMessage("您的时间不足,消息不能发送");
      builder.setRelationShip(false);
      builder.setPositiveButton("立即购买", new ChatActivity$11$1$1(this, model));
      builder.setNegativeButton("取消", new ChatActivity$11$1$2(this));
      builder.create().show();
      return;
    }
    ToastUtils.showShort(this.sendListener.activity, model.getMSG());
  }

  /**
   * On failure nothing is shown here and the input keeps the text as typed.
   */
  @Override
  public void onFailure(int code, String errorMessage)
  {
  }
}
