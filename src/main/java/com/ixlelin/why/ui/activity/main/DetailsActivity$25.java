/*
 * Handles the limit-price reply for the detail screen: on status 0 it stores the model and both
 * limits as floats, fills and enables the two limit labels and wires each to copy its price into
 * the order field; any other status shows the server message as a toast.
 */
package com.ixlelin.why.ui.activity.main;

import com.ixlelin.why.R;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.RefreshPriceModel;
import com.ixlelin.why.utils.ToastUtils;

class DetailsActivity$25 extends RequestCallBack<RefreshPriceModel> {
    final DetailsActivity activity;

    DetailsActivity$25(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RefreshPriceModel refreshPriceModel) {
        if ("0".equals(refreshPriceModel.getSTATUS())) {
            activity.refreshPriceModel = refreshPriceModel;
            // Both limits are parsed from the same strings that the labels display, so the stored
            // floats match the shown text.
            activity.mLimitUpPrice = Float.parseFloat(refreshPriceModel.getOBJECT().getLimitUpPrice());
            activity.mLimitDownPrice = Float.parseFloat(refreshPriceModel.getOBJECT().getLimitDownPrice());
            activity.tenlowPrice.setClickable(true);
            activity.tenupPrice.setClickable(true);
            activity.tenlowPrice.setText(refreshPriceModel.getOBJECT().getLimitDownPrice());
            activity.tenupPrice.setText(refreshPriceModel.getOBJECT().getLimitUpPrice());
            // Only the upper label gets the red text colour here.
            activity.tenupPrice.setTextColor(activity.getResources().getColor(R.color.red_text));
            activity.tenlowPrice.setOnClickListener(new DetailsActivity$25$1(this, refreshPriceModel));
            activity.tenupPrice.setOnClickListener(new DetailsActivity$25$2(this, refreshPriceModel));
            return;
        }
        ToastUtils.showShort(activity, refreshPriceModel.getMSG());
    }

    /**
     * Network failures and completion are ignored, so the labels keep whatever they showed before.
     */
    @Override
    public void onFailure(int statusCode, String error) {
    }

    @Override
    public void onFinish() {
    }
}
