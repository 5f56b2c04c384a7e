/*
 * Auto-login callback that sends the quote request again, through the fragment of the enclosing
 * response handler, once login completes.
 */
package com.ixlelin.why.ui.fragment.tradeUi;

import com.ixlelin.why.utils.AutoLogin;

class SellFragment$5$1 implements AutoLogin.AutoCallBack {
    final SellFragment$5 requestCallBack;

    SellFragment$5$1(SellFragment$5 requestCallBack) {
        this.requestCallBack = requestCallBack;
    }

    @Override
    public void callBack() {
        this.requestCallBack.fragment.refreshData();
    }
}
