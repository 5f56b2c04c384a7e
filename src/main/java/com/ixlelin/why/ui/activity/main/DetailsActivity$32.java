/*
 * Reply handler that, on status 0 with a non-empty seconds field, parses that field into mHaveNum,
 * the quantity the price watcher shows for sells; other replies and failures leave it unchanged.
 */
package com.ixlelin.why.ui.activity.main;

import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.SetSinaModel;

class DetailsActivity$32 extends RequestCallBack<SetSinaModel> {
    final DetailsActivity activity;

    DetailsActivity$32(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(SetSinaModel setSinaModel) {
        if ("0".equals(setSinaModel.getSTATUS()) && setSinaModel.getOBJECT().getSeconds() != null && !"".equals(setSinaModel.getOBJECT().getSeconds())) {
            activity.mHaveNum = Integer.parseInt(setSinaModel.getOBJECT().getSeconds());
        }
    }

    @Override
    public void onFailure(int statusCode, String error) {
    }

    @Override
    public void onFinish() {
    }
}
