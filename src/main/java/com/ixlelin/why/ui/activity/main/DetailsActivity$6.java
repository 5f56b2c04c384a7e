package com.ixlelin.why.ui.activity.main;

import com.ixlelin.why.ui.presenter.activity.DetailsPresenter;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.widget.PullToRefreshLayout;

class DetailsActivity$6
        implements PullToRefreshLayout.OnRefreshListener
{

    final DetailsActivity this$0;

    DetailsActivity$6(DetailsActivity detailsactivity)
    {
        this$0 = detailsactivity;
    }

    public void onLoadMore(PullToRefreshLayout pulltorefreshlayout)
    {
    }

    public void onRefresh(PullToRefreshLayout pulltorefreshlayout)
    {
        // Refreshes only when a stock code is set; otherwise the pull-to-refresh gets no request.
        if (!StringUtils.isEmpty(this$0.mStocKCode))
        {
            // Appending to "" makes a null name show as the text "null".
            this$0.detailsTv.setText((new StringBuilder()).append("").append(this$0.mName).toString());
            ((DetailsPresenter)this$0.mPresenter).sendRequest(this$0.mStocKCode, pulltorefreshlayout);
            ((DetailsPresenter)this$0.mPresenter).sendCommentRequest(this$0.mStocKCode);
        }
    }
}
