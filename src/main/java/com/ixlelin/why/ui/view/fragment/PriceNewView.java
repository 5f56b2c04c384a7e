/*
 * Takes a HouseDataModel.OBJECTBean through setHouseModle and exposes a status view and a
 * ListViewForScrollView. The model arrives as its OBJECTBean part, not as the whole
 * HouseDataModel.
 */
package com.ixlelin.why.ui.view.fragment;

import com.ixlelin.why.ui.model.HouseDataModel;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.ListViewForScrollView;

public interface PriceNewView {

    void setHouseModle(HouseDataModel.OBJECTBean object);

    CommonStatusView getStatusView();

    ListViewForScrollView getListView();
}
