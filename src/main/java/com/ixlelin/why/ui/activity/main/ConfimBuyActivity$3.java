/*
 * Runs when the password field reports a finished entry. If checkData accepts price and time and
 * the user is logged in, it asks the presenter to buy mCode at mPrice for mTime, sending the MD5
 * hash of the password.
 */
package com.ixlelin.why.ui.activity.main;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.ui.presenter.activity.ConfimBuyPresenter;
import com.ixlelin.why.utils.Md5Utils;
import com.ixlelin.why.widget.keyboard.PayEditText;

class ConfimBuyActivity$3 implements PayEditText.OnInputFinishedListener {
    final ConfimBuyActivity activity;

    ConfimBuyActivity$3(ConfimBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputFinished(String psd) {
        if (this.activity.checkData() && MyApplication.getInstance().isLogin()) {
            ((ConfimBuyPresenter) this.activity.mPresenter).sendRequest(this.activity.mCode, this.activity.mPrice, this.activity.mTime, Md5Utils.MD5(psd));
        }
    }
}
