/*
 * Sends the current, new and confirmation passwords to the updatePayPwd endpoint over httpsApi. On
 * status "0" it shows a success toast and closes the current activity through ActivityManager.
 * Otherwise it shows the server's message, and network failures go to LogFailMsg.
 */
package com.ixlelin.why.ui.presenter.activity;

import android.content.Context;

import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.ui.view.activity.UpdatePwdView;
import com.ixlelin.why.utils.ToastUtils;

public class UpdatePwdPresenter extends BasePresenter<UpdatePwdView> {

    Context mContext;

    public UpdatePwdPresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 发送修改密码请求
     */
    public void sendRequest(String userPwd, String newPwd, String confimPwd) {
        addSubscription(httpsApi.updatePayPwd(userPwd, newPwd, confimPwd), new RequestCallBack<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model) {
                if ("0".equals(model.getSTATUS())) {
                    ToastUtils.showShort(mContext, "修改成功");
                    // The activity closes only on success, so after an error toast the form stays
                    // open for another try.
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
}
