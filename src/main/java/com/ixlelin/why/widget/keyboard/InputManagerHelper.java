package com.ixlelin.why.widget.keyboard;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Keeps a screen's input bar above the soft keyboard: attachToActivity makes the window resize
 * for the keyboard, bind ties a KeyboardListenLayout to the bar, and when the layout reports the
 * keyboard the bar is lifted by as much as it would be covered, plus the offset; when the
 * keyboard goes the bar returns to its place.
 */
public class InputManagerHelper {
    private int mOffset;

    private InputManagerHelper(Activity activity) {
        // ADJUST_RESIZE makes the layout shrink when the keyboard opens, so its bottom marks the
        // keyboard's top.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static InputManagerHelper attachToActivity(Activity activity) {
        return new InputManagerHelper(activity);
    }

    public InputManagerHelper bind(final KeyboardListenLayout layout, final View bar) {
        layout.setOnKeyboardStateChangedListener(new KeyboardListenLayout.OnKeyboardStateChangedListener() {
            @Override
            public void onKeyboardStateChanged(boolean shown, int keyboardHeight) {
                if (!shown) {
                    bar.setTranslationY(0);
                    return;
                }
                int[] layoutLocation = new int[2];
                int[] barLocation = new int[2];
                layout.getLocationInWindow(layoutLocation);
                bar.getLocationInWindow(barLocation);
                int visibleBottom = layoutLocation[1] + layout.getHeight();
                // The current translation is taken off, so a bar already lifted is measured at its
                // resting place. Resting bottom 1800 over a layout bottom of 1200 covers 600; with
                // offset 20 the bar moves up 620.
                int barBottom = barLocation[1] - (int) bar.getTranslationY() + bar.getHeight();
                int covered = barBottom - visibleBottom;
                // When the bar is not covered, its translation is left as it is.
                if (covered > 0) {
                    bar.setTranslationY(-(covered + mOffset));
                }
            }
        });
        return this;
    }

    /**
     * Extra px to lift the bar by beyond the covered part.
     */
    public InputManagerHelper offset(int offset) {
        // The offset applies from the next keyboard report on.
        this.mOffset = offset;
        return this;
    }
}
