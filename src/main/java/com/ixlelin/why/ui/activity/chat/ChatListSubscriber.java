/*
 * Handles the reply to one page request of the chat record. It reads and updates the activity's
 * paging state (pageSize, currentPage and haveMoreData) and feeds the rows to mAdapter. On status
 * "3" it logs in again and asks for the same page. onFinish stops the pull-to-refresh spinner.
 */
package com.ixlelin.why.ui.activity.chat;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.ChatListModel;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.ToastUtils;

import java.util.List;

/**
 * Reply to a page of the chat record. Page 1 fills the list and scrolls to the newest message;
 * later pages are older messages put on top. A page shorter than pageSize is the last one.
 */
class ChatListSubscriber extends RequestCallBack<ChatListModel> {
    final ChatActivity activity;

    ChatListSubscriber(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ChatListModel model) {
        if ("0".equals(model.getSTATUS())) {
            List<ChatListModel.LISTBean> list = model.getLIST();
            // haveMoreData turns false as soon as a page is short, e.g. with a pageSize of 20 a
            // reply of 7 rows marks the end, so RefreshListener stops asking for more.
            if (list == null || list.size() < activity.pageSize) {
                activity.haveMoreData = false;
            }
            if (list == null || list.isEmpty()) {
                // An empty first page is simply an empty chat and stays silent; only an empty
                // later page tells the user there are no more messages.
                if (activity.currentPage > 1) {
                    ToastUtils.showShort(activity.getApplicationContext(), "没有更多消息");
                }
                return;
            }
            if (activity.currentPage == 1) {
                activity.mAdapter.addListData(list);
                activity.mAdapter.refreshSelectLast();
            } else {
                activity.mAdapter.addListDataHead(list);
            }
        } else if ("3".equals(model.getSTATUS())) {
            // The page is asked for again only when the user is logged in and AutoLogin allows it;
            // otherwise the status "3" reply is dropped without a message.
            if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                    @Override
                    public void callBack() {
                        activity.getChatList(activity.currentPage);
                    }
                });
            }
        } else {
            ToastUtils.showShort(activity, model.getMSG());
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.showShort(activity, "网络拥堵,请稍后重试");
    }

    @Override
    public void onFinish() {
        activity.chatSwipeLayout.setRefreshing(false);
    }
}
