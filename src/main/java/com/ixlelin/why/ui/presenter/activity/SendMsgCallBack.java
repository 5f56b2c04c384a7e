/*
 * Handles the answer to the send-SMS-code request. It keeps the type and country code so the
 * request can be repeated after an automatic re-login. Status "0" confirms with a toast, status
 * "3" starts a re-login when allowed, and other statuses show the server message. Network failures
 * are only logged through the presenter.
 */
package com.ixlelin.why.ui.presenter.activity;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.MessageModel;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.ToastUtils;

class SendMsgCallBack extends RequestCallBack<MessageModel> {

    final PayPwdForgetPresenter presenter;
    final String type;
    final String countryCode;

    SendMsgCallBack(PayPwdForgetPresenter presenter, String type,String countryCode) {
        this.presenter = presenter;
        this.type = type;
        this.countryCode = countryCode;
    }

    @Override
    public void onSuccess(MessageModel responseInfo) {
        if ("0".equals(responseInfo.getSTATUS())) {
            ToastUtils.showShort(presenter.mContext, "发送短信成功");
        } else if ("3".equals(responseInfo.getSTATUS())) {
            // Without a login, or when auto-login is not allowed, status "3" is dropped without a
            // message.
            if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                AutoLogin.INSTANCE.Login(new SendMsgAutoLoginCallBack(this));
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
