/*
 * Deferred task that removes the activity from ActivityManager after the back key on a pushed
 * screen has started MainActivity.
 */
package com.ixlelin.why.ui.activity.main;

import com.ixlelin.why.app.ActivityManager;

class PreDetailActivity$2 implements Runnable {
  final PreDetailActivity activity;

  PreDetailActivity$2(PreDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    ActivityManager.removeActivity(this.activity);
  }
}
