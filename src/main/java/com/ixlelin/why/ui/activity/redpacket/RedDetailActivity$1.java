/*
 * Runnable that asks ActivityManager to remove GrapRedActivity by its class name. initData posts
 * it 300 ms after this screen starts.
 */
package com.ixlelin.why.ui.activity.redpacket;

import com.ixlelin.why.app.ActivityManager;

class RedDetailActivity$1 implements Runnable {
    final RedDetailActivity activity;

    RedDetailActivity$1(RedDetailActivity redDetailActivity) {
        this.activity = redDetailActivity;
    }

    @Override
    public void run() {
        ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.redpacket.GrapRedActivity");
    }
}
