/*
 * Watches the quantity field: it stores the text as showTime and, when both quantity and price are
 * present, toggles the total, recomputes the fee and writes the total and fee labels; unlike the
 * price watcher it never touches the available-quantity label.
 */
package com.ixlelin.why.ui.activity.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.utils.StringUtils;

class DetailsActivity$30 implements TextWatcher {
    final DetailsActivity activity;

    DetailsActivity$30(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Default rate, used when the login model carries no fee rate; after the branch below the
        // variable holds the fee amount.
        double feeRate = 0.003d;
        activity.showTime = s.toString().trim();
        if (StringUtils.isEmpty(activity.showTime) || StringUtils.isEmpty(activity.showPrice)) {
            activity.popTotalPrice.setVisibility(4);
        } else {
            if (Double.parseDouble(activity.showTime) > 0.0d && Double.parseDouble(activity.showPrice) > 0.0d) {
                activity.popTotalPrice.setVisibility(View.VISIBLE);
            } else {
                activity.popTotalPrice.setVisibility(4);
            }
            // With no user rate the fee is 0.3% of quantity times price with a floor of 0.01;
            // example: 200 at 3 gives 600 × 0.003 = 1.8.
            if (MyApplication.getInstance().getLoginModel() == null || MyApplication.getInstance().getLoginModel().getOBJECT() == null || MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate() == null || "".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate())) {
                if (Double.parseDouble(activity.showTime) * Double.parseDouble(activity.showPrice) * feeRate <= 0.01d) {
                    feeRate = 0.01d;
                } else {
                    feeRate = Double.parseDouble(activity.showTime) * Double.parseDouble(activity.showPrice) * feeRate;
                }
            } else {
                // The user's rate is also kept on the activity in mRate.
                activity.mRate = Double.parseDouble(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate());
                if (activity.mRate > 0.0d) {
                    // Example: rate 0.0025 on 200 at 3 gives 1.5; rate 0.0001 on 10 at 5 gives
                    // 0.005, raised to 0.01.
                    if (Double.parseDouble(activity.showTime) * Double.parseDouble(activity.showPrice) * activity.mRate <= 0.01d) {
                        feeRate = 0.01d;
                    } else {
                        feeRate = Double.parseDouble(activity.showTime) * Double.parseDouble(activity.showPrice) * activity.mRate;
                    }
                } else if (activity.mRate == 0.0d) {
                    feeRate = 0.0d;
                } else {
                    feeRate = 0.0d;
                }
            }
            if ("0".equals(activity.isBuyOrSell)) {
                // Buy total from the default-rate example: 600 + 1.8 = 601.8.
                activity.tmp = (Double.parseDouble(activity.showTime) * Double.parseDouble(activity.showPrice)) + feeRate;
                activity.popTotalPrice.setText(DetailsActivity.formatTosepara(activity.tmp) + "元");
                activity.preBuyJinge.setText(DetailsActivity.formatTosepara(activity.tmp) + "元");
            } else {
                // For a sell, the fee is subtracted from the total shown in both labels.
                activity.tmp = (Double.parseDouble(activity.showTime) * Double.parseDouble(activity.showPrice)) - feeRate;
                activity.popTotalPrice.setText(DetailsActivity.formatTosepara3(activity.tmp) + "元");
                activity.preBuyJinge.setText(DetailsActivity.formatTosepara3(activity.tmp) + "元");
            }
            // The fee label shows the final fee amount, formatted with formatTosepara for both buy
            // and sell.
            activity.preBuyShouxufei.setText("(含交易手续费" + DetailsActivity.formatTosepara(feeRate) + "元)");
        }
    }
}
