/*
 * Handles two kinds of Android Handler messages for ChatActivity: marking a shown message as read,
 * and turning an incoming Hyphenate EMMessage into a chat row. The read path calls readChat and,
 * on STATUS "0", flips the row at the given adapter position to status 2. The incoming path builds
 * a ChatListModel.LISTBean from the message body type and appends it to mAdapter. When issuerFlag
 * is not 0, it also reports the new message as read at once. All UI work goes through the
 * activity's mAdapter, and requests go through its addSubscription.
 */
package com.ixlelin.why.ui.activity.chat;

import android.os.Bundle;
import android.os.Handler;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.model.ChatListModel;
import com.ixlelin.why.ui.model.ReadMiaoShuoModel;
import com.ixlelin.why.utils.ToastUtils;

/**
 * Created with the no-argument Handler constructor, so it handles messages on the looper of the
 * thread that constructs it.
 */
class ChatMessageHandler extends Handler {
    /**
     * Activity whose adapter, avatar, issuerFlag and request subscription are read and changed by
     * both branches.
     */
    final ChatActivity ChatActivity;

    ChatMessageHandler(ChatActivity ChatActivity) {
        this.ChatActivity = ChatActivity;
    }

    @Override
    public void handleMessage(final android.os.Message msg) {
        //沟通消息的已读未读设置
        if (msg.what == ChatActivity.update_look_new) {
            // The sender packs "position", an index into mAdapter.list, and "messageId", the
            // server id sent to readChat.
            Bundle bundle = msg.getData();
            final int position = bundle.getInt("position");
            final String messageId = bundle.getString("messageId");
            ChatActivity.addSubscription(RequestNormalService.normalApi.readChat(messageId), new RequestCallBack<ReadMiaoShuoModel>() {
                @Override
                public void onSuccess(ReadMiaoShuoModel successData) {
                    // Only STATUS "0" updates the row; any other status shows the server's MSG as
                    // a short toast.
                    if ("0".equals(successData.getSTATUS())) {
                        if (ChatActivity.mAdapter.list != null) {
                            // Status 2 is the read state; the incoming-message branch for
                            // issuerFlag 0 adds rows with status 1.
                            ChatActivity.mAdapter.list.get(position).setMiaochatStatus(2);
                            ChatActivity.mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showShort(ChatActivity, successData.getMSG());
                    }
                }

                // Network failures are ignored, so the row keeps its previous status.
                @Override
                public void onFailure(int status, String error) {

                }

                @Override
                public void onFinish() {

                }
            });

        } else if (msg.what == ChatActivity.update_accept_new) {
            // msg.obj must be an EMMessage for this message kind; the cast throws
            // ClassCastException for any other type.
            EMMessage Message = (EMMessage) msg.obj;
            if (Message != null) {
                String id = "";
                // Any exception while reading the "MessageID" attribute is printed, and id stays
                // the empty string it was initialised to.
                try {
                    id = Message.getStringAttribute("MessageID", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The two branches build the same row and differ only in status: 1 with no server
                // call when issuerFlag is 0, otherwise 2 followed by a readChat request.
                if (ChatActivity.issuerFlag == 0) {
                    ChatListModel.LISTBean bean = new ChatListModel.LISTBean();
                    bean.setMiaochatStatus(1);
                    bean.setUserAvatar(ChatActivity.mImg);
                    bean.setMiaochatId(id);
                    // Seat 2 places the row on the other party's side; SendMessageClickListener
                    // uses seat 1 for the user's own messages.
                    bean.setMiaochatSeat(2);
                    if (Message.getType() == EMMessage.Type.TXT) {
                        EMTextMessageBody textMessageBody = (EMTextMessageBody) Message.getBody();
                        bean.setMsgType("txt");
                        bean.setMiaochatContent(textMessageBody.getMessage());
                    } else if (Message.getType() == EMMessage.Type.IMAGE) {
                        EMImageMessageBody imageMessageBody = (EMImageMessageBody) Message.getBody();
                        bean.setMsgType("img");
                        // Content is the remote URL joined to the display name with a slash, e.g.
                        // remote URL "u" and name "a.jpg" give "u/a.jpg".
                        bean.setMiaochatContent(imageMessageBody.getRemoteUrl() + "/" + imageMessageBody.displayName());
                    } else if (Message.getType() == EMMessage.Type.VOICE) {
                        EMVoiceMessageBody voiceMessageBody = (EMVoiceMessageBody) Message.getBody();
                        bean.setMsgType("audio");
                        // Voice rows also carry the clip length in speechLength, alongside the
                        // same URL/name content as images.
                        bean.setSpeechLength(voiceMessageBody.getLength());
                        bean.setMiaochatContent(voiceMessageBody.getRemoteUrl() + "/" + voiceMessageBody.displayName());
                    }
                    // A message of any type other than TXT, IMAGE or VOICE is still appended, but
                    // with no msgType or content set.
                    ChatActivity.mAdapter.addData(bean);
                    ChatActivity.mAdapter.notifyDataSetChanged();
                } else {
                    ChatListModel.LISTBean bean = new ChatListModel.LISTBean();
                    bean.setMiaochatStatus(2);
                    bean.setMiaochatId(id);
                    bean.setUserAvatar(ChatActivity.mImg);
                    bean.setMiaochatSeat(2);
                    if (Message.getType() == EMMessage.Type.TXT) {
                        EMTextMessageBody textMessageBody = (EMTextMessageBody) Message.getBody();
                        bean.setMsgType("txt");
                        bean.setMiaochatContent(textMessageBody.getMessage());
                    } else if (Message.getType() == EMMessage.Type.IMAGE) {
                        EMImageMessageBody imageMessageBody = (EMImageMessageBody) Message.getBody();
                        bean.setMsgType("img");
                        bean.setMiaochatContent(imageMessageBody.getRemoteUrl() + "/" + imageMessageBody.displayName());
                    } else if (Message.getType() == EMMessage.Type.VOICE) {
                        EMVoiceMessageBody voiceMessageBody = (EMVoiceMessageBody) Message.getBody();
                        bean.setMsgType("audio");
                        bean.setSpeechLength(voiceMessageBody.getLength());
                        bean.setMiaochatContent(voiceMessageBody.getRemoteUrl() + "/" + voiceMessageBody.displayName());
                    }
                    ChatActivity.mAdapter.addData(bean);
                    ChatActivity.mAdapter.notifyDataSetChanged();
                    //已读接口
                    ChatActivity.addSubscription(RequestNormalService.normalApi.readChat(id), new RequestCallBack<ReadMiaoShuoModel>() {
                        @Override
                        public void onSuccess(ReadMiaoShuoModel successData) {
                            // On success nothing else changes; only a non-zero STATUS surfaces a
                            // toast.
                            if ("0".equals(successData.getSTATUS())) {
                                //什么都不做
                            } else {
                                ToastUtils.showShort(ChatActivity, successData.getMSG());
                            }
                        }

                        @Override
                        public void onFailure(int status, String error) {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });

                }

            }
        }
    }
}
