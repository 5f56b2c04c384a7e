/*
 * Exposes a plain ListView and a status view, and accepts a SerachModel through setSerachData for
 * the implementer to show.
 */
package com.ixlelin.why.ui.view.activity;

import android.widget.ListView;

import com.ixlelin.why.ui.model.SerachModel;
import com.ixlelin.why.widget.CommonStatusView;

public interface BuySerachView {

    ListView getListView();

    void setSerachData(SerachModel serachModel);

    CommonStatusView getStatusView();
}
