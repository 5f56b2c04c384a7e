/*
 * Handles the get-code button. It copies the logged-in user's phone number into the presenter and,
 * if the number is not empty, starts a 60-second countdown and requests a code with type "3".
 */
package com.ixlelin.why.ui.presenter.activity;

import android.view.View;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.utils.ToastUtils;

/**
 * 获取验证码
 *
 */
class SendSmsClickListener implements View.OnClickListener {

    private final PayPwdForgetPresenter presenter;

    SendSmsClickListener(PayPwdForgetPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onClick(View v) {
            presenter.user_phone = MyApplication.getInstance().getLoginModel().getOBJECT().getUserTel();

            //验证手机号码是否为空
            if (presenter.user_phone.equals("")) {
                ToastUtils.showShort(presenter.mContext, "手机号为空");
            } else {
                // A new timer is created on each accepted click; onTick keeps the button
                // unclickable until onFinish turns it back on.
                presenter.time = presenter.new TimeCount(60000, 1000);
                presenter.time.start();
                presenter.sendMSG("3", MyApplication.getInstance().getLoginModel().getOBJECT().getMobileCountryCode());
            }
    }
}
