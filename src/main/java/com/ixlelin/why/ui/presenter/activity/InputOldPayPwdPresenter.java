/*
 * Checks the old payment password together with the new one over httpsApi. On STATUS "0" it opens
 * UpdatePwdActivity with the old password and removes this screen 800 ms later. On "3" it retries
 * after auto-login; other statuses show MSG. The failure and finish callbacks are empty, so
 * network errors produce no feedback.
 */
package com.ixlelin.why.ui.presenter.activity;

import android.content.Context;
import android.content.Intent;

import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.activity.password.UpdatePwdActivity;
import com.ixlelin.why.ui.model.BaseModel;
import com.ixlelin.why.ui.view.activity.InputOldPayPwdView;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.ToastUtils;

public class InputOldPayPwdPresenter extends BasePresenter<InputOldPayPwdView> {
	Context mContext = null;

	public InputOldPayPwdPresenter(Context mContext) {
		this.mContext = mContext;
	}

	public void sendRequest(final String oldPwd,final String payPwd) {
		addSubscription(httpsApi.verifyPayPwd(oldPwd,payPwd),new RequestCallBack<BaseModel>() {

            @Override
            public void onSuccess(BaseModel t) {
				if("0".equals(t.getSTATUS())){
					Intent intent= new Intent();
					intent.setClass(mContext,UpdatePwdActivity.class);
					// The old password is forwarded under the key "oldpsw".
					intent.putExtra("oldpsw",oldPwd);
					mContext.startActivity(intent);
					AppUtils.runOnUIDelayed(new Runnable() {
						public void run() {
							ActivityManager.removeActivity(getActivity());
						}
					}, 800);
				}else if("3".equals(t.getSTATUS())){
					// Unlike the order presenters, a user who is not logged in is not sent to the
					// login screen; the call simply ends.
					if(MyApplication.getInstance().isLogin()) {
						if(AutoLogin.INSTANCE.autoLoginAlbe()) {
							AutoLogin.INSTANCE.Login(new AutoLogin.AutoCallBack() {
								@Override
								public void callBack() {
									sendRequest(oldPwd,payPwd);
								}
							});
						}
					}

				}else{
					ToastUtils.showShort(mContext,t.getMSG());
				}
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
	}
}
