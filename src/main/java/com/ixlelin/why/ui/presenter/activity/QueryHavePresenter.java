/*
 * Presenter for the held-list screen. sendRequest loads one page of held items for a date range,
 * and sendRevoke revokes one item; each subscribes its API call with a callback object that
 * updates the QueryHaveView. initListener installs the retry handler on the view's status view.
 */
package com.ixlelin.why.ui.presenter.activity;

import android.content.Context;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.view.activity.QueryHaveView;

public class QueryHavePresenter extends BasePresenter<QueryHaveView>{


    Context mContext;

    public QueryHavePresenter(Context context)
    {
        mContext=context;
    }

    public void initListener() {
        getView().getStatusView().setOnRetryClickListener(new QueryHavePresenter$1(this));
    }


    public void sendRequest(final String page,final String pageSize,final String startDate,final String endDate) {
        // For a logged-out user no request is sent and only the empty state is shown.
        if (MyApplication.getInstance().isLogin()){

            addSubscription(normalApi.getHaveList(page,pageSize,startDate,endDate), new QueryHavePresenter$2(this, page, pageSize, startDate, endDate));
        }
        else
            getView().getStatusView().showEmpty();
    }

    /**
     * 执行撤单请求
     */
    public void sendRevoke(final int position,final String stockNo,final String stockId)
    {
        addSubscription(normalApi.revokeStoke(stockNo, stockId), new QueryHavePresenter$3(this, position, stockNo, stockId));
    }
}
