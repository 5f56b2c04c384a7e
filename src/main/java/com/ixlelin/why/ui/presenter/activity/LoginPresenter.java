package com.ixlelin.why.ui.presenter.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.ixlelin.why.R;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.utils.Md5Utils;
import com.ixlelin.why.utils.ToastUtils;

import java.util.List;

/**
 * 登录页面的逻辑: account login (phone and password, plus the SMS code that the server asks for
 * when this device is new to the account) and fast login (phone and SMS code). A successful login
 * is kept by LoginPresenter$5, which stores "codePassword" as the MD5 of the password followed by
 * the code (mCode2), the form utils/AutoLogin logs in again with.
 */
public class LoginPresenter extends BasePresenter<LoginActivity> {
    Context mContext = null;
    //登录用的手机号与验证码
    String userTel2 = "";
    /**
     * Overwritten by each login attempt just before its request, so the login callback reads the
     * code of the latest attempt.
     */
    String mCode2 = "";
    //账号登录与快速登录的验证码倒计时
    TimeCount time;
    TimeCount2 time2;

    public LoginPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * Wires the controls of one mode: 1 is account login, 2 is fast login. Both modes share the
     * login button, so each call replaces its listener.
     */
    public void userLogin(final String fromPager, final String phoneCode, int mode) {
        // Any mode other than 1 wires fast login.
        if (mode == 1) {
            getView().getCodeLinear().setVisibility(View.VISIBLE);
            getView().getCodeBt().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trimmed, so a phone number of only spaces counts as empty.
                    String tel = getView().getUserTelEd().getText().toString().trim();
                    if (tel.equals("")) {
                        ToastUtils.showShort(mContext, "手机号码不能为空");
                    } else {
                        // Type "2" is the code for a login on a new device.
                        sendMSG("2", tel, phoneCode);
                    }
                }
            });
            getView().getLoginBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkLoginData()) {
                        accountLogin(fromPager);
                    }
                }
            });
        } else {
            getView().getFastLoginSendMessagebtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tel = getView().getUserTelEd2().getText().toString().trim();
                    if (tel.equals("")) {
                        ToastUtils.showShort(mContext, "手机号码不能为空");
                    } else {
                        // Type "9" is the code for a fast login; LoginPresenter$7 counts down on
                        // the fast login button for it.
                        sendMSG("9", tel, phoneCode);
                    }
                }
            });
            getView().getLoginBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkFastLoginData()) {
                        fastLogin(fromPager);
                    }
                }
            });
        }
    }

    /**
     * 账号登录: the password travels as its MD5; the code is empty unless the user asked for one.
     */
    final void accountLogin(String fromPager) {
        userTel2 = getView().getUserTelEd().getText().toString().trim();
        mCode2 = getView().getCodeEd().getText().toString().trim();
        // Trimmed and hashed the same way as at registration in LoginPwdPresenter; changing one
        // side alone stops existing passwords from matching.
        String password = Md5Utils.MD5(getView().getUserPwdEd().getText().toString().trim());
        getView().showLoadingDialog();
        // AutoLogin sends "1" where this sends "0". The hash goes to LoginPresenter$5 for
        // codePassword: 32 hash characters plus a code "123456" give 38.
        addSubscription(normalApi.userLoginNew(userTel2, password, MyApplication.getInstance().getUuid(), mCode2, "0",
                "android", MyApplication.getInstance().getVerison()), new LoginPresenter$5(this, password, fromPager));
    }

    /**
     * 快速登录: no password, so the stored "codePassword" is the code alone and AutoLogin can't
     * use it.
     */
    final void fastLogin(String fromPager) {
        userTel2 = getView().getUserTelEd2().getText().toString().trim();
        mCode2 = getView().getFastLoginSmsValidate().getText().toString().trim();
        getView().showLoadingDialog();
        // With "" as the password, codePassword is just the code, e.g. 6 characters, under the 32
        // that autoLoginAlbe needs.
        addSubscription(normalApi.fastLoginNew(userTel2, MyApplication.getInstance().getUuid(), mCode2, "android",
                MyApplication.getInstance().getVerison(), MyApplication.getInstance().getChannel()), new LoginPresenter$5(this, "", fromPager));
    }

    /**
     * 发送验证码
     */
    final void sendMSG(String type, String tel, String countryCode) {
        // type goes to LoginPresenter$7, which picks the countdown by it.
        addSubscription(normalApi.getMsg(type, tel, MyApplication.getInstance().getUuid(), countryCode),
                new LoginPresenter$7(this, type));
    }

    /**
     * 绑定极光推送
     */
    final void bindJPush() {
        addSubscription(normalApi.bindJPush(JPushInterface.getRegistrationID(mContext)), new LoginPresenter$6(this));
    }

    /**
     * Matches the full class name. Since Android 8.0 getRunningServices lists only this app's own
     * services, so className should be one of them.
     */
    final boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo service : services) {
            if (service.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检查账号登录数据: the code may be left empty, but a code given must have 6 digits.
     */
    final boolean checkLoginData() {
        String code = getView().getCodeEd().getText().toString().trim();
        if (getView().getUserTelEd().getText().toString().trim().equals("")) {
            ToastUtils.showShort(mContext, "手机号码不能为空");
            return false;
        } else if (getView().getUserPwdEd().getText().toString().trim().equals("")) {
            ToastUtils.showShort(mContext, "密码不能为空");
            return false;
        } else if (!code.equals("") && code.length() < 6) {
            ToastUtils.showShort(mContext, "验证码为6位");
            return false;
        }
        return true;
    }

    /**
     * 检查快速登录数据
     */
    final boolean checkFastLoginData() {
        String code = getView().getFastLoginSmsValidate().getText().toString().trim();
        if (getView().getUserTelEd2().getText().toString().trim().equals("")) {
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
     * 账号登录验证码的倒计时
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The timer keeps running after the screen goes away, so every view access waits for
            // isViewAttached.
            if (isViewAttached()) {
                getView().getCodeBt().setText("获取验证码");
                getView().getCodeBt().setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isViewAttached()) {
                // Unclickable while counting so no second code is sent; onFinish makes it
                // clickable again.
                getView().getCodeBt().setClickable(false);
                // Whole seconds by integer division: 59,999 ms shows 59秒.
                getView().getCodeBt().setText(millisUntilFinished / 1000 + "秒");
                getView().getCodeBt().setTextColor(mContext.getResources().getColor(R.color.deep_text));
            }
        }
    }

    /**
     * 快速登录验证码的倒计时
     */
    class TimeCount2 extends CountDownTimer {
        public TimeCount2(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Guarded like TimeCount, as this timer can also outlive the screen.
            if (isViewAttached()) {
                getView().getFastLoginSendMessagebtn().setText("获取验证码");
                getView().getFastLoginSendMessagebtn().setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isViewAttached()) {
                getView().getFastLoginSendMessagebtn().setClickable(false);
                getView().getFastLoginSendMessagebtn().setText(millisUntilFinished / 1000 + "秒");
                getView().getFastLoginSendMessagebtn().setTextColor(mContext.getResources().getColor(R.color.deep_text));
            }
        }
    }
}
