/*
 * Countdown listener for the pre-sale timer: when the timer ends it hides the countdown row and
 * shows the buy button, letting the user start a purchase.
 */
package com.ixlelin.why.ui.activity.main;

import android.view.View;

import com.ixlelin.why.widget.CountDown.base.OnCountDownTimerListener;

class PreDetailActivity$5$1 implements OnCountDownTimerListener {
  final PreDetailActivity$5 callback;

  PreDetailActivity$5$1(PreDetailActivity$5 callback) {
    this.callback = callback;
  }

  @Override
  public void onFinish() {
    this.callback.activity.linearTimeView.setVisibility(View.GONE);
    this.callback.activity.details_buy_tv.setVisibility(View.VISIBLE);
  }
}
