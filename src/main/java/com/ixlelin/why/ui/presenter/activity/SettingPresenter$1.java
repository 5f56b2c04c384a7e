/*
 * Handles the reply to the logout request. On status "0" it clears the saved credentials and user
 * id, marks the app logged out and drops the login model. It then logs out of the chat client,
 * opens LoginActivity and schedules an activity removal. Any other status toasts the server
 * message.
 */
package com.ixlelin.why.ui.presenter.activity;

import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.main.MainActivity;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.ToastUtils;

class SettingPresenter$1 extends RequestCallBack<BaseModel> {
    final SettingPresenter presenter;

    SettingPresenter$1(SettingPresenter settingPresenter) {
        presenter = settingPresenter;
    }

    @Override
    public void onSuccess(BaseModel model) {
        if ("0".equals(model.getSTATUS())) {
            //把userPassword设置为空
            PrefsUtils.INSTANCE.put("userPassword", "");
            PrefsUtils.INSTANCE.put("codePassword", "");
            PrefsUtils.INSTANCE.put("userTel", "");
            // The 2hour entry is reset with a long zero, so it is stored as a long value.
            PrefsUtils.INSTANCE.put("2hour",0L);
            PrefsUtils.INSTANCE.put("userId","");
            MyApplication.getInstance().setLogin(false);
            // The null check covers the case where no login model was loaded; the list is cleared
            // before the model reference is dropped.
            if (MyApplication.getInstance().getLoginModel()!=null&&MyApplication.getInstance().getLoginModel().getLIST().size()>0)
            {
                MyApplication.getInstance().getLoginModel().getLIST().clear();
            }

            MyApplication.getInstance().setLoginModel(null);
            //注销环信登录
            EMClient.getInstance().logout(true, new SettingPresenter$1$1(this));

            Intent intent = new Intent();
            intent.putExtra("fromPgaer", MainActivity.class.getName());
            intent.setClass(presenter.getActivity(), LoginActivity.class);
            presenter.mContext.startActivity(intent);
            // Removing the activity by name happens 800 ms after LoginActivity is started, not at
            // once.
            AppUtils.runOnUIDelayed(new SettingPresenter$1$2(this), 800);
        } else
            ToastUtils.showShort(presenter.mContext, model.getMSG());
    }

    @Override
    public void onFailure(int code, String msg) {
        presenter.LogFailMsg(code, msg);
    }

    @Override
    public void onFinish() {
    }
}
