/*
 * Copies the sellable amount shown in tvNum into the quantity field, cursor at the end, unless
 * tvNum holds the "- -" placeholder meaning no amount is known.
 */
package com.ixlelin.why.ui.fragment.tradeUi;

import android.view.View;

class SellFragment$2 implements View.OnClickListener {
    final SellFragment fragment;

    SellFragment$2(SellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if ("- -".equals(this.fragment.tvNum.getText().toString())) {
            return;
        }
        this.fragment.time.setText(this.fragment.tvNum.getText().toString());
        this.fragment.time.setSelection(this.fragment.time.getText().length());
    }
}
