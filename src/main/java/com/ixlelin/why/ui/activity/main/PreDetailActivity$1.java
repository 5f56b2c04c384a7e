/*
 * Deferred task that removes the activity from ActivityManager once the back path for a pushed
 * screen has started MainActivity.
 */
package com.ixlelin.why.ui.activity.main;

import com.ixlelin.why.app.ActivityManager;

class PreDetailActivity$1 implements Runnable {
  final PreDetailActivity activity;

  PreDetailActivity$1(PreDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    ActivityManager.removeActivity(this.activity);
  }
}
