package com.ixlelin.why.widget.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The pay-password number pad: four rows of three keys built from the labels given to
 * setKeyboardKeys. Position 9 is the empty slot and position 11 the delete key; a click on any
 * key reports its position and label to the OnClickKeyboardListener.
 */
public class Keyboard extends LinearLayout {
    private static final int COLUMNS = 3;
    private static final int POSITION_EMPTY = 9;
    private static final int POSITION_DELETE = 11;

    private OnClickKeyboardListener mListener;

    public Keyboard(Context context) {
        this(context, null);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#E0E0E0"));
    }

    /**
     * Lays out one key per label, three to a row.
     */
    public void setKeyboardKeys(String[] keys) {
        // Calling this again rebuilds the pad. Positions 9 and 11 mean the empty slot and delete
        // only with at least twelve labels; fewer leave a short last row.
        removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row every third key gives rows 0-2, 3-5, 6-8 and 9-11.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            row.addView(createKey(i, keys[i]));
        }
    }

    private TextView createKey(final int position, final String value) {
        TextView key = new TextView(getContext());
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        key.setTextColor(Color.parseColor("#333333"));
        // Width 0 with weight 1 splits each row equally among its keys, each 52dp tall.
        LayoutParams params = new LayoutParams(0, dp(52), 1);
        // The 1px margins, in pixels not dp, let the grey background show as grid lines.
        params.setMargins(1, 1, 1, 1);
        key.setLayoutParams(params);
        // The empty slot shows no text and matches the background, but it keeps its click
        // listener, so taps on it are reported.
        if (position == POSITION_EMPTY) {
            key.setBackgroundColor(Color.parseColor("#E0E0E0"));
        } else if (position == POSITION_DELETE) {
            key.setText("删除");
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            key.setBackgroundColor(Color.parseColor("#E0E0E0"));
        } else {
            key.setText(value);
            key.setBackgroundColor(Color.WHITE);
        }
        key.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Reports keys[position] even for the empty and delete slots, whose shown text
                    // differs.
                    mListener.onKeyClick(position, value);
                }
            }
        });
        return key;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener listener) {
        this.mListener = listener;
    }

    /**
     * Called with the key's position (0 to 11) and its label.
     */
    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }
}
