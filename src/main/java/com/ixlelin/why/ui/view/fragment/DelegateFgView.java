/*
 * Exposes a list view, a DelegateAdapter, a DelegateModel.LISTBean list and a status view. It uses
 * the same LISTBean item type as QueryDelegateView.
 */
package com.ixlelin.why.ui.view.fragment;

import com.ixlelin.why.ui.adapter.DelegateAdapter;
import com.ixlelin.why.ui.model.DelegateModel;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

import java.util.List;

public interface DelegateFgView {

    GruySmoothListView getListView();

    DelegateAdapter getAdapter();

    List<DelegateModel.LISTBean> getData();

    CommonStatusView getStatusView();

}
