/*
 * Lists historical orders placed between a start date and an end date, 15 per page, and lets the
 * user revoke certain orders. initData first builds the date pickers and default dates, then
 * attaches the adapter over mDatas and issues the first page request through
 * QueryDelegatePresenter. The view interface hands the presenter the adapter, list, status view,
 * date text views and the shared mDatas list. Picking a date or pulling to refresh resets startId
 * to page 1, while load-more increments it. Every request reads its date range from the text shown
 * in timeStart and timeEnd.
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
import com.ixlelin.why.utils.DateUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.dialog.CustomDialog;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;
import com.ixlelin.why.widget.pickerview.TimePickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * description：历史委托
 */
public class HistoryDelegateActivity extends BaseActivity implements QueryDelegateView, GruySmoothListView.ISmoothListViewListener {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.time_start)
    TextView timeStart;
    @Bind(R.id.ll_start)
    LinearLayout llStart;
    @Bind(R.id.time_end)
    TextView timeEnd;
    @Bind(R.id.ll_end)
    LinearLayout llEnd;
    @Bind(R.id.content_view)
    GruySmoothListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;

    /**
     * Both pickers are created in initView, so onClick can show them only after initData has run.
     */
    private TimePickerView pvTimeStart;
    private TimePickerView pvTimeEnd;

    /**
     * These hold the chosen dates in milliseconds and are used only to stop the start date from
     * passing the end date, or the reverse.
     */
    long startDate;
    long endDate;

    /**
     * The adapter receives this same list instance and getData returns it, so changes made through
     * getData reach the list view once the adapter is refreshed.
     */
    List<DelegateModel.LISTBean> mDatas = new ArrayList<>();

    private QueryDelegateAdapter mAdapter;

    /**
     * Holds the 1-based page number of the last request; it is sent as a string in each
     * sendRequest.
     */
    private int startId = 1;

    @Override
    protected BasePresenter createPresenter() {
        return createQueryPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_delegate;
    }

    @Override
    protected void initData() {
        // Must run before the first request, because it writes the default dates into timeStart
        // and timeEnd, and the request reads that text.
        initView();
        contentView.setRefreshEnable(true);
        contentView.setLoadMoreEnable(true);
        contentView.setSmoothListViewListener(this);
        //初始化Adapter
        mAdapter = new QueryDelegateAdapter(mBaseContext, mDatas, R.layout.listview_item_trade);
        contentView.setAdapter(mAdapter);
        ((QueryDelegatePresenter) mPresenter).initListener();
        commonstatusview.showLoading();
        ((QueryDelegatePresenter) mPresenter).sendRequest("1", "15", timeStart.getText().toString(), timeEnd.getText().toString());
        contentView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The list position is one greater than the index in mDatas, so position 1 maps to
                // mDatas[0]. Only orders with status "0" or "4" open the revoke dialog; taps on
                // other rows do nothing.
                if ("0".equals(mDatas.get(position - 1).getOrderStatus()) || "4".equals(mDatas.get(position - 1).getOrderStatus())) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(HistoryDelegateActivity.this);
                    builder.setMessage("确定要撤单吗");
                    builder.setRelationShip(false);
                    // The positive button, labelled cancel, only dismisses the dialog; the
                    // negative button, labelled confirm, performs the revoke.
                    builder.setPositiveButton("取消",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });

                    builder.setNegativeButton("确定",
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    ((QueryDelegatePresenter) mPresenter).sendRevoke(position - 1, mDatas.get(position - 1).getType(), mDatas.get(position - 1).getOrderId());
                                    dialog.dismiss();
                                }
                            }
                    );
                    builder.create().show();
                }
            }
        });
    }

    private void initView() {
        //时间选择器
        pvTimeStart = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTimeEnd = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);

        // The start date defaults to one week before now, so a launch on the 10th shows the 3rd.
        // The picker's year range runs from the year before that date through that date's year.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(new Date(System.currentTimeMillis()));
        calendar1.add(Calendar.WEEK_OF_YEAR, -1);
        final Date startTime = calendar1.getTime();
        pvTimeStart.setRange(calendar1.get(Calendar.YEAR) - 1, calendar1.get(Calendar.YEAR));
        pvTimeStart.setTime(startTime);
        startDate = startTime.getTime();
        timeStart.setText(DateUtils.dateFormat(startTime, "yyyy-MM-dd"));

        // The end date defaults to yesterday. endTime is captured only here and serves as the
        // upper limit for both pickers for as long as the activity lives.
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(new Date(System.currentTimeMillis()));
        calendar2.add(Calendar.DAY_OF_MONTH, -1);
        final Date endTime = calendar2.getTime();
        pvTimeEnd.setRange(calendar2.get(Calendar.YEAR) - 1, calendar2.get(Calendar.YEAR));
        pvTimeEnd.setTime(endTime);
        endDate = endTime.getTime();
        timeEnd.setText(DateUtils.dateFormat(endTime, "yyyy-MM-dd"));


        //时间选择后回调
        pvTimeStart.setCyclic(false);
        pvTimeEnd.setCyclic(false);
        pvTimeStart.setCancelable(true);
        pvTimeEnd.setCancelable(true);
        pvTimeStart.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The first check compares against endDate; with the end date on the 9th, picking
                // the 12th shows the "not later than end" toast. Any date past endTime (yesterday)
                // is rejected as beyond today. Only an accepted pick updates startDate, resets the
                // page and requests again.
                if (endDate < date.getTime()) {
                    ToastUtils.showShort(mBaseContext, "不能晚于结束时间");
                } else if (date.getTime() <= endTime.getTime()) {
                    startDate = date.getTime();
                    startId = 1;
                    timeStart.setText(DateUtils.dateFormat(date, "yyyy-MM-dd"));
                    ((QueryDelegatePresenter) mPresenter).sendRequest("1", "15", timeStart.getText().toString(), timeEnd.getText().toString());
                } else {
                    ToastUtils.showShort(mBaseContext, "不能超过今天");
                }
            }
        });

        pvTimeEnd.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // This mirrors the start picker: a date before startDate, or after yesterday's
                // endTime, is rejected with a toast, and an accepted date resets paging and
                // reloads page 1.
                if (startDate > date.getTime()) {
                    ToastUtils.showShort(mBaseContext, "不能早于起始时间");
                } else if (date.getTime() <= endTime.getTime()) {
                    endDate = date.getTime();
                    startId = 1;
                    timeEnd.setText(DateUtils.dateFormat(date, "yyyy-MM-dd"));
                    ((QueryDelegatePresenter) mPresenter).sendRequest("1", "15", timeStart.getText().toString(), timeEnd.getText().toString());
                } else {
                    ToastUtils.showShort(mBaseContext, "不能超过今天");
                }
            }
        });
    }


    protected QueryDelegatePresenter createQueryPresenter() {
        return new QueryDelegatePresenter(mBaseContext);
    }

    @Override
    public QueryDelegateAdapter getAdapter() {
        return mAdapter;
    }


    @Override
    public GruySmoothListView getListView() {
        return contentView;
    }

    @Override
    public CommonStatusView getStatusView() {
        return commonstatusview;
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh always returns to page 1, so a later load-more continues from page 2.
        startId = 1;
        ((QueryDelegatePresenter) mPresenter).sendRequest("1", "15", timeStart.getText().toString(), timeEnd.getText().toString());
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Increments the page before sending, so after the first page the next request asks for
        // "2", then "3".
        startId++;
        ((QueryDelegatePresenter) mPresenter).sendRequest(String.valueOf(startId), "15", timeStart.getText().toString(), timeEnd.getText().toString());
    }

    @Override
    public List<DelegateModel.LISTBean> getData() {
        return mDatas;
    }

    @Override
    public TextView getStartView() {
        return timeStart;
    }

    @Override
    public TextView getEndView() {
        return timeEnd;
    }

    @OnClick({R.id.ll_backimg, R.id.ll_start, R.id.ll_end})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                // The back layout closes the screen through ActivityManager, while the two date
                // layouts open their pickers.
                ActivityManager.removeActivity(this);
                break;
            case R.id.ll_start:
                pvTimeStart.show();
                break;
            case R.id.ll_end:
                pvTimeEnd.show();
                break;

        }
    }
}
