/*
 * Presenter for the payment-password screen. It sends either a set-password request or a
 * forgotten-password reset over httpsApi, and each reply goes to its own callback class.
 */
package com.ixlelin.why.ui.presenter.activity;

import android.content.Context;

import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.view.activity.SetPwdView;

public class SetPwdPresenter extends BasePresenter<SetPwdView> {

    Context mContext=null;
    public SetPwdPresenter(Context mContext)
    {
        this.mContext=mContext;
    }
    /**
     * 设置支付密码
     */
    public void sendRequest(final String pwd,final String confirmPwd,final String targetClassName)
    {
        addSubscription(httpsApi.setPayPwd(pwd, confirmPwd), new SetPwdPresenter$1(this, targetClassName));
    }


    /**
     * 忘记支付密码
     */
    public void sendForgetPwdRequest(String tel, String pwd, String code)
    {
        // foundPayPwd takes the code before the password, the reverse of this method's parameter
        // order.
        addSubscription(httpsApi.foundPayPwd(tel,code,pwd), new SetPwdPresenter$2(this));
    }
}
