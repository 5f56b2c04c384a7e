/*
 * When the password field reports a complete entry, hashes it with Md5Utils.MD5 and sends it to
 * verifyPayPw. The request is subscribed through the activity, with PayPwdConfimActivity$2$1
 * handling the result. If no user is logged in, nothing is sent and this method gives no feedback.
 */
package com.ixlelin.why.ui.activity.money;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.utils.Md5Utils;
import com.ixlelin.why.widget.keyboard.PayEditText;

class PayPwdConfimActivity$2 implements PayEditText.OnInputFinishedListener {
    final PayPwdConfimActivity activity;

    PayPwdConfimActivity$2(PayPwdConfimActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onInputFinished(String password) {
        if(MyApplication.getInstance().isLogin()) {
            activity.addSubscription(RequestNormalService.httpsApi.verifyPayPw(Md5Utils.MD5(password)),
                    new PayPwdConfimActivity$2$1(this));
        }
    }
}
