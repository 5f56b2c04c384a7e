package com.ixlelin.why.ui.activity.groupchat;

import com.ixlelin.why.app.ActivityManager;

/**
 * Runs 400 ms after the group chat has been started and removes the group list activity, then
 * SetRedActivity and SendRedActivity by class name, through ActivityManager.
 */
class GroupListActivity$1$1$1 implements Runnable {
    final GroupListActivity$1$1 sendListener;

    GroupListActivity$1$1$1(final GroupListActivity$1$1 sendListener) {
        this.sendListener = sendListener;
    }

    @Override
    public void run() {
        ActivityManager.removeActivity(this.sendListener.itemClickListener.activity);
        ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.redpacket.SetRedActivity");
        ActivityManager.removeSpecifiedActivity("com.ixlelin.why.ui.activity.redpacket.SendRedActivity");
    }
}
