/*
 * Auto-login callback that resends the held-list request with the page, page size and dates held
 * by the QueryHavePresenter$2 that started it.
 */
package com.ixlelin.why.ui.presenter.activity;

import com.ixlelin.why.utils.AutoLogin;

class QueryHavePresenter$2$1 implements AutoLogin.AutoCallBack {
    final QueryHavePresenter$2 owner;

    QueryHavePresenter$2$1(QueryHavePresenter$2 requestCallBack) {
        owner = requestCallBack;
    }

    @Override
    public void callBack() {
        owner.presenter.sendRequest(owner.page, owner.pageSize, owner.startDate, owner.endDate);
    }
}
