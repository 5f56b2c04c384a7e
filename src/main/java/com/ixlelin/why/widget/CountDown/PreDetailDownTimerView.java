package com.ixlelin.why.widget.CountDown;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * The pre-sale detail screen's countdown until the sale opens: a SecondDownTimerView that shows
 * days too ("2天 05:04:03").
 */
public class PreDetailDownTimerView extends SecondDownTimerView {

    public PreDetailDownTimerView(Context context) {
        super(context);
    }

    public PreDetailDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void show(long seconds) {
        // Hours wrap at 24 because days are shown apart. For example, 183723 s shows "2天
        // 03:02:03".
        setText(String.format(Locale.US, "%d天 %02d:%02d:%02d", seconds / 86400, seconds / 3600 % 24,
                seconds / 60 % 60, seconds % 60));
    }
}
