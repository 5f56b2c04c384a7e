/*
 * Copies the limit-down price of the quote given at construction into the price field and moves
 * the cursor to its end. The value comes from that quote, not from any later one.
 */
package com.ixlelin.why.ui.fragment.tradeUi;

import android.view.View;

import com.ixlelin.why.ui.model.RefreshPriceModel;

class SellFragment$10 implements View.OnClickListener {
    final SellFragment fragment;
    final RefreshPriceModel model;

    SellFragment$10(SellFragment sellFragment, RefreshPriceModel refreshPriceModel) {
        this.fragment = sellFragment;
        this.model = refreshPriceModel;
    }

    @Override
    public void onClick(View v) {
        this.fragment.price.setText(this.model.getOBJECT().getLimitDownPrice());
        this.fragment.price.setSelection(this.fragment.price.getText().length());
    }
}
