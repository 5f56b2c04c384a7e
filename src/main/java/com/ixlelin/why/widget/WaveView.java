/*
 * Draws two filled sine curves behind its children, each one full period across the width, centred
 * at half height with an amplitude of a quarter of the height and closed down to the bottom edge.
 * The second curve is half a period out of step and more opaque, so it is painted over the first.
 */
package com.ixlelin.why.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Block of rows drawn over two overlapping still waves across its width, filled to its bottom.
 */
public class WaveView extends LinearLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // A LinearLayout skips onDraw by default; without this call no wave would appear.
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWave(canvas, 0f, Color.argb(80, 0x3F, 0x8C, 0xE8));
        drawWave(canvas, (float) Math.PI, Color.argb(140, 0x3F, 0x8C, 0xE8));
    }

    private void drawWave(Canvas canvas, float phase, int color) {
        int width = getWidth();
        int height = getHeight();
        float amplitude = height / 4f;
        mPath.reset();
        mPath.moveTo(0, height);
        for (int x = 0; x <= width; x += 4) {
            // Math.max keeps a zero width from dividing by zero; with width 400, x = 100 gives an
            // angle of π/2 plus phase.
            double angle = 2 * Math.PI * x / Math.max(width, 1) + phase;
            mPath.lineTo(x, (float) (height / 2f + amplitude * Math.sin(angle)));
        }
        // Points are sampled every 4 px, so this closes the shape at the exact right edge even
        // when the width is not a multiple of 4.
        mPath.lineTo(width, height);
        mPath.close();
        mPaint.setColor(color);
        canvas.drawPath(mPath, mPaint);
    }
}
