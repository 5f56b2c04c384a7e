/*
 * Rx error handler for image compression. When compression fails, it uploads the uncompressed file
 * at the stored path instead, so the picked image is still sent.
 */
package com.ixlelin.why.ui.fragment;

import com.ixlelin.why.ui.presenter.fragment.MineFgPresenter;

import java.io.File;

import rx.functions.Action1;

class MineFragment$5 implements Action1<Throwable> {
    final String filePath;
    final MineFragment fragment;

    MineFragment$5(MineFragment fragment, String str) {
        this.fragment = fragment;
        this.filePath = str;
    }

    @Override
    public void call(Throwable throwable) {
        ((MineFgPresenter) this.fragment.mPresenter).uploadFile(new File(this.filePath));
    }
}
