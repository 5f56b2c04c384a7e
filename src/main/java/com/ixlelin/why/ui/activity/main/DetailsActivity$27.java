/*
 * Switches back to the first house-introduction layout: shows linear_house_intro, hides
 * linear_house_intro2 and puts the captured investor's house description into houseDescription.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;

import com.ixlelin.why.ui.model.DetailModel;

class DetailsActivity$27 implements View.OnClickListener {
    final DetailsActivity activity;
    final DetailModel.OBJECTBean.InvestorsBean dateBean;

    DetailsActivity$27(DetailsActivity activity, DetailModel.OBJECTBean.InvestorsBean dateBean) {
        this.activity = activity;
        this.dateBean = dateBean;
    }

    @Override
    public void onClick(View v) {
        activity.linear_house_intro.setVisibility(View.VISIBLE);
        activity.linear_house_intro2.setVisibility(View.GONE);
        activity.houseDescription.setText(dateBean.getHouseDescription());
    }
}
