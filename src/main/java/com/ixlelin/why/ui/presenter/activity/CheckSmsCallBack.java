/*
 * Handles the server's answer to the SMS code check in the forgot-pay-password flow. Status "0"
 * opens the set-password screen with the entered code and closes the current activity 800 ms
 * later. Status "3" logs in again automatically and repeats the check. Any other status shows the
 * server message.
 */
package com.ixlelin.why.ui.presenter.activity;

import android.content.Intent;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.activity.password.SetPayPasswordActivity;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.ToastUtils;

class CheckSmsCallBack extends RequestCallBack<BaseModel> {

    final PayPwdForgetPresenter presenter;

    CheckSmsCallBack(PayPwdForgetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseModel responseInfo) {
        if ("0".equals(responseInfo.getSTATUS())) {
            // The removal runs 800 ms from now, after the startActivity call below has already
            // been made.
            AppUtils.runOnUIDelayed(new CheckSmsSuccessRunnable(this), 800);

            Intent intent = new Intent();
            intent.putExtra("smsCode", presenter.getView().getMsgEd().getText().toString().trim());
            intent.setClass(presenter.mContext, SetPayPasswordActivity.class);
            presenter.mContext.startActivity(intent);
        } else if ("3".equals(responseInfo.getSTATUS())) {
            // The re-login happens only when a user is logged in and auto-login is allowed;
            // otherwise a status-3 answer is dropped without a message.
            if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                AutoLogin.INSTANCE.Login(new CheckSmsAutoLoginCallBack(this));
            }
        } else {
            ToastUtils.showShort(presenter.mContext, responseInfo.getMSG());
        }
    }

    @Override
    public void onFailure(int code, String message) {
        presenter.LogFailMsg(code, message);
    }

    @Override
    public void onFinish() {

    }
}
