/*
 * Click listener for the five-level sell list, filling the order form's price and time fields from
 * the tapped row when isClick_details is set.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;
import android.widget.AdapterView;

import com.ixlelin.why.ui.model.DetailModel;

import java.util.List;

class DetailsActivity$24 implements AdapterView.OnItemClickListener {
    final DetailsActivity activity;
    final List sellFl;

    DetailsActivity$24(DetailsActivity activity, List sellFl) {
        this.activity = activity;
        this.sellFl = sellFl;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A row priced with this exact dash string holds no order, so the tap does nothing.
        if (!((DetailModel.OBJECTBean.SellFilverListBean) sellFl.get(position)).getPrice().equals("     - -")) {
            if (activity.isClick_details) {
                // With mPresell equal to 2 only the quantity is taken; each setSelection places
                // the cursor after the new text.
                if (activity.mPresell != 2) {
                    activity.price.setText(((DetailModel.OBJECTBean.SellFilverListBean) sellFl.get(position)).getPrice());
                    activity.price.setSelection(activity.price.getText().length());
                }
                activity.time.setText(((DetailModel.OBJECTBean.SellFilverListBean) sellFl.get(position)).getNum());
                activity.time.setSelection(activity.time.getText().length());
            }
        }
    }
}
