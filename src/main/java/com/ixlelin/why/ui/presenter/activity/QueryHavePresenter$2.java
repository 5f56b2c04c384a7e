/*
 * Handles the reply to one held-list page request from QueryHavePresenter.sendRequest, and keeps
 * that request's arguments so it can be resent. Status "0" fills the view's list. Status "3"
 * attempts auto-login, which repeats the same request. Any other status shows the error state.
 * onFinish stops the refresh or load-more animation depending on which page was asked for.
 */
package com.ixlelin.why.ui.presenter.activity;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.HaveDelegateModel;
import com.ixlelin.why.ui.view.activity.QueryHaveView;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.NetConnectedUtils;
import com.ixlelin.why.utils.ToastUtils;

class QueryHavePresenter$2 extends RequestCallBack<HaveDelegateModel> {
    final QueryHavePresenter presenter;
    final String page;
    final String pageSize;
    final String startDate;
    final String endDate;

    QueryHavePresenter$2(QueryHavePresenter queryHavePresenter, String page, String pageSize, String startDate, String endDate) {
        presenter = queryHavePresenter;
        this.page = page;
        this.pageSize = pageSize;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void onSuccess(HaveDelegateModel model) {
        ((QueryHaveView) presenter.getView()).getStatusView().showContent();
        if ("0".equals(model.getSTATUS())) {
            if(model.getLIST().size()>0)
            {
                // Page "1" is a refresh, so the old rows are cleared before adding. Later pages
                // append: page "2" with 15 rows grows a 15-row list to 30.
                if ("1".equals(page)){
                    ((QueryHaveView) presenter.getView()).getData().clear();
                }
                ((QueryHaveView) presenter.getView()).getData().addAll(model.getLIST());
                ((QueryHaveView) presenter.getView()).getAdapter().notifyDataSetChanged();
            }
            else
            {
                // An empty first page means no data at all and shows the empty state. An empty
                // later page only shows a toast and keeps the rows already loaded.
                if ("1".equals(page))
                    ((QueryHaveView) presenter.getView()).getStatusView().showEmpty();
                else
                    ToastUtils.showShort(presenter.mContext,"到底啦~");
            }
        }
        else if ("3".equals(model.getSTATUS()))
        {
            // Auto-login runs only for a logged-in user when AutoLogin reports it can run.
            // Otherwise a logged-in user sees no change here, and a logged-out user sees the empty
            // state.
            if (MyApplication.getInstance().isLogin()){
                if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                    AutoLogin.INSTANCE.Login(new QueryHavePresenter$2$1(this));
                }
            }
            else
                ((QueryHaveView) presenter.getView()).getStatusView().showEmpty();
        }
        else {
            ((QueryHaveView) presenter.getView()).getStatusView().showError();
            ToastUtils.showShort(presenter.mContext,model.getMSG());
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        // Connectivity is checked at failure time to choose between the no-network state and the
        // error state.
        if (NetConnectedUtils.isConnected(presenter.mContext))
            ((QueryHaveView) presenter.getView()).getStatusView().showError();
        else
            ((QueryHaveView) presenter.getView()).getStatusView().showNoNetwork();
        presenter.LogFailMsg(code, msg);
    }

    @Override
    public void onFinish() {
        // The same page test as in onSuccess picks whether to stop refresh or load-more, so page
        // "1" always ends the refresh.
        if ("1".equals(page))
            ((QueryHaveView) presenter.getView()).getListView().stopRefresh();
        else
            ((QueryHaveView) presenter.getView()).getListView().stopLoadMore();
    }
}
