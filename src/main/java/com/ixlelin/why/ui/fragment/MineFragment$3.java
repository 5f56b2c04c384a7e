/*
 * Handles the nickname update response. Status "0" shows the new name, stores it under "nickname"
 * in preferences and shows a toast. Status "3" logs in again when allowed and then retries. Any
 * other status shows the server's message as a toast.
 */
package com.ixlelin.why.ui.fragment;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.utils.ToastUtils;

class MineFragment$3 extends RequestCallBack<BaseModel> {
    final MineFragment fragment;
    final String name;

    MineFragment$3(MineFragment fragment, String str) {
        this.fragment = fragment;
        this.name = str;
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        if ("0".equals(baseModel.getSTATUS())) {
            this.fragment.mName.setText(this.name);
            PrefsUtils.INSTANCE.put("nickname", this.name);
            ToastUtils.showShort(this.fragment.getActivity(), "\u8bbe\u7f6e\u6210\u529f");
        } else if ("3".equals(baseModel.getSTATUS())) {
            // The retry happens only when the app is logged in and auto-login is allowed;
            // otherwise a status "3" answer ends with no message.
            if (MyApplication.getInstance().isLogin() && AutoLogin.INSTANCE.autoLoginAlbe()) {
                AutoLogin.INSTANCE.Login(new MineFragment$3$1(this));
            }
        } else {
            ToastUtils.showShort(this.fragment.getContext(), baseModel.getMSG());
        }
    }

    /**
     * Network failures are ignored here, so no message reaches the user and the label keeps its
     * previous text.
     */
    @Override
    public void onFailure(int errorNo, String strMsg) {
    }

    @Override
    public void onFinish() {
    }
}
