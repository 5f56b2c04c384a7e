/*
 * Exposes a status view and a list, and takes a sellRefreshFromDetails call with no arguments.
 */
package com.ixlelin.why.ui.view.fragment;

import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.ListViewForScrollView;

public interface SellFgView {
    CommonStatusView getStatusView();

    ListViewForScrollView getListView();

    void sellRefreshFromDetails();
}
