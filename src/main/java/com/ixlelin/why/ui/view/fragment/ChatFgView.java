/*
 * Exposes a ChatModel.LISTBean list, a SwipeMenuListView and a MainChatAdapter, so a caller can
 * reach the data, the list and the adapter directly.
 */
package com.ixlelin.why.ui.view.fragment;

import com.ixlelin.why.ui.adapter.MainChatAdapter;
import com.ixlelin.why.ui.model.ChatModel;
import com.ixlelin.why.widget.swipemenulistview.SwipeMenuListView;

import java.util.List;

public interface ChatFgView {

    List<ChatModel.LISTBean> getList();

    SwipeMenuListView getListView();

    MainChatAdapter getAdapter();
}
