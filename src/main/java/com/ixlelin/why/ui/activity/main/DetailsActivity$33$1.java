/*
 * Click handler holding a RefreshPriceModel that writes its limit-down price into the order form's
 * price field and moves the cursor to the end, reaching the activity through the owning callback.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;

import com.ixlelin.why.ui.model.RefreshPriceModel;

class DetailsActivity$33$1 implements View.OnClickListener {
    final DetailsActivity$33 callback;
    final RefreshPriceModel model;

    DetailsActivity$33$1(DetailsActivity$33 callback, RefreshPriceModel model) {
        this.callback = callback;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        callback.activity.price.setText(model.getOBJECT().getLimitDownPrice());
        callback.activity.price.setSelection(callback.activity.price.getText().length());
    }
}
