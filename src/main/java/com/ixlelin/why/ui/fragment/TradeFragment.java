package com.ixlelin.why.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixlelin.why.R;
import com.ixlelin.why.base.BaseFragment;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.adapter.TradeFgInnerFgAdapter;
import com.ixlelin.why.ui.fragment.tradeUi.BuyFragment;
import com.ixlelin.why.ui.fragment.tradeUi.DelegateFragment;
import com.ixlelin.why.ui.fragment.tradeUi.DepositoryFragment;
import com.ixlelin.why.ui.fragment.tradeUi.RevokeFragment;
import com.ixlelin.why.ui.fragment.tradeUi.SellFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易: the second main tab. A row of tabs over a pager of the trade pages, in this order: buy,
 * sell, holdings, revoke and queries. The buy and sell pages are the first two child fragments,
 * which the holdings rows and the main screen reach by index.
 */
public class TradeFragment extends BaseFragment {

    ViewPager vpTrade;
    RadioGroup rgTrade;

    List<BaseFragment> mFragments = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trade;
    }

    @Override
    protected void initView(View view) {
        vpTrade = (ViewPager) view.findViewById(R.id.vp_trade);
        rgTrade = (RadioGroup) view.findViewById(R.id.rg_trade);
        mFragments.add(new BuyFragment());
        mFragments.add(new SellFragment());
        mFragments.add(new DepositoryFragment());
        mFragments.add(new RevokeFragment());
        mFragments.add(new DelegateFragment());
        // All pages stay created, so the child fragment order is the page order.
        vpTrade.setOffscreenPageLimit(mFragments.size() - 1);
        vpTrade.setAdapter(new TradeFgInnerFgAdapter(getChildFragmentManager(), mFragments));
        rgTrade.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < rgTrade.getChildCount(); i++) {
                    if (((RadioButton) rgTrade.getChildAt(i)).isChecked()) {
                        vpTrade.setCurrentItem(i, false);
                    }
                }
            }
        });
        vpTrade.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) rgTrade.getChildAt(position)).setChecked(true);
            }
        });
    }

    /**
     * Coming from a product's details screen, the buy or sell page that it asked for is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity().getIntent() != null) {
            if ("1".equals(getActivity().getIntent().getStringExtra("isDetailsActivity"))) {
                showPage(0);
            } else if ("1".equals(getActivity().getIntent().getStringExtra("isSellDetailsActivity"))) {
                showPage(1);
            }
        }
    }

    /**
     * Shows the buy page; the caller hands the product to the page itself.
     */
    public void buyRefresh(String investorsName, String investorsCode) {
        showPage(0);
    }

    /**
     * Shows the sell page; the caller hands the holding to the page itself.
     */
    public void sellRefresh(String investorsName, String investorsCode, String buyerOrderNum, int redNum) {
        showPage(1);
    }

    private void showPage(int position) {
        ((RadioButton) rgTrade.getChildAt(position)).setChecked(true);
    }
}
