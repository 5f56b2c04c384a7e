/*
 * Drives the phone-and-code step of registering or resetting a password. initListener attaches two
 * click handlers to the RegisterView. The first requests an SMS code through sendMSG, and on
 * success starts a TimeCount that locks the send label and counts down. The second runs checkData
 * and then opens SetLoginPwdActivity with the entered values. initListener calls getView() at
 * once, so it runs after the view is attached.
 */
package com.ixlelin.why.ui.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.ixlelin.why.R;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.activity.password.SetLoginPwdActivity;
import com.ixlelin.why.ui.model.MessageModel;
import com.ixlelin.why.ui.view.activity.RegisterView;
import com.ixlelin.why.utils.ToastUtils;

/**
 * 注册/忘记密码页面的逻辑: sends the SMS code to the phone and, once phone and code are filled
 * in, leads on to SetLoginPwdActivity, where the password is set and the server checks the code.
 */
public class RegisterPresenter extends BasePresenter<RegisterView> {
    Context mContext = null;
    //获取验证码的倒计时
    TimeCount time;

    public RegisterPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * isForget "1" resets the password of an existing account; otherwise a new account is
     * registered with the area code phoneCode.
     */
    public void initListener(final String isForget, final String phoneCode, final String fromPager) {
        getView().getSendMsgTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a number of only spaces counts as empty and no request is sent.
                String tel = getView().getPhoneEdit().getText().toString().trim();
                if (tel.equals("")) {
                    ToastUtils.showShort(mContext, "手机号码不能为空");
                } else {
                    // Type "1" is the code for a password reset, "0" for registering.
                    sendMSG("1".equals(isForget) ? "1" : "0", tel, phoneCode);
                }
            }
        });
        getView().getNextBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkData()) {
                    // Reached only when checkData passes; the phone and code are read again here,
                    // trimmed the same way checkData read them.
                    Intent intent = new Intent(mContext, SetLoginPwdActivity.class);
                    intent.putExtra("phone", getView().getPhoneEdit().getText().toString().trim());
                    intent.putExtra("sms", getView().getReturnMsgEdit().getText().toString().trim());
                    // The extra keys are used as they stand, "conturyCode" included, so the
                    // receiving screen has to ask for these exact spellings.
                    intent.putExtra("conturyCode", phoneCode);
                    intent.putExtra("fromPager", fromPager);
                    intent.putExtra("isForget", isForget);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * 发送验证码
     */
    final void sendMSG(String type, String tel, String countryCode) {
        // The device uuid from MyApplication goes with the type, number and area code, and the
        // request is handed to addSubscription together with the callback.
        addSubscription(normalApi.getMsg(type, tel, MyApplication.getInstance().getUuid(), countryCode), new RequestCallBack<MessageModel>() {
            @Override
            public void onSuccess(MessageModel model) {
                // STATUS "0" is success and brings a toast and a 60-second countdown; any other
                // status shows the server's MSG and leaves the label clickable.
                if ("0".equals(model.getSTATUS())) {
                    ToastUtils.showShort(mContext, "发送短信成功");
                    // 60000 ms in 1000 ms steps; each tick shows the whole seconds left, e.g. 5400
                    // ms left shows "5秒".
                    time = new TimeCount(60000, 1000);
                    time.start();
                } else {
                    ToastUtils.showShort(mContext, model.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request is only logged; no countdown starts, so the user can press the
                // label again.
                LogFailMsg(code, msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Checks the phone, then an empty code, then a short code, and toasts only the first problem
     * found; any code of six or more characters passes.
     */
    final boolean checkData() {
        String code = getView().getReturnMsgEdit().getText().toString().trim();
        if (getView().getPhoneEdit().getText().toString().trim().equals("")) {
            ToastUtils.showShort(mContext, "手机号码不能为空");
            return false;
        } else if (code.equals("")) {
            ToastUtils.showShort(mContext, "验证码不能为空");
            return false;
        } else if (code.length() < 6) {
            ToastUtils.showShort(mContext, "验证码为6位");
            return false;
        }
        return true;
    }

    /**
     * 定时器
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The timer can outlive the screen, so the view is touched only while it is still
            // attached.
            if (isViewAttached()) {
                getView().getSendMsgTextView().setText("获取验证码");
                getView().getSendMsgTextView().setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isViewAttached()) {
                // Set unclickable on every tick, so no second code can be requested until onFinish
                // makes the label clickable again.
                getView().getSendMsgTextView().setClickable(false);
                getView().getSendMsgTextView().setText(millisUntilFinished / 1000 + "秒");
                getView().getSendMsgTextView().setTextColor(mContext.getResources().getColor(R.color.deep_text));
            }
        }
    }
}
