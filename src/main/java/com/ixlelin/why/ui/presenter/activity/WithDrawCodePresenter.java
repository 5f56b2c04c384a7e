/*
 * Handles the SMS-code step of a withdrawal. initListener must run once the view exists: it wires
 * the SMS button to start a 60-second countdown and request a type-"6" code for the logged-in
 * user's phone. It also wires the next button to validate the entered code and submit the
 * withdrawal. On success it records MobclickAgent events, opens MainActivity with isRecharge set
 * and, after a short delay, closes the pay-password confirm and SMS-code activities. The
 * user_phone field is shared: the click handler fills it and sendMSG reads it when building the
 * request.
 */
package com.ixlelin.why.ui.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.activity.main.MainActivity;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.ui.model.MessageModel;
import com.ixlelin.why.ui.view.activity.PayPwdForgetView;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 提现短信验证码
 */
public class WithDrawCodePresenter extends BasePresenter<PayPwdForgetView> {

    /**
     * Each SMS click creates and starts a new countdown instance in this field.
     */
    TimeCount time;
    Context mContext = null;
    /**
     * Set by the SMS button's click handler right before sendMSG, which sends whatever this holds.
     */
    String user_phone = "";

    public WithDrawCodePresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The amount and account ID are captured by the next-button listener and passed unchanged to
     * withDraw on every valid click.
     */
    public void initListener(final String amount, final String accountID) {
        getView().getSmsBtn().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                user_phone = MyApplication.getInstance().getLoginModel()
                        .getOBJECT().getUserTel();
                // An empty phone number shows a toast and neither starts the countdown nor sends a
                // request.
                if (user_phone.equals("")) {
                    ToastUtils.showShort(mContext,
                            "手机号为空");
                } else {
                    // The countdown starts before the request, whatever its outcome. Ticks every
                    // 1000 ms show whole seconds left by integer division, e.g. 59,990 ms
                    // remaining shows "59秒".
                    time = new TimeCount(60000, 1000);//构造CountDownTimer对象
                    time.start();
                    sendMSG("6", MyApplication.getInstance().getLoginModel().getOBJECT().getMobileCountryCode());
                }
            }
        });

        getView().getNextBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLoginData()) {
                    withDraw(amount, accountID);
                }
            }
        });
    }

    public void withDraw(final String drawingsMoney, final String bankID) {
            // When not logged in, nothing is sent and no message is shown.
            if (MyApplication.getInstance().isLogin()) {
                addSubscription(RequestNormalService.httpsApi.withDrawRequest(drawingsMoney, bankID, getView().getMsgEd().getText().toString().trim()), new RequestCallBack<BaseModel>() {
                    @Override
                    public void onSuccess(BaseModel model) {
                        if ("0".equals(model.getSTATUS())) {
                            MobclickAgent.onEvent(getActivity(), "withDraw");
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("withDraw", "money");
                            // The amount is rounded to a whole number for the event value. For
                            // example, "12.6" parses to 12.6f, Number formats it as "13", and
                            // parseInt gives 13.
                            MobclickAgent.onEventValue(getActivity(), "withDrawMoney", map, Integer.parseInt(Number(Float.parseFloat(drawingsMoney))));

                            Intent intent = new Intent();
                            ToastUtils.showShort(mContext, "您的提现金额将在1到3个工作日到账");
                            intent.setClass(mContext, MainActivity.class).putExtra("isRecharge", true);
                            mContext.startActivity(intent);
                            // The two activities are removed by fully qualified class name 400 ms
                            // after MainActivity is started, not in the same step.
                            AppUtils.runOnUIDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.money.PayPwdConfimActivity");
                                    ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.password.WithDrawSmsCodeActivity");
                                }
                            }, 400);

                        } else {
                            ToastUtils.showShort(getActivity(), model.getMSG());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.showShort(getActivity(), "网络拥堵,请稍后重试");
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and failure, so the loading dialog is hidden
                        // either way.
                        hideLoadingDialog();
                    }
                });
            }

    }

    final boolean checkLoginData() {
        // Any trimmed code shorter than 6 characters, including an empty one, gets the "6 digits"
        // toast. For example, "12345" fails, while "123456" and longer codes pass.
        if (getView().getMsgEd().getText().toString().trim().length() < 6) {
            ToastUtils.showShort(mContext, "验证码为6位");
            return false;
        } else if (getView().getMsgEd().getText().toString().trim()
                .equals("")) {
            ToastUtils.showShort(mContext, "验证码不能为空");
            return false;
        }
        return true;
    }

    /**
     * 发送短信
     */
    final void sendMSG(final String msgType, final String countryCode) {
        // Status "0" shows a success toast and any status other than "0" or "3" shows the server
        // message. Status "3" retries once auto-login completes, with the same type and country
        // code.
        addSubscription(normalApi.getMsg(msgType, user_phone, MyApplication.getInstance()
                .getUuid(), countryCode), new RequestCallBack<MessageModel>() {
            @Override
            public void onSuccess(MessageModel model) {
                if ("0".equals(model.getSTATUS())) {
                    ToastUtils.showShort(mContext, "发送短信成功");

                } else if ("3".equals(model.getSTATUS())) {
                    // If the user is not logged in or auto-login is not possible, status "3" ends
                    // with no toast. A retry that gets "3" again starts another auto-login and
                    // resend.
                    if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                        AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
                            @Override
                            public void callBack() {
                                sendMSG(msgType, countryCode);
                            }
                        });
                    }
                } else {
                    ToastUtils.showShort(mContext, model.getMSG());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogFailMsg(code, msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Formats with pattern "#0": no decimals, at least one digit, and DecimalFormat's default
     * HALF_EVEN rounding, so 0.4 gives "0", 2.5 gives "2" and 3.5 gives "4".
     */
    public String Number(double mDouble) {
        DecimalFormat df = new DecimalFormat("#0");
        return df.format(mDouble);
    }

    /**
     * Being an inner class, it reaches the presenter's view and context. Every callback checks
     * isViewAttached because ticks can arrive after the view has detached.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label and clickability when the countdown ends; the text colour set in
            // onTick is left as it is.
            if (isViewAttached()) {
                getView().getSmsBtn().setText("获取验证码");
                getView().getSmsBtn().setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isViewAttached()) {
                // The button is disabled on each tick rather than once at start, so it becomes
                // unclickable only when the first tick arrives.
                getView().getSmsBtn().setClickable(false);
                getView().getSmsBtn().setText(millisUntilFinished / 1000 + "秒");
                getView().getSmsBtn().setTextColor(mContext.getResources().getColor(R.color.deep_text));
            }
        }
    }

}
