/*
 * Fills price and quantity from the tapped row of the fragment's buy-side depth list and puts the
 * cursor at the end of each. Rows whose price is the placeholder "    - -" are ignored. Every fill
 * path uses that same price placeholder, so padding rows never reach the inputs.
 */
package com.ixlelin.why.ui.fragment.tradeUi;

import android.view.View;
import android.widget.AdapterView;

class SellFragment$3 implements AdapterView.OnItemClickListener {
    final SellFragment fragment;

    SellFragment$3(SellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ("    - -".equals(this.fragment.buyFiveList.get(position).getPrice())) {
            return;
        }
        this.fragment.price.setText(this.fragment.buyFiveList.get(position).getPrice());
        this.fragment.time.setText(this.fragment.buyFiveList.get(position).getNum());
        this.fragment.price.setSelection(this.fragment.price.getText().length());
        this.fragment.time.setSelection(this.fragment.time.getText().length());
    }
}
