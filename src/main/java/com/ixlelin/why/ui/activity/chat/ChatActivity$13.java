package com.ixlelin.why.ui.activity.chat;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.ChatListModel;
import com.ixlelin.why.ui.model.SendChatModel;
import com.ixlelin.why.utils.InputUtil;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.dialog.CustomDialog;

/**
 * Handles the server reply to a message sent without a confirm dialog. Status "0" means sent and
 * shows it in the list, "7" means the time held ran out and offers to buy more, and any other
 * status shows the server MSG.
 */
class ChatActivity$13 extends RequestCallBack<SendChatModel> {
    final ChatActivity activity;
    final String type;
    final int speechLength;
    final String message;

    ChatActivity$13(ChatActivity activity, String type, int speechLength, String message) {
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
            // The local copy of the sent message: seat 1 and status 1, the user's own unread
            // message, with the logged-in user's avatar.
            ChatListModel.LISTBean bean = new ChatListModel.LISTBean();
            bean.setSpeechLength(speechLength);
            // Only voice messages carry the recorded file's name as their id; other types leave it
            // unset.
            if ("audio".equals(type)) {
                bean.setMiaochatId(activity.voiceName);
            }
            bean.setMiaochatContent(message);
            bean.setMsgType(type);
            bean.setMiaochatStatus(1);
            bean.setMiaochatSeat(1);
            // This assumes a logged-in user: the login model and its OBJECT are read with no null
            // check.
            bean.setUserAvatar(MyApplication.getInstance().getLoginModel().getOBJECT().getUserAvatar());
            // With no adapter the message still counts as sent, but it is not added to the list.
            if (activity.mAdapter != null) {
                activity.mAdapter.addData(bean);
                activity.mAdapter.refreshSelectLast();
            }
            return;
        }
        if ("7".equals(model.getSTATUS())) {
            CustomDialog.Builder builder = new CustomDialog.Builder(activity);
            builder.setMessage("您的时间不足,消息不能发送");
            builder.setRelationShip(false);
            // The buy dialog's listeners get this callback and the reply model.
            builder.setPositiveButton("立即购买", new ChatActivity$13$1(this, model));
            builder.setNegativeButton("取消", new ChatActivity$13$2(this));
            builder.create().show();
            return;
        }
        // On any other status the typed text and the keyboard stay as they are.
        ToastUtils.showShort(activity, model.getMSG());
    }

    /**
     * A network failure is dropped silently: no toast, and the input keeps its text.
     */
    @Override
    public void onFailure(int code, String errorMessage) {
    }

    @Override
    public void onFinish() {
    }
}
