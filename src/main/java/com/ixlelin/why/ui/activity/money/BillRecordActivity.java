/*
 * Shows a paged, filterable list of bill records and drives every load through
 * BillRecordPresenter.sendRequest(page, type). Resume, pull-to-refresh and each filter choice
 * restart at page "1". Load-more increments startId and asks for the next page with the current
 * type. The filter popup calls back into one of six listener methods, each of which sets type and
 * shows the loading state first. The presenter reaches the list, status view and red-total row
 * through the BillRecordView getters.
 */
package com.ixlelin.why.ui.activity.money;

import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.activity.redpacket.RedTotalRecordActivity;
import com.ixlelin.why.ui.presenter.activity.BillRecordPresenter;
import com.ixlelin.why.ui.view.activity.BillRecordView;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.RecordPopupWindow;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

public class BillRecordActivity extends BaseActivity implements BillRecordView, RecordPopupWindow.AllListener,
        RecordPopupWindow.OrderListener,
        RecordPopupWindow.RechargeListener,
        RecordPopupWindow.RedListener,
        RecordPopupWindow.ShareListener,
        RecordPopupWindow.TradeListener,
        GruySmoothListView.ISmoothListViewListener {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.content_view)
    GruySmoothListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    @Bind(R.id.red_record_total)
    LinearLayout redRecordTotal;
    @Bind(R.id.shaixuan)
    LinearLayout shaixuan;
    /**
     * Number of the page most recently requested. Every fresh load resets it to 1, so the
     * following onLoadMore asks for page 2.
     */
    private int startId = 1;
    /**
     * Sent unchanged with every request, load-more included, so paging stays inside the chosen
     * filter until another filter is picked.
     */
    private String type = "0";//0 全部
    //1订单
    //2交易
    //3充值
    //4分享
    //5红包


    @Override
    protected int getLayoutId() {
        return R.layout.activity_billrecord;
    }

    @Override
    protected void initData() {
        // Registering this activity as the list's listener is what routes refresh and load-more
        // back to onRefresh and onLoadMore below.
        contentView.setRefreshEnable(true);
        contentView.setLoadMoreEnable(true);
        contentView.setSmoothListViewListener(this);
        ((BillRecordPresenter) mPresenter).init();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Protected, so a subclass can override it to supply a different BillRecordPresenter without
     * touching createPresenter.
     */
    protected BillRecordPresenter newPresenter() {
        return new BillRecordPresenter(this);
    }

    @Override
    public void onRefresh() {
        // Only the page is reset here and type is kept, so a refresh reloads page 1 of the current
        // filter. Unlike onResume, it does not call showLoading.
        startId = 1;
        ((BillRecordPresenter) mPresenter).sendRequest("1", type);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, including on return from RedTotalRecordActivity,
        // and shows the loading state before the request.
        startId = 1;
        commonstatusview.showLoading();
        ((BillRecordPresenter) mPresenter).sendRequest("1", type);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so right after a reset to 1 the first load-more sends
        // "2", and the next one sends "3".
        startId++;
        ((BillRecordPresenter) mPresenter).sendRequest(String.valueOf(startId), type);
    }

    @Override
    public GruySmoothListView getListView() {
        return contentView;
    }

    @Override
    public CommonStatusView getStatusView() {
        return commonstatusview;
    }

    @Override
    public LinearLayout getRedLinear() {
        return redRecordTotal;
    }

    @OnClick({R.id.ll_backimg, R.id.shaixuan, R.id.red_record_total})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(this);
                break;
            case R.id.shaixuan:
                // A new popup is built on each tap, with this activity registered for all six
                // filter callbacks. Any choice in it therefore lands in one of the listener
                // methods below.
                RecordPopupWindow popupWindow1 = new RecordPopupWindow(this);
                popupWindow1.setmAlllistener(this);
                popupWindow1.setmOrderListener(this);
                popupWindow1.setmTradeListener(this);
                popupWindow1.setmRechargeListener(this);
                popupWindow1.setmShareListener(this);
                popupWindow1.setmRedListener(this);
                // Offsets are given in dp and converted to pixels for the current screen. At
                // density 2.0, 10dp and 75dp become 20 and 150 px, and the int cast drops any
                // fraction. With RIGHT gravity, x is measured from the right edge.
                popupWindow1.showAtLocation(shaixuan, Gravity.TOP | Gravity.RIGHT, (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 10, this.getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 75, this.getResources().getDisplayMetrics()));
                break;
            case R.id.red_record_total:
                Intent intent = new Intent();
                intent.setClass(this, RedTotalRecordActivity.class);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void allListener() {
        // Each filter callback restarts at page 1 with its own type code, so the next load-more
        // continues from page 2 of the new filter.
        startId = 1;
        type = "0";
        commonstatusview.showLoading();
        ((BillRecordPresenter) mPresenter).sendRequest("1", type);
    }

    @Override
    public void orderListener() {
        startId = 1;
        type = "1";
        commonstatusview.showLoading();
        ((BillRecordPresenter) mPresenter).sendRequest("1", type);
    }

    @Override
    public void tradeListener() {
        startId = 1;
        type = "2";
        commonstatusview.showLoading();
        ((BillRecordPresenter) mPresenter).sendRequest("1", type);
    }

    @Override
    public void rechargeListener() {
        startId = 1;
        type = "3";
        commonstatusview.showLoading();
        ((BillRecordPresenter) mPresenter).sendRequest("1", type);
    }

    @Override
    public void shareListener() {
        startId = 1;
        type = "4";
        commonstatusview.showLoading();
        ((BillRecordPresenter) mPresenter).sendRequest("1", type);
    }

    @Override
    public void redListener() {
        startId = 1;
        type = "5";
        commonstatusview.showLoading();
        ((BillRecordPresenter) mPresenter).sendRequest("1", type);
    }
}
