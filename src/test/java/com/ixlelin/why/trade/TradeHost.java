package com.ixlelin.why.trade;

import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.fragment.TradeFragment;

/**
 * Test host for the trade tab: a BaseActivity showing one TradeFragment full screen, as the main
 * screen's pager shows it (the main screen needs every other tab to run).
 */
public class TradeHost extends BaseActivity {
    TradeFragment trade;

    @Override
    protected int getLayoutId() {
        // Any layout will do: the fragment replaces android.R.id.content.
        return android.R.layout.simple_list_item_1;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        trade = new TradeFragment();
        // commitNow attaches the fragment before setup() returns, so page() finds its pager's
        // children.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, trade).commitNow();
    }
}
