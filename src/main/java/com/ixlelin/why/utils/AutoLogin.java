package com.ixlelin.why.utils;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.model.LoginModel;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 自动登录: when the server answers "3" (the session is gone) the caller logs in again with the
 * stored account, then repeats its request in callBack.
 */
public enum AutoLogin {
    INSTANCE;

    public interface AutoCallBack {
        void callBack();
    }

    /**
     * The stored account: the phone and "codePassword", the MD5 of the password (32 characters)
     * followed by the code it was logged in with.
     */
    public boolean autoLoginAlbe() {
        // A 32-character hash plus a 6-digit code makes 38 and passes; fast login's bare code is
        // too short.
        return !StringUtils.isEmpty(PrefsUtils.INSTANCE.get("userTel", ""))
                && PrefsUtils.INSTANCE.get("codePassword", "").length() >= 32;
    }

    /**
     * Call only when autoLoginAlbe() is true: a codePassword under 32 characters makes substring
     * throw.
     */
    public void Login(final AutoCallBack callBack) {
        String codePassword = PrefsUtils.INSTANCE.get("codePassword", "");
        // Sends "1" where the login screen sends "0".
        RequestNormalService.normalApi.userLoginNew(PrefsUtils.INSTANCE.get("userTel", ""), codePassword.substring(0, 32),
                MyApplication.getInstance().getUuid(), codePassword.substring(32), "1", "android", MyApplication.getInstance().getVerison())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBack<LoginModel>() {
                    @Override
                    public void onSuccess(LoginModel model) {
                        // Any other status, or a failure, ends here without calling callBack, so
                        // the caller's request is not repeated.
                        if ("0".equals(model.getSTATUS())) {
                            MyApplication.getInstance().setLogin(true);
                            MyApplication.getInstance().setLoginModel(model);
                            callBack.callBack();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }
}
