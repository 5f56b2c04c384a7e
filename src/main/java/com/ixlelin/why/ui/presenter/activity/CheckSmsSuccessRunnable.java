/*
 * Removes the forgot-pay-password activity from the app's activity manager; CheckSmsCallBack posts
 * this with an 800 ms delay after a successful check.
 */
package com.ixlelin.why.ui.presenter.activity;

import com.ixlelin.why.app.ActivityManager;

class CheckSmsSuccessRunnable implements Runnable {

    private final CheckSmsCallBack owner;

    CheckSmsSuccessRunnable(CheckSmsCallBack owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ActivityManager.removeActivity(owner.presenter.getActivity());
    }
}
