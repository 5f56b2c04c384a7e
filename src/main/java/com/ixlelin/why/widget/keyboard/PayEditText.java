package com.ixlelin.why.widget.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The six-box pay-password display fed by the Keyboard: add puts one digit in the next box and
 * shows it as a dot, remove clears the last one, and the sixth digit reports the whole password
 * to the OnInputFinishedListener.
 */
public class PayEditText extends LinearLayout {
    private static final int LENGTH = 6;

    private final TextView[] mBoxes = new TextView[LENGTH];
    private final StringBuilder mPassword = new StringBuilder();
    private OnInputFinishedListener mListener;

    public PayEditText(Context context) {
        this(context, null);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(1, Color.parseColor("#BBBBBB"));
            box.setBackground(border);
            addView(box, new LayoutParams(0, dp(44), 1));
            mBoxes[i] = box;
        }
    }

    /**
     * Converts dp to px for this display; the result is truncated to an int.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Appends one digit while fewer than six are entered; the sixth calls the listener.
     */
    public void add(String value) {
        // A seventh digit is ignored, so the listener fires once per six-digit entry until remove
        // frees a box.
        if (mPassword.length() >= LENGTH) {
            return;
        }
        // The box to fill is picked by the password's length, so each call must append exactly one
        // character to keep boxes and digits in step.
        mPassword.append(value);
        mBoxes[mPassword.length() - 1].setText("●");
        // Reported whenever the length reaches exactly six, so removing and retyping the last
        // digit reports again.
        if (mPassword.length() == LENGTH && mListener != null) {
            mListener.onInputFinished(mPassword.toString());
        }
    }

    /**
     * Removes the last digit entered, if any.
     */
    public void remove() {
        if (mPassword.length() == 0) {
            return;
        }
        // The box is cleared before the digit is deleted because its index comes from the current
        // length.
        mBoxes[mPassword.length() - 1].setText("");
        mPassword.deleteCharAt(mPassword.length() - 1);
    }

    public void setOnInputFinishedListener(OnInputFinishedListener listener) {
        this.mListener = listener;
    }

    /**
     * Called once the sixth digit is entered, with all six.
     */
    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }
}
