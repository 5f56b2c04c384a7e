package com.ixlelin.why.widget;

/**
 * PullToRefreshLayout listener for pages that only refresh: loading more does nothing.
 */
public abstract class DefaultRefreshListener implements PullToRefreshLayout.OnRefreshListener {

    /**
     * Left empty so subclasses need only implement onRefresh.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }
}
