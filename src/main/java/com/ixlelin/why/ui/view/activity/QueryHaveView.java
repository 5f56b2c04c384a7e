/*
 * Exposes an adapter, a HaveDelegateModel.LISTBean list, a list view, start and end TextViews and
 * a status view.
 */
package com.ixlelin.why.ui.view.activity;

import android.widget.TextView;

import com.ixlelin.why.ui.adapter.QueryHaveAdapter;
import com.ixlelin.why.ui.model.HaveDelegateModel;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

import java.util.List;

public interface QueryHaveView {

    /**
     * The adapter and the data list are returned separately, so a caller that edits the list must
     * update the adapter itself.
     */
    QueryHaveAdapter getAdapter();

    List<HaveDelegateModel.LISTBean> getData();

    GruySmoothListView getListView();

    TextView getStartView();

    TextView getEndView();

    CommonStatusView getStatusView();

}
