/*
 * Presenter for the settings screen that sends a logout request and a version check. Each reply
 * goes to a callback class that holds this presenter, so it can reach the public mContext and the
 * view.
 */
package com.ixlelin.why.ui.presenter.activity;

import android.content.Context;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.view.activity.SettingView;

public class SettingPresenter extends BasePresenter<SettingView> {

    public Context mContext;

    public SettingPresenter(Context mContext) {
        this.mContext = mContext;
    }


    public void sendLogOut() {
        addSubscription(normalApi.userLogout(), new SettingPresenter$1(this));

    }



    /**
     * 检查更新
     */
    public void checkUpdate() {
        // The version check sends the app version, the fixed platform "android", the device uuid
        // and the channel, all read from MyApplication.
        addSubscription(normalApi.checkVerison(MyApplication.getInstance().getVerison(), "android", MyApplication.getInstance().getUuid(), MyApplication.getInstance().getChannel()), new SettingPresenter$2(this));
    }

}
