package com.ixlelin.why.widget.CountDown;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixlelin.why.widget.CountDown.base.OnCountDownTimerListener;

import java.util.Locale;

/**
 * The pre-sale detail screen's countdown until the sale opens, shown as days, hours, minutes
 * and seconds ("2天 05:04:03"), ticking every second from the time given to setDownTime; at zero
 * it tells its listener.
 */
public class PreDetailDownTimerView extends TextView {
    private long mDownTime;
    private CountDownTimer mTimer;
    private OnCountDownTimerListener mListener;

    public PreDetailDownTimerView(Context context) {
        super(context);
    }

    public PreDetailDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Milliseconds left until the sale opens.
     */
    public void setDownTime(long millis) {
        this.mDownTime = millis;
    }

    public void setDownTimerListener(OnCountDownTimerListener listener) {
        this.mListener = listener;
    }

    public void startDownTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        show(mDownTime);
        mTimer = new CountDownTimer(Math.max(mDownTime, 0), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
                if (mListener != null) {
                    mListener.onFinish();
                }
            }
        };
        mTimer.start();
    }

    private void show(long millis) {
        long seconds = Math.max(millis, 0) / 1000;
        setText(String.format(Locale.US, "%d天 %02d:%02d:%02d", seconds / 86400, seconds / 3600 % 24,
                seconds / 60 % 60, seconds % 60));
    }
}
