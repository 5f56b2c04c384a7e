/*
 * Supplies the last guide page. It inflates fragment_guidetwo and has its guideOpen image filled
 * by GuideTwoFragment$$ViewBinder. Tapping that image starts MainActivity and closes the hosting
 * activity.
 */
package com.ixlelin.why.ui.fragment.guide;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.base.BaseFragment;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.activity.main.MainActivity;

public class GuideTwoFragment extends BaseFragment {

    @Bind(R.id.guide_open)
    ImageView guideOpen;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guidetwo;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.guide_open)
    public void onClick() {
        // MainActivity is started before the host is finished, so the app hands off to the main
        // screen and the guide activity is not left behind to return to.
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }
}
