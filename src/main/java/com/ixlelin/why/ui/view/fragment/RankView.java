/*
 * Exposes a SmoothListView and a status view, and hands callers a code string through getCode.
 */
package com.ixlelin.why.ui.view.fragment;

import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.SmoothListView.SmoothListView;

public interface RankView {

    SmoothListView getListView();

    CommonStatusView getStatusView();

    String getCode();
}
