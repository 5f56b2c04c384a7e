/*
 * Runnable that takes the detail activity out of the app's ActivityManager registry when it runs.
 */
package com.ixlelin.why.ui.activity.main;

import com.ixlelin.why.app.ActivityManager;

class DetailsActivity$21 implements Runnable {
    final DetailsActivity activity;

    DetailsActivity$21(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ActivityManager.removeActivity(activity);
    }
}
