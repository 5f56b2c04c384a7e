/*
 * Both public methods only install a click listener on the shared login button. The request runs
 * at click time and only after checkPwd passes, and a later call replaces the earlier listener.
 * The password goes out as the MD5 of the trimmed first entry. STATUS "0" counts as success; any
 * other status shows the server's MSG, and transport failures go to LogFailMsg.
 */
package com.ixlelin.why.ui.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.activity.main.MainActivity;
import com.ixlelin.why.ui.model.LoginModel;
import com.ixlelin.why.ui.view.activity.LoginPwdView;
import com.ixlelin.why.utils.Md5Utils;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;

/**
 * 设置登录密码页面的逻辑: the password typed twice finishes a registration (userRegister, which
 * logs the new account in) or a password reset (forgetPwd), each with the phone and SMS code
 * from the register screen.
 */
public class LoginPwdPresenter extends BasePresenter<LoginPwdView> {
    /**
     * Used for toasts and for starting the next screen; it stays null unless the constructor sets
     * it.
     */
    Context mContext = null;

    public LoginPwdPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * 注册
     */
    public void userRegister(final String phone, final String sms, final String conturyCode, final String fromPager) {
        // Replaces any listener set earlier on this button, including one from ForgetRegister.
        getView().getLoginBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkPwd()) {
                    return;
                }
                // Final so the inner callback can reuse this hash for codePassword; checkPwd has
                // already limited the trimmed text to 6 to 16 characters.
                final String password = Md5Utils.MD5(getView().getFistET().getText().toString().trim());
                addSubscription(normalApi.userRegister(phone, password, sms, conturyCode, MyApplication.getInstance().getChannel(),
                        MyApplication.getInstance().getUuid(), "android", MyApplication.getInstance().getVerison()), new RequestCallBack<LoginModel>() {
                    @Override
                    public void onSuccess(LoginModel model) {
                        if ("0".equals(model.getSTATUS())) {
                            ToastUtils.showShort(mContext, "注册成功");
                            // kept as LoginPresenter$5 keeps a login, for AutoLogin
                            PrefsUtils.INSTANCE.put("codePassword", password + sms);
                            PrefsUtils.INSTANCE.put("userTel", phone);
                            // On status "0", getOBJECT() is assumed non-null; a null here throws
                            // before the login flags are set.
                            PrefsUtils.INSTANCE.put("userId", model.getOBJECT().getUserId());
                            PrefsUtils.INSTANCE.put("nickname", model.getOBJECT().getUserName());
                            PrefsUtils.INSTANCE.put("hxId", model.getOBJECT().getUserEasemobId());
                            MyApplication.getInstance().setLogin(true);
                            MyApplication.getInstance().setLoginModel(model);
                            Intent intent = new Intent();
                            // An empty fromPager leads to MainActivity; otherwise it is used as a
                            // full class name and resolved against this context's package.
                            if (StringUtils.isEmpty(fromPager)) {
                                intent.setClass(mContext, MainActivity.class);
                            } else {
                                intent.setClassName(mContext, fromPager);
                            }
                            mContext.startActivity(intent);
                            // The new screen is started first, then the register and login screens
                            // and this one are removed, so back does not return to the sign-up
                            // flow.
                            ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.login.RegisterActivity");
                            ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.login.LoginActivity");
                            ActivityManager.removeActivity(getActivity());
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
        });
    }

    /**
     * 忘记密码: the new password replaces the old one; the login screen below is left open.
     */
    public void ForgetRegister(final String phone, final String sms, String fromPager) {
        getView().getLoginBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkPwd()) {
                    return;
                }
                // Not final, because the callback never uses it; nothing is stored locally on a
                // reset.
                String password = Md5Utils.MD5(getView().getFistET().getText().toString().trim());
                addSubscription(normalApi.forgetPwd(phone, password, sms, MyApplication.getInstance().getUuid()), new RequestCallBack<LoginModel>() {
                    @Override
                    public void onSuccess(LoginModel model) {
                        if ("0".equals(model.getSTATUS())) {
                            ToastUtils.showShort(mContext, "密码重置成功,请重新登录");
                            // Only RegisterActivity and this screen are closed, so LoginActivity
                            // stays below for the new password.
                            ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.login.RegisterActivity");
                            ActivityManager.removeActivity(getActivity());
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
        });
    }

    /**
     * 检查两次输入的密码
     */
    final boolean checkPwd() {
        String first = getView().getFistET().getText().toString().trim();
        String again = getView().getAgainET().getText().toString().trim();
        // Checks run in order and stop at the first failure. Lengths count trimmed text, so
        // "abc12" fails the minimum and 17 characters fail the maximum. The two entries are
        // compared only after the length checks pass, and trimming both makes "abcdef " match
        // "abcdef".
        if (first.equals("")) {
            ToastUtils.showShort(mContext, "密码不能为空");
            return false;
        } else if (first.length() < 6) {
            ToastUtils.showShort(mContext, "密码最少6位");
            return false;
        } else if (first.length() > 16) {
            ToastUtils.showShort(mContext, "密码不能超过16位");
            return false;
        } else if (!first.equals(again)) {
            ToastUtils.showShort(mContext, "两次输入密码不一致");
            return false;
        }
        return true;
    }
}
