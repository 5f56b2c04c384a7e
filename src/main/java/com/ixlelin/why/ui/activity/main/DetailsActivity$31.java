/*
 * Handles the affordable-quantity reply for one price: status 0 stores the count in canBuyNum,
 * shows it and makes the row clickable; status 3 triggers an automatic login and, through the
 * nested callback, repeats the same request; any other status toasts the server message.
 */
package com.ixlelin.why.ui.activity.main;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.CheckNumModel;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.ToastUtils;

class DetailsActivity$31 extends RequestCallBack<CheckNumModel> {
    final DetailsActivity activity;
    /**
     * Price the request was made for, reused when retrying after login.
     */
    final String price;

    DetailsActivity$31(DetailsActivity activity, String price) {
        this.activity = activity;
        this.price = price;
    }

    @Override
    public void onSuccess(CheckNumModel checkNumModel) {
        if ("0".equals(checkNumModel.getSTATUS())) {
            activity.llCanbuynum.setClickable(true);
            activity.canBuyNum = Integer.parseInt(checkNumModel.getOBJECT().getNum());
            activity.tvNum.setText(checkNumModel.getOBJECT().getNum());
        } else if ("3".equals(checkNumModel.getSTATUS())) {
            // session expired: log in again, then retry
            if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                AutoLogin.INSTANCE.Login(new DetailsActivity$31$1(this));
            }
        } else {
            ToastUtils.showShort(activity, checkNumModel.getMSG());
        }
    }

    @Override
    public void onFailure(int statusCode, String error) {
    }

    @Override
    public void onFinish() {
    }
}
