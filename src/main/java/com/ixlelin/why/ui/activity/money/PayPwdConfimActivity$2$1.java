/*
 * Handles the server's answer to the payment-password check. Status "0" opens
 * WithDrawSmsCodeActivity carrying money and bankId, then removes this screen after a delay. Any
 * other status shows the server's MSG. A request failure shows a fixed network-busy toast, and
 * onFinish hides the loading dialog.
 */
package com.ixlelin.why.ui.activity.money;

import android.content.Intent;

import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.activity.password.WithDrawSmsCodeActivity;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.ToastUtils;

class PayPwdConfimActivity$2$1 extends RequestCallBack<BaseModel> {
    final PayPwdConfimActivity$2 listener;

    PayPwdConfimActivity$2$1(PayPwdConfimActivity$2 listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onSuccess(BaseModel response) {
        if ("0".equals(response.getSTATUS())) {
            Intent intent = new Intent();
            intent.setClass(listener.activity, WithDrawSmsCodeActivity.class);
            intent.putExtra("money", listener.activity.money).putExtra("bankId", listener.activity.bankId);
            listener.activity.startActivity(intent);
            // The password screen is removed 400 ms after startActivity, through
            // PayPwdConfimActivity$2$1$1, not immediately.
            AppUtils.runOnUIDelayed(new PayPwdConfimActivity$2$1$1(this), 400L);
        } else {
            ToastUtils.showShort(listener.activity.mActivity, response.getMSG());
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.showShort(listener.activity.mActivity, "网络拥堵,请稍后重试");
    }

    @Override
    public void onFinish() {
        listener.activity.hideLoadingDialog();
    }
}
