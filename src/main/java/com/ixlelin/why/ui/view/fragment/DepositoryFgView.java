/*
 * Exposes a list view, an adapter, a DepositoryModel.LISTBean list and a status view, and takes
 * pushed updates: two money values, a guide prompt and a red refresh.
 */
package com.ixlelin.why.ui.view.fragment;

import com.ixlelin.why.ui.adapter.DepositoryAdapter;
import com.ixlelin.why.ui.model.DepositoryModel;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

import java.util.List;

public interface DepositoryFgView {

    DepositoryAdapter getAdapter();

    GruySmoothListView getListView();

    List<DepositoryModel.LISTBean> getData();

    CommonStatusView getStatusView();

    /**
     * Both money values arrive as String, not as numbers, so the implementer shows them as given.
     */
    void setHvaeMoney(String HvaeMoney);

    void showGuideView();

    void setRedRefresh();

    void setUserMoney(String userMoney);

}
