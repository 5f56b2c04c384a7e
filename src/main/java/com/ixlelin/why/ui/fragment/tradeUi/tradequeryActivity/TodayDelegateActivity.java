/*
 * Lists entries from QueryDelegatePresenter with pull-to-refresh and load-more, and lets the user
 * revoke an entry through a confirmation dialog. initData wires the list and adapter to mDatas,
 * sends the first page request with empty start and end dates, and installs the item-click
 * handler. The presenter reads the widgets and data back through the QueryDelegateView getters.
 * This screen has no date pickers, so getStartView and getEndView return null and every request
 * passes empty date strings.
 */
package com.ixlelin.why.ui.fragment.tradeUi.tradequeryActivity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.adapter.QueryDelegateAdapter;
import com.ixlelin.why.ui.model.DelegateModel;
import com.ixlelin.why.ui.presenter.activity.QueryDelegatePresenter;
import com.ixlelin.why.ui.view.activity.QueryDelegateView;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.dialog.CustomDialog;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

import java.util.ArrayList;
import java.util.List;

public class TodayDelegateActivity extends BaseActivity implements QueryDelegateView, GruySmoothListView.ISmoothListViewListener {


    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;

    @Bind(R.id.content_view)
    GruySmoothListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;

    /**
     * The adapter holds this same instance and getData returns it. Item clicks index into it, so
     * it must hold the rows currently shown.
     */
    List<DelegateModel.LISTBean> mDatas = new ArrayList<>();
    private QueryDelegateAdapter mAdapter;
    private int startId = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_delegate;
    }

    @Override
    protected void initData() {
        contentView.setRefreshEnable(true);
        contentView.setLoadMoreEnable(true);
        contentView.setSmoothListViewListener(this);
        mAdapter = new QueryDelegateAdapter(mBaseContext, mDatas, R.layout.listview_item_trade);
        contentView.setAdapter(mAdapter);
        ((QueryDelegatePresenter) mPresenter).initListener();
        commonstatusview.showLoading();

        ((QueryDelegatePresenter) mPresenter).sendRequest("1", "15", "", "");
        contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // Clicked position i maps to mDatas index i - 1, so position 1 is the first row.
                // Only rows whose order status is "0" or "4" open the dialog; clicks on other rows
                // do nothing.
                if ("0".equals(mDatas.get(i - 1).getOrderStatus()) || "4".equals(mDatas.get(i - 1).getOrderStatus())) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(TodayDelegateActivity.this);
                    builder.setMessage("确定要撤单吗");
                    builder.setRelationShip(false);
                    // The button set through setPositiveButton only dismisses the dialog. The
                    // revoke is sent from the one set through setNegativeButton, passing the row
                    // index along with that row's type and order id.
                    builder.setPositiveButton("取消",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.setNegativeButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    ((QueryDelegatePresenter) mPresenter).sendRevoke(i - 1, mDatas.get(i - 1).getType(), mDatas.get(i - 1).getOrderId());
                                    dialog.dismiss();

                                }
                            });
                    builder.create().show();

                }
            }
        });

    }

    @Override
    protected BasePresenter createPresenter() {
        return createDelegatePresenter();
    }

    protected QueryDelegatePresenter createDelegatePresenter() {
        return new QueryDelegatePresenter(mBaseContext);
    }

    @OnClick(R.id.ll_backimg)
    public void onClick() {
        ActivityManager.removeActivity(this);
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
    public QueryDelegateAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public List<DelegateModel.LISTBean> getData() {
        return mDatas;
    }

    @Override
    public TextView getStartView() {
        return null;
    }

    @Override
    public TextView getEndView() {
        return null;
    }


    /**
     * Refresh resets startId and always requests page 1, so the next load-more asks for page 2.
     */
    @Override
    public void onRefresh() {
        startId = 1;
        ((QueryDelegatePresenter) mPresenter).sendRequest("1", "15", "", "");

    }

    /**
     * The page counter advances before the request, for example from 1 to 2 on the first load-more
     * after a refresh.
     */
    @Override
    public void onLoadMore() {
        startId = startId + 1;
        ((QueryDelegatePresenter) mPresenter).sendRequest(String.valueOf(startId), "15", "", "");

    }
}
