/*
 * Loads pages of the delegate list and sends revoke requests for single rows. Each request is tied
 * to a callback that updates the view. Retrying from the status view goes through
 * RetryClickListener back to sendRequest.
 */
package com.ixlelin.why.ui.presenter.activity;

import android.content.Context;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.view.activity.QueryDelegateView;

public class QueryDelegatePresenter extends BasePresenter<QueryDelegateView> {
    Context mContext;

    public QueryDelegatePresenter(Context mContext) {
        this.mContext = mContext;
    }

    public void initListener() {
        getView().getStatusView().setOnRetryClickListener(new RetryClickListener(this));
    }

    /**
     * 发送查询请求
     *
     */

    public void sendRequest(String page, String pageSize, String startDate, String endDate) {
        // Logged-out users get the empty state, and no request is sent.
        if (MyApplication.getInstance().isLogin()) {
            addSubscription(normalApi.getDelegateList(page, pageSize, startDate, endDate),
                    new QueryCallBack(this, page, pageSize, startDate, endDate));
        } else {
            getView().getStatusView().showEmpty();
        }
    }

    /**
     * 发送撤销订单的请求
     *
     */
    public void sendRevoke(int position, String orderNo, String tradeNo) {
        // RevokeCallBack reads the row at this position from the view's data right away, so
        // position must be a valid index when this is called.
        addSubscription(normalApi.revokeStoke(orderNo, tradeNo),
                new RevokeCallBack(this, position, orderNo, tradeNo));
    }
}
