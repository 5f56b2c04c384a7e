/*
 * Pull-to-refresh handler for the details screen. When a stock code is set, it resets the title to
 * the stock name and asks the presenter for fresh quote data and comments. Load-more does nothing.
 */
package com.ixlelin.why.ui.activity.main;

import com.ixlelin.why.ui.presenter.activity.DetailsPresenter;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.widget.PullToRefreshLayout;

class DetailsActivity$6
        implements PullToRefreshLayout.OnRefreshListener
{

    final DetailsActivity activity;

    DetailsActivity$6(DetailsActivity detailsactivity)
    {
        activity = detailsactivity;
    }

    public void onLoadMore(PullToRefreshLayout pulltorefreshlayout)
    {
    }

    public void onRefresh(PullToRefreshLayout pulltorefreshlayout)
    {
        // With an empty code nothing is sent, and the layout is not passed on.
        if (!StringUtils.isEmpty(activity.mStocKCode))
        {
            // Appending to an empty string turns a null name into the text "null" rather than
            // throwing.
            activity.detailsTv.setText((new StringBuilder()).append("").append(activity.mName).toString());
            ((DetailsPresenter)activity.mPresenter).sendRequest(activity.mStocKCode, pulltorefreshlayout);
            ((DetailsPresenter)activity.mPresenter).sendCommentRequest(activity.mStocKCode);
        }
    }
}
