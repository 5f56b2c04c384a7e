/*
 * Click listener for the five-level buy list: tapping a row copies its price and quantity into the
 * price and time fields of the order form.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;
import android.widget.AdapterView;

import com.ixlelin.why.ui.model.DetailModel;

import java.util.List;

class DetailsActivity$23 implements AdapterView.OnItemClickListener {
    final DetailsActivity activity;
    final List buyFl;

    DetailsActivity$23(DetailsActivity activity, List buyFl) {
        this.activity = activity;
        this.buyFl = buyFl;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Placeholder rows, priced with exactly this dash string, are skipped.
        if (!((DetailModel.OBJECTBean.BuyFiverListBean) buyFl.get(position)).getPrice().equals("     - -")) {
            if (activity.isClick_details) {
                // Price is copied only when mPresell is not 2; the quantity is copied either way,
                // with the cursor moved to the end of each field.
                if (activity.mPresell != 2) {
                    activity.price.setText(((DetailModel.OBJECTBean.BuyFiverListBean) buyFl.get(position)).getPrice());
                    activity.price.setSelection(activity.price.getText().length());
                }
                activity.time.setText(((DetailModel.OBJECTBean.BuyFiverListBean) buyFl.get(position)).getNum());
                activity.time.setSelection(activity.time.getText().length());
            }
        }
    }
}
