/*
 * Handles the device-list reply for the activity. A "0" status with rows stores the returned list
 * in arryList and hands it to the adapter; with no rows it shows the empty state. Any other status
 * toasts the server message. A failed request toasts a fixed message and shows a state chosen by
 * connectivity. onFinish hides the loading dialog.
 */
package com.ixlelin.why.ui.activity.login;

import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.MoreDeviceModel;
import com.ixlelin.why.utils.NetConnectedUtils;
import com.ixlelin.why.utils.ToastUtils;

class LoginDeciveActivity$2 extends RequestCallBack<MoreDeviceModel> {
    final LoginDeciveActivity activity;

    LoginDeciveActivity$2(LoginDeciveActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(MoreDeviceModel model) {
        if ("0".equals(model.getSTATUS())) {
            if (activity.arryList.size() > 0) {
                activity.arryList.clear();
            }

            if (model.getLIST().size() > 0) {
                activity.arryList = model.getLIST();
                activity.adapter.updateList(activity.arryList);
            } else {
                activity.commonstatusview.showEmpty();
            }
        } else {
            ToastUtils.showShort(activity.mActivity, model.getMSG());
        }
    }

    @Override
    public void onFailure(int code, String error) {
        ToastUtils.showShort(activity.getApplicationContext(), "\u7f51\u7edc\u62e5\u5835,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        // Connectivity picks the state: the error view when the device is online, the no-network
        // view otherwise.
        if(NetConnectedUtils.isConnected(activity)) {
            activity.commonstatusview.showError();
        } else {
            activity.commonstatusview.showNoNetwork();
        }

    }

    @Override
    public void onFinish() {
        activity.hideLoadingDialog();
    }
}
