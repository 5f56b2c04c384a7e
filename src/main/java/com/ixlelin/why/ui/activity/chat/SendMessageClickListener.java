/*
 * Runs when the confirm button of a send dialog is pressed: it posts one chat message through
 * sendChat and updates ChatActivity from the reply. It takes the content, type and voice length
 * fixed at construction. STATUS "0" clears and hides the input, then appends the sent message to
 * mAdapter on the user's side. STATUS "7" opens a dialog that leads to DetailsActivity to buy
 * time. Any other status shows the server message.
 */
package com.ixlelin.why.ui.activity.chat;

import android.content.DialogInterface;
import android.content.Intent;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.activity.main.DetailsActivity;
import com.ixlelin.why.ui.model.ChatListModel;
import com.ixlelin.why.ui.model.SendChatModel;
import com.ixlelin.why.utils.InputUtil;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.dialog.CustomDialog;

class SendMessageClickListener implements DialogInterface.OnClickListener {
    final ChatActivity ChatActivity;
    final String content;
    final String msgType;
    /**
     * Sent with every request, whatever the type; only "audio" rows need it to show a clip length.
     */
    final int speechLength;

    SendMessageClickListener(ChatActivity ChatActivity, String content, String msgType, int speechLength) {
        this.ChatActivity = ChatActivity;
        this.content = content;
        this.msgType = msgType;
        this.speechLength = speechLength;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        // The second argument is the current time in milliseconds as a decimal string.
        ChatActivity.addSubscription(RequestNormalService.normalApi.sendChat(ChatActivity.userId, System.currentTimeMillis() + "", content, msgType, speechLength), new RequestCallBack<SendChatModel>() {
            @Override
            public void onSuccess(final SendChatModel successData) {
                if ("0".equals(successData.getSTATUS())) {
                    ChatActivity.chatEditInput.setText("");
                    ChatActivity.hideInput();

                    InputUtil.hideSoftInput(ChatActivity, ChatActivity.chatEditInput);
                    if (msgType.equals("txt")) {
                        ChatActivity.chatEditInput.setText("");
                        InputUtil.hideSoftInput(ChatActivity, ChatActivity.chatEditInput);
                        // close input
                    }
                    ChatListModel.LISTBean bean = new ChatListModel.LISTBean();
                    bean.setSpeechLength(speechLength);
                    if (msgType.equals("audio")) {
                        // Audio rows take the activity's voiceName as their id; other types leave
                        // the id unset.
                        bean.setMiaochatId(ChatActivity.voiceName);
                    }
                    bean.setMiaochatContent(content);
                    bean.setMsgType(msgType);
                    bean.setMiaochatStatus(1);
                    // Seat 1 and status 1 mark the row as the user's own message, in contrast to
                    // seat 2 for received rows in ChatMessageHandler.
                    bean.setMiaochatSeat(1);
                    bean.setUserAvatar(MyApplication.getInstance().getLoginModel().getOBJECT().getUserAvatar());
                    //刷新、显示列表
                    if (ChatActivity.mAdapter != null) {
                        ChatActivity.mAdapter.addData(bean);
                        ChatActivity.mAdapter.refreshSelectLast();
                    }
                } else if ("7".equals(successData.getSTATUS())) {
                    //时间不足无法发送消息
                    CustomDialog.Builder builder = new CustomDialog.Builder(ChatActivity);
                    // STATUS "7" is the insufficient-time case; the message is not added to the
                    // list.
                    builder.setMessage("您的时间不足,消息不能发送");
                    builder.setRelationShip(false);
                    builder.setPositiveButton("立即购买", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //处理购买
                            Intent intent = new Intent();
                            intent.putExtra("name",ChatActivity.name);
                            // The purchase screen receives the chat partner's name and the
                            // investorsCode from the reply object.
                            intent.putExtra("code", successData.getOBJECT().getInvestorsCode());
                            intent.setClass(ChatActivity, DetailsActivity.class);
                            ChatActivity.startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();


                } else {
                    ToastUtils.showShort(ChatActivity, successData.getMSG());
                }
            }

            @Override
            public void onFailure(int status, String error) {

            }

            @Override
            public void onFinish() {
                // Runs once the request completes, closing the confirm dialog again on both
                // success and failure.
                dialog.dismiss();
            }
        });

        // The dialog is closed as soon as the request is subscribed, without waiting for the
        // reply; the callbacks still act on the activity.
        dialog.dismiss();
    }
}
