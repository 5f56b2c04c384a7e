/*
 * Shows the first page of the reward pager: a list of recommended users loaded once when the view
 * is created. initView registers the fragment's root view with the pager at position 0, then
 * attaches an empty adapter and starts the request. A successful, non-empty response fills the
 * adapter.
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

/**
 * 第一个推荐奖励界面
 */
public class FirstRecommendFragment extends BaseFragment {
    /**
     * Assigned by the generated ViewBinder. This class never updates the status view.
     */
    @Bind(R.id.list)
    ListViewForScrollView list;
    @Bind(R.id.commonstatusview)
    CommonStatusView commonstatusview;
    /**
     * Null when the system builds the fragment through the no-argument constructor.
     */
    private CustomViewPager vp;
    /**
     * The pager passed here is used by initView; a fragment built with the no-argument
     * constructor, as the system does when restoring, has vp null and skips registering.
     */
    public FirstRecommendFragment(CustomViewPager vp) {
        this.vp = vp;

    }
    public FirstRecommendFragment() {
    }
    /**
     * Created in initView before the request starts, so the callback normally finds it set; the
     * null check covers any other case.
     */
    RecommendListAdapter recommendListAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.distribution_recommend;
    }

    @Override
    protected void initView(View view) {
        // Position 0 matches this fragment's index in the activity's fragment list, so
        // resetHeight(0) refers to this view.
        if (vp != null) {
            vp.setObjectForPosition(view, 0);
        }
        recommendListAdapter=new RecommendListAdapter(getActivity());
        list.setAdapter(recommendListAdapter);

        loadRecommendList();
    }


    void loadRecommendList(){
        // The request is sent with the fixed string arguments "1" and "100".
        addSubscription(RequestNormalService.normalApi.queryUserBranchOne("1","100"), new RequestCallBack<BranchsModel>() {
            @Override
            public void onSuccess(BranchsModel result) {
                if ("0".equals(result.getSTATUS())){
                    // An empty or missing list, a non-"0" status, or a failure all leave the list
                    // showing nothing.
                    if (result.getLIST() != null && result.getLIST().size() > 0) {
                        if (recommendListAdapter != null) {
                            recommendListAdapter.setData(result.getLIST());
                            recommendListAdapter.notifyDataSetChanged();
                        }
                    }

                }
            }

            @Override
            public void onFailure(int type, String error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

}
