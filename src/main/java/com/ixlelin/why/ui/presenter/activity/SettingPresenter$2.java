/*
 * Passes a successful version-check reply (status "0") to SettingView.checkVersion. Other statuses
 * toast the server message, and transport failures go to the presenter's LogFailMsg.
 */
package com.ixlelin.why.ui.presenter.activity;

import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.AppVersionCheck;
import com.ixlelin.why.ui.view.activity.SettingView;
import com.ixlelin.why.utils.ToastUtils;

class SettingPresenter$2 extends RequestCallBack<AppVersionCheck> {
    final SettingPresenter presenter;

    SettingPresenter$2(SettingPresenter settingPresenter) {
        presenter = settingPresenter;
    }

    @Override
    public void onSuccess(AppVersionCheck model) {
        if ("0".equals(model.getSTATUS())) {
            ((SettingView) presenter.getView()).checkVersion(model);
        } else {
            ToastUtils.showShort(presenter.mContext, model.getMSG());
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        presenter.LogFailMsg(code, msg);
    }

    @Override
    public void onFinish() {
    }
}
