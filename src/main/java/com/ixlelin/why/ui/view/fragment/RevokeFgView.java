/*
 * Exposes a RevokeAdapter, a RevokeModel.LISTBean list, a list view and a status view. It has the
 * same four-getter shape as DelegateFgView, with RevokeModel types.
 */
package com.ixlelin.why.ui.view.fragment;

import com.ixlelin.why.ui.adapter.RevokeAdapter;
import com.ixlelin.why.ui.model.RevokeModel;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

import java.util.List;

public interface RevokeFgView {
    RevokeAdapter getAdapter();

    List<RevokeModel.LISTBean> getData();

    GruySmoothListView getListView();

    CommonStatusView getStatusView();

}
