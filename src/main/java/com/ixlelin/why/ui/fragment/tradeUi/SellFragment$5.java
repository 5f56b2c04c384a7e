/*
 * Response handler for a quote request. Status "0" applies the quote through upDate. Status "3"
 * with a logged-in user and auto-login available logs in again and retries refreshData, and any
 * other status shows the server message. Failures are silent, and onFinish stops the refresh icon
 * 300 ms after the request ends.
 */
package com.ixlelin.why.ui.fragment.tradeUi;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.RefreshPriceModel;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.ToastUtils;

class SellFragment$5 extends RequestCallBack<RefreshPriceModel> {
    final SellFragment fragment;

    SellFragment$5(SellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(RefreshPriceModel model) {
        if ("0".equals(model.getSTATUS())) {
            this.fragment.upDate(model);
        } else if ("3".equals(model.getSTATUS())) {
            if (MyApplication.getInstance().isLogin()) {
                if (AutoLogin.INSTANCE.autoLoginAlbe()) {
                    AutoLogin.INSTANCE.Login(new SellFragment$5$1(this));
                }
            }
        } else {
            ToastUtils.showShort(this.fragment.getContext(), model.getMSG());
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
    }

    @Override
    public void onFinish() {
        AppUtils.runOnUIDelayed(new SellFragment$5$2(this), 300L);
    }
}
