/*
 * After an automatic re-login finishes, resends the SMS code request with the same type and
 * country code as before.
 */
package com.ixlelin.why.ui.presenter.activity;

import com.ixlelin.why.utils.AutoLogin;

/**
 * 自动登录
 *
 */
class SendMsgAutoLoginCallBack implements AutoLogin.AutoCallBack {
    private final SendMsgCallBack owner;

    SendMsgAutoLoginCallBack(SendMsgCallBack owner) {
        this.owner = owner;
    }

    @Override
    public void callBack() {
        owner.presenter.sendMSG(owner.type, owner.countryCode);
    }
}
