/*
 * Receives each part of a DetailModel.OBJECTBean through its own setter: history entries, base
 * information, buy and sell lists, investors, minute prices and buy-and-seller lists. A caller
 * therefore splits one parsed DetailModel and pushes the parts in any order, since the interface
 * fixes none.
 */
package com.ixlelin.why.ui.view.activity;

import com.ixlelin.why.ui.model.CommentModel;
import com.ixlelin.why.ui.model.DetailModel;

import java.util.List;

public interface DetailsView {

    void setKlineData(List<DetailModel.OBJECTBean.TInvestHisListBean> tInvestHisList);

    void setBaseInformatioin(DetailModel.OBJECTBean.BaseInformationBean baseInformation);

    void setBuyFiverList(List<DetailModel.OBJECTBean.BuyFiverListBean> buyFiverList);

    void setSellFilverList(List<DetailModel.OBJECTBean.SellFilverListBean> sellFilverList);

    void setInvestorsBean(DetailModel.OBJECTBean.InvestorsBean investorsBean);

    /**
     * Takes CommentModel items rather than a DetailModel part, so comments come from a separate
     * model.
     */
    void setComment(List<CommentModel.LISTBean> commentModelList);

    void setMiniterPriceList(List<DetailModel.OBJECTBean.MinitePriceListBean> minitePriceList);

    void setByAndSellList(List<DetailModel.OBJECTBean.BuyAndSellerListBean> buyAndSellerList);

    void showPwdView();
}
