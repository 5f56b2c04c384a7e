/*
 * Copies the limit-up price of the quote captured at construction into the price field, with the
 * cursor at the end. A newer quote needs a new listener to show its own limit.
 */
package com.ixlelin.why.ui.fragment.tradeUi;

import android.view.View;

import com.ixlelin.why.ui.model.RefreshPriceModel;

class SellFragment$11 implements View.OnClickListener {
    final SellFragment fragment;
    final RefreshPriceModel model;

    SellFragment$11(SellFragment sellFragment, RefreshPriceModel refreshPriceModel) {
        this.fragment = sellFragment;
        this.model = refreshPriceModel;
    }

    @Override
    public void onClick(View v) {
        this.fragment.price.setText(this.model.getOBJECT().getLimitUpPrice());
        this.fragment.price.setSelection(this.fragment.price.getText().length());
    }
}
