/*
 * One shared listener is set on every RadioButton found in each child's tree as it is added, and
 * mCheckedId is the single record of which button is checked. When a new button is checked, the
 * listener unchecks the previous one by id while a guard flag makes it ignore the callback this
 * causes, then stores and reports the new id. Only buttons already inside a child when that child
 * is added to the group are watched.
 */
package com.ixlelin.why.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * RadioGroup-like LinearLayout whose RadioButtons may sit inside nested layouts (rows of
 * buttons): checking one button unchecks the others, and the listener hears the checked id, or -1
 * once the checked button is unchecked.
 */
public class MyRadioGroup extends LinearLayout {

    /**
     * Told when the checked button changes.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyRadioGroup group, int checkedId);
    }

    /**
     * -1 means no button is checked.
     */
    private int mCheckedId = -1;
    /**
     * True only while the group itself unchecks the previous button.
     */
    private boolean mProtectFromCheckedChange;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Skips the callback from the group's own unchecking, so the listener hears one
            // change, not two.
            if (mProtectFromCheckedChange) {
                return;
            }
            int id = buttonView.getId();
            if (isChecked) {
                // Example: A is checked and the user taps B. A is unchecked under the guard, its
                // callback is ignored, and the listener hears B's id once.
                if (mCheckedId != -1 && mCheckedId != id) {
                    mProtectFromCheckedChange = true;
                    // findViewById also searches nested layouts, so the previous button is found
                    // at any depth.
                    View checked = findViewById(mCheckedId);
                    if (checked instanceof RadioButton) {
                        ((RadioButton) checked).setChecked(false);
                    }
                    mProtectFromCheckedChange = false;
                }
                setCheckedId(id);
            } else if (id == mCheckedId) {
                setCheckedId(-1);
            }
        }
    };

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    public int getCheckedRadioButtonId() {
        return mCheckedId;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup's other addView overloads lead here, so children inflated from XML are hooked
        // too.
        watchRadioButtons(child);
        super.addView(child, index, params);
    }

    /**
     * Hooks every RadioButton in the added view's tree, however deep.
     */
    private void watchRadioButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // Replaces any listener the button already had.
            button.setOnCheckedChangeListener(mChildListener);
            // A button checked in the layout is recorded without telling the listener; if several
            // are, the last one visited wins.
            if (button.isChecked()) {
                mCheckedId = button.getId();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                watchRadioButtons(group.getChildAt(i));
            }
        }
    }

    /**
     * Reports every change, including to -1.
     */
    private void setCheckedId(int id) {
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }
}
