/*
 * Exposes a GruySmoothListView, a CommonStatusView and a LinearLayout, so outside code can reach
 * and change all three directly.
 */
package com.ixlelin.why.ui.view.activity;

import android.widget.LinearLayout;

import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

public interface BillRecordView {

    GruySmoothListView getListView();

    CommonStatusView getStatusView();

    LinearLayout getRedLinear();

}
