/*
 * Back-arrow listener used in detail mode. It passes ConfimSellActivity's full class name to
 * ActivityManager.removeSpecifiedActivity, then finishes this activity instead of returning to the
 * summary.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;

import com.ixlelin.why.app.ActivityManager;

class ConfimBuyActivity$1 implements View.OnClickListener {
    final ConfimBuyActivity activity;

    ConfimBuyActivity$1(ConfimBuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.main.ConfimSellActivity");
        this.activity.finish();
    }
}
