/*
 * Response handler that applies a successful quote (status "0") through refreshOtherData only,
 * leaving the price field and its lock untouched. Any other status shows the server message, and
 * failure and completion do nothing.
 */
package com.ixlelin.why.ui.fragment.tradeUi;

import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.RefreshPriceModel;
import com.ixlelin.why.utils.ToastUtils;

class SellFragment$8 extends RequestCallBack<RefreshPriceModel> {
    final SellFragment fragment;

    SellFragment$8(SellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(RefreshPriceModel model) {
        if ("0".equals(model.getSTATUS())) {
            this.fragment.refreshOtherData(model);
        } else {
            ToastUtils.showShort(this.fragment.getContext(), model.getMSG());
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
    }

    @Override
    public void onFinish() {
    }
}
