/*
 * Shows two money values in text views plus a paged list of DepositoryModel rows, loaded through
 * DepositoryFgPresenter, which reads and updates the screen through the DepositoryFgView getters
 * and setters. initView builds a static Handler, the list and its adapter. onResume,
 * pull-to-refresh, load-more, refresh and a message on the handler all ask the presenter for a
 * page of 15 rows. mDatas is the list shared with the adapter and the presenter. mRedCode carries
 * an investor code from the activity intent until setRedRefresh marks the matching row.
 */
package com.ixlelin.why.ui.fragment.tradeUi;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixlelin.why.R;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseFragment;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.adapter.DepositoryAdapter;
import com.ixlelin.why.ui.fragment.TradeFragment;
import com.ixlelin.why.ui.model.DepositoryModel;
import com.ixlelin.why.ui.presenter.fragment.DepositoryFgPresenter;
import com.ixlelin.why.ui.view.fragment.DepositoryFgView;
import com.ixlelin.why.utils.AppUtils;
import com.ixlelin.why.utils.PrefsUtils;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.dialog.DesCancleDialog;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;
import com.ixlelin.why.widget.guideview.Guide;
import com.ixlelin.why.widget.guideview.GuideBuilder;
import com.ixlelin.why.widget.guideview.MutiComponent;

import java.util.ArrayList;
import java.util.List;

public class DepositoryFragment extends BaseFragment implements DepositoryFgView, GruySmoothListView.ISmoothListViewListener {

    @Bind(R.id.canuse_money)
    TextView canuseMoney;
    @Bind(R.id.have_money)
    TextView haveMoney;
    @Bind(R.id.content_view)
    GruySmoothListView contentView;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    @Bind(R.id.guide_fragment)
    FrameLayout guideFragment;

    DepositoryAdapter mAdapter;

    List<DepositoryModel.LISTBean> mDatas = new ArrayList<>();

    // 页数
    int startId = 1;

    /**
     * Static, so code outside this instance can post to it. It is replaced each time initView runs
     * and only handles message 1.
     */
    public static Handler handler;
    /**
     * 是否刷新
     */
    public static boolean isRefresh = false;

    /**
     * Investor code whose row gets its bottom flag set by setRedRefresh; it is null once consumed.
     */
    String mRedCode;

    @Override
    protected BasePresenter createPresenter() {
        return createDepositoryPresenter();
    }

    protected DepositoryFgPresenter createDepositoryPresenter() {
        return new DepositoryFgPresenter(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_depoisty;
    }

    @Override
    protected void initView(View view) {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // Message 1 takes the "code" extra from the activity's intent, if present,
                        // stores it for setRedRefresh and reloads page 1. With no extras or no
                        // code, nothing is requested.
                        if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
                            if (getActivity().getIntent().getExtras().getString("code") != null
                                    && getActivity().getIntent().getExtras() != null) {
                                mRedCode = getActivity().getIntent().getExtras().getString("code");

                                startId = 1;
                                ((DepositoryFgPresenter) mPresenter).sendRequest("1", "15", false);
                            }
                        }
                        break;
                }
            }
        };

        contentView.setRefreshEnable(true);
        contentView.setLoadMoreEnable(true);
        contentView.setSmoothListViewListener(this);

        mAdapter = new DepositoryAdapter(DepositoryFragment.this.getActivity(), mDatas, R.layout.listview_item_trade);
        // The parent fragment must be a TradeFragment, or this cast throws.
        mAdapter.setParent((TradeFragment) getParentFragment());
        mAdapter.setmListener(new DepositoryAdapter.UpListener() {
            @Override
            public void upListener(int position, DepositoryModel.LISTBean data) {
                mDatas.remove(data);
                data.setShowBootom(false);
                mDatas.add(0, data);
                mAdapter.notifyDataSetChanged();
                ((DepositoryFgPresenter) mPresenter).sendUpRequest(data.getInvestorsCode());
            }
        });
        mAdapter.setmCancleListener(new DepositoryAdapter.CanacleListener() {
            @Override
            public void cancleListener(int position, DepositoryModel.LISTBean data) {
                // Opens a dialog for the row's investor code and order number. When the dialog is
                // dismissed, the list reloads page 1 through refresh.
                DesCancleDialog.Builder builder = new DesCancleDialog.Builder(
                        DepositoryFragment.this.getActivity());
                builder.setCode(data.getInvestorsCode())
                        .setNum(data.getBuyerOrderNum()).setmListener(new DesCancleDialog.DismissListener() {
                    @Override
                    public void dismissListener() {
                        refresh();
                    }
                });
                builder.create().show();
            }
        });
        contentView.setAdapter(mAdapter);
        ((DepositoryFgPresenter) mPresenter).initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 when the user is not logged in or another screen has set isRefresh. The
        // flag is cleared first, so one set leads to one reload.
        if (!MyApplication.getInstance().isLogin() || isRefresh) {
            isRefresh = false;
            startId = 1;
            ((DepositoryFgPresenter) mPresenter).sendRequest("1", "15", false);
        }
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
    public DepositoryAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setUserMoney(String money) {
        canuseMoney.setText(money);
    }

    @Override
    public void setHvaeMoney(String money) {
        haveMoney.setText(money);
    }

    @Override
    public void setRedRefresh() {
        // 红点
        if (mDatas.size() > 0 && mRedCode != null && !"".equals(mRedCode)) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (mRedCode.equals(mDatas.get(i).getInvestorsCode())) {
                    mDatas.get(i).setShowBootom(true);
                } else {
                    mDatas.get(i).setShowBootom(false);
                }
            }
            mRedCode = null;
        }
    }

    @Override
    public List<DepositoryModel.LISTBean> getData() {
        return mDatas;
    }

    @Override
    public void onRefresh() {
        startId = 1;
        ((DepositoryFgPresenter) mPresenter).sendRequest("1", "15", false);
    }

    @Override
    public void onLoadMore() {
        startId++;
        ((DepositoryFgPresenter) mPresenter).sendRequest(String.valueOf(startId), "15", false);
    }

    /**
     * Same page-1 reload as onRefresh, except that the third argument to sendRequest is true.
     */
    public void refresh() {
        startId = 1;
        ((DepositoryFgPresenter) mPresenter).sendRequest("1", "15", true);
    }

    @Override
    public void showGuideView() {
        // A missing key counts as "0", so the guide is offered until it has been shown once.
        if ("0".equals(PrefsUtils.INSTANCE.get("isDespository", "0"))) {
            //延迟显示引导
            AppUtils.runOnUIDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked after the 300 ms delay, so data that arrives in time counts. With no
                    // rows the key stays "0", and a later call can try again.
                    if (mDatas.size() > 0) {

                        PrefsUtils.INSTANCE.put("isDespository", "1");
                        GuideBuilder builder = new GuideBuilder();
                        builder.setTargetView(guideFragment)
                                .setAlpha(170)
                                .setHighTargetCorner(5)
                                .setHighTargetPadding(10)
                                .setOverlayTarget(false)
                                .setOutsideTouchable(false);
                        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                            @Override
                            public void onShown() {
                            }

                            @Override
                            public void onDismiss() {
                            }
                        });
                        builder.addComponent(new MutiComponent(true));
                        Guide guide = builder.createGuide();
                        guide.setShouldCheckLocInWindow(true);
                        guide.show(getActivity());
                    }
                }
            }, 300);
        }
    }
}
