package com.ixlelin.why.widget.CountDown;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixlelin.why.widget.CountDown.base.OnCountDownTimerListener;

import java.util.Locale;

/**
 * A pre-sale row's countdown shown as hours, minutes and seconds ("05:04:03"), ticking every
 * second from the time given to setDownTime; at zero it tells its listener. Starting it again,
 * as a recycled list row does, drops the previous countdown.
 */
public class SecondDownTimerView extends TextView {
    /**
     * Milliseconds. A negative value counts as zero.
     */
    private long mDownTime;
    private CountDownTimer mTimer;
    /**
     * elapsedRealtime at which the countdown ends. It is kept so a detached view can resume with
     * the right time left.
     */
    private long mEndTime;
    /**
     * Set only when the view is detached while its timer is running.
     */
    private boolean mPaused;
    private OnCountDownTimerListener mListener;

    public SecondDownTimerView(Context context) {
        super(context);
    }

    public SecondDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Milliseconds left until the countdown ends.
     */
    public void setDownTime(long millis) {
        this.mDownTime = millis;
    }

    public void setDownTimerListener(OnCountDownTimerListener listener) {
        this.mListener = listener;
    }

    public void startDownTimer() {
        // Dropping the running timer keeps two timers from writing to one recycled row.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // The text is shown at once, before the first tick arrives.
        show(Math.max(mDownTime, 0) / 1000);
        // Uses elapsedRealtime, so changing the wall clock does not move the end.
        mEndTime = SystemClock.elapsedRealtime() + Math.max(mDownTime, 0);
        mTimer = new CountDownTimer(Math.max(mDownTime, 0), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                show(0);
                // Cleared so that a later detach does not mark a finished countdown as paused.
                mTimer = null;
                if (mListener != null) {
                    mListener.onFinish();
                }
            }
        };
        mTimer.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPaused) {
            mPaused = false;
            // If the time ran out while detached, this is negative. The restart then counts from
            // zero and tells the listener.
            mDownTime = mEndTime - SystemClock.elapsedRealtime();
            startDownTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mPaused = true;
        }
    }

    /** Shows the whole seconds left. */
    void show(long seconds) {
        // Hours do not wrap, e.g. 90000 s shows "25:00:00". Seconds are truncated, so 4999 ms
        // shows 4.
        setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }
}
