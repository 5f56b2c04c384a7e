/*
 * Handles the reply to setting a payment password. On status "0" it shows a toast and sets the
 * logged-in user's pay status to "1". It then starts the activity named by targetClassName, or
 * removes the current activity when that name is empty. Other statuses toast the server message,
 * and failures are logged through the presenter.
 */
package com.ixlelin.why.ui.presenter.activity;

import android.content.Intent;

import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;

class SetPwdPresenter$1 extends RequestCallBack<BaseModel> {
    final SetPwdPresenter presenter;
    final String targetClassName;

    SetPwdPresenter$1(SetPwdPresenter setPwdPresenter, String targetClassName) {
        presenter = setPwdPresenter;
        this.targetClassName = targetClassName;
    }

    @Override
    public void onSuccess(BaseModel model) {
        if ("0".equals(model.getSTATUS()))
        {
            ToastUtils.showShort(presenter.mContext,"设置成功");
            // This writes straight into the cached login model, so it expects a logged-in user
            // with a loaded model.
            MyApplication.getInstance().getLoginModel().getOBJECT().setUserPayStats("1");
            Intent intent = new Intent();
            if (!StringUtils.isEmpty(targetClassName))
            {
                Class clazz=null;
                try {
                    // The target activity is looked up by its fully qualified name, so
                    // targetClassName must be a class name as returned by getName().
                    clazz= Class.forName(targetClassName);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                intent.setClass(presenter.mContext,clazz);
                presenter.mContext.startActivity(intent);
            }
            else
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
