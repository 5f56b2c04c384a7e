package com.ixlelin.why.widget.CountDown.base;

/**
 * Told when a countdown view reaches zero.
 */
public interface OnCountDownTimerListener {
    /**
     * A countdown cancelled by calling startDownTimer again does not call this.
     */
    void onFinish();
}
