/*
 * Handles the card list response for BankCardActivity. It fills the adapter on success and shows
 * empty, error or no-network states on the status view. On status "3" it either auto-logs in and
 * retries or opens the login screen. onFinish hides the loading dialog that callers show before
 * queryList.
 */
package com.ixlelin.why.ui.activity.money;

import android.content.Intent;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.model.BankCardModel;
import com.ixlelin.why.utils.AutoLogin;
import com.ixlelin.why.utils.NetConnectedUtils;
import com.ixlelin.why.utils.ToastUtils;

class BankCardActivity$2 extends RequestCallBack<BankCardModel> {
    final BankCardActivity activity;

    BankCardActivity$2(BankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtils.showShort(this.activity.getApplicationContext(), "网络拥堵,请稍后重试");
        // After the toast, connectivity picks the status view state: an error state when
        // connected, the no-network state otherwise.
        if (NetConnectedUtils.isConnected(this.activity))
            this.activity.commonstatusview.showError();
        else
            this.activity.commonstatusview.showNoNetwork();
    }

    @Override
    public void onFinish() {
        this.activity.hideLoadingDialog();
    }

    @Override
    public void onSuccess(BankCardModel model) {
        if ("0".equals(model.getSTATUS())) {
            // A non-empty list replaces arryList and is pushed to the adapter. An empty one leaves
            // the adapter's previous list in place and shows the empty state.
            if (model.getLIST().size() > 0) {
                this.activity.arryList = model.getLIST();
                this.activity.adapter.updateList(this.activity.arryList);
            } else {
                this.activity.commonstatusview.showEmpty();
            }
        } else if ("3".equals(model.getSTATUS())) {
            // A logged-in session retries through AutoLogin only when autoLoginAlbe allows it,
            // then re-queries via BankCardActivity$2$1. Without a session, LoginActivity opens
            // with fromPager set to this activity's class name.
            if (MyApplication.getInstance().isLogin()) {
                if (AutoLogin.INSTANCE.autoLoginAlbe())
                    AutoLogin.INSTANCE.Login(new BankCardActivity$2$1(this));
            } else {
                Intent intent = new Intent();
                intent.putExtra("fromPager", BankCardActivity.class.getName());
                intent.setClass(this.activity, LoginActivity.class);
                this.activity.startActivity(intent);
            }
        } else {
            ToastUtils.showShort(this.activity.mActivity, model.getMSG());
        }
    }
}
