package com.ixlelin.why.ui.activity.chat;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ixlelin.why.utils.ToastUtils;

/**
 * Pull-to-refresh on the chat loads the next page of older messages; ChatListSubscriber puts
 * them on top and stops the spinner.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ChatActivity activity;

    RefreshListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (activity.haveMoreData) {
            // The page is advanced before the request. The reply then sees currentPage above 1 and
            // puts the messages on top.
            activity.currentPage += 1;
            activity.getChatList(activity.currentPage);
        } else {
            ToastUtils.showShort(activity.getApplicationContext(), "没有更多消息");
            // No request runs here, so the spinner has to be stopped by hand.
            activity.chatSwipeLayout.setRefreshing(false);
        }
    }
}
