/*
 * Takes banner entries as PeopleHouseModel.OBJECTBean.BannerListBean items and exposes a
 * SmoothListView and a status view. Banners are pushed in as a list, while the list view is pulled
 * out by callers.
 */
package com.ixlelin.why.ui.view.fragment;

import com.ixlelin.why.ui.model.PeopleHouseModel;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.SmoothListView.SmoothListView;

import java.util.List;

public interface PeopeHouseView {

    public void setBannerSource(List<PeopleHouseModel.OBJECTBean.BannerListBean> bannerList) ;

    SmoothListView getListView();

    CommonStatusView getStatusView();
}
