/*
 * After an automatic re-login finishes, repeats the delegate list request with the same page, page
 * size and date range the failed request used.
 */
package com.ixlelin.why.ui.presenter.activity;

import com.ixlelin.why.utils.AutoLogin;

/**
 * 自动登录
 *
 */
class QueryAutoLoginCallBack implements AutoLogin.AutoCallBack {
    private final QueryCallBack owner;

    QueryAutoLoginCallBack(QueryCallBack owner) {
        this.owner = owner;
    }

    @Override
    public void callBack() {
        owner.presenter.sendRequest(owner.page, owner.pageSize, owner.startDate, owner.endDate);
    }
}
