/*
 * Watches the price field: while typing it trims the text to two decimals and fixes a lone dot or
 * a leading zero, and after each change it stores the price, recomputes fee and total with the
 * quantity, and refreshes the available-quantity label for buy or sell.
 */
package com.ixlelin.why.ui.activity.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.utils.StringUtils;

class DetailsActivity$29 implements TextWatcher {
    final DetailsActivity activity;

    DetailsActivity$29(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // keep at most two decimal places
        if (s.toString().contains(".") && (s.length() - 1) - s.toString().indexOf(".") > 2) {
            // Example: "12.345" has the dot at index 2 and three digits after it, so it is cut to
            // "12.34"; setText runs this watcher again on the shorter text.
            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
            activity.price.setText(s);
            activity.price.setSelection(s.length());
        }
        // A lone dot becomes "0." with the cursor placed after the dot.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + ((Object) s);
            activity.price.setText(s);
            activity.price.setSelection(2);
        }
        // no leading zeros before the integer part
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
            // Example: "05" is replaced by "0", dropping every character after the zero, while
            // "0.5" passes because its second character is the dot.
            activity.price.setText(s.subSequence(0, 1));
            activity.price.setSelection(1);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The user's own fee rate, as the quantity watcher uses, or else the default 0.3%; a
        // minimum fee of 0.01, and none at a rate of 0 or below.
        double feeRate = 0.003d;
        activity.showPrice = s.toString().trim();
        if (StringUtils.isEmpty(activity.showTime) || StringUtils.isEmpty(activity.showPrice)) {
            // Visibility 4 is INVISIBLE, so the total keeps its space in the layout.
            activity.popTotalPrice.setVisibility(4);
        } else {
            if (Double.parseDouble(activity.showTime) > 0.0d && Double.parseDouble(activity.showPrice) > 0.0d) {
                activity.popTotalPrice.setVisibility(View.VISIBLE);
            } else {
                activity.popTotalPrice.setVisibility(4);
            }
            if (MyApplication.getInstance().getLoginModel() != null && MyApplication.getInstance().getLoginModel().getOBJECT() != null && MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate() != null && !"".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate())) {
                feeRate = Double.parseDouble(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate());
            }
            if (feeRate <= 0.0d) {
                feeRate = 0.0d;
            } else if (Double.parseDouble(activity.showTime) * Double.parseDouble(activity.showPrice) * feeRate <= 0.01d) {
                feeRate = 0.01d;
            } else {
                feeRate = Double.parseDouble(activity.showTime) * Double.parseDouble(activity.showPrice) * feeRate;
            }
            // isBuyOrSell "0" adds the fee, so 1050 + 3.15 = 1053.15; any other value subtracts
            // it, giving 1046.85, and formats with formatTosepara3 instead.
            if ("0".equals(activity.isBuyOrSell)) {
                activity.tmp = (Double.parseDouble(activity.showTime) * Double.parseDouble(activity.showPrice)) + feeRate;
                activity.popTotalPrice.setText(DetailsActivity.formatTosepara(activity.tmp) + "元");
                activity.preBuyJinge.setText(DetailsActivity.formatTosepara(activity.tmp) + "元");
            } else {
                activity.tmp = (Double.parseDouble(activity.showTime) * Double.parseDouble(activity.showPrice)) - feeRate;
                activity.popTotalPrice.setText(DetailsActivity.formatTosepara3(activity.tmp) + "元");
                activity.preBuyJinge.setText(DetailsActivity.formatTosepara3(activity.tmp) + "元");
            }
            activity.preBuyShouxufei.setText("(含交易手续费" + DetailsActivity.formatTosepara(feeRate) + "元)");
        }
        // The quantity label resets first, so it stays "- -" while the price is empty or not
        // positive.
        activity.tvNum.setText("- -");
        if (!"".equals(activity.showPrice) && Float.parseFloat(activity.showPrice) > 0.0f) {
            if ("0".equals(activity.isBuyOrSell)) {
                // Buys ask the server for the affordable quantity at this price; sells show
                // mHaveNum directly.
                activity.checkNumRequest(activity.showPrice);
            } else if ("1".equals(activity.isBuyOrSell)) {
                activity.llCanbuynum.setClickable(true);
                activity.tvNum.setText(String.valueOf(activity.mHaveNum));
            }
        }
    }
}
