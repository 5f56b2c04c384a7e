/*
 * Handles a tap on a row of the holdings list by making that product the one being sold. It reads
 * the code, name, latest order price and quantities from the presenter's mDatas at the tapped
 * position, then fills the header and input fields. Last, it calls refreshData to fetch the quote
 * for the new code.
 */
package com.ixlelin.why.ui.fragment.tradeUi;

import android.view.View;
import android.widget.AdapterView;

import com.ixlelin.why.ui.presenter.fragment.SellFgPresenter;

class SellFragment$1 implements AdapterView.OnItemClickListener {
    final SellFragment fragment;

    SellFragment$1(SellFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.isSellDetailsActivity = "";
        SellFragment.isSellRrefrsh = false;
        this.fragment.buyTopLinear.setVisibility(View.VISIBLE);
        this.fragment.buyTopLinear.setFocusable(true);
        this.fragment.buyTopLinear.setFocusableInTouchMode(true);
        this.fragment.buyTopLinear.requestFocus();
        // The list rows and mDatas are read at the same position, so they must stay in the same
        // order.
        this.fragment.mCode = ((SellFgPresenter) this.fragment.mPresenter).mDatas.get(position).getInvestorsCode();
        this.fragment.mName = ((SellFgPresenter) this.fragment.mPresenter).mDatas.get(position).getInvestorsName();
        this.fragment.price.setText(((SellFgPresenter) this.fragment.mPresenter).mDatas.get(position).getNewOrderPrice());
        this.fragment.name.setText(((SellFgPresenter) this.fragment.mPresenter).mDatas.get(position).getInvestorsName() + "  " + ((SellFgPresenter) this.fragment.mPresenter).mDatas.get(position).getInvestorsCode());
        this.fragment.smallName.setText(this.fragment.mName + "(" + this.fragment.mCode + ")");
        this.fragment.llCanbuynum.setClickable(true);
        // The sellable amount is the order count minus the red count: "300" and 100 give 200,
        // which is shown and also prefilled as the quantity.
        this.fragment.canBuyNum = Integer.parseInt(((SellFgPresenter) this.fragment.mPresenter).mDatas.get(position).getBuyerOrderNum()) - ((SellFgPresenter) this.fragment.mPresenter).mDatas.get(position).getRedNum();
        this.fragment.tvNum.setText(this.fragment.canBuyNum + "");
        this.fragment.time.setText(this.fragment.canBuyNum + "");
        // refreshData sends mCode, so it has to come after mCode is set above.
        this.fragment.refreshData();
    }
}
