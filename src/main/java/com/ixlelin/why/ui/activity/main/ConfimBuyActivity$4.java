/*
 * Handles the balance request made in onResume. On STATUS "0" it compares the purse with
 * mTotalPrice, with commas stripped so that "2,006.00" parses as 2006.0. It then sets the button
 * up for paying or for recharging; any other status, and any failure, leaves the screen as it was.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;

import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.ui.model.MoneyManagerModel;

class ConfimBuyActivity$4 extends RequestCallBack<MoneyManagerModel> {
    final ConfimBuyActivity activity;

    ConfimBuyActivity$4(ConfimBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MoneyManagerModel result) {
        if ("0".equals(result.getSTATUS())) {
            if (Float.parseFloat(result.getOBJECT().getUserPurse()) >= Float.parseFloat(this.activity.mTotalPrice.replace(",", ""))) {
                this.activity.isRecharge = 0;
                this.activity.buyConfim.setText("确认支付");
                this.activity.personMoney.setVisibility(View.GONE);
                this.activity.showCheck.setVisibility(View.VISIBLE);
                // With enough funds, the button stays clickable only while the agreement box is
                // ticked (clickNum 1).
                this.activity.buyConfim.setClickable(this.activity.clickNum == 1);
                return;
            }
            // Balance below total: isRecharge 1 makes the buy button open RechargeActivity, and it
            // is clickable whatever the agreement box shows.
            this.activity.isRecharge = 1;
            this.activity.buyConfim.setText("立即充值");
            this.activity.personMoney.setVisibility(View.VISIBLE);
            this.activity.showCheck.setVisibility(View.GONE);
            this.activity.buyConfim.setClickable(true);
        }
    }

    @Override
    public void onFailure(int errorType, String msg) {
    }

    @Override
    public void onFinish() {
    }
}
