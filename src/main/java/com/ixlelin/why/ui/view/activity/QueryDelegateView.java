/*
 * Exposes start and end TextViews, a QueryDelegateAdapter, a DelegateModel.LISTBean list, a list
 * view and a status view.
 */
package com.ixlelin.why.ui.view.activity;

import android.widget.TextView;

import com.ixlelin.why.ui.adapter.QueryDelegateAdapter;
import com.ixlelin.why.ui.model.DelegateModel;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

import java.util.List;

public interface QueryDelegateView {

    TextView getStartView();

    TextView getEndView();

    /**
     * The adapter and the data list are returned separately, so a caller can change the list and
     * notify the adapter itself.
     */
    QueryDelegateAdapter getAdapter();

    List<DelegateModel.LISTBean> getData();

    GruySmoothListView getListView();

    CommonStatusView getStatusView();
}
