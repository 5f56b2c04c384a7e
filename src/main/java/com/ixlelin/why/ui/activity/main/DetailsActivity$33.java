/*
 * Handles the reply to a price refresh request. On status "0" it stores the model in the activity,
 * parses the limit-up and limit-down prices into floats, shows both prices and makes them
 * clickable with listeners bound to that model. Any other status shows the reply's message as a
 * short toast.
 */
package com.ixlelin.why.ui.activity.main;

import com.ixlelin.why.R;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.RefreshPriceModel;
import com.ixlelin.why.utils.ToastUtils;

class DetailsActivity$33 extends RequestCallBack<RefreshPriceModel> {

    final DetailsActivity activity;

    DetailsActivity$33(DetailsActivity detailsactivity) {
        super();
        this.activity = detailsactivity;
    }

    public void onSuccess(RefreshPriceModel refreshpricemodel)
    {
        if ("0".equals(refreshpricemodel.getSTATUS()))
        {
            activity.refreshPriceModel = refreshpricemodel;
            // Both parses run before the views are enabled, so a null or non-numeric price throws
            // here and leaves the two price views unclickable and unchanged.
            activity.mLimitUpPrice = Float.parseFloat(refreshpricemodel.getOBJECT().getLimitUpPrice());
            activity.mLimitDownPrice = Float.parseFloat(refreshpricemodel.getOBJECT().getLimitDownPrice());
            activity.tenlowPrice.setClickable(true);
            activity.tenupPrice.setClickable(true);
            activity.tenlowPrice.setText(refreshpricemodel.getOBJECT().getLimitDownPrice());
            activity.tenupPrice.setText(refreshpricemodel.getOBJECT().getLimitUpPrice());
            activity.tenupPrice.setTextColor(activity.getResources().getColor(R.color.red_text));
            activity.tenlowPrice.setOnClickListener(new DetailsActivity$33$1(this, refreshpricemodel));
            activity.tenupPrice.setOnClickListener(new DetailsActivity$33$2(this, refreshpricemodel));
        } else
        {
            ToastUtils.showShort(activity, refreshpricemodel.getMSG());
        }
    }

    public void onFailure(int i, String s)
    {
    }

    public void onFinish()
    {
    }
}
