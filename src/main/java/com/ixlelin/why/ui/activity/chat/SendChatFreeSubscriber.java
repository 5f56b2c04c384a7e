package com.ixlelin.why.ui.activity.chat;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.ChatListModel;
import com.ixlelin.why.ui.model.SendChatModel;
import com.ixlelin.why.utils.InputUtil;
import com.ixlelin.why.utils.ToastUtils;

/**
 * Reply to a message an issuer sends; issuers chat free, so status "0" shows the message and any
 * other status shows the server MSG.
 */
class SendChatFreeSubscriber extends RequestCallBack<SendChatModel> {
    final ChatActivity activity;
    final String type;
    final int speechLength;
    final String message;

    SendChatFreeSubscriber(ChatActivity activity, String type, int speechLength, String message) {
        this.activity = activity;
        this.type = type;
        this.speechLength = speechLength;
        this.message = message;
    }

    @Override
    public void onSuccess(SendChatModel model) {
        if ("0".equals(model.getSTATUS())) {
            activity.chatEditInput.setText("");
            activity.hideInput();
            InputUtil.hideSoftInput(activity, activity.chatEditInput);
            ChatListModel.LISTBean bean = new ChatListModel.LISTBean();
            bean.setSpeechLength(speechLength);
            if ("audio".equals(type)) {
                bean.setMiaochatId(activity.voiceName);
            }
            bean.setMiaochatContent(message);
            bean.setMsgType(type);
            bean.setMiaochatStatus(1);
            bean.setMiaochatSeat(1);
            bean.setUserAvatar(MyApplication.getInstance().getLoginModel().getOBJECT().getUserAvatar());
            if (activity.mAdapter != null) {
                activity.mAdapter.addData(bean);
                activity.mAdapter.refreshSelectLast();
            }
        } else {
            ToastUtils.showShort(activity, model.getMSG());
        }
    }

    @Override
    public void onFailure(int code, String errorMessage) {
    }

    @Override
    public void onFinish() {
    }
}
