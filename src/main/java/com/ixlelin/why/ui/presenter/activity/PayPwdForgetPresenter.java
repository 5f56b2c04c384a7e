/*
 * Drives the forgot-pay-password screen. One button sends an SMS code to the logged-in user's
 * phone and starts a 60-second countdown. The next button checks the typed code locally before
 * asking the server to verify it. The click listeners and response callbacks in this package reach
 * back into this presenter's package-private fields and methods, and the send-code click must set
 * user_phone before sendMSG reads it.
 */
package com.ixlelin.why.ui.presenter.activity;

import android.content.Context;
import android.os.CountDownTimer;

import com.ixlelin.why.R;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.view.activity.PayPwdForgetView;
import com.ixlelin.why.utils.ToastUtils;

/**
 * 忘记支付密码页面的逻辑
 */

public class PayPwdForgetPresenter extends BasePresenter<PayPwdForgetView> {
    Context mContext = null;
    //获取手机号验证码的倒计时
    TimeCount time;
    /**
     * Stays empty until the send-code button copies in the logged-in user's phone number.
     */
    String user_phone = "";

    public PayPwdForgetPresenter(Context context) {
        this.mContext = context;
    }

    public void initListener() {
        getView().getSmsBtn().setOnClickListener(new SendSmsClickListener(this));
        getView().getNextBtn().setOnClickListener(new NextClickListener(this));
    }

    /**
     * 发送获取验证码的请求
     */
    final void sendMSG(String type, String countryCode) {
        addSubscription(normalApi.getMsg(type, user_phone,
                        MyApplication.getInstance().getUuid(),countryCode),
                new SendMsgCallBack(this, type,countryCode));
    }

    /**
     * 检查短信
     */
    public void checkSMS() {
        addSubscription(normalApi.checkSmsCode(getView().getMsgEd().getText().toString().trim()),
                new CheckSmsCallBack(this));
    }

    /**
     * 检查登陆数据是否正确
     */
    final boolean checkLoginData() {
        boolean flag = true;
        //判断电话验证码是否正确
        if (getView().getMsgEd().getText().toString().trim().equals("")) {
            ToastUtils.showShort(mContext, "验证码不能为空");
            flag = false;
        } else if (getView().getMsgEd().getText().toString().trim().length() < 6) {
            ToastUtils.showShort(mContext, "验证码为6位");
            flag = false;
        }
        return flag;
    }

    /**
     * 定时器
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // The timer can outlive the screen, so the button is touched only while a view is
            // attached.
            if (isViewAttached()) {
                getView().getSmsBtn().setText("获取验证码");
                getView().getSmsBtn().setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (isViewAttached()) {
                getView().getSmsBtn().setClickable(false);
                // Shows whole seconds left, truncated: 59500 ms shows "59秒".
                getView().getSmsBtn().setText(millisUntilFinished / 1000 + "秒");
                getView().getSmsBtn().setTextColor(mContext.getResources().getColor(R.color.deep_text));
            }
        }
    }

}
