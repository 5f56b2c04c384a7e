/*
 * After an automatic re-login finishes, resends the revoke request with the same row position,
 * order number and trade number.
 */
package com.ixlelin.why.ui.presenter.activity;

import com.ixlelin.why.utils.AutoLogin;

/**
 * 自动登录
 *
 */
class RevokeAutoLoginCallBack implements AutoLogin.AutoCallBack {
    private final RevokeCallBack owner;

    RevokeAutoLoginCallBack(RevokeCallBack owner) {
        this.owner = owner;
    }

    @Override
    public void callBack() {
        owner.presenter.sendRevoke(owner.position, owner.orderNo, owner.tradeNo);
    }
}
