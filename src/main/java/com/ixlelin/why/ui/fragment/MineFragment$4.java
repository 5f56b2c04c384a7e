/*
 * Rx success handler that passes the compressed image file to the fragment's presenter for upload,
 * after casting mPresenter to MineFgPresenter.
 */
package com.ixlelin.why.ui.fragment;

import com.ixlelin.why.ui.presenter.fragment.MineFgPresenter;

import java.io.File;

import rx.functions.Action1;

class MineFragment$4 implements Action1<File> {
    final MineFragment fragment;

    MineFragment$4(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(File file) {
        ((MineFgPresenter) this.fragment.mPresenter).uploadFile(file);
    }
}
