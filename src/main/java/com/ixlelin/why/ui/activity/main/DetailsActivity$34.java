/*
 * Runnable that, when run, removes the details activity from the app's ActivityManager.
 */
package com.ixlelin.why.ui.activity.main;

import com.ixlelin.why.app.ActivityManager;

class DetailsActivity$34
        implements Runnable
{

    final DetailsActivity activity;

    DetailsActivity$34(DetailsActivity detailsactivity)
    {
        activity = detailsactivity;
    }

    public void run()
    {
        ActivityManager.removeActivity(activity);
    }
}
