package com.ixlelin.why.ui.activity.main;

import com.ixlelin.why.app.ActivityManager;

class DetailsActivity$34
        implements Runnable
{

    final DetailsActivity this$0;

    DetailsActivity$34(DetailsActivity detailsactivity)
    {
        this$0 = detailsactivity;
    }

    public void run()
    {
        // Posted as a Runnable, so the activity is unregistered from ActivityManager when this
        // runs, not when it is posted.
        ActivityManager.removeActivity(this$0);
    }
}
