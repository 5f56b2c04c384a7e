/*
 * Exposes a GruySmoothListView and a CommonStatusView so outside code can drive both directly.
 */
package com.ixlelin.why.ui.view.activity;

import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

public interface OrderListView {

    GruySmoothListView getListView();

    CommonStatusView getStatusView();
}
