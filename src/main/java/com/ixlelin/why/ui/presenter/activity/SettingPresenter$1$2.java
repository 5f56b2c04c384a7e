/*
 * Runnable posted 800 ms after logout that asks ActivityManager to remove the activity registered
 * under the given name.
 */
package com.ixlelin.why.ui.presenter.activity;

import com.ixlelin.why.app.ActivityManager;

class SettingPresenter$1$2 implements Runnable {
    final SettingPresenter$1 owner;

    SettingPresenter$1$2(SettingPresenter$1 requestCallBack) {
        owner = requestCallBack;
    }

    @Override
    public void run() {
        ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.main.SettingPresenter");
    }
}
