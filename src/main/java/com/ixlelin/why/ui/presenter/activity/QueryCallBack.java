/*
 * Handles the answer to one page of the delegate list query. It keeps the page, page size and
 * dates so the same request can be repeated after an automatic re-login. Page "1" replaces the
 * list's contents, while later pages are appended. An empty result shows either the empty state or
 * a bottom-of-list toast. Failures switch the status view to error or no-network.
 */
package com.ixlelin.why.ui.presenter.activity;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.DelegateModel;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.NetConnectedUtils;
import com.ixlelin.why.utils.ToastUtils;

class QueryCallBack extends RequestCallBack<DelegateModel> {

    final QueryDelegatePresenter presenter;
    final String page;
    final String pageSize;
    final String startDate;
    final String endDate;

    QueryCallBack(QueryDelegatePresenter presenter, String page, String pageSize, String startDate, String endDate) {
        this.presenter = presenter;
        this.page = page;
        this.pageSize = pageSize;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void onSuccess(DelegateModel responseInfo) {
        // Content is shown before the status is checked; the branches below may switch it again to
        // empty or error.
        presenter.getView().getStatusView().showContent();
        if ("0".equals(responseInfo.getSTATUS())) {
            if (responseInfo.getLIST().size() > 0) {
                //第一页时先清空展示list，再将请求到的数据全部添加进去
                if ("1".equals(page)) {
                    presenter.getView().getData().clear();
                }
                presenter.getView().getData().addAll(responseInfo.getLIST());
                presenter.getView().getAdapter().notifyDataSetChanged();
            } else {
                //如果是第一次进来，则加载没有信息的页面，如果不是第一次进来则加载到底了
                if ("1".equals(page)) {
                    presenter.getView().getStatusView().showEmpty();
                } else {
                    ToastUtils.showShort(presenter.mContext, "到底啦~");
                }
            }
        } else if ("3".equals(responseInfo.getSTATUS())) {
            if (MyApplication.getInstance().isLogin()) {
                if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                    AutoLogin.INSTANCE.Login(new QueryAutoLoginCallBack(this));
                }
            } else {
                // Status "3" while logged out shows the empty state; when logged in but auto-login
                // is not allowed, the view is left unchanged.
                presenter.getView().getStatusView().showEmpty();
            }
        } else {
            presenter.getView().getStatusView().showError();
            ToastUtils.showShort(presenter.mContext, responseInfo.getMSG());
        }
    }

    @Override
    public void onFailure(int code, String message) {
        // A failure while a connection exists is shown as an error; otherwise it is shown as no
        // network.
        if (NetConnectedUtils.isConnected(presenter.mContext)) {
            presenter.getView().getStatusView().showError();
        } else {
            presenter.getView().getStatusView().showNoNetwork();
        }
        presenter.LogFailMsg(code, message);
    }

    @Override
    public void onFinish() {
        // Page "1" ends the refresh indicator and every other page ends load-more, whether the
        // request succeeded or failed.
        if ("1".equals(page)) {
            presenter.getView().getListView().stopRefresh();
        } else {
            presenter.getView().getListView().stopLoadMore();
        }
    }
}
