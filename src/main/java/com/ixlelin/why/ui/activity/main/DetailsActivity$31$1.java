/*
 * Auto-login callback that, once login completes, repeats the affordable-quantity lookup with the
 * price captured by the outer callback.
 */
package com.ixlelin.why.ui.activity.main;

import com.ixlelin.why.utils.AutoLogin;

class DetailsActivity$31$1 implements AutoLogin.AutoCallBack {
    final DetailsActivity$31 callback;

    DetailsActivity$31$1(DetailsActivity$31 callback) {
        this.callback = callback;
    }

    @Override
    public void callBack() {
        callback.activity.checkNumRequest(callback.price);
    }
}
