/*
 * Callback for the chat login that follows logout. On success it loads all groups and
 * conversations and logs the result. Errors are only logged with their code and message.
 */
package com.ixlelin.why.ui.presenter.activity;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;

class SettingPresenter$1$1$1 implements EMCallBack {
    final SettingPresenter$1$1 owner;

    SettingPresenter$1$1$1(SettingPresenter$1$1 logoutCallBack) {
        owner = logoutCallBack;
    }

    @Override
    public void onSuccess() {
        // 环信加载群组
        EMClient.getInstance().groupManager().loadAllGroups();
        EMClient.getInstance().chatManager().loadAllConversations();
        Logger.i("设备环信,登录聊天服务器成功！");
    }

    @Override
    public void onError(int code, String message) {
        Logger.i("设备环信,登录聊天服务器失败！code :"+ code+ "message: "+ message);
    }

    @Override
    public void onProgress(int progress, String status) {

    }
}
