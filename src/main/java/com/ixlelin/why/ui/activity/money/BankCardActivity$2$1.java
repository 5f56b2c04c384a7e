/*
 * Auto-login callback that re-runs the card list query on the activity held by the enclosing
 * request callback, once AutoLogin reports back.
 */
package com.ixlelin.why.ui.activity.money;

import com.ixlelin.why.utils.AutoLogin;

class BankCardActivity$2$1 implements AutoLogin.AutoCallBack {
    final BankCardActivity$2 requestCallBack;

    BankCardActivity$2$1(BankCardActivity$2 requestCallBack) {
        this.requestCallBack = requestCallBack;
    }

    @Override
    public void callBack() {
        this.requestCallBack.activity.queryList();
    }
}
