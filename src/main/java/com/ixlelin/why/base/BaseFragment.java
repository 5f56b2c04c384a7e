package com.ixlelin.why.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 描述:    Fragment 基类: inflates the layout, binds the views, attaches the presenter, then initView.
 */
public abstract class BaseFragment extends Fragment {
    protected BasePresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initView(view);
        initViews(view);
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract BasePresenter createPresenter();

    protected void initView(View view) {
    }

    protected void initViews(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        ButterKnife.unbind(this);
    }
}
