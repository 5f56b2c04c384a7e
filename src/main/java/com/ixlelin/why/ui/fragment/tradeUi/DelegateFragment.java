/*
 * Trade page fragment with four rows that each open a trade query activity, plus an order list
 * filled through DelegateFgPresenter. initViews connects the list to an adapter over mDatas and
 * registers the presenter's listener. onResume then requests data every time the page becomes
 * visible. The presenter works on the list view, adapter, data list and status view only through
 * the DelegateFgView getters.
 */
package com.ixlelin.why.ui.fragment.tradeUi;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.MyApplication;
import com.ixlelin.why.base.BaseFragment;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.activity.login.LoginActivity;
import com.ixlelin.why.ui.activity.main.MainActivity;
import com.ixlelin.why.ui.fragment.tradeUi.tradequeryActivity.HistoryDelegateActivity;
import com.ixlelin.why.ui.fragment.tradeUi.tradequeryActivity.HistoryHaveActivity;
import com.ixlelin.why.ui.fragment.tradeUi.tradequeryActivity.TodayDelegateActivity;
import com.ixlelin.why.ui.fragment.tradeUi.tradequeryActivity.TodayHaveActivity;
import com.ixlelin.why.ui.presenter.fragment.DelegateFgPresenter;
import com.ixlelin.why.ui.view.fragment.DelegateFgView;
import com.ixlelin.why.ui.adapter.DelegateAdapter;
import com.ixlelin.why.ui.model.DelegateModel;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.gruySmoothListView.GruySmoothListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Page of four rows, each opening a trade query screen. Every row requires a logged-in user;
 * otherwise the login screen opens instead. Below them, the user's orders (DelegateFgView).
 */
public class DelegateFragment extends BaseFragment implements DelegateFgView {

    @Bind(R.id.ll_today_delegate)
    LinearLayout llTodayDelegate;
    @Bind(R.id.ll_today_have)
    LinearLayout llTodayHave;
    @Bind(R.id.ll_history_delegate)
    LinearLayout llHistoryDelegate;
    @Bind(R.id.ll_history_have)
    LinearLayout llHistoryHave;

    @Override
    protected BasePresenter createPresenter() {
        return createDelegatePresenter();
    }

    /**
     * The cast of mPresenter to DelegateFgPresenter elsewhere in this class relies on this being
     * the presenter created.
     */
    protected DelegateFgPresenter createDelegatePresenter() {
        return new DelegateFgPresenter(getContext());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_delegate;
    }

    GruySmoothListView contentView;
    CommonStatusView commonstatusview;
    DelegateAdapter mAdapter;
    /**
     * The same list instance is given to mAdapter and returned by getData, so entries added
     * through getData are what the adapter shows. It lives as long as the fragment, so its
     * contents persist across resumes until something clears them.
     */
    List<DelegateModel.LISTBean> mDatas = new ArrayList<>();

    @Override
    protected void initViews(View view) {
        contentView = (GruySmoothListView) view.findViewById(R.id.content_view);
        commonstatusview = (CommonStatusView) view.findViewById(R.id.commonstatusview);
        mAdapter = new DelegateAdapter(getActivity(), mDatas, R.layout.listview_item_trade);
        contentView.setAdapter(mAdapter);
        ((DelegateFgPresenter) mPresenter).initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((DelegateFgPresenter) mPresenter).sendRequest("1", "15");
    }

    @Override
    public GruySmoothListView getListView() {
        return contentView;
    }

    @Override
    public DelegateAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public List<DelegateModel.LISTBean> getData() {
        return mDatas;
    }

    @Override
    public CommonStatusView getStatusView() {
        return commonstatusview;
    }

    @OnClick({R.id.ll_today_delegate, R.id.ll_today_have, R.id.ll_history_delegate, R.id.ll_history_have})
    public void onClick(View view) {
        Intent intent = new Intent();
        // Login state is checked on each click, so the same row opens its query screen or the
        // login screen depending on the state at that moment.
        if (MyApplication.getInstance().isLogin()) {
        switch (view.getId()) {
            case R.id.ll_today_delegate:
                //今日委托
                intent.setClass(getActivity(), TodayDelegateActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_today_have:
                //今日持仓
                intent.setClass(getActivity(), TodayHaveActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_history_delegate:
                //历史委托
                intent.setClass(getActivity(), HistoryDelegateActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_history_have:
                //历史持仓
                intent.setClass(getActivity(), HistoryHaveActivity.class);
                startActivity(intent);
                break;
            // Any other id does nothing. Only the four bound rows route here.
            default:
                break;
        }
        } else {
            // Tells the login screen, under "fromPager", the class name of MainActivity.
            intent.putExtra("fromPager", MainActivity.class.getName());

            intent.setClass(getActivity(), LoginActivity.class);

            getActivity().startActivity(intent);
        }
    }
}
