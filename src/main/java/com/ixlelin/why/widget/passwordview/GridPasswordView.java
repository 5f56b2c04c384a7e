/*
 * Keeps the typed digits only in the overlaid EditText and treats the six TextViews as a picture
 * of its length, so every edit redraws all boxes from the whole text and inserts, deletes and
 * pastes all come out the same way. The listener may be set or replaced at any time; while it is
 * null, edits still redraw the boxes but report nothing.
 */
package com.ixlelin.why.widget.passwordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six-digit password input drawn as six boxes. A transparent number field lies over the boxes
 * and takes the typing; each change fills the boxes with dots and reports the text, and the sixth
 * digit also reports the finished password.
 */
public class GridPasswordView extends FrameLayout {
    /**
     * LENGTH sizes the box array, the box loop, the input filter and the finish check together, so
     * changing it changes all four.
     */
    private static final int LENGTH = 6;

    private final TextView[] mBoxes = new TextView[LENGTH];
    private OnPasswordChangedListener mListener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(1, Color.parseColor("#BBBBBB"));
            box.setBackground(border);
            boxes.addView(box, new LinearLayout.LayoutParams(0, dp(44), 1));
            mBoxes[i] = box;
        }
        // The box row is added first so that the field added later lies above it in the
        // FrameLayout and takes the taps and focus.
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter stops a seventh digit, so the text stays 0 to 6 characters and
        // onInputFinish can only fire at exactly six.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.setBackgroundColor(Color.TRANSPARENT);
        // Transparent text and background, with the cursor hidden below, leave only the boxes
        // visible while the field still holds the digits.
        input.setTextColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                // Every box is rewritten, not only the changed one: with text "123" boxes 0 to 2
                // get a dot and 3 to 5 are cleared, which also handles deletions.
                for (int i = 0; i < LENGTH; i++) {
                    mBoxes[i].setText(i < password.length() ? "●" : "");
                }
                if (mListener != null) {
                    mListener.onTextChanged(password);
                    // Fires each time the text reaches six, so deleting one digit and typing it
                    // again reports the password a second time.
                    if (password.length() == LENGTH) {
                        mListener.onInputFinish(password);
                    }
                }
            }
        });
        // The 44dp height matches the boxes' height, so the field covers the whole row.
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
    }

    /**
     * Converts dp to px for this display and truncates, so 44dp at density 2.0 gives 88 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.mListener = listener;
    }

    /**
     * onTextChanged follows every change; onInputFinish comes when all six digits are in.
     */
    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }
}
