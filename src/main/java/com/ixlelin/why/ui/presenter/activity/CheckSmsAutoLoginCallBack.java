/*
 * After an automatic re-login finishes, resends the SMS code check through the presenter held by
 * the owning CheckSmsCallBack.
 */
package com.ixlelin.why.ui.presenter.activity;

import com.ixlelin.why.utils.AutoLogin;

/**
 * 自动登录
 */
class CheckSmsAutoLoginCallBack implements AutoLogin.AutoCallBack {
    private final CheckSmsCallBack owner;

    CheckSmsAutoLoginCallBack(CheckSmsCallBack owner) {
        this.owner = owner;
    }

    @Override
    public void callBack() {
        owner.presenter.checkSMS();
    }
}
