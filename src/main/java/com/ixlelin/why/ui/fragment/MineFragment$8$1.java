/*
 * Auto-login callback that, after login completes, sends the avatar path held by its enclosing
 * callback through uploadHeadImg again.
 */
package com.ixlelin.why.ui.fragment;

import com.ixlelin.why.utils.AutoLogin;

class MineFragment$8$1 implements AutoLogin.AutoCallBack {
    final MineFragment$8 callback;

    MineFragment$8$1(MineFragment$8 callback) {
        this.callback = callback;
    }

    @Override
    public void callBack() {
        this.callback.fragment.uploadHeadImg(this.callback.avatarPath);
    }
}
