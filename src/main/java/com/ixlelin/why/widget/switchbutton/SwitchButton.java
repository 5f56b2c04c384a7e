/*
 * Draws the toggle itself from a single checked flag. The constructor makes the view clickable and
 * routes each click through setChecked, which flips the flag, redraws and notifies the listener.
 * onMeasure asks for 52 by 30 dp plus padding, and onDraw fits the track into whatever size the
 * view is given.
 */
package com.ixlelin.why.widget.switchbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * An on/off toggle drawn as a rounded track with a round thumb, green and thumb right when on.
 * A click flips it; every change of state, by click or by setChecked, goes to the listener.
 */
public class SwitchButton extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!mChecked);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize follows an exact or limiting size from the parent and otherwise falls back
        // to the wanted 52 x 30 dp plus padding.
        setMeasuredDimension(resolveSize(dp(52) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(dp(30) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Track height is at most 30 dp, and width keeps the 52:30 ratio unless the padded width
        // is narrower; the track is right-aligned and vertically centered. At mdpi, a 100 x 30 px
        // view without padding gets height 30, width 52 and left 48.
        float height = Math.min(dp(30), getHeight() - getPaddingTop() - getPaddingBottom());
        float width = Math.min(height * 52 / 30, getWidth() - getPaddingLeft() - getPaddingRight());
        float left = getWidth() - getPaddingRight() - width;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2;
        mTrack.set(left, top, left + width, top + height);
        mPaint.setColor(mChecked ? Color.parseColor("#4CD964") : Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(mTrack, height / 2, height / 2, mPaint);
        // The thumb sits 2 dp inside the track's half height, centered one half height in from the
        // track's right end when checked and its left end otherwise.
        float radius = height / 2 - dp(2);
        float centerX = mChecked ? mTrack.right - height / 2 : mTrack.left + height / 2;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(centerX, mTrack.centerY(), radius, mPaint);
    }

    private int dp(float value) {
        // Converts dp to pixels for this display, truncating the fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setChecked(boolean checked) {
        // Setting the current state again changes nothing and doesn't call the listener.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Called with the button and its new state.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
