/*
 * Shows the second list of branch users in a fragment. initView creates a RecommendListAdapter,
 * attaches it to the list and only then requests the data, so the adapter exists before any
 * response arrives. A successful response with status "0" and a non-empty LIST is appended to the
 * adapter and redrawn; every other outcome shows the empty state of commonstatusview.
 */
package com.ixlelin.why.ui.activity.distribution;

import android.view.View;

import butterknife.Bind;

import com.ixlelin.why.R;
import com.ixlelin.why.base.BaseFragment;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.model.BranchsModel;
import com.ixlelin.why.widget.CommonStatusView;
import com.ixlelin.why.widget.CustomViewPager;
import com.ixlelin.why.widget.ListViewForScrollView;

public class SecondRecommendFragment extends BaseFragment {

    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    @Bind(R.id.list)
    ListViewForScrollView list;
    private CustomViewPager vp;
    RecommendListAdapter recommendListAdapter;

    public SecondRecommendFragment(CustomViewPager vp) {
        this.vp = vp;
    }

    /**
     * With this no-argument constructor vp stays null, so initView skips registering the page.
     */
    public SecondRecommendFragment() {
    }

    /**
     * No presenter is used; network work goes straight through addSubscription.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.distribution_recommend;
    }

    @Override
    protected void initView(View inflate) {
        // When a pager was supplied, the inflated root view is handed to it under index 1.
        if (vp != null) {
            vp.setObjectForPosition(inflate, 1);
        }
        recommendListAdapter = new RecommendListAdapter(getActivity());
        list.setAdapter(recommendListAdapter);
        loadSecondBranches();
    }


    void loadSecondBranches() {
        // Requests with the fixed arguments "1" and "100". The success callback checks in order:
        // status, then list size, then that the adapter exists.
        addSubscription(RequestNormalService.normalApi.queryUserBranchTwo("1","100"), new RequestCallBack<BranchsModel>() {
            @Override
            public void onSuccess(BranchsModel result) {
                if ("0".equals(result.getSTATUS())) {
                    if (result.getLIST() != null && result.getLIST().size() > 0) {
                        if (recommendListAdapter != null) {
                            recommendListAdapter.setData(result.getLIST());
                            recommendListAdapter.notifyDataSetChanged();
                        } else {
                            commonstatusview.showEmpty();
                        }
                    } else {
                        commonstatusview.showEmpty();
                    }
                } else {
                    commonstatusview.showEmpty();
                }
            }

            // Any failure, whatever its code, shows the same empty state as an empty result.
            @Override
            public void onFailure(int code, String msg) {
                commonstatusview.showEmpty();
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
