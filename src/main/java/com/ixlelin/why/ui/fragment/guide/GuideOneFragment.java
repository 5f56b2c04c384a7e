/*
 * Supplies the first guide page as a fragment that only inflates R.layout.fragment_guideone, sets
 * up no views and creates no presenter.
 */
package com.ixlelin.why.ui.fragment.guide;

import android.view.View;

import com.ixlelin.why.R;
import com.ixlelin.why.base.BaseFragment;
import com.ixlelin.why.base.BasePresenter;

public class GuideOneFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guideone;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
