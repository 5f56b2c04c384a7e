/*
 * Exposes a SmoothListView and a CommonStatusView, the same pair that RankView declares.
 */
package com.ixlelin.why.ui.view.fragment;

import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.SmoothListView.SmoothListView;

public interface PriceFgView {

    SmoothListView getListView();

    CommonStatusView getStatusView();
}
