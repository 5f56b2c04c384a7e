package com.ixlelin.why.ui.activity.chat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.model.ChatListModel;
import com.ixlelin.why.ui.model.ReadMiaoShuoModel;
import com.ixlelin.why.utils.ToastUtils;

/**
 * The chat screen's handler. update_look_new: the user paid to read a locked message (the row
 * position and message id in the data bundle), so the read is reported and the row unlocked.
 * update_accept_new: a message from the other party arrived (the EMMessage in obj) and is added
 * to the list; a non-issuer's copy stays locked until paid, an issuer reads it at once.
 */
class ChatHandler extends Handler {
    final ChatActivity activity;

    ChatHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == ChatActivity.update_look_new) {
            Bundle bundle = msg.getData();
            final int position = bundle.getInt("position");
            activity.addSubscription(RequestNormalService.normalApi.readChat(bundle.getString("messageId")), new RequestCallBack<ReadMiaoShuoModel>() {
                @Override
                public void onSuccess(ReadMiaoShuoModel model) {
                    if ("0".equals(model.getSTATUS())) {
                        activity.mAdapter.list.get(position).setMiaochatStatus(2);
                        activity.mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort(activity, model.getMSG());
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                }

                @Override
                public void onFinish() {
                }
            });
        } else if (msg.what == ChatActivity.update_accept_new) {
            EMMessage message = (EMMessage) msg.obj;
            if (message == null) {
                return;
            }
            String id = message.getStringAttribute("MessageID", "");
            ChatListModel.LISTBean bean = new ChatListModel.LISTBean();
            // Seat 2: received from the other side. Status 1 locked until paid, 2 read.
            bean.setMiaochatStatus(activity.issuerFlag == 0 ? 1 : 2);
            bean.setMiaochatId(id);
            bean.setUserAvatar(activity.mImg);
            bean.setMiaochatSeat(2);
            if (message.getType() == EMMessage.Type.TXT) {
                bean.setMsgType("txt");
                bean.setMiaochatContent(((EMTextMessageBody) message.getBody()).getMessage());
            } else if (message.getType() == EMMessage.Type.IMAGE) {
                EMFileMessageBody body = (EMFileMessageBody) message.getBody();
                bean.setMsgType("img");
                bean.setMiaochatContent(body.getRemoteUrl() + "/" + body.displayName());
            } else if (message.getType() == EMMessage.Type.VOICE) {
                EMVoiceMessageBody body = (EMVoiceMessageBody) message.getBody();
                bean.setMsgType("audio");
                bean.setSpeechLength(body.getLength());
                bean.setMiaochatContent(body.getRemoteUrl() + "/" + body.displayName());
            }
            activity.mAdapter.addData(bean);
            activity.mAdapter.refreshSelectLast();
            if (activity.issuerFlag != 0) {
                activity.addSubscription(RequestNormalService.normalApi.readChat(id), new RequestCallBack<ReadMiaoShuoModel>() {
                    @Override
                    public void onSuccess(ReadMiaoShuoModel model) {
                        if (!"0".equals(model.getSTATUS())) {
                            ToastUtils.showShort(activity, model.getMSG());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            }
        }
    }
}
