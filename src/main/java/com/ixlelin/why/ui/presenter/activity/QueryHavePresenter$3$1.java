/*
 * Auto-login callback that resends the revoke request with the list position, stockNo and stockId
 * held by QueryHavePresenter$3.
 */
package com.ixlelin.why.ui.presenter.activity;

import com.ixlelin.why.utils.AutoLogin;

class QueryHavePresenter$3$1 implements AutoLogin.AutoCallBack {
    final QueryHavePresenter$3 owner;

    QueryHavePresenter$3$1(QueryHavePresenter$3 requestCallBack) {
        owner = requestCallBack;
    }

    @Override
    public void callBack() {
        owner.presenter.sendRevoke(owner.position, owner.stockNo, owner.stockId);
    }
}
