/*
 * Click handler that swaps the house introduction to its second layout, hiding the first and
 * filling house_description2 with the house description of the investor captured at construction.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;

import com.ixlelin.why.ui.model.DetailModel;

class DetailsActivity$26 implements View.OnClickListener {
    final DetailsActivity activity;
    final DetailModel.OBJECTBean.InvestorsBean dateBean;

    DetailsActivity$26(DetailsActivity activity, DetailModel.OBJECTBean.InvestorsBean dateBean) {
        this.activity = activity;
        this.dateBean = dateBean;
    }

    @Override
    public void onClick(View v) {
        activity.linear_house_intro.setVisibility(View.GONE);
        activity.linear_house_intro2.setVisibility(View.VISIBLE);
        activity.house_description2.setText(dateBean.getHouseDescription());
    }
}
