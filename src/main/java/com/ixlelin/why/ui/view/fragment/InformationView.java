/*
 * Exposes a SmoothListView, a Banner and a status view for outside code to fill.
 */
package com.ixlelin.why.ui.view.fragment;

import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.SmoothListView.SmoothListView;
import com.ixlelin.why.widget.banner.Banner;

public interface InformationView {

    SmoothListView getListView();

    Banner getBanner();

    CommonStatusView getStatusView();
}
