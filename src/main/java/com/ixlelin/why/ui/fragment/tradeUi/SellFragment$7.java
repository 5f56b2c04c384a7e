/*
 * Quantity watcher. After each edit it stores the trimmed text as showTime. When both showTime and
 * showPrice are set, it works out the fee inline, subtracts it from quantity × price and shows the
 * net in popTotalPrice, also keeping it in the fragment's tmp.
 */
package com.ixlelin.why.ui.fragment.tradeUi;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.utils.StringUtils;

class SellFragment$7 implements TextWatcher {
    final SellFragment fragment;

    SellFragment$7(SellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        float tmpFee;
        this.fragment.showTime = s.toString().trim();
        if (StringUtils.isEmpty(this.fragment.showTime) || StringUtils.isEmpty(this.fragment.showPrice)) {
            this.fragment.popTotalPrice.setVisibility(4);
            return;
        }
        // Visibility follows the sign of both values, but the total below is computed and written
        // in either case.
        if (Float.parseFloat(this.fragment.showTime) <= 0.0f || Float.parseFloat(this.fragment.showPrice) <= 0.0f) {
            this.fragment.popTotalPrice.setVisibility(4);
        } else {
            this.fragment.popTotalPrice.setVisibility(0);
        }
        // With no login model, or with a null or empty fee rate, the rate 0.003 applies with a
        // floor of 0.01. For example, 10 × 1.00 gives a fee of 0.03 and a net of 9.97.
        if (MyApplication.getInstance().getLoginModel() == null || MyApplication.getInstance().getLoginModel().getOBJECT() == null || MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate() == null || "".equals(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate())) {
            if (Float.parseFloat(this.fragment.showTime) * Float.parseFloat(this.fragment.showPrice) * 0.003f <= 0.01f) {
                tmpFee = 0.01f;
            } else {
                tmpFee = Float.parseFloat(this.fragment.showTime) * Float.parseFloat(this.fragment.showPrice) * 0.003f;
            }
        } else {
            // The parsed rate is also kept in the fragment's mRate. A rate of 0.001 on 2 × 3.00
            // gives 0.006, raised to 0.01, so the net is 5.99; a rate of zero or below charges no
            // fee.
            this.fragment.mRate = Float.parseFloat(MyApplication.getInstance().getLoginModel().getOBJECT().getUserFeeRate());
            if (this.fragment.mRate > 0.0f) {
                if (Float.parseFloat(this.fragment.showTime) * Float.parseFloat(this.fragment.showPrice) * this.fragment.mRate <= 0.01f) {
                    tmpFee = 0.01f;
                } else {
                    tmpFee = Float.parseFloat(this.fragment.showTime) * Float.parseFloat(this.fragment.showPrice) * this.fragment.mRate;
                }
            } else {
                tmpFee = 0.0f;
            }
        }
        this.fragment.tmp = (Float.parseFloat(this.fragment.showTime) * Float.parseFloat(this.fragment.showPrice)) - tmpFee;
        this.fragment.popTotalPrice.setText(SellFragment.formatTosepara(this.fragment.tmp));
    }
}
