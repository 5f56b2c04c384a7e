/*
 * Click listener for the buy-and-sell list that copies a tapped row's price and quantity into the
 * order form's price and time fields, provided isClick_details allows taps.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;
import android.widget.AdapterView;

import com.ixlelin.why.ui.model.DetailModel;

import java.util.List;

class DetailsActivity$22 implements AdapterView.OnItemClickListener {
    final DetailsActivity activity;
    /**
     * Same list the adapter shows, so the clicked position indexes straight into it.
     */
    final List buySaleList;

    DetailsActivity$22(DetailsActivity activity, List buySaleList) {
        this.activity = activity;
        this.buySaleList = buySaleList;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Rows whose price is exactly this dash string carry no order and are ignored.
        if (!((DetailModel.OBJECTBean.BuyAndSellerListBean) buySaleList.get(position)).getPrice().equals("     -  -")) {
            if (activity.isClick_details) {
                // When mPresell is 2 the price is left alone and only the quantity is copied; each
                // setSelection puts the cursor at the end.
                if (activity.mPresell != 2) {
                    activity.price.setText(((DetailModel.OBJECTBean.BuyAndSellerListBean) buySaleList.get(position)).getPrice());
                    activity.price.setSelection(activity.price.getText().length());
                }
                activity.time.setText(((DetailModel.OBJECTBean.BuyAndSellerListBean) buySaleList.get(position)).getNum());
                activity.time.setSelection(activity.time.getText().length());
            }
        }
    }
}
