/*
 * Keeps the fragment's price field well formed while the user types. After each change it
 * recomputes popTotalPrice from the shared showPrice and showTime strings, which the quantity
 * watcher also writes.
 */
package com.ixlelin.why.ui.fragment.tradeUi;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixlelin.why.utils.StringUtils;

/**
 * Price watcher. It keeps two decimals, turns "." into "0.", and trims a leading zero not followed
 * by ".". It then recomputes the net less the fee at the user's rate (BuyFragment.fee), as the
 * quantity watcher does; at 0.003, 250 gross gives 249.25.
 */
class SellFragment$6 implements TextWatcher {
    final SellFragment fragment;

    SellFragment$6(SellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: "12.345" has its dot at index 2 and 6 − 1 − 2 = 3 digits after it, so it is cut
        // at index 5 to "12.34".
        if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
            // setText runs this watcher again with the shortened text, which passes the check, so
            // the rewrite settles after one round.
            this.fragment.price.setText(s);
            this.fragment.price.setSelection(s.length());
        }
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            this.fragment.price.setText(s);
            this.fragment.price.setSelection(2);
        }
        // substring(1, 2) is safe because the length is over 1: "05" becomes "0", while "0.5" is
        // kept.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
            this.fragment.price.setText(s.subSequence(0, 1));
            this.fragment.price.setSelection(1);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        float tmpFee;
        this.fragment.showPrice = s.toString().trim();
        if ("".equals(this.fragment.showPrice) || StringUtils.isEmpty(this.fragment.showTime) || StringUtils.isEmpty(this.fragment.showPrice)) {
            this.fragment.popTotalPrice.setVisibility(4);
            return;
        }
        // The total is computed even when the label is hidden for a zero or negative value. Only
        // an empty field skips the update and leaves tmp at its last value.
        if (Float.parseFloat(this.fragment.showTime) <= 0.0f || Float.parseFloat(this.fragment.showPrice) <= 0.0f) {
            this.fragment.popTotalPrice.setVisibility(4);
        } else {
            this.fragment.popTotalPrice.setVisibility(0);
        }
        tmpFee = BuyFragment.fee(this.fragment.showTime, this.fragment.showPrice);
        this.fragment.tmp = (Float.parseFloat(this.fragment.showTime) * Float.parseFloat(this.fragment.showPrice)) - tmpFee;
        this.fragment.popTotalPrice.setText(SellFragment.formatTosepara(this.fragment.tmp));
    }
}
