package com.ixlelin.why.ui.activity.main;

import com.ixlelin.why.R;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.RefreshPriceModel;
import com.ixlelin.why.utils.ToastUtils;

class DetailsActivity$33 extends RequestCallBack<RefreshPriceModel> {

    final DetailsActivity this$0;

    DetailsActivity$33(DetailsActivity detailsactivity) {
        super();
        this.this$0 = detailsactivity;
    }

    /**
     * Runs on a successful response; a STATUS of "0" means success, and any other status only
     * shows the server message in a toast.
     */
    public void onSuccess(RefreshPriceModel refreshpricemodel)
    {
        if ("0".equals(refreshpricemodel.getSTATUS()))
        {
            this$0.refreshPriceModel = refreshpricemodel;
            // Both limit strings must parse as floats, or parseFloat throws NumberFormatException
            // before the buttons become clickable.
            this$0.mLimitUpPrice = Float.parseFloat(refreshpricemodel.getOBJECT().getLimitUpPrice());
            this$0.mLimitDownPrice = Float.parseFloat(refreshpricemodel.getOBJECT().getLimitDownPrice());
            // The limit-price views are made clickable only after the limits are known.
            this$0.tenlowPrice.setClickable(true);
            this$0.tenupPrice.setClickable(true);
            this$0.tenlowPrice.setText(refreshpricemodel.getOBJECT().getLimitDownPrice());
            this$0.tenupPrice.setText(refreshpricemodel.getOBJECT().getLimitUpPrice());
            this$0.tenupPrice.setTextColor(this$0.getResources().getColor(R.color.red_text));
            // Each listener keeps this response, so a click uses the limits that were current when
            // it was set.
            this$0.tenlowPrice.setOnClickListener(new DetailsActivity$33$1(this, refreshpricemodel));
            this$0.tenupPrice.setOnClickListener(new DetailsActivity$33$2(this, refreshpricemodel));
        } else
        {
            ToastUtils.showShort(this$0, refreshpricemodel.getMSG());
        }
    }

    public void onFailure(int i, String s)
    {
    }

    public void onFinish()
    {
    }
}
