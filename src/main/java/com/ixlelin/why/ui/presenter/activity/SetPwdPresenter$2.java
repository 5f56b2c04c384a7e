/*
 * Handles the reply to resetting a forgotten payment password. On status "0" it shows a toast,
 * sets the cached user's pay status to "1" and removes the current activity. Otherwise it toasts
 * the server message, and failures go to LogFailMsg.
 */
package com.ixlelin.why.ui.presenter.activity;

import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.utils.ToastUtils;

class SetPwdPresenter$2 extends RequestCallBack<BaseModel> {
    final SetPwdPresenter presenter;

    SetPwdPresenter$2(SetPwdPresenter setPwdPresenter) {
        presenter = setPwdPresenter;
    }

    @Override
    public void onSuccess(BaseModel model) {
        if ("0".equals(model.getSTATUS()))
        {
            ToastUtils.showShort(presenter.mContext,"设置成功");
            // The cached login model is updated in place, so this expects a logged-in user with a
            // loaded model.
            MyApplication.getInstance().getLoginModel().getOBJECT().setUserPayStats("1");
            ActivityManager.removeActivity(presenter.getActivity());
        }
        else
            ToastUtils.showShort(presenter.mContext,model.getMSG());
    }

    @Override
    public void onFailure(int code, String msg) {
        presenter.LogFailMsg(code,msg);
    }

    @Override
    public void onFinish() {

    }
}
