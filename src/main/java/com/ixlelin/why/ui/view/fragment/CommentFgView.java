/*
 * Exposes a status view and a ListViewForScrollView; the list getter is named getList, not
 * getListView.
 */
package com.ixlelin.why.ui.view.fragment;

import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.ListViewForScrollView;

public interface CommentFgView {

    CommonStatusView getStatusView();

    ListViewForScrollView getList();
}
