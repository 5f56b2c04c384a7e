/*
 * Callback for the chat logout started by SettingPresenter$1. After a successful logout it logs
 * back in to the chat server with the chatRoomId and chatRoomPwd saved in preferences, but only
 * when both are non-empty. A failed logout is only logged.
 */
package com.ixlelin.why.ui.presenter.activity;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.orhanobut.logger.Logger;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.StringUtils;

class SettingPresenter$1$1 implements EMCallBack {
    final SettingPresenter$1 owner;

    SettingPresenter$1$1(SettingPresenter$1 requestCallBack) {
        owner = requestCallBack;
    }

    @Override
    public void onSuccess() {

        Logger.i("用户环信,退出聊天服务器成功！");
        if (!StringUtils.isEmpty(PrefsUtils.INSTANCE.get("chatRoomPwd", ""))&&!StringUtils.isEmpty(PrefsUtils.INSTANCE.get("chatRoomId", ""))) {
            EMClient.getInstance().login(PrefsUtils.INSTANCE.get("chatRoomId", ""), PrefsUtils.INSTANCE.get("chatRoomPwd", ""), new SettingPresenter$1$1$1(this));
        }

    }

    @Override
    public void onError(int code, String message) {
        Logger.i("环信退出失败！code :"+ code+ "message: "+ message);
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
