/*
 * Auto-login callback that, once login finishes, sends the nickname held by its enclosing request
 * callback through setName again.
 */
package com.ixlelin.why.ui.fragment;

import com.ixlelin.why.utils.AutoLogin;

class MineFragment$3$1 implements AutoLogin.AutoCallBack {
    final MineFragment$3 callback;

    MineFragment$3$1(MineFragment$3 callback) {
        this.callback = callback;
    }

    @Override
    public void callBack() {
        this.callback.fragment.setName(this.callback.name);
    }
}
