/*
 * Callback for the request made by changeOrSetLoginPwd. A "0" status toasts whether the password
 * was changed or newly set, marks the cached login model as having a password, and closes the
 * activity. Other statuses and failures toast the returned message.
 */
package com.ixlelin.why.ui.activity.login;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.LoginModel;
import com.ixlelin.why.utils.ToastUtils;

class ChangeLoginActivity$2 extends RequestCallBack<LoginModel> {

    final ChangeLoginActivity activity;

    ChangeLoginActivity$2(ChangeLoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(final LoginModel model) {
        if ("0".equals(model.getSTATUS())) {
            // The flag is checked before it is updated, so the toast reflects the state before
            // this request. Setting the flag to "0" makes a later visit title the page for
            // changing rather than setting.
            if ("0".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserPasswordFlag())) {
                ToastUtils.showShort(activity, "修改登陆密码成功");
            } else {
                ToastUtils.showShort(activity, "设置登陆密码成功");
                MyApplication.getInstance().getLoginModel().getOBJECT().setUserPasswordFlag("0");
            }
            // The page closes only on success; on an error the user stays on it to correct the
            // input.
            activity.finish();
        } else {
            ToastUtils.showShort(activity, model.getMSG());
        }
    }

    @Override
    public void onFailure(final int code, final String msg) {
        ToastUtils.showShort(activity, msg);
    }

    @Override
    public void onFinish() {

    }
}
