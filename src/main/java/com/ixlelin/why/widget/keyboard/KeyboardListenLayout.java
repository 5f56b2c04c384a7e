package com.ixlelin.why.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that tells its listener when the soft keyboard opens or closes, judged from
 * its own height: with the window resized for the keyboard, a shrink of more than 150 px means
 * the keyboard came up and a matching growth means it went away.
 */
public class KeyboardListenLayout extends RelativeLayout {
    private static final int KEYBOARD_MIN_HEIGHT = 150;

    private OnKeyboardStateChangedListener mListener;
    private boolean mKeyboardShown;

    public KeyboardListenLayout(Context context) {
        super(context);
    }

    public KeyboardListenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout has oldh 0 and no earlier height to compare with. With no listener set,
        // the shown state is not tracked either.
        if (oldh == 0 || mListener == null) {
            return;
        }
        // mKeyboardShown makes each change report once. For example, 1800 to 1100 px reports shown
        // with height 700, and only a later growth of over 150 px reports it gone.
        if (!mKeyboardShown && oldh - h > KEYBOARD_MIN_HEIGHT) {
            mKeyboardShown = true;
            mListener.onKeyboardStateChanged(true, oldh - h);
        } else if (mKeyboardShown && h - oldh > KEYBOARD_MIN_HEIGHT) {
            mKeyboardShown = false;
            mListener.onKeyboardStateChanged(false, 0);
        }
    }

    public void setOnKeyboardStateChangedListener(OnKeyboardStateChangedListener listener) {
        this.mListener = listener;
    }

    /**
     * shown is true when the keyboard came up, with its height in px; false with 0 when it went.
     */
    public interface OnKeyboardStateChangedListener {
        void onKeyboardStateChanged(boolean shown, int keyboardHeight);
    }
}
